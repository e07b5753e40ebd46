package com.evlavik.haimi;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseAppManager;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.fragment.MeFragment;
import com.evlavik.haimi.ui.lock.SaveObjectTool;
import com.evlavik.haimi.utils.dialog.UIDefaultDialogHelper;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the backend stand-in and the app's static state, the logged-in member and the data dictionary,
 * device answers (location, picture picker, screens started for a result), and reading and tapping what a screen,
 * list or dialog shows.
 */
public class TestHelper {

    private static final EMCallBack IGNORED_CHAT_ANSWER = new EMCallBack() {
        public void onSuccess() {
        }

        public void onError(int code, String error) {
        }

        public void onProgress(int progress, String status) {
        }
    };
    private static Set<Thread> threadsBeforeTest = new HashSet<>();

    // ---- Start, wait ----

    /**
     * Starts the backend stand-in on a free port and points the setting haimi.server at it (call in @Before; stop the
     * returned stand-in in @After). Also clears what the app keeps in static fields, which outlive a test in
     * Robolectric's reused sandbox: the user, the data dictionary, the EventBus subscribers of earlier tests' screens,
     * ButterKnife's click debouncing (a test that ends right after a click leaves it off), the chat client's login and
     * conversations, the screen stack of BaseAppManager and the shared dialog of UIDefaultDialogHelper.
     */
    public static BackendStub start() throws Exception {
        threadsBeforeTest = new HashSet<>(Thread.getAllStackTraces().keySet());
        App.setUser(null);
        App.getDataIndex().clear();
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        EMClient.getInstance().logout(false, IGNORED_CHAT_ANSWER);
        EMClient.getInstance().chatManager().getAllConversations().clear();
        setStatic(BaseAppManager.class, "instance", null);
        UIDefaultDialogHelper.dialog = null;
        BackendStub stub = new BackendStub(0).start();
        System.setProperty("haimi.server", stub.url());
        return stub;
    }

    /**
     * Stops the stand-in (call in @After) once the app's background work has ended and its answers have been handled:
     * an answer handled later would land in the next test.
     */
    public static void stop(BackendStub backend) throws Exception {
        try {
            awaitAllPendingAnswers();
        } finally {
            backend.stop();
        }
    }

    /** Runs the main looper until the app's background work (requests, uploads) has ended and its answers have been handled. */
    public static void awaitAllPendingAnswers() throws Exception {
        await(() -> !appWorkRunning() && ShadowLooper.shadowMainLooper().isIdle());
    }

    /** Runs the main looper until the condition holds (answers arrive from a background thread). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.call());
    }

    // ---- Member, data dictionary, stand-in rows ----

    /** Logs the seed member in as LoginActivity keeps a logged-in user; null: nobody is logged in. */
    public static UserModel logInSeedMember(BackendStub backend, String memberId) {
        if (memberId == null) {
            logOut();
            return null;
        }
        UserModel user = JSON.parseObject(backend.store.find("members", "memberId", memberId).toJSONString(), UserModel.class);
        App.setUser(user);
        SaveUserTool.saveObject(user);
        SaveObjectTool.saveObject(user);
        return user;
    }

    /** Leaves nobody logged in. */
    public static void logOut() {
        App.setUser(null);
        SaveUserTool.saveObject(null);
        SaveObjectTool.saveObject(null);
    }

    /** Logs the chat client in as this user (a phone number), as the app does after its own login. */
    public static void logInToChat(String userName) {
        EMClient.getInstance().login(userName, userName, IGNORED_CHAT_ANSWER);
    }

    /** Fills App.getDataIndex() with the stand-in's dictionary, as the app does after its c=1021 call. */
    public static void loadDataDictionary(BackendStub backend) {
        App.getDataIndex().clear();
        for (JSONObject row : backend.store.table("dictionary")) {
            App.getDataIndex().put(row.getString("name"), row.getString("content").replace("${server}", backend.url()));
        }
    }

