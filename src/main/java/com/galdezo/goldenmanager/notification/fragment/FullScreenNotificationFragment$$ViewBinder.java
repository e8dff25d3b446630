/*
 * Connects a full-screen notification fragment to its inflated layout. bind looks up each required
 * view in source by id, casts it to the field's type and assigns it, then attaches the three
 * debounced click listeners; unbind later clears the fields. The ids must match the fragment's
 * layout, because findRequiredView and castView fail with the description string when a view is
 * missing or has the wrong type.
 */
package com.galdezo.goldenmanager.notification.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife$Finder;
import butterknife.ButterKnife$ViewBinder;

public class FullScreenNotificationFragment$$ViewBinder<T extends FullScreenNotificationFragment> implements ButterKnife$ViewBinder<T> {

    @Override
    public void bind(ButterKnife$Finder finder, T target, Object source) {
        target.txtTitle = finder.<TextView>castView((View) finder.findRequiredView(source, 2131558508, "field 'txtTitle'"), 2131558508, "field 'txtTitle'");
        target.txtText = finder.<TextView>castView((View) finder.findRequiredView(source, 2131558769, "field 'txtText'"), 2131558769, "field 'txtText'");
        target.txtTextTitle = finder.<TextView>castView((View) finder.findRequiredView(source, 2131558768, "field 'txtTextTitle'"), 2131558768, "field 'txtTextTitle'");
        // The left button both fills btnLeft and gets listener 1, so a tap on it triggers
        // onBtnBottomClicked, not a left-named handler.
        View view = (View) finder.findRequiredView(source, 2131558770, "field 'btnLeft' and method 'onBtnBottomClicked'");
        target.btnLeft = finder.<TextView>castView(view, 2131558770, "field 'btnLeft'");
        view.setOnClickListener(new FullScreenNotificationFragment$$ViewBinder$1(this, target));
        target.imgEventBackground = finder.<ImageView>castView((View) finder.findRequiredView(source, 2131558531, "field 'imgEventBackground'"), 2131558531, "field 'imgEventBackground'");
        view = (View) finder.findRequiredView(source, 2131558771, "method 'onBtnTopClicked'");
        target.btnRight = finder.<TextView>castView(view, 2131558771, "field 'btnRight'");
        view.setOnClickListener(new FullScreenNotificationFragment$$ViewBinder$2(this, target));
        target.lytContainer = (View) finder.findRequiredView(source, 2131558564, "field 'lytContainer'");
        // The close view only gets a listener; with no field holding it, unbind has nothing to
        // clear for it.
        view = (View) finder.findRequiredView(source, 2131558766, "method 'onBtnCloseClicked'");
        view.setOnClickListener(new FullScreenNotificationFragment$$ViewBinder$3(this, target));
    }

    @Override
    public void unbind(T target) {
        target.txtTitle = null;
        target.txtText = null;
        target.txtTextTitle = null;
        target.btnLeft = null;
        target.imgEventBackground = null;
        target.btnRight = null;
        target.lytContainer = null;
    }
}
