/*
 * Connects a TeamStatsFragment's view fields to the views of its layout and releases them again.
 * bind fills the recycler list, the embedded message view and the left drawer; unbind clears the
 * same three fields.
 */
package com.galdezo.goldenmanager.team_stats.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.view.drawer.DrawerView;

public class TeamStatsFragment$$ViewBinder<T extends com.galdezo.goldenmanager.team_stats.fragment.TeamStatsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id goes through findRequiredView, so a layout that lacks any of the three ids fails here
   * instead of leaving a null field. The description string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.embeddedMessageView, "field 'embeddedMessageView'");
    target.embeddedMessageView = (EmbeddedMessageView) finder.castView(view, R.id.embeddedMessageView, "field 'embeddedMessageView'");
    view = (View) finder.findRequiredView(source, R.id.left_drawer, "field 'leftDrawer'");
    target.leftDrawer = (DrawerView) finder.castView(view, R.id.left_drawer, "field 'leftDrawer'");
  }

  /**
   * Drops every view reference assigned in bind, so the fragment no longer holds views once they
   * are gone.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.embeddedMessageView = null;
    target.leftDrawer = null;
  }
}
