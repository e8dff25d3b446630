/*
 * Looks up the content and loading frame layouts of a DetailActivity and assigns them to its
 * fields, and clears both references again on unbind.
 */
package com.galdezo.goldenmanager.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class DetailActivity$$ViewBinder<T extends DetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name is used in that
    // error.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override public void unbind(T target) {
    target.content = null;
    target.loading = null;
  }
}
