/*
 * Compound widget that shows one player's headshot, name, level, main position and star rating.
 * The constructor inflates field_player_view into this LinearLayout and binds the fields, so
 * setPlayer works only after construction has finished. setPlayer copies the player's data into
 * those views and keeps the Player for getPlayer.
 */
package com.galdezo.goldenmanager.gmnews.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.util.Utils;
import com.squareup.picasso.Picasso;

public class GMNewsFieldPlayerView extends LinearLayout {

  @Bind(R.id.img_player) ImageView imgPlayer;
  @Bind(R.id.img_issue) ImageView imgIssue;
  @Bind(R.id.txt_name) TextView txtName;
  @Bind(R.id.txt_position) TextView txtPosition;
  @Bind(R.id.txt_star) TextView txtStar;
  @Bind(R.id.txt_lvl) TextView txtlvl;
  @Bind(R.id.progress_tiredness) ProgressBar progressTiredness;

  private Player player;

  public GMNewsFieldPlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Passing true attaches the inflated views as children of this layout, which is where
    // ButterKnife.bind then searches for them.
    inflater.inflate(R.layout.field_player_view, this, true);
    ButterKnife.bind(this);
  }

  public Player getPlayer() {
    return player;
  }

  public void setPlayer(Player player) {
    this.player = player;
    // Picasso loads asynchronously; the placeholder shows until the image arrives and stays if
    // loading fails.
    Picasso.with(getContext()).load(this.player.getBigHeadshotUrl())
        .placeholder(R.drawable.player_placeholder).error(R.drawable.player_placeholder)
        .into(imgPlayer);
    txtName.setText(player.getPublicName());
    txtlvl.setText(String.valueOf(player.getLevel()));
    progressTiredness.setProgress(0);
    // The first star position id builds the resource name "positions.short_names.<id>", so
    // getStarPositionIds must hold at least one entry.
    txtPosition.setText(
        Utils.getStringResourceByName(getContext(), "positions.short_names." + String.valueOf(player.getStarPositionIds()
            .get(0))));
    txtPosition.setActivated(true);
    // The same first position id is mapped to a position type, and that type picks the label's
    // background.
    int positionType = PlayerUtils.getPlayerPositionTypeByPosition(player.getStarPositionIds().get(0));
    txtPosition.setBackgroundResource(PlayerUtils.getPositionBackgroundByPlayerPositon(positionType));
    PlayerUtils.setPlayerStar(getContext(), player.getStarType(), txtStar);
  }
}
