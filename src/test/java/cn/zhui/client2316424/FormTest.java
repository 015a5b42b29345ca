/*
 * Robolectric tests for the form screen whose fields come from the backend's form data, plus
 * checks on several custom widgets. Most tests open an action group from main's list and take the
 * ActionView that BaseActivity places first in its content layout. They find parts of that view
 * with the depth-first helpers below: by field name, by button caption, or by joining every
 * TextView's text with '|' separators so one contains() check can match a label and its value
 * together. Camera and file-picker results are returned through the activity shadow's
 * receiveResult, after the test captures the intent that was started. Tests that edit the shared
 * backend data restore it in a finally block, so later tests see the original data.
 */
package cn.zhui.client2316424;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import cn.zhui.client2316424.component.MyRange;
import cn.zhui.client2316424.component.MyScrollViewTo;
import cn.zhui.client2316424.component.MySendMessage;
import cn.zhui.client2316424.component.XListView;
import cn.zhui.client2316424.view.ActionView;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.FormItem;

public class FormTest extends AppTest {

    /** Opens the action group with the id from main's list and shows the screen it starts. */
    private static BaseActivity openGroup(int id) throws Exception {
        return show(openGroup(startMain(), id));
    }

    /**
     * Builds a new BaseActivity from the intent and runs it through setup (create, start, resume),
     * so its content is laid out before the test reads it.
     */
    private static BaseActivity show(Intent intent) {
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    private static ActionView actionView(BaseActivity activity) {
        // Assumes the form view is the first child of contentLayout; on any other screen the cast
        // throws ClassCastException.
        return (ActionView) activity.contentLayout.getChildAt(0);
    }

    private static FormItem field(ActionView view, String name) {
        // Searches the view's form items by field name and returns null when none matches, so a
        // caller that reads .view straight away throws NullPointerException for a missing field.
        for (FormItem item : ActionView.getFormItems(view)) {
            if (item.field.name.equals(name)) {
                return item;
            }
        }
        return null;
    }

    /** The views of the form's container, depth first, that are of the class. */
    private static <T extends View> ArrayList<T> all(View root, Class<T> type, ArrayList<T> found) {
        // The root itself is included when it matches. Results come in pre-order, which is why
        // tests can pick check boxes by their position in the form.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private static Button button(View root, String text) {
        // Returns the first button in pre-order whose caption equals text exactly, or null, which
        // tests use to assert that a button is absent.
        for (Button b : all(root, Button.class, new ArrayList<Button>())) {
            if (b.getText().toString().equals(text)) {
                return b;
            }
        }
        return null;
    }

    private static String texts(View root) {
        // Buttons and CheckBoxes are TextViews, so their captions are included too. For example, a
        // label 'Feedback sent so far' followed by a counter showing 0 yields 'Feedback sent so
        // far|0|'.
        StringBuilder s = new StringBuilder();
        for (TextView t : all(root, TextView.class, new ArrayList<TextView>())) {
            s.append(t.getText()).append('|');
        }
        return s.toString();
    }

    private static AlertDialog latestAlert() throws Exception {
        // The dialog may only appear after background work finishes, so the test waits until the
        // latest dialog is a showing AlertDialog before casting it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void formShowsFieldsLoadsDependentSpinnerAndSubmits() throws Exception {
        BaseActivity activity = openGroup(30);
        ActionView view = actionView(activity);
        assertEquals("Send us feedback", activity.header.titleText.getText().toString());
        assertTrue(texts(view).contains("Feedback sent so far|0|"));
        Spinner province = (Spinner) field(view, "province").view;
        Spinner city = (Spinner) field(view, "city").view;
        // The city spinner fills for the default province only after the form has loaded; that
        // province is expected to have two cities.
        waitFor(() -> city.getAdapter() != null && city.getAdapter().getCount() == 2);
        assertEquals("Guangzhou", city.getAdapter().getItem(0));
        // Choosing the second province must reload the city list, which changes its first entry.
        province.setSelection(1);
        waitFor(() -> "Hangzhou".equals(city.getAdapter().getItem(0)));
        city.setSelection(1);

        ((EditText) field(view, "name").view).setText("Li");
        // Check boxes are in view order. Checking and then unchecking the third leaves the first
        // two checked, which the answer lists as delivery,prices.
        ArrayList<CheckBox> boxes = all(view, CheckBox.class, new ArrayList<CheckBox>());
        boxes.get(0).setChecked(true);
        boxes.get(2).setChecked(true);
        boxes.get(2).setChecked(false);
        boxes.get(1).setChecked(true);
        // External storage is marked mounted before the photo is taken. The capture intent carries
        // its output Uri in EXTRA_OUTPUT, and the test writes a PNG there because no camera runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        button(view, "Take photo").performClick();
        Intent camera = nextStarted();
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        writePhoto(photo);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // Creates a 1234-byte attachment in the cache directory; the answer must report exactly
        // that size.
        File receipt = new File(activity.getCacheDir(), "receipt-3.pdf");
        java.nio.file.Files.write(receipt.toPath(), new byte[1234]);
        button(view, "Pick file").performClick();
        shadowOf(activity).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(receipt)));
        button(view, "Send").performClick();
        waitFor(() -> texts(view).contains("Send more"));
        String answer = texts(view);
        // For province and city the answer shows option values (zj, nb) rather than labels, and
        // each file's size matches the bytes written.
        assertTrue(answer, answer.contains("Your name: Li\nTopics: delivery,prices\nProvince: zj\nCity: nb\nPhoto: camera.jpg (" + photo.length()
                + " bytes)\nAttachment: receipt-3.pdf (1234 bytes)"));
        assertEquals("Feedback sent", activity.header.titleText.getText().toString());

