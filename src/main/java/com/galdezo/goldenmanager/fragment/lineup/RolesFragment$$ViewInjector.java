/*
 * Connects a RolesFragment to its inflated layout. inject looks up each view by id, casts it to
 * the fragment field's type and stores it there. It also wires the apply, delete and cancel
 * buttons to the fragment's handler methods. reset clears the stored view fields when the views
 * are no longer used.
 */
package com.galdezo.goldenmanager.fragment.lineup;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

// handler for butter knife
public class RolesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RolesFragment target, Object source) {
    // findRequiredView fails if the id is absent from the layout, and the quoted description names
    // the field in that error, so a layout without one of these ids cannot be bound.
    target.pagerCaptain = (ViewPager) finder.findRequiredView(source, R.id.pager_captain, "field 'pagerCaptain'");
    target.pagerFreekicker = (ViewPager) finder.findRequiredView(source, R.id.pager_freekick, "field 'pagerFreekicker'");
    target.pagerPenalty = (ViewPager) finder.findRequiredView(source, R.id.pager_penalty, "field 'pagerPenalty'");
    target.txtFreekickerAttack = (TextView) finder.findRequiredView(source, R.id.txt_freeekicker_attack, "field 'txtFreekickerAttack'");
    target.txtFreekickerPass = (TextView) finder.findRequiredView(source, R.id.txt_freeekicker_pass, "field 'txtFreekickerPass'");
    target.txtFreekickerDefense = (TextView) finder.findRequiredView(source, R.id.txt_freeekicker_defense, "field 'txtFreekickerDefense'");
    target.txtPenaltyAttack = (TextView) finder.findRequiredView(source, R.id.txt_penalty_attack, "field 'txtPenaltyAttack'");
    target.txtPenaltyPass = (TextView) finder.findRequiredView(source, R.id.txt_penalty_pass, "field 'txtPenaltyPass'");
    target.txtPenaltyDefense = (TextView) finder.findRequiredView(source, R.id.txt_penalty_defense, "field 'txtPenaltyDefense'");
    View view;
    // The apply button is both stored as a field and given a click handler, unlike delete and
    // cancel, which are looked up only to attach listeners.
    view = finder.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onApplyClicked'");
    target.btnCheck = (TextView) view;
    // DebouncingOnClickListener ignores a rapid repeat tap, so a double tap does not start two
    // squad updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onApplyClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_delete, "method 'onDeleteClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onDeleteClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onCancelClicked();
      }
    });
  }

  /**
   * Only fields are cleared, so btn_delete and btn_cancel, which have no field, need nothing here.
   */
  public static void reset(RolesFragment target) {
    target.pagerCaptain = null;
    target.pagerFreekicker = null;
    target.pagerPenalty = null;
    target.txtFreekickerAttack = null;
    target.txtFreekickerPass = null;
    target.txtFreekickerDefense = null;
    target.txtPenaltyAttack = null;
    target.txtPenaltyPass = null;
    target.txtPenaltyDefense = null;
    target.btnCheck = null;
  }
}
