/*
 * Looks up three required views by id in the source and stores them in the target activity's
 * fields, then clears those fields again on unbind so the activity no longer holds them.
 */
package com.galdezo.goldenmanager.activity;

import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class ActionActivity$$ViewBinder<T extends com.galdezo.goldenmanager.activity.ActionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'viewContainer'");
    target.viewContainer = view;
    view = finder.findRequiredView(source, R.id.stub_import, "field 'viewStub'");
    // Only this view is cast, because the viewStub field is declared as a ViewStub while the other
    // two fields are plain views.
    target.viewStub = finder.castView(view, R.id.stub_import, "field 'viewStub'");
    view = finder.findRequiredView(source, R.id.loading, "field 'viewLoading'");
    target.viewLoading = view;
  }

  @Override public void unbind(T target) {
    target.viewContainer = null;
    target.viewStub = null;
    target.viewLoading = null;
  }
}
