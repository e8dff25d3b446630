/*
 * Binds the three views that DrawerView needs from the given source into its package-visible
 * fields, using ButterKnife's required lookup so a missing id or wrong type fails during binding
 * rather than later. unbind clears the same three fields.
 */
package com.galdezo.goldenmanager.view.drawer;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class DrawerView$$ViewBinder<T extends DrawerView> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.lyt_sections, "field 'lytSections'");
		target.lytSections = (LinearLayout) finder.castView(view, R.id.lyt_sections, "field 'lytSections'");
		view = finder.findRequiredView(source, R.id.stub_handle_right, "field 'stubHandleRight'");
		target.stubHandleRight = (ViewStub) finder.castView(view, R.id.stub_handle_right, "field 'stubHandleRight'");
		view = finder.findRequiredView(source, R.id.stub_handle_left, "field 'stubHandleLeft'");
		target.stubHandleLeft = (ViewStub) finder.castView(view, R.id.stub_handle_left, "field 'stubHandleLeft'");
	}

	/**
	 * Nulling the fields lets the inflated views be released once the target is unbound.
	 */
	@Override public void unbind(T target) {
		target.lytSections = null;
		target.stubHandleRight = null;
		target.stubHandleLeft = null;
	}
}
