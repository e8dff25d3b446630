/*
 * Builds a sticky notice about the auction hiring limit for one of two tiers, with up to three
 * player cards. initData caps the count at three, styles the title, message, counter and
 * background for the tier, then fills the cards in list order. The silver tier hides the third
 * card and fills at most two. cancelAnimations stops the card rotations, and getBtnAction exposes
 * the button so the host can attach its own handling.
 */
package com.galdezo.goldenmanager.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.LoadingButton;

import java.util.List;

public class LimitHiringNotification extends LinearLayout {

  public enum Type {LIMIT_HIRING_BRONZE, LIMIT_HIRING_SILVER}

  @Bind(R.id.txt_title) CustomFontTextView txtTitle;

  @Bind(R.id.btn_action) LoadingButton btnAction;

  @Bind(R.id.txt_message) CustomFontTextView txtMessage;

  @Bind(R.id.txt_count) CustomFontTextView txtCount;

  @Bind(R.id.player1) FlashyPlayerView player1;

  @Bind(R.id.player2) FlashyPlayerView player2;

  @Bind(R.id.player3) FlashyPlayerView player3;


  public LimitHiringNotification(Context context) {
    super(context);
    initView(context);
  }

  public LimitHiringNotification(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public LimitHiringNotification(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }


  private void initView(Context context) {
    inflate(context, R.layout.view_sticky_limit_hiring, this);
    ButterKnife.bind(this);
  }

  /**
   * players must not be null. Entries beyond the third are ignored, both for the counter and for
   * the cards.
   */
  public void initData(Type type, List<Player> players) {
    // For example, five players give playerNumber 3, while two players give 2.
    int playerNumber = 3;
    if (players.size() <= 3) {
      playerNumber = players.size();
    }

    switch (type) {
      case LIMIT_HIRING_BRONZE:
        setBronzeLimitNotification(playerNumber);
        break;
      case LIMIT_HIRING_SILVER:
        setSilverLimitNotification(playerNumber);
        break;
    }
    populatePlayers(players, type);
  }

  private void populatePlayers(List<Player> players, Type type) {
    long star;
    // Bronze cards show star type 1 and silver cards star type 2. Stars are set on all three cards
    // even when fewer players are present, so empty slots still show the tier's star.
    if (type == Type.LIMIT_HIRING_BRONZE) {
      star = 1;
    } else {
      star = 2;
    }
    this.player1.initStar(star);
    this.player2.initStar(star);
    this.player3.initStar(star);
    for (int i = 0; i < players.size(); i++) {
      if (i < 3) {
        Player currentPlayer = players.get(i);
        if (i == 0) {
          this.player1.initData(currentPlayer, getResources().getString(R.string.gmfont_signature_2));
        } else if (i == 1) {
          this.player2.initData(currentPlayer, getResources().getString(R.string.gmfont_signature_3));
        } else if (i == 2 && type == Type.LIMIT_HIRING_BRONZE) {
          this.player3.initData(currentPlayer, getResources().getString(R.string.gmfont_signature_4));
        }
      }
    }
  }

  private void setBronzeLimitNotification(int playerNumber) {
    txtTitle.setText(getContext().getString(R.string.popups_auction_limit_bronze_title));
    txtTitle.setTextColor(getResources().getColor(R.color.silver));
    txtMessage.setText(getContext().getString(R.string.popups_auction_limit_bronze_message));
    // Bronze counts against a limit of three; for example, two players render as "2 / 3".
    txtCount.setText(String.valueOf(playerNumber) + " / " + String.valueOf(3));
    txtCount.setTextColor(getResources().getColor(R.color.bronze));
    this.setBackgroundResource(R.drawable.gradient_darker_gray_to_nearly_black_silver_border);
  }

  private void setSilverLimitNotification(int playerNumber) {
    txtTitle.setText(getContext().getString(R.string.popups_auction_limit_silver_title));
    txtTitle.setTextColor(getResources().getColor(R.color.gold));
    txtMessage.setText(getContext().getString(R.string.popups_auction_limit_silver_message));
    // Silver counts against a limit of two; for example, one player renders as "1 / 2".
    txtCount.setText(String.valueOf(playerNumber) + " / " + String.valueOf(2));
    txtCount.setTextColor(getResources().getColor(R.color.silver));
    this.setBackgroundResource(R.drawable.gradient_darker_gray_to_nearly_black_golden_border);
    player3.setVisibility(GONE);
  }

  /**
   * Stops each card's flash rotation. Cards that never received a player have no animator and are
   * skipped inside FlashyPlayerView.
   */
  public void cancelAnimations() {
    this.player1.cancelAnimations();
    this.player2.cancelAnimations();
    this.player3.cancelAnimations();
  }

  public LoadingButton getBtnAction() {
    return btnAction;
  }
}
