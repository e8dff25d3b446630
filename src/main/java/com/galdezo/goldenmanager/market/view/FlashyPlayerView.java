/*
 * Shows one player card: a headshot loaded over the network, the public name, a star badge, an
 * optional signature line and a rotating flash image behind them. Construction inflates the layout
 * and binds the views. initData then fills everything from a Player and starts the flash rotation,
 * and cancelAnimations stops it when the host is done.
 */
package com.galdezo.goldenmanager.market.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.view.animation.RotateAnimator;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.squareup.picasso.Picasso;

public class FlashyPlayerView extends FrameLayout {

  @Bind(R.id.img_flash)ImageView imgFlash;

  @Bind(R.id.img_player)ImageView imgPlayer;

  @Bind(R.id.txt_name)CustomFontTextView txtName;

  @Bind(R.id.txt_star)CustomFontTextView txtStar;

  @Bind(R.id.txt_signature)CustomFontTextView txtSignature;

  /**
   * A new animator is created on each initData call with a non-null player; it stays null until
   * then, and cancelAnimations checks for that.
   */
  private RotateAnimator flashAnimation;

  public FlashyPlayerView(Context context) {
    super(context);
    initView(context);
  }

  public FlashyPlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public FlashyPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    inflate(context, R.layout.field_player_view_flash, this);
    ButterKnife.bind(this);
  }

  public void initData(Player player, String signatureText) {
    if (player!=null) {
      Picasso picasso = Picasso.with(getContext());
      // Drops any pending load into this ImageView so that a late response for an earlier player
      // cannot overwrite the new headshot.
      picasso.cancelRequest(imgPlayer);
      picasso.load(player.getBigHeadshotUrl())
        .placeholder(R.drawable.player_placeholder)
        .error(R.drawable.player_placeholder)
        .into(imgPlayer);

      txtName.setText(player.getPublicName());
      initStar(player.getStarType());

      txtSignature.setVisibility(VISIBLE);
      // With an empty or null signature the view is still shown but keeps whatever text it had
      // before.
      if (!TextUtils.isEmpty(signatureText)) {
        txtSignature.setText(signatureText);
      }

      flashAnimation = new RotateAnimator(imgFlash, 50000);
      flashAnimation.startAnimation();
      imgFlash.setVisibility(VISIBLE);
    }
  }

  public void initStar(long starType){
    PlayerUtils.setPlayerStar(getContext(), starType, txtStar);
  }

  public void cancelAnimations() {
    if (flashAnimation != null) {
      flashAnimation.stopAnimation();
    }
  }
}
