/*
 * Attaches the player_view child of an inflated layout to PlayersRenderer's fieldPlayerView field,
 * and clears it again on unbind. The lookup is optional, so a layout without that id leaves the
 * field null rather than failing.
 */
package com.galdezo.goldenmanager.lineup.renderer;

import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.lineup.view.FieldPlayerView;

public class PlayersRenderer$$ViewBinder<T extends com.galdezo.goldenmanager.lineup.renderer.PlayersRenderer> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.player_view, null);
    target.fieldPlayerView = finder.castView(view, R.id.player_view, "field 'fieldPlayerView'");
  }

  @Override public void unbind(T target) {
    target.fieldPlayerView = null;
  }
}
