/*
 * Looks up the free-ingots row's image button and info container by id in the source for a
 * FreeIngotsViewHolder. The button is cast to its field type and the container is kept as a plain
 * View. unbind clears both references.
 */
package com.galdezo.goldenmanager.store.ingot;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class IngotStoreAdapter$FreeIngotsViewHolder$$ViewBinder<T extends IngotStoreAdapter.FreeIngotsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.row_store_free_ingots_ib, "field 'button'");
    target.button = finder.castView(view, R.id.row_store_free_ingots_ib, "field 'button'");
    view = finder.findRequiredView(source, R.id.row_money_free_ingots_info_container_ll, "field 'row'");
    target.row = view;
  }

  @Override public void unbind(T target) {
    target.button = null;
    target.row = null;
  }
}
