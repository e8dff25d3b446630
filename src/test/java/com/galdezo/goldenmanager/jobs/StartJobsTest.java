/*
 * Drives the app through its start-up flows in Robolectric against a local server object. Each
 * test first sets that server's flags (minimumVersion, sessionFailure, accountConflict,
 * maintenance), then launches on a fresh device. It advances the host's clock with run or
 * runUntil, taps views, and asserts on visible texts, on intents sent outside the app and on the
 * request lines the server recorded. The helpers build on each other: toClubForm logs in as a new
 * manager and reaches the club form, signUp continues from there through every wizard step to the
 * home screen, and chooseThirdAvatar detours from the club form through the image chooser.
 */
package com.galdezo.goldenmanager.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.galdezo.goldenmanager.AppHost;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.activity.ImageChooserActivity;
import com.galdezo.goldenmanager.gcm.service.GcmIntentService;
import com.galdezo.goldenmanager.manager.VideoManager;
import com.galdezo.goldenmanager.message.activity.NoInternetMessageActivity;
import com.galdezo.goldenmanager.message.activity.MaintenanceActivity;
import com.galdezo.goldenmanager.message.activity.MessageActivity;
import com.galdezo.goldenmanager.prefs.UserPrefs;
import com.galdezo.goldenmanager.signup.activity.SignupActivity;
import com.galdezo.goldenmanager.signup.fragment.ClubFinancesSignupFragment;
import com.galdezo.goldenmanager.signup.fragment.ClubFoundationFragment;
import com.galdezo.goldenmanager.signup.fragment.ClubSignupFragment;
import com.galdezo.goldenmanager.signup.fragment.SignupSignPlayerFragment;
import com.galdezo.goldenmanager.signup.fragment.SignupTeamSkillsFragment;
import com.galdezo.goldenmanager.signup.fragment.TransferMarketFragment;
import com.cesards.android.flotable.hint.edittext.FlotableHintEditText;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import stubserver.World;

/** Jobs: version check, log in, sign up, avatar, maintenance, no internet, deep links. */
@Config(qualifiers = "w360dp-h640dp")
public class StartJobsTest extends JobTest {

    /** Starts the program from its launcher on a fresh device against the running server stand-in. */
    private SignupActivity launch() throws Exception {
        // freshDevice has to come before host.launch so the launcher starts from the state it
        // prepares; the 500 ms run then lets the launcher finish its start-up before the caller
        // taps anything.
        freshDevice();
        SignupActivity signup = (SignupActivity) host.launch();
        host.run(500);
        return signup;
    }

    private static List<String> texts(Activity activity) {
        // Reads every visible text under the window's decor view, so one list covers labels and
        // buttons alike.
        return AppHost.visibleTexts(activity.getWindow().getDecorView());
    }

    private boolean requested(String request) {
        // Matches by prefix, so "POST /auth" also catches "POST /auth/google" and "POST
        // /auth/facebook_token".
        return server.requests.stream().anyMatch(r -> r.startsWith(request));
    }

    @Test
    public void requiredUpdateSendsToStore() throws Exception {
        startServer(false);
        // 11400 is above this build's own version (11303), so the version check must stop the app
        // before any login is tried.
        server.minimumVersion = 11400;
        launch();
        MessageActivity popup = host.runUntil(MessageActivity.class, 5000);
        assertTrue(texts(popup).toString(), texts(popup).contains(popup.getString(R.string.popups_warning_update_mandatory_text)));
        click(popup, R.id.txt_btn_bottom);
        host.run(500);
        // The bottom button leaves the app, and the first intent sent outside it carries the store
        // page.
        assertEquals("market://details?id=com.galdezo.goldenmanager", host.outside.get(0).getDataString());
        // No login request of any kind may have gone out while the update was mandatory.
        assertFalse(requested("POST /auth"));
    }

    @Test
    public void facebookLogInReachesHome() throws Exception {
        BaseActivity home = home();
        // The request log is the assertion message, so a failure shows which requests did go out.
        assertTrue(server.requests.toString(), requested("POST /auth/facebook_token"));
        assertTrue(home.getWindow().getDecorView().isShown());
    }

    @Test
    public void failedSessionShowsItsStatus() throws Exception {
        startServer(false);
        // The session request answers with status 503, and the popup must show that number in one
        // of its texts.
        server.sessionFailure = 503;
        click(launch(), R.id.btn_facebook_login);
        MessageActivity popup = host.runUntil(MessageActivity.class, 10000);
        // The extra 500 ms lets the popup lay out its texts before they are read.
        host.run(500);
        assertTrue(texts(popup).toString(), texts(popup).stream().anyMatch(t -> t.contains("503")));
    }

