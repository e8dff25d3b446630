/*
 * Wires a LineupView to the twenty-two position views of its inflated layout. bind first looks up
 * each id on its own and gives it a debouncing click listener that casts the clicked view to
 * FieldPlayerView and calls the target's onClick. It then looks the same ids up again to fill the
 * twelve position-group list fields: five groups hold three views each and seven hold a single
 * view. unbind sets those twelve fields back to null, and the listeners set in bind stay on the
 * views. bind must run before the target reads any list field, because the fields are only
 * assigned here.
 */
package com.galdezo.goldenmanager.lineup.view;

import android.view.View;
import com.galdezo.goldenmanager.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Works for any LineupView subtype T. The fields it writes have no access modifier on LineupView,
 * so this class has to sit in the same package to reach them.
 */
public class LineupView$$ViewBinder<T extends LineupView> implements ButterKnife.ViewBinder<T> {
  /**
   * When bound with ButterKnife.bind(this), source is the LineupView itself. Each findRequiredView
   * throws, with the description string in its message, if the id is absent. So a layout missing
   * any of the twenty-two ids stops binding partway, and listeners already set on the views found
   * before it remain attached.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it is only needed long enough to attach each listener and holds
    // nothing afterwards.
    View view;
    view = finder.findRequiredView(source, R.id.gk, "method 'onClick'");
    // DebouncingOnClickListener instances share one enabled flag. After a click the flag is turned
    // off and a task is posted to turn it back on, so a second tap on any slot before that task
    // runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is a FieldPlayerView. If it is not, castParam
        // throws with the method names and parameter indexes in the message instead of a bare
        // ClassCastException; the zeros refer to parameter 0 of doClick and of onClick.
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.lb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    // cb1, cb2 and cb3 each get their own listener, yet all call the same onClick, which tells
    // them apart only by the FieldPlayerView passed in.
    view = finder.findRequiredView(source, R.id.cb1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.cb2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.cb3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.rb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.dm1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.dm2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.dm3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.lm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.cm1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.cm2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.cm3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.rm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.am1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.am2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.am3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.lw, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.cf1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.cf2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.cf3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    // rw is the last of the twenty-two clickable ids. The setup order changes no behaviour, only
    // which absent id gets reported first.
    view = finder.findRequiredView(source, R.id.rw, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    // This is the second pass over the same ids. Each view is looked up again, now with a field
    // description for the error message, and wrapped in a list even when its group has one view,
    // so LineupView can treat every group alike.
    target.positionsListGK = finder.listOf(
        finder.<FieldPlayerView>findRequiredView(source, R.id.gk, "field 'positionsListGK'")
    );
    target.positionsListLB = finder.listOf(
        finder.<FieldPlayerView>findRequiredView(source, R.id.lb, "field 'positionsListLB'")
    );
    // The list keeps argument order, so index 0 is cb1 and index 2 is cb3.
    // LineupView.getFieldPlayerViews carries this order into its flattened list.
    target.positionsListCB = finder.listOf(
        finder.<FieldPlayerView>findRequiredView(source, R.id.cb1, "field 'positionsListCB'"), 
        finder.<FieldPlayerView>findRequiredView(source, R.id.cb2, "field 'positionsListCB'"), 
        finder.<FieldPlayerView>findRequiredView(source, R.id.cb3, "field 'positionsListCB'")
    );
    target.positionsListRB = finder.listOf(
        finder.<FieldPlayerView>findRequiredView(source, R.id.rb, "field 'positionsListRB'")
    );
    target.positionsListDM = finder.listOf(
        finder.<FieldPlayerView>findRequiredView(source, R.id.dm1, "field 'positionsListDM'"), 
        finder.<FieldPlayerView>findRequiredView(source, R.id.dm2, "field 'positionsListDM'"), 
        finder.<FieldPlayerView>findRequiredView(source, R.id.dm3, "field 'positionsListDM'")
    );
    target.positionsListLM = finder.listOf(
        finder.<FieldPlayerView>findRequiredView(source, R.id.lm, "field 'positionsListLM'")
    );
    target.positionsListCM = finder.listOf(
        finder.<FieldPlayerView>findRequiredView(source, R.id.cm1, "field 'positionsListCM'"), 
        finder.<FieldPlayerView>findRequiredView(source, R.id.cm2, "field 'positionsListCM'"), 
        finder.<FieldPlayerView>findRequiredView(source, R.id.cm3, "field 'positionsListCM'")
    );
    target.positionsListRM = finder.listOf(
        finder.<FieldPlayerView>findRequiredView(source, R.id.rm, "field 'positionsListRM'")
    );
    // AM, like CB, DM, CM and CF, holds three views. Adding another am id to the layout takes a
    // matching argument here as well as in the field's Bind annotation.
    target.positionsListAM = finder.listOf(
        finder.<FieldPlayerView>findRequiredView(source, R.id.am1, "field 'positionsListAM'"), 
        finder.<FieldPlayerView>findRequiredView(source, R.id.am2, "field 'positionsListAM'"), 
        finder.<FieldPlayerView>findRequiredView(source, R.id.am3, "field 'positionsListAM'")
    );
    target.positionsListLW = finder.listOf(
        finder.<FieldPlayerView>findRequiredView(source, R.id.lw, "field 'positionsListLW'")
    );
    target.positionsListCF = finder.listOf(
        finder.<FieldPlayerView>findRequiredView(source, R.id.cf1, "field 'positionsListCF'"), 
        finder.<FieldPlayerView>findRequiredView(source, R.id.cf2, "field 'positionsListCF'"), 
        finder.<FieldPlayerView>findRequiredView(source, R.id.cf3, "field 'positionsListCF'")
    );
    // This is the last group assigned. From here all twelve fields are non-null, which
    // resetSelectedPositions and getFieldPlayerViews in LineupView depend on.
    target.positionsListRW = finder.listOf(
        finder.<FieldPlayerView>findRequiredView(source, R.id.rw, "field 'positionsListRW'")
    );
  }

  /**
   * Only clears the references that bind stored. It neither finds views nor touches listeners, so
   * it needs no finder or source.
   */
  @Override public void unbind(T target) {
    target.positionsListGK = null;
    target.positionsListLB = null;
    target.positionsListCB = null;
    target.positionsListRB = null;
    target.positionsListDM = null;
    target.positionsListLM = null;
    target.positionsListCM = null;
    target.positionsListRM = null;
    target.positionsListAM = null;
    target.positionsListLW = null;
    target.positionsListCF = null;
    target.positionsListRW = null;
  }
}
