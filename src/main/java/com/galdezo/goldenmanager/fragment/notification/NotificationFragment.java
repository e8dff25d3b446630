package com.galdezo.goldenmanager.fragment.notification;

import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.interfaces.OnNotificationInteractionListener;
import com.galdezo.goldenmanager.model.pojos.generic.Notification;

/**
 * Custom Fragment that represents a {@link Notification} screen.
 * <p/>
 * To handle interaction events in the hosting activity, we use {@code listener}.
 */
public class NotificationFragment extends BaseFragment {

    /**
     * Argument key shared within the package. Nothing here reads it or sets notification, and
     * listener stays null until setListener is called.
     */
    static String notificationArg = "arg.notification";
    protected Notification notification;
    protected OnNotificationInteractionListener listener;

    public void setListener(OnNotificationInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public String getScreenName() {
        return NotificationFragment.class.getSimpleName();
    }

    @Override
    public void onEvent(final GenericEvent event) {
    }
}
