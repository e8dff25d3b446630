/*
 * Binds the retry progress bar and reload layout of NoInternetNotificationFragment, and sends
 * clicks on R.id.btn_retry to its onClick through ButterKnife's debouncing listener, which ignores
 * rapid repeat taps. reset nulls the two fields only.
 */
package com.galdezo.goldenmanager.fragment.notification;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class NoInternetNotificationFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final NoInternetNotificationFragment target, Object source) {
        target.pbRetry = (ProgressBar) finder.a(source, R.id.pb_retry, "field 'pbRetry'");
        target.lytReload = (LinearLayout) finder.a(source, R.id.lyt_reload, "field 'lytReload'");
        // The retry button is used only to attach the listener; it is not stored on the target, so
        // reset leaves its listener in place.
        finder.a(source, R.id.btn_retry, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    public static void reset(NoInternetNotificationFragment target) {
        target.pbRetry = null;
        target.lytReload = null;
    }
}