    @Test
    public void googleLogInReachesHome() throws Exception {
        startServer(false);
        click(launch(), R.id.btn_googleplus_login);
        BaseActivity home = host.runUntil(BaseActivity.class, 20000);
        assertTrue(server.requests.toString(), requested("POST /auth/google"));
        // Only the Google login may be used, and the preference must remember that the user came
        // in through Google.
        assertFalse(requested("POST /auth/facebook_token"));
        assertTrue(UserPrefs.getInstance(home).isUserGooglePlusLoggedIn());
    }

    @Test
    public void accountConflictChoosingGoogle() throws Exception {
        startServer(false);
        server.accountConflict = true;
        freshDevice();
        // The Google user id is stored before launch, so a Facebook tap makes the app look up that
        // identity first. With accountConflict set, the popup reports the Google account as
        // already in use.
        UserPrefs.getInstance(RuntimeEnvironment.getApplication()).setGoogleUserId("player-1");
        SignupActivity signup = (SignupActivity) host.launch();
        host.run(500);
        click(signup, R.id.btn_facebook_login);
        MessageActivity popup = host.runUntil(MessageActivity.class, 10000);
        assertTrue(requested("GET /identities/google/player-1"));
        assertTrue(texts(popup).contains(popup.getString(R.string.signup_new_club_google_plus_already_description)));
        // The top button picks the Google account, so the login must go through Google and never
        // through the Facebook token.
        click(popup, R.id.txt_btn_top);
        host.runUntil(BaseActivity.class, 20000);
        assertTrue(server.requests.toString(), requested("POST /auth/google"));
        assertFalse(requested("POST /auth/facebook_token"));
    }

    @Test
    public void maintenanceStopsLogIn() throws Exception {
        startServer(false);
        server.maintenance = true;
        launch();
        // With maintenance set, tapping the login button leads to the maintenance screen instead
        // of home.
        click(host.current(), R.id.btn_facebook_login);
        MaintenanceActivity maintenance = host.runUntil(MaintenanceActivity.class, 10000);
        host.run(500);
        assertTrue(texts(maintenance).toString(), texts(maintenance).contains(maintenance.getString(R.string.common_maintenance_message)));
        click(maintenance, R.id.btn_action);
        // The action button opens a page outside the app, checked as the first outside intent.
        host.run(500);
        assertEquals("https://twitter.com/ExampleStudio/", host.outside.get(0).getDataString());
        // No session may be created while maintenance is on.
        assertFalse(requested("POST /api/authentication/sessions"));
    }

    /** Runs until the sign-up screen shows the given wizard step. */
    private <T extends Fragment> T step(SignupActivity signup, Class<T> screen) throws Exception {
        // Polls in 50 ms steps for at most 200 rounds, about 10 s of app time, until the content
        // container holds a fragment of the wanted class. The assert after the loop then names the
        // fragment actually shown and the requests so far.
        for (int i = 0; i < 200 && !screen.isInstance(signup.getFragmentManager().findFragmentById(android.R.id.content)); i++) {
            host.run(50);
        }
        Fragment shown = signup.getFragmentManager().findFragmentById(android.R.id.content);
        assertTrue("expected " + screen.getSimpleName() + " but shows " + shown + ", " + server.requests, screen.isInstance(shown));
        // The extra 300 ms lets the new step settle before the caller taps its views.
        host.run(300);
        return screen.cast(shown);
    }

