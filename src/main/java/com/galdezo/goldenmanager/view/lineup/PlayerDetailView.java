/*
 * Shows one player's card: setData copies a TeamPlayerBundle's player into texts, colours, images
 * and the position field, and picks a flipper page from the team player's issue type. setInjury
 * fills in injury details and reveals the extra-action row, and refreshFieldPositions later hides
 * that row again. Clicks on the field view call openProfile, which opens the stored player's
 * profile, and clicks on the extra-action row call notifyExtraActionClicked, which forwards to the
 * listener. setStarterPlayer must come before setData, because setData reads the starter flag only
 * once.
 */
package com.galdezo.goldenmanager.view.lineup;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.pojos.lineup.Injury;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayer;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * View that shows the details of a player in the lineup.
 */
public class PlayerDetailView extends LinearLayout {

    /**
     * These widget fields are package-private because PlayerDetailView$$ViewInjector writes them
     * directly; making them private would break that class.
     */
    TextView positionText;
    TextView positionNameText;
    TextView ageText;
    TextView levelText;
    TextView attackText;
    TextView passText;
    TextView defenseText;
    TextView levelTypeText;
    TextView priceText;
    TextView heightText;
    TextView weightText;
    TextView footText;
    TextView nameText;
    ImageView starImage;
    ImageView playerImage;
    ImageView starterImage;
    ImageView flagImage;
    ImageView footImage;
    ViewFlipper viewFlipper;
    View detailLayout;
    TextView cardText;
    TextView severityText;
    TextView injuryText;
    TextView injuryTimeText;
    TextView extraActionPriceText;
    TextView extraActionTitleText;
    View positionLayout;
    FieldPositionsView fieldPositionsView;
    View extraActionLayout;
    /**
     * Set by setData and read by openProfile, so it stays null until setData has run.
     */
    private Player player;
    /**
     * Only read through isStarter inside setData, so a change takes effect at the next setData
     * call.
     */
    boolean starter;
    /**
     * Listener for interactions in the view.
     */
    public OnInteractionListener interactionListener;

