/*
 * Binds the avatar chooser fragment's views: it stores the avatar grid in the fragment, sends grid
 * item clicks to onAvatarClick and sends cancel button clicks to onCancel.
 */
package com.galdezo.goldenmanager.signup.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class ImageChooserFragment$$ViewBinder<T extends ImageChooserFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the layout lacks the id, so both ids must
    // exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.grid_profile_images, "field 'gridImages' and method 'onAvatarClick'");
    target.avatarGrid = (GridView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View clickedView,
          int position,
          long id) {
          // Only the clicked row view and its position are passed on; the adapter and row id are
          // dropped.
          target.onAvatarClick(
            clickedView,
            position
          );
        }
      });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View view) {
            target.onCancel();
          }
        });
  }

  /**
   * Only the grid field is cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.avatarGrid = null;
  }
}