        // Send more starts a new screen; its counter reading 1 shows that the submission was
        // stored.
        button(view, "Send more").performClick();
        BaseActivity again = show(started());
        assertTrue(texts(actionView(again)).contains("Feedback sent so far|1|"));
    }

    @Test
    public void catalogLoadsOffTheMainThreadAndASecondCheckBoxFieldKeepsItsValues() throws Exception {
        // Appends a checkbox field with two options to form 300 in the shared data. The finally
        // block removes it and any feedback this test adds.
        JSONArray fields = backend.data.getJSONObject("forms").getJSONObject("forms").getJSONObject("300").getJSONArray("fields");
        fields.put(new JSONObject("{name: sizes, type: checkbox, label: Sizes, options: [{label: XS, value: xs}, {label: S, value: s}]}"));
        JSONArray feedback = backend.data.getJSONObject("forms").getJSONArray("feedback");
        int sent = feedback.length();
        try {
            ActionView view = actionView(openGroup(30));
            Spinner province = (Spinner) field(view, "province").view;
            Spinner city = (Spinner) field(view, "city").view;
            waitFor(() -> city.getAdapter() != null && city.getAdapter().getCount() == 2);
            // The listener is called directly rather than through setSelection. The city list must
            // still be the old one right after the call, which holds only if the new list loads
            // off the main thread.
            province.getOnItemSelectedListener().onItemSelected(province, null, 1, 1);
            assertEquals("Guangzhou", city.getAdapter().getItem(0));
            waitFor(() -> "Hangzhou".equals(city.getAdapter().getItem(0)));

            ((EditText) field(view, "name").view).setText("Li");
            // Boxes 0 to 2 belong to the topics field and boxes 3 and 4 to the added sizes field.
            // Turning box 4 off and on again must still yield sizes xs,s, with delivery as the
            // only topic.
            ArrayList<CheckBox> boxes = all(view, CheckBox.class, new ArrayList<CheckBox>());
            boxes.get(0).setChecked(true);
            boxes.get(4).setChecked(true);
            boxes.get(3).setChecked(true);
            boxes.get(4).setChecked(false);
            boxes.get(4).setChecked(true);
            button(view, "Send").performClick();
            waitFor(() -> texts(view).contains("Send more"));
            assertTrue(texts(view), texts(view).contains("Topics: delivery\n") && texts(view).contains("Sizes: xs,s|"));
        } finally {
            // Drops the appended field and trims feedback back to the length it had before the
            // test.
            fields.remove(fields.length() - 1);
            while (feedback.length() > sent) {
                feedback.remove(sent);
            }
        }
    }

    @Test
    public void submitWithoutRequiredFieldKeepsFormAndTellsWhy() throws Exception {
        BaseActivity activity = openGroup(30);
        ActionView view = actionView(activity);
        // Sending while the required name is empty must raise an alert that names the field's
        // label, and the form must stay in place.
        button(view, "Send").performClick();
        AlertDialog error = latestAlert();
        assertEquals("Please fill in Your name", shadowOf(error).getMessage().toString());
        assertNotNull(field(view, "name"));
    }

    @Test
    public void photoAndFileArePreviewedAndCleared() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BaseActivity activity = openGroup(30);
        ActionView view = actionView(activity);
        button(view, "Take photo").performClick();
        // getNextStartedActivityForResult consumes the intent that the button started.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        writePhoto(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, ActionView.getImagePreview(view).imageLayout.getVisibility());
        assertNotNull(ActionView.getImagePreview(view).imageView.getDrawable());
        button(view, "Remove").performClick();
        assertEquals(View.GONE, ActionView.getImagePreview(view).imageLayout.getVisibility());

        button(view, "Pick file").performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FileListActivity.class.getName(), pick.getComponent().getClassName());
        // The picked Uri is never written; the test checks only that the file name is shown, that
        // the picker is hidden, and that Clear brings the picker back.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/report.pdf")));
        assertEquals(View.GONE, ActionView.getFileSelectView(view).getVisibility());
        assertTrue(texts(view).contains("report.pdf"));
        button(view, "Clear").performClick();
        assertEquals(View.VISIBLE, ActionView.getFileSelectView(view).getVisibility());
        assertEquals(View.GONE, ActionView.getFileInfoView(view).getVisibility());

        // Consumes any pending started intent, so the next call returns the one started by the
        // image tap.
        shadowOf(activity).getNextStartedActivity();
        tappableImage(view).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewDialogActivity.class.getName(), preview.getComponent().getClassName());
        // The SourceID extra carries the image path given in the form data.
        assertEquals("/img/shop_300x100.png", preview.getStringExtra("SourceID"));
    }

    private static View tappableImage(View root) {
        // Depth-first search for the first ImageView that has a click listener, returning null if
        // none exists. The instanceof check sits in the loop condition, so non-group views skip
        // the loop.
        if (root instanceof android.widget.ImageView && root.hasOnClickListeners()) {
            return root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = tappableImage(((android.view.ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void writePhoto(File photo) throws Exception {
        // Creates the parent directories and writes a real 40x40 PNG at the path the capture
        // intent named.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void failedLoadOffersRetryAndCancelAndEarlyResultWaitsForTheForm() throws Exception {
        ActionItem item = new ActionItem();
        item.actionId = 300;
        // The intent is built directly rather than through main, so BaseActivity opens action 300
        // without a prior list.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", item);
        JSONObject seed = backend.data.getJSONObject("forms");
        // Removing the forms object makes the load fail; the alert must mention HTTP 500.
        JSONObject forms = (JSONObject) seed.remove("forms");
        try {
            BaseActivity activity = show(intent);
            AlertDialog error = latestAlert();
            assertTrue(shadowOf(error).getMessage().toString().contains("HTTP 500"));
            // A result with request code 1 arrives, with camera.jpg already on external storage,
            // while the form is still unloaded. The preview that is visible after Retry shows the
            // result was kept until the form existed.
            writePhoto(new File(Environment.getExternalStorageDirectory(), "Android/data/cn.zhui.client2316424/files/camera.jpg"));
            activity.onActivityResult(1, Activity.RESULT_OK, null);
            // The data is restored before Retry (the positive button) is pressed, so the retried
            // load succeeds.
            seed.put("forms", forms);
            error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> ActionView.getImagePreview(actionView(activity)) != null);
            assertEquals(View.VISIBLE, ActionView.getImagePreview(actionView(activity)).imageLayout.getVisibility());

            // On a second failure, Cancel (the negative button) must finish the activity.
            seed.remove("forms");
            BaseActivity second = show(intent);
            latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            assertTrue(second.isFinishing());
        } finally {
            seed.put("forms", forms);
        }
    }

    @Test
    public void unknownActionShowsServerMessageWithoutRetry() throws Exception {
        ActionItem item = new ActionItem();
        item.actionId = 999;
        // Action 999 is absent from the data, so the server's message appears inside the screen
        // and no Retry button is offered.
        BaseActivity activity = show(new Intent().putExtra("ActionItem", item).setClassName("cn.zhui.client2316424", BaseActivity.class.getName()));
        waitFor(() -> texts(actionView(activity)).contains("No such action"));
        assertEquals(null, button(actionView(activity), "Retry"));

        // Consumes any pending intent. Handling the same item through ActionHandler must show the
        // message as an alert and start nothing.
        nextStarted();
        ActionHandler.handle(activity, item, null);
        AlertDialog error = latestAlert();
        assertEquals("No such action", shadowOf(error).getMessage().toString());
        assertEquals(null, nextStarted());
    }

    @Test
    public void servedPageShowsItsTextAndActionsUnderTheOpenedItemsName() throws Exception {
        BaseActivity hot = openGroup(1);
        waitFor(() -> texts(actionView(hot)).contains("What sells most this week.|"));
        assertEquals("Hot items", hot.header.titleText.getText().toString());
        nextStarted();
        button(actionView(hot), "Wool scarf").performClick();
        // A button on the served page opens the item named by its caption.
        assertEquals("Wool scarf", ((ActionItem) ItemTest.waitForPage().getSerializableExtra("ActionItem")).name);

        // Opens the first action of the advert block. Like the hot list above, the new screen is
        // titled with the opened item's name.
        ActionHandler.handle(hot, new ActionItem(backend.data.getJSONObject("advert").getJSONArray("actions").getJSONObject(0)), null);
        BaseActivity sale = show(started());
        waitFor(() -> texts(actionView(sale)).contains("Twenty percent off winter wear until the end of the month.|Winter jacket|"));
        assertEquals("Winter sale", sale.header.titleText.getText().toString());
    }

    @Test
    public void shellShowsGroupTabsAndSlidesToTheChosenItem() throws Exception {
        BaseActivity activity = openGroup(31);
        // The header's parent holds the tab strip at index 1 and the sliding bar at index 2.
        ViewGroup root = (ViewGroup) activity.header.getParent();
        LinearLayout tabs = (LinearLayout) root.getChildAt(1);
        View bar = root.getChildAt(2);
        assertEquals(2, tabs.getChildCount());
        assertEquals(0, ((LinearLayout.LayoutParams) bar.getLayoutParams()).leftMargin);
        assertEquals(activity, MyApplication.currentActivity);
        tabs.getChildAt(1).performClick();
        // With two tabs, each is half the screen wide, so selecting the second tab slides the
        // bar's left margin from 0 to screenWidth / 2. For example, a 960 px screen gives 480.
        int width = activity.screenWidth / 2;
        waitFor(() -> ((LinearLayout.LayoutParams) bar.getLayoutParams()).leftMargin == width);
        // The tab opens a new screen, and that screen's bar must already sit on the second tab.
        BaseActivity help = show(started());
        assertEquals("Help", help.header.titleText.getText().toString());
        assertEquals(activity.screenWidth / 2, ((LinearLayout.LayoutParams) ((ViewGroup) help.header.getParent()).getChildAt(2).getLayoutParams()).leftMargin);
    }

    @Test
    public void resultsAndSavedStateReachTheRegisteredViews() throws Exception {
        BaseActivity activity = openGroup(30);
        Intent intent = activity.getIntent();
        ActionView view = actionView(activity);
        ((EditText) field(view, "name").view).setText("Wang");
        ((Spinner) field(view, "province").view).setSelection(1);
        Bundle state = new Bundle();
        // The controller is built before saving and then set up with the saved Bundle. The form
        // stores each field under its name: the text for name and the selected position for
        // province.
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, intent);
        activity.onSaveInstanceState(state);
        assertEquals("Wang", state.getString("name"));
        assertEquals(1, state.getInt("province"));
        BaseActivity restored = controller.setup(state).get();
        ActionView again = actionView(restored);
        assertEquals("Wang", ((EditText) field(again, "name").view).getText().toString());
        assertEquals(1, ((Spinner) field(again, "province").view).getSelectedItemPosition());
    }

    @Test
    public void widgetsStepScrollSendAndLoadMore() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyRange range = new MyRange(host);
        // Slot 0 holds the last change, slot 1 the load-more count, slot 2 the last increase and
        // slot 3 the last decrease.
        int[] told = {0, 0, 0, 0};
        range.setOnChange(count -> told[0] = count);
        // The increase and decrease listeners are installed by reflection on MyRange's fields.
        java.lang.reflect.Field up = MyRange.class.getDeclaredField("onIncreaseListener");
        java.lang.reflect.Field down = MyRange.class.getDeclaredField("onDecreaseListener");
        up.setAccessible(true);
        down.setAccessible(true);
        up.set(range, (unnamed.CountChangeListener) count -> told[2] = count);
        down.set(range, (unnamed.CountChangeListener) count -> told[3] = count);
        range.setMax(3);
        range.setCount(2);
        // Child 2 increments the value. From 2, the first click reaches the max of 3 and the
        // second is capped, so both listeners last saw 3.
        range.getChildAt(2).performClick();
        range.getChildAt(2).performClick();
        assertEquals(3, told[0]);
        assertEquals(3, told[2]);
        // Child 0 decrements three times from 3, but the value stops at 1, and the decrease
        // listener last saw 1.
        for (int i = 0; i < 3; i++) {
            range.getChildAt(0).performClick();
        }
        assertEquals(1, range.getValue());
        assertEquals(1, told[3]);
        // Typing 70 is clamped to the max of 3, and the change listener reports 3.
        MyRange.getInput(range).setText("70");
        assertEquals(3, range.getValue());
        assertEquals(3, told[0]);

        MyScrollViewTo scroll = new MyScrollViewTo(host);
        View content = new TextView(host);
        scroll.addView(content);
        // Dragging down 40 px (y from 100 to 140) scrolls the content by -20, half the finger
        // distance. After release it springs back: -18 after one idle pass and 0 after 200 ms.
        scroll.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 100, 0));
        scroll.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 140, 0));
        assertEquals(-20, content.getScrollY());
        scroll.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 140, 0));
        idle();
        assertEquals(-18, content.getScrollY());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(0, content.getScrollY());

        MySendMessage send = new MySendMessage(host);
        String[] sent = {null};
        send.setOnSendListener(() -> sent[0] = MySendMessage.getEditText(send).getText().toString());
        MySendMessage.getEditText(send).setText("hello");
        // Child 1 is the send button; the listener reads the text field itself.
        send.getChildAt(1).performClick();
        assertEquals("hello", sent[0]);

        XListView list = new XListView(host);
        list.setAdapter(new android.widget.ArrayAdapter<String>(host, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        list.setOnLoadMoreListener(() -> told[1]++);
        // With two items, position 2 is the footer.
        View footer = list.getAdapter().getView(2, null, list);
        // A second click while loading is ignored, so load-more fires once and the progress bar
        // shows.
        footer.performClick();
        footer.performClick();
        assertEquals(1, told[1]);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.xlistview_footer_progressbar).getVisibility());
        // stopLoadMore re-arms the footer. Once isLastPage is set, stopping hides the hint and
        // further clicks do nothing.
        list.stopLoadMore();
        footer.performClick();
        assertEquals(2, told[1]);
        list.isLastPage = true;
        list.stopLoadMore();
        footer.performClick();
        assertEquals(2, told[1]);
        assertEquals(View.GONE, footer.findViewById(R.id.xlistview_footer_hint_textview).getVisibility());
    }
}
