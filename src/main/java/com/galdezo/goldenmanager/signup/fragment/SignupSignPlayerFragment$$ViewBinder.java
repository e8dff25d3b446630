/*
 * Binds the sign-player fragment's views through ButterKnife. bind looks up the switcher and the
 * headshot image in the given source, casts each into the target's field, and wires the next
 * button to onNextClick. unbind clears the two fields so the fragment keeps no view references
 * once its view is gone.
 */
package com.galdezo.goldenmanager.signup.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.BetterViewAnimator;

public class SignupSignPlayerFragment$$ViewBinder<T extends SignupSignPlayerFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switcher_signed_player, "field 'switcherSignedPlayer'");
    target.switcherSignedPlayer = finder.castView(view, R.id.switcher_signed_player, "field 'switcherSignedPlayer'");
    view = finder.findRequiredView(source, R.id.img_player_purchase, "field 'imgPlayerPurchase'");
    target.imgPlayerPurchase = finder.castView(view, R.id.img_player_purchase, "field 'imgPlayerPurchase'");
    // The next button is never stored in a field and is reached only through this click listener,
    // so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onNextClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onNextClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.switcherSignedPlayer = null;
    target.imgPlayerPurchase = null;
  }
}
