/*
 * Fills one row of the live auction list from an AuctionBundle, choosing among a not-participating
 * row, a participating row and an empty separator. getViewType classifies the item, inflate
 * inflates the matching layout and binds the fields, and bind writes the bid status, player
 * details, sale price and time left. The time left runs from the application's server time to the
 * auction's ending date. Under two minutes, a CountDownTimer kept in a field updates it each
 * second until the next bind cancels it. The row at position 0 also reports through a shared
 * static subject when its headshot request ends.
 */
package com.galdezo.goldenmanager.renderer.market;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.adapter.interfaces.MultiWonder;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.util.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import rx.subjects.BehaviorSubject;

public class AuctionsRenderer implements MultiWonder<AuctionBundle, AuctionsRenderer> {
  /**
   * Shared by every instance; bind emits null on it once the headshot of the row at position 0
   * loads or fails, and as a BehaviorSubject it hands the latest emission to subscribers that join
   * later.
   */
  public static BehaviorSubject<Void> onPlayerLoadedSubject = BehaviorSubject.create();

  @Bind(R.id.txt_position) TextView txtPosition;
  @Bind(R.id.img_player) ImageView imgPlayer;
  @Bind(R.id.img_flag) ImageView imgFlag;
  @Bind(R.id.txt_name) TextView txtName;
  @Bind(R.id.img_star) ImageView imgStar;
  @Bind(R.id.txt_lvl) TextView txtLvl;
  @Bind(R.id.txt_price) TextView txtPrice;
  @Bind(R.id.txt_time) TextView txtTime;
  @Bind(R.id.lyt_container) LinearLayout lytContainer;
  @Bind(R.id.txt_status) TextView txtStatus;

  /**
   * Timer started by the latest bind of this row; the next bind cancels it through stopCountDown
   * before deciding how to show the time.
   */
  CountDownTimer countDownTimer;

