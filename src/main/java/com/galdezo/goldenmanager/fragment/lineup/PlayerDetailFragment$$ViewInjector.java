/*
 * Binds the header text and player detail view of a PlayerDetailFragment, and makes the sell
 * button call sellPlayer through a debouncing click listener. reset sets both view fields back to
 * null.
 */
package com.galdezo.goldenmanager.fragment.lineup;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.lineup.PlayerDetailView;

public class PlayerDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galdezo.goldenmanager.fragment.lineup.PlayerDetailFragment target, Object source) {
    View view;
    target.headerText = ((TextView) finder.a(source, R.id.txt_header, "field 'txtHeader'"));
    target.detailView = ((PlayerDetailView) finder.a(source, R.id.player_detail_view, "field 'playerDetailView'"));
    // The sell button is not stored in a field; it only gets the listener.
    view = (View) finder.a(source, R.id.btn_sell, "method 'onSellClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.sellPlayer();
      }
    });
  }

  public static void reset(com.galdezo.goldenmanager.fragment.lineup.PlayerDetailFragment target) {
    target.headerText = null;
    target.detailView = null;
  }
}
