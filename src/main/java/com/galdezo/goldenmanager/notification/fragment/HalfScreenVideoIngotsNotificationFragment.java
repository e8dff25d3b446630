/*
 * Shows the pop-up that offers video ingot rewards and reports the user's choice to the listener.
 * newInstance stores the notification in the arguments. onActivityCreated fills the views from it
 * and from the pending reward count, then subscribes to the close, golden-button and top-button
 * clicks and to ingot updates. Close maps to onCloseAction, the golden button to onBottomAction
 * and the top button to onTopAction, each only when a listener is set.
 */
package com.galdezo.goldenmanager.notification.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.notification.model.PopUpNotification;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.GoldenButton;

import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

import unnamed.ButtonFeedback;
import unnamed.IngotVideoRewards;
import unnamed.IngotsUpdates;
import unnamed.UiSchedulers;
import unnamed.ViewClickEvent;
import unnamed.ViewEvents;

public class HalfScreenVideoIngotsNotificationFragment extends NotificationFragment {

    @Bind(R.id.half_notification_view_close_button)
    CustomFontTextView txtClose;

    @Bind(2131558809)
    CustomFontTextView txtTitle;

    @Bind(R.id.half_notification_view_character_image_view)
    ImageView imgCharacter;

    @Bind(R.id.half_notification_view_text_view)
    CustomFontTextView txtText;

    @Bind(R.id.half_notification_view_top_button)
    ImageView btnTop;

    @Bind(2131558808)
    GoldenButton btnGolden;

    @Bind(R.id.half_notification_view_container_layout)
    RelativeLayout lytContainer;

    public HalfScreenVideoIngotsNotificationFragment() {
    }

    /**
     * @param notification PopUpNotification to be displayed in Fragment
     * @return the new fragment
     */
    public static HalfScreenVideoIngotsNotificationFragment newInstance(PopUpNotification notification) {
        HalfScreenVideoIngotsNotificationFragment fragment = new HalfScreenVideoIngotsNotificationFragment();

        Bundle args = new Bundle();
        args.putParcelable("arg.notification", notification);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2130903090, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
        bindEvents();
    }

    private void setupViews() {
        // A fragment made without newInstance has no arguments and fails here with the string
        // resource as its message.
        if (getArguments() == null) {
            throw new IllegalStateException(getString(2131235375));
        }

        this.notification = getArguments().getParcelable("arg.notification");
        // The golden button starts with the number of entries in pendingRewards.
        int currentIngots = IngotVideoRewards.pendingRewards.size();

        // Bind data
        btnGolden.setIngots(currentIngots);
        txtTitle.setText(getText(this.notification.getTitleResource()));
        txtText.setText(getString(this.notification.getTextResource()));
        lytContainer.setBackgroundColor(getResources().getColor(this.notification.getNotificationType().colorId));
        imgCharacter.setImageResource(this.notification.getNotificationCharacter().drawableResId);
    }

    private void bindEvents() {
        // Close taps pass through a two-second throttle, then doOnNext plays the button feedback
        // before onCloseEvent dismisses, so feedback and dismissal happen together for each tap
        // that gets through.
        ViewEvents.clicks(txtClose)
                .throttle(2L, TimeUnit.SECONDS)
                .doOnNext(HalfScreenVideoIngotsNotificationFragment::logCloseTap)
                .subscribe(this::onCloseEvent);
        clickEvents(btnGolden).subscribe(this::onVideoCompleted);
        clickEvents(btnTop).subscribe(this::onIngotsEvent);
        // Ingot updates are composed with bindToLifecycle(), subscribed on the computation
        // scheduler and observed on UiSchedulers.mainThread(), where onIngotsChanged updates the
        // golden button.
        IngotsUpdates.observe().compose(bindToLifecycle()).subscribeOn(Schedulers.computation()).observeOn(UiSchedulers.mainThread()).subscribe(this::onIngotsChanged);
    }

    private static void logCloseTap(Object v) {
        ButtonFeedback.onPressed(2131099652);
    }

    private void onCloseEvent(Object v) {
        notifyDismiss();
    }

    private void onVideoCompleted(ViewClickEvent view) {
        notifyVideoWatched();
    }

    private void onIngotsEvent(ViewClickEvent view) {
        notifyIngotsClaimed();
    }

    /**
     * Updates matter only while the golden button is visible: the count is shown, and reaching
     * zero dismisses the pop-up. For example, updates 2 then 0 show 2, then show 0 and close.
     * While the button is not visible, updates are ignored.
     */
    private void onIngotsChanged(int ingots) {
        final boolean isVideoPending = btnGolden.getVisibility() == View.VISIBLE;
        if (isVideoPending) {
            btnGolden.setIngots(ingots);
            if (ingots == 0) {
                notifyDismiss();
            }
        }
    }

    private void notifyDismiss() {
        if (listener != null) {
            listener.onCloseAction();
        }
    }

    private void notifyVideoWatched() {
        if (listener != null) {
            listener.onBottomAction();
        }
    }

    private void notifyIngotsClaimed() {
        if (listener != null) {
            listener.onTopAction();
        }
    }
}
