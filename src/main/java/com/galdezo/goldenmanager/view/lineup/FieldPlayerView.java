/*
 * Draws one lineup slot: a player's headshot, name, level, star colour, position badge, stamina
 * bar and issue icon, or an empty slot when no player bundle is set. The constructor inflates the
 * layout, injects the widgets and hides the content. setTeamPlayerBundle then fills or clears it,
 * and setContentVisibility can toggle it later. Any issue other than none or a yellow card, and
 * any substitution, dims the slot. The slot frame and the position-name label are driven
 * separately through setSlotBackground, setTxtPositionName and setPositionType.
 */
package com.galdezo.goldenmanager.view.lineup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.constants.GlobalHelper.FieldSlotType;
import com.galdezo.goldenmanager.constants.GlobalHelper.PlayerIssueType;
import com.galdezo.goldenmanager.constants.GlobalHelper.PositionType;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayer;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.player.model.StarState;
import com.galdezo.goldenmanager.trainings.TrainingsManager;
import com.galdezo.goldenmanager.util.Utils;
import com.squareup.picasso.Picasso;

public class FieldPlayerView extends LinearLayout {

    /**
     * Package-private so FieldPlayerView$$ViewInjector in the same package can assign these
     * fields.
     */
    ImageView imgPlayer;
    ImageView imgIssue;
    TextView txtName;
    TextView txtPosition;
    TextView txtPositionName;
    View lytContainer;
    TextView txtStar;
    TextView txtLvl;

    ProgressBar progressTiredness;

    /**
     * The player shown in this slot; null means the slot is empty, which is what isEmpty reports.
     */
    TeamPlayerBundle teamPlayerBundle;

