/*
 * Wires the twenty-two position cells of a FilterFieldPositionsView to that view. Each cell first
 * gets a click handler that forwards to onPositionClicked. The same cells are then gathered into
 * twelve per-position lists on the target. The layout holding these ids must already exist under
 * source, because every lookup is required; FilterFieldPositionsView's constructor inflates first
 * and only then calls ButterKnife.inject. reset clears only the lists and leaves the click
 * handlers in place.
 */
package com.galdezo.goldenmanager.view.market;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare;

/**
 * Has only static members and keeps no state of its own. It writes straight into the target's
 * package-private list fields, so it has to stay in the same package as FilterFieldPositionsView.
 */
public class FilterFieldPositionsView$$ViewInjector {
    /**
     * finder decides how views are looked up, and source is the root that is searched; for
     * ButterKnife.inject(this) on a view, source is that view itself. Click handlers are set
     * before any list is filled, so a lookup failure among the first twenty-two lookups leaves
     * every list field on the target unset.
     */
    public static void inject(final ButterKnife.Finder finder, final FilterFieldPositionsView target, Object source) {
        // Reused for each cell in turn and only by the listener phase; the list phase below calls
        // findRequiredView again for the same ids instead of reusing these results.
        View view;
        // findRequiredView throws if no view with this id exists under source. The quoted text is
        // used only in that error message; the handler that actually runs is onPositionClicked.
        view = finder.findRequiredView(source, R.id.gk, "method 'onClick'");
        // DebouncingOnClickListener collapses taps that arrive in quick succession, so a rapid
        // double tap does not reach doClick twice and toggle the cell on and straight back off.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        // The clicked view is cast, so each wired id must be a
                        // CustomFontTextViewSquare or the click throws ClassCastException.
                        // onPositionClicked reads the cell's tag to decide which position toggles.
                        target.onPositionClicked((com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare) clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.lb, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onPositionClicked((com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare) clicked);
                    }
                });
        // cb1, cb2 and cb3 each get their own handler, all calling the same method. Whether a tap
        // on one of them changes the whole three-cell group depends on the tag that cell carries,
        // as read by onPositionClicked.
        view = finder.findRequiredView(source, R.id.cb1, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onPositionClicked((com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare) clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.cb2, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onPositionClicked((com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare) clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.cb3, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onPositionClicked((com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare) clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.rb, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onPositionClicked((com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare) clicked);
                    }
                });
        // Another three-cell group. As with the cb cells, each dm cell is wired separately here
        // and is grouped only later, in dmPositions.
        view = finder.findRequiredView(source, R.id.dm1, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onPositionClicked((com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare) clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.dm2, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onPositionClicked((com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare) clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.dm3, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onPositionClicked((com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare) clicked);
                    }
                });
        // A single-cell position. Its handler is identical to the others, and the grouping logic
        // lives entirely in FilterFieldPositionsView.setPositionSelected, not here.
        view = finder.findRequiredView(source, R.id.lm, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onPositionClicked((com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare) clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.cm1, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onPositionClicked((com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare) clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.cm2, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onPositionClicked((com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare) clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.cm3, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onPositionClicked((com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare) clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.rm, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onPositionClicked((com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare) clicked);
                    }
                });
        // am1 to am3 form a three-cell group like cb, dm and cm. The grouping only takes effect
        // through amPositions below.
        view = finder.findRequiredView(source, R.id.am1, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onPositionClicked((com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare) clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.am2, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onPositionClicked((com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare) clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.am3, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onPositionClicked((com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare) clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.lw, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onPositionClicked((com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare) clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.cf1, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onPositionClicked((com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare) clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.cf2, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onPositionClicked((com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare) clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.cf3, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onPositionClicked((com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare) clicked);
                    }
                });
        // The last handler. The listener phase has now covered all twenty-two ids, the same set
        // the list phase below covers, with each id used once per phase.
        view = finder.findRequiredView(source, R.id.rw, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onPositionClicked((com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare) clicked);
                    }
                });
        // arrayToList wraps the found views in a List. A single-cell position still gets a
        // one-element list, so FilterFieldPositionsView can treat every position the same way
        // through ButterKnife.apply.
        target.gkPositions = ButterKnife.Finder.arrayToList(new CustomFontTextViewSquare[]{
                (CustomFontTextViewSquare) finder.findRequiredView(source, R.id.gk, "positionsListGK")});
        target.lbPositions = ButterKnife.Finder.arrayToList(new CustomFontTextViewSquare[]{
                (CustomFontTextViewSquare) finder.findRequiredView(source, R.id.lb, "positionsListLB")});
        // Three-element list in cb1, cb2, cb3 order. setPositionSelected applies the activated
        // state and the icon to every element together, so the list must hold each cell of the
        // group.
        target.cbPositions = ButterKnife.Finder.arrayToList(new CustomFontTextViewSquare[]{
                (CustomFontTextViewSquare) finder.findRequiredView(source, R.id.cb1, "positionsListCB"),
                (CustomFontTextViewSquare) finder.findRequiredView(source, R.id.cb2, "positionsListCB"),
                (CustomFontTextViewSquare) finder.findRequiredView(source, R.id.cb3, "positionsListCB")});
        // The cast here runs at inject time. A wrong view type for an id therefore fails as soon
        // as the view is injected, not on the first click.
        target.rbPositions = ButterKnife.Finder.arrayToList(new CustomFontTextViewSquare[]{
                (CustomFontTextViewSquare) finder.findRequiredView(source, R.id.rb, "positionsListRB")});
        target.dmPositions = ButterKnife.Finder.arrayToList(new CustomFontTextViewSquare[]{
                (CustomFontTextViewSquare) finder.findRequiredView(source, R.id.dm1, "positionsListDM"),
                (CustomFontTextViewSquare) finder.findRequiredView(source, R.id.dm2, "positionsListDM"),
                (CustomFontTextViewSquare) finder.findRequiredView(source, R.id.dm3, "positionsListDM")});
        target.lmPositions = ButterKnife.Finder.arrayToList(new CustomFontTextViewSquare[]{
                (CustomFontTextViewSquare) finder.findRequiredView(source, R.id.lm, "positionsListLM")});
        // Same three-cell shape as cbPositions and dmPositions. An id missing here, or listed
        // under the wrong group, would make setPositionSelected skip or mis-toggle that cell.
        target.cmPositions = ButterKnife.Finder.arrayToList(new CustomFontTextViewSquare[]{
                (CustomFontTextViewSquare) finder.findRequiredView(source, R.id.cm1, "positionsListCM"),
                (CustomFontTextViewSquare) finder.findRequiredView(source, R.id.cm2, "positionsListCM"),
                (CustomFontTextViewSquare) finder.findRequiredView(source, R.id.cm3, "positionsListCM")});
        target.rmPositions = ButterKnife.Finder.arrayToList(new CustomFontTextViewSquare[]{
                (CustomFontTextViewSquare) finder.findRequiredView(source, R.id.rm, "positionsListRM")});
        target.amPositions = ButterKnife.Finder.arrayToList(new CustomFontTextViewSquare[]{
                (CustomFontTextViewSquare) finder.findRequiredView(source, R.id.am1, "positionsListAM"),
                (CustomFontTextViewSquare) finder.findRequiredView(source, R.id.am2, "positionsListAM"),
                (CustomFontTextViewSquare) finder.findRequiredView(source, R.id.am3, "positionsListAM")});
        target.lwPositions = ButterKnife.Finder.arrayToList(new CustomFontTextViewSquare[]{
                (CustomFontTextViewSquare) finder.findRequiredView(source, R.id.lw, "positionsListLW")});
        target.cfPositions = ButterKnife.Finder.arrayToList(new CustomFontTextViewSquare[]{
                (CustomFontTextViewSquare) finder.findRequiredView(source, R.id.cf1, "positionsListCF"),
                (CustomFontTextViewSquare) finder.findRequiredView(source, R.id.cf2, "positionsListCF"),
                (CustomFontTextViewSquare) finder.findRequiredView(source, R.id.cf3, "positionsListCF")});
        // rwPositions is the last of the twelve lists. Each assignment is independent, so their
        // order does not matter.
        target.rwPositions = ButterKnife.Finder.arrayToList(new CustomFontTextViewSquare[]{
                (CustomFontTextViewSquare) finder.findRequiredView(source, R.id.rw, "positionsListRW")});
    }

    /**
     * Undoes only the list half of inject. The twelve fields go back to null, while the click
     * handlers set above stay on the views and still call onPositionClicked on the same target.
     * Target methods that pass these lists to ButterKnife.apply, such as deactivateAll and
     * setPositionSelected, need inject to run again first.
     */
    public static void reset(FilterFieldPositionsView target) {
        target.gkPositions = null;
        target.lbPositions = null;
        target.cbPositions = null;
        target.rbPositions = null;
        target.dmPositions = null;
        target.lmPositions = null;
        target.cmPositions = null;
        target.rmPositions = null;
        target.amPositions = null;
        target.lwPositions = null;
        target.cfPositions = null;
        target.rwPositions = null;
    }
}
