/*
 * Connects a PlayerComparisonAdapter.ScoreViewHolder to the score page layout by looking up
 * twenty-eight views by id and assigning each to the holder field with the same role; unbind nulls
 * all of them again. The views form three groups. The first is the top player's star, level type
 * and four stat values. Next comes one block per stat for level, attack, pass and defense, each
 * holding two arrows, a sign text and a difference text. Last is the bottom player's mirror of the
 * top group. Every lookup uses findRequiredView, so a layout missing any of these ids fails during
 * bind rather than leaving a field null.
 */
package com.galdezo.goldenmanager.player.comparison;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class PlayerComparisonAdapter$ScoreViewHolder$$ViewBinder<T extends PlayerComparisonAdapter.ScoreViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a view and casts it to the field's declared type: ImageView for the
   * stars and arrows, TextView for the rest. The quoted field name is what appears in the error if
   * either step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_top_star_iv, "field 'topStar'");
    target.topStar = finder.castView(view, R.id.fragment_player_comparison_top_star_iv, "field 'topStar'");
    // Id and field names differ here. The id ending in type feeds topLevelType, and the next id,
    // ending in level, feeds topOverall, which the adapter fills with the numeric level.
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_top_type_cftv, "field 'topLevelType'");
    target.topLevelType = finder.castView(view, R.id.fragment_player_comparison_top_type_cftv, "field 'topLevelType'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_top_level_cftv, "field 'topOverall'");
    target.topOverall = finder.castView(view, R.id.fragment_player_comparison_top_level_cftv, "field 'topOverall'");
    // These three text views take the top player's raw stat numbers, which are filled separately
    // from the difference views bound below.
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_top_attack_cftv, "field 'topAttack'");
    target.topAttack = finder.castView(view, R.id.fragment_player_comparison_top_attack_cftv, "field 'topAttack'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_top_pass_cftv, "field 'topPass'");
    target.topPass = finder.castView(view, R.id.fragment_player_comparison_top_pass_cftv, "field 'topPass'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_top_defense_cftv, "field 'topDefense'");
    target.topDefense = finder.castView(view, R.id.fragment_player_comparison_top_defense_cftv, "field 'topDefense'");
    // The ids ending in level_value name images and feed the arrow fields, not a value text. The
    // number itself goes to levelDifference, and levelDifferenceSign holds the separate plus or
    // minus.
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_top_level_value_iv, "field 'levelTopArrow'");
    target.levelTopArrow = finder.castView(view, R.id.fragment_player_comparison_top_level_value_iv, "field 'levelTopArrow'");
    // The bottom arrow is bound to its own field, although the adapter gives both arrows of a stat
    // the same drawable.
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_bottom_level_value_iv, "field 'levelBottomArrow'");
    target.levelBottomArrow = finder.castView(view, R.id.fragment_player_comparison_bottom_level_value_iv, "field 'levelBottomArrow'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_level_difference_sign_cftv, "field 'levelDifferenceSign'");
    target.levelDifferenceSign = finder.castView(view, R.id.fragment_player_comparison_level_difference_sign_cftv, "field 'levelDifferenceSign'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_level_difference_cftv, "field 'levelDifference'");
    target.levelDifference = finder.castView(view, R.id.fragment_player_comparison_level_difference_cftv, "field 'levelDifference'");
    // Attack, then pass, then defense each repeat the level block in the same order: top arrow,
    // bottom arrow, sign text, difference text.
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_top_attack_value_iv, "field 'attackTopArrow'");
    target.attackTopArrow = finder.castView(view, R.id.fragment_player_comparison_top_attack_value_iv, "field 'attackTopArrow'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_bottom_attack_value_iv, "field 'attackBottomArrow'");
    target.attackBottomArrow = finder.castView(view, R.id.fragment_player_comparison_bottom_attack_value_iv, "field 'attackBottomArrow'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_attack_difference_sign_cftv, "field 'attackDifferenceSign'");
    target.attackDifferenceSign = finder.castView(view, R.id.fragment_player_comparison_attack_difference_sign_cftv, "field 'attackDifferenceSign'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_attack_difference_cftv, "field 'attackDifference'");
    target.attackDifference = finder.castView(view, R.id.fragment_player_comparison_attack_difference_cftv, "field 'attackDifference'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_top_pass_value_iv, "field 'passTopArrow'");
    target.passTopArrow = finder.castView(view, R.id.fragment_player_comparison_top_pass_value_iv, "field 'passTopArrow'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_bottom_pass_value_iv, "field 'passBottomArrow'");
    target.passBottomArrow = finder.castView(view, R.id.fragment_player_comparison_bottom_pass_value_iv, "field 'passBottomArrow'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_pass_difference_sign_cftv, "field 'passDifferenceSign'");
    target.passDifferenceSign = finder.castView(view, R.id.fragment_player_comparison_pass_difference_sign_cftv, "field 'passDifferenceSign'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_pass_difference_cftv, "field 'passDifference'");
    target.passDifference = finder.castView(view, R.id.fragment_player_comparison_pass_difference_cftv, "field 'passDifference'");
    // Defense is the last difference block; after it, binding moves on to the bottom player's own
    // views.
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_top_defense_value_iv, "field 'defenseTopArrow'");
    target.defenseTopArrow = finder.castView(view, R.id.fragment_player_comparison_top_defense_value_iv, "field 'defenseTopArrow'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_bottom_defense_value_iv, "field 'defenseBottomArrow'");
    target.defenseBottomArrow = finder.castView(view, R.id.fragment_player_comparison_bottom_defense_value_iv, "field 'defenseBottomArrow'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_defense_difference_sign_cftv, "field 'defenseDifferenceSign'");
    target.defenseDifferenceSign = finder.castView(view, R.id.fragment_player_comparison_defense_difference_sign_cftv, "field 'defenseDifferenceSign'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_defense_difference_cftv, "field 'defenseDifference'");
    target.defenseDifference = finder.castView(view, R.id.fragment_player_comparison_defense_difference_cftv, "field 'defenseDifference'");
    // The bottom player's six views mirror the top group with bottom ids. Again the type id feeds
    // bottomLevelType and the level id feeds bottomOverall.
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_bottom_star_iv, "field 'bottomStar'");
    target.bottomStar = finder.castView(view, R.id.fragment_player_comparison_bottom_star_iv, "field 'bottomStar'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_bottom_type_cftv, "field 'bottomLevelType'");
    target.bottomLevelType = finder.castView(view, R.id.fragment_player_comparison_bottom_type_cftv, "field 'bottomLevelType'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_bottom_level_cftv, "field 'bottomOverall'");
    target.bottomOverall = finder.castView(view, R.id.fragment_player_comparison_bottom_level_cftv, "field 'bottomOverall'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_bottom_attack_cftv, "field 'bottomAttack'");
    target.bottomAttack = finder.castView(view, R.id.fragment_player_comparison_bottom_attack_cftv, "field 'bottomAttack'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_bottom_pass_cftv, "field 'bottomPass'");
    target.bottomPass = finder.castView(view, R.id.fragment_player_comparison_bottom_pass_cftv, "field 'bottomPass'");
    view = finder.findRequiredView(source, R.id.fragment_player_comparison_bottom_defense_cftv, "field 'bottomDefense'");
    target.bottomDefense = finder.castView(view, R.id.fragment_player_comparison_bottom_defense_cftv, "field 'bottomDefense'");
  }

  /**
   * Nulls all twenty-eight fields in the same order bind set them, so the holder releases the page
   * views. Adding a binding means adding its matching line here.
   */
  @Override public void unbind(T target) {
    target.topStar = null;
    target.topLevelType = null;
    target.topOverall = null;
    target.topAttack = null;
    target.topPass = null;
    target.topDefense = null;
    target.levelTopArrow = null;
    target.levelBottomArrow = null;
    target.levelDifferenceSign = null;
    target.levelDifference = null;
    target.attackTopArrow = null;
    target.attackBottomArrow = null;
    target.attackDifferenceSign = null;
    target.attackDifference = null;
    target.passTopArrow = null;
    target.passBottomArrow = null;
    target.passDifferenceSign = null;
    target.passDifference = null;
    target.defenseTopArrow = null;
    target.defenseBottomArrow = null;
    target.defenseDifferenceSign = null;
    target.defenseDifference = null;
    target.bottomStar = null;
    target.bottomLevelType = null;
    target.bottomOverall = null;
    target.bottomAttack = null;
    target.bottomPass = null;
    target.bottomDefense = null;
  }
}
