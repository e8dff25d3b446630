/*
 * Shows a pre-match screen with the rival team, a subtitle of competition and match day, and a
 * scoreboard with training ticks. onCreate calls ButterKnife.a, reads the intent extras to fill
 * the subtitle, rival details and finances visibility, and starts task 140. Results arrive in
 * onEvent: task 140 stores trainings and draws the scoreboard, and task 95107114, started with the
 * rival's user id, loads that user's avatar and flag. The profile, trainings and finances clicks
 * show the loading view and then navigate; onResume hides it again when the screen comes back.
 */
package com.galdezo.goldenmanager.activity.feedback;

import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.pojos.lineup.Squad;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.model.response.trainings.MyTrainingsResponse;
import com.galdezo.goldenmanager.model.response.user.UserResponse;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.trainings.TrainingsManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.MenuRoundedImageView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.ScoreboardView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NextMatchFeedbackActivity extends RootActivity {

    /**
     * Read from the "arg.rival.team" parcelable and passed on to Navigator.openTeamProfile.
     */
    private Team rivalTeam = null;

    ScoreboardView lytScoreboardView;
    MenuRoundedImageView imgUser;
    ImageView imgFlag;
    ImageView imgFacebook;
    CustomFontTextView txtTeam;
    CustomFontTextView txtManager;
    CustomFontTextView txtSubtitle;

    RelativeLayout financesContainerView;

    View containerView;
    View loadingView;

    /**
     * True while loadingView stands in for containerView. It starts false, so the hideLoading in
     * the first onResume does nothing.
     */
    private boolean loadingShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_match_feedback);
        ButterKnife.a(this);
        // readArguments writes to txtSubtitle and financesContainerView, so it must follow
        // ButterKnife.a. It throws IllegalStateException when the intent carries no extras.
        readArguments();
        requestTrainings();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the content after the user returns from a screen that one of the click handlers
        // opened.
        hideLoading();
    }

    public void onCloseClick() {
        MusicManager.playSound(R.raw.cancelar_y_cerrar);
        finish();
        overridePendingTransition(0, R.anim.slide_down);
    }

    public void onRivalProfileClick() {
        // Swaps in the loading view before navigating, so the content is hidden while the next
        // screen opens.
        showLoading();
        MusicManager.playSound(R.raw.selection_2);
        Navigator.openTeamProfile(this, rivalTeam);
    }

    public void onTrainingsClick() {
        showLoading();
        MusicManager.playSound(R.raw.selection_2);
        Navigator.openDetail(this, GlobalHelper.DetailType.TRAININGS);
    }

    public void onFinanceClick() {
        showLoading();
        MusicManager.playSound(R.raw.selection_2);
        Navigator.openDetail(this, GlobalHelper.DetailType.FINANCES);
    }

    private void readArguments() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            throw new IllegalStateException(getString(R.string.activity_arguments_error));
        }
        else {
            // A missing competition type or match day comes back as null, and String.concat then
            // throws NullPointerException.
            rivalTeam = (Team) bundle.getParcelable("arg.rival.team");
            String competitionType = bundle.getString("arg.competition.type");
            String matchDayName = bundle.getString("arg.match.day");

            final String matchDayText = competitionType.concat(" - ").concat(matchDayName);

            // This takes the hyphen of the joining " - ". In "League - Day 5" it sits at 7, so
            // 8..14 (" Day 5") is dimmed. Hyphens inside the competition type are not counted.
            int lastSeparator = competitionType.length() + 1;

            txtSubtitle.setText(matchDayText, TextView.BufferType.SPANNABLE);

            // setText with BufferType.SPANNABLE makes getText return a Spannable, so the span can
            // be added in place afterwards.
            Spannable spanned = (Spannable) txtSubtitle.getText();
            int color = getResources().getColor(R.color.white_transparent_50);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the dimmed
            // range.
            spanned.setSpan(new ForegroundColorSpan(color), lastSeparator + 1, matchDayText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // getBoolean returns false when the key is absent, so the finances container is shown
            // only on an explicit true.
            if (bundle.getBoolean("arg.playing.home")) {
                financesContainerView.setVisibility(View.VISIBLE);
            }

            showRivalTeam(rivalTeam);
            startNextMatchAnimation();
        }
    }

    private void startNextMatchAnimation() {
        // Waits config_longAnimTime milliseconds before running. The null check skips the work if
        // the field has been cleared by then. It makes the scoreboard zoomable only long enough to
        // unzoom and click the pass training view, then locks zoom and turns on next-match mode.
        lytScoreboardView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lytScoreboardView != null) {
                    lytScoreboardView.setZoomable(true);
                    lytScoreboardView.getPassTrainingView().setZoomed(false);
                    lytScoreboardView.getPassTrainingView().performClick();
                    lytScoreboardView.setZoomable(false);
                    lytScoreboardView.setNextMatchMode(true);
                }
            }
        }, getResources().getInteger(android.R.integer.config_longAnimTime));
    }

    private void showRivalTeam(Team rivalTeam) {
        txtTeam.setText(rivalTeam.getName());
        txtManager.setText(rivalTeam.getManagerNickname());

        long rivalUserId = rivalTeam.getUserId();

        boolean hasFacebook = PlayerUtils.isFacebookUser(this, rivalUserId);
        imgFacebook.setVisibility(hasFacebook ? View.VISIBLE : View.GONE);

        // The rival's user id goes to task 95107114 as a string, and onEvent picks up the result
        // by that task id.
        new GenericTask(this, null, String.valueOf(rivalUserId), 95107114).start();
    }

    @Override
    public void onEvent(GenericEvent event) {
        // Every status other than "on_error" is dispatched by task id, and unknown ids fall
        // through to default. Each response is cast to the type expected for its id.
        final int eventId = event.getTaskId();

        // Error events are ignored
        if (!event.getStatus().equals("on_error")) {
            switch (eventId) {
                case 95107114:
                    loadUserImages(((UserResponse) event.getResponse()).getUser());
                    break;
                case 140:
                    MyTrainingsResponse trainingsResponse = (MyTrainingsResponse) event.getResponse();
                    // Trainings are stored before showScoreboard, because updateTrainingTicks
                    // reads the TrainingsManager lists.
                    TrainingsManager.setTrainings(trainingsResponse.getTrainings());
                    showScoreboard();
                    break;
                default:
                    break;
            }
        }
    }

    private void loadUserImages(User user) {
        String avatarUrl = user.getLargeAvatarUrl();
        String flagUrl = user.getCountryFlagUrl();

        Picasso.with(this).load(avatarUrl).a().c().a(R.drawable.player_placeholder).into(imgUser);
        Picasso.with(this).load(flagUrl).a().c().a(R.drawable.flag_placeholder).into(imgFlag);
    }

    private void requestTrainings() {
        // Task 140 takes no id argument. Its result reaches showScoreboard through onEvent.
        new GenericTask(this, null, null, 140).start();
    }

    private void showScoreboard() {
        // Level settings are applied before updateScoreboard. squad.getLineup() is passed in the
        // bench position and getStarterTeamPlayerIds() in the starter ids position.
        String level = BaseApplication.getInstance().getSession().getMyTeam().getLevel();
        ArrayList<TeamPlayerBundle> players = BaseApplication.getInstance().getTeamPlayerBundles();
        Squad squad = BaseApplication.getInstance().getSession().getSquad();
        ArrayList<Long> bench = squad.getLineup();
        ArrayList<Long> squadPlayerIds = squad.getStarterTeamPlayerIds();
        GlobalHelper.LevelSettings levelSettings = BaseApplication.getInstance().getSession().getLevelSettings();
        lytScoreboardView.setLevelSettings(levelSettings);
        lytScoreboardView.updateScoreboard(level, players, bench, squadPlayerIds);
        updateTrainingTicks();
    }

    private void updateTrainingTicks() {
        // Resets first so the tick counts come only from the current list sizes. For example, two
        // attack trainings give the attack view 2 ticks.
        lytScoreboardView.resetTrainingViews();
        lytScoreboardView.getAttackTrainingView().setTicksNumber(TrainingsManager.attackTrainings.size());
        lytScoreboardView.getPassTrainingView().setTicksNumber(TrainingsManager.passTrainings.size());
        lytScoreboardView.getDefenseTrainingView().setTicksNumber(TrainingsManager.defenseTrainings.size());
    }

    private void showLoading() {
        // The flag guard makes repeated calls, for example from quick successive clicks, swap
        // visibility only once.
        if (!loadingShown) {
            containerView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            loadingShown = true;
        }
    }

    private void hideLoading() {
        if (loadingShown) {
            containerView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            loadingShown = false;
        }
    }
}
