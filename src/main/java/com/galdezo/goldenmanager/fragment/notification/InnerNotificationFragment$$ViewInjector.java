/*
 * Binds InnerNotificationFragment's two view fields from the finder, one for
 * R.id.innerNotificationView and one for R.id.lyt_container, each with a label naming the field,
 * and reset puts both back to null.
 */
package com.galdezo.goldenmanager.fragment.notification;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.notification.InnerNotificationView;

public class InnerNotificationFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final InnerNotificationFragment target, Object source) {
        // Only this field is cast to a specific view type, while containerView stays a plain View.
        target.innerNotificationView = (InnerNotificationView) finder.a(source, R.id.innerNotificationView, "field 'innerNotificationView'");
        target.containerView = finder.a(source, R.id.lyt_container, "field 'containerView'");
    }

    public static void reset(InnerNotificationFragment target) {
        target.innerNotificationView = null;
        target.containerView = null;
    }
}
