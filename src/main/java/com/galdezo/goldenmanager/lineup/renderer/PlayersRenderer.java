/*
 * Renders lineup list items of two kinds: a null TeamPlayerBundle gets view type 0 and the buy
 * layout, while any other bundle gets type 1 and the player layout. Inflation binds
 * fieldPlayerView through ButterKnife, and bind later fills it only when that view was found.
 */
package com.galdezo.goldenmanager.lineup.renderer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.base.adapter.interfaces.MultiWonder;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.lineup.view.FieldPlayerView;

public class PlayersRenderer implements MultiWonder<TeamPlayerBundle, PlayersRenderer> {

  /**
   * Bound as optional, so it can stay null after inflate; bind checks for that.
   */
  @Bind(R.id.player_view) FieldPlayerView fieldPlayerView;

  @Override
  public int getViewTypeCount() {
    return 2;
  }

  @Override
  public int getViewType(TeamPlayerBundle item) {
    return item != null ? 1 : 0;
  }

  @Override
  public PlayersRenderer newInstance() {
    return new PlayersRenderer();
  }

  @Override public View inflate(LayoutInflater inflater, ViewGroup parent, int viewType) {
    View view = inflater.inflate(
        viewType == 0 ? R.layout.page_player_view_buy : R.layout.page_player_view, parent, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void bind(Context context, TeamPlayerBundle item, int viewType, int position) {
    // Null when the inflated layout had no player_view. For a type 0 row the item passed on is
    // null, which makes the player view hide its contents.
    if (fieldPlayerView != null) {
      fieldPlayerView.setVisibility(View.VISIBLE);
      fieldPlayerView.setTeamPlayerBundle(item);
    }
  }
}
