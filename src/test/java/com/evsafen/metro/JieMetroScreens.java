package com.evsafen.metro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import com.evsafen.metro.activity.JieMetroMainActivity;
import com.evsafen.metro.data.JieMetroCityDAO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user would under Robolectric: starts the launcher, follows every screen that a
 * tap starts, goes back, and reads what the screens show.
 */
public class JieMetroScreens {

    private final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** Starts the launcher of the app's city flavour (Taiwan: all cities). */
    public Activity launch(String city) {
        JieMetroCityDAO.defaultCity = city;
        JieMetroCityDAO.currentCity = city;
        return push(Robolectric.buildActivity(JieMetroMainActivity.class).setup());
    }

    public Activity launch() {
        return launch("Taiwan");
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** The next intent that the app started, or null. */
    public Intent nextIntent() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen that the last tap started. */
    public Activity follow() throws ClassNotFoundException {
        Intent intent = nextIntent();
        if (intent == null || intent.getComponent() == null) {
            throw new AssertionError("no screen was started: " + intent);
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return push(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Closes the top screen (when it finished itself or on back) and resumes the one below. */
    public Activity back() {
        ActivityController<? extends Activity> controller = stack.remove(stack.size() - 1);
        controller.pause().stop().destroy();
        stack.get(stack.size() - 1).restart().resume();
        idle();
        return top();
    }

    private Activity push(ActivityController<? extends Activity> controller) {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(controller);
        idle();
        return controller.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's clock forward. */
    public static void waitSeconds(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** Lets background work (loaders, HTTP) finish and hand back to the main thread. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            waitSeconds(0.1);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The texts of the shown views, in screen order, the action bar's first. */
    public static ArrayList<String> texts(Activity activity) {
        ArrayList<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, ArrayList<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the shown view with that text, through its nearest clickable parent. */
    public static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("not shown: " + text + " in " + texts(activity));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The shown view with that text, or null. */
    public static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view with that id. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Types a query into the screen's search field. */
    public static void search(Activity activity, String query, boolean submit) {
        find(activity, SearchView.class).setQuery(query, submit);
        idle();
    }

    /** The first view of that class on the screen. */
    public static <T> T find(Activity activity, Class<T> cls) {
        return cls.cast(find(activity.getWindow().getDecorView(), cls));
    }

    private static View find(View view, Class<?> cls) {
        if (cls.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Chooses an item of the dialog that shows (-1: dismisses it). */
    public static void choose(int index) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (index == -1) {
            dialog.cancel();
        } else {
            shadowOf(dialog).clickOnItem(index);
        }
        idle();
    }

    /** Long-presses row `from` of the list and drags it onto row `to`. */
    public static void drag(Activity activity, int from, int to) {
        ViewGroup rows = activity.findViewById(com.evsafen.ui.R.id.listLayout);
        View row = rows.getChildAt(from);
        row.performLongClick();
        float y = rows.getChildAt(to).getTop() - row.getTop() + 5;
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        idle();
    }

    /** Taps the toolbar item at that position. */
    public static void tapMenu(Activity activity, int position) {
        shadowOf(activity).clickMenuItem(position);
        idle();
    }
}
