package com.galdezo.goldenmanager.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import com.galdezo.goldenmanager.AppHost;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.gmnews.activity.GMNewsActivity;
import com.galdezo.goldenmanager.ingametutorial.activity.BaseInGameTutorialActivity;
import com.galdezo.goldenmanager.lineup.view.FieldManagerView;
import com.galdezo.goldenmanager.manager.VideoManager;
import com.galdezo.goldenmanager.message.manager.EmotionalMessageManager;
import com.galdezo.goldenmanager.signup.activity.SignupActivity;
import com.galdezo.goldenmanager.view.drawer.model.DrawerIcon;
import com.facebook.AccessToken;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubserver.StubServer;
import stubserver.World;

/** Base of the job tests: the game server stand-in and the host, one of each a test. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class JobTest {
    protected final AppHost host = new AppHost();
    protected StubServer server;

    /** Changes the server's world before the log-in (the state the user starts from). */
    protected Consumer<World> seed = w -> { };

    protected void startServer(boolean newUser) {
        server = StubServer.startAndPointApp(newUser);
        seed.accept(server.world);
    }

    @After
    public void stopServer() {
        host.finishAll();
        if (server != null) {
            server.stop();
        }
    }

    /** Starts the program from its launcher and logs in with Facebook; returns the screen reached. */
    protected Activity logIn(boolean newUser) throws Exception {
        startServer(newUser);
        return logInToServer();
    }

    /** As logIn, against the server already started (and set up by the test). */
    protected Activity logInToServer() throws Exception {
        freshDevice();
        SignupActivity signup = (SignupActivity) host.launch();
        host.run(500);
        host.runUntil(() -> { // a loaded machine shows the login screen later
            View login = signup.findViewById(R.id.btn_facebook_login);
            return login != null && login.isShown() && login.getWidth() > 0;
        }, 5000);
        click(signup, R.id.btn_facebook_login);
        return host.current();
    }

    /**
     * A fresh device: no Facebook session and no preferences, realtime client (bound to the earlier server) or
     * pending video request kept (in static singletons) from an earlier test.
     */
    protected static void freshDevice() throws Exception {
        AccessToken.setCurrentAccessToken(null);
        String[][] prefsCaches = {{"prefs.AppPrefs", "instance"}, {"prefs.UserPrefs", "instance"}, {"util.Utils", "appPrefs"},
                {"util.Utils", "userPrefs"}, {"task.RealtimeSocketTask", "client"}, {"manager.VideoManager", "videoIntent"}};
        VideoManager.requestingVideo = false;
        EmotionalMessageManager.presentingEmotional = false; // a message left open by an earlier test
        EmotionalMessageManager.parsingMessages = false;
        GMNewsActivity.PRESENTING_GMNEWS = false;
        BaseInGameTutorialActivity.PRESENTING_INGAME_TUTORIAL = false;
        for (String queue : new String[]{"priorityMessages", "blockers"}) {
            Field field = EmotionalMessageManager.class.getDeclaredField(queue);
            field.setAccessible(true);
            ((java.util.Collection<?>) field.get(null)).clear();
        }
        for (String[] cache : prefsCaches) {
            Field field = Class.forName("com.galdezo.goldenmanager." + cache[0]).getDeclaredField(cache[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Logs an existing manager in and runs until the home screen shows. */
    protected BaseActivity home() throws Exception {
        logIn(false);
        return host.runUntil(BaseActivity.class, 20000);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id) + " on " + activity);
        }
        tap(view);
    }

    /**
     * Taps the view as a finger does: scrolls it into the window as a user would, fails when it cannot be seen there,
     * and presses and releases at the middle of the part that shows. The press goes to the view's window, so whatever
     * lies over the view there takes it.
     */
    protected static void tap(View view) {
        Rect seen = new Rect();
        reach(view).getGlobalVisibleRect(seen);
        press(view.getRootView(), seen.exactCenterX(), seen.exactCenterY());
    }

    /** Taps a view that listens to touches rather than clicks: the same press and release as a tap. */
    protected static void touch(View view) {
        tap(view);
    }

    /** A press and a release at the point (x, y) of the view, sent to its window. */
    protected static void touch(View view, float x, float y) {
        int[] at = new int[2];
        reach(view).getLocationInWindow(at);
        press(view.getRootView(), at[0] + x, at[1] + y);
    }

    /** A press and a release at the point (x, y) of the window whose root is given, then the click the framework posts. */
    private static void press(View root, float x, float y) {
        long t = SystemClock.uptimeMillis();
        for (MotionEvent event : new MotionEvent[]{MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0),
                MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0)}) {
            event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            root.dispatchTouchEvent(event);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Brings the view into the window (a scrolling parent moves) and fails unless part of it shows there. */
    protected static View reach(View view) {
        // the rectangle is in the view's content coordinates, which its own scroll moves (a centred single-line text)
        int x = view.getScrollX(), y = view.getScrollY();
        view.requestRectangleOnScreen(new Rect(x, y, x + view.getWidth(), y + view.getHeight()), true);
        Rect seen = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(seen) || seen.isEmpty()) {
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            throw new AssertionError(name + " is out of reach: " + view.getWidth() + "x" + view.getHeight() + ", shown " + view.isShown());
        }
        return view;
    }

    /**
     * Taps entries of the side menu as a user does: opens its drawer with the action bar's title, taps each entry in
     * turn and lets the drawer close, drawing frames all along so that the drawer and the submenu slide.
     */
    protected void fromMenu(BaseActivity home, int... entries) throws Exception {
        tap(home.getActionBar().getCustomView().findViewById(R.id.actionbar_title));
        frames(home, home::isDrawerOpened, 3000);
        for (int entry : entries) {
            click(home, entry);
            frames(home, () -> false, 1200);
        }
        frames(home, () -> !home.isDrawerOpened(), 3000);
    }

    /** Opens the field's options drawer by its handle, as a user does, then taps the section. */
    protected void drawer(FieldManagerView field, DrawerIcon icon) throws Exception {
        View options = field.findViewById(R.id.right_drawer);
        tap((View) options.findViewById(R.id.txt_icon).getParent());
        host.run(1000);
        tap(options.findViewWithTag(icon));
        host.run(1500);
    }

    /** Runs the looper while drawing frames of the screen, as a device does (slides move on each frame), until done or the time is up. */
    protected void frames(Activity activity, BooleanSupplier done, long millis) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis && !done.getAsBoolean(); t += 20) {
            decor.draw(canvas);
            host.run(20);
        }
    }

    /** Plays a drag of one player onto another, as the drag helper reports it to the field's listener. */
    protected static void drag(View container, View from, View to) throws Exception {
        Class<?> k = container.getClass();
        while (!k.getSimpleName().startsWith("DragAndDrop")) k = k.getSuperclass();
        Field d = k.getDeclaredField("delegate");
        d.setAccessible(true);
        Object delegate = d.get(container);
        Field l = delegate.getClass().getDeclaredField("dragListener");
        l.setAccessible(true);
        Object listener = l.get(delegate);
        Class<?> c = listener.getClass();
        reach(from);
        reach(to);
        assertTrue((Boolean) call(listener, c.getDeclaredMethod("shouldCaptureView", View.class), from));
        call(listener, c.getDeclaredMethod("onDragStarted", View.class), from);
        call(listener, c.getDeclaredMethod("onDragEntered", View.class, View.class, int.class, int.class, int.class, int.class), to, from, 0, 0, 0, 0);
        call(listener, c.getDeclaredMethod("onDrop", View.class, View.class), to, from);
        call(listener, c.getDeclaredMethod("onDragEnded", View.class, View.class), to, from);
    }

    protected static Object call(Object target, Method m, Object... args) throws Exception {
        m.setAccessible(true);
        return m.invoke(target, args);
    }
}