    public PlayerDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated before ButterKnife.a(this, this) is called, so its children are
        // already attached to this view at that point.
        inflate(getContext(), R.layout.player_detail, this);
        ButterKnife.a(this, this);
    }

    /**
     * Replaces any earlier listener; null is allowed because notifyExtraActionClicked checks for
     * it.
     */
    public void setOnInteractionListener(OnInteractionListener listener) {
        this.interactionListener = listener;
    }

    /**
     * Event launched when the play zone is clicked.
     */
    public void openProfile() {
        // The sound plays before navigation. The cast on the next line throws ClassCastException
        // unless this view's context is an Activity.
        MusicManager.playSound(R.raw.selection_2);
        Navigator.goToPlayerDetail((Activity) getContext(), player);
    }

    public void setFieldEnabled(boolean value) {
        fieldPositionsView.setEnabled(value);
    }

    /**
     * playerBundle.player must be non-null and must have at least one star position id, because
     * get(0) on an empty list throws. A null teamPlayer is accepted and leaves the flipper page
     * and position background as they were.
     */
    public void setData(TeamPlayerBundle playerBundle) {
        player = playerBundle.player;
        TeamPlayer teamPlayer = playerBundle.teamPlayer;

        nameText.setText(player.getName() + " " + player.getSurname());
        nameText.setSelected(true);

        // Both keys are built from the first star position id; for example, an id of 5 gives
        // "positions.short_names.5" and "positions.names.5".
        positionText.setText(Utils.getStringByKey(getContext(), "positions.short_names." + player.getStarPositionIds().get(0)));
        positionNameText.setText(Utils.getStringByKey(getContext(), "positions.names." + player.getStarPositionIds().get(0)));

        positionText.setActivated(true);
        long numberId = player.getStarPositionIds().get(0);
        // Types 0 to 3 choose the goalkeeper, defender, midfielder and forward styling. Any other
        // value leaves the background and text colour from the layout or from an earlier call.
        switch (PlayerUtils.getPositionType(numberId)){
            case 0:  positionText.setBackgroundResource(R.drawable.gradient_goalkeeper_rounded);
                positionNameText.setTextColor(getResources().getColor(R.color.green));
                break;
            case 1:  positionText.setBackgroundResource(R.drawable.gradient_defender_rounded);
                positionNameText.setTextColor(getResources().getColor(R.color.blue));
                break;
            case 2:  positionText.setBackgroundResource(R.drawable.gradient_midfielder_rounded);
                positionNameText.setTextColor(getResources().getColor(R.color.orange));
                break;
            case 3:  positionText.setBackgroundResource(R.drawable.gradient_forward_rounded);
                positionNameText.setTextColor(getResources().getColor(R.color.red));
                break;
        }


        Picasso.a(getContext())
              .a(player.getBigHeadshotUrl())
              .a(R.drawable.player_placeholder)
              .b(R.drawable.player_placeholder)
              .a(playerImage);

        Picasso.a(getContext())
              .a(Utils.getFlagImage(getContext(), player.getCountryFlagName()))
              .a(R.drawable.flag_placeholder)
              .b(R.drawable.flag_placeholder)
              .a(flagImage);

        // Star types 1, 2 and 3 mean bronze, silver and gold. Any other value, such as 0, takes
        // the final branch: white text, the plain level label and a hidden star.
        boolean isBronze = player.getStarType() == 1L;
        boolean isSilver = player.getStarType() == 2L;
        boolean isGolden = player.getStarType() == 3L;

        int levelTextColor;
        int levelTypeTextColor;
        int levelTypeStringId;
        int levelTypeTextBackground;
        int starImageId;
        int starImageVisibility;
        if (isBronze) {
            levelTextColor = R.color.bronze;
            levelTypeTextColor = R.color.bronze;
            levelTypeStringId = R.string.common_players_bronze;
            levelTypeTextBackground = R.drawable.gradient_darker_gray_to_nearly_black_bronze_border;
            starImageVisibility = View.VISIBLE;
            starImageId = R.drawable.star_bronze;
        } else if (isSilver) {
            levelTextColor = R.color.silver;
            levelTypeTextColor = R.color.silver;
            levelTypeStringId = R.string.common_players_silver;
            levelTypeTextBackground = R.drawable.gradient_darker_gray_to_nearly_black_silver_border;
            starImageVisibility = View.VISIBLE;
            starImageId = R.drawable.star_silver;
        } else if (isGolden) {
            levelTextColor = R.color.gold;
            levelTypeTextColor = R.color.gold;
            levelTypeStringId = R.string.common_players_golden;
            levelTypeTextBackground = R.drawable.gradient_darker_gray_to_nearly_black_golden_border;
            starImageVisibility = View.VISIBLE;
            starImageId = R.drawable.star_golden;
        } else {
            levelTextColor = R.color.white;
            levelTypeTextColor = R.color.white;
            levelTypeStringId = R.string.player_profile_level;
            levelTypeTextBackground = R.drawable.gradient_darker_gray_to_nearly_black_rounded;
            starImageVisibility = View.GONE;
            // Id 0 gives no image resource, but the star is hidden by GONE in any case.
            starImageId = 0;
        }

        starImage.setImageResource(starImageId);
        starImage.setVisibility(starImageVisibility);
        levelText.setTextColor(getContext().getResources().getColor(levelTextColor));
        levelTypeText.setTextColor(getContext().getResources().getColor(levelTypeTextColor));
        levelTypeText.setText(getContext().getResources().getString(levelTypeStringId));
        // The whole detail panel takes the tier's bordered background, so its border colour
        // follows the star type.
        detailLayout.setBackgroundResource(levelTypeTextBackground);

        levelText.setText(String.valueOf(player.getLevel()));
        attackText.setText(String.valueOf(player.getAttack()));
        passText.setText(String.valueOf(player.getPassing()));
        defenseText.setText(String.valueOf(player.getDefense()));

        // Height is divided by 100 and labelled in metres: 185 shows as "1.85", and 180 shows as
        // "1.8" because String.valueOf(float) drops the trailing zero.
        heightText.setText(String.valueOf(player.getHeight() / 100f) + " " + getContext().getString(
              R.string.player_profile_meters_abbreviation));
        weightText.setText(String.valueOf(player.getWeight()) + " " + getContext().getString(
              R.string.player_profile_kilograms_abbreviation));

        // Only a value whose string form equals "left", ignoring case, selects the left foot;
        // every other value, including an unexpected one, shows the right foot.
        if (String.valueOf(player.getFoot()).equalsIgnoreCase("left")) {
            footText.setText(getResources().getString(R.string.player_profile_left_foot));
            footImage.setImageResource(R.drawable.left);
        } else {
            footText.setText(getResources().getString(R.string.player_profile_right_foot));
            footImage.setImageResource(R.drawable.right);
        }
        footImage.setVisibility(View.VISIBLE);

        priceText.setText(String.valueOf(Utils.formatNumber(player.getSalePrice(), 0)));

        // Calculate the age from the player's birthdate
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // If the birthdate fails to parse, date stays null and ageText is cleared.
            date = format.parse(player.getBirthdate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date != null) {
            Calendar birthday = Calendar.getInstance();
            birthday.setTime(date);
            Calendar today = Calendar.getInstance();
            // The year difference is lowered by one when this year's birthday has not come yet.
            // For example, with a difference of 24 in the same month, today's day 10 against a
            // birth day of 15 gives 23; on or after day 15 it stays 24.
            int age = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
            if (today.get(Calendar.MONTH) < birthday.get(Calendar.MONTH)) {
                age--;
            } else if (today.get(Calendar.MONTH) == birthday.get(Calendar.MONTH)) {
                if (today.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH)) {
                    age--;
                }
            }
            ageText.setText(getContext().getString(R.string.player_profile_age) + " " + String.valueOf(age));
        } else {
            ageText.setText("");
        }
        // Draw the players position and compatible positions
        fieldPositionsView.updateLineup(player.getStarPositionIds(), player.getCompatiblePositionIds(), player.getStarType(), false, false);

        // Reflects only the flag last passed to setStarterPlayer; INVISIBLE rather than GONE keeps
        // the icon's space in the layout.
        if (isStarter()) {
            starterImage.setVisibility(View.VISIBLE);
        } else {
            starterImage.setVisibility(View.INVISIBLE);
        }
        if (teamPlayer != null) {
            // The animations are set before the child is switched so that the switch itself
            // slides. The issue type's resultId is used directly as the flipper's child index.
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left));
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right));
            viewFlipper.setDisplayedChild(teamPlayer.getIssueType().resultId);
            if (teamPlayer.getIssueType() == GlobalHelper.PlayerIssueType.INJURED) {
                setInjuredBackground();
                // Only the title is set here; the injury's text, duration and price come from a
                // separate setInjury call.
                extraActionTitleText.setText(getResources().getString(R.string.common_action_treat));
            } else if (teamPlayer.getIssueType() == GlobalHelper.PlayerIssueType.SHOWN_RED_CARD) {
                // Fills the banned message's placeholder with "1", and the card case shares the
                // red injured background.
                cardText.setText(String.format(getResources().getString(R.string.alignment_banned), "1"));
                setInjuredBackground();
            }
            else{
                setNormalBackground();
            }
        }
    }

    public void hidePositionLayout() {
        positionLayout.setVisibility(View.GONE);
    }

    private void setInjuredBackground() {
        positionLayout.setBackgroundResource(R.drawable.gradient_darkest_red_to_red);
    }

    private void setNormalBackground() {
        positionLayout.setBackgroundResource(R.drawable.grad_darker_gray_nearly_black);
    }

    /**
     * Runs 100 ms later on the view's message queue. It hides the extra-action row that setInjury
     * shows, then switches the field view to INVISIBLE and back to VISIBLE, so the field always
     * ends visible.
     */
    public void refreshFieldPositions() {
        extraActionLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                extraActionLayout.setVisibility(GONE);
                fieldPositionsView.setVisibility(INVISIBLE);
                fieldPositionsView.setVisibility(VISIBLE);
            }
        }, 100);
    }

    /**
     * injury must be non-null. The treatment price is the remaining match count times 3; for
     * example, 4 remaining matches show "4" followed by the matches label, and a price of "12".
     */
    public void setInjury(Injury injury) {
        injuryText.setText(Utils.getStringByKey(getContext(), "injury." + injury.getName()));
        injuryTimeText.setText(
              String.valueOf(injury.getRemaining()) + " " + getResources().getString(R.string.common_matches));
        severityText.setText(injury.getSeverity());
        extraActionPriceText.setText(String.valueOf(injury.getRemaining() * 3));
        extraActionLayout.setVisibility(VISIBLE);
    }

    /**
     * Event launched when the extra action option is clicked.
     */
    public void notifyExtraActionClicked() {
        if (interactionListener != null) {
            interactionListener.onInteraction();
        }
    }

    public boolean isStarter() {
        return starter;
    }

    /**
     * Does not redraw anything itself; the starter icon changes at the next setData.
     */
    public void setStarterPlayer(boolean starterPlayer) {
        starter = starterPlayer;
    }

    /**
     * Has one callback, fired only from notifyExtraActionClicked, which passes no data, so a
     * listener needs its own reference to know which player was clicked.
     */
    public interface OnInteractionListener {

        /**
         * Method executed when the extra action is activated.
         */
        void onInteraction();
    }
}
