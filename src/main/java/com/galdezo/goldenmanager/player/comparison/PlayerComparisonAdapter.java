/*
 * Drives a two-page pager that compares a fixed top player with a bottom player supplied later.
 * Page 0 shows star tier, level, attack, pass and defense with their differences; page 1 shows
 * field positions, height, weight and preferred foot. The adapter keeps both bundles plus a holder
 * for each page that currently exists. compareWith stores the bottom bundle and pushes it to any
 * live holder, while instantiateItem applies an already stored bundle to a newly built holder, so
 * either order ends with the page filled. destroyItem drops a page's holder, so later comparisons
 * skip pages that are gone.
 */
package com.galdezo.goldenmanager.player.comparison;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.lineup.view.FieldPositionsView;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class PlayerComparisonAdapter extends PagerAdapter {
  /**
   * The top bundle is set once in the constructor. The bottom bundle stays null until compareWith
   * runs, and each null check on it decides whether a page can show a comparison yet.
   */
  private TeamPlayerBundle topTeamPlayerBundle;
  private TeamPlayerBundle bottomTeamPlayerBundle;
  /**
   * Non-null only while the matching page exists; destroyItem clears each one, so compareWith does
   * not write into views the pager has removed.
   */
  private ScoreViewHolder scoreViewHolder;
  private PositionViewHolder positionViewHolder;

  public PlayerComparisonAdapter(TeamPlayerBundle topTeamPlayerBundle) {
    this.topTeamPlayerBundle = topTeamPlayerBundle;
  }

  /**
   * Inflates with attachToRoot false, adds the view itself, and returns that view as the page key.
   * A holder built here fills the comparison at once if a bottom bundle already exists; otherwise
   * it waits for compareWith. Until then, neither holder fills even the top player on its own.
   * getCount keeps the pager to positions 0 and 1, the only ones that produce a view.
   */
  @Override public Object instantiateItem(ViewGroup container, int position) {
    View view = null;
    switch (position) {
      case 0:
        view = LayoutInflater.from(container.getContext())
            .inflate(R.layout.fragment_player_comparison_score, container, false);
        scoreViewHolder = new ScoreViewHolder(view, topTeamPlayerBundle);

        if (bottomTeamPlayerBundle != null) {
          scoreViewHolder.compareWith(bottomTeamPlayerBundle);
        }
        break;
      case 1:
        view = LayoutInflater.from(container.getContext())
            .inflate(R.layout.fragment_player_comparison_position_comparison, container, false);
        positionViewHolder = new PositionViewHolder(view, topTeamPlayerBundle);

        if (bottomTeamPlayerBundle != null) {
          positionViewHolder.compareWith(bottomTeamPlayerBundle);
        }
        break;
    }
    container.addView(view);
    return view;
  }

  /**
   * Clears the holder by position, matching the cases in instantiateItem, so compareWith only
   * reaches holders whose views are still attached.
   */
  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
    if (position == 0) {
      scoreViewHolder = null;
    } else if (position == 1) {
      positionViewHolder = null;
    }
  }

  @Override public int getCount() {
    return 2;
  }

  /**
   * Pages are keyed by their own view, since instantiateItem returns the inflated view as the page
   * object.
   */
  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  /**
   * Stores the bundle first so pages created later pick it up, then refreshes each live page.
   * Calling it again replaces the bottom player on both pages.
   */
  public void compareWith(TeamPlayerBundle teamPlayerBundle) {
    this.bottomTeamPlayerBundle = teamPlayerBundle;
    if (scoreViewHolder != null) {
      scoreViewHolder.compareWith(teamPlayerBundle);
    }
    if (positionViewHolder != null) {
      positionViewHolder.compareWith(teamPlayerBundle);
    }
  }

  /**
   * Fills the position page. fillPositionComparison reads the player of both bundles directly, so
   * it must only run after compareWith has supplied a non-null bottom bundle.
   */
  class PositionViewHolder {

    private TeamPlayerBundle topTeamPlayerBundle;
    private TeamPlayerBundle bottomTeamPlayerBundle;
    private View view;

    @Bind(R.id.fragment_player_comparison_position_top_field_fpv) FieldPositionsView topFieldPosition;
    @Bind(R.id.fragment_player_comparison_position_top_height_cftv) CustomFontTextView topHeight;
    @Bind(R.id.fragment_player_comparison_position_top_weight_cftv) CustomFontTextView topWeight;
    @Bind(R.id.fragment_player_comparison_position_top_foot_cftv) CustomFontTextView topFoot;
    @Bind(R.id.fragment_player_comparison_position_bottom_field_fpv) FieldPositionsView bottomFieldPosition;
    @Bind(R.id.fragment_player_comparison_position_bottom_height_cftv) CustomFontTextView bottomHeight;
    @Bind(R.id.fragment_player_comparison_position_bottom_weight_cftv) CustomFontTextView bottomWeight;
    @Bind(R.id.fragment_player_comparison_position_bottom_foot_cftv) CustomFontTextView bottomFoot;

    private PositionViewHolder(View view, TeamPlayerBundle topTeamPlayerBundle) {
      this.view = view;
      this.topTeamPlayerBundle = topTeamPlayerBundle;
      // Binding assigns the @Bind fields from the inflated page, so the view fields are usable
      // only after this line.
      ButterKnife.bind(this, view);
    }

    /**
     * Both players are redrawn, the top one included, so the top half of this page is first filled
     * here.
     */
    public void compareWith(TeamPlayerBundle teamPlayerBundle) {
      this.bottomTeamPlayerBundle = teamPlayerBundle;
      fillPositionComparison();
    }

    private void fillPositionComparison() {
      Context context = view.getContext();

      fillPosition(context, topTeamPlayerBundle.player, topFieldPosition, topHeight, topWeight,
          topFoot);

      fillPosition(context, bottomTeamPlayerBundle.player, bottomFieldPosition, bottomHeight,
          bottomWeight, bottomFoot);
    }

    /**
     * Shared by both halves; the caller passes the top or bottom set of views for the given
     * player.
     */
    private void fillPosition(Context context, Player player, FieldPositionsView fieldPosition,
        CustomFontTextView height, CustomFontTextView weight, CustomFontTextView txtFoot) {
      fieldPosition.showPositions(player.getStarPositionIds(), player.getCompatiblePositionIds(),
          player.getStarType(), false, false);
      // Height is divided by 100 as a float, so 185 becomes 1.85 before the meters abbreviation is
      // appended. Weight is shown as stored, so 78 reads as 78 followed by the kilograms
      // abbreviation.
      height.setText((String.valueOf(player.getHeight() / 100f) + " " + context.getString(
          R.string.player_profile_meters_abbreviation)));
      weight.setText((String.valueOf(player.getWeight()) + " " + context.getString(
          R.string.player_profile_kilograms_abbreviation)));

      // Only a value equal to left, ignoring case, shows the left-foot label. Any other value, for
      // example right or an empty text, shows the right-foot label.
      if (String.valueOf(player.getFoot()).equalsIgnoreCase("left")) {
        txtFoot.setText(context.getString(R.string.player_profile_left_foot));
      } else {
        txtFoot.setText(context.getString(R.string.player_profile_right_foot));
      }
    }
  }

  /**
   * Fills the score page with each player's star tier and stats, plus a difference block per stat
   * once both players are known.
   */
  class ScoreViewHolder {

    private TeamPlayerBundle teamPlayerBundle;
    private TeamPlayerBundle bottomTeamPlayerBundle;
    private View view;

    @Bind(R.id.fragment_player_comparison_top_star_iv) ImageView topStar;
    @Bind(R.id.fragment_player_comparison_top_type_cftv) TextView topLevelType;
    @Bind(R.id.fragment_player_comparison_top_level_cftv) TextView topOverall;
    @Bind(R.id.fragment_player_comparison_top_attack_cftv) TextView topAttack;
    @Bind(R.id.fragment_player_comparison_top_pass_cftv) TextView topPass;
    @Bind(R.id.fragment_player_comparison_top_defense_cftv) TextView topDefense;

    @Bind(R.id.fragment_player_comparison_top_level_value_iv) ImageView levelTopArrow;
    @Bind(R.id.fragment_player_comparison_bottom_level_value_iv) ImageView levelBottomArrow;
    @Bind(R.id.fragment_player_comparison_level_difference_sign_cftv) TextView levelDifferenceSign;
    @Bind(R.id.fragment_player_comparison_level_difference_cftv) TextView levelDifference;

    @Bind(R.id.fragment_player_comparison_top_attack_value_iv) ImageView attackTopArrow;
    @Bind(R.id.fragment_player_comparison_bottom_attack_value_iv) ImageView attackBottomArrow;
    @Bind(R.id.fragment_player_comparison_attack_difference_sign_cftv) TextView attackDifferenceSign;
    @Bind(R.id.fragment_player_comparison_attack_difference_cftv) TextView attackDifference;

    @Bind(R.id.fragment_player_comparison_top_pass_value_iv) ImageView passTopArrow;
    @Bind(R.id.fragment_player_comparison_bottom_pass_value_iv) ImageView passBottomArrow;
    @Bind(R.id.fragment_player_comparison_pass_difference_sign_cftv) TextView passDifferenceSign;
    @Bind(R.id.fragment_player_comparison_pass_difference_cftv) TextView passDifference;

    @Bind(R.id.fragment_player_comparison_top_defense_value_iv) ImageView defenseTopArrow;
    @Bind(R.id.fragment_player_comparison_bottom_defense_value_iv) ImageView defenseBottomArrow;
    @Bind(R.id.fragment_player_comparison_defense_difference_sign_cftv) TextView defenseDifferenceSign;
    @Bind(R.id.fragment_player_comparison_defense_difference_cftv) TextView defenseDifference;

    @Bind(R.id.fragment_player_comparison_bottom_star_iv) ImageView bottomStar;
    @Bind(R.id.fragment_player_comparison_bottom_type_cftv) TextView bottomLevelType;
    @Bind(R.id.fragment_player_comparison_bottom_level_cftv) TextView bottomOverall;
    @Bind(R.id.fragment_player_comparison_bottom_attack_cftv) TextView bottomAttack;
    @Bind(R.id.fragment_player_comparison_bottom_pass_cftv) TextView bottomPass;
    @Bind(R.id.fragment_player_comparison_bottom_defense_cftv) TextView bottomDefense;

    public ScoreViewHolder(View view, TeamPlayerBundle teamPlayerBundle) {
      this.view = view;
      this.teamPlayerBundle = teamPlayerBundle;
      ButterKnife.bind(this, view);
    }

    /**
     * Stores the bottom bundle and redraws everything. As on the position page, the top player's
     * stats appear only after the first comparison.
     */
    public void compareWith(TeamPlayerBundle teamPlayerBundle) {
      this.bottomTeamPlayerBundle = teamPlayerBundle;
      fillScore();
    }

    private void fillScore() {
      Context context = view.getContext();

      // Each half is filled only when its bundle exists, and the differences need both. A null
      // argument to compareWith therefore leaves the bottom half and the difference views showing
      // what they showed before.
      if (teamPlayerBundle != null) {
        fillPlayerScore(context, teamPlayerBundle.getPlayer(), topStar, topOverall, topLevelType,
            topAttack, topPass, topDefense);
      }
      if (bottomTeamPlayerBundle != null) {
        fillPlayerScore(context, bottomTeamPlayerBundle.getPlayer(), bottomStar, bottomOverall,
            bottomLevelType, bottomAttack, bottomPass, bottomDefense);
      }

      if (teamPlayerBundle != null && bottomTeamPlayerBundle != null) {
        animateTrainingValueDifference(context, teamPlayerBundle.getPlayer(),
            bottomTeamPlayerBundle.getPlayer());
      }
    }

    /**
     * Used for both halves despite the top-prefixed parameter names; the caller chooses which
     * views receive the player.
     */
    private void fillPlayerScore(Context context, Player player, ImageView topStar,
        TextView topOverall, TextView topLevelType, TextView topAttack, TextView topPas,
        TextView topDefense) {
      int starType;
      int starVisibility;
      int txtLvlColor;
      int txtLvlTypeColor;
      int txtLvlTypeString;

      // Star type 1, 2 and 3 select bronze, silver and gold. Each shows the star and uses the
      // matching color for both the level and its label. Any other value hides the star, uses
      // white, and shows the plain level label.
      boolean isStarBronze = player.getStarType() == 1;
      boolean isStarSilver = player.getStarType() == 2;
      boolean isStarGolden = player.getStarType() == 3;

      if (isStarBronze) {
        starType = R.drawable.star_bronze;
        starVisibility = View.VISIBLE;
        txtLvlTypeColor = R.color.bronze;
        txtLvlColor = txtLvlTypeColor;
        txtLvlTypeString = R.string.common_players_bronze;
      } else if (isStarSilver) {
        starType = R.drawable.star_silver;
        starVisibility = View.VISIBLE;
        txtLvlTypeColor = R.color.silver;
        txtLvlColor = txtLvlTypeColor;
        txtLvlTypeString = R.string.common_players_silver;
      } else if (isStarGolden) {
        starType = R.drawable.star_golden;
        starVisibility = View.VISIBLE;
        txtLvlTypeColor = R.color.gold;
        txtLvlColor = txtLvlTypeColor;
        txtLvlTypeString = R.string.common_players_golden;
      } else {
        starType = 0;
        starVisibility = View.GONE;
        txtLvlTypeColor = R.color.white;
        txtLvlColor = txtLvlTypeColor;
        txtLvlTypeString = R.string.player_profile_level;
      }

      topStar.setImageResource(starType);
      topStar.setVisibility(starVisibility);
      // Both text colors come from the same resource in every branch, so the level number always
      // matches its label's color.
      topOverall.setTextColor(context.getResources().getColor(txtLvlColor));
      topLevelType.setTextColor(context.getResources().getColor(txtLvlTypeColor));
      topLevelType.setText(context.getResources().getString(txtLvlTypeString));
      topOverall.setText(String.valueOf(player.getLevel()));
      topAttack.setText(String.valueOf(player.getAttack()));
      topPas.setText(String.valueOf(player.getPassing()));
      topDefense.setText(String.valueOf(player.getDefense()));
    }

    private void animateTrainingValueDifference(Context context, Player topPlayer, Player bottomPlayer) {

      // Each difference is top minus bottom, so a positive value means the top player is higher.
      // For attack 70 against 75, the difference is -5.
      int teamLevel = topPlayer.getLevel();
      int rivalLevel = bottomPlayer.getLevel();
      int levelDiff = teamLevel - rivalLevel;
      setArrowValues(context, levelDifferenceSign, levelDiff, levelDifference, levelTopArrow,
          levelBottomArrow);
      int teamAttack = topPlayer.getAttack();
      int rivalAttack = bottomPlayer.getAttack();
      int attackDiff = teamAttack - rivalAttack;
      setArrowValues(context, attackDifferenceSign, attackDiff, attackDifference, attackTopArrow,
          attackBottomArrow);
      int teamPas = topPlayer.getPassing();
      int rivalPas = bottomPlayer.getPassing();
      int pasDiff = teamPas - rivalPas;
      setArrowValues(context, passDifferenceSign, pasDiff, passDifference, passTopArrow,
          passBottomArrow);
      int teamDefense = topPlayer.getDefense();
      int rivalDefense = bottomPlayer.getDefense();
      int defenseDiff = teamDefense - rivalDefense;
      setArrowValues(context, defenseDifferenceSign, defenseDiff, defenseDifference, defenseTopArrow,
          defenseBottomArrow);
    }

    /**
     * Turns one difference into its display. For -5, both arrows get the red drawable, the number
     * turns light red, the sign shows a red minus, and the text is animated with the values 0 and
     * 5. For +3, the same happens in green with a plus. For 0, the arrows and text are white and
     * the sign is hidden.
     */
    private void setArrowValues(Context context, TextView signIcon, int valueDiff,
        TextView differenceText, ImageView topArrow, ImageView bottomArrow) {
      Resources resources = context.getResources();
      Drawable arrow;
      int textColor;
      if (valueDiff > 0) {
        arrow = resources.getDrawable(R.drawable.green_arrow);
        textColor = resources.getColor(R.color.light_green);
      } else if (valueDiff < 0) {
        arrow = resources.getDrawable(R.drawable.red_arrow);
        textColor = resources.getColor(R.color.light_red);
      } else {
        arrow = resources.getDrawable(R.drawable.white_arrow);
        textColor = resources.getColor(R.color.white);
      }
      differenceText.setTextColor(textColor);
      if (valueDiff < 0) {
        signIcon.setTextColor(resources.getColor(R.color.light_red));
        signIcon.setText("-");
        signIcon.setVisibility(View.VISIBLE);
      } else if (valueDiff > 0) {
        signIcon.setTextColor(resources.getColor(R.color.light_green));
        signIcon.setText("+");
        signIcon.setVisibility(View.VISIBLE);
      } else {
        signIcon.setVisibility(View.GONE);
      }
      // Only the magnitude goes to the animation; the direction is carried by the sign text and
      // the arrow color.
      AnimationUtils.animateTextViewValue(context, 0, Math.abs(valueDiff), differenceText);
      // Both arrows of a stat get the same drawable, so they always show the same image.
      topArrow.setImageDrawable(arrow);
      bottomArrow.setImageDrawable(arrow);
    }
  }
}
