/*
 * Wires an OffersActivity's layout to its fields and click handlers. bind finds each required view
 * by id in the source, casts it into the matching target field, and attaches listeners that
 * forward list item clicks, background clicks and close clicks to the activity. unbind clears the
 * same four fields so the activity no longer references those views.
 */
package com.galdezo.goldenmanager.offers.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.view.BetterViewAnimator;

public class OffersActivity$$ViewBinder<T extends OffersActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so the error raised when this id is
        // missing from the layout says what needed it.
        view = finder.findRequiredView(source, R.id.lst_offers_list, "field 'listView' and method 'onProductClick'");
        target.listView = finder.castView(view, R.id.lst_offers_list, "field 'listView'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(
                                                             AdapterView<?> p0,
                                                             android.view.View p1,
                                                             int p2,
                                                             long p3
                    ) {
                        // Only the clicked row view and its position are forwarded; the parent
                        // view and the row id are dropped.
                        target.onProductClick(p1, p2);
                    }
                });
        view = finder.findRequiredView(source, R.id.img_bg, "field 'backgroundView' and method 'onBackgroundClick'");
        target.backgroundView = finder.castView(view, R.id.img_bg, "field 'backgroundView'");
        // A DebouncingOnClickListener only calls doClick for taps that pass its debounce, so rapid
        // repeat taps on the background do not all reach onBackgroundClick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                                                         android.view.View p0
                    ) {
                        target.onBackgroundClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.view_offers_switcher, "field 'switcherView'");
        target.switcherView = finder.castView(view, R.id.view_offers_switcher, "field 'switcherView'");
        view = finder.findRequiredView(source, R.id.view_offers_embedded_message, "field 'embeddedMessageView'");
        target.embeddedMessageView = finder.castView(view, R.id.view_offers_embedded_message, "field 'embeddedMessageView'");
        // The close text view gets a handler but no field, which is why unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.txt_offers_close, "method 'onCloseStoreClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                                                         android.view.View p0
                    ) {
                        target.onCloseStoreClick();
                    }
                });
    }

    /**
     * Listeners attached in bind stay on the views; only the activity's field references are
     * nulled.
     */
    @Override public void unbind(T target) {
        target.listView = null;
        target.backgroundView = null;
        target.switcherView = null;
        target.embeddedMessageView = null;
    }
}