    /** A finger swipe from left to right across the view, sent to its window. */
    private static void swipe(View view) {
        // Down, move and up share the down time t and come 20 ms apart. They sweep from 10 to 300
        // pixels right of the view's left edge at half its height. Sending them to the root view
        // lets the window route them as it would a real touch.
        long t = SystemClock.uptimeMillis();
        int[] at = new int[2];
        reach(view).getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 10, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, at[0] + 150, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, at[0] + 300, y, 0));
    }

    /** A new manager logs in and goes through the wizard to the club form. */
    private SignupActivity toClubForm() throws Exception {
        // The folder on the foundation step is what opens the club form.
        SignupActivity signup = (SignupActivity) logIn(true);
        step(signup, ClubFoundationFragment.class);
        click(signup, R.id.img_folder_signup);
        step(signup, ClubSignupFragment.class);
        return signup;
    }

    /** A new manager goes through the whole wizard; returns the home screen reached. */
    private BaseActivity signUp() throws Exception {
        SignupActivity signup = toClubForm();
        ((FlotableHintEditText) signup.findViewById(R.id.club_profile_stadium)).setText("Real Prueba");
        ((FlotableHintEditText) signup.findViewById(R.id.txt_user_name)).setText("Mister");
        // The swipe across the profile slider submits the typed stadium and nickname and moves to
        // the finances step.
        swipe(signup.findViewById(R.id.club_signup_profile_slider));
        step(signup, ClubFinancesSignupFragment.class);
        // the budget to tap shows, the banked note only once tapped
        List<String> money = texts(signup);
        assertTrue(money.toString(), money.contains("Signup club finances budget") && !money.contains("Signup club finances budget banked"));
        // The suitcase leads to the transfer market, whose player slider must show its swipe hint
        // before it is swiped.
        click(signup, R.id.img_suitcase);
        step(signup, TransferMarketFragment.class);
        assertTrue(AppHost.visibleTexts(signup.findViewById(R.id.lyt_players_slider)).contains("Signup slide"));
        swipe(signup.findViewById(R.id.lyt_players_slider));
        step(signup, SignupSignPlayerFragment.class);
        click(signup, R.id.btn_next);
        step(signup, SignupTeamSkillsFragment.class);
        // The whiteboard on the last step ends the wizard; up to 20 s are allowed for the home
        // screen to appear.
        click(signup, R.id.img_whiteboard);
        return host.runUntil(BaseActivity.class, 20000);
    }

    @Test
    public void signUpCreatesClubAndReachesHome() throws Exception {
        BaseActivity home = signUp();
        // The server's world must hold the values typed into the form.
        assertEquals("Real Prueba", server.world.myTeam().get("name").getAsString());
        assertEquals("Mister", server.world.myTeam().get("manager_nickname").getAsString());
        // The extra second lets the wizard-completion call reach the server before its flag is
        // read.
        host.run(1000);
        assertTrue(server.requests.toString(), server.world.wizardCompleted);
        // the action bar's central title shows its word
        TextView title = home.getActionBarTitleView();
        // The size goes into the message, so a title laid out at zero width or height shows its
        // measurements.
        assertTrue(title.getWidth() + "x" + title.getHeight(), title.isShown() && title.getWidth() > 0 && title.getHeight() > 0);
        assertEquals(home.getString(R.string.dashboard_menu_team), title.getText().toString());
    }

    @Test
    public void firstGuideFollowedByFinger() throws Exception {
        BaseActivity home = signUp();
        // Waits for the guide's first message, which asks the user to open the menu.
        host.runUntil(() -> texts(home).contains(home.getString(R.string.guide_lineup_step_open_menu_message)), 5000);
        tap(home.getMenuView()); // Home on the bar, which the guide pulses
        frames(home, home::isDrawerOpened, 3000);
        // the video stand-in readies its video and the open menu pops its video row in, after the guide took Team's place
        host.runUntil(() -> VideoManager.videoIntent != null, 10000);
        frames(home, () -> false, 500);
        assertTrue(texts(home).contains(home.getString(R.string.dashboard_watch_videos_title)));
        // The first menu position must lead to the Team submenu with its line-up entry visible.
        click(home, R.id.menu_position_1);
        frames(home, () -> false, 1200);
        View lineup = home.findViewById(R.id.submenu_line_up);
        assertTrue("Team not reached: menu open " + home.isDrawerOpened() + ", " + texts(home), lineup != null && lineup.isShown());
        tap(lineup);
        frames(home, () -> false, 2000);
        // Four taps on the guide's next button walk through its remaining messages. After that,
        // the server must record the lineup presentation guide as completed.
        for (int i = 0; i < 4; i++) {
            click(home, R.id.guide_message_next_fl);
            frames(home, () -> false, 2000);
        }
        assertEquals(texts(home).toString(), "completed", server.world.t("guides").get("gm_lineup_team_presentation").get("status").getAsString());
    }

    @Test
    public void chooseAvatarWhenSigningUp() throws Exception {
        SignupActivity signup = toClubForm();
        chooseThirdAvatar(signup);
        swipe(signup.findViewById(R.id.club_signup_profile_slider));
        step(signup, ClubFinancesSignupFragment.class);
        // Picking grid child 2, the third, must store avatar id 3 once the swipe submits the form.
        assertEquals("3", server.world.me().get("avatar_id").getAsString());
    }

    /** On the club form, picks the third avatar of the chooser and comes back to the form. */
    private void chooseThirdAvatar(SignupActivity signup) throws Exception {
        // Tapping the profile image opens the chooser. The 500 ms run lets the grid build its
        // child views, which getChildAt(2) needs.
        click(signup, R.id.img_profile);
        ImageChooserActivity chooser = host.runUntil(ImageChooserActivity.class, 5000);
        host.run(500);
        GridView grid = chooser.findViewById(R.id.grid_profile_images);
        reach(grid);
        tap(grid.getChildAt(2));
        // Choosing an image returns to the sign-up screen.
        host.runUntil(SignupActivity.class, 5000);
    }

    @Test
    public void leaveWizard() throws Exception {
        SignupActivity signup = toClubForm();
        // Going back from the club form asks for confirmation, and the bottom button confirms
        // leaving.
        signup.onBackPressed();
        MessageActivity popup = host.runUntil(MessageActivity.class, 5000);
        assertTrue(texts(popup).contains(popup.getString(R.string.popups_leave_wizard_message)));
        click(popup, R.id.txt_btn_bottom);
        host.run(1000);
        // Either state counts, since the activity may already be destroyed after the 1000 ms run.
        assertTrue(signup.isFinishing() || signup.isDestroyed());
    }

    /** The device's network goes down or comes back, and the system tells the registered receivers. */
    private static void network(boolean up) {
        // A null active network means offline, and a connected Wi-Fi network info means online.
        // The broadcast is what registered receivers react to, since changing the active network
        // alone sends nothing.
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void offlineForLongRestartsGame() throws Exception {
        // offline at launch: once the network is back, the launcher goes on to its login buttons
        startServer(false);
        // The network is down before launch, so the launcher must first show the no-internet
        // screen and only reach its login buttons after the network returns.
        network(false);
        SignupActivity signup = launch();
        host.runUntil(NoInternetMessageActivity.class, 5000);
        network(true);
        host.runUntil(SignupActivity.class, 5000);
        host.runUntil(() -> signup.findViewById(R.id.btn_facebook_login).isShown(), 5000);
        assertTrue(texts(signup).toString(), signup.findViewById(R.id.btn_facebook_login).isShown());
        click(signup, R.id.btn_facebook_login);
        BaseActivity home = host.runUntil(BaseActivity.class, 20000);
        // Going offline on the home screen and staying so for TIME_ELAPSED_TO_RESTART_GAME makes
        // the app restart from sign-up. The restart must bring a new home instance, finish the old
        // one, and make exactly two session requests in the whole test.
        network(false);
        NoInternetMessageActivity offline = host.runUntil(NoInternetMessageActivity.class, 5000);
        host.run(NoInternetMessageActivity.TIME_ELAPSED_TO_RESTART_GAME);
        network(true);
        host.runUntil(SignupActivity.class, 5000);
        BaseActivity again = host.runUntil(BaseActivity.class, 20000);
        assertNotSame(home, again);
        assertTrue(offline.isFinishing() && home.isFinishing());
        assertEquals(2, server.requests.stream().filter(r -> r.startsWith("POST /api/authentication/sessions")).count());
    }

    @Test
    public void pushNotificationOpensSection() throws Exception {
        startServer(false);
        freshDevice();
        // The push carries a deep link whose url names the league section.
        Intent push = new Intent().putExtra("message", "Your league awaits").putExtra("deeplink", "{\"url\":\"league\",\"params\":\"\"}");
        // Running the service once posts the notification that is read back under id 1.
        Robolectric.buildService(GcmIntentService.class, push).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The intent saved in the notification's content intent is what a tap would start.
        Intent tapped = shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent();
        SignupActivity signup = (SignupActivity) host.start(tapped, null, -1);
        host.run(500);
        click(signup, R.id.btn_facebook_login);
        BaseActivity home = host.runUntil(BaseActivity.class, 20000);
        host.run(1000);
        Fragment shown = home.getFragmentManager().findFragmentById(R.id.fragment_container);
        // After login, the home screen must open on the league section the push named.
        assertEquals("LeagueTabStripFragment", shown.getClass().getSimpleName());
    }

    @Test
    public void clubFormWaitsForTheAvatarAndComesBackWhenItFails() throws Exception {
        SignupActivity signup = toClubForm();
        chooseThirdAvatar(signup);
        swipe(signup.findViewById(R.id.club_signup_profile_slider));
        // The server answers on another thread, so this polls on the real clock, up to 100 times
        // 50 ms apart, until the club exists.
        for (int i = 0; i < 100; i++) { // the club is created, its answer not yet taken in
            synchronized (server.world) {
                if (server.world.myTeam() != null) break;
            }
            Thread.sleep(50);
        }
        FlotableHintEditText name = signup.findViewById(R.id.txt_user_name);
        // While this block holds the world's lock the server cannot answer the avatar update, so
        // the form stays in its signing state for the 1500 ms run. Removing the user then makes
        // that update fail once the lock is released.
        synchronized (server.world) { // the avatar update is answered only after the pen has finished, and fails
            host.run(1500);
            assertFalse(name.getTextView().isEnabled()); // the form stays signed, so it cannot be signed twice
            server.world.t("users").remove(String.valueOf(World.ME));
        }
        // Dismissing the failure popup must bring back the club form with its fields enabled
        // again.
        host.runUntil(MessageActivity.class, 5000).onBackPressed();
        host.runUntil(SignupActivity.class, 3000);
        host.run(500);
        assertTrue(signup.getFragmentManager().findFragmentById(android.R.id.content) instanceof ClubSignupFragment);
        assertTrue(name.getTextView().isEnabled());
    }
}
