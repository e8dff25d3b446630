package com.galdezo.goldenmanager.jobs;

import android.app.Activity;
import android.view.View;

import com.galdezo.goldenmanager.AppHost;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.signup.activity.SignupActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubserver.StubServer;

/** Base of the job tests: the game server stand-in and the host, one of each a test. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class JobTest {
    protected final AppHost host = new AppHost();
    protected StubServer server;

    protected void startServer(boolean newUser) {
        server = StubServer.startAndPointApp(newUser);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Starts the program from its launcher and logs in with Facebook; returns the screen reached. */
    protected Activity logIn(boolean newUser) throws Exception {
        startServer(newUser);
        SignupActivity signup = (SignupActivity) host.launch();
        host.run(500);
        click(signup, R.id.btn_facebook_login);
        return host.current();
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
        view.performClick();
    }
}
