/*
 * Connects the lineup fragment's fields to the views of its inflated layout, and releases them
 * again. bind looks up each of the twenty views by resource id through the Finder. It casts each
 * view whose field is narrower than View and writes it straight into the target's package-visible
 * field. unbind clears the same twenty fields, so the fragment keeps no views once its layout is
 * gone.
 */
package com.galdezo.goldenmanager.lineup.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.lineup.view.FieldManagerView;

/**
 * Generic over the fragment type so that subclasses of LineupFragment can use the same binder.
 */
public class LineupFragment$$ViewBinder<T extends com.galdezo.goldenmanager.lineup.fragment.LineupFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.field_manager_view, "field 'fieldManagerView'");
    // castView converts to the field's declared type, FieldManagerView here. Fields declared as
    // plain View, such as lytBackground below, are assigned without a cast.
    target.fieldManagerView = finder.castView(view, R.id.field_manager_view, "field 'fieldManagerView'");
    view = finder.findRequiredView(source, R.id.lyt_background, "field 'lytBackground'");
    target.lytBackground = view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = view;
    view = finder.findRequiredView(source, R.id.underscore_attack_container, "field 'attackView'");
    target.attackView = view;
    view = finder.findRequiredView(source, R.id.underscore_defense_container, "field 'defenseView'");
    target.defenseView = view;
    view = finder.findRequiredView(source, R.id.underscore_pass_container, "field 'passView'");
    target.passView = view;
    // The three star fields are ImageViews, so each goes through castView. The containers bound
    // just above are left as plain Views.
    view = finder.findRequiredView(source, R.id.underscore_attack_star_iv, "field 'attackStar'");
    target.attackStar = finder.castView(view, R.id.underscore_attack_star_iv, "field 'attackStar'");
    view = finder.findRequiredView(source, R.id.underscore_defense_star_iv, "field 'defenseStar'");
    target.defenseStar = finder.castView(view, R.id.underscore_defense_star_iv, "field 'defenseStar'");
    view = finder.findRequiredView(source, R.id.underscore_pass_star_iv, "field 'passStar'");
    target.passStar = finder.castView(view, R.id.underscore_pass_star_iv, "field 'passStar'");
    // The four header text fields are TextViews. Their field descriptions follow the fragment's
    // field names, such as txtPas, so error messages match the fragment source.
    view = finder.findRequiredView(source, R.id.header_att, "field 'txtAttack'");
    target.txtAttack = finder.castView(view, R.id.header_att, "field 'txtAttack'");
    view = finder.findRequiredView(source, R.id.header_def, "field 'txtDefense'");
    target.txtDefense = finder.castView(view, R.id.header_def, "field 'txtDefense'");
    view = finder.findRequiredView(source, R.id.header_pas, "field 'txtPas'");
    target.txtPas = finder.castView(view, R.id.header_pas, "field 'txtPas'");
    view = finder.findRequiredView(source, R.id.header_stamina, "field 'txtStamina'");
    target.txtStamina = finder.castView(view, R.id.header_stamina, "field 'txtStamina'");
    // The six row containers of the field are bound as plain Views. The fragment's guide methods
    // later fade them in and out by group.
    view = finder.findRequiredView(source, R.id.field_attack_container, "field 'attackRowView'");
    target.attackRowView = view;
    view = finder.findRequiredView(source, R.id.field_middle_attack_container, "field 'middleAttackRowView'");
    target.middleAttackRowView = view;
    view = finder.findRequiredView(source, R.id.field_middle_container, "field 'middleMiddleRowView'");
    target.middleMiddleRowView = view;
    view = finder.findRequiredView(source, R.id.field_middle_defense_container, "field 'middleDefenseRowView'");
    target.middleDefenseRowView = view;
    view = finder.findRequiredView(source, R.id.field_defense_container, "field 'defenseRowView'");
    target.defenseRowView = view;
    view = finder.findRequiredView(source, R.id.field_goal_keeper_container, "field 'goalKeeperRowView'");
    target.goalKeeperRowView = view;
    view = finder.findRequiredView(source, R.id.stub_inner_notification, "field 'stubInnerNotification'");
    // The stub is bound as a ViewStub before it is inflated. The fragment inflates it later, and
    // this field keeps pointing at the stub itself.
    target.stubInnerNotification = finder.castView(view, R.id.stub_inner_notification, "field 'stubInnerNotification'");
  }

  @Override
  public void unbind(T target) {
    target.fieldManagerView = null;
    target.lytBackground = null;
    target.header = null;
    target.attackView = null;
    target.defenseView = null;
    target.passView = null;
    target.attackStar = null;
    target.defenseStar = null;
    target.passStar = null;
    target.txtAttack = null;
    target.txtDefense = null;
    target.txtPas = null;
    target.txtStamina = null;
    target.attackRowView = null;
    target.middleAttackRowView = null;
    target.middleMiddleRowView = null;
    target.middleDefenseRowView = null;
    target.defenseRowView = null;
    target.goalKeeperRowView = null;
    target.stubInnerNotification = null;
  }
}
