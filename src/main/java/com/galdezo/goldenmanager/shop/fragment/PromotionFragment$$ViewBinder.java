/*
 * Generated binding for PromotionFragment: bind looks up the required videos_promotion view in the
 * source and casts it into videosPromotion, and unbind clears that field again.
 */
package com.galdezo.goldenmanager.shop.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.shop.view.PromotionView;

public class PromotionFragment$$ViewBinder<T extends com.galdezo.goldenmanager.shop.fragment.PromotionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error raised when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.videos_promotion, "field 'videosPromotion'");
    target.videosPromotion = finder.castView(view, R.id.videos_promotion, "field 'videosPromotion'");
  }

  @Override public void unbind(T target) {
    target.videosPromotion = null;
  }
}
