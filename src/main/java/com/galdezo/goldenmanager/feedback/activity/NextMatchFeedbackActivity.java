/*
 * Shows the screen that prepares the player's next match: the rival team's name, manager, avatar
 * and flag, a subtitle with competition and match day, an optional finances entry, and a
 * scoreboard with training ticks. onCreate inflates and binds the views, initData reads the intent
 * extras and starts the rival user request, and requestMyTrainings starts the trainings request.
 * Both answers come back through onEvent, routed by the request code each GenericTask was given.
 * Clicks on the rival profile and on finances swap in a loading view through showProgress, and
 * onResume swaps the content back through hideProgress.
 */
package com.galdezo.goldenmanager.feedback.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.activity.DetailActivity;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.lineup.model.Squad;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.model.response.trainings.MyTrainingsResponse;
import com.galdezo.goldenmanager.model.response.user.UserResponse;
import com.galdezo.goldenmanager.navigation.RivalReportNavigation;
import com.galdezo.goldenmanager.navigation.TrainingsNavigation;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.scoreboard.view.ScoreboardView;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.trainings.TrainingsManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.MenuRoundedImageView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Next match information.
 */
public class NextMatchFeedbackActivity extends RootActivity {

  @Bind(R.id.img_user_profile) MenuRoundedImageView imgUser;
  @Bind(R.id.img_flag) ImageView imgFlag;
  @Bind(R.id.img_fb) ImageView imgFacebook;
  @Bind(R.id.txt_team_name) CustomFontTextView txtTeam;
  @Bind(R.id.txt_manager_name) CustomFontTextView txtManager;
  @Bind(R.id.feedback_subtitle) CustomFontTextView txtSubtitle;
  @Bind(R.id.feedback_container_finances) RelativeLayout financesContainerView;
  @Bind(R.id.trainings_scoreboard) ScoreboardView lytScoreboardView;
  @Bind(R.id.lyt_container) View containerView;
  @Bind(R.id.loading) View loadingView;

  /**
   * Rival read from the arg.rival.team extra in initData and passed on by onRivalProfileClick.
   */
  private Team awayTeam = null;
  /**
   * True while loadingView replaces containerView; it guards showProgress and hideProgress so that
   * each acts only on a real change.
   */
  private boolean progressVisible;

