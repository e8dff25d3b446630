/*
 * Shows a fixed maintenance notice. The layout is inflated and bound, then onViewCreated fills the
 * notification view with the GARDENERS notification and recolors its title. The bindings are
 * released when the view is destroyed.
 */
package com.galdezo.goldenmanager.notification.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.notification.view.InnerNotificationView;

import unnamed.NotificationType;

public class MaintenanceNotificationFragment extends Fragment {
    @Bind(R.id.layoutNotification) InnerNotificationView layoutNotification;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903085, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs after onCreateView has bound layoutNotification, so the field is set here.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutNotification.updateNotification(NotificationType.GARDENERS);
        layoutNotification.setTitleColor(getResources().getColor(2131492995));
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
