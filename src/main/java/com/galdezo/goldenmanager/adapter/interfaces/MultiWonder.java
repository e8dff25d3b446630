package com.galdezo.goldenmanager.adapter.interfaces;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * This interface is to be implemented by all the wonders angels who state to take and return non-adaptee
 * model items to the users of the adapter. Each of them represents a particular view represented
 * by an itemType, and so, access to the model item is needed to perform any needed stuff the model represents.
 *
 * They will be just satisfied to get access to a concrete item representing the current adapted item.
 *
 */
public interface MultiWonder<T, W> extends BaseWonder<W> {

    /**
     * Returns the view type for the given model item.
     */
    int getViewType(T model);

    /** This method prepares and returns a generic view for the particular viewType.
     * You should fill this method up with the instatiated views in the correspondent inflated layout
     * and return it.
     *
     * @param inflater
     * @param container
     * @return Inflated View
     */
    View createView(LayoutInflater inflater, ViewGroup container, int viewType);

    /** Populates the views with the model information.
     *
     * @param context
     * @param model
     * @param position
     * @param viewType
     */
    void bindView(Context context, T model, int position, int viewType);

    /** The count of different view types available in the adapter to build a view.
     */
    public int getItemCount();

}
