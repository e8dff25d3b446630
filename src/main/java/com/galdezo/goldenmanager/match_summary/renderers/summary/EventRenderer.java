/*
 * Shared base for player event rows. A subclass picks the layout in renderView, inflate binds the
 * MatchEventView from that layout, and render fills the view from the item's event bundle.
 */
package com.galdezo.goldenmanager.match_summary.renderers.summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.match.util.MatchUtils;
import com.galdezo.goldenmanager.match_summary.model.MatchSummaryEventBundle;
import com.galdezo.goldenmanager.match_summary.model.MatchSummaryItem;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.view.MatchEventView;

public abstract class EventRenderer extends SummaryEventRenderer {
  @Bind(R.id.match_event) MatchEventView event;


  public EventRenderer(final Context context) {
    super(context);
  }

  @Override protected View inflate(final LayoutInflater inflater, final ViewGroup parent) {
    // renderView must run first because binding needs the inflated tree. The layout must also
    // include match_event, or the required lookup fails.
    View rootView = renderView(inflater, parent);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override public void render() {
    MatchSummaryItem eventLeft = getContent();
    MatchSummaryEventBundle eventBundle = eventLeft.getMatchSummaryEventBundle();

    Player player = eventBundle.getPlayer();
    event.setPlayerBackground(eventBundle.isRivalEvent());
    event.setEvent(eventBundle.getMatchEventType());
    event.setPlayer(player.getBigHeadshotUrl());
    event.setPlayerName(player.getPublicName());
    // MatchUtils supplies the minute and an apostrophe is appended, so a returned 45 shows as 45'.
    event.setEventTime(MatchUtils.getMinuteFromOffset(eventBundle.getOffset()) + "'");

    // The animation starts only once per view. When a reused row is rendered again, the fields
    // update but the animation is not replayed.
    if (!event.isEventAnimated()) {
      event.animateViews(eventBundle.getDelay());
    }
  }

  public abstract View renderView(final LayoutInflater inflater, final ViewGroup parent);
}
