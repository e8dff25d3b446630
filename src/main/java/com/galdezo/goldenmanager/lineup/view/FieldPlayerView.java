package com.galdezo.goldenmanager.lineup.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.lineup.model.TeamPlayer;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.trainings.TrainingsManager;
import com.galdezo.goldenmanager.util.Utils;
import com.squareup.picasso.Picasso;

/**
 * One player slot on the lineup field. It inflates field_player_view into itself, and
 * setTeamPlayerBundle fills the slot from a TeamPlayerBundle: headshot, name, level, stamina bar,
 * main position badge, star and issue icon. Later calls such as setSlotBackground,
 * setContentVisibility and setPositionType restyle an already filled slot. Several of these read
 * teamPlayerBundle without a null check, so setTeamPlayerBundle must have been called with a
 * non-null bundle first.
 */
public class FieldPlayerView extends LinearLayout {
  @Bind(R.id.img_player) ImageView imgPlayer;
  @Bind(R.id.img_issue) ImageView imgIssue;
  @Bind(R.id.txt_name) TextView txtName;
  @Bind(R.id.txt_position) TextView txtPosition;
  @Bind(R.id.txt_position_name) TextView txtPositionName;
  @Bind(R.id.lyt_container) View lytContainer;
  @Bind(R.id.txt_star) TextView txtStar;
  @Bind(R.id.txt_lvl) TextView txtlvl;
  @Bind(R.id.progress_tiredness) ProgressBar progressTiredness;

  /**
   * Null means the slot is empty, which isEmpty reports.
   */
  TeamPlayerBundle teamPlayerBundle;