  @Override public void bind(Context context, AuctionBundle item, int viewType, int position) {
    switch (viewType) {
      case 0:
        //noop
        break;
      case 1:
        // A row with a bid shows green winning, or win once finished, when the auction's winner id
        // equals the user id from the user preferences, and red losing or lose otherwise.
        if (item.getAuction().getWinnerId() == Utils.getUserPrefs(context).getUserId()) {
          lytContainer.setBackgroundResource(R.drawable.auction_winning_row_selector);
          txtStatus.setText(
              item.getAuction().isFinished() ? context.getText(R.string.market_win_short)
                  : context.getText(R.string.market_winning_short));
          txtStatus.setTextColor(context.getResources().getColor(R.color.light_green));
        } else {
          lytContainer.setBackgroundResource(R.drawable.auction_losing_row_selector);
          txtStatus.setText(
              item.getAuction().isFinished() ? context.getText(R.string.market_lose_short)
                  : context.getText(R.string.market_losing_short));
          txtStatus.setTextColor(context.getResources().getColor(R.color.light_red));
        }
        break;
      case 2:
        // Separator rows carry a null item, so returning here keeps the rest of bind from
        // dereferencing it.
        return;
      default:
        break;
    }
    Auction auction = item.getAuction();
    Player player = item.getPlayer();
    // With no star position ids the position badge is left unchanged and the case is logged to
    // Crashlytics instead of failing on get(0).
    if (player.getStarPositionIds().isEmpty()) {
      Crashlytics.logException(new IllegalStateException("player "+player.getId()+", name: "+player.getName()+" has not STAR POSITION IDS --> FAIL"));
    }else {
      txtPosition.setText(Utils.getStringResourceByName(context,
          "positions.short_names." + String.valueOf(player.getStarPositionIds().get(0))));
      txtPosition.setActivated(true);
      int positionType =
          PlayerUtils.getPlayerPositionTypeByPosition(player.getStarPositionIds().get(0));
      switch (positionType) {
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
    }
    Callback callback;
    // Only position 0 gets a callback, and it emits on success and on error alike, so subscribers
    // hear when the first headshot request is done whatever its outcome.
    if (position > 0) {
      callback = null;
    } else {
      callback = new Callback() {
        @Override public void onSuccess() {
          onPlayerLoadedSubject.onNext(null);
        }

        @Override public void onError() {
          onPlayerLoadedSubject.onNext(null);
        }
      };
    }
    Picasso.with(context)
        .load(player.getBigHeadshotUrl())
        .placeholder(R.drawable.player_placeholder)
        .error(R.drawable.player_placeholder)
        .into(imgPlayer, callback);

    Picasso.with(context)
        .load(Utils.getFlagResourceByCountryName(context, player.getCountryFlagName()))
        .placeholder(R.drawable.zz_flag_placeholder)
        .error(R.drawable.zz_flag_placeholder)
        .into(imgFlag);

    txtName.setText(player.getPublicName());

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

    // The price shown is the player's sale price, passed through coolFormat with 0 as its second
    // argument.
    txtPrice.setText(String.valueOf(Utils.coolFormat(player.getSalePrice(), 0)));

    // Cancelling first stops a timer from an earlier bind from writing another auction's time into
    // txtTime.
    stopCountDown();
    if (item.isDisableCountDownTime()) {
      setFixedTime(context, auction);
    } else if (item.getAuction().isFinished()) {
      txtTime.setVisibility(View.INVISIBLE);
    } else {
      txtTime.setVisibility(View.VISIBLE);
      // Server time kept by the application is used instead of the device clock, so the remaining
      // time follows the server.
      DateTime serverDate = new DateTime(BaseApplication.getInstance().getServerTime());
      DateTime auctionEndingDate = new DateTime(auction.getEndingDate());
      Duration timeLeft = new Duration(serverDate, auctionEndingDate);

      // Reset to white because an earlier bind may have left the gold colour on this view.
      txtTime.setTextColor(context.getResources().getColor(R.color.white));
      if (timeLeft.getStandardMinutes() < 2) {
        //set the text color to gold
        txtTime.setTextColor(context.getResources().getColor(R.color.gold));
        // Formatting in UTC turns the remaining milliseconds straight into minutes and seconds
        // with no local offset, e.g. 95000 ms shows 01:35.
        final SimpleDateFormat outFormat = new SimpleDateFormat("mm:ss");
        outFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        countDownTimer = new CountDownTimer(timeLeft.getMillis(), 1000) {
          @Override public void onTick(long millisUntilFinished) {
            Date d = new Date(millisUntilFinished);
            String result = outFormat.format(d);
            txtTime.setText(result);
          }

          @Override public void onFinish() {
            txtTime.setText("00:00");
          }
        }.start();
      } else if (timeLeft.getStandardHours() == 0) {
        // With between two and 59 minutes left only whole minutes are shown, e.g. 45 minutes shows
        // 45 and the minutes abbreviation.
        txtTime.setText(
            timeLeft.getStandardMinutes() + " " + context.getString(R.string.common_minutes_abbr));
      } else {
        // Rounds to the nearest hour when more than 30 minutes past the hour remain: 2 h 45 min
        // gives 165 % 60 = 45, so an hour is added and 3 is shown; 2 h 30 min shows 2.
        if (timeLeft.getStandardMinutes() % 60 > 30) {
          timeLeft = timeLeft.plus(Duration.standardHours(1));
        }
        txtTime.setText(
            timeLeft.getStandardHours() + " " + context.getString(R.string.common_hour_abbr));
      }
    }
  }

  /**
   * Shows a one-off snapshot of the time left with no timer: under two minutes as gold mm:ss,
   * otherwise as white whole minutes even past an hour, so 2 h 45 min reads 165 and the minutes
   * abbreviation. Nothing happens when the row has no time view bound.
   */
  protected void setFixedTime(Context context, Auction auction) {
    if (txtTime != null) {
      DateTime serverDate = new DateTime(BaseApplication.getInstance().getServerTime());
      DateTime auctionEndingDate = new DateTime(auction.getEndingDate());
      Duration timeLeft = new Duration(serverDate, auctionEndingDate);
      if (timeLeft.getStandardMinutes() < 2) {
        //set the text color to gold because it's less than 2 minutes
        txtTime.setTextColor(context.getResources().getColor(R.color.gold));
        Date d = new Date(timeLeft.getMillis());
        SimpleDateFormat outFormat = new SimpleDateFormat("mm:ss");
        outFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        txtTime.setText(outFormat.format(d));
      } else {
        txtTime.setTextColor(context.getResources().getColor(R.color.white));
        txtTime.setText(
            timeLeft.getStandardMinutes() + " " + context.getString(R.string.common_minutes_abbr));
      }
    }
  }

  private void stopCountDown() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  @Override public int getViewTypeCount() {
    return 3;
  }

  @Override public int getViewType(AuctionBundle item) {
    // A null item marks a separator (2), an item with a bid is a participating row (1), and one
    // without a bid is a not-participating row (0).
    return item == null ? 2 : item.getBid() != null ? 1 : 0;
  }

  @Override public AuctionsRenderer newInstance() {
    return new AuctionsRenderer();
  }

  @Override public View inflate(LayoutInflater inflater, ViewGroup parent, int viewType) {
    View view = null;
    switch (viewType) {
      case 0:
        view = inflater.inflate(R.layout.row_auction_not_participating, parent, false);
        break;
      case 1:
        view = inflater.inflate(R.layout.row_auction_participating, parent, false);
        break;
      case 2:
        view = inflater.inflate(R.layout.row_empty_separator, parent, false);
        break;
    }

    ButterKnife.bind(this, view);
    return view;
  }
}