    public FieldPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this LinearLayout makes the layout's views children of this view, so the
        // injection below can find them by id.
        View view = inflater.inflate(R.layout.field_player_view, this, true);
        ButterKnife.a(this, view);
        // A new slot starts empty, with all content, including the position name, removed from
        // layout.
        setViewsVisibility(View.GONE, txtName, progressTiredness, txtPosition, imgPlayer, txtStar,
                txtPositionName, txtLvl, imgIssue);
    }

    public TeamPlayerBundle getTeamPlayerBundle() {
        return teamPlayerBundle;
    }

    public void setTeamPlayerBundle(TeamPlayerBundle teamPlayerBundle) {
        this.teamPlayerBundle = teamPlayerBundle;
        if (teamPlayerBundle != null) {
            // txtPositionName is left out of this list, so its visibility stays as
            // setSlotBackground last set it.
            setViewsVisibility(View.VISIBLE, txtName, progressTiredness, txtPosition, imgPlayer,
                    txtStar, txtLvl, imgIssue);
            TeamPlayer teamPlayer = teamPlayerBundle.teamPlayer;
            Player player = teamPlayerBundle.player;
            // A substituted match player counts as questionable: the substitution icon replaces
            // the issue icon and the slot is dimmed.
            boolean questionable = teamPlayerBundle.getMatchPlayer() != null
                    && teamPlayerBundle.getMatchPlayer().isSustituted();

            Picasso.a(getContext()).a(player.getBigHeadshotUrl()).a(R.drawable.player_placeholder).b(
                    R.drawable.player_placeholder).a(imgPlayer);
            txtName.setText(player.getPublicName());
            txtLvl.setText(String.valueOf(player.getLevel()));
            if (questionable) {
                imgIssue.setImageResource(R.drawable.substitution);
            } else {
                imgIssue.setImageResource(teamPlayer.getIssueType().iconResId);
            }

            // An injured player always shows 0 stamina. Otherwise a currentStamina of 0 is treated
            // as unset and replaced by TrainingsManager.DEFAULT_STAMINA. For example,
            // currentStamina 0 and no injury shows DEFAULT_STAMINA, while injured with
            // currentStamina 70 shows 0.
            int stamina;
            if (teamPlayer.getIssueType() == PlayerIssueType.INJURED) {
                stamina = 0;
            } else {
                stamina =
                        teamPlayerBundle.currentStamina == 0 ? TrainingsManager.DEFAULT_STAMINA
                                : teamPlayerBundle.currentStamina;
            }
            progressTiredness.setProgress(stamina);
            // Only the first star position id is used, for example building the key
            // "positions.short_names." plus that id; an empty id list throws
            // IndexOutOfBoundsException here.
            txtPosition.setText(Utils.getLocalizedString(getContext(),
                    "positions.short_names." + player.getStarPositionIds().get(0)));
            txtPosition.setActivated(true);
            int positionType =
                    PlayerUtils.getPositionType(player.getStarPositionIds().get(0));
            txtPosition.setBackgroundResource(PlayerUtils.getPositionBackground(positionType));
            applyStarColor(player, txtStar);

            // Despite the name, this is true for every issue type except NONE and
            // SHOWN_YELLOW_CARD, so a yellow card alone does not dim the slot.
            boolean injured = teamPlayer.getIssueType() != PlayerIssueType.NONE
                    && teamPlayer.getIssueType() != PlayerIssueType.SHOWN_YELLOW_CARD;

            if (injured || questionable) {
                dim();
            } else {
                undim();
            }
        } else {
            setViewsVisibility(View.GONE, txtName, progressTiredness, txtPosition, imgPlayer,
                    txtStar, txtPositionName, txtLvl, imgIssue);
        }
    }

    /**
     * Maps star type 1, 2 and 3 to bronze, silver and golden; any other value, such as 0 or 4,
     * gives NO_STAR.
     */
    private void applyStarColor(Player player, TextView target) {
        StarState starState;
        if (player.getStarType() == 1L) {
            starState = StarState.BRONZE;
        } else {
            if (player.getStarType() == 2L) {
                starState = StarState.SILVER;
            } else {
                if (player.getStarType() == 3L) {
                    starState = StarState.GOLDEN;
                } else {
                    starState = StarState.NO_STAR;
                }
            }
        }
        target.setTextColor(PlayerUtils.getStarColor(getContext(), starState));
    }

    private void setViewsVisibility(int visibility, View... views) {
        for (View v : views) {
            v.setVisibility(visibility);
        }
    }

    /**
     * Views without a background drawable are skipped rather than failing.
     */
    private void setViewsBackgroundAlpha(int alpha, View... views) {
        for (View v : views) {
            if (v.getBackground() != null) {
                v.getBackground().setAlpha(alpha);
            }

        }
    }

    public boolean isEmpty() {
        return teamPlayerBundle == null;
    }

    public void setTxtPositionName(String text) {
        txtPositionName.setText(text);
    }

    /**
     * AVAILABLE shows the position name and DEFAULT hides it while keeping its space. Any other
     * slot type changes only the background and leaves the label's visibility as it was.
     */
    public void setSlotBackground(FieldSlotType fieldSlotType) {
        lytContainer.setBackgroundResource(fieldSlotType.backgroundResId);
        if (fieldSlotType == FieldSlotType.AVAILABLE) {
            txtPositionName.setVisibility(VISIBLE);
        } else if (fieldSlotType == FieldSlotType.DEFAULT) {
            txtPositionName.setVisibility(INVISIBLE);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE so the slot keeps its size. A true value reads
     * teamPlayerBundle without a null check, so a bundle must already be set, and a null Boolean
     * throws on unboxing. The icon and dimming rules repeat those in setTeamPlayerBundle, and the
     * two must be kept in step.
     */
    public void setContentVisibility(Boolean visibility) {
        setViewsVisibility(visibility ? View.VISIBLE : View.INVISIBLE, txtName, progressTiredness,
                txtPosition, imgPlayer, txtStar, txtLvl);

        if (visibility) {
            imgIssue.setVisibility(View.VISIBLE);
            boolean questionable = teamPlayerBundle.getMatchPlayer() != null
                    && teamPlayerBundle.getMatchPlayer().isSustituted();
            if (questionable) {
                imgIssue.setImageResource(R.drawable.substitution);
            } else {
                imgIssue.setImageResource(teamPlayerBundle.teamPlayer.getIssueType().iconResId);
            }

            if (questionable || (teamPlayerBundle.teamPlayer.getIssueType() != PlayerIssueType.NONE
                    && teamPlayerBundle.teamPlayer.getIssueType()
                    != PlayerIssueType.SHOWN_YELLOW_CARD)) {
                dim();
            } else {
                undim();
            }
        } else {
            imgIssue.setVisibility(View.INVISIBLE);
        }
    }

    private void dim() {
        // Background alpha 100 out of 255 leaves about 39% opacity, and the name, headshot and
        // stamina bar drop to half opacity; undim restores 255 and 1.
        setViewsBackgroundAlpha(100, txtName, txtPosition, txtStar, txtPositionName, txtLvl);
        txtName.setAlpha(0.5f);
        imgPlayer.setAlpha(0.5f);
        progressTiredness.setAlpha(0.5f);
    }

    private void undim() {
        setViewsBackgroundAlpha(255, txtName, txtPosition, txtStar, txtPositionName, txtLvl);
        txtName.setAlpha(1f);
        imgPlayer.setAlpha(1f);
        progressTiredness.setAlpha(1f);
    }

    /**
     * Writes the position type's name into txtStar. WRONG turns that text light red and gives the
     * name a red background. Any other type restores the star colour, but only when a player is
     * set, and restores the dark name background.
     */
    public void setPositionType(PositionType type) {
        txtStar.setText(getContext().getString(type.nameResId));
        if (type == PositionType.WRONG) {
            txtStar.setTextColor(getResources().getColor(R.color.light_red));
            txtName.setBackgroundResource(R.drawable.shape_ab_light_red_rounded);
        } else {
            if (teamPlayerBundle != null) {
                applyStarColor(teamPlayerBundle.player, txtStar);
            }
            txtName.setBackgroundResource(R.drawable.gradient_darker_gray_to_nearly_black_rounded);
        }
    }

    public View getLytContainer() {
        return lytContainer;
    }
}