  public FieldPlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View containerView = inflater.inflate(R.layout.field_player_view, this, true);
    ButterKnife.bind(this, containerView);
    // A new slot starts with all player content hidden until a bundle is set.
    setViewsVisibility(View.GONE, txtName, progressTiredness, txtPosition, imgPlayer, txtStar,
        txtPositionName, txtlvl, imgIssue);
  }

  public TeamPlayerBundle getTeamPlayerBundle() {
    return teamPlayerBundle;
  }

  public void setTeamPlayerBundle(TeamPlayerBundle teamPlayerBundle) {
    this.teamPlayerBundle = teamPlayerBundle;

    if (teamPlayerBundle != null) {
      // txtPositionName is left out here; its visibility is driven by setSlotBackground instead.
      setViewsVisibility(View.VISIBLE, txtName, progressTiredness, txtPosition, imgPlayer, txtStar,
          txtlvl, imgIssue);

      TeamPlayer teamPlayer = teamPlayerBundle.teamPlayer;
      Player player = teamPlayerBundle.player;

      Picasso.with(getContext())
          .load(player.getBigHeadshotUrl())
          .placeholder(R.drawable.player_placeholder)
          .error(R.drawable.player_placeholder)
          .into(imgPlayer);
      txtName.setText(player.getPublicName());
      txtlvl.setText(String.valueOf(player.getLevel()));

      handleSubstitutionImage();

      int stamina;

      // Stamina is chosen in this order: injured gives 0; otherwise a non-zero currentStamina is
      // used; otherwise TrainingsManager.staminaAmount. A currentStamina of 0 is therefore treated
      // as unknown, not as exhausted.
      if (teamPlayer.getIssueType() == GlobalHelper.PlayerIssueType.INJURED) {
        stamina = 0;
      } else if (teamPlayerBundle.currentStamina != 0) {
        stamina = teamPlayerBundle.currentStamina;
      } else {
        stamina = TrainingsManager.staminaAmount;
      }

      progressTiredness.setProgress(stamina);
      // The badge uses only the first star position, so getStarPositionIds must not be empty or
      // get(0) throws.
      txtPosition.setText(Utils.getStringResourceByName(getContext(),
          "positions.short_names." + String.valueOf(player.getStarPositionIds().get(0))));

      txtPosition.setActivated(true);
      int positionTypeId =
          PlayerUtils.getPlayerPositionTypeByPosition(player.getStarPositionIds().get(0));
      txtPosition.setBackgroundResource(
          PlayerUtils.getPositionBackgroundByPlayerPositon(positionTypeId));
      PlayerUtils.setPlayerStar(getContext(), player.getStarType(), txtStar);

      final boolean hasIssuesNotYellowCard = teamPlayer.getIssueType() != GlobalHelper.PlayerIssueType.NONE
          && teamPlayer.getIssueType() != GlobalHelper.PlayerIssueType.SHOWN_YELLOW_CARD;
      final boolean isBenched = teamPlayerBundle.getMatchPlayer() != null
          && teamPlayerBundle.getMatchPlayer().isBenched();

      // The slot is faded for any issue except NONE and SHOWN_YELLOW_CARD, and also for a benched
      // match player.
      if (hasIssuesNotYellowCard || isBenched) {
        setTransparent();
      } else {
        setOpaque();
      }
    } else {
      setViewsVisibility(View.GONE, txtName, progressTiredness, txtPosition, imgPlayer, txtStar,
          txtPositionName, txtlvl,
          imgIssue);
    }
  }

  private void setViewsVisibility(final int visibility, View... views) {
    for (View view : views) {
      view.setVisibility(visibility);
    }
  }

  /**
   * alpha is on the 0 to 255 Drawable scale and affects only background drawables; views without a
   * background are skipped.
   */
  private void setViewsAlpha(final int alpha, View... views) {
    for (View view : views) {
      if (view.getBackground() != null) {
        view.getBackground().setAlpha(alpha);
      }
    }
  }

  public boolean isEmpty() {
    return teamPlayerBundle == null;
  }

  public void setTxtPositionName(String name) {
    txtPositionName.setText(name);
  }

  public void setSlotBackground(GlobalHelper.FieldSlotType
      fieldSlotType) {
    lytContainer.setBackgroundResource(fieldSlotType.backgroundResource);
    if (fieldSlotType == GlobalHelper.FieldSlotType.AVAILABLE) {
      txtPositionName.setVisibility(VISIBLE);
    } else if (fieldSlotType == GlobalHelper.FieldSlotType.DEFAULT) {
      txtPositionName.setVisibility(INVISIBLE);
    }
  }

  /**
   * Requires a non-null bundle when visible is true. Unlike setTeamPlayerBundle, the fade here
   * depends only on the issue type, not on whether the player is benched. txtPositionName is not
   * affected.
   */
  public void setContentVisibility(Boolean visible) {
    setViewsVisibility(visible ? VISIBLE : INVISIBLE, txtName, progressTiredness, txtPosition,
        imgPlayer, txtStar, txtlvl);

    if (visible) {
      imgIssue.setVisibility(View.VISIBLE);
      handleSubstitutionImage();

      if (teamPlayerBundle.teamPlayer.getIssueType() != GlobalHelper.PlayerIssueType.NONE
          && teamPlayerBundle.teamPlayer.getIssueType() != GlobalHelper.PlayerIssueType.SHOWN_YELLOW_CARD) {
        setTransparent();
      } else {
        setOpaque();
      }
    } else {
      imgIssue.setVisibility(View.INVISIBLE);
    }
  }

  public void handleSubstitutionImage() {
    final boolean isBenched = teamPlayerBundle.getMatchPlayer() != null
        && teamPlayerBundle.getMatchPlayer().isBenched();
    final boolean isSubstituted = teamPlayerBundle.getMatchPlayer() != null
        && teamPlayerBundle.getMatchPlayer().isSubstituted();

    GlobalHelper.PlayerIssueType issueType = teamPlayerBundle.teamPlayer.getIssueType();

    // The substitution icon appears only when there is no issue, so an injured substitute shows
    // the injury icon. An issue whose backgroundResource is 0 clears the image.
    if ((issueType == GlobalHelper.PlayerIssueType.NONE) && (isBenched || isSubstituted)) {
      imgIssue.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.substitution));
    } else {
      if (issueType.backgroundResource == 0) {
        imgIssue.setImageDrawable(null);
      } else {
        imgIssue.setImageResource(issueType.backgroundResource);
      }
    }
  }

  private void setTransparent() {
    // Backgrounds go to 100 of 255, about 39 percent, and the name, headshot and stamina bar go to
    // half opacity. txtName is faded both ways.
    setViewsAlpha(100, txtName, txtPosition, txtStar, txtPositionName, txtlvl);
    txtName.setAlpha(0.5f);
    imgPlayer.setAlpha(0.5f);
    progressTiredness.setAlpha(0.5f);
  }

  private void setOpaque() {
    setViewsAlpha(255, txtName, txtPosition, txtStar, txtPositionName, txtlvl);
    txtName.setAlpha(1.0f);
    imgPlayer.setAlpha(1.0f);
    progressTiredness.setAlpha(1.0f);
  }

  public void setPositionType(GlobalHelper.PositionType positionType) {
    txtStar.setText(getContext().getString(positionType.textResource));
    txtStar.setVisibility(VISIBLE);

    // Only the WRONG case sets a text colour. The other case restores the star styling through
    // PlayerUtils when a bundle is present, which replaces the red.
    if (positionType == GlobalHelper.PositionType.WRONG) {
      txtStar.setTextColor(getResources().getColor(R.color.light_red));
      txtName.setBackgroundResource(R.drawable.shape_ab_light_red_rounded);
    }
    else {
      if (teamPlayerBundle != null) PlayerUtils.setPlayerStar(getContext(), teamPlayerBundle.player.getStarType(), txtStar);
      txtName.setBackgroundResource(R.drawable.gradient_darker_gray_to_nearly_black_rounded);
    }
  }

  public View getLytContainer() {
    return lytContainer;
  }
}