    /** The rows of a stand-in table whose field equals value. */
    public static List<JSONObject> backendRowsWhere(BackendStub backend, String table, String field, String value) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : backend.store.table(table)) {
            if (value.equals(row.getString(field))) {
                rows.add(row);
            }
        }
        return Collections.unmodifiableList(rows);
    }

    // ---- Device: location, files, screens answering for a result ----

    /** Gives the device a location fix (what the Baidu location stand-in reads). */
    public static void giveLocationFix(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** A new local file whose name ends with nameEnd, holding the text. */
    public static File createLocalFile(String nameEnd, String content) throws Exception {
        File file = File.createTempFile("local", nameEnd);
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        out.write(content.getBytes("UTF-8"));
        out.close();
        return file;
    }

    /** Answers the picture picker (request 188) that the screen or one of its fragments opened last with these files. */
    public static void answerPicturePicker(Activity activity, File... pictures) {
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no picture picker opened", picker);
        assertEquals(188, picker.requestCode & 0xffff);
        List<LocalMedia> media = new ArrayList<>();
        for (File picture : pictures) {
            LocalMedia item = new LocalMedia();
            item.setPath(picture.getAbsolutePath());
            media.add(item);
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        ShadowLooper.shadowMainLooper().idle();
    }

    /** Answers the screen that the activity started last for a result, as that screen would (RESULT_OK). */
    public static void answerScreenStartedForResult(Activity activity, Intent data) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(activity.getClass().getSimpleName() + " started no screen for a result", request);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        ShadowLooper.shadowMainLooper().idle();
    }

    /** What the stand-in serves at url (an uploaded file), as text. */
    public static String fetchUploadedFile(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    // ---- Screens and fragments ----

    /** Opens the screen that the given one started last, with the Intent it was started with. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens MainActivity's me tab, taps the row with this id and opens the screen that the row started. */
    public static <T extends Activity> T openFromMeTab(int rowId) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.am_me_tv);
        click(findFragment(main, MeFragment.class).getView(), rowId);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main);
    }

    /** The class name of the screen that the activity (or one of its fragments) started last, taken off the list; null: none. */
    public static String nextStartedScreenName(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The Intent of the screen that the activity started last, asserting that it is of this class. */
    public static Intent nextStartedScreenIntent(Activity activity, Class<? extends Activity> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(activity.getClass().getSimpleName() + " started no screen", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The first fragment of this class on the screen, searched through the child fragments too. */
    public static <T extends Fragment> T findFragment(FragmentActivity activity, Class<T> type) {
        T found = findFragment(activity.getSupportFragmentManager(), type);
        assertNotNull("no " + type.getSimpleName() + " shown", found);
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T findFragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
            T found = findFragment(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // ---- Views: read, type, click ----

    /** The root view of the screen's window. */
    public static View rootView(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The text of the TextView with this id on the screen. */
    public static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id under root. */
    public static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the shown views with this id under root, in layout order. */
    public static List<String> textsOfShownViews(View root, int id) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, id, texts);
        return texts;
    }

    private static void collectTexts(View view, int id, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    /** The shown view under root whose text is exactly this one, or null. */
    public static TextView findShownViewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findShownViewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root (root included, depth first) that is of this class, or null. */
    public static <T extends View> T findViewOfType(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findViewOfType(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Asserts that a shown view under root shows this text. */
    public static void assertTextShown(View root, String text) {
        assertNotNull("no view shows \"" + text + "\"", findShownViewWithText(root, text));
    }

    /** Types the text into the text field with this id on the screen. */
    public static void typeText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Types the text into the text field with this id under root (a fragment's or dialog's view). */
    public static void typeText(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Clicks a view and runs the main looper (ButterKnife's click debouncing re-enables itself there). */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.shadowMainLooper().idle();
    }

    /** Clicks the view with this id on the screen and runs the main looper. */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks the view with this id under root (a fragment's or dialog's view) and runs the main looper. */
    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** Taps the shown text under root as the user does: the click goes to the text or the nearest view around it that listens. */
    public static void clickText(View root, String text) {
        View view = findShownViewWithText(root, text);
        assertNotNull("no view shows \"" + text + "\"", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    // ---- Lists ----

    /** Lays the list out as the screen draws it (wide and tall enough to hold all its rows). */
    public static void layOutList(ViewGroup list) {
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** The texts of the shown view with this id in each row (or cell) that the list shows, top to bottom. */
    public static List<String> textsOfShownRows(ViewGroup list, int id) {
        layOutList(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view instanceof TextView && view.isShown()) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** Clicks the row of a list that shows this text. */
    public static void clickRowShowingText(RecyclerView list, String text) {
        layOutList(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findShownViewWithText(list.getChildAt(i), text) != null) {
                click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row shows \"" + text + "\"");
    }

    /** Taps the row (or cell) at this position of a list or grid. */
    public static void clickListItem(AdapterView<?> list, int position) {
        layOutList(list);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        ShadowLooper.shadowMainLooper().idle();
    }

    /** The number of data rows of a list (adapter view type 0: without header, empty and load-more rows). */
    public static int countDataRows(RecyclerView list) {
        int rows = 0;
        if (list.getAdapter() == null) {
            return 0; // some screens set their adapter only once an answer has come
        }
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == 0) {
                rows++;
            }
        }
        return rows;
    }

    /** The view of the row at this adapter position, scrolled to and laid out. */
    public static View rowViewAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.shadowMainLooper().idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The texts of the view with this id in every data row of the list (each row scrolled to). */
    public static List<String> textsOfDataRows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == 0) {
                texts.add(textOf(rowViewAt(list, i), id));
            }
        }
        return texts;
    }

    /** The user pulls the list down: the refresh layout starts spinning and tells its listener. */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        ShadowLooper.shadowMainLooper().idle();
    }

    // ---- Dialogs ----

    /** The root view of the dialog shown last (a button sheet, an alert, a picker). */
    public static View latestDialogRootView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog.getWindow().getDecorView();
    }

    /** Taps the submit button of the picker dialog (date, time, options) shown last: its bar holds cancel, title, submit. */
    public static void submitPickerDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no picker shown", dialog);
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        click(((ViewGroup) root.getChildAt(0)).getChildAt(2));
    }

    /** Waits for a dialog other than the loading dialog to show, and returns it. */
    public static Dialog awaitShownDialog() throws Exception {
        await(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for an alert (not the loading dialog) to show, and returns it. */
    public static AlertDialog awaitShownAlertDialog() throws Exception {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Waits until the dialog shown last is gone (the loading dialog: the screen's request has been answered). */
    public static void awaitLoadingDialogGone() throws Exception {
        await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The message of the alert dialog shown last, "" when none is showing. */
    public static String latestAlertDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Whether a thread started during this test is running code of the app (or of its HTTP stand-in). */
    private static boolean appWorkRunning() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (threadsBeforeTest.contains(thread.getKey()) || thread.getKey() == Thread.currentThread()) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith("com.evlavik.") || frame.getClassName().startsWith("com.lidroid.")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
