package com.galdezo.goldenmanager.fragment.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.galdezo.goldenmanager.api.event.GenericEvent;

import de.greenrobot.event.EventBus;

/**
 * Fragment that is registered on the event bus while its view exists.
 *
 */
public abstract class BusFragment extends Fragment {

    /**
     * The check keeps one registration when the view is recreated on the same fragment instance.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the views are torn down, so no event reaches a half-destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Every subclass has to handle the bus events.
     *
     * @param e Event.
     */
    public abstract void onEvent(GenericEvent e);
}
