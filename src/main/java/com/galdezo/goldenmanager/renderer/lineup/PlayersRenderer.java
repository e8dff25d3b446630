/*
 * Renders a TeamPlayerBundle into a FieldPlayerView using one of two layouts, chosen by view type.
 * createView inflates the layout and injects playerView into this same instance, so bindView fills
 * only the view from the latest createView. newRenderer returns a fresh instance.
 */
package com.galdezo.goldenmanager.renderer.lineup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.adapter.interfaces.MultiWonder;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.view.lineup.FieldPlayerView;

public class PlayersRenderer implements MultiWonder<TeamPlayerBundle> {

    @InjectView(R.id.player_view) FieldPlayerView playerView;

    @Override public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // viewTypeFor maps a null item to 0, so null rows get the buy layout and every other item
        // gets page_player_view.
        View rootView = inflater.inflate(viewType == 0 ? R.layout.page_player_view_buy : R.layout.page_player_view, parent, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override public void bindView(Context context, TeamPlayerBundle bundle, int position, int viewType) {
        if (playerView != null) {
            playerView.setVisibility(View.VISIBLE);
            playerView.setTeamPlayerBundle(bundle);
        }
    }

    @Override public PlayersRenderer newRenderer() {
        return new PlayersRenderer();
    }

    @Override public int viewTypeFor(TeamPlayerBundle item) {
        return item == null ? 0 : 1;
    }

    @Override public int getItemCount() {
        // Two is the number of view types viewTypeFor can return, 0 and 1.
        return 2;
    }
}
