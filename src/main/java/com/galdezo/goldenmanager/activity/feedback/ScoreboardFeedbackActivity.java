/*
 * Shows the session team's current squad on a scoreboard view in fake mode. onCreate inflates the
 * layout, binds scoreboardView and fills it from the application session and the shared team
 * player bundles. closeScreen, reached from the close control, plays a sound, finishes the
 * activity and slides the screen down.
 */
package com.galdezo.goldenmanager.activity.feedback;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.lineup.Squad;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.generic.ScoreboardView;

import java.util.ArrayList;

/**
 * Activity to show the current squad's scoreboard in fake mode
 */
public class ScoreboardFeedbackActivity extends RootActivity {

  ScoreboardView scoreboardView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_scoreboard_feedback);
    ButterKnife.a(this);
    populateScoreboard();
  }

  /**
   * Nothing is read from the intent; the session must already hold the team, the squad and the
   * level settings, and the application must hold the player bundles.
   */
  private void populateScoreboard() {

    BaseApplication baseApplication = BaseApplication.getInstance();
    GoldenSession session = baseApplication.getSession();
    String level = session.getMyTeam().getLevel();
    ArrayList<TeamPlayerBundle> teamPlayerBundles = baseApplication.getTeamPlayerBundles();
    Squad squad = session.getSquad();
    ArrayList<Long> lineup = squad.getLineup();
    ArrayList<Long> starterTeamPlayerIds = squad.getStarterTeamPlayerIds();
    GlobalHelper.LevelSettings levelSettings = session.getLevelSettings();
    // Fake mode and level settings are applied before updateScoreboard, so the data arrives at a
    // view that is already configured.
    scoreboardView.setFakeMode(true);
    scoreboardView.setLevelSettings(levelSettings);
    scoreboardView.updateScoreboard(level, teamPlayerBundles, lineup, starterTeamPlayerIds);
  }

  public void closeScreen() {
    MusicManager.playSound(R.raw.cancelar_y_cerrar);
    finish();
    overridePendingTransition(0, R.anim.slide_down);
  }
}
