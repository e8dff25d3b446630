/*
 * Base for lineup screens: handles drops and taps on field players, toggles an activity-wide edit
 * mode, and refreshes a scoreboard header. Subclasses supply every view through abstract getters;
 * the field manager and background view are cached when the view is created. A drop vibrates, sets
 * edit mode from hasChanges, then asks the subclass to recompute the scoreboard, which
 * updateScoreBoardView turns into labels, issue images and a header colour. The navigating flag
 * blocks repeated taps until the fragment resumes.
 */
package com.galdezo.goldenmanager.fragment.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.activity.DetailActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.lineup.view.FieldManagerView;
import com.galdezo.goldenmanager.lineup.view.FieldPlayerView;
import com.galdezo.goldenmanager.lineup.view.LineupView;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.model.bundle.ScoreBoardData;
import com.galdezo.goldenmanager.model.pojos.trainings.TrainingLevel;
import com.galdezo.goldenmanager.scoreboard.ScoreboardManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.util.golden.ScoreboardUtils;

import java.util.ArrayList;

public abstract class LineupBaseFragment extends BaseFragment implements FieldManagerView.OnInteractionListener,
        LineupView.OnInteractionListener {

    /**
     * Set in onFragmentViewCreated and null before then, so the edit-mode and reset methods need
     * the view to exist.
     */
    private FieldManagerView fieldManagerView;
    private View lytBackground;
    /**
     * True from an accepted tap until onFragmentResume, or until a tap that only closed the
     * drawers.
     */
    protected boolean navigating;

    @Override
    public void onFragmentViewCreated(final View view, final Bundle savedInstanceState) {
        // The getters are read before the superclass callback runs, so both fields are set by the
        // time it returns.
        fieldManagerView = getFieldManagerView();
        lytBackground = getBackgroundLayout();
        super.onFragmentViewCreated(view, savedInstanceState);
    }

    @Override
    public void onFragmentDestroyView() {
        // Leaving the screen always drops edit mode and restores the action bar title.
        super.onFragmentDestroyView();
        desactivateEditMode();
    }

    /**
     * Acts only on entering edit mode; a call while already editing changes nothing. The right
     * drawer is closed and then locked so it stays shut while editing.
     */
    public void activateEditMode() {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null && !baseActivity.isInEditMode()) {
            baseActivity.activateEditMode(true);
            lytBackground.setBackgroundResource(R.drawable.grass_d);
            fieldManagerView.closeRightDrawer();
            fieldManagerView.lockRightDrawer();
        }
    }

    /**
     * Background and drawer are restored only if edit mode was on, but the title is reset whenever
     * there is an activity.
     */
    public void desactivateEditMode() {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            if (baseActivity.isInEditMode()) {
                baseActivity.desactivateEditMode();
                lytBackground.setBackgroundResource(R.drawable.grass);
                fieldManagerView.unlockRightDrawer();
            }
            baseActivity.setActionBarTitle(getActionBarTitle());
        }
    }

    /**
     * Since hasChanges returns false unless overridden, a base drop always leaves edit mode. The
     * scoreboard is refreshed after every drop either way.
     */
    @Override
    public void onDropEvent() {
        Utils.vibrate(getActivity());
        if (hasChanges()) {
            activateEditMode();
        } else {
            desactivateEditMode();
        }
        updateScoreBoardFromCurrentLineUp();
    }

    @Override
    public void onItemClicked(final TeamPlayerBundle teamPlayerBundle) {
        // Guards against double taps. The flag is set on any accepted tap and clears in
        // onFragmentResume, or at once when the tap only closes the drawers.
        if (canNavigate()) {
            setNavigating();

            MusicManager.playFX(R.raw.selection_2);
            // Edit mode takes priority over the tapped player; the flag stays set while the popup
            // shows.
            if (getBaseActivity().isInEditMode()) {
                showSaveDiscardPopup();
            } else if (teamPlayerBundle != null) {
                navigateToPlayerDetail(teamPlayerBundle);
            } else {
                fieldManagerView.closeDrawers();
                navigating = false;
            }
        }
    }

    /**
     * Uses a fixed request code, which any result handling must match.
     */
    protected void navigateToPlayerDetail(TeamPlayerBundle teamPlayerBundle) {
        Activity activity = getActivity();
        activity.startActivityForResult(DetailActivity.getPlayerDetailIntent(activity,
                teamPlayerBundle, false), 111803035);
    }

    public void showSaveDiscardPopup() {
        Navigator.showPopUpMessage(getActivity(), new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.LINEUP_CHANGES).build());
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        navigating = false;
        if (fieldManagerView != null) {
            fieldManagerView.updateDrag();
        }
    }

    public void updateScoreBoardView(ArrayList<TeamPlayerBundle> starterTeamPlayerBundleArrayList, ArrayList<Long> currentLineup, ArrayList<Long> starterTeamPlayersIds, TrainingLevel trainingLevel) {
        // The team level comes from the current session, and the calculation result fills the
        // score views before the issue images.
        String level = BaseApplication.getInstance().getGoldenSession().getMyTeam().getLevel();

        ScoreBoardData scoreboardData = ScoreboardManager.calculateTrainingsLevels(level, starterTeamPlayerBundleArrayList, currentLineup, starterTeamPlayersIds, trainingLevel);
        initializeScoreViews(scoreboardData);
        updateScoreboardIssueImage(scoreboardData);
    }

    /**
     * If any of the three issues is an injury, red card, double yellow or wrong position, the
     * header turns to the red gradient. For example, attack 6, defence 1 and pass 6 give a red
     * header with only the defence star shown.
     */
    private void updateScoreboardIssueImage(final ScoreBoardData scoreboardData) {
        int attackType = ScoreboardUtils.getImageForScoreBoard(scoreboardData.getAttackPositionIssue());
        int defType = ScoreboardUtils.getImageForScoreBoard(scoreboardData.getDefensePositionIssue());
        int pasType = ScoreboardUtils.getImageForScoreBoard(scoreboardData.getPassingPositionIssue());

        // Image types: 1 injured, 0 red card, 8 double yellow card, 2 wrong position
        boolean injured = attackType == 1 || defType == 1 ||
                pasType == 1;
        boolean redCard = attackType == 0 || defType == 0 ||
                pasType == 0;
        boolean doubleYellowCard = attackType == 8 || defType == 8 ||
                pasType == 8;
        boolean wrongPosition = attackType == 2 || defType == 2 ||
                pasType == 2;

        if (injured || redCard || wrongPosition || doubleYellowCard) {
            getHeader().setBackgroundResource(R.drawable.gradient_darker_gray_to_dark_red_bottom_rounded);
        } else {
            getHeader().setBackgroundResource(R.drawable.gradient_nearly_black_to_black_bottom_rounded);
        }

        updateScoreImageForElement(2, defType);
        updateScoreImageForElement(1, pasType);
        updateScoreImageForElement(0, attackType);
    }

    /**
     * Groups are 0 attack, 1 pass and 2 defence; any other group throws. The drawable is fetched
     * even for type 6, and the four labels are rewritten on every call.
     */
    private void updateScoreImageForElement(int group, int type) {
        Drawable underImage = ScoreboardUtils.getScoreboardImageDrawable(getActivity(), type);
        // Type 6 means no issue, so the star is hidden
        switch (group) {
            case 0:
                if (type == 6) {
                    getAttackStar().setVisibility(View.GONE);
                } else {
                    getAttackStar().setVisibility(View.VISIBLE);
                    getAttackStar().setImageDrawable(underImage);
                }
                break;
            case 1:
                if (type == 6) {
                    getPassStar().setVisibility(View.GONE);
                } else {
                    getPassStar().setVisibility(View.VISIBLE);
                    getPassStar().setImageDrawable(underImage);
                }
                break;
            case 2:
                if (type == 6) {
                    getDefenseStar().setVisibility(View.GONE);
                } else {
                    getDefenseStar().setVisibility(View.VISIBLE);
                    getDefenseStar().setImageDrawable(underImage);
                }
                break;
            default:
                throw new IllegalArgumentException("Choose a valid group");
        }
        setScoreboardTextAbbr();
    }

    private void setScoreboardTextAbbr() {
        getTxtPass().setText(getString(R.string.common_pass_abbr));
        getTxtDefense().setText(getString(R.string.common_defense_abbr));
        getTxtAttack().setText(getString(R.string.common_attack_abbr));
        getTxtStamina().setText(getString(R.string.common_physical_abbr));
    }

    public abstract TextView getTxtPass();

    public abstract ImageView getPassStar();

    public abstract TextView getTxtDefense();

    public abstract ImageView getDefenseStar();

    public abstract TextView getTxtAttack();

    public abstract ImageView getAttackStar();

    /**
     * Title set on the action bar when edit mode is left.
     */
    protected abstract String getActionBarTitle();

    public abstract TextView getTxtStamina();

    /**
     * Its background switches between grass_d in edit mode and grass outside it.
     */
    public abstract View getBackgroundLayout();

    /**
     * Called after every drop; implementations typically pass the current lineup to
     * updateScoreBoardView.
     */
    protected abstract void updateScoreBoardFromCurrentLineUp();

    public abstract FieldManagerView getFieldManagerView();

    public abstract void initializeScoreViews(ScoreBoardData scoreBoardData);

    public abstract View getHeader();

    /**
     * Empties every player view on the field; the field manager must already be cached.
     */
    public void resetData() {
        for (FieldPlayerView view : fieldManagerView.getLineupView().getFieldPlayerViews()) {
            view.setTeamPlayerBundle(null);
        }
    }

    /**
     * Subclasses override to report an edited lineup; the result decides edit mode on each drop.
     */
    protected boolean hasChanges() {
        return false;
    }

    public boolean canNavigate() {
        return !navigating;
    }

    protected void setNavigating() {
        navigating = true;
    }

}
