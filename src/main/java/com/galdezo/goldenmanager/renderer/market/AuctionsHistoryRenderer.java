/*
 * Fills one row of the market purchase and sale history from a PlayerPurchaseBundle. The adapter
 * picks a view type with getViewType from the purchase's action string, calls inflate to inflate
 * the row layout and bind the annotated fields, and then calls bind with the item and that type.
 * bind writes the action label and colour, the position badge, headshot, flag, name, star tier,
 * level and the purchase date and time.
 */
package com.galdezo.goldenmanager.renderer.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.base.adapter.interfaces.MultiWonder;
import com.galdezo.goldenmanager.model.bundle.market.PlayerPurchaseBundle;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.util.Utils;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AuctionsHistoryRenderer implements MultiWonder<PlayerPurchaseBundle, AuctionsHistoryRenderer> {

  /**
   * Filled by the generated view binder during inflate, so bind relies on inflate having already
   * run on this instance.
   */
  @Bind(R.id.txt_position) TextView txtPosition;
  @Bind(R.id.img_player) ImageView imgPlayer;
  @Bind(R.id.img_flag) ImageView imgFlag;
  @Bind(R.id.txt_name) TextView txtName;
  @Bind(R.id.img_star) ImageView imgStar;
  @Bind(R.id.txt_lvl) TextView txtLvl;
  @Bind(R.id.txt_price) TextView txtPrice;
  @Bind(R.id.txt_action) TextView txtAction;
  @Bind(R.id.txt_date) TextView txtDate;
  @Bind(R.id.txt_time) TextView txtTime;

  /**
   * The viewType is expected to come from getViewType: 1 labels a won bid as a purchase in light
   * green, 2 labels any action that is neither a won bid nor a sale as a purchase in bronze, and 0
   * labels a sale in light red.
   */
  @Override public void bind(Context context, PlayerPurchaseBundle item, int viewType, int position) {
    if (viewType == 1) {
      txtAction.setText(context.getString(R.string.market_history_purchase));
      txtAction.setTextColor(context.getResources().getColor(R.color.light_green));
    } else if (viewType == 2) {
      txtAction.setText(context.getString(R.string.market_history_purchase));
      txtAction.setTextColor(context.getResources().getColor(R.color.bronze));
    } else {
      txtAction.setText(context.getString(R.string.market_history_sale));
      txtAction.setTextColor(context.getResources().getColor(R.color.light_red));
    }

    Player player = item.getPlayer();
    // Only the first star position id is used, so the player needs at least one; that id is
    // appended to a resource-name prefix to look up the short position label.
    txtPosition.setText(Utils.getStringResourceByName(context,
        "positions.short_names." + String.valueOf(player.getStarPositionIds().get(0))));
    txtPosition.setActivated(true);

    int positionType =
        PlayerUtils.getPlayerPositionTypeByPosition(player.getStarPositionIds().get(0));
    // Types 0 to 3 choose the goalkeeper, defender, midfielder and forward gradients; any other
    // type leaves whatever background the view already had.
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

    // Star types 1, 2 and 3 pick bronze, silver and gold for both the star icon and the level
    // colour; any other value clears the icon with resource 0 and shows the level in white.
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

    SimpleDateFormat auctionFormat = Utils.getStandardDateFormatter();
    Date auctionEndingDate = null;
    try {
      auctionEndingDate = auctionFormat.parse(item.getPlayerPurchase().getPurchaseDate());
    } catch (ParseException e) {
      e.printStackTrace();
    }
    // an unparseable purchase date leaves the date and time fields untouched
    if (auctionEndingDate != null) {
      // These two formatters use the device's default time zone, so the parsed purchase instant is
      // shown in local time, with hours and minutes such as 09:05 and the date as day, month and
      // year joined by dashes.
      DateFormat hoursFormat = new SimpleDateFormat("HH:mm");
      DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
      String hour = hoursFormat.format(auctionEndingDate);
      String date = dateFormat.format(auctionEndingDate);
      txtDate.setText(date);
      txtTime.setText(hour);
    }
  }

  @Override public int getViewTypeCount() {
    return 3;
  }

  /**
   * The action string is compared ignoring case: "win_bid" gives 1, "sell_player" gives 0 and
   * anything else gives 2, which are the three values counted by getViewTypeCount.
   */
  @Override public int getViewType(PlayerPurchaseBundle item) {
    return "win_bid".equalsIgnoreCase(item.getPlayerPurchase().getAction()) ? 1
        : "sell_player".equalsIgnoreCase(item.getPlayerPurchase().getAction()) ? 0 : 2;
  }

  @Override public AuctionsHistoryRenderer newInstance() {
    return new AuctionsHistoryRenderer();
  }

  @Override public View inflate(LayoutInflater inflater, ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.row_auction_history, parent, false);
    ButterKnife.bind(this, view);
    return view;
  }
}
