/*
 * Message variant that places a kit view and its own flash image inside the base fragment's
 * central image container. The presenter's showKit call changes the kit and then tints and spins
 * that flash. The extra layout is inflated right after the base layout is bound.
 */
package com.galdezo.goldenmanager.message.fragment.emotional;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.kits.view.PlayerKitView;
import com.galdezo.goldenmanager.message.model.emotional.EmotionalMessage;
import com.galdezo.goldenmanager.message.model.emotional.KitPurchaseEmotionalView;

/**
 * KitPurchaseMessageFragment.
 */
public class KitPurchaseMessageFragment
    extends EmotionalMessageFragment implements KitPurchaseEmotionalView {

  /**
   * Assigned in inflateViews and used by showKit.
   */
  private PlayerKitView playerKitView;

  // region Constructors
  public static KitPurchaseMessageFragment newInstance(EmotionalMessage emotionalMessage) {
    KitPurchaseMessageFragment playerPurchaseMessageFragment =
        new KitPurchaseMessageFragment();

    Bundle args = new Bundle();
    args.putParcelable("arg.message", emotionalMessage);
    playerPurchaseMessageFragment.setArguments(args);

    return playerPurchaseMessageFragment;
  }
  // endregion

  @Override
  public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // super must run first, because binding there sets centralImageContainer, which inflateViews
    // inflates into.
    View view = super.onFragmentCreateView(inflater, container, savedInstanceState);
    inflateViews();
    return view;
  }

  private void inflateViews() {
    LayoutInflater li = LayoutInflater.from(getActivity());
    // With attachToRoot true, inflate returns centralImageContainer itself, so the lookups below
    // search that container.
    View view = li.inflate(R.layout.view_kit_purchase_emotional, centralImageContainer, true);
    playerKitView = (PlayerKitView) view.findViewById(R.id.view_kit_purchase_emotional_pkv);
    // Reassigning the inherited imgFlash makes showFlashColor tint and rotate this layout's flash.
    imgFlash = (ImageView) view.findViewById(R.id.view_kit_purchase_emotional_flash_iv);
  }

  @Override
  public void showKit(int kitResourceId, int flashColor) {
    playerKitView.changeKit(kitResourceId);
    // flashColor is passed as a colour value, not a resource id.
    showFlashColor(flashColor);
  }
}
