/*
 * Shows the player's own scoreboard in fake mode on a feedback screen that the user can dismiss.
 * onCreate inflates and binds the layout, then fills the scoreboard from the application's shared
 * session: the team level, the starter bundles, the squad's lineup and starter ids, and the level
 * settings. When there is no team or no level, the scoreboard is left unfilled and a non-fatal
 * report goes to Crashlytics instead.
 */
package com.galdezo.goldenmanager.feedback.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.lineup.model.Squad;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.scoreboard.view.ScoreboardView;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.MusicManager;

import java.util.ArrayList;

public class ScoreboardFeedbackActivity extends RootActivity {

    @Bind(R.id.lyt_scoreboard)
    ScoreboardView scoreboardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoreboard_feedback);
        ButterKnife.bind(this);
        initFakeScoreboard();
    }


    /**
     * Initialize the scoreboard
     */
    private void initFakeScoreboard() {
        BaseApplication baseApplication = BaseApplication.getInstance();
        GoldenSession golden = baseApplication.getGoldenSession();

        Team team = golden.getMyTeam();
        // An empty level string counts as missing, so recalculateScoreboard only ever receives a
        // non-empty level.
        if (team != null && !TextUtils.isEmpty(team.getLevel())) {
            String level = golden.getMyTeam().getLevel();
            ArrayList<TeamPlayerBundle> starters = baseApplication.getStarterTeamPlayerBundleArrayList();
            Squad squad = golden.getSquad();
            ArrayList<Long> lineup = squad.getLineup();
            ArrayList<Long> suplentes = squad.getStarterTeamPlayerIds();
            GlobalHelper.LevelSettings levelSettings = golden.getLevelSettings();

            // Fake mode and the level settings are both applied before recalculateScoreboard is
            // handed the squad data.
            scoreboardView.setFakeMode(true);
            scoreboardView.setLevelSettings(levelSettings);
            scoreboardView.recalculateScoreboard(level, starters, lineup, suplentes);
        } else {
            // The report joins the session's string form with the activity and fragment stack
            // logs, which shows how the screen was reached. It is logged rather than thrown, so
            // the screen stays open and can still be closed.
            String extraInfo = "Scoreboard feedback withouth team" +
                    golden + "\n\nActivity stack: " + GMUtils.getActivityStackLog() +
                    "\n\nFragment stack: " + GMUtils.getFragmentInStackLog(getFragmentManager());
            Crashlytics.logException(new IllegalStateException(extraInfo));
        }
    }


    @OnClick(R.id.feedback_close)
    public void onCloseFeedback() {
        MusicManager.playFX(R.raw.cancelar_y_cerrar);
        // A 0 enter animation shows the screen underneath without animating, while this one leaves
        // with slide_down.
        finish();
        overridePendingTransition(0, R.anim.slide_down);
    }
}
