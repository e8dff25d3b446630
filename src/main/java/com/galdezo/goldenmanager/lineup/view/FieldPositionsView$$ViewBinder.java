/*
 * Binds the twenty-two position cells of FieldPositionsView into its positionsList field once the
 * layout is inflated, and clears that field on unbind. bind looks up each view by id in source and
 * packs them all into one list. FieldPositionsView walks the cells in the order of that list when
 * it shows positions.
 */
package com.galdezo.goldenmanager.lineup.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare;

public class FieldPositionsView$$ViewBinder<T extends FieldPositionsView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The first lookup is held in a plain View and cast below, and the other twenty-one use typed
    // findRequiredView calls. A lookup fails with an error naming the field if its id is absent
    // from source, so every id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.gk, "field 'positionsList'");
    // Order matters here. The list runs from gk through the back, defensive-midfield, midfield and
    // attacking rows to rw, the same order as the @Bind array, and showPositions walks it in this
    // order.
    target.positionsList = Finder.listOf(
        (CustomFontTextViewSquare) view,
        finder.<CustomFontTextViewSquare>findRequiredView(source, R.id.lb, "field 'positionsList'"),
        finder.<CustomFontTextViewSquare>findRequiredView(source, R.id.cb1, "field 'positionsList'"),
        finder.<CustomFontTextViewSquare>findRequiredView(source, R.id.cb2, "field 'positionsList'"),
        finder.<CustomFontTextViewSquare>findRequiredView(source, R.id.cb3, "field 'positionsList'"),
        finder.<CustomFontTextViewSquare>findRequiredView(source, R.id.rb, "field 'positionsList'"),
        finder.<CustomFontTextViewSquare>findRequiredView(source, R.id.dm1, "field 'positionsList'"),
        finder.<CustomFontTextViewSquare>findRequiredView(source, R.id.dm2, "field 'positionsList'"),
        finder.<CustomFontTextViewSquare>findRequiredView(source, R.id.dm3, "field 'positionsList'"),
        finder.<CustomFontTextViewSquare>findRequiredView(source, R.id.lm, "field 'positionsList'"),
        finder.<CustomFontTextViewSquare>findRequiredView(source, R.id.cm1, "field 'positionsList'"),
        finder.<CustomFontTextViewSquare>findRequiredView(source, R.id.cm2, "field 'positionsList'"),
        finder.<CustomFontTextViewSquare>findRequiredView(source, R.id.cm3, "field 'positionsList'"),
        finder.<CustomFontTextViewSquare>findRequiredView(source, R.id.rm, "field 'positionsList'"),
        finder.<CustomFontTextViewSquare>findRequiredView(source, R.id.am1, "field 'positionsList'"),
        finder.<CustomFontTextViewSquare>findRequiredView(source, R.id.am2, "field 'positionsList'"),
        finder.<CustomFontTextViewSquare>findRequiredView(source, R.id.am3, "field 'positionsList'"),
        finder.<CustomFontTextViewSquare>findRequiredView(source, R.id.lw, "field 'positionsList'"),
        finder.<CustomFontTextViewSquare>findRequiredView(source, R.id.cf1, "field 'positionsList'"),
        finder.<CustomFontTextViewSquare>findRequiredView(source, R.id.cf2, "field 'positionsList'"),
        finder.<CustomFontTextViewSquare>findRequiredView(source, R.id.cf3, "field 'positionsList'"),
        finder.<CustomFontTextViewSquare>findRequiredView(source, R.id.rw, "field 'positionsList'")
    );
  }

  @Override public void unbind(T target) {
    // Setting the field to null releases the references to the bound cells, so positionsList must
    // not be used until bind runs again.
    target.positionsList = null;
  }
}
