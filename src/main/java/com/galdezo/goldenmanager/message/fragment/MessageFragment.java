/*
 * Base for pop-up message fragments. It holds the message being shown and the listener that
 * subclasses notify on close and action clicks, and it releases ButterKnife view bindings when the
 * view is destroyed.
 */
package com.galdezo.goldenmanager.message.fragment;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.interfaces.OnMessageInteractionListener;
import com.galdezo.goldenmanager.message.model.PopUpMessage;

public class MessageFragment extends BaseFragment {
    //<editor-fold desc="Instances and Views">
    protected PopUpMessage popUpMessage;
    protected OnMessageInteractionListener onMessageInteractionListener;
    //</editor-fold>

    //<editor-fold desc="Listeners">

    @Override
    public void onEvent(GenericEvent event) {

    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The listener may be null or replaced at any time, and the shown subclass checks for null
     * before each call.
     */
    public void setOnMessageInteractionListener(OnMessageInteractionListener onMessageInteractionListener) {
        this.onMessageInteractionListener = onMessageInteractionListener;
    }
    //</editor-fold>
}
