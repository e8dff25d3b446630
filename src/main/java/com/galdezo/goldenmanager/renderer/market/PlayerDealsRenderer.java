/*
 * Fills one market row for a player deal: a position badge, headshot and flag images, the player's
 * name, star tier and level, the ingot price and the time until the deal ends. inflate must run
 * first, because it inflates row_player_deal and binds the fields that bind writes to. Each
 * renderer keeps its own CountDownTimer. bind cancels the previous timer before it decides whether
 * to start a new one, so a renderer can be bound again to another bundle. newInstance returns a
 * fresh renderer with its own views and timer.
 */
package com.galdezo.goldenmanager.renderer.market;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.adapter.interfaces.MultiWonder;
import com.galdezo.goldenmanager.model.bundle.market.PlayerDealBundle;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.market.PlayerDeal;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.util.Utils;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class PlayerDealsRenderer implements MultiWonder<PlayerDealBundle, PlayerDealsRenderer> {

  @Bind(R.id.txt_position)
  TextView txtPosition;
  @Bind(R.id.img_player)
  ImageView imgPlayer;
  @Bind(R.id.img_flag)
  ImageView imgFlag;
  @Bind(R.id.txt_name)
  TextView txtName;
  @Bind(R.id.img_star)
  ImageView imgStar;
  @Bind(R.id.txt_lvl)
  TextView txtLvl;
  @Bind(R.id.txt_price)
  TextView txtPrice;
  @Bind(R.id.txt_time)
  TextView txtTime;
  /**
   * Stays null until a deal with under two minutes left is bound; it is kept so that later binds
   * can cancel it.
   */
  CountDownTimer countDownTimer;

  @Override public void bind(final Context context, PlayerDealBundle bundle, int viewType, int position) {
    PlayerDeal deal = bundle.getDeal();
    Player player = bundle.getPlayer();

    // The first star position id drives both the label and the colour, so the list must hold at
    // least one id or get(0) throws. The label is the string resource named
    // "positions.short_names." plus the id, so id 7 looks up "positions.short_names.7".
    txtPosition.setText(
        Utils.getStringResourceByName(context, "positions.short_names." + String.valueOf(player.getStarPositionIds().get(0))));
    txtPosition.setActivated(true);
    // Position types 0 to 3 select the goalkeeper, defender, midfielder and forward gradients. Any
    // other value leaves whatever background the view already had.
    switch (PlayerUtils.getPlayerPositionTypeByPosition(player.getStarPositionIds().get(0))) {
      case 0:
        txtPosition.setBackgroundResource(R.drawable.gradient_goalkeeper_rounded);
        break;
      case 1:
        txtPosition.setBackgroundResource(R.drawable.gradient_defender_rounded);
        break;
      case 2:
        txtPosition.setBackgroundResource(R.drawable.gradient_midfielder_rounded);
        break;
      case 3:
        txtPosition.setBackgroundResource(R.drawable.gradient_forward_rounded);
        break;
    }

    // The placeholder shows while the image loads and stays if the load fails.
    Picasso.with(context)
        .load(player.getBigHeadshotUrl())
        .placeholder(R.drawable.player_placeholder)
        .error(R.drawable.player_placeholder)
        .into(imgPlayer);

    Picasso.with(context)
        .load(Utils.getFlagResourceByCountryName(context, player.getCountryFlagName()))
        .placeholder(R.drawable.zz_flag_placeholder)
        .error(R.drawable.zz_flag_placeholder)
        .into(imgFlag);

    txtName.setText(player.getPublicName());

    // Star types 1, 2 and 3 give bronze, silver and gold. Any other value clears the star with
    // resource 0 and draws the level text in white.
    if (player.getStarType() == 1) {
      imgStar.setImageResource(R.drawable.star_bronze);
      txtLvl.setTextColor(context.getResources().getColor(R.color.bronze));
    } else if (player.getStarType() == 2) {
      imgStar.setImageResource(R.drawable.star_silver);
      txtLvl.setTextColor(context.getResources().getColor(R.color.silver));
    } else if (player.getStarType() == 3) {
      imgStar.setImageResource(R.drawable.star_golden);
      txtLvl.setTextColor(context.getResources().getColor(R.color.gold));
    } else {
      imgStar.setImageResource(0);
      txtLvl.setTextColor(context.getResources().getColor(R.color.white));
    }
    txtLvl.setText(String.valueOf(player.getLevel()));

    txtPrice.setText(String.valueOf(player.getIngotsMarketPrice()));

    // Time left runs from the application's server time to the deal's ending date; it is negative
    // once the deal has ended.
    DateTime time = new DateTime(BaseApplication.getInstance().getServerTime());
    DateTime auctionEndTime = new DateTime(deal.getEndingDate());

    Duration duration = new Duration(time, auctionEndTime);
    // Reset to white first, because a row bound earlier may still be gold from a deal near its
    // end.
    txtTime.setTextColor(context.getResources().getColor(R.color.white));
    stopCountDown();
    // Under two minutes the row shows a live mm:ss countdown, updated each second. For example,
    // 90,000 ms gives 1 standard minute, so the countdown path is taken. Durations at or below
    // zero also take this path.
    if (duration.getStandardMinutes() < 2) {
      txtTime.setTextColor(context.getResources().getColor(R.color.gold));
      // The remaining milliseconds are formatted as a Date in UTC, so no zone offset shifts them;
      // 90,000 ms prints as 01:30.
      final DateFormat outFormat = new SimpleDateFormat("mm:ss");
      outFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
      countDownTimer = new CountDownTimer(duration.getMillis(), 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
          Date date = new Date(millisUntilFinished);
          String formatted = outFormat.format(date);
          txtTime.setText(formatted);
        }

        @Override
        public void onFinish() {
          txtTime.setText("00:00");
        }
      };
      countDownTimer.start();
    } else {
      // Under an hour only whole minutes show; 45 minutes 50 seconds prints as 45 plus the minutes
      // abbreviation.
      if (duration.getStandardHours() == 0) {
        txtTime.setText(duration.getStandardMinutes() + " " + context.getString(R.string.common_minutes_abbr));
      } else {

        // Round up when more than half an hour of the current hour remains
        if (duration.getStandardMinutes() % 60 > 30) {
          duration = duration.plus(Duration.standardHours(1));
        }
        // getStandardHours truncates. So 2 h 40 min (160 % 60 = 40 > 30) becomes 3 h 40 min and
        // prints 3, while 2 h 20 min, or exactly 2 h 30 min, prints 2.
        txtTime.setText(duration.getStandardHours() + " " + context.getString(R.string.common_hour_abbr));
      }
    }

  }

  /**
   * Cancelling stops an earlier deal's timer from writing into txtTime after the row shows a
   * different deal.
   */
  private void stopCountDown() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  /**
   * Only one row layout exists, so every item reports view type 0.
   */
  @Override public int getViewTypeCount() {
    return 1;
  }

  @Override public int getViewType(PlayerDealBundle item) {
    return 0;
  }

  @Override public PlayerDealsRenderer newInstance() {
    return new PlayerDealsRenderer();
  }

  /**
   * The row is not attached to parent here. Binding it fills this instance's fields, which bind
   * needs.
   */
  @Override public View inflate(LayoutInflater inflater, ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.row_player_deal, parent, false);
    ButterKnife.bind(this, view);
    return view;
  }

}
