/*
 * Builds a WBaseAdapter over three strings with a two-kind row renderer and reads back the text of
 * the views it returns. Rows decides the kind from the item's first letter, and the adapter
 * inflates and binds a row for each position asked for.
 */
package com.galdezo.goldenmanager.base.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galdezo.goldenmanager.base.adapter.interfaces.MultiWonder;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rows of several kinds (the finance report's headers, entries and blanks): each row is bound as its own kind. */
@RunWith(RobolectricTestRunner.class)
public class WBaseAdapterTest {

    /** Renders "header:" or "entry:" rows, telling the kind from the item's first letter. */
    static class Rows implements MultiWonder<String, Rows> {
        /**
         * Holds the view made by the most recent inflate, so bind writes into that view. Inflate
         * must therefore run before bind on the same Rows.
         */
        TextView text;

        @Override public void bind(Context context, String item, int viewType, int position) {
            text.setText((viewType == 0 ? "header:" : "entry:") + item + "@" + position);
        }

        @Override public int getViewType(String value) {
            // "H incomes" gives 0, the header kind. Any other string, for example "E capital",
            // gives 1.
            return value.startsWith("H") ? 0 : 1;
        }

        @Override public int getViewTypeCount() {
            return 2;
        }

        @Override public View inflate(LayoutInflater inflater, ViewGroup vg, int viewType) {
            // Each inflate makes a new TextView, taking its context from the parent.
            text = new TextView(vg.getContext());
            return text;
        }

        @Override public Rows newInstance() {
            // Gives the adapter a fresh Rows with its own text field.
            return new Rows();
        }
    }

    @Test
    public void eachRowIsBoundAsItsOwnKindAtItsPosition() {
        Context context = RuntimeEnvironment.getApplication();
        GenericCollection<String> items = new GenericCollection<>();
        items.add("H incomes");
        items.add("E tickets");
        items.add("E capital");
        WBaseAdapter<String, Rows> adapter = new WBaseAdapter<>(context, items, new Rows());
        FrameLayout parent = new FrameLayout(context);
        // A null convertView makes the adapter create the row. Item 0, "H incomes", is of kind 0,
        // so the row reads "header:H incomes@0".
        assertEquals("header:H incomes@0", ((TextView) adapter.getView(0, null, parent)).getText().toString());
        // Position 2 is "E capital", of kind 1, so the prefix is "entry:" and the position is 2.
        assertEquals("entry:E capital@2", ((TextView) adapter.getView(2, null, parent)).getText().toString());
    }
}
