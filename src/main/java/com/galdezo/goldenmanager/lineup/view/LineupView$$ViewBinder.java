package com.galdezo.goldenmanager.lineup.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Wires each slot's click to onClick, then fills the position lists. Every id is both clickable
 * and in exactly one list, so a slot view must exist for each id.
 */
public class LineupView$$ViewBinder<T extends LineupView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, so a slot removed
    // from the layout breaks binding.
    view = finder.findRequiredView(source, 2131820975, "method 'onClick'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam throws if the clicked view is not a FieldPlayerView, so every slot in the
        // layout must be that type.
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, 2131820969, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, 2131820970, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, 2131820971, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, 2131820972, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, 2131820973, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, 2131820965, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, 2131820966, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, 2131820967, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, 2131820959, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, 2131820960, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, 2131820961, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, 2131820962, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, 2131820963, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, 2131820955, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, 2131820956, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, 2131820957, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, 2131820949, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, 2131820950, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, 2131820951, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, 2131820952, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, 2131820953, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<FieldPlayerView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    // The lists are filled only after all listeners are set; a missing id throws during the
    // listener pass before any field is assigned.
    target.positionsListGK = finder.listOf(
        finder.<FieldPlayerView>findRequiredView(source, 2131820975, "field 'positionsListGK'")
    );
    target.positionsListLB = finder.listOf(
        finder.<FieldPlayerView>findRequiredView(source, 2131820969, "field 'positionsListLB'")
    );
    // Views are listed in the order of the ids in the field's binding, which sets the
    // left-to-right order used by getFieldPlayerViews.
    target.positionsListCB = finder.listOf(
        finder.<FieldPlayerView>findRequiredView(source, 2131820970, "field 'positionsListCB'"), 
        finder.<FieldPlayerView>findRequiredView(source, 2131820971, "field 'positionsListCB'"), 
        finder.<FieldPlayerView>findRequiredView(source, 2131820972, "field 'positionsListCB'")
    );
    target.positionsListRB = finder.listOf(
        finder.<FieldPlayerView>findRequiredView(source, 2131820973, "field 'positionsListRB'")
    );
    target.positionsListDM = finder.listOf(
        finder.<FieldPlayerView>findRequiredView(source, 2131820965, "field 'positionsListDM'"), 
        finder.<FieldPlayerView>findRequiredView(source, 2131820966, "field 'positionsListDM'"), 
        finder.<FieldPlayerView>findRequiredView(source, 2131820967, "field 'positionsListDM'")
    );
    target.positionsListLM = finder.listOf(
        finder.<FieldPlayerView>findRequiredView(source, 2131820959, "field 'positionsListLM'")
    );
    target.positionsListCM = finder.listOf(
        finder.<FieldPlayerView>findRequiredView(source, 2131820960, "field 'positionsListCM'"), 
        finder.<FieldPlayerView>findRequiredView(source, 2131820961, "field 'positionsListCM'"), 
        finder.<FieldPlayerView>findRequiredView(source, 2131820962, "field 'positionsListCM'")
    );
    target.positionsListRM = finder.listOf(
        finder.<FieldPlayerView>findRequiredView(source, 2131820963, "field 'positionsListRM'")
    );
    target.positionsListAM = finder.listOf(
        finder.<FieldPlayerView>findRequiredView(source, 2131820955, "field 'positionsListAM'"), 
        finder.<FieldPlayerView>findRequiredView(source, 2131820956, "field 'positionsListAM'"), 
        finder.<FieldPlayerView>findRequiredView(source, 2131820957, "field 'positionsListAM'")
    );
    target.positionsListLW = finder.listOf(
        finder.<FieldPlayerView>findRequiredView(source, 2131820949, "field 'positionsListLW'")
    );
    target.positionsListCF = finder.listOf(
        finder.<FieldPlayerView>findRequiredView(source, 2131820950, "field 'positionsListCF'"), 
        finder.<FieldPlayerView>findRequiredView(source, 2131820951, "field 'positionsListCF'"), 
        finder.<FieldPlayerView>findRequiredView(source, 2131820952, "field 'positionsListCF'")
    );
    target.positionsListRW = finder.listOf(
        finder.<FieldPlayerView>findRequiredView(source, 2131820953, "field 'positionsListRW'")
    );
  }

  /**
   * Only the list fields are cleared; click listeners stay attached. After this, any LineupView
   * method that walks the lists throws NullPointerException.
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
