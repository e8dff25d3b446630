/*
 * Connects a half-screen accept/reject notification fragment to its inflated layout. bind finds
 * each required view in source by id and casts it to the field's type, including the
 * CustomFontTextView and GoldenButton widgets. It then wires four debounced click listeners, and
 * unbind clears the seven fields afterwards. findRequiredView and castView fail with the
 * description text if the layout lacks an id or holds the wrong view type.
 */
package com.galdezo.goldenmanager.notification.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife$Finder;
import butterknife.ButterKnife$ViewBinder;

import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.GoldenButton;

public class HalfScreenAcceptRejectNotificationFragment$$ViewBinder<T extends HalfScreenAcceptRejectNotificationFragment> implements ButterKnife$ViewBinder<T> {

    @Override
    public void bind(ButterKnife$Finder finder, T target, Object source) {
        target.txtTitle = finder.<TextView>castView((View) finder.findRequiredView(source, 2131558508, "field 'txtTitle'"), 2131558508, "field 'txtTitle'");
        target.txtText = finder.<TextView>castView((View) finder.findRequiredView(source, 2131558769, "field 'txtText'"), 2131558769, "field 'txtText'");
        target.imgCharacter = finder.<ImageView>castView((View) finder.findRequiredView(source, 2131558805, "field 'imgCharacter'"), 2131558805, "field 'imgCharacter'");
        target.lytContainer = (View) finder.findRequiredView(source, 2131558564, "field 'lytContainer'");
        View view = (View) finder.findRequiredView(source, 2131558806, "field 'txtBtnTop' and method 'onBtnTopClicked'");
        target.txtBtnTop = finder.<CustomFontTextView>castView(view, 2131558806, "field 'txtBtnTop'");
        view.setOnClickListener(new HalfScreenAcceptRejectNotificationFragment$$ViewBinder$1(this, target));
        // The golden button and the top text button both route to onBtnTopClicked, through
        // listeners 2 and 1; populateViews hides the text button whenever it shows the golden one.
        view = (View) finder.findRequiredView(source, 2131558808, "field 'btnGolden' and method 'onBtnTopClicked'");
        target.btnGolden = finder.<GoldenButton>castView(view, 2131558808, "field 'btnGolden'");
        view.setOnClickListener(new HalfScreenAcceptRejectNotificationFragment$$ViewBinder$2(this, target));
        view = (View) finder.findRequiredView(source, 2131558807, "field 'btnBottom' and method 'onBtnBottomClicked'");
        target.btnBottom = finder.<CustomFontTextView>castView(view, 2131558807, "field 'btnBottom'");
        view.setOnClickListener(new HalfScreenAcceptRejectNotificationFragment$$ViewBinder$3(this, target));
        // The close view gets only listener 4 and no field, so unbind leaves it untouched.
        view = (View) finder.findRequiredView(source, 2131558766, "method 'onBtnCloseClicked'");
        view.setOnClickListener(new HalfScreenAcceptRejectNotificationFragment$$ViewBinder$4(this, target));
    }

    @Override
    public void unbind(T target) {
        // Reached through ButterKnife.unbind from the fragment's onDestroyView; the click
        // listeners stay on the views, and only the fragment's references are dropped.
        target.txtTitle = null;
        target.txtText = null;
        target.imgCharacter = null;
        target.lytContainer = null;
        target.txtBtnTop = null;
        target.btnGolden = null;
        target.btnBottom = null;
    }
}