  @SuppressWarnings("unused")
  @OnClick(R.id.feedback_close)
  public void onCloseClick() {
    MusicManager.playFX(R.raw.cancelar_y_cerrar);
    finish();
    // 0 gives no enter animation for the screen underneath, while this screen slides down.
    overridePendingTransition(0, R.anim.slide_down);
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.feedback_container_profile)
  public void onRivalProfileClick() {
    // Hides the content before leaving; onResume restores it when the user returns.
    showProgress();
    MusicManager.playFX(R.raw.selection_2);
    new RivalReportNavigation(awayTeam, "prepare_next_match").navigate(NextMatchFeedbackActivity.this);
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.trainings_feedback)
  public void onTrainingsClick() {
    MusicManager.playFX(R.raw.selection_2);
    // Unlike the profile and finances clicks, this does not show progress, so the content stays
    // visible.
    startActivity(BaseActivity.createIntent(NextMatchFeedbackActivity.this, new TrainingsNavigation()));
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.feedback_container_finances)
  public void onFinanceClick() {
    showProgress();
    MusicManager.playFX(R.raw.selection_2);
    startActivity(DetailActivity.getFinancesIntent(this));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_next_match_feedback);
    // Binding must follow setContentView, since views are looked up in the inflated layout, and
    // must come before initData, which writes to the bound views.
    ButterKnife.bind(this);
    initData();
    // Runs independently of the rival request started in initData; the two answers may arrive in
    // either order, and onEvent handles each one on its own.
    requestMyTrainings();
  }

  @Override public void onResume() {
    super.onResume();
    // On the first resume progressVisible is still false, so this does nothing; after a profile or
    // finances click it brings the content back.
    hideProgress();
  }

  private void initData() {
    Bundle extras = getIntent().getExtras();
    // Missing extras are treated as a launch error and stop the screen at once.
    if (extras == null) {
      throw new IllegalStateException(getString(R.string.activity_arguments_error));
    }

    awayTeam = extras.getParcelable("arg.rival.team");
    CompetitionsHelper.Type competitionType =
        (CompetitionsHelper.Type) extras.getSerializable("arg.competition.type");
    String matchDay = extras.getString("arg.match.day");

    String competition = "";
    // With no competition type, no tracking event is sent and the subtitle starts with an empty
    // competition name.
    if (competitionType != null) {
      AmazonTrackingUtils.getInstance()
          .sendOpenPrepareNextMatchEvent(getAmazonAnalyticsManager(), competitionType.getType());
      int competitionNameResource = competitionType.getCompetitionNameResource();
      competition = getString(competitionNameResource);
    }
    String subtitle = competition.concat(" - ").concat(matchDay);
    // "Liga" and "3" give "Liga - 3"; the joining '-' is at 5, so the dimmed span starts at 6 and
    // covers " 3". With no competition, " - 3" gives 2.
    int matchDayIndex = competition.length() + 2;

    // The SPANNABLE buffer type makes getText return a Spannable, which the cast below relies on.
    txtSubtitle.setText(subtitle, TextView.BufferType.SPANNABLE);
    Spannable match = (Spannable) txtSubtitle.getText();

    int matchDayTextColor = getResources().getColor(R.color.white_transparent_50);
    ForegroundColorSpan span = new ForegroundColorSpan(matchDayTextColor);
    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the dimmed colour from spreading to text inserted at either
    // edge of the match day.
    match.setSpan(span, matchDayIndex, subtitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    boolean playingHome = extras.getBoolean("arg.playing.home");
    boolean nextMatchIsOfficial = MatchesCalendarManager.isNextMatchOfficialCompetition();

    // Finances are offered only for a home match in an official competition; otherwise the
    // container keeps the visibility the layout gave it.
    if (playingHome && nextMatchIsOfficial) {
      financesContainerView.setVisibility(View.VISIBLE);
    }

    initAndRequestRivalInfo(awayTeam);
  }

  private void initAndRequestRivalInfo(Team rival) {
    txtTeam.setText(rival.getName());
    txtManager.setText(rival.getManagerNickname());

    long userId = rival.getUserId();
    boolean facebookFriend = PlayerUtils.isUserMyFriend(userId);

    // The Facebook badge shows only when PlayerUtils reports the rival's user as a friend.
    imgFacebook.setVisibility(facebookFriend ? View.VISIBLE : View.GONE);

    // The rival's user id is sent as a string; the numeric code is the request type that onEvent
    // matches to route the response to setRivalInfo.
    new GenericTask(this, null, String.valueOf(userId), 95107114).execute();
  }

  @Override public void onEvent(GenericEvent event) {
    int requestType = event.getRequestType();
    // Any error response is dropped whatever its request type, so the rival images or the
    // scoreboard simply stay unset.
    if (event.getType().equals("on_error")) {
      return;
    }

    switch (requestType) {
      case 95107114:
        UserResponse userResponse = (UserResponse) event.getResponseObject();
        User user = userResponse.getUser();
        setRivalInfo(user);
        break;

      case 1151060415:
        MyTrainingsResponse myTrainingsResponse = (MyTrainingsResponse) event.getResponseObject();
        // Parsing has to come first, because setTicksInScoreboard reads the lists that
        // TrainingsManager fills here.
        TrainingsManager.parseTrainings(myTrainingsResponse.getTrainings());
        initScoreboardViewAndData();
        break;
    }
  }

  private void setRivalInfo(User user) {
    String avatarUrl = user.getLargeAvatarUrl();
    String flagUrl = user.getCountryFlagUrl();
    // Picasso loads both images asynchronously and shows the placeholder until each download
    // finishes; fit with centerCrop scales each image to fill its view.
    Picasso.with(this).load(avatarUrl)
        .fit()
        .centerCrop()
        .placeholder(R.drawable.player_placeholder)
        .into(imgUser);
    Picasso.with(this).load(flagUrl)
        .fit()
        .centerCrop()
        .placeholder(R.drawable.zz_flag_placeholder)
        .into(imgFlag);
  }

  private void requestMyTrainings() {
    new GenericTask(this, null, null, 1151060415).execute();
  }

  private void initScoreboardViewAndData() {
    final Team myTeam = BaseApplication.getInstance().getGoldenSession().getMyTeam();
    final String level = myTeam.getLevel();
    final ArrayList<TeamPlayerBundle> starterTeamPlayerBundleArrayList =
        BaseApplication.getInstance().getStarterTeamPlayerBundleArrayList();
    final Squad squad = BaseApplication.getInstance().getGoldenSession().getSquad();
    final ArrayList<Long> lineup = squad.getLineup();
    final ArrayList<Long> starterTeamPlayerIds = squad.getStarterTeamPlayerIds();
    final GlobalHelper.LevelSettings levelSettings =
        BaseApplication.getInstance().getGoldenSession().getLevelSettings();

    // The level settings are handed to the scoreboard before it recalculates from the team level,
    // starter bundles, lineup and starter ids, all read from the shared application session.
    lytScoreboardView.setLevelSettings(levelSettings);
    lytScoreboardView.recalculateScoreboard(level, starterTeamPlayerBundleArrayList, lineup, starterTeamPlayerIds);
    setTicksInScoreboard();
  }

  /**
   * Shows the number of attack, pass and defense trainings done as ticks.
   */
  private void setTicksInScoreboard() {
    lytScoreboardView.showTicks();

    // Tick counts are the sizes of the lists parsed from the latest trainings response; for
    // example, two attack trainings give two attack ticks.
    int NUM_ATTACK_TICKS = TrainingsManager.myTrainingsAttack.size();
    int NUM_DEFENSE_TICKS = TrainingsManager.myTrainingsDefense.size();
    int NUM_PASS_TICKS = TrainingsManager.myTrainingsPassing.size();

    lytScoreboardView.getAttackTrainingView().setTicksNumber(NUM_ATTACK_TICKS);
    lytScoreboardView.getPassTrainingView().setTicksNumber(NUM_PASS_TICKS);
    lytScoreboardView.getDefenseTrainingView().setTicksNumber(NUM_DEFENSE_TICKS);
  }

  private void showProgress() {
    if (!progressVisible) {
      containerView.setVisibility(View.GONE);
      loadingView.setVisibility(View.VISIBLE);
      progressVisible = true;
    }
  }

  private void hideProgress() {
    if (progressVisible) {
      containerView.setVisibility(View.VISIBLE);
      loadingView.setVisibility(View.GONE);
      progressVisible = false;
    }
  }
}
