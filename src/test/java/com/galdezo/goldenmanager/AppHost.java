package com.galdezo.goldenmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's part that the Android system plays on a device: starts the LAUNCHER activity, starts the
 * activities that the program asks for, hands results back to the activity that asked for them, and runs
 * the main looper for a bounded time.
 */
public final class AppHost {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Activity> callers = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /** The intents the program sent outside itself (store, browser, ...), in order. */
    public final List<Intent> outside = new ArrayList<>();

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, -1);
    }

    public Activity start(Intent intent, Activity caller, int requestCode) throws Exception {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) {
                c.get().finish();
            }
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        callers.add(caller);
        requestCodes.add(requestCode);
        controller.setup();
        return controller.get();
    }

    /**
     * Ends every activity still running, top first, as the system does when the program's task ends, so none
     * stays subscribed into the next test. A screen that fails to close is reported and the others still close.
     */
    public void finishAll() {
        while (!stack.isEmpty()) {
            callers.remove(stack.size() - 1);
            requestCodes.remove(stack.size() - 1);
            try {
                stack.remove(stack.size() - 1).pause().stop().destroy();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** The user leaves the program (home button): its activities are paused and stopped. */
    public void leave() {
        for (ActivityController<? extends Activity> controller : stack) {
            controller.pause().stop();
        }
    }

    /** Runs the main looper for about the given time, doing what the system does for the program. */
    public Activity run(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
            Thread.sleep(10);
        }
        return current();
    }

    /** Runs the looper until the condition holds or the time is up; the caller's assertions decide. */
    public void runUntil(BooleanSupplier done, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            step();
            Thread.sleep(10);
        }
    }

    /** Runs the looper until the current screen is of the given class, or fails after the given time. */
    public <T extends Activity> T runUntil(Class<T> screen, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!screen.isInstance(current())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("expected " + screen.getName() + " but the screen is " + current()
                        + " showing " + visibleTexts(current().getWindow().getDecorView()));
            }
            step();
            Thread.sleep(10);
        }
        return screen.cast(current());
    }

    private void step() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing()) {
                finish(i);
            }
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            Activity caller = null;
            int requestCode = -1;
            for (ActivityController<? extends Activity> c : stack) {
                ShadowActivity.IntentForResult forResult = shadowOf(c.get()).peekNextStartedActivityForResult();
                if (forResult != null && forResult.intent.filterEquals(next)) {
                    shadowOf(c.get()).getNextStartedActivityForResult();
                    caller = c.get();
                    requestCode = forResult.requestCode;
                }
            }
            start(next, caller, requestCode);
        } else if (next != null) {
            outside.add(next);
        }
    }

    private void finish(int i) {
        ActivityController<? extends Activity> controller = stack.remove(i);
        Activity caller = callers.remove(i);
        int requestCode = requestCodes.remove(i);
        Activity finished = controller.get();
        controller.pause().stop().destroy();
        if (caller != null && !caller.isFinishing()) {
            ShadowActivity shadow = shadowOf(finished);
            shadowOf(caller).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        }
        if (!stack.isEmpty() && i == stack.size()) {
            stack.get(stack.size() - 1).resume();
        }
    }

    /** The texts that a screen shows. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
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
}
