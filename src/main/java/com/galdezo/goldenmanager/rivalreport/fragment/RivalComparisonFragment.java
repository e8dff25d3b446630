/*
 * Shows a side-by-side comparison of the signed-in user's team and a rival team: avatars, flags,
 * names, league lines, three training gauges per side, and the signed difference for attack,
 * passing and defense between them. The rival's data arrives as a parcelable RivalComparisonBundle
 * in the arguments, while the user's data is read from the application's GoldenSession. Once
 * ButterKnife has bound the inflated layout, onFragmentViewCreated runs initViews to configure the
 * gauges, then initData to fill both sides and compute the differences, then setupBindings to load
 * kit images asynchronously. initData assigns myTeam, which decides whether setupBindings runs, so
 * this order has to hold.
 */
package com.galdezo.goldenmanager.rivalreport.fragment;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.kits.KitsViewModel;
import com.galdezo.goldenmanager.lineup.model.Squad;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.bundle.ScoreBoardData;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.trainings.TrainingLevel;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.TeamReport;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.rivalreport.RivalComparisonBundle;
import com.galdezo.goldenmanager.scoreboard.ScoreboardManager;
import com.galdezo.goldenmanager.trainings.TrainingsManager;
import com.galdezo.goldenmanager.trainings.fragment.ScoreboardTrainingView;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.util.golden.ScoreboardUtils;
import com.galdezo.goldenmanager.view.MenuRoundedImageView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The tab-strip callback is implemented as a no-op, so selecting this page triggers no reload.
 */
public class RivalComparisonFragment extends BaseFragment implements BaseTabStripFragment.OnFragmentTabSelected {

    /**
     * Header views for the user's side. The companion binder assigns these package-access fields
     * by id, so each declared type must be assignable from the view in the layout.
     */
    @Bind(R.id.rival_comparison_team_profile)
    MenuRoundedImageView teamProfileView;
    @Bind(R.id.rival_comparison_team_flag)
    ImageView teamFlagView;
    @Bind(R.id.rival_comparison_team_club)
    CustomFontTextView teamClubView;
    @Bind(R.id.rival_comparison_team_name)
    CustomFontTextView teamNameView;
    @Bind(R.id.rival_comparison_team_league)
    CustomFontTextView teamLeagueView;
    /**
     * Header views for the rival side. rivalFacebookView is shown only when PlayerUtils reports
     * the rival's user id as a friend.
     */
    @Bind(R.id.rival_comparison_rival_profile)
    MenuRoundedImageView rivalProfileView;
    @Bind(R.id.rival_comparison_rival_flag)
    ImageView rivalFlagView;
    @Bind(R.id.rival_comparison_rival_fb)
    ImageView rivalFacebookView;
    @Bind(R.id.rival_comparison_rival_club)
    CustomFontTextView rivalClubView;
    @Bind(R.id.rival_comparison_rival_name)
    CustomFontTextView rivalNameView;
    @Bind(R.id.rival_comparison_rival_league)
    CustomFontTextView rivalLeagueView;
    /**
     * Gauges for both sides. The team gauges get coloured progress types and text positions in
     * initViews, while the rival gauges only get the NEUTRAL type.
     */
    @Bind(R.id.rival_comparison_team_attack_training_view)
    ScoreboardTrainingView teamAttackTrainingView;
    @Bind(R.id.rival_comparison_team_pass_training_view)
    ScoreboardTrainingView teamPassTrainingView;
    @Bind(R.id.rival_comparison_team_defense_training_view)
    ScoreboardTrainingView teamDefenseTrainingView;
    @Bind(R.id.rival_comparison_rival_attack_training_view)
    ScoreboardTrainingView rivalAttackTrainingView;
    @Bind(R.id.rival_comparison_rival_pas_training_view)
    ScoreboardTrainingView rivalPasTrainingView;
    @Bind(R.id.rival_comparison_rival_defense_training_view)
    ScoreboardTrainingView rivalDefenseTrainingView;
    /**
     * Each statistic uses two arrow images that always receive the same drawable, plus one number
     * and one sign that setArrowValues writes.
     */
    @Bind(R.id.rival_comparison_team_attack_value)
    ImageView teamAttackValueView;
    @Bind(R.id.rival_comparison_attack_value)
    TextView attackValueView;
    @Bind(R.id.rival_comparison_attack_sign_cftv)
    CustomFontTextView attackIconView;
    @Bind(R.id.rival_comparison_rival_attack_value)
    ImageView rivalAttackValueView;
    @Bind(R.id.rival_comparison_team_pas_value)
    ImageView teamPasValueView;
    @Bind(R.id.rival_comparison_pas_value)
    TextView pasValueView;
    @Bind(R.id.rival_comparison_pas_sign_cftv)
    CustomFontTextView pasIconView;
    @Bind(R.id.rival_comparison_rival_pas_value)
    ImageView rivalPasValueView;
    @Bind(R.id.rival_comparison_team_defense_value)
    ImageView teamDefenseValueView;
    @Bind(R.id.rival_comparison_defense_value)
    TextView defenseValueView;
    @Bind(R.id.rival_comparison_defense_sign_cftv)
    CustomFontTextView defenseIconView;
    @Bind(R.id.rival_comparison_rival_defense_value)
    ImageView rivalDefenseValueView;
    /**
     * Kit images set by setupBindings. They slide in together only when neither is visible yet.
     */
    @Bind(R.id.rival_comparison_team_player)
    ImageView teamPlayerView;
    @Bind(R.id.rival_comparison_rival_player)
    ImageView rivalPlayerView;
    /**
     * header_stamina occurs in both title rows, so initViews hides each copy through its own
     * container instead of using txtStamina.
     */
    @Bind(R.id.header_att)
    TextView txtAttack;
    @Bind(R.id.header_def)
    TextView txtDefense;
    @Bind(R.id.header_pas)
    TextView txtPas;
    @Bind(R.id.header_stamina)
    TextView txtStamina;

