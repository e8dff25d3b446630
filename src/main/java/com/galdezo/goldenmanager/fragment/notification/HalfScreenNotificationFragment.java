/*
 * Shows a notification in a half-screen panel and adapts its layout to what the notification
 * carries. newInstance puts the Notification in the arguments, onCreateView inflates and injects
 * the views, and onActivityCreated calls bindNotification. That method fills the texts, highlights
 * the direct purchase values, hides absent buttons and the character image, and restyles the top
 * button for certain emotional events. The click handlers play a sound and pass the tap to the
 * listener inherited from NotificationFragment.
 */
package com.galdezo.goldenmanager.fragment.notification;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.constants.NotificationHelper;
import com.galdezo.goldenmanager.model.pojos.generic.Notification;
import com.galdezo.goldenmanager.util.MusicManager;

public class HalfScreenNotificationFragment extends NotificationFragment {

    TextView txtTitle;
    TextView txtText;
    TextView btnBottom;
    ImageView imgCharacter;
    TextView btnTop;
    View lytContainer;
    View closeView;

    public static HalfScreenNotificationFragment newInstance(Notification notification) {
        HalfScreenNotificationFragment w = new HalfScreenNotificationFragment();

        Bundle args = new Bundle();
        args.putParcelable(notificationArg, notification);
        w.setArguments(args);

        return w;
    }

    @Override public void onEvent(GenericEvent event) {}

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_half_screen_notification, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindNotification();
    }

    private void bindNotification() {
        // A fragment made without newInstance has no arguments and fails here instead of later
        // with a null notification.
        if (getArguments() == null) { throw new IllegalStateException(getString(R.string.fragment_instantiation_error)); }
        notification = getArguments().getParcelable(notificationArg);

        txtTitle.setText(getText(notification.getTitleResource()));

        // Only direct purchase notifications format their text with the name and ingots extras;
        // all others show the text resource unchanged.
        if (notification.getId().equalsIgnoreCase(NotificationHelper.NotificationEventBundle.DIRECT_PURCHASE.name())) {

            String name = notification.getExtraFromMap("args.notification.direct_purchase.name");
            String ingots = notification.getExtraFromMap("args.notification.direct_purchase.ingots");
            String notificationText = getString(notification.getTextResource(), name, ingots);
            // One-character markers show where each value is put in, whatever else the text holds.
            String markers = getString(notification.getTextResource(), "\uE000", "\uE001");

            // Highlight the name and ingots in yellow
            int start1 = markers.indexOf('\uE000');
            int start2 = markers.indexOf('\uE001');
            // Each one-character marker is replaced by a full value, so whichever value comes
            // second moves right by the first value's length minus one. For example, markers at 4
            // and 10 with name "Pack" give the name span 4..8 and move the ingots start to 13.
            if (start1 < start2) start2 += name.length() - 1; else start1 += ingots.length() - 1;
            int end1 = start1 + name.length();
            // The end index is exclusive. For example, ingots "50" put in at 12 give a span of
            // 12..14.
            int end2 = start2 + ingots.length();

            Spannable notificationTextSpannable = new SpannableString (notificationText);
            notificationTextSpannable.setSpan(new ForegroundColorSpan(Color.YELLOW), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            notificationTextSpannable.setSpan(new ForegroundColorSpan(Color.YELLOW), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            txtText.setText(notificationTextSpannable);

        } else {
            txtText.setText(getString(notification.getTextResource()));
        }

        NotificationHelper.NotificationCallToAction callToAction = notification.getNotificationCallToAction();
        if (callToAction != null) {
            // setText with a resource id resolves the label itself. With no call to action, the
            // bottom button is removed.
            btnBottom.setText(callToAction.labelResource);
        } else {
            btnBottom.setVisibility(View.GONE);
        }

        lytContainer.setBackgroundColor(getResources().getColor(notification.getNotificationType().colorResource));

        // With no character, the image is removed, and the text's left padding and the bottom
        // button's left margin are set to their right-hand values so the content sits evenly in
        // the freed space. The cast below requires btnBottom's parent to be a RelativeLayout.
        if (notification.getNotificationCharacter() == NotificationHelper.NotificationCharacter.NONE) {
            imgCharacter.setVisibility(View.GONE);

            int horizontalPaddingAndMargin = txtText.getPaddingRight();
            txtText.setPadding(horizontalPaddingAndMargin, txtText.getPaddingTop(), horizontalPaddingAndMargin, txtText.getPaddingBottom());

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnBottom.getLayoutParams();
            layoutParams.leftMargin = layoutParams.rightMargin;
            btnBottom.setLayoutParams(layoutParams);

        } else {
            imgCharacter.setImageResource(notification.getNotificationCharacter().imageResource);
        }

        NotificationHelper.NotificationExtraAction extraAction = notification.getNotificationExtraAction();
        if (extraAction != null) {
            btnTop.setText(getText(extraAction.textResource));
        } else {
            btnTop.setVisibility(View.GONE);
        }

        NotificationHelper.NotificationEmotionalEvent emotionalEvent = notification.getNotificationEmotionalEvent();
        // UPDATE also hides the close view, so only the top and bottom buttons remain to respond.
        // Logging out and leaving the wizard get the same gray top button but keep the close view.
        // Any other event leaves the top button as the layout defines it.
        if (emotionalEvent == NotificationHelper.NotificationEmotionalEvent.UPDATE) {
            btnTop.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_grad_light_gray_selector));
            closeView.setVisibility(View.GONE);
            btnTop.setTextColor(getResources().getColor(R.color.black_transparent_90));
        } else if (emotionalEvent == NotificationHelper.NotificationEmotionalEvent.LOGGING_OUT ||
                   emotionalEvent == NotificationHelper.NotificationEmotionalEvent.LEAVE_WIZARD) {
            btnTop.setBackgroundResource(R.drawable.bg_grad_light_gray_selector);
            btnTop.setTextColor(getResources().getColor(R.color.black_transparent_90));
        }
    }

    public void onBtnTopClicked() {
        MusicManager.playSound(R.raw.selection_2);
        if (listener != null) { listener.onExtraActionClicked(); }
    }

    public void onBtnBottomClicked() {
        MusicManager.playSound(R.raw.selection_2);
        if (listener != null) { listener.onCallToActionClicked(); }
    }

    /**
     * Close plays a different sound from the two action buttons and calls onCloseClicked on the
     * listener.
     */
    public void onBtnCloseClicked() {
        MusicManager.playSound(R.raw.cancelar_y_cerrar);
        if (listener != null) { listener.onCloseClicked(); }
    }

}
