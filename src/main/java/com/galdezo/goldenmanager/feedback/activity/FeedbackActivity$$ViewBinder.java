/*
 * Binds the view stub and the loading view of FeedbackActivity. Both are required, so a missing id
 * throws during bind. unbind clears both fields.
 */
package com.galdezo.goldenmanager.feedback.activity;

import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.stub_import, "field 'viewStub'");
        target.viewStub = finder.castView(view, R.id.stub_import, "field 'viewStub'");
        view = finder.findRequiredView(source, R.id.loading, "field 'viewLoading'");
        // The loading view is only faded out, so it is stored as a plain View without a cast.
        target.viewLoading = view;
    }

    @Override public void unbind(T target) {
        target.viewStub = null;
        target.viewLoading = null;
    }
}
