/*
 * Links each view field of RivalComparisonFragment to the view with the same resource id under a
 * root object, and later clears those fields. bind looks up every id through the ButterKnife
 * Finder, which fails when a required view is absent, and then casts the found view to the
 * declared type of the field. The quoted description passed with each call names the field in such
 * a failure. unbind sets the same fields to null in the same order, so the fragment holds no views
 * from a layout that has been torn down. The fields here must match the @Bind annotations in the
 * fragment, so adding an annotated field there needs a lookup-and-cast pair in bind and a null
 * assignment in unbind.
 */
package com.galdezo.goldenmanager.rivalreport.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.trainings.fragment.ScoreboardTrainingView;
import com.galdezo.goldenmanager.view.MenuRoundedImageView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

/**
 * The bound type T lets the same binder fill any subclass of the fragment. Every field it writes
 * has package access in the fragment, so the binder has to stay in the fragment's package.
 */
public class RivalComparisonFragment$$ViewBinder<T extends com.galdezo.goldenmanager.rivalreport.fragment.RivalComparisonFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root handed to ButterKnife.bind, which the fragment sets to its inflated layout.
   * Lookups run in order, and the first one that fails ends the method, so fields after it stay
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup and only carries the found view from
    // findRequiredView to castView.
    View view;
    // Header of the user's side: avatar, flag, club, manager name and league line. castView fails
    // if the layout's view is not assignable to the field's type, for example if a
    // CustomFontTextView field meets a plain TextView.
    view = finder.findRequiredView(source, R.id.rival_comparison_team_profile, "field 'teamProfileView'");
    target.teamProfileView = finder.castView(view, R.id.rival_comparison_team_profile, "field 'teamProfileView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_team_flag, "field 'teamFlagView'");
    target.teamFlagView = finder.castView(view, R.id.rival_comparison_team_flag, "field 'teamFlagView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_team_club, "field 'teamClubView'");
    target.teamClubView = finder.castView(view, R.id.rival_comparison_team_club, "field 'teamClubView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_team_name, "field 'teamNameView'");
    target.teamNameView = finder.castView(view, R.id.rival_comparison_team_name, "field 'teamNameView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_team_league, "field 'teamLeagueView'");
    target.teamLeagueView = finder.castView(view, R.id.rival_comparison_team_league, "field 'teamLeagueView'");
    // Header of the rival side, which has the same five views plus rivalFacebookView.
    view = finder.findRequiredView(source, R.id.rival_comparison_rival_profile, "field 'rivalProfileView'");
    target.rivalProfileView = finder.castView(view, R.id.rival_comparison_rival_profile, "field 'rivalProfileView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_rival_flag, "field 'rivalFlagView'");
    target.rivalFlagView = finder.castView(view, R.id.rival_comparison_rival_flag, "field 'rivalFlagView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_rival_fb, "field 'rivalFacebookView'");
    target.rivalFacebookView = finder.castView(view, R.id.rival_comparison_rival_fb, "field 'rivalFacebookView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_rival_club, "field 'rivalClubView'");
    target.rivalClubView = finder.castView(view, R.id.rival_comparison_rival_club, "field 'rivalClubView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_rival_name, "field 'rivalNameView'");
    target.rivalNameView = finder.castView(view, R.id.rival_comparison_rival_name, "field 'rivalNameView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_rival_league, "field 'rivalLeagueView'");
    target.rivalLeagueView = finder.castView(view, R.id.rival_comparison_rival_league, "field 'rivalLeagueView'");
    // Six training gauges, three per side. The rival passing id and field use the spelling "pas",
    // which must match the layout and the fragment exactly.
    view = finder.findRequiredView(source, R.id.rival_comparison_team_attack_training_view, "field 'teamAttackTrainingView'");
    target.teamAttackTrainingView = finder.castView(view, R.id.rival_comparison_team_attack_training_view, "field 'teamAttackTrainingView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_team_pass_training_view, "field 'teamPassTrainingView'");
    target.teamPassTrainingView = finder.castView(view, R.id.rival_comparison_team_pass_training_view, "field 'teamPassTrainingView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_team_defense_training_view, "field 'teamDefenseTrainingView'");
    target.teamDefenseTrainingView = finder.castView(view, R.id.rival_comparison_team_defense_training_view, "field 'teamDefenseTrainingView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_rival_attack_training_view, "field 'rivalAttackTrainingView'");
    target.rivalAttackTrainingView = finder.castView(view, R.id.rival_comparison_rival_attack_training_view, "field 'rivalAttackTrainingView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_rival_pas_training_view, "field 'rivalPasTrainingView'");
    target.rivalPasTrainingView = finder.castView(view, R.id.rival_comparison_rival_pas_training_view, "field 'rivalPasTrainingView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_rival_defense_training_view, "field 'rivalDefenseTrainingView'");
    target.rivalDefenseTrainingView = finder.castView(view, R.id.rival_comparison_rival_defense_training_view, "field 'rivalDefenseTrainingView'");
    // For attack, passing and defense there are four views each: the team arrow, the shared
    // difference number, the shared sign, and the rival arrow. Only the number and the sign sit
    // between the two sides.
    view = finder.findRequiredView(source, R.id.rival_comparison_team_attack_value, "field 'teamAttackValueView'");
    target.teamAttackValueView = finder.castView(view, R.id.rival_comparison_team_attack_value, "field 'teamAttackValueView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_attack_value, "field 'attackValueView'");
    target.attackValueView = finder.castView(view, R.id.rival_comparison_attack_value, "field 'attackValueView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_attack_sign_cftv, "field 'attackIconView'");
    target.attackIconView = finder.castView(view, R.id.rival_comparison_attack_sign_cftv, "field 'attackIconView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_rival_attack_value, "field 'rivalAttackValueView'");
    target.rivalAttackValueView = finder.castView(view, R.id.rival_comparison_rival_attack_value, "field 'rivalAttackValueView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_team_pas_value, "field 'teamPasValueView'");
    target.teamPasValueView = finder.castView(view, R.id.rival_comparison_team_pas_value, "field 'teamPasValueView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_pas_value, "field 'pasValueView'");
    target.pasValueView = finder.castView(view, R.id.rival_comparison_pas_value, "field 'pasValueView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_pas_sign_cftv, "field 'pasIconView'");
    target.pasIconView = finder.castView(view, R.id.rival_comparison_pas_sign_cftv, "field 'pasIconView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_rival_pas_value, "field 'rivalPasValueView'");
    target.rivalPasValueView = finder.castView(view, R.id.rival_comparison_rival_pas_value, "field 'rivalPasValueView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_team_defense_value, "field 'teamDefenseValueView'");
    target.teamDefenseValueView = finder.castView(view, R.id.rival_comparison_team_defense_value, "field 'teamDefenseValueView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_defense_value, "field 'defenseValueView'");
    target.defenseValueView = finder.castView(view, R.id.rival_comparison_defense_value, "field 'defenseValueView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_defense_sign_cftv, "field 'defenseIconView'");
    target.defenseIconView = finder.castView(view, R.id.rival_comparison_defense_sign_cftv, "field 'defenseIconView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_rival_defense_value, "field 'rivalDefenseValueView'");
    target.rivalDefenseValueView = finder.castView(view, R.id.rival_comparison_rival_defense_value, "field 'rivalDefenseValueView'");
    // Kit images for both sides. The fragment fills them asynchronously after binding.
    view = finder.findRequiredView(source, R.id.rival_comparison_team_player, "field 'teamPlayerView'");
    target.teamPlayerView = finder.castView(view, R.id.rival_comparison_team_player, "field 'teamPlayerView'");
    view = finder.findRequiredView(source, R.id.rival_comparison_rival_player, "field 'rivalPlayerView'");
    target.rivalPlayerView = finder.castView(view, R.id.rival_comparison_rival_player, "field 'rivalPlayerView'");
    // These header ids have no rival_comparison prefix. The fragment looks up header_stamina under
    // two separate title containers, so that id occurs at least twice and txtStamina receives only
    // the one view this lookup reaches.
    view = finder.findRequiredView(source, R.id.header_att, "field 'txtAttack'");
    target.txtAttack = finder.castView(view, R.id.header_att, "field 'txtAttack'");
    view = finder.findRequiredView(source, R.id.header_def, "field 'txtDefense'");
    target.txtDefense = finder.castView(view, R.id.header_def, "field 'txtDefense'");
    view = finder.findRequiredView(source, R.id.header_pas, "field 'txtPas'");
    target.txtPas = finder.castView(view, R.id.header_pas, "field 'txtPas'");
    view = finder.findRequiredView(source, R.id.header_stamina, "field 'txtStamina'");
    target.txtStamina = finder.castView(view, R.id.header_stamina, "field 'txtStamina'");
  }

  /**
   * Clears the fields in the same order bind set them. Any field added to bind needs a matching
   * line here, or the fragment keeps a reference to an old view.
   */
  @Override public void unbind(T target) {
    target.teamProfileView = null;
    target.teamFlagView = null;
    target.teamClubView = null;
    target.teamNameView = null;
    target.teamLeagueView = null;
    target.rivalProfileView = null;
    target.rivalFlagView = null;
    target.rivalFacebookView = null;
    target.rivalClubView = null;
    target.rivalNameView = null;
    target.rivalLeagueView = null;
    target.teamAttackTrainingView = null;
    target.teamPassTrainingView = null;
    target.teamDefenseTrainingView = null;
    target.rivalAttackTrainingView = null;
    target.rivalPasTrainingView = null;
    target.rivalDefenseTrainingView = null;
    target.teamAttackValueView = null;
    target.attackValueView = null;
    target.attackIconView = null;
    target.rivalAttackValueView = null;
    target.teamPasValueView = null;
    target.pasValueView = null;
    target.pasIconView = null;
    target.rivalPasValueView = null;
    target.teamDefenseValueView = null;
    target.defenseValueView = null;
    target.defenseIconView = null;
    target.rivalDefenseValueView = null;
    // The kit image fields are cleared too. A kit load that finishes after this point would find
    // null here.
    target.teamPlayerView = null;
    target.rivalPlayerView = null;
    target.txtAttack = null;
    target.txtDefense = null;
    target.txtPas = null;
    target.txtStamina = null;
  }
}
