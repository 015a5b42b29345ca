/*
 * Builds the evaluation page from its layout and gives each user action to a listener object that
 * holds this view and reaches its state through the static accessors below. Picked pictures live
 * in selectedPics, which starts with one entry of source 3 that isReadyToSubmit skips, while
 * picGroups collects what the uploads stored. Work from other threads reaches the UI thread
 * through uiHandler, which is bound to the main looper. EvaluationUpdater.loadData is the last
 * step of the constructor, after every field has been set.
 */
package cn.zhui.client2316424.view;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import unnamed.ActionItem;
import unnamed.AlbumPhoto;
import unnamed.EvaluationAdapter;
import unnamed.EvaluationDismissListener;
import unnamed.EvaluationUpdater;
import unnamed.PicSelectResultHandler;
import unnamed.PickPicClickListener;
import unnamed.RemainingCharsWatcher;
import unnamed.SubmitClickListener;

/**
 * Evaluate an order (or confirm its receipt), or post a comment with photos when the action is a
 * post: a text of up to 140 characters and photos from the device's albums, each uploaded as soon
 * as it is picked. The action's actionParam names the order.
 */
public class WeShopEvaluationView extends RelativeLayout {
    private final BaseActivity activity;
    private final ActionItem actionItem;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Filled once in the constructor by WeShopAlbumCoverView.loadAlbums and never reassigned.
     */
    private final List coverList;
    /**
     * Not final: setSelectedPics swaps in a whole new list, and isReadyToSubmit reads whichever
     * list is current.
     */
    private ArrayList selectedPics = new ArrayList();
    private final ArrayList picGroups = new ArrayList();
    /**
     * Null until a caller passes one to setPicAdapter, because the constructor never creates it.
     */
    private EvaluationAdapter picAdapter;
    private final EditText inputEdit;
    private final TextView remainingText;
    private final View inputLayout;
    private final View pickPicView;
    private final GridView picGrid;

    public WeShopEvaluationView(BaseActivity activity, ActionItem actionItem) {
        super(activity);
        this.activity = activity;
        this.actionItem = actionItem;
        LayoutInflater.from(activity).inflate(R.layout.weshop_evaluation, this, true);
        inputEdit = (EditText) findViewById(R.id.evaluate_input);
        remainingText = (TextView) findViewById(R.id.evaluate_remaining);
        inputLayout = findViewById(R.id.evaluate_input_layout);
        pickPicView = findViewById(R.id.evaluate_pick);
        picGrid = (GridView) findViewById(R.id.evaluate_grid);
        // Seeds the list with one entry of source 3. isReadyToSubmit ignores that source, so this
        // entry never holds back a submit.
        AlbumPhoto add = new AlbumPhoto();
        add.source = 3;
        selectedPics.add(add);
        coverList = WeShopAlbumCoverView.loadAlbums(activity);
        inputEdit.addTextChangedListener(new RemainingCharsWatcher(this));
        // setText fires the watcher attached just above, so whatever it derives from the text is
        // computed once for the empty input before the user types.
        inputEdit.setText("");
        pickPicView.setOnClickListener(new PickPicClickListener(this));
        findViewById(R.id.evaluate_submit).setOnClickListener(new SubmitClickListener(this, actionItem));
        // Registered on the activity, so results the activity receives are passed to
        // PicSelectResultHandler, which holds this view.
        activity.addActivityResultListener(new PicSelectResultHandler(this));
        new EvaluationUpdater(this).loadData();
    }

    public static BaseActivity getActivity(WeShopEvaluationView v) {
        return v.activity;
    }

    public static Handler getUiHandler(WeShopEvaluationView v) {
        return v.uiHandler;
    }

    public static List getCoverList(WeShopEvaluationView v) {
        return v.coverList;
    }

    /** The picked pictures; the last entry is the grid's "add" cell. */
    public static ArrayList getSelectedPics(WeShopEvaluationView v) {
        return v.selectedPics;
    }

    public static void setSelectedPics(WeShopEvaluationView v, ArrayList pics) {
        v.selectedPics = pics;
    }

    public static EvaluationAdapter getPicAdapter(WeShopEvaluationView v) {
        return v.picAdapter;
    }

    public static void setPicAdapter(WeShopEvaluationView v, EvaluationAdapter adapter) {
        v.picAdapter = adapter;
    }

    /** What the uploads stored, one group a picture. */
    public static ArrayList getPicGroups(WeShopEvaluationView v) {
        return v.picGroups;
    }

    public static EditText getInputEdit(WeShopEvaluationView v) {
        return v.inputEdit;
    }

    public static View getInputLayout(WeShopEvaluationView v) {
        return v.inputLayout;
    }

    public static InputMethodManager getInputMethodManager(WeShopEvaluationView v) {
        return (InputMethodManager) v.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static View getPickPicView(WeShopEvaluationView v) {
        return v.pickPicView;
    }

    public static GridView getPicGrid(WeShopEvaluationView v) {
        return v.picGrid;
    }

    public static TextView getRemainingText(WeShopEvaluationView v) {
        return v.remainingText;
    }

    /** The parameters naming the order. */
    public static String getOrderParams(WeShopEvaluationView v) {
        return v.actionItem.actionParam;
    }

    /** Ready when no picture is still uploading, and there is a text or a picture to send. */
    public static boolean isReadyToSubmit(WeShopEvaluationView v) {
        // Any picture other than source 3 whose progress is not yet 100 blocks the submit,
        // whatever the text says. For example, one picture at progress 60 plus the seeded entry
        // gives false.
        for (Object o : v.selectedPics) {
            AlbumPhoto photo = (AlbumPhoto) o;
            if (photo.source != 3 && photo.progress != 100) {
                return false;
            }
        }
        // Once all uploads are done, either a non-empty text or at least one stored group is
        // enough. Progress 100 with an empty text and one group gives true, and an empty text with
        // no groups gives false.
        return v.inputEdit.getText().length() > 0 || v.picGroups.size() > 0;
    }

    /** The file of a picture: a path as it is, or a picture's id in the device's media store. */
    public static String resolvePicPath(WeShopEvaluationView v, String path) {
        // A null path or one starting with "/" comes back unchanged. Anything else is taken as an
        // image _ID, so "42" is looked up as id 42.
        if (path == null || path.startsWith("/")) {
            return path;
        }
        Cursor cursor = null;
        try {
            cursor = v.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media._ID + "=?", new String[]{path}, null);
            // With no cursor or no matching row, the input comes back unchanged instead of a file
            // path.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : path;
        } finally {
            // The finally block closes the cursor on every exit, including a throw from the query
            // or from getString.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static void showMessage(WeShopEvaluationView v, BaseActivity activity, String message) {
        // The dialog is built on the activity passed in, which need not be v.activity, and its
        // button's listener holds the view.
        new AlertDialog.Builder(activity).setTitle(R.string.error).setMessage(message)
                .setPositiveButton(R.string.yes, new EvaluationDismissListener(v)).show();
    }

    /** What the page is about: the action it was opened for. */
    public static ActionItem getPageData(WeShopEvaluationView v) {
        // Returns the same item the constructor received, and showPageData puts an item's name
        // into the title view.
        return v.actionItem;
    }

    public static void showPageData(WeShopEvaluationView v, ActionItem item) {
        ((TextView) v.findViewById(R.id.evaluate_title)).setText(item.name);
    }
}
