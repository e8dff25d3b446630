/*
 * Adapts an AdapteeCollection to a BaseAdapter and hands row creation and binding to MultiWonder
 * objects. The wonder passed to the constructor acts as a prototype: it answers the view-type
 * questions and, through newInstance, creates one wonder per inflated row. That row wonder is
 * stored as the view's tag and binds the view again each time the view is reused. add, addAll,
 * remove and clear change the collection and then call notifyDataSetChanged so the list redraws.
 */
package com.galdezo.goldenmanager.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galdezo.goldenmanager.base.adapter.interfaces.AdapteeCollection;
import com.galdezo.goldenmanager.base.adapter.interfaces.MultiWonder;

import java.util.Collection;

/**
 * Adapter that wraps a list implementing AdapteeCollection
 * interface and a MultiWonder, that is an element that
 * can be adapted
 */
public class WBaseAdapter<T, W extends MultiWonder<T, W>> extends BaseAdapter {

    //--------------------------------------------------------------------------------------------
    //Members
    //--------------------------------------------------------------------------------------------
    protected Context           context;
    /**
     * getCount accepts null here and reports 0; every other method that reads this field needs it
     * to be non-null.
     */
    private AdapteeCollection<T> collection;
    private W                   wonder;
    private LayoutInflater      inflater;

    //--------------------------------------------------------------------------------------------
    //Constructor
    //--------------------------------------------------------------------------------------------
    public WBaseAdapter(Context context, AdapteeCollection<T> collection, W wonder) {
        this.context = context;
        this.collection = collection;
        this.wonder = wonder;
        this.inflater = LayoutInflater.from(context);
    }

    //--------------------------------------------------------------------------------------------
    //Implementation
    //--------------------------------------------------------------------------------------------
    @Override
    public int getCount() {
        return collection == null ? 0 : collection.size();
    }

    @Override
    public T getItem(int position) {
        return collection.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the id, so ids move whenever items are inserted or removed
        // ahead of them.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The prototype wonder classifies each item. The result must lie in
        // 0..getViewTypeCount()-1, because BaseAdapter's view recycling requires that range.
        return wonder.getViewType(collection.get(position));
    }

    @Override
    public int getViewTypeCount() {
        return wonder.getViewTypeCount();
    }

    //--------------------------------------------------------------------------------------------
    //Public Methods
    //--------------------------------------------------------------------------------------------
    public void addAll(Collection<T> collection) {
        // The parameter shadows the field; this.collection is the wrapped adaptee that receives
        // the items.
        this.collection.addAll(collection);
        this.notifyDataSetChanged();
    }

    public void remove(T item) {
        this.collection.remove(item);
        this.notifyDataSetChanged();
    }

    public void add(T item) {
        this.collection.add(item);
        this.notifyDataSetChanged();
    }

    public void clear() {
        this.collection.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MultiWonder rowWonder;
        int viewType;
        if (convertView == null) {
            // The view type is computed before inflating, so the new row's wonder can choose the
            // layout to inflate.
            viewType = getItemViewType(position);
            // Each new row gets its own wonder from newInstance(). It is stored as the row's tag, so
            // a recycled view is rebound by the same instance that built it.
            rowWonder = wonder.newInstance();

            convertView = rowWonder.inflate(inflater, parent, viewType);

            convertView.setTag(rowWonder);
        } else {
            // A recycled view comes from a row of the same view type, so its tagged wonder already
            // matches the layout.
            rowWonder = (MultiWonder) convertView.getTag();
            viewType = getItemViewType(position);
        }

        // Runs for both new and recycled rows, so each row's content always comes from the item
        // now at its position.
        rowWonder.bind(context, getItem(position), viewType, position);

        return convertView;
    }
}
