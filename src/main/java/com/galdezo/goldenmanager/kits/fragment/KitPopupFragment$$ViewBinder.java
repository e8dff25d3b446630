/*
 * Wires three views from the kit popup layout into KitPopupFragment's fields, and sends taps on
 * the popup's root layout to onTapToContinue. Every lookup is required, so bind must run on an
 * inflated fragment_kits_popup view. unbind clears the three view fields so the fragment keeps no
 * views after its view is gone.
 */
package com.galdezo.goldenmanager.kits.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class KitPopupFragment$$ViewBinder<T extends com.galdezo.goldenmanager.kits.fragment.KitPopupFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_flash, "field 'imgFlash'");
    target.imgFlash = finder.castView(view, R.id.img_flash, "field 'imgFlash'");
    view = finder.findRequiredView(source, R.id.img_crest, "field 'imgCrest'");
    target.imgCrest = finder.castView(view, R.id.img_crest, "field 'imgCrest'");
    view = finder.findRequiredView(source, R.id.player_kit, "field 'playerKit'");
    target.playerKit = finder.castView(view, R.id.player_kit, "field 'playerKit'");
    // The listener is a DebouncingOnClickListener, so a burst of quick taps on the popup reaches
    // onTapToContinue only once.
    view = finder.findRequiredView(source, R.id.lyt_kits_purchase_popup, "method 'onTapToContinue'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTapToContinue();
        }
      });
  }

  @Override public void unbind(T target) {
    target.imgFlash = null;
    target.imgCrest = null;
    target.playerKit = null;
  }
}
