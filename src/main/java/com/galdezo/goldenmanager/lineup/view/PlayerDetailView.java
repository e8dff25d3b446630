/*
 * Shows a player card as a compound LinearLayout: it inflates a base layout, then inflates up to
 * three ViewStubs (stats, position, money value) according to four boolean XML attributes. It then
 * binds the views and subscribes to clicks. These flags are fixed in the constructor and decide
 * which parts setData fills later, so a disabled part's views stay null and are never touched.
 * setData stores the player and bundle that the click handlers use afterwards, so it must run
 * before any click is handled. setStarterPlayer must be called before setData for the starter icon
 * to match. Clicks on the field, the extra action and the compare button are throttled, and only
 * the extra action is reported to an OnInteractionListener.
 */
package com.galdezo.goldenmanager.lineup.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.feature.FeatureManager;
import com.galdezo.goldenmanager.lineup.model.Injury;
import com.galdezo.goldenmanager.lineup.model.TeamPlayer;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Can only be created from XML, since the only constructor takes an AttributeSet.
 */
public class PlayerDetailView  extends LinearLayout {
    //Constants
    private static final int ACTION_DEBOUNCE_TIME = 2;
    /**
     * Both throttle windows are in seconds, because setupBindings passes TimeUnit.SECONDS;
     * comparison taps are held off three times longer than the other actions.
     */
    private static final int ACTION_DEBOUNCE_COMPARISON_TIME = 6;

    //Bindings

    @Nullable @Bind(R.id.txt_price) TextView txtPrice;
    @Bind(R.id.txt_name) TextView txtName;
    @Nullable @Bind(R.id.txt_lvl) TextView txtLVL;
    @Nullable @Bind(R.id.img_star) ImageView imgStar;

    @Bind(R.id.txt_position) TextView txtPosition;

    @Nullable @Bind(R.id.txt_lvl_type) TextView txtLVLType;
    @Nullable @Bind(R.id.lyt_money_value) LinearLayout lytMoneyValue;
    @Nullable @Bind(R.id.img_foot) ImageView imgFoot;
    @Nullable @Bind(R.id.txt_foot) TextView txtFoot;
    @Nullable @Bind(R.id.txt_weight) TextView txtWeight;
    @Nullable @Bind(R.id.txt_height) TextView txtHeight;
    @Bind(R.id.txt_age) TextView txtAge;

    @Bind(R.id.txt_position_name) TextView txtPositionName;
    @Bind(R.id.img_starter) ImageView imgStarter;
    @Bind(R.id.img_flag) ImageView imgFlag;
    @Bind(R.id.img_player) ImageView imgPlayer;
    @Nullable @Bind(R.id.txt_pass) TextView txtPass;
    @Nullable @Bind(R.id.txt_attack) TextView txtAttack;
    @Nullable @Bind(R.id.txt_defense) TextView txtDefense;
    @Bind(R.id.lyt_player_detail) View lytPlayerDetail;

    //Player position view
    @Nullable @Bind(R.id.lyt_player_position) View lytPlayerPosition;
    @Nullable @Bind(R.id.view_flipper) ViewFlipper viewFlipper;
    @Nullable @Bind(R.id.txt_card) TextView txtCard;
    @Nullable @Bind(R.id.txt_severity) TextView txtSeverity;
    @Nullable @Bind(R.id.txt_injury) TextView txtInjury;
    @Nullable @Bind(R.id.txt_injury_time) TextView txtInjuryTime;

    @Nullable @Bind(R.id.txt_extra_action_price) TextView txtExtraActionPrice;
    @Nullable @Bind(R.id.lyt_extra_action) View lytExtraAction;
    @Nullable @Bind(R.id.txt_extra_action_title) TextView txtExtraActionTitle;
    @Nullable @Bind(R.id.field_position_view) FieldPositionsView fieldPositionsView;

    @Nullable @Bind(R.id.player_detail_compare_b) Button compareButton;
    @Nullable @Bind(R.id.player_detail_stats_container) ViewGroup statsContainer;

    private Player player;
    /**
     * Read only inside setData, so changing it afterwards has no visible effect until setData runs
     * again.
     */
    boolean starterPlayer;

