/*
 * Message variant that adds a player layout, with a picture, a star label and a position label, to
 * the base fragment's main container. The presenter fills these views through showPlayer, showStar
 * and showPosition. The player layout is inflated right after the base layout is bound, so the
 * base views and bindings stay as they are.
 */
package com.galdezo.goldenmanager.message.fragment.emotional;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.message.model.emotional.EmotionalMessage;
import com.galdezo.goldenmanager.message.model.emotional.PlayerPurchaseEmotionalView;
import com.squareup.picasso.Picasso;

/**
 * PlayerPurchaseMessageFragment.
 */
public class PlayerPurchaseMessageFragment
    extends EmotionalMessageFragment implements PlayerPurchaseEmotionalView {

  /**
   * Assigned in inflateViews, after the base binding has run.
   */
  private ImageView imgPlayer;
  private TextView txtStar;
  private TextView txtPosition;

  // region Constructors
  public static PlayerPurchaseMessageFragment newInstance(EmotionalMessage emotionalMessage) {
    PlayerPurchaseMessageFragment playerPurchaseMessageFragment =
        new PlayerPurchaseMessageFragment();

    Bundle args = new Bundle();
    args.putParcelable("arg.message", emotionalMessage);
    playerPurchaseMessageFragment.setArguments(args);

    return playerPurchaseMessageFragment;
  }
  //endregion

  @Override
  public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // super must run first, because it binds lytEmotionalContainer, which inflateViews adds the
    // player layout to.
    View view = super.onFragmentCreateView(inflater, container, savedInstanceState);
    inflateViews();
    return view;
  }

  private void inflateViews() {
    LayoutInflater li = LayoutInflater.from(getActivity());
    // With attachToRoot true, the returned view is lytEmotionalContainer itself, so the lookups
    // below search the whole container, including the base views.
    View view = li.inflate(R.layout.view_player_purchase_tv, lytEmotionalContainer, true);
    imgPlayer = (ImageView) view.findViewById(R.id.img_player_purchase);
    txtStar = (TextView) view.findViewById(R.id.txt_player_purchase_star);
    txtPosition = (TextView) view.findViewById(R.id.txt_player_purchase_position);
  }

  @Override
  public void showPlayer(String playerUrl) {
    // The placeholder drawable is shown while the player image downloads asynchronously.
    Picasso.with(getActivity())
        .load(playerUrl).placeholder(R.drawable.player_placeholder).into(imgPlayer);
  }

  @SuppressWarnings("ResourceAsColor")
  @Override
  public void showStar(int color) {
    txtStar.setVisibility(View.VISIBLE);
    // color is used directly as a colour value, not a resource id.
    txtStar.setTextColor(color);
  }

  @Override
  public void showPosition(int background, String position) {
    // The activated flag is set on the view so its drawable state reflects it.
    txtPosition.setActivated(true);
    // background is a drawable resource id, and position is shown as given.
    txtPosition.setBackgroundResource(background);
    txtPosition.setText(position);
  }
}
