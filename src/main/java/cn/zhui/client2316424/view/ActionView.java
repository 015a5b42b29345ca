/*
 * Server-described form or result page. The view holds a ScrollView whose vertical container
 * receives every row. bind registers the activity-result and save-state callbacks; it then either
 * builds the given result at once or runs ActionTask on a worker thread behind a progress dialog.
 * Rows built by addField record their inputs in formItems, and onFieldsAdded then links child
 * spinners to their parents. submitAction reads formItems, selectedValues and the picked photo and
 * file URIs (set by handleActivityResult) into a query string, sends them from a worker thread,
 * and posts the answer back through handler to rebuild the container. The static accessors give
 * the listener and task classes access to the private state.
 */
package cn.zhui.client2316424.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ActionTask;
import unnamed.ActionViewLayoutBuilder;
import unnamed.ActivityResultHandler;
import unnamed.ApiClient;
import unnamed.ImagePreviewClickListener;
import unnamed.ApiResult;
import unnamed.CatalogItemSelectedListener;
import unnamed.CheckBoxChangeListener;
import unnamed.ClearImageClickListener;
import unnamed.TextFieldEditorActionListener;
import unnamed.TextAreaEditorActionListener;
import unnamed.NumberFieldEditorActionListener;
import unnamed.FieldItem;
import unnamed.FormItem;
import unnamed.FormValueCollector;
import unnamed.ImagePreview;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.PickFileClickListener;
import unnamed.RemoveImageClickListener;
import unnamed.ResultLoadCallback;
import unnamed.SelectedValues;
import unnamed.SpinnerOption;
import unnamed.TakePhotoClickListener;
import unnamed.UploadFile;

/**
 * The screen the server describes: a form of fields with the buttons that submit it, or a result
 * page. Given no result, it loads the action itself (ActionTask), with retry and cancel on failure.
 */
public class ActionView extends LinearLayout {
    /**
     * Created with the view, so it is bound to the UI thread's looper; the worker threads post
     * their results through it.
     */
    public Handler handler = new Handler();
    private BaseActivity activity;
    private ActionItem actionItem;
    private ApiResult result;
    private final LinearLayout container;
    private LoadingDialog progressDialog;
    /**
     * One ActionTask instance, started by bind and again by each retry.
     */
    private final Runnable loadRunnable = new ActionTask(this);
    /**
     * One entry for each input row (text types, select, photo, file). Label, checkbox and image
     * fields add none. The list is cleared after a successful submit, before the new form is
     * built.
     */
    private final ArrayList<FormItem> formItems = new ArrayList<FormItem>();
    /**
     * In submitAction, an entry whose key equals a field name replaces the value read from that
     * field's input; the last matching entry wins.
     */
    private final ArrayList<SelectedValues> selectedValues = new ArrayList<SelectedValues>();
    /**
     * Set by a photo field; a later photo field in the same form replaces it.
     */
    private ImagePreview imagePreview;
    private View fileSelectView;
    private View fileInfoView;
    private TextView fileNameView;
    /**
     * Null until a file is picked; submitAction then sends "" for the file field.
     */
    private Uri fileUri;
    private Uri imageUri;
    private boolean loaded;
    /**
     * Set to TRUE when bind is given a ready result; the accessor can also change it.
     */
    private Boolean loadFinished = Boolean.FALSE;
    private boolean hasPendingResult;
    private int pendingRequestCode;
    private int pendingResultCode;
    private Intent pendingData;

