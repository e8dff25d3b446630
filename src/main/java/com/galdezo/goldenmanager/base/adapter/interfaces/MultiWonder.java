/*
 * Adds multi-type view support to the factory contract: each item is mapped to a view type, a view
 * is inflated for that type, and the view is then bound with the item and its position.
 */
package com.galdezo.goldenmanager.base.adapter.interfaces;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface MultiWonder<T, W> extends BaseWonder<W> {

    void bind(Context context, T item, int viewType, int position);

    int getViewType(T value);

    int getViewTypeCount();

    View inflate(LayoutInflater inflater, ViewGroup vg, int viewType);
}
