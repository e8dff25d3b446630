/*
 * Fills RecordRenderer's package-visible view fields from an inflated row, casting each view to
 * the field's declared type, and attaches click handling to both division views.
 * ButterKnife.inject in RecordRenderer.createView reaches this class by its name, so every id used
 * here must exist in the row layout. reset nulls each field that inject sets.
 */
package com.galdezo.goldenmanager.renderer.club;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class RecordRenderer$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final RecordRenderer target, Object source) {
        target.positionColor = finder.a(source, R.id.position_color, "field 'positionColor'");
        target.imgTrophy = (ImageView) finder.a(source, R.id.img_trophy, "field 'imgTrophy'");
        target.txtType = (CustomFontTextView) finder.a(source, R.id.txt_type, "field 'txtType'");
        target.txtPlace = (CustomFontTextView) finder.a(source, R.id.txt_place, "field 'txtPlace'");
        target.txtDate = (CustomFontTextView) finder.a(source, R.id.txt_date, "field 'txtDate'");
        // This view is both a field and a click source, so it is held in a local before the cast
        // and the listener setup.
        View view = finder.a(source, R.id.txt_division_icon, "field 'txtDivisionIcon' and method 'onDivisionClick'");
        target.txtDivisionIcon = (CustomFontTextView) view;
        // DebouncingOnClickListener ignores a click that arrives right after another one, so quick
        // repeated taps call onDivisionClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onDivisionClick();
            }
        });
        View view2 = finder.a(source, R.id.txt_division, "field 'txtDivision' and method 'onDivisionClick'");
        target.txtDivision = (CustomFontTextView) view2;
        // The division text triggers the same handler as the icon, so tapping either sends the
        // same event.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onDivisionClick();
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners stay attached to the views.
     */
    public static void reset(RecordRenderer target) {
        target.positionColor = null;
        target.imgTrophy = null;
        target.txtType = null;
        target.txtPlace = null;
        target.txtDate = null;
        target.txtDivisionIcon = null;
        target.txtDivision = null;
    }
}
