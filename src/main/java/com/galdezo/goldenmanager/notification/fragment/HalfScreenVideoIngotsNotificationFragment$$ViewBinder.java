/*
 * Binds the seven views of the video-ingots pop-up into its fragment by id. It fails with a
 * message naming the field when a view is missing or has another type. It attaches no click
 * listeners, because the fragment subscribes to its own click streams. unbind nulls the same
 * fields.
 */
package com.galdezo.goldenmanager.notification.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.GoldenButton;

public class HalfScreenVideoIngotsNotificationFragment$$ViewBinder<T extends HalfScreenVideoIngotsNotificationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.txtTitle = (CustomFontTextView)finder.castView((View)finder.findRequiredView(source, 2131558809, "field 'txtTitle'"), 2131558809, "field 'txtTitle'");
    // The close id is the one the half-screen binder uses for its close view, here cast to
    // CustomFontTextView; the top-button id is shared too but cast to ImageView.
    target.txtClose = (CustomFontTextView)finder.castView((View)finder.findRequiredView(source, 2131558766, "field 'txtClose'"), 2131558766, "field 'txtClose'");
    target.imgCharacter = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131558805, "field 'imgCharacter'"), 2131558805, "field 'imgCharacter'");
    target.txtText = (CustomFontTextView)finder.castView((View)finder.findRequiredView(source, 2131558769, "field 'txtText'"), 2131558769, "field 'txtText'");
    target.btnTop = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131558806, "field 'btnTop'"), 2131558806, "field 'btnTop'");
    target.btnGolden = (GoldenButton)finder.castView((View)finder.findRequiredView(source, 2131558808, "field 'btnGolden'"), 2131558808, "field 'btnGolden'");
    target.lytContainer = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131558564, "field 'lytContainer'"), 2131558564, "field 'lytContainer'");
  }
  
  @Override
  public void unbind(T target) {
    target.txtTitle = null;
    target.txtClose = null;
    target.imgCharacter = null;
    target.txtText = null;
    target.btnTop = null;
    target.btnGolden = null;
    target.lytContainer = null;
  }
}
