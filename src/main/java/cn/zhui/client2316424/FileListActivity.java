/*
 * Lists a folder of external storage, starting at its root, and walks the tree as the user taps: a
 * folder replaces the list, and a file ends the screen with RESULT_OK and a file Uri. Two lists
 * kept in step, the File objects and the shown labels, tie each row position to its file.
 */
package cn.zhui.client2316424;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picks a file from the device's storage: folders open, a file is returned as the result's data.
 */
public class FileListActivity extends ListActivity {
    /**
     * Row positions index this list; show refills it together with the adapter's labels.
     */
    private final ArrayList<File> files = new ArrayList<File>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(Environment.getExternalStorageDirectory());
    }

    private void show(File dir) {
        setTitle(dir.getAbsolutePath());
        files.clear();
        ArrayList<String> names = new ArrayList<String>();
        // A ".." row to the parent comes first, except at the storage root, so the user cannot
        // walk above it.
        if (dir.getParentFile() != null && !dir.equals(Environment.getExternalStorageDirectory())) {
            files.add(dir.getParentFile());
            names.add("..");
        }
        // listFiles gives null for a folder that cannot be read; the list then shows only the ".."
        // row, if there is one.
        File[] list = dir.listFiles();
        if (list != null) {
            Arrays.sort(list);
            for (File file : list) {
                files.add(file);
                names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
            }
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        File file = files.get(position);
        if (file.isDirectory()) {
            show(file);
        } else {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            finish();
        }
    }
}
