/*
 * Shows a notification in a half-screen panel with a character image and top, bottom and close
 * buttons, passing taps on to the listener from NotificationFragment. newInstance puts the
 * notification in the arguments bundle, and onActivityCreated reads it back after onCreateView has
 * inflated and injected the views. onDestroyView resets the injected fields to null, so
 * bindNotification must not run after the view is gone.
 */
package com.galdezo.goldenmanager.fragment.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.constants.NotificationHelper;
import com.galdezo.goldenmanager.model.pojos.generic.Notification;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class HalfScreenAcceptRejectNotificationFragment extends NotificationFragment {

  TextView txtTitle;
  TextView txtText;
  ImageView imgCharacter;
  View lytContainer;
  CustomFontTextView txtBtnTop;

  public static HalfScreenAcceptRejectNotificationFragment newInstance(Notification notification) {
    HalfScreenAcceptRejectNotificationFragment w = new HalfScreenAcceptRejectNotificationFragment();

    Bundle args = new Bundle();
    args.putParcelable(notificationArg, notification);
    w.setArguments(args);

    return w;
  }

  @Override public void onEvent(GenericEvent event) {}

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_half_screen_accept_discard_notification, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    bindNotification();
  }

  private void bindNotification() {
    // A fragment made without newInstance has no arguments and fails here instead of later with a
    // null notification.
    if (getArguments() == null) { throw new IllegalStateException(getString(R.string.fragment_instantiation_error)); }
    notification = getArguments().getParcelable(notificationArg);

    // The id is compared to the enum constant's name without regard to case. The club
    // accept/discard id gets the gmfont_edit label on a light gray background; every other id gets
    // the gmfont_check label on light green.
    if (notification.getId().equalsIgnoreCase(NotificationHelper.NotificationEventBundle.CLUB_ACCEPT_DISCARD.name())) {
      txtBtnTop.setText(R.string.gmfont_edit);
      txtBtnTop.setBackgroundResource(R.drawable.bg_grad_light_gray_selector);
    } else {
      txtBtnTop.setText(R.string.gmfont_check);
      txtBtnTop.setBackgroundResource(R.drawable.bg_grad_light_green_selector);
    }

    // getText keeps any styling in the title resource, while the body text goes through getString
    // as plain text.
    txtTitle.setText(getText(notification.getTitleResource()));
    txtText.setText(getString(notification.getTextResource()));
    lytContainer.setBackgroundColor(getResources().getColor(notification.getNotificationType().colorResource));
    imgCharacter.setImageResource(notification.getNotificationCharacter().imageResource);
  }

  /**
   * The top button reports the extra action and the bottom button the call to action. Without a
   * listener, a tap only plays the sound.
   */
  public void onBtnTopClicked() {
    MusicManager.playSound(R.raw.selection_2);
    if (listener != null) { listener.onExtraActionClicked(); }
  }

  public void onBtnBottomClicked() {
    MusicManager.playSound(R.raw.selection_2);
    if (listener != null) { listener.onCallToActionClicked(); }
  }

  public void onBtnCloseClicked() {
    MusicManager.playSound(R.raw.cancelar_y_cerrar);
    if (listener != null) { listener.onCloseClicked(); }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.reset(this);
  }
}
