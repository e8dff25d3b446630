/*
 * Shows a pop-up notification as a full-screen fragment. newInstance stores the notification in
 * the arguments, and onCreateView inflates the layout and binds the views. onActivityCreated then
 * fills those views from the arguments, so binding always comes before populateViews. Button taps
 * play a sound and, when a listener is set, forward to the top, bottom or close callbacks.
 */
package com.galdezo.goldenmanager.notification.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.notification.model.PopUpNotification;

import unnamed.AppEvent;
import unnamed.SoundPlayer;

public class FullScreenNotificationFragment extends NotificationFragment {

    @Bind(R.id.txt_title)
    TextView txtTitle;

    @Bind(R.id.txt_text)
    TextView txtText;

    @Bind(R.id.txt_text_title)
    TextView txtTextTitle;

    @Bind(R.id.btn_left)
    TextView btnLeft;

    @Bind(R.id.img_event_background)
    ImageView imgEventBackground;

    @Bind(R.id.btn_right)
    TextView btnRight;

    @Bind(R.id.lyt_container)
    View lytContainer;

    /**
     * The key "arg.notification" must match the one populateViews reads; a fragment created
     * without these arguments makes populateViews throw.
     */
    public static FullScreenNotificationFragment newInstance(final PopUpNotification popUpNotification) {
        FullScreenNotificationFragment fullScreenNotificationFragment = new FullScreenNotificationFragment();
        Bundle b = new Bundle();
        b.putParcelable("arg.notification", popUpNotification);
        fullScreenNotificationFragment.setArguments(b);
        return fullScreenNotificationFragment;
    }

    @Override
    public void onEvent(AppEvent event) {
        //Not needed here.
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_full_screen_notification, container, false);
        // Fills the @Bind fields from v; populateViews, which runs later from onActivityCreated,
        // relies on them being non-null.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        populateViews();
    }

    private void populateViews() {
        if (getArguments() == null) {
            throw new IllegalStateException(getString(R.string.error_empty_mandatory_argument));
        }
        notification = getArguments().getParcelable("arg.notification");
        txtTitle.setText(getString(notification.getTitleResource()));
        // -1 marks a notification without a text title; INVISIBLE hides the view but keeps its
        // space, so the rest of the layout does not shift.
        if (notification.getTextTitleResource() != -1) {
            txtTextTitle.setText(getString(notification.getTextTitleResource()));
        } else {
            txtTextTitle.setVisibility(View.INVISIBLE);
        }
        txtText.setText(getString(notification.getTextResource()));
        // getText keeps any styling in the string resource, whereas getString returns plain text.
        btnLeft.setText(getText(notification.getNotificationCallToAction().textResource));
        lytContainer.setBackgroundColor(getResources().getColor(notification.getNotificationType().colorResource));
        imgEventBackground.setImageResource(notification.getNotificationEmotionalEvent().imageResource);

        // With no extra action the right button is GONE, so its space is removed entirely, unlike
        // the INVISIBLE text title above.
        if (notification.getNotificationExtraAction() != null) {
            btnRight.setText(getText(notification.getNotificationExtraAction().textResource));
        } else {
            btnRight.setVisibility(View.GONE);
        }
    }

    /**
     * Bound to btn_right despite the name. It plays the same sound id as onBtnBottomClicked even
     * when no listener is set, and it checks the listener for null before calling onTopAction.
     */
    @OnClick(R.id.btn_right)
    public void onBtnTopClicked() {
        SoundPlayer.play(2131100160);
        if (listener != null) {
            listener.onTopAction();
        }
    }

    @OnClick(R.id.btn_left)
    public void onBtnBottomClicked() {
        SoundPlayer.play(2131100160);
        if (listener != null) {
            listener.onBottomAction();
        }
    }

    /**
     * Plays a different sound id from the two action buttons, then asks the listener to close.
     */
    @OnClick(R.id.btn_close)
    public void onBtnCloseClicked() {
        SoundPlayer.play(2131099652);
        if (listener != null) {
            listener.onClose();
        }
    }
}
