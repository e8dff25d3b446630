/*
 * Binds the lineup screen's views to the fragment's package-private fields and clears them again.
 * inject finds each view by its layout id through the ButterKnife finder and casts it to the
 * field's type. reset nulls the same ten fields, so the fragment keeps no view after its view is
 * torn down. The fragment calls ButterKnife.inject in onCreateView and ButterKnife.reset in
 * onDestroyView.
 */
package com.galdezo.goldenmanager.fragment.lineup;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.lineup.FieldManagerView;

public class LineupFragment$$ViewInjector {
  /**
   * Every lookup is required, and the quoted string names the field in the failure raised when
   * source lacks the id; note that underscoreView is bound to the header id.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.fragment.lineup.LineupFragment target, Object source) {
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
  }

  /**
   * Nulls each field inject set, which is why code in the fragment null-checks fieldManagerView
   * and underscoreView before using them.
   */
  public static void reset(com.galdezo.goldenmanager.fragment.lineup.LineupFragment target) {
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
  }
}
