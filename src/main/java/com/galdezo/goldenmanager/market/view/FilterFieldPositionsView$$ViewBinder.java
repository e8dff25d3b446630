/*
 * Connects FilterFieldPositionsView to its inflated layout in two passes over the same 22 ids.
 * First, bind gives each position view a debounced click listener that forwards the tapped view to
 * target.onClick. Then it looks the ids up again and packs them into the target's twelve lists:
 * single-view lists for gk, lb, rb, lm, rm, lw and rw, and three-view lists for the cb, dm, cm, am
 * and cf ids. Every lookup goes through source, so bind must run after the layout is inflated,
 * which the target's constructor does before ButterKnife.bind. unbind only nulls the twelve lists.
 */
package com.galdezo.goldenmanager.market.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

/**
 * Typed to FilterFieldPositionsView or a subclass so bind and unbind can write its package-private
 * list fields and call its onClick directly from this same package.
 */
public class FilterFieldPositionsView$$ViewBinder<T extends com.galdezo.goldenmanager.market.view.FilterFieldPositionsView> implements ViewBinder<T> {
  /**
   * source is the object the ids are resolved in; the target calls ButterKnife.bind(this), so the
   * lookups search the view's own inflated children.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every listener registration: each view is looked up, given its
    // listener, then dropped, because the list assignments further down fetch every view again.
    View view;
    // findRequiredView throws IllegalStateException quoting the description string when the id is
    // absent from source, so all 22 ids must exist in the inflated layout or building the view
    // fails.
    view = finder.findRequiredView(source, R.id.gk, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the current one
    // is handled and clicks are re-enabled on the main thread, so a fast double tap toggles a
    // position once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // castParam casts the clicked View to CustomFontTextViewSquare and throws
        // IllegalStateException naming doClick and onClick if the layout uses another type; the
        // index arguments are only used to build that message.
        target.onClick(finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.lb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    // cb1, cb2 and cb3 get separate listeners but all reach the same onClick, which tells views
    // apart only by their tag, not by which listener fired.
    view = finder.findRequiredView(source, R.id.cb1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.cb2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.cb3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.rb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.dm1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.dm2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.dm3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.lm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.cm1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.cm2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.cm3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.rm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.am1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.am2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.am3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.lw, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.cf1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.cf2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.cf3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    // Last of the 22 registrations; the ids here match, one for one, the id list in the target's
    // @OnClick annotation.
    view = finder.findRequiredView(source, R.id.rw, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    // Even single ids are wrapped in a one-element list, so the target can treat every group alike
    // with ButterKnife.apply.
    target.positionsListGK = Finder.listOf(
        finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>findRequiredView(source, R.id.gk, "field 'positionsListGK'"));
    target.positionsListLB = Finder.listOf(
        finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>findRequiredView(source, R.id.lb, "field 'positionsListLB'"));
    // The list keeps the order cb1, cb2, cb3; that order sets the index passed to Setter and
    // Action calls, though the target's ACTIVATED and SET_STAR ignore it.
    target.positionsListCB = Finder.listOf(
        finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>findRequiredView(source, R.id.cb1, "field 'positionsListCB'"),
        finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>findRequiredView(source, R.id.cb2, "field 'positionsListCB'"),
        finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>findRequiredView(source, R.id.cb3, "field 'positionsListCB'"));
    target.positionsListRB = Finder.listOf(
        finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>findRequiredView(source, R.id.rb, "field 'positionsListRB'"));
    target.positionsListDM = Finder.listOf(
        finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>findRequiredView(source, R.id.dm1, "field 'positionsListDM'"),
        finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>findRequiredView(source, R.id.dm2, "field 'positionsListDM'"),
        finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>findRequiredView(source, R.id.dm3, "field 'positionsListDM'"));
    target.positionsListLM = Finder.listOf(
        finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>findRequiredView(source, R.id.lm, "field 'positionsListLM'"));
    target.positionsListCM = Finder.listOf(
        finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>findRequiredView(source, R.id.cm1, "field 'positionsListCM'"),
        finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>findRequiredView(source, R.id.cm2, "field 'positionsListCM'"),
        finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>findRequiredView(source, R.id.cm3, "field 'positionsListCM'"));
    target.positionsListRM = Finder.listOf(
        finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>findRequiredView(source, R.id.rm, "field 'positionsListRM'"));
    target.positionsListAM = Finder.listOf(
        finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>findRequiredView(source, R.id.am1, "field 'positionsListAM'"),
        finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>findRequiredView(source, R.id.am2, "field 'positionsListAM'"),
        finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>findRequiredView(source, R.id.am3, "field 'positionsListAM'"));
    target.positionsListLW = Finder.listOf(
        finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>findRequiredView(source, R.id.lw, "field 'positionsListLW'"));
    target.positionsListCF = Finder.listOf(
        finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>findRequiredView(source, R.id.cf1, "field 'positionsListCF'"),
        finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>findRequiredView(source, R.id.cf2, "field 'positionsListCF'"),
        finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>findRequiredView(source, R.id.cf3, "field 'positionsListCF'"));
    target.positionsListRW = Finder.listOf(
        finder.<com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare>findRequiredView(source, R.id.rw, "field 'positionsListRW'"));
  }

  /**
   * Clears the twelve list fields only; the click listeners attached in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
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
