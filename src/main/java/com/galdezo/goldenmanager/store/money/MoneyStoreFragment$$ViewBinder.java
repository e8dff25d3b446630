/*
 * Copies views out of an inflated layout into the fragment's package-visible fields, and clears
 * them again. bind looks up each view by id and casts it to its field's type; unbind sets all
 * three fields back to null so the fragment keeps no views after teardown.
 */
package com.galdezo.goldenmanager.store.money;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class MoneyStoreFragment$$ViewBinder<T extends com.galdezo.goldenmanager.store.money.MoneyStoreFragment> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // text names the field in that failure.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");

        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = finder.castView(view, R.id.progress, "field 'progress'");

        view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
        target.loading = finder.castView(view, R.id.loading, "field 'loading'");

    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.progress = null;
        target.loading = null;
    }

}
