/*
 * Binds the fragment's view fields to views in an inflated layout and clears them again. inject
 * looks up each view by resource id through the Finder, casts it to the field's type and assigns
 * it. reset nulls the same sixteen fields, so the fragment stops holding views once its view is
 * gone. inject has to run before any code reads these fields, and reset after the view is torn
 * down; MyRivalTeamFragment reaches them through ButterKnife.inject in onCreateView and
 * ButterKnife.reset in onDestroyView.
 */
package com.galdezo.goldenmanager.fragment.match;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.MenuRoundedImageView;
import com.galdezo.goldenmanager.view.actionbar.ActionbarScoreboardView;
import com.galdezo.goldenmanager.view.lineup.FieldManagerView;

public class MyRivalTeamFragment$$ViewInjector {
  /**
   * findRequiredView fails instead of returning null when an id is absent from the layout, and the
   * quoted text names the field in that failure. lytBackground and underscoreView are plain View
   * fields and need no cast; underscoreView is bound to the header id.
   */
  public static void inject(ButterKnife.Finder finder, final MyRivalTeamFragment target, Object source) {
    target.fieldManagerView = (FieldManagerView) finder.findRequiredView(source, R.id.field_manager_view, "field 'fieldManagerView'");
    target.lytBackground = finder.findRequiredView(source, R.id.lyt_background, "field 'lytBackground'");
    target.underscoreView = finder.findRequiredView(source, R.id.header, "field 'underscoreView'");
    target.attackView = (ImageView) finder.findRequiredView(source, R.id.underscore_attack_holder, "field 'attackView'");
    target.defenseView = (ImageView) finder.findRequiredView(source, R.id.underscore_defense_holder, "field 'defenseView'");
    target.passView = (ImageView) finder.findRequiredView(source, R.id.underscore_pass_holder, "field 'passView'");
    target.txtAttack = (TextView) finder.findRequiredView(source, R.id.header_att, "field 'txtAttack'");
    target.txtDefense = (TextView) finder.findRequiredView(source, R.id.header_def, "field 'txtDefense'");
    target.txtPas = (TextView) finder.findRequiredView(source, R.id.header_pas, "field 'txtPas'");
    target.txtStamina = (TextView) finder.findRequiredView(source, R.id.header_stamina, "field 'txtStamina'");
    target.scoreBoard = (ActionbarScoreboardView) finder.findRequiredView(source, R.id.scoreboard_team, "field 'scoreBoard'");
    target.imgRivalProfile = (MenuRoundedImageView) finder.findRequiredView(source, R.id.img_user_profile, "field 'imgRivalProfile'");
    target.txtTeamName = (TextView) finder.findRequiredView(source, R.id.txt_team_name, "field 'txtTeamName'");
    target.txtManagerName = (TextView) finder.findRequiredView(source, R.id.txt_manager_name, "field 'txtManagerName'");
    target.imgFlag = (ImageView) finder.findRequiredView(source, R.id.img_flag, "field 'imgFlag'");
    target.imgFb = (ImageView) finder.findRequiredView(source, R.id.img_fb, "field 'imgFb'");
  }

  /**
   * Every field cleared here matches one assigned in inject, so a field added to one method has to
   * be added to the other as well.
   */
  public static void reset(MyRivalTeamFragment target) {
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
