package com.galdezo.goldenmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The host's part that the Android system plays on a device: starts the LAUNCHER activity, starts the
 * activities that the program asks for, pauses and stops the ones they cover and brings them back on top,
 * hands results back to the activity that asked for them, and runs the main looper at the wall clock's pace
 * for a bounded time. An activity whose theme is translucent leaves the ones below it paused, not stopped.
 */
public final class AppHost {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Activity> callers = new ArrayList<>();
    /** The fragment that asked for the result (its id), or null when the activity asked. */
    private final List<String> targets = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final Set<Activity> resumed = new HashSet<>();
    private final Set<Activity> stopped = new HashSet<>();
    /** Results waiting for their caller to come on top, and the finished activities to destroy once it has. */
    private final Map<Activity, List<Runnable>> results = new HashMap<>();
    private final List<ActivityController<? extends Activity>> closing = new ArrayList<>();
    /** The activity that started each intent not yet opened (a fragment starts through its activity). */
    private final Map<Intent, Activity> askers = new IdentityHashMap<>();
    private Instrumentation.ActivityMonitor watching;
    /** The user is outside the program (home button, or an activity of another app on top). */
    private boolean away;
    /** The wall-clock time at which the host began, and the looper's clock then (-1 until the first step). */
    private final long begun = System.currentTimeMillis();
    private long uptimeBegun = -1;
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
        Activity started = open(intent, caller, null, requestCode);
        settle();
        return started;
    }

    /**
     * Starts an activity as the system does: the one on top pauses, the new one is created and, unless it finishes
     * in onCreate, started and resumed. CLEAR_TOP for an activity in the stack finishes those above it; a singleTop
     * one then gets the intent through onNewIntent, any other is finished and created anew.
     */
    private Activity open(Intent intent, Activity caller, String target, int requestCode) throws Exception {
        intent = delivered(intent);
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        away = false;
        if (watching == null) {
            watching = new Instrumentation.ActivityMonitor() {
                @Override
                public Instrumentation.ActivityResult onStartActivity(Context who, Intent started, Bundle options) {
                    if (who instanceof Activity) {
                        askers.put(started, (Activity) who);
                    }
                    return null;
                }
            };
            ShadowInstrumentation.getInstrumentation().addMonitor(watching);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) {
                c.get().finish();
            }
        }
        int existing = stack.size() - 1;
        while (existing >= 0 && (stack.get(existing).get().getClass() != cls || stack.get(existing).get().isFinishing())) {
            existing--;
        }
        boolean clearTop = existing >= 0 && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        while (clearTop && stack.size() - 1 > existing) {
            finish(stack.size() - 1);
        }
        boolean singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        if (existing >= 0 && existing == stack.size() - 1 && singleTop) {
            ActivityController<? extends Activity> controller = stack.get(existing);
            if (resumed.remove(controller.get())) {
                controller.pause();
            }
            controller.newIntent(intent);
            return controller.get();
        }
        if (clearTop) {
            finish(existing);
        }
        if (!stack.isEmpty() && resumed.remove(current())) {
            stack.get(stack.size() - 1).pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        callers.add(caller);
        targets.add(target);
        requestCodes.add(requestCode);
        if (!controller.create().get().isFinishing()) {
            controller.start().postCreate(null).resume().visible().topActivityResumed(true);
            resumed.add(controller.get());
        }
        return controller.get();
    }

    /** The intent as a device hands it to the activity: parcelled, so its extras are copies of the program's. */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(RuntimeEnvironment.getApplication().getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Ends every activity still running, top first, as the system does when the program's task ends, so none
     * stays subscribed into the next test. A screen that fails to close is reported and the others still close.
     */
    public void finishAll() {
        while (!stack.isEmpty()) {
            callers.remove(stack.size() - 1);
            targets.remove(stack.size() - 1);
            requestCodes.remove(stack.size() - 1);
            try {
                stack.remove(stack.size() - 1).close();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** The user leaves the program (home button): its activity on top is paused and stopped. */
    public void leave() {
        away = true;
        settle();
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
        long appEnd = SystemClock.uptimeMillis() + millis;
        while (!done.getAsBoolean() && !timeUp(end, appEnd)) {
            step();
            Thread.sleep(10);
        }
    }

    /** Runs the looper until the current screen is of the given class, or fails after the given time. */
    public <T extends Activity> T runUntil(Class<T> screen, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        long appEnd = SystemClock.uptimeMillis() + millis;
        while (!screen.isInstance(current())) {
            if (timeUp(end, appEnd)) {
                throw new AssertionError("expected " + screen.getName() + " but the screen is " + current()
                        + " showing " + visibleTexts(current().getWindow().getDecorView()));
            }
            step();
            Thread.sleep(10);
        }
        return screen.cast(current());
    }

    /**
     * A wait is up once its time has passed both for the test and for the program: a slow step leaves the looper
     * behind the wall clock, and drawn frames may put it ahead.
     */
    private static boolean timeUp(long end, long appEnd) {
        return System.currentTimeMillis() >= end && SystemClock.uptimeMillis() >= appEnd;
    }

    private void step() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (uptimeBegun < 0) {
            uptimeBegun = SystemClock.uptimeMillis();
        }
        // Robolectric also moves the looper's clock on a frame for each frame asked for, so the looper runs up to
        // where the wall clock has got, not on by the time since the last step.
        long behind = System.currentTimeMillis() - begun - (SystemClock.uptimeMillis() - uptimeBegun);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, behind)));
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing()) {
                finish(i);
            }
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity asker = askers.remove(next);
        if (next != null && next.getComponent() != null) {
            Method lookup = ShadowInstrumentation.class.getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
            lookup.setAccessible(true);
            Object request = lookup.invoke(shadowOf(ShadowInstrumentation.getInstrumentation()), next);
            String target = (String) field(request.getClass(), request, "target");
            int requestCode = (Integer) field(request.getClass(), request, "requestCode");
            if (!stack.isEmpty()) {
                ShadowActivity any = shadowOf(stack.get(0).get());
                ShadowActivity.IntentForResult forResult = any.peekNextStartedActivityForResult();
                if (forResult != null && forResult.intent.filterEquals(next)) {
                    any.getNextStartedActivityForResult();
                }
            }
            open(next, requestCode < 0 ? null : asker, target, requestCode);
        } else if (next != null) {
            outside.add(next);
            away = true;
        }
        settle();
    }

    /** Takes a finished activity off the stack; its result waits for the caller to come on top. */
    private void finish(int i) {
        ActivityController<? extends Activity> controller = stack.remove(i);
        Activity caller = callers.remove(i);
        String target = targets.remove(i);
        int requestCode = requestCodes.remove(i);
        Activity finished = controller.get();
        if (resumed.remove(finished)) {
            controller.pause();
        }
        stopped.remove(finished);
        results.remove(finished);
        closing.add(controller);
        if (caller != null && !caller.isFinishing()) {
            ShadowActivity shadow = shadowOf(finished);
            int resultCode = shadow.getResultCode();
            Intent data = shadow.getResultIntent();
            results.computeIfAbsent(caller, a -> new ArrayList<>())
                    .add(() -> shadowOf(caller).internalCallDispatchActivityResult(target, requestCode, resultCode, data));
        }
    }

    /**
     * Brings the activities to where a device has them: the newest one not finishing is restarted if it was
     * stopped, gets its results and is resumed (unless the user is away); those below are paused, and stopped
     * unless only translucent activities lie above them (then restarted if stopped); the finished ones are destroyed.
     */
    private void settle() {
        int top = stack.size() - 1;
        while (top >= 0 && stack.get(top).get().isFinishing()) {
            top--;
        }
        boolean visible = !away;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            Activity activity = controller.get();
            if (i == top && !away) {
                if (stopped.remove(activity)) {
                    controller.restart();
                }
                List<Runnable> pending = results.remove(activity);
                if (pending != null && resumed.remove(activity)) {
                    controller.pause();
                }
                if (pending != null) {
                    pending.forEach(Runnable::run);
                }
                if (!activity.isFinishing() && resumed.add(activity)) {
                    controller.resume();
                }
            } else if (i <= top) {
                if (resumed.remove(activity)) {
                    controller.pause();
                }
                if (visible && stopped.remove(activity)) {
                    controller.restart();
                } else if (!visible && stopped.add(activity)) {
                    controller.stop();
                }
            }
            if (i <= top) {
                visible = visible && translucent(activity);
            }
        }
        while (!closing.isEmpty()) {
            closing.remove(0).close();
        }
    }

    /** Whether the activity's theme lets the screen below show through (android:windowIsTranslucent). */
    private static boolean translucent(Activity activity) {
        TypedArray theme = activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
        boolean translucent = theme.getBoolean(0, false);
        theme.recycle();
        return translucent;
    }

    private static Object field(Class<?> type, Object object, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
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
