/*
 * Fills and clears the playerView field of a PlayersRenderer: inject casts the finder's result for
 * R.id.player_view to FieldPlayerView, and reset sets the field back to null.
 */
package com.galdezo.goldenmanager.renderer.lineup;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class PlayersRenderer$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.renderer.lineup.PlayersRenderer target, Object source) {
    target.playerView = (com.galdezo.goldenmanager.view.lineup.FieldPlayerView) finder.a(source, R.id.player_view);
  }

  public static void reset(com.galdezo.goldenmanager.renderer.lineup.PlayersRenderer target) {
    target.playerView = null;
  }
}
