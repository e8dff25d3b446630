/*
 * Base for notification fragments: it holds a popup notification and a listener for subclasses,
 * ignores SimpleEvents and releases view bindings when the view is destroyed.
 */
package com.galdezo.goldenmanager.notification.fragment;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.notification.model.PopUpNotification;

import unnamed.NotificationListener;
import unnamed.SimpleEvent;

public class NotificationFragment extends BaseFragment {

    protected PopUpNotification popUpNotification;
    protected NotificationListener listener;

    /**
     * Replaces any listener set earlier; subclasses read it through the protected field.
     */
    public void setListener(NotificationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEvent(SimpleEvent simpleEvent) {
        //Nothing to do
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
