/*
 * Looks up the three views of IngotStoreFragment by resource ID and assigns them to its fields,
 * casting the list and the message view to their declared types. The quoted field description is
 * used in the error raised when a required view is absent.
 */
package com.galdezo.goldenmanager.store.ingot;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;

/**
 * Automatic generated code by ButterKnife. Binds views in {@link IngotStoreFragment}
 */
public class IngotStoreFragment$$ViewBinder<T extends IngotStoreFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;

        view = finder.findRequiredView(source, R.id.fragment_ingot_store_rv, "field 'list'");
        target.list = finder.castView(view, R.id.fragment_ingot_store_rv, "field 'list'");

        view = finder.findRequiredView(source, R.id.fragment_ingot_store_loading_v, "field 'loading'");
        target.loading = view;

        view = finder.findRequiredView(source, R.id.fragment_ingot_store_embedded_message_emv, "field 'embeddedMessageView'");
        target.embeddedMessageView = finder.castView(view, R.id.fragment_ingot_store_embedded_message_emv, "field 'embeddedMessageView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the fragment's references to views that belong to a destroyed
        // layout.
        target.list = null;
        target.loading = null;
        target.embeddedMessageView = null;
    }
}
