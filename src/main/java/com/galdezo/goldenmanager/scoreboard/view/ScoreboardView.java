/*
 * Shows four training gauges (attack, pass, defense, stamina) inside a foreground layout and
 * decides what a tap on them does. The constructor inflates the layout, binds the gauges, sets
 * each one's progress type and subscribes a throttled click stream to each. Callers set
 * levelSettings and the mode flags, then call recalculateScoreboard or prepareReducedScoreBoard;
 * the computed ScoreBoardData is kept in a field and refreshViews animates every gauge from it.
 * Taps go to onScoreboardClick, which uses the zoomable, feedback and next-match flags to zoom one
 * gauge, notify a listener or open another screen.
 */
package com.galdezo.goldenmanager.scoreboard.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.view.ViewClickEvent;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.DetailActivity;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.bundle.ScoreBoardData;
import com.galdezo.goldenmanager.model.bundle.ScoreboardBundle;
import com.galdezo.goldenmanager.scoreboard.ScoreboardManager;
import com.galdezo.goldenmanager.scoreboard.ScoreboardViewModel;
import com.galdezo.goldenmanager.trainings.TrainingsManager;
import com.galdezo.goldenmanager.trainings.fragment.ScoreboardTrainingView;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.golden.ScoreboardUtils;
import com.cesards.android.foregroundviews.ForegroundLinearLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScoreboardView extends ForegroundLinearLayout {

    @Bind(R.id.attack_training_view)
    ScoreboardTrainingView attackTrainingView;

    @Bind(R.id.pass_training_view)
    ScoreboardTrainingView passTrainingView;

    @Bind(R.id.defense_training_view)
    ScoreboardTrainingView defenseTrainingView;

    @Bind(R.id.stamina_training_view)
    ScoreboardTrainingView staminaTrainingView;

    /**
     * When true, a tap enlarges the tapped gauge and reports the selection; when false the zoom
     * branch of onScoreboardClick is skipped.
     */
    private boolean zoomable = false;
    private boolean feedbackMode = false;
    /**
     * When true, every tap handled by onScoreboardClick also starts the trainings detail screen.
     */
    private boolean nextMatchMode = false;
    /**
     * When true, refreshViews animates fixed values and fixed score images rather than values
     * taken from the calculated data, and hides no labels behind abbreviations.
     */
    private boolean fakeMode = false;
    private OnSelectionChange onSelectionChange;
    /**
     * Must be set before refreshViews runs, since it reads trainingSlots from this field without a
     * null check.
     */
    private GlobalHelper.LevelSettings levelSettings;
    /**
     * Latest result of calculateScoreBoard; refreshViews and recalculateScoreBoardAfterTraining
     * both read it, so one of the calculate paths must run first.
     */
    private ScoreBoardData scoreBoardData;
    private OnFeedbackClickListener onFeedbackClickListener;
    ScoreboardViewModel scoreboardViewModel;

    public ScoreboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view itself; ButterKnife.bind has to follow it, and initData and the
        // listener setup have to follow bind, because both dereference the bound gauges.
        inflate(getContext(), R.layout.scoreboard_view, this);

        ButterKnife.bind(this);
        initData();
        setupScoreboardListener();
    }

    private void setupScoreboardListener() {
        // throttleFirst lets the first click through and drops further clicks for two seconds, so
        // a quick double tap triggers only one zoom or navigation.
        RxView.clickEvents(attackTrainingView).throttleFirst(2, TimeUnit.SECONDS).subscribe(click -> {
            // click.view() is the gauge the stream was created on, so the cast always holds.
            ScoreboardTrainingView attackView = (ScoreboardTrainingView) click.view();
            onScoreboardClick(attackView);
        });

        RxView.clickEvents(passTrainingView).throttleFirst(2, TimeUnit.SECONDS).subscribe(click -> {
            ScoreboardTrainingView attackView = (ScoreboardTrainingView) click.view();
            onScoreboardClick(attackView);
        });

        RxView.clickEvents(defenseTrainingView).throttleFirst(2, TimeUnit.SECONDS).subscribe(click -> {
            ScoreboardTrainingView attackView = (ScoreboardTrainingView) click.view();
            onScoreboardClick(attackView);
        });

        RxView.clickEvents(staminaTrainingView).throttleFirst(2, TimeUnit.SECONDS).subscribe(click -> {
            ScoreboardTrainingView attackView = (ScoreboardTrainingView) click.view();
            onScoreboardClick(attackView);
        });
    }

    public void setFeedbackMode(boolean feedbackMode) {
        this.feedbackMode = feedbackMode;
    }

    /**
     * Gauges stop taking clicks and the whole scoreboard listens instead; feedbackMode is read
     * when the tap arrives, not when this is called, so it can be set later.
     */
    public void disableInnerClicks() {
        attackTrainingView.setClickable(false);
        defenseTrainingView.setClickable(false);
        staminaTrainingView.setClickable(false);
        passTrainingView.setClickable(false);
        RxView.clickEvents(this).throttleFirst(2, TimeUnit.SECONDS).subscribe(click -> {
            if (feedbackMode) {
                MusicManager.playFX(R.raw.selection_2);
                navigateToFeedback();
            }
        });
    }

    public void setNextMatchMode(boolean nextMatchMode) {
        this.nextMatchMode = nextMatchMode;
    }

    public void setOnFeedbackClickListener(OnFeedbackClickListener onFeedbackClickListener) {
        this.onFeedbackClickListener = onFeedbackClickListener;
    }

    /**
     * Stored here for refreshViews and also pushed into each gauge, which applies it on its own.
     */
    public void setFakeMode(boolean fakeMode) {
        this.fakeMode = fakeMode;
        attackTrainingView.setFakeTraining(fakeMode);
        passTrainingView.setFakeTraining(fakeMode);
        defenseTrainingView.setFakeTraining(fakeMode);
        staminaTrainingView.setFakeTraining(fakeMode);
    }

    private void initData() {
        // prepareReducedScoreBoard depends on this view model existing.
        scoreboardViewModel = new ScoreboardViewModel();
        attackTrainingView.setVisibility(VISIBLE);
        staminaTrainingView.setVisibility(VISIBLE);
        passTrainingView.setVisibility(VISIBLE);
        defenseTrainingView.setVisibility(VISIBLE);
        attackTrainingView.setCircularProgressType(GlobalHelper.CircularProgressType.ATTACK);
        staminaTrainingView.setCircularProgressType(GlobalHelper.CircularProgressType.STAMINA);
        passTrainingView.setCircularProgressType(GlobalHelper.CircularProgressType.PASS);
        defenseTrainingView.setCircularProgressType(GlobalHelper.CircularProgressType.DEFENSE);
    }

    public void setSmallFont() {
        // getDimension returns the resource size already converted to pixels.
        float tSize = getResources().getDimension(R.dimen.text_small);
        setFont(tSize);
    }

    public void setXLargeFont() {
        float tSize = getResources().getDimension(R.dimen.text_x_large);
        setFont(tSize);
    }

    private void setFont(float tSize) {
        attackTrainingView.setSlotsTextSize(tSize);
        defenseTrainingView.setSlotsTextSize(tSize);
        passTrainingView.setSlotsTextSize(tSize);
        staminaTrainingView.setSlotsTextSize(tSize);
    }

    /**
     * Computes and stores the data, then redraws all gauges from it; the returned object is the
     * same one now held in the field.
     */
    public ScoreBoardData recalculateScoreboard(String level, ArrayList<TeamPlayerBundle> playerList, ArrayList<Long> guidList, ArrayList<Long> starterTeamPlayerIds) {
        ScoreBoardData scoreBoardData = calculateScoreBoard(level, playerList, guidList, starterTeamPlayerIds);
        refreshViews();
        return scoreBoardData;
    }

    private ScoreBoardData calculateScoreBoard(String level, ArrayList<TeamPlayerBundle> playerList, ArrayList<Long> guidList, ArrayList<Long> starterTeamPlayerIds) {
        scoreBoardData = ScoreboardManager.calculateTrainingsLevels(level, playerList, guidList, starterTeamPlayerIds);
        return scoreBoardData;
    }

    /**
     * Unlike recalculateScoreboard this skips refreshViews: max values, score images and
     * abbreviations stay as they are and only the four gauges animate to new targets.
     */
    public void recalculateScoreBoardAfterTraining(String level, ArrayList<TeamPlayerBundle> playerList, ArrayList<Long> guidList, ArrayList<Long> starterTeamPlayerIds) {
        calculateScoreBoard(level, playerList, guidList, starterTeamPlayerIds);

        int attackTarget = scoreBoardData.getAttackPositionIssue().getPlayerSumPoints();
        ScoreboardUtils.animateToLevel(getContext(), attackTrainingView, attackTarget, TrainingsManager.attackSlots);
        // Stamina is the odd one out: its target is the training level and its last argument is
        // the player sum points, whereas the other three use sum points as the target and a slot
        // count from TrainingsManager.
        int staminaTarget = scoreBoardData.getStaminaPositionIssue().getTrainingLevel();
        ScoreboardUtils.animateToLevel(getContext(), staminaTrainingView, staminaTarget, scoreBoardData.getStaminaPositionIssue().getPlayerSumPoints());
        int passTarget = scoreBoardData.getPassingPositionIssue().getPlayerSumPoints();
        ScoreboardUtils.animateToLevel(getContext(), passTrainingView, passTarget, TrainingsManager.passSlots);
        int defenseTarget = scoreBoardData.getDefensePositionIssue().getPlayerSumPoints();
        ScoreboardUtils.animateToLevel(getContext(), defenseTrainingView, defenseTarget, TrainingsManager.defenseSlots);
    }

    private void refreshViews() {
        // The three skill gauges are capped at the level's slot count; stamina gets no level
        // settings and a fixed cap of 100.
        attackTrainingView.setLevelSettings(levelSettings);
        attackTrainingView.setMaxValue(levelSettings.trainingSlots);

        passTrainingView.setLevelSettings(levelSettings);
        passTrainingView.setMaxValue(levelSettings.trainingSlots);

        defenseTrainingView.setLevelSettings(levelSettings);
        defenseTrainingView.setMaxValue(levelSettings.trainingSlots);

        staminaTrainingView.setMaxValue(100);

        // Fake branch: attack and defense get 0 as the last argument, stamina goes to 100 of 100,
        // and pass gets a quarter of the slot count rounded up, e.g. 10 slots gives 10 / 4f = 2.5,
        // ceil 3, while 8 slots gives exactly 2.
        if (fakeMode) {
            int attack = scoreBoardData.getAttackPositionIssue().getPlayerSumPoints();
            ScoreboardUtils.animateToLevel(getContext(), attackTrainingView, attack, 0);
            // Taken from the data's level type, not from the levelSettings field used for the max
            // values above.
            int level = scoreBoardData.getLevelType().trainingSlots;
            ScoreboardUtils.animateToLevel(getContext(), staminaTrainingView, 100, 100);
            int passing = scoreBoardData.getPassingPositionIssue().getPlayerSumPoints();
            ScoreboardUtils.animateToLevel(getContext(), passTrainingView, passing, (int) Math.ceil((level / 4f)));
            int defense = scoreBoardData.getDefensePositionIssue().getPlayerSumPoints();
            ScoreboardUtils.animateToLevel(getContext(), defenseTrainingView, defense, 0);

            // Score images are only set for attack, pass and defense, each with its own element
            // index 0, 1 or 2; stamina never gets one in either branch.
            ScoreboardUtils.updateScoreImageForElement(getContext(), attackTrainingView, 0, 5);
            ScoreboardUtils.updateScoreImageForElement(getContext(), passTrainingView, 1, 6);
            ScoreboardUtils.updateScoreImageForElement(getContext(), defenseTrainingView, 2, 6);
        } else {
            int attack = scoreBoardData.getAttackPositionIssue().getPlayerSumPoints();
            ScoreboardUtils.animateToLevel(getContext(), attackTrainingView, attack, TrainingsManager.attackSlots);
            int stamina = scoreBoardData.getStaminaPositionIssue().getTrainingLevel();
            ScoreboardUtils.animateToLevel(getContext(), staminaTrainingView, stamina, scoreBoardData.getStaminaPositionIssue().getPlayerSumPoints());
            int passing = scoreBoardData.getPassingPositionIssue().getPlayerSumPoints();
            ScoreboardUtils.animateToLevel(getContext(), passTrainingView, passing, TrainingsManager.passSlots);
            int defense = scoreBoardData.getDefensePositionIssue().getPlayerSumPoints();
            ScoreboardUtils.animateToLevel(getContext(), defenseTrainingView, defense, TrainingsManager.defenseSlots);
            // Each image is picked by ScoreboardUtils from the matching position issue, so it
            // follows the calculated data.
            int attackImage = ScoreboardUtils.getImageForScoreBoard(scoreBoardData.getAttackPositionIssue());
            int passImage = ScoreboardUtils.getImageForScoreBoard(scoreBoardData.getPassingPositionIssue());
            int defImage = ScoreboardUtils.getImageForScoreBoard(scoreBoardData.getDefensePositionIssue());
            ScoreboardUtils.updateScoreImageForElement(getContext(), attackTrainingView, 0, attackImage);
            ScoreboardUtils.updateScoreImageForElement(getContext(), passTrainingView, 1, passImage);
            ScoreboardUtils.updateScoreImageForElement(getContext(), defenseTrainingView, 2, defImage);
        }

        // True only when attack, pass and defense all report the initial scoreboard; stamina is
        // not checked, and the ternaries just yield the boolean itself.
        boolean isInitialScoreboard = attackTrainingView.isOnInitialScoreboard() && passTrainingView.isOnInitialScoreboard() ?
                true : false;
        isInitialScoreboard = isInitialScoreboard && defenseTrainingView.isOnInitialScoreboard() ? true : false;
        // Abbreviated labels are applied to all four gauges, stamina included, and never in fake
        // mode.
        if (!isInitialScoreboard && !fakeMode) {
            attackTrainingView.setAbbrText();
            defenseTrainingView.setAbbrText();
            passTrainingView.setAbbrText();
            staminaTrainingView.setAbbrText();
        }
    }

    /**
     * The zoom, feedback and next-match checks are independent, so with several flags set one tap
     * can zoom a gauge, open feedback and start the detail screen. In zoom mode, a tap on an
     * unzoomed gauge moves the zoom to it and reports the selection, while a tap on the already
     * zoomed gauge goes to the feedback listener instead.
     */
    public void onScoreboardClick(ScoreboardTrainingView viewClicked) {
        if (isZoomable()) {
            if (!viewClicked.isZoomed()) {
                // Only the first zoomed gauge found in the order attack, defense, pass, stamina is
                // shrunk; since every zoom-in from here follows this step, at most one gauge is
                // zoomed through this path.
                if (attackTrainingView.isZoomed()) {
                    zoomOut(attackTrainingView);
                    // zoomOut leaves the flag set, so it is cleared here, after the animation
                    // starts.
                    attackTrainingView.setZoomed(false);
                } else if (defenseTrainingView.isZoomed()) {
                    zoomOut(defenseTrainingView);
                    defenseTrainingView.setZoomed(false);
                } else if (passTrainingView.isZoomed()) {
                    zoomOut(passTrainingView);
                    passTrainingView.setZoomed(false);
                } else if (staminaTrainingView.isZoomed()) {
                    zoomOut(staminaTrainingView);
                    staminaTrainingView.setZoomed(false);
                }
                MusicManager.playFX(R.raw.selection_2);
                zoomInView(viewClicked);
                if (onSelectionChange != null) {
                    onSelectionChange.onTypeSelected(viewClicked.getTrainingTypeEnum(), viewClicked.getCircularProgressType());
                }

            } else {
                if (onFeedbackClickListener != null) {
                    onFeedbackClickListener.onScoreboardClick(viewClicked.getTrainingTypeEnum());
                }
            }
        }

        if (feedbackMode) {
            MusicManager.playFX(R.raw.selection_2);
            navigateToFeedback();
        }

        if (nextMatchMode) {
            // The context must be an Activity; any other context makes this cast throw.
            Activity baseActivity = (Activity) getContext();
            baseActivity.startActivity(DetailActivity.getTrainingsIntent(baseActivity));
        }
    }

    private void navigateToFeedback() {
        // Same Activity requirement as the next-match path.
        Activity baseActivity = (Activity) getContext();
        Navigator.navigateToScoreboardFeedback(baseActivity);
    }

    private void zoomInView(ScoreboardTrainingView view) {
        if (!view.isZoomed()) {
            // Scales from normal size to 1.3 times; the zoomed check makes a repeat call do
            // nothing.
            AnimationUtils.zoomView(view, 1.0f, 1.3f);
            view.setZoomed(true);

        }
    }

    public void setLevelSettings(GlobalHelper.LevelSettings levelSettings) {
        this.levelSettings = levelSettings;
    }

    public void showTicks() {
        // Stamina is left out and shows no ticks.
        attackTrainingView.showTicks();
        defenseTrainingView.showTicks();
        passTrainingView.showTicks();
    }

    public ScoreboardTrainingView getStaminaTrainingView() {
        return staminaTrainingView;
    }

    public ScoreboardTrainingView getAttackTrainingView() {
        return attackTrainingView;
    }

    public ScoreboardTrainingView getPassTrainingView() {
        return passTrainingView;
    }

    public ScoreboardTrainingView getDefenseTrainingView() {
        return defenseTrainingView;
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    public void setOnSelectionChange(OnSelectionChange onSelectionChange) {
        this.onSelectionChange = onSelectionChange;
    }

    private void zoomOut(ScoreboardTrainingView view) {
        if (view.isZoomed()) {
            // Runs the reverse of the zoom-in scale but does not clear the zoomed flag; callers
            // must do that themselves.
            AnimationUtils.zoomView(view, 1.3f, 1.0f);
        }
    }

    public void prepareReducedScoreBoard() {
        // The bundle is built on the computation scheduler and delivered on the main thread, as
        // setDataForReducedScoreboard changes views; the error handler is empty, so a failure
        // leaves the scoreboard as it was.
        scoreboardViewModel.getDataForReducedScoreboard()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bundle -> setDataForReducedScoreboard(bundle), err -> {
                });
    }

    final void setDataForReducedScoreboard(ScoreboardBundle bundle) {
        // Level settings have to be set before recalculateScoreboard, since its refreshViews reads
        // them; the bundle's lineup is passed as the guid list.
        setSmallFont();
        setLevelSettings(bundle.getLevelSettings());
        recalculateScoreboard(bundle.getLevel(), bundle.getStarterTeamPlayerBundleArrayList(), bundle.getLineup(), bundle.getStarterTeamPlayerIds());
    }

    public interface OnSelectionChange {
        /**
         * Receives both the training type and the progress type of the gauge that just got zoomed
         * in.
         */
        void onTypeSelected(GlobalHelper.TrainingTypeEnum trainingTypeEnum, GlobalHelper.CircularProgressType selected);
    }

    public interface OnFeedbackClickListener {
        /**
         * Receives the training type when the already zoomed gauge is tapped again.
         */
        void onScoreboardClick(GlobalHelper.TrainingTypeEnum type);
    }
}
