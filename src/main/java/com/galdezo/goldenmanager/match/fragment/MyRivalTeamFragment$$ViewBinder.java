/*
 * Connects each view field of MyRivalTeamFragment to its widget in an inflated layout, and later
 * lets go of them. bind looks up every id with findRequiredView, which throws when the id is
 * absent from the layout, then casts the view to the field's declared type with castView. unbind
 * sets the same sixteen fields back to null so the fragment stops holding views once its view is
 * gone. The fragment drives these two calls through ButterKnife.bind and ButterKnife.unbind.
 */
package com.galdezo.goldenmanager.match.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

/**
 * The bound T lets this binder fill the fields of MyRivalTeamFragment or of any subclass of it.
 */
public class MyRivalTeamFragment$$ViewBinder<T extends com.galdezo.goldenmanager.match.fragment.MyRivalTeamFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.field_manager_view, "field 'fieldManagerView'");
    target.fieldManagerView = finder.castView(view, R.id.field_manager_view, "field 'fieldManagerView'");
    // lytBackground and underscoreView are declared as plain View, so they are stored without a
    // castView step.
    view = finder.findRequiredView(source, R.id.lyt_background, "field 'lytBackground'");
    target.lytBackground = view;
    // The header id fills the field named underscoreView, so the field name and the id name differ
    // here.
    view = finder.findRequiredView(source, R.id.header, "field 'underscoreView'");
    target.underscoreView = view;
    view = finder.findRequiredView(source, R.id.underscore_attack_star_iv, "field 'attackView'");
    target.attackView = finder.castView(view, R.id.underscore_attack_star_iv, "field 'attackView'");
    view = finder.findRequiredView(source, R.id.underscore_defense_star_iv, "field 'defenseView'");
    target.defenseView = finder.castView(view, R.id.underscore_defense_star_iv, "field 'defenseView'");
    view = finder.findRequiredView(source, R.id.underscore_pass_star_iv, "field 'passView'");
    target.passView = finder.castView(view, R.id.underscore_pass_star_iv, "field 'passView'");
    view = finder.findRequiredView(source, R.id.header_att, "field 'txtAttack'");
    target.txtAttack = finder.castView(view, R.id.header_att, "field 'txtAttack'");
    view = finder.findRequiredView(source, R.id.header_def, "field 'txtDefense'");
    target.txtDefense = finder.castView(view, R.id.header_def, "field 'txtDefense'");
    view = finder.findRequiredView(source, R.id.header_pas, "field 'txtPas'");
    target.txtPas = finder.castView(view, R.id.header_pas, "field 'txtPas'");
    view = finder.findRequiredView(source, R.id.header_stamina, "field 'txtStamina'");
    target.txtStamina = finder.castView(view, R.id.header_stamina, "field 'txtStamina'");
    // scoreBoard is cast to ActionbarScoreboardView; a layout widget of another type would make
    // castView throw.
    view = finder.findRequiredView(source, R.id.scoreboard_team, "field 'scoreBoard'");
    target.scoreBoard = finder.castView(view, R.id.scoreboard_team, "field 'scoreBoard'");
    view = finder.findRequiredView(source, R.id.img_user_profile, "field 'imgRivalProfile'");
    target.imgRivalProfile = finder.castView(view, R.id.img_user_profile, "field 'imgRivalProfile'");
    view = finder.findRequiredView(source, R.id.txt_team_name, "field 'txtTeamName'");
    target.txtTeamName = finder.castView(view, R.id.txt_team_name, "field 'txtTeamName'");
    view = finder.findRequiredView(source, R.id.txt_manager_name, "field 'txtManagerName'");
    target.txtManagerName = finder.castView(view, R.id.txt_manager_name, "field 'txtManagerName'");
    view = finder.findRequiredView(source, R.id.img_flag, "field 'imgFlag'");
    target.imgFlag = finder.castView(view, R.id.img_flag, "field 'imgFlag'");
    view = finder.findRequiredView(source, R.id.img_fb, "field 'imgFb'");
    target.imgFb = finder.castView(view, R.id.img_fb, "field 'imgFb'");
  }

  @Override
  public void unbind(T target) {
    target.fieldManagerView = null;
    target.lytBackground = null;
    target.underscoreView = null;
    target.attackView = null;
    target.defenseView = null;
    target.passView = null;
    target.txtAttack = null;
    target.txtDefense = null;
    target.txtPas = null;
    target.txtStamina = null;
    target.scoreBoard = null;
    target.imgRivalProfile = null;
    target.txtTeamName = null;
    target.txtManagerName = null;
    target.imgFlag = null;
    target.imgFb = null;
  }
}
