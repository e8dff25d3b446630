/*
 * Binds the match-days layout's views onto a MatchDaysFragment's fields and clears them again.
 * bind fills the header text and the list as required views, which ButterKnife reports as an error
 * naming the field when absent, and the container as an optional view; unbind nulls all three so
 * the fragment stops referencing the view hierarchy.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class MatchDaysFragment$$ViewBinder<T extends MatchDaysFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_header, "field 'txtHeader'");
        target.txtHeader = finder.castView(view, R.id.txt_header, "field 'txtHeader'");
        view = finder.findRequiredView(source, R.id.fragment_match_days_rv, "field 'list'");
        target.list = finder.castView(view, R.id.fragment_match_days_rv, "field 'list'");
        // An optional lookup, so containerView is left null when the layout has no lyt_container.
        view = finder.findOptionalView(source, R.id.lyt_container, null);
        target.containerView = view;
    }

    @Override
    public void unbind(T target) {
        target.txtHeader = null;
        target.list = null;
        target.containerView = null;
    }
}
