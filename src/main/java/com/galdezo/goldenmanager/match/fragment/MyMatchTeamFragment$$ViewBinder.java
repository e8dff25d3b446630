/*
 * Binds the views of a MyMatchTeamFragment layout to the fragment's fields and clears them again.
 * bind looks up each view by its resource id in the given source and casts it to the field's type.
 * unbind sets the same thirteen fields back to null. The fragment calls ButterKnife.bind after
 * inflating its layout and ButterKnife.unbind when its view is destroyed, so the fields are
 * non-null only between those two calls.
 */
package com.galdezo.goldenmanager.match.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.lineup.view.FieldManagerView;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.view.actionbar.ActionbarScoreboardView;

/**
 * The type parameter lets the same binder fill any MyMatchTeamFragment subtype, because it only
 * writes fields declared on MyMatchTeamFragment.
 */
public class MyMatchTeamFragment$$ViewBinder<T extends com.galdezo.goldenmanager.match.fragment.MyMatchTeamFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here. The
   * quoted description names the field in that failure message.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.field_manager_view, "field 'fieldManagerView'");
    target.fieldManagerView = (FieldManagerView) finder.castView(view, R.id.field_manager_view, "field 'fieldManagerView'");
    view = finder.findRequiredView(source, R.id.lyt_background, "field 'lytBackground'");
    // lytBackground and underscoreView are declared as plain View, so they are assigned without a
    // cast.
    target.lytBackground = view;
    // The header id is bound to the field underscoreView, and the fragment later returns that
    // field from getHeader.
    view = finder.findRequiredView(source, R.id.header, "field 'underscoreView'");
    target.underscoreView = view;
    view = finder.findRequiredView(source, R.id.underscore_attack_star_iv, "field 'attackView'");
    target.attackView = (ImageView) finder.castView(view, R.id.underscore_attack_star_iv, "field 'attackView'");
    view = finder.findRequiredView(source, R.id.underscore_defense_star_iv, "field 'defenseView'");
    target.defenseView = (ImageView) finder.castView(view, R.id.underscore_defense_star_iv, "field 'defenseView'");
    view = finder.findRequiredView(source, R.id.underscore_pass_star_iv, "field 'passView'");
    target.passView = (ImageView) finder.castView(view, R.id.underscore_pass_star_iv, "field 'passView'");
    view = finder.findRequiredView(source, R.id.header_att, "field 'txtAttack'");
    target.txtAttack = (TextView) finder.castView(view, R.id.header_att, "field 'txtAttack'");
    view = finder.findRequiredView(source, R.id.header_def, "field 'txtDefense'");
    target.txtDefense = (TextView) finder.castView(view, R.id.header_def, "field 'txtDefense'");
    view = finder.findRequiredView(source, R.id.header_pas, "field 'txtPas'");
    target.txtPas = (TextView) finder.castView(view, R.id.header_pas, "field 'txtPas'");
    view = finder.findRequiredView(source, R.id.header_stamina, "field 'txtStamina'");
    target.txtStamina = (TextView) finder.castView(view, R.id.header_stamina, "field 'txtStamina'");
    view = finder.findRequiredView(source, R.id.scoreboard_team, "field 'scoreBoard'");
    target.scoreBoard = (ActionbarScoreboardView) finder.castView(view, R.id.scoreboard_team, "field 'scoreBoard'");
    view = finder.findRequiredView(source, R.id.lyt_myteam, "field 'layoutFragment'");
    target.layoutFragment = (LinearLayout) finder.castView(view, R.id.lyt_myteam, "field 'layoutFragment'");
    view = finder.findRequiredView(source, R.id.embeddedMessageView, "field 'embeddedMessageView'");
    target.embeddedMessageView = (EmbeddedMessageView) finder.castView(view, R.id.embeddedMessageView, "field 'embeddedMessageView'");
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no views after its view hierarchy is
   * destroyed.
   */
  @Override public void unbind(T target) {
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
    target.layoutFragment = null;
    target.embeddedMessageView = null;
  }
}
