/*
 * Binds the fragment's listView field to the view with id list found in the source, failing if
 * that view is missing, and sets the field back to null on unbind.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class GenericTournamentFragment$$ViewBinder<T extends GenericTournamentFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.list, "field 'listView'");
		target.listView = finder.castView(view, R.id.list, "field 'listView'");
	}

	@Override public void unbind(T target) {
		target.listView = null;
	}
}
