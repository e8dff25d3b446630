/*
 * Looks up the fragment's views in the inflated source and assigns them to its fields, then clears
 * both fields on unbind. The match list is required, so its absence fails binding, while the
 * notification view is optional and may stay null.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class ForthcomingMatchesFragment$$ViewBinder<T extends ForthcomingMatchesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_matches, "field 'listMatches'");
    target.listMatches = finder.castView(view, R.id.list_matches, "field 'listMatches'");
    view = finder.findOptionalView(source, R.id.general_notification_view, null);
    target.innerNotificationView = finder.castView(view, R.id.general_notification_view, "field 'innerNotificationView'");
  }

  @Override public void unbind(final T target) {
    target.listMatches = null;
    target.innerNotificationView = null;
  }
}
