package com.galdezo.goldenmanager.signup.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

/**
 * Binds the avatar grid, routes item clicks to onAvatarClick and the cancel button to onCancel.
 */
public class ImageChooserFragment$$ViewBinder<T extends ImageChooserFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_profile_images, "field 'avatarGrid' and method 'onAvatarClick'");
    target.avatarGrid = finder.castView(view, R.id.grid_profile_images, "field 'avatarGrid'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onAvatarClick(p1, p2);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override public void unbind(T target) {
    target.avatarGrid = null;
  }
}