    /**
     * Stays 0 unless setCustomPlayerComparisonBackground is called, and is passed as-is to the
     * comparison screen.
     */
    private int playerComparisonBg;

    public OnInteractionListener onInteractionListener;
    /**
     * These four flags are set once from XML attributes in parseAttributes and gate both click
     * wiring and data filling.
     */
    private boolean isStatsVisible;
    private boolean isPositionVisible;
    private boolean isValueVisible;
    private boolean isCompareVisible;


    /**
     * Kept so the compare button can pass the whole bundle, not only the player.
     */
    private TeamPlayerBundle teamPlayerBundle;

    public PlayerDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The base layout must be inflated before parsing, because parseAttributes looks up the
        // ViewStubs inside it.
        inflate(getContext(), R.layout.player_detail, this);
        parseAttributes(context, attrs);
    }

    private void parseAttributes(Context context, AttributeSet attrs){
        // The values are read by index 0 to 3, which follows the declared order of the
        // PlayerDetailView styleable. Each defaults to true when absent. recycle releases the
        // TypedArray, so it must not be read after that call.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PlayerDetailView);
        isStatsVisible    = ta.getBoolean(0,true);
        isPositionVisible = ta.getBoolean(1,true);
        isValueVisible    = ta.getBoolean(2,true);
        isCompareVisible  = ta.getBoolean(3,true);
        ta.recycle();

        // A stub can be inflated only once, and it is replaced in the hierarchy by its layout;
        // this is safe here only because the constructor runs once per view.
        if(isStatsVisible) {
            final ViewStub statsStub = ButterKnife.findById(this, R.id.player_detail_stats_stub);
            statsStub.inflate();
        }
        if (isPositionVisible){
            final ViewStub positionStub = ButterKnife.findById(this, R.id.player_detail_position_stub);
            positionStub.inflate();
        }
        if(isValueVisible) {
            final ViewStub moneyValueStub = ButterKnife.findById(this, R.id.player_detail_money_value_stub);
            moneyValueStub.inflate();
        }

        // Binding must come after the stub inflation so views inside the inflated stubs are found;
        // binding earlier would leave those optional fields null.
        ButterKnife.bind(this, this);

        setupBindings();
        setCompareVisibility(isCompareVisible);
    }


    private void setupBindings() {
        // Both views come from the position stub, so they are subscribed only under the same flag;
        // otherwise they would be null here. throttleFirst lets the first tap through and drops
        // taps for the window. With a 2 s window, taps at 0 s, 1.5 s and 2.5 s fire at 0 s and 2.5
        // s.
        if (isPositionVisible) {
            //Field position clicked
            RxView.clickEvents(fieldPositionsView).throttleFirst(ACTION_DEBOUNCE_TIME, TimeUnit.SECONDS)
                    .subscribe(click -> onFieldClick());

            //Extra action clicked
            RxView.clickEvents(lytExtraAction).throttleFirst(ACTION_DEBOUNCE_TIME, TimeUnit.SECONDS)
                    .subscribe(click -> onExtraActionClicked());
        }
        // Subscription depends only on the attribute; the feature check in setCompareVisibility
        // may still hide the button.
        if(isCompareVisible) {
            RxView.clickEvents(compareButton).throttleFirst(ACTION_DEBOUNCE_COMPARISON_TIME, TimeUnit.SECONDS)
                    .subscribe(click -> onCompareButtonClicked());
        }
    }

    public void setOnInteractionListener(OnInteractionListener onInteractionListener) {
        this.onInteractionListener = onInteractionListener;
    }

    /**
     * Opens the position feedback screen for the current player
     */
    public void onFieldClick() {
        // Uses the player stored by setData, and it needs the view's context to be an Activity
        // because of the cast.
        MusicManager.playFX(R.raw.selection_2);
        Navigator.navigateToPositionFeedback((Activity) getContext(), player);
    }

    /**
     * Expects a bundle with a non-null player that has at least one star position. The teamPlayer
     * may be null, which skips the issue panel.
     */
    public void setData(TeamPlayerBundle teamPlayerBundle) {

        this.teamPlayerBundle = teamPlayerBundle;
        player = teamPlayerBundle.player;
        TeamPlayer teamPlayer = teamPlayerBundle.teamPlayer;

        //Set name, surname & position
        txtName.setText(player.getName() + " " + player.getSurname());
        // Marks the name view selected, which is what a TextView needs for marquee scrolling when
        // its layout enables that.
        txtName.setSelected(true);

        // The first star position ID is turned into a resource name. For ID 7 the keys become
        // "positions.short_names.7" and "positions.names.7".
        txtPosition.setText(Utils.getStringResourceByName(getContext(), "positions.short_names." + String.valueOf(player.getStarPositionIds().get(0))));
        txtPositionName.setText(Utils.getStringResourceByName(getContext(), "positions.names." + String.valueOf(player.getStarPositionIds().get(0))));
        txtPosition.setActivated(true);

        //Set starter icon visibility
        if (isStarterPlayer()) {
            imgStarter.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
            // between starters and others.
            imgStarter.setVisibility(INVISIBLE);
        }

        //Set position colors by position type
        switch (PlayerUtils.getPlayerPositionTypeByPosition(player.getStarPositionIds().get(0))) {
            case 0: // goalkeeper
                txtPosition.setBackgroundResource(R.drawable.gradient_goalkeeper_rounded);
                txtPositionName.setTextColor(getResources().getColor(R.color.green));
                break;
            case 1: // defender
                txtPosition.setBackgroundResource(R.drawable.gradient_defender_rounded);
                txtPositionName.setTextColor(getResources().getColor(R.color.blue));
                break;
            case 2: // midfielder
                txtPosition.setBackgroundResource(R.drawable.gradient_midfielder_rounded);
                txtPositionName.setTextColor(getResources().getColor(R.color.orange));
                break;
            case 3: // forward
                txtPosition.setBackgroundResource(R.drawable.gradient_forward_rounded);
                txtPositionName.setTextColor(getResources().getColor(R.color.red));
                break;
        }

        // Player picture
        Picasso.with(getContext()).load(player.getBigHeadshotUrl()).placeholder(R.drawable.player_placeholder).error(R.drawable.player_placeholder).into(imgPlayer);

        // Flag icon
        Picasso.with(getContext())
                .load(Utils.getFlagResourceByCountryName(getContext(), player.getCountryFlagName()))
                .placeholder(R.drawable.zz_flag_placeholder)
                .error(R.drawable.zz_flag_placeholder).into(imgFlag);

        setBackground();

        fillAgeInfo();
        // Each optional part is filled only if its stub was inflated; otherwise its views are
        // null.
        if(isStatsVisible) {
            fillStats();
        }

        if(isPositionVisible) {
            fillPositionInfo(teamPlayer);
        }

        if (isValueVisible) {
            // The sale price is shortened by Utils.coolFormat with 0 as its second argument before
            // it is shown.
            txtPrice.setText(String.valueOf(Utils.coolFormat(player.getSalePrice(), 0)));
        }
    }

    /**
     * Parses a yyyy-MM-dd birthdate. If parsing fails, the age text is cleared.
     */
    private void fillAgeInfo() {
        //Age calculation
        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
        // Works out the age in whole years. The year difference is reduced by one if this year's
        // birthday has not come yet. For example, with the birthday on the 15th of the current
        // month and today the 10th, a year difference of 24 gives 23.
        Date birth = null;
        try {
            birth = dt.parse(player.getBirthdate());
        } catch (ParseException e) {
            // A failed parse is only logged; birth stays null and the age text is cleared below.
            e.printStackTrace();
        }
        if (birth!=null) {
            Calendar dob = Calendar.getInstance();
            dob.setTime(birth);
            Calendar today = Calendar.getInstance();
            int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
            if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)) {
                age--;
            } else if (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                    && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
                age--;
            }
            txtAge.setText(getContext().getString(R.string.player_profile_age) + " " + String.valueOf(age));
        } else {
            txtAge.setText("");
        }
    }

    /**
     * Star type 1, 2 or 3 gives a bronze, silver or golden border; any other value gives the plain
     * rounded background.
     */
    private void setBackground() {
        //Stars
        boolean isStarBronze  = player.getStarType() == 1;
        boolean isStarSilver  = player.getStarType() == 2;
        boolean isStarGolden  = player.getStarType() == 3;

        int playerDetailBg;
        if(isStarBronze) {
            playerDetailBg = R.drawable.gradient_darker_gray_to_nearly_black_bronze_border;
        } else if (isStarSilver) {
            playerDetailBg = R.drawable.gradient_darker_gray_to_nearly_black_silver_border;
        } else if (isStarGolden) {
            playerDetailBg = R.drawable.gradient_darker_gray_to_nearly_black_golden_border;
        } else {
            playerDetailBg = R.drawable.gradient_darker_gray_to_nearly_black_rounded;
        }

        lytPlayerDetail.setBackgroundResource(playerDetailBg);
    }

    /**
     * Uses the same star mapping as setBackground. The level number and its label always share one
     * color, and a non-star player gets a white generic level label with no star icon.
     */
    private void fillStats() {
        boolean isStarBronze  = player.getStarType() == 1;
        boolean isStarSilver  = player.getStarType() == 2;
        boolean isStarGolden  = player.getStarType() == 3;

        int starType;
        int starVisibility;
        int txtLvlTypeColor;
        int txtLvlColor;
        int txtLvlTypeString;
        if(isStarBronze) {
            starType        = R.drawable.star_bronze;
            starVisibility  = VISIBLE;
            txtLvlTypeColor = R.color.bronze;
            txtLvlColor     = txtLvlTypeColor;

            txtLvlTypeString = R.string.common_players_bronze;

        } else if(isStarSilver) {
            starType        = R.drawable.star_silver;
            starVisibility  = VISIBLE;
            txtLvlTypeColor = R.color.silver;
            txtLvlColor     = txtLvlTypeColor;

            txtLvlTypeString = R.string.common_players_silver;

        } else if(isStarGolden) {
            starType        = R.drawable.star_golden;
            starVisibility  = VISIBLE;
            txtLvlTypeColor = R.color.gold;
            txtLvlColor     = txtLvlTypeColor;

            txtLvlTypeString = R.string.common_players_golden;

        } else {
            // Resource 0 clears the star image, and GONE removes its space as well.
            starType        = 0;
            starVisibility  = GONE;
            txtLvlTypeColor = R.color.white;
            txtLvlColor     = txtLvlTypeColor;

            txtLvlTypeString = R.string.player_profile_level;
        }

        imgStar.setImageResource(starType);
        imgStar.setVisibility(starVisibility);

        txtLVL.setTextColor(getContext().getResources().getColor(txtLvlColor));
        txtLVLType.setTextColor(getContext().getResources().getColor(txtLvlTypeColor));
        txtLVLType.setText(getContext().getResources().getString(txtLvlTypeString));
        txtLVL.setText(String.valueOf(player.getLevel()));
        txtAttack.setText(String.valueOf(player.getAttack()));
        txtPass.setText(String.valueOf(player.getPassing()));
        txtDefense.setText(String.valueOf(player.getDefense()));
    }

    private void fillPositionInfo(TeamPlayer teamPlayer) {
        //Height, weight & foot
        txtHeight.setText(String.valueOf((float)player.getHeight()/100) +" "+ getContext().getString(R.string.player_profile_meters_abbreviation));
        txtWeight.setText(String.valueOf(player.getWeight()) + " " + getContext().getString(R.string.player_profile_kilograms_abbreviation));

        // Only "left", in any case, picks the left foot. Any other value, including a null foot
        // that becomes "null", shows the right foot.
        if (String.valueOf(player.getFoot()).equalsIgnoreCase("left")) {
            txtFoot.setText(getResources().getString(R.string.player_profile_left_foot));
            imgFoot.setImageResource(R.drawable.left);
        } else {
            txtFoot.setText(getResources().getString(R.string.player_profile_right_foot));
            imgFoot.setImageResource(R.drawable.right);
        }
        imgFoot.setVisibility(VISIBLE);

        //Compatible positions
        fieldPositionsView.showPositions(player.getStarPositionIds(), player.getCompatiblePositionIds(), player.getStarType(), false, false);

        //Show issues
        if (teamPlayer != null) {
            //Set appropriate panel
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left));
            // Animations are set before the child changes so that the switch to the issue panel
            // slides.
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right));

            // Each issue type carries the index of the flipper child that shows it.
            viewFlipper.setDisplayedChild(teamPlayer.getIssueType().positionInViewFlipper);

            if (teamPlayer.getIssueType() == GlobalHelper.PlayerIssueType.INJURED) {
                setIssueBackground();
                // Only the injured case sets the extra-action title. The red-card case formats the
                // ban message with "1".
                txtExtraActionTitle.setText(getResources().getString(R.string.common_action_treat));
            } else if (teamPlayer.getIssueType() == GlobalHelper.PlayerIssueType.SHOWN_RED_CARD) {
                txtCard.setText(String.format(getResources().getString(R.string.alignment_banned), "1"));
                setIssueBackground();
            } else {
                setNormalBackground();
            }
        }
    }

    public void showPlayerPosition() {
        lytPlayerPosition.setVisibility(VISIBLE);
    }

    public void hidePlayerPosition() {
        lytPlayerPosition.setVisibility(GONE);
    }

    private void setIssueBackground() {
        // Red gradient marking a player with an injury or a red card; setNormalBackground restores
        // the dark one.
        lytPlayerPosition.setBackgroundResource(R.drawable.gradient_darkest_red_to_red);
    }

    private void setNormalBackground() {
        lytPlayerPosition.setBackgroundResource(R.drawable.grad_darker_gray_nearly_black);
    }

    public void hideExtraAction() {
        // Runs after the double-short animation time so the area disappears once the animation
        // ends. The field view is switched to INVISIBLE and back to VISIBLE, so it ends visible
        // but goes through two visibility changes in one step.
        lytExtraAction.postDelayed(new Runnable() {
            @Override
            public void run() {
                lytExtraAction.setVisibility(GONE);
                fieldPositionsView.setVisibility(INVISIBLE);
                fieldPositionsView.setVisibility(VISIBLE);
            }
        }, getResources().getInteger(R.integer.animation_time_2x_short));
    }

    public void hideMoneyValue() {
        // Requires the money-value stub to have been inflated, since lytMoneyValue is null
        // otherwise.
        lytMoneyValue.setVisibility(GONE);
    }

    public void setInjury(Injury injury, boolean disableButton) {
        // The injury name builds a resource key, such as "injury.<name>", whose string is shown.
        txtInjury.setText(Utils.getStringResourceByName(getContext(), "injury." + injury.getName()));
        txtInjuryTime.setText(String.valueOf(injury.getRemaining()) + " " + getResources().getString(R.string.common_matches));
        txtSeverity.setText(injury.getSeverity());
        // The treatment price is three per remaining match, so 4 matches cost 12.
        txtExtraActionPrice.setText(String.valueOf(injury.getRemaining() * 3));

        lytExtraAction.setVisibility(VISIBLE);
        // The area is only ever disabled and dimmed here, never re-enabled. A later call with
        // false leaves an earlier disabled state in place.
        if (disableButton) {
            lytExtraAction.setEnabled(false);
            lytExtraAction.setAlpha(0.5f);
        }
    }

    public void onExtraActionClicked() {
        // With no listener set, the click is ignored.
        if (onInteractionListener != null)
            onInteractionListener.onExtraActionPressed();
    }

    public void onCompareButtonClicked() {
        MusicManager.playFX(R.raw.selection_2);
        // Needs setData to have stored a bundle, and an Activity as the context.
        Navigator.navigateToPlayerComparison((Activity) getContext(), teamPlayerBundle, playerComparisonBg);
    }

    public void setCustomPlayerComparisonBackground(int backgroundResId) {
        playerComparisonBg = backgroundResId;
    }

    private void setCompareVisibility(boolean visible) {
        // The feature flag takes priority: when it is off the button stays hidden even if the XML
        // attribute asks for it.
        if(!FeatureManager.isFeatureFlipActive("compare_players_android")) {
            compareButton.setVisibility(GONE);
        } else {
            compareButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public boolean isStarterPlayer() {
        return starterPlayer;
    }

    public void setStarterPlayer(boolean starterPlayer) {
        this.starterPlayer = starterPlayer;
    }

    /**
     * Receives only the extra-action click, which is throttled to one per ACTION_DEBOUNCE_TIME
     * seconds.
     */
    public interface OnInteractionListener {
        void onExtraActionPressed();
    }
}