    /**
     * Kept so initViews can search the layout for views that have no bound field.
     */
    private View containerView;
    /**
     * Read from the arguments in initData, then used by the rival loaders and setupBindings.
     */
    private RivalComparisonBundle rivalComparison;
    /**
     * Copied from the session in initData. It stays null if the session has no team, and in that
     * case setupBindings is skipped.
     */
    private Team myTeam;
    /**
     * Star images found only inside the team trainings container. They are made visible when a
     * scoreboard image exists.
     */
    private ImageView attackView;
    private ImageView passView;
    private ImageView defenseView;

    /**
     * The key must match the one initData reads. A fragment created with the plain constructor has
     * no arguments, and initData then throws.
     */
    public static RivalComparisonFragment newInstance(RivalComparisonBundle rivalComparisonBundle) {
        RivalComparisonFragment fragment = new RivalComparisonFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg.rival_comparison", rivalComparisonBundle);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        containerView = inflater.inflate(R.layout.fragment_rival_comparison, container, false);
        // Binding happens before returning, so every @Bind field is set by the time
        // onFragmentViewCreated runs.
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override
    public void onFragmentViewCreated(final View view, Bundle savedInstanceState) {
        super.onFragmentViewCreated(view, savedInstanceState);
        // initViews sets gauge types and text sizes before initData assigns level settings and
        // starts the animations.
        initViews();
        initData();
        // myTeam is null here only if the session had no team. If only the user was missing,
        // initData still returned early but myTeam is set, so kits still load.
        if (myTeam != null) {
            setupBindings();
        }
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        // After unbind every bound field is null, so later callbacks must not touch them.
        ButterKnife.unbind(this);
    }

    private void initViews() {
        // Only the team gauges get a text position. The rival gauges keep whatever position they
        // have by default.
        teamAttackTrainingView.setScoreContainerVisibility(View.GONE);
        teamAttackTrainingView.setCircularProgressType(GlobalHelper.CircularProgressType.ATTACK);
        teamAttackTrainingView.setTextTypePosition(GlobalHelper.TrainingTypeEnum.ATTACK);
        rivalAttackTrainingView.setScoreContainerVisibility(View.GONE);
        rivalAttackTrainingView.setCircularProgressType(GlobalHelper.CircularProgressType.NEUTRAL);
        teamPassTrainingView.setScoreContainerVisibility(View.GONE);
        teamPassTrainingView.setCircularProgressType(GlobalHelper.CircularProgressType.PASS);
        teamPassTrainingView.setTextTypePosition(GlobalHelper.TrainingTypeEnum.PASSING);
        rivalPasTrainingView.setScoreContainerVisibility(View.GONE);
        rivalPasTrainingView.setCircularProgressType(GlobalHelper.CircularProgressType.NEUTRAL);
        teamDefenseTrainingView.setScoreContainerVisibility(View.GONE);
        teamDefenseTrainingView.setCircularProgressType(GlobalHelper.CircularProgressType.DEFENSE);
        teamDefenseTrainingView.setTextTypePosition(GlobalHelper.TrainingTypeEnum.DEFENSE);
        rivalDefenseTrainingView.setScoreContainerVisibility(View.GONE);
        rivalDefenseTrainingView.setCircularProgressType(GlobalHelper.CircularProgressType.NEUTRAL);

        // hide stamina
        View teamTrainingsContainer = containerView.findViewById(R.id.rival_comparison_team_trainings_container);
        View rivalTrainingsContainer = containerView.findViewById(R.id.rival_comparison_rival_trainings_container);
        // Each title row is looked up inside its own container because header_stamina appears in
        // both, and a lookup from the root would reach only the first one.
        LinearLayout teamTrainingsTitles = (LinearLayout) teamTrainingsContainer.findViewById(R.id.rival_comparison_team_trainings_titles);
        teamTrainingsTitles.findViewById(R.id.header_stamina).setVisibility(View.GONE);
        LinearLayout rivalTrainingsTitles = (LinearLayout) rivalTrainingsContainer.findViewById(R.id.rival_comparison_rival_trainings_titles);
        rivalTrainingsTitles.findViewById(R.id.header_stamina).setVisibility(View.GONE);

        // These lookups search only the team container, so the rival side has no star images
        // assigned.
        this.attackView = (ImageView) teamTrainingsContainer.findViewById(R.id.underscore_attack_star_iv);
        this.defenseView = (ImageView) teamTrainingsContainer.findViewById(R.id.underscore_defense_star_iv);
        this.passView = (ImageView) teamTrainingsContainer.findViewById(R.id.underscore_pass_star_iv);


        // One pixel size, resolved from a dimension resource, is shared by all six gauges.
        int textSize = getResources().getDimensionPixelSize(R.dimen.text_x_large);
        teamAttackTrainingView.setScoreViewTextValueSize(textSize);
        teamPassTrainingView.setScoreViewTextValueSize(textSize);
        teamDefenseTrainingView.setScoreViewTextValueSize(textSize);
        rivalAttackTrainingView.setScoreViewTextValueSize(textSize);
        rivalPasTrainingView.setScoreViewTextValueSize(textSize);
        rivalDefenseTrainingView.setScoreViewTextValueSize(textSize);

        // set padding
        int paddingBottom = teamTrainingsTitles.getPaddingBottom();
        // The bottom padding read just above is kept, and left, top and right padding are set to
        // zero.
        teamTrainingsTitles.setPadding(0, 0, 0, paddingBottom);
        paddingBottom = rivalTrainingsTitles.getPaddingBottom();
        rivalTrainingsTitles.setPadding(0, 0, 0, paddingBottom);
    }

    private void initData() {
        Bundle arguments = getArguments();

        // Missing arguments mean the fragment was not created through newInstance, and the else
        // branch throws.
        if (arguments != null) {
            rivalComparison = getArguments().getParcelable("arg.rival_comparison");
            GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
            User myUser = goldenSession.getUser();
            myTeam = goldenSession.getMyTeam();

            // A non-fatal exception carrying the session dump and the activity and fragment stacks
            // goes to Crashlytics. The method then returns with both sides unfilled and no
            // exception thrown.
            if (myUser == null || myTeam == null) {
                String errorMessage = "whether user or myTeam is null\n\n" + goldenSession.toString() + "\n\nActivity stack: "
                        + GMUtils.getActivityStackLog() + "\n\nFragment stack: "
                        + GMUtils.getFragmentInStackLog(getFragmentManager());
                Crashlytics.logException(new IllegalStateException(errorMessage));
                return;
            }
            loadTeamUserInfo(myUser, myTeam);

            // Runs before any data is loaded, while the kit images are still hidden from the
            // layout.
            animatePlayersIfNeeded();
            
            // The team level has to be computed before animateTrainingValueDifference because that
            // method needs both sides' levels.
            TrainingLevel teamTrainingLevel = loadTeamScoreBoard();
            TeamReport teamReport = rivalComparison.getTeamReportResponse().getTeamReport();
            ArrayList<Player> players = rivalComparison.getTeamReportResponse().getPlayers();
            TrainingLevel rivalTrainingLevel = loadRivalScoreBoard(teamReport, players);
            // The rival header is filled after the scores, using the rival user and team carried
            // in the bundle.
            animateTrainingValueDifference(teamTrainingLevel, rivalTrainingLevel);
            loadRivalUserInfo(rivalComparison.getUser(), rivalComparison.getRivalTeam());
        } else {
            throw new IllegalStateException("You should use Fragment.newInstance() instead of new Fragment()");
        }
    }

    private void setupBindings() {
        // Loads the user's kit drawable on the computation scheduler and sets it on the main
        // thread. Errors are swallowed, which leaves the image unchanged. takeUntil ties the
        // stream to the fragment's destroyed() signal.
        KitsViewModel.getKitTypeByTeamId(myTeam.getTeamKitIds(), false).takeUntil(destroyed())
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .map(kitType -> kitType.kitResourceId).map(kitResourceId -> ContextCompat.getDrawable(getActivity(), kitResourceId))
                .subscribe(teamPlayerView::setImageDrawable, error -> { });

        // Same chain for the rival team, except that the second argument to getKitTypeByTeamId is
        // true.
        KitsViewModel.getKitTypeByTeamId(rivalComparison.getRivalTeam().getTeamKitIds(), true).takeUntil(destroyed())
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .map(kitType -> kitType.kitResourceId).map(kitResourceId -> ContextCompat.getDrawable(getActivity(), kitResourceId))
                .subscribe(rivalPlayerView::setImageDrawable, error -> { });
    }

    private void animateTrainingValueDifference(TrainingLevel teamTrainingLevel, TrainingLevel rivalTrainingLevel) {
        // Each difference is team minus rival. For example, a team attack of 14 against a rival
        // attack of 10 gives 4, so the team side is ahead.
        int attackDifference = teamTrainingLevel.getAttack() - rivalTrainingLevel.getAttack();
        setArrowValues(attackIconView, attackDifference, attackValueView, teamAttackValueView, rivalAttackValueView);
        int defenseDifference = teamTrainingLevel.getDefense() - rivalTrainingLevel.getDefense();
        setArrowValues(defenseIconView, defenseDifference, defenseValueView, teamDefenseValueView, rivalDefenseValueView);
        int pasDifference = teamTrainingLevel.getPassing() - rivalTrainingLevel.getPassing();
        setArrowValues(pasIconView, pasDifference, pasValueView, teamPasValueView, rivalPasValueView);
    }

    /**
     * Sets the arrow drawable and the number colour from the sign of difference, shows a sign
     * character, animates the magnitude, and gives both side arrows the same drawable.
     */
    private void setArrowValues(CustomFontTextView iconView, int difference,
                                TextView valueView, ImageView teamArrowView, ImageView rivalArrowView) {
        Resources resources = getResources();
        Drawable arrowDrawable;
        int textColor;
        // A difference of 4 selects the green arrow with light_green text, -2 selects red with
        // light_red, and 0 selects white with white text.
        if (difference > 0) {
            arrowDrawable = resources.getDrawable(R.drawable.green_arrow);
            textColor = resources.getColor(R.color.light_green);
        } else if (difference < 0) {
            arrowDrawable = resources.getDrawable(R.drawable.red_arrow);
            textColor = resources.getColor(R.color.light_red);
        } else {
            arrowDrawable = resources.getDrawable(R.drawable.white_arrow);
            textColor = resources.getColor(R.color.white);
        }
        valueView.setTextColor(textColor);

        // A difference of 0 hides the sign with GONE, so no "+" or "-" takes up space.
        if (difference < 0) {
            iconView.setTextColor(resources.getColor(R.color.light_red));
            iconView.setText("-");
            iconView.setVisibility(View.VISIBLE);
        } else if (difference > 0) {
            iconView.setTextColor(resources.getColor(R.color.light_green));
            iconView.setText("+");
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }

        // The number counts up from 0 to the absolute value. For -3 the sign view shows "-" and
        // the number counts to 3.
        AnimationUtils.animateTextViewValue(getActivity(), 0, Math.abs(difference), valueView);

        teamArrowView.setImageDrawable(arrowDrawable);
        rivalArrowView.setImageDrawable(arrowDrawable);
    }

    private void animatePlayersIfNeeded() {
        // The slide runs only when both images are hidden, so a view that is already visible is
        // not animated again.
        boolean teamPlayerImageVisible = teamPlayerView.getVisibility() == View.VISIBLE;
        boolean rivalPlayerImageVisible = rivalPlayerView.getVisibility() == View.VISIBLE;
        if (!teamPlayerImageVisible && !rivalPlayerImageVisible) {
            AnimationUtils.slideLeft(getActivity(), teamPlayerView, rivalPlayerView);
        }
    }

    /**
     * Fills the user's league line and gauges from the session and returns the three summed levels
     * for comparison. It reads the session team again, which initData has already checked is
     * non-null.
     */
    private TrainingLevel loadTeamScoreBoard() {
        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        Team team = goldenSession.getMyTeam();
        String level = team.getLevel();
        ArrayList<TeamPlayerBundle> starterTeamPlayerBundleArrayList = BaseApplication.getInstance().getStarterTeamPlayerBundleArrayList();
        Squad squad = BaseApplication.getInstance().getGoldenSession().getSquad();
        ArrayList<Long> lineup = squad.getLineup();
        ArrayList<Long> starterTeamPlayerIds = squad.getStarterTeamPlayerIds();
        GlobalHelper.LevelSettings typeLevelSettingsMap = BaseApplication.getInstance().getGoldenSession().getLevelSettings();
        // The trainings levels are derived from the starter bundles held by the application and
        // the squad's lineup and starter ids.
        ScoreBoardData scoreBoardData = ScoreboardManager.calculateTrainingsLevels(level, starterTeamPlayerBundleArrayList, lineup, starterTeamPlayerIds);

        // A position of 0 hides the league line with INVISIBLE, which keeps its space in the
        // layout.
        int teamLeaguePosition = goldenSession.getTeamReport().getLeaguePosition();
        if (teamLeaguePosition == 0) {
            teamLeagueView.setVisibility(View.INVISIBLE);
        } else {
            teamLeagueView.setVisibility(View.VISIBLE);
            String teamLeagueText = getString(R.string.common_league);
            teamLeagueText = teamLeagueText + ": ";
            // For position 3 the resource name looked up is "ordinals.ordinal_3". The level name
            // is resolved the same way from "levels.names." plus the level.
            String ordinal = "ordinals.ordinal_" + String.valueOf(teamLeaguePosition);
            teamLeagueText = teamLeagueText.concat(Utils.getStringResourceByName(getActivity(), ordinal));
            String keyLevel = "levels.names." + level;
            String levelText = Utils.getStringResourceByName(getActivity(), keyLevel);
            levelText = levelText.concat(" - ");
            // fullString starts with levelText, so startPosition is always 0. The colour span
            // covers the level name together with its " - " separator.
            String fullString = levelText + teamLeagueText;
            teamLeagueView.setText(fullString, TextView.BufferType.SPANNABLE);
            Spannable sb = (Spannable) teamLeagueView.getText();
            int startPosition = fullString.indexOf(levelText); // start character
            int textColor = GMUtils.getTextColorByLevel(getActivity(), level);
            sb.setSpan(new ForegroundColorSpan(textColor), startPosition, startPosition + levelText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The team gauges use the session's level settings, and their maximum is the number of
        // trainingSlots.
        teamAttackTrainingView.setLevelSettings(typeLevelSettingsMap);
        teamAttackTrainingView.setMaxValue(typeLevelSettingsMap.trainingSlots);
        teamPassTrainingView.setLevelSettings(typeLevelSettingsMap);
        teamPassTrainingView.setMaxValue(typeLevelSettingsMap.trainingSlots);
        teamDefenseTrainingView.setLevelSettings(typeLevelSettingsMap);
        teamDefenseTrainingView.setMaxValue(typeLevelSettingsMap.trainingSlots);

        // Each gauge animates to the summed player points for its position, using the slot count
        // TrainingsManager holds for that training.
        int attackLevel = scoreBoardData.getAttackPositionIssue().getPlayerSumPoints();
        ScoreboardUtils.animateToLevel(getActivity(), teamAttackTrainingView, attackLevel, TrainingsManager.attackSlots);
        int passLevel = scoreBoardData.getPassingPositionIssue().getPlayerSumPoints();
        ScoreboardUtils.animateToLevel(getActivity(), teamPassTrainingView, passLevel, TrainingsManager.passSlots);
        int defenseLevel = scoreBoardData.getDefensePositionIssue().getPlayerSumPoints();
        ScoreboardUtils.animateToLevel(getActivity(), teamDefenseTrainingView, defenseLevel, TrainingsManager.defenseSlots);

        int attackImageScoreBoard = ScoreboardUtils.getImageForScoreBoard(scoreBoardData.getAttackPositionIssue());
        int passImageScoreBoard = ScoreboardUtils.getImageForScoreBoard(scoreBoardData.getPassingPositionIssue());
        int defenseImageScoreBoard = ScoreboardUtils.getImageForScoreBoard(scoreBoardData.getDefensePositionIssue());

        // The star is shown only when a drawable exists. Nothing here hides it again, so without
        // an image it keeps the visibility set by the layout.
        Drawable image = ScoreboardUtils.getScoreboardImageDrawable(getActivity(), attackImageScoreBoard);
        if (image != null) {
            attackView.setVisibility(View.VISIBLE);
            attackView.setImageDrawable(image);
        }

        image = ScoreboardUtils.getScoreboardImageDrawable(getActivity(), passImageScoreBoard);
        if (image != null) {
            passView.setVisibility(View.VISIBLE);
            passView.setImageDrawable(image);
        }

        image = ScoreboardUtils.getScoreboardImageDrawable(getActivity(), defenseImageScoreBoard);
        if (image != null) {
            defenseView.setVisibility(View.VISIBLE);
            defenseView.setImageDrawable(image);
        }

        // Element indices 0, 1 and 2 stand for attack, passing and defense, matching the three
        // gauges passed.
        ScoreboardUtils.updateScoreImageForElement(getActivity(), teamAttackTrainingView, 0, attackImageScoreBoard);
        ScoreboardUtils.updateScoreImageForElement(getActivity(), teamPassTrainingView, 1, passImageScoreBoard);
        ScoreboardUtils.updateScoreImageForElement(getActivity(), teamDefenseTrainingView, 2, defenseImageScoreBoard);

        // The returned values are the same sums the gauges animate to, so the differences shown
        // match the gauges.
        TrainingLevel teamTrainingLevel = new TrainingLevel();
        teamTrainingLevel.setAttack(attackLevel);
        teamTrainingLevel.setDefense(defenseLevel);
        teamTrainingLevel.setPassing(passLevel);

        return teamTrainingLevel;
    }

    /**
     * Builds the rival's league line the same way as the team's, then sums the rival players'
     * statistics into the gauges and the returned level.
     */
    private TrainingLevel loadRivalScoreBoard(TeamReport teamReport, ArrayList<Player> players) {
        int rivalLeaguePosition = teamReport.getLeaguePosition();
        if (rivalLeaguePosition == 0) {
            rivalLeagueView.setVisibility(View.INVISIBLE);
        } else {
            rivalLeagueView.setVisibility(View.VISIBLE);
            String rivalLeagueText = getString(R.string.common_league);
            rivalLeagueText = rivalLeagueText + ": ";
            String ordinal = "ordinals.ordinal_" + String.valueOf(rivalLeaguePosition);
            rivalLeagueText = rivalLeagueText.concat(Utils.getStringResourceByName(getActivity(), ordinal));
            String level = rivalComparison.getRivalTeam().getLevel();
            String keyLevel = "levels.names." + level;
            String levelText = Utils.getStringResourceByName(getActivity(), keyLevel);
            levelText = levelText.concat(" - ");
            String fullString = levelText + rivalLeagueText;
            rivalLeagueView.setText(fullString, TextView.BufferType.SPANNABLE);
            Spannable sb = (Spannable) rivalLeagueView.getText();
            int startPosition = fullString.indexOf(levelText); // start character
            int textColor = GMUtils.getTextColorByLevel(getActivity(), level);
            sb.setSpan(new ForegroundColorSpan(textColor), startPosition, startPosition + levelText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Settings come from the rival team's own level, so the rival gauges can have a different
        // maximum from the team gauges.
        GlobalHelper.LevelSettings typeLevelSettingsMap = Utils.getTypeLevelSettings(rivalComparison.getRivalTeam().getLevel());

        rivalAttackTrainingView.setLevelSettings(typeLevelSettingsMap);
        rivalAttackTrainingView.setMaxValue(typeLevelSettingsMap.trainingSlots);
        rivalPasTrainingView.setLevelSettings(typeLevelSettingsMap);
        rivalPasTrainingView.setMaxValue(typeLevelSettingsMap.trainingSlots);
        rivalDefenseTrainingView.setLevelSettings(typeLevelSettingsMap);
        rivalDefenseTrainingView.setMaxValue(typeLevelSettingsMap.trainingSlots);

        // Plain sums over the players listed in the report. Two players with attack 5 and 7 give
        // an attack of 12, and an empty list gives zero for all three.
        int attack = 0, pas = 0, defense = 0;
        TrainingLevel rivalTrainingLevel;
        for (Player player : players) {
            attack += player.getAttack();
            defense += player.getDefense();
            pas += player.getPassing();
        }

        rivalTrainingLevel = new TrainingLevel();
        rivalTrainingLevel.setAttack(attack);
        rivalTrainingLevel.setDefense(defense);
        rivalTrainingLevel.setPassing(pas);

        // The rival values are written as text without the level animation the team gauges get.
        rivalAttackTrainingView.setTextValue(String.valueOf(attack));
        rivalPasTrainingView.setTextValue(String.valueOf(pas));
        rivalDefenseTrainingView.setTextValue(String.valueOf(defense));

        return rivalTrainingLevel;
    }

    /**
     * The club name comes from the bundle's rival team, while the nickname comes from the team
     * parameter. initData passes the same bundle team for both.
     */
    private void loadRivalUserInfo(User user, Team team) {
        rivalClubView.setText(rivalComparison.getRivalTeam().getName());

        boolean isFacebookUserShown = PlayerUtils.isUserMyFriend(user.getId());
        rivalFacebookView.setVisibility(isFacebookUserShown ? View.VISIBLE : View.GONE);

        String avatarUrl = user.getLargeAvatarUrl();
        // The rival avatar uses fit() without centerCrop(), unlike the team avatar.
        Picasso.with(getActivity()).load(avatarUrl).fit().placeholder(R.drawable.player_placeholder).into(rivalProfileView);

        // The flag is resolved from the country name to a drawable resource id. The placeholder
        // also serves as the error image.
        int resId = Utils.getFlagResourceByCountryName(getActivity(), user.getCountryFlagName());
        Picasso.with(getActivity()).load(resId).placeholder(R.drawable.zz_flag_placeholder).error(R.drawable.zz_flag_placeholder)
                .placeholder(R.drawable.zz_flag_placeholder).into(rivalFlagView);

        rivalNameView.setText(team.getManagerNickname());
    }

    /**
     * The club name is read from the session team rather than the team parameter, though initData
     * passes that same session team.
     */
    private void loadTeamUserInfo(User user, Team team) {
        Team mainTeam = BaseApplication.getInstance().getGoldenSession().getMyTeam();
        teamClubView.setText(mainTeam.getName());

        String avatarUrl = user.getLargeAvatarUrl();
        Picasso.with(getActivity()).load(avatarUrl).fit().centerCrop().placeholder(R.drawable.player_placeholder).into(teamProfileView);

        int resId = Utils.getFlagResourceByCountryName(getActivity(), user.getCountryFlagName());
        Picasso.with(getActivity()).load(resId).placeholder(R.drawable.zz_flag_placeholder).error(R.drawable.zz_flag_placeholder).into(teamFlagView);

        teamNameView.setText(team.getManagerNickname());
    }


    /**
     * Selecting this tab needs no refresh because all data is loaded once when the view is
     * created.
     */
    @Override
    public void onPageSelected() {
        // do nothing
    }
}