    public ActionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        ScrollView scroll = new ScrollView(context);
        container = new LinearLayout(context);
        container.setOrientation(VERTICAL);
        // Padding is in pixels.
        container.setPadding(16, 16, 16, 16);
        // Width matches the scroll view and the height wraps the content, so the ScrollView can
        // scroll a tall form.
        scroll.addView(container, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the given result, or loads the item's own when result is null. The view takes the
     * screen's results (camera, file pick) and stores its fields with the screen's state.
     */
    public void bind(BaseActivity activity, ActionItem item, ApiResult result, int mode) {
        this.activity = activity;
        this.actionItem = item;
        this.result = result;
        activity.addActivityResultListener(new ActivityResultHandler(this));
        activity.addSaveStateCallback(new FormValueCollector(this));
        // Created before either branch, because both the first load and the retry button show it.
        progressDialog = LoadingDialog.create(activity);
        if (result != null) {
            // Runs on the caller's thread, so bind must be called on the UI thread when a result
            // is given.
            new ActionViewLayoutBuilder(this).run();
            loadFinished = Boolean.TRUE;
        } else {
            progressDialog.show();
            // The load runs off the UI thread; updateView is the way to build its result on the UI
            // thread.
            new Thread(loadRunnable).start();
        }
    }

    /** Builds the loaded result on the UI thread. */
    public static void updateView(ActionView view) {
        view.handler.post(new ActionViewLayoutBuilder(view));
    }

    /** A failed load status: its message, its actions, and a retry unless the server hides it. */
    public void showResult(LoadResult status) {
        // Clears the current rows first, so the status replaces the form instead of being added
        // below it.
        container.removeAllViews();
        showMessage(this, container, status.message, status.actions);
        if (!status.hideRetry) {
            Button retry = new Button(activity);
            retry.setText(R.string.retry);
            // Retry shows the dialog again and restarts the same loadRunnable.
            retry.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    progressDialog.show();
                    new Thread(loadRunnable).start();
                }
            });
            container.addView(retry);
        }
    }

    /** A result page: the server's message and the actions it offers next. */
    public static void showResult(ActionView view, LinearLayout container, ApiResult result) {
        container.removeAllViews();
        showMessage(view, container, result.status.message, result.actions);
    }

    /**
     * Adds the message as 18sp text, then one button per action. Each button hands its ActionItem
     * to ActionHandler.handle. Every element of actions must be an ActionItem, or the cast fails.
     */
    private static void showMessage(final ActionView view, LinearLayout container, String message, ArrayList actions) {
        TextView text = new TextView(view.activity);
        text.setText(message);
        text.setTextSize(18);
        container.addView(text);
        for (Object action : actions) {
            final ActionItem item = (ActionItem) action;
            Button button = new Button(view.activity);
            button.setText(item.name);
            button.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    ActionHandler.handle(view.activity, item, null);
                }
            });
            container.addView(button);
        }
    }

    /** Adds the input for one field, under its label. */
    public static void addField(ActionView view, LinearLayout container, FieldItem field, int index) {
        BaseActivity activity = view.activity;
        // When there is saved state, a value saved under the field's name replaces the server's
        // default: a string for text inputs, an index for selects.
        Bundle saved = activity.savedState;
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(VERTICAL);
        row.setPadding(0, 8, 0, 8);
        if (field.label.length() > 0) {
            TextView label = new TextView(activity);
            label.setText(field.label);
            row.addView(label);
        }
        String type = field.type;
        // A label shows its value read-only and adds no FormItem, so submitAction sends it only if
        // selectedValues holds an entry for it.
        if (type.equals("label")) {
            TextView text = new TextView(activity);
            text.setText(field.value);
            row.addView(text);
        } else if (type.equals("text") || type.equals("textarea") || type.equals("number") || type.equals("password")) {
            EditText edit = new EditText(activity);
            if (type.equals("textarea")) {
                edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                edit.setMinLines(3);
                edit.setOnEditorActionListener(new TextAreaEditorActionListener(view));
            } else if (type.equals("number")) {
                edit.setInputType(InputType.TYPE_CLASS_NUMBER);
                edit.setOnEditorActionListener(new NumberFieldEditorActionListener(view));
            } else {
                edit.setInputType(type.equals("password") ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
                edit.setOnEditorActionListener(new TextFieldEditorActionListener(view));
            }
            // The saved text wins only if its key exists. For example, saved {name:"Li"} over a
            // server value "" shows "Li".
            edit.setText(saved != null && saved.containsKey(field.name) ? saved.getString(field.name) : field.value);
            row.addView(edit);
            view.formItems.add(new FormItem(field, null, edit));
        } else if (type.equals("select")) {
            Spinner spinner = new Spinner(activity);
            // The copy is stored in the FormItem so that a spinner position maps back to an option
            // value at submit time.
            ArrayList<SpinnerOption> options = new ArrayList<SpinnerOption>(field.options);
            ArrayList<String> labels = new ArrayList<String>();
            for (SpinnerOption option : options) {
                labels.add(option.label);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.spinner_item, labels);
            adapter.setDropDownViewResource(R.layout.spinner_item);
            spinner.setAdapter(adapter);
            // getInt returns -1 when the key is missing, and only indexes from 0 to size-1 are
            // applied. For example, a saved 2 with two options is ignored and the first option
            // stays selected.
            if (saved != null && saved.getInt(field.name, -1) >= 0 && saved.getInt(field.name) < options.size()) {
                spinner.setSelection(saved.getInt(field.name));
            }
            row.addView(spinner);
            view.formItems.add(new FormItem(field, options, spinner));
        } else if (type.equals("checkbox")) {
            // Checkboxes add no FormItem. Each box carries its option as its tag, and the listener
            // gets the field. The listener is set before setChecked, so the initial check already
            // calls it.
            for (SpinnerOption option : field.options) {
                CheckBox box = new CheckBox(activity);
                box.setText(option.label);
                box.setTag(option);
                box.setOnCheckedChangeListener(new CheckBoxChangeListener(view, field));
                row.addView(box);
                // A box is checked when ",value," occurs in "," + field.value. For example, the
                // value "a,b," gives ",a,b,", which checks options a and b.
                box.setChecked(("," + field.value).contains("," + option.value + ","));
            }
        } else if (type.equals("photo")) {
            Button take = new Button(activity);
            take.setText(R.string.take_photo);
            take.setOnClickListener(new TakePhotoClickListener(view));
            row.addView(take);
            LinearLayout previewLayout = new LinearLayout(activity);
            ImageView image = new ImageView(activity);
            // A 200 by 200 px preview with a remove button, hidden until handleActivityResult
            // shows a photo.
            previewLayout.addView(image, new LayoutParams(200, 200));
            Button remove = new Button(activity);
            remove.setText(R.string.remove);
            remove.setOnClickListener(new RemoveImageClickListener(view));
            previewLayout.addView(remove);
            previewLayout.setVisibility(GONE);
            row.addView(previewLayout);
            view.imagePreview = new ImagePreview(image, previewLayout);
            // This FormItem holds a Button, so submitAction reads its value by the "photo" type
            // branch.
            view.formItems.add(new FormItem(field, null, take));
        } else if (type.equals("file")) {
            Button pick = new Button(activity);
            pick.setText(R.string.pick_file);
            pick.setOnClickListener(new PickFileClickListener(view));
            row.addView(pick);
            LinearLayout info = new LinearLayout(activity);
            view.fileNameView = new TextView(activity);
            // Weight 1 lets the file name take the free width and keeps the clear button at the
            // end.
            info.addView(view.fileNameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            Button clear = new Button(activity);
            clear.setText(R.string.clear);
            clear.setOnClickListener(new ClearImageClickListener(view));
            info.addView(clear);
            info.setVisibility(GONE);
            row.addView(info);
            // handleActivityResult swaps these two views: the pick button is hidden and the name
            // row shown.
            view.fileSelectView = pick;
            view.fileInfoView = info;
            view.formItems.add(new FormItem(field, null, pick));
        } else if (type.equals("image")) {
            ImageView image = new ImageView(activity);
            row.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, 300));
            activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, field.sourceId, 0, 0), image, activity.defaultImage, 0, 0, null, 0);
            // A tap hands the field to the preview listener; an image field adds no FormItem.
            image.setOnClickListener(new ImagePreviewClickListener(view, field));
        }
        container.addView(row);
    }

    /** Every field is built: a spinner with a parent takes its options from the parent's choice. */
    public static void onFieldsAdded(ActionView view) {
        // Must run after every addField, because a parent spinner may come after its child in the
        // list. A spinner has one item-selected listener, so when a parent has several children
        // only the last one linked is kept.
        for (FormItem item : view.formItems) {
            if (item.field.parent.length() == 0 || !(item.view instanceof Spinner)) {
                continue;
            }
            for (FormItem parent : view.formItems) {
                if (parent.field.name.equals(item.field.parent) && parent.view instanceof Spinner) {
                    ((Spinner) parent.view).setOnItemSelectedListener(new CatalogItemSelectedListener(view, item, parent));
                }
            }
        }
    }

    /**
     * Sends the fields' values, and the photo and file picked, with the button's action; the
     * server's answer replaces the form (a new form, or its result page), and a failure is shown
     * over the form.
     */
    public static void submitAction(final ActionView view, final Context context, final ActionItem action, ArrayList<FieldItem> fields) {
        // Each value becomes "&name=value" and the whole string is appended to action.actionParam.
        // For example, a="x y" gives "&a=x+y", since URLEncoder encodes a space as '+'.
        StringBuilder params = new StringBuilder();
        final ArrayList<File> picked = new ArrayList<File>();
        try {
            for (FieldItem field : fields) {
                String value = null;
                // Matching is by identity, so fields must be the same FieldItem objects that
                // addField was given.
                for (FormItem item : view.formItems) {
                    if (item.field != field) {
                        continue;
                    }
                    // EditText and Spinner are checked first; photo and file items hold Buttons,
                    // so they fall through to the type branches.
                    if (item.view instanceof EditText) {
                        value = ((EditText) item.view).getText().toString();
                    } else if (item.view instanceof Spinner) {
                        int position = ((Spinner) item.view).getSelectedItemPosition();
                        // An out-of-range position, such as -1 for an empty spinner, sends "".
                        value = position >= 0 && position < item.options.size() ? item.options.get(position).value : "";
                    } else if (field.type.equals("photo")) {
                        // The value sent is the last path segment, and the file itself is queued
                        // for upload.
                        value = view.imageUri == null ? "" : view.imageUri.getLastPathSegment();
                        if (view.imageUri != null) {
                            picked.add(new File(view.imageUri.getPath()));
                        }
                    } else if (field.type.equals("file")) {
                        value = view.fileUri == null ? "" : view.fileUri.getLastPathSegment();
                        if (view.fileUri != null) {
                            picked.add(new File(view.fileUri.getPath()));
                        }
                    }
                }
                for (SelectedValues selected : view.selectedValues) {
                    if (selected.key.equals(field.name)) {
                        value = selected.value;
                    }
                }
                // A field with no input and no selectedValues entry is left out entirely, while an
                // empty string is still sent as "name=".
                if (value != null) {
                    params.append('&').append(URLEncoder.encode(field.name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
                }
            }
        } catch (Exception e) {
            // The encoding error is rethrown unchecked.
            throw new RuntimeException(e);
        }
        final String values = params.toString();
        // Shown on the calling thread; the posted runnable dismisses it in every outcome.
        view.progressDialog.show();
        new Thread(new Runnable() {
            public void run() {
                ApiResult reply = null;
                try {
                    UploadFile[] files = new UploadFile[picked.size()];
                    for (int i = 0; i < files.length; i++) {
                        // Each file is read whole into memory and sent with the generic
                        // octet-stream type.
                        files[i] = new UploadFile(picked.get(i).getName(), Files.readAllBytes(picked.get(i).toPath()), picked.get(i).getPath(), "application/octet-stream");
                    }
                    // Any failure while reading or requesting leaves reply null.
                    reply = ApiClient.loadAction(context, action.zid, action.actionId, action.sourceId, action.actionParam + values, action, false, files);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final ApiResult answer = reply;
                view.handler.post(new Runnable() {
                    public void run() {
                        view.progressDialog.dismiss();
                        // Null means the request itself failed; an unsuccessful status shows the
                        // server's message. In both cases the form stays as it is.
                        if (answer == null) {
                            ActionHandler.showError(view.activity, view.activity.getString(R.string.load_failed), null);
                        } else if (!answer.status.success) {
                            ActionHandler.showError(view.activity, answer.status.message, answer.status);
                        } else {
                            view.result = answer;
                            // The old inputs and selections are dropped before the rebuild, so the
                            // new form's items are not mixed with them.
                            view.formItems.clear();
                            view.selectedValues.clear();
                            view.container.removeAllViews();
                            // showType 0 builds a new form from the answer. Any other value shows
                            // the result page and then lets ResultLoadCallback load its data.
                            if (answer.showType == 0) {
                                new ActionViewLayoutBuilder(view).run();
                            } else {
                                showResult(view, view.container, answer);
                                new ResultLoadCallback(view, answer).loadData();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /** A photo taken (request 1) shows in the preview; a file picked (request 3) shows its name. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 ignores resultCode and data, and reads the fixed camera.jpg path under the
        // app's external files folder.
        if (requestCode == 1 && imagePreview != null) {
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/"
                    + activity.getPackageName() + "/files/camera.jpg");
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 decodes at a quarter of the width and height. For example,
            // 4000x3000 becomes 1000x750.
            options.inSampleSize = 4;
            // Once this is set, submitAction uploads this file for the photo field.
            imageUri = Uri.fromFile(file);
            imagePreview.imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
            imagePreview.imageLayout.setVisibility(VISIBLE);
        } else if (requestCode == 3 && data != null && data.getData() != null && fileSelectView != null) {
            fileUri = data.getData();
            fileNameView.setText(fileUri.getLastPathSegment());
            fileSelectView.setVisibility(GONE);
            fileInfoView.setVisibility(VISIBLE);
        }
    }

    /**
     * Static accessors below expose the private fields to the listener and task classes that take
     * this view.
     */
    public static BaseActivity getActivity(ActionView view) {
        return view.activity;
    }

    public static ActionItem getActionItem(ActionView view) {
        return view.actionItem;
    }

    public static LinearLayout getContainer(ActionView view) {
        return view.container;
    }

    public static ApiResult getResult(ActionView view) {
        return view.result;
    }

    public static void setResult(ActionView view, ApiResult result) {
        view.result = result;
    }

    public static LoadingDialog getProgressDialog(ActionView view) {
        return view.progressDialog;
    }

    public static Runnable getLoadRunnable(ActionView view) {
        return view.loadRunnable;
    }

    public static ArrayList<SelectedValues> getSelectedValues(ActionView view) {
        return view.selectedValues;
    }

    public static ArrayList<FormItem> getFormItems(ActionView view) {
        return view.formItems;
    }

    public static ImagePreview getImagePreview(ActionView view) {
        return view.imagePreview;
    }

    public static View getFileSelectView(ActionView view) {
        return view.fileSelectView;
    }

    public static View getFileInfoView(ActionView view) {
        return view.fileInfoView;
    }

    public static void setFileUri(ActionView view, Uri uri) {
        view.fileUri = uri;
    }

    public static void setImageUri(ActionView view, Uri uri) {
        view.imageUri = uri;
    }

    public static boolean isLoaded(ActionView view) {
        return view.loaded;
    }

    public static void setLoaded(ActionView view, boolean loaded) {
        view.loaded = loaded;
    }

    public static void setLoadFinished(ActionView view, Boolean finished) {
        view.loadFinished = finished;
    }

    public static boolean hasPendingResult(ActionView view) {
        return view.hasPendingResult;
    }

    public static void setHasPendingResult(ActionView view, boolean pending) {
        view.hasPendingResult = pending;
    }

    public static int getPendingRequestCode(ActionView view) {
        return view.pendingRequestCode;
    }

    public static void setPendingRequestCode(ActionView view, int code) {
        view.pendingRequestCode = code;
    }

    public static int getPendingResultCode(ActionView view) {
        return view.pendingResultCode;
    }

    public static void setPendingResultCode(ActionView view, int code) {
        view.pendingResultCode = code;
    }

    public static Intent getPendingData(ActionView view) {
        return view.pendingData;
    }

    public static void setPendingData(ActionView view, Intent data) {
        view.pendingData = data;
    }
}
