/*
 * A LinearLayout that inflates the field_player_view layout into itself and shows one Player:
 * headshot, public name, level, a short position label with a background chosen by position area,
 * and the star type. The constructor must inflate before calling ButterKnife.bind so the annotated
 * fields can find their views. setPlayer stores the player, which getPlayer returns, and fills
 * most of the bound views from it.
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

import unnamed.ImageLoader;
import unnamed.MoneyFormatter;
import unnamed.PlayerViewUtils;

public class GMNewsFielPlayerView extends LinearLayout {
    @Bind(R.id.img_player) ImageView imgPlayer;
    @Bind(R.id.img_issue) ImageView imgIssue;
    @Bind(R.id.txt_name) TextView txtName;
    @Bind(R.id.txt_position) TextView txtPosition;
    @Bind(R.id.txt_star) TextView txtStar;
    @Bind(R.id.txt_lvl) TextView txtlvl;
    @Bind(R.id.progress_tiredness) ProgressBar progressTiredness;

    private Player player;

    public GMNewsFielPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attach set to true makes the inflated views children of this layout,
        // which the bind call on the next line needs to resolve the ids.
        inflater.inflate(R.layout.field_player_view, this, true);
        ButterKnife.bind(this);
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Needs a non-null player whose star position id list has at least one entry, because get(0)
     * supplies both the position label and its background; imgIssue is not touched here.
     */
    public void setPlayer(Player player) {
        this.player = player;
        // The same placeholder drawable shows while loading and when the headshot fails to load.
        ImageLoader.with(getContext()).load(this.player.getBigHeadshotUrl())
                .placeholder(R.drawable.player_placeholder)
                .error(R.drawable.player_placeholder)
                .into(imgPlayer);
        txtName.setText(player.getPublicName());
        txtlvl.setText(String.valueOf(player.getLevel()));
        // The tiredness bar is always reset to zero here, whatever the player holds.
        progressTiredness.setProgress(0);
        // Builds a translation key from the first star position id, for example
        // positions.short_names.3 for id 3.
        txtPosition.setText(MoneyFormatter.getTranslation(getContext(), "positions.short_names." + String.valueOf(player.getStarPositionIds().get(0))));
        txtPosition.setActivated(true);
        // The id is first mapped to an area, and the area, not the id, chooses the background
        // drawable.
        int positionArea = PlayerViewUtils.getPositionArea(player.getStarPositionIds().get(0));
        int backgroundId = PlayerViewUtils.getPositionBackgroundResource(positionArea);
        txtPosition.setBackgroundResource(backgroundId);
        PlayerViewUtils.bindStarType(getContext(), player.getStarType(), txtStar);
    }
}
