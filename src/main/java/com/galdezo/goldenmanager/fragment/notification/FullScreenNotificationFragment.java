/*
 * Shows a notification as a full-screen panel and reports button taps back to a listener.
 * newInstance stores the Notification in the arguments bundle. onCreateView inflates the layout
 * and injects the views, and onActivityCreated then reads the notification back to fill the title,
 * texts, buttons, background colour and image. The three click handlers are called from the
 * injected listeners; each plays a sound and forwards the tap to the listener held by
 * NotificationFragment, if one is set.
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
import com.galdezo.goldenmanager.model.pojos.generic.Notification;
import com.galdezo.goldenmanager.util.MusicManager;

public class FullScreenNotificationFragment extends NotificationFragment {

  TextView txtTitle;
  TextView txtText;
  TextView txtTextTitle;
  TextView btnLeft;
  ImageView imgEventBackground;
  TextView btnRight;
  View lytContainer;

  /**
   * The notification goes into the arguments rather than a constructor parameter because the
   * platform restores arguments when it recreates a fragment.
   */
  public static FullScreenNotificationFragment newInstance(Notification notification) {
    FullScreenNotificationFragment w = new FullScreenNotificationFragment();

    Bundle args = new Bundle();
    args.putParcelable(notificationArg, notification);
    w.setArguments(args);

    return w;
  }

  @Override public void onEvent(GenericEvent event) {}

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_full_screen_notification, container, false);
    ButterKnife.inject(this, rootView);
    return rootView;
    }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    bindNotification();
  }

  private void bindNotification() {
    // A fragment created without newInstance has no arguments, so it fails here rather than later
    // with a null notification.
    if (getArguments() == null) { throw new IllegalStateException(getString(R.string.fragment_instantiation_error)); }
    notification = getArguments().getParcelable(notificationArg);

    txtTitle.setText(getString(notification.getTitleResource()));
    // -1 marks a notification without a text title. INVISIBLE keeps the view's space, so the views
    // laid out around it do not move.
    if (notification.getTextTitleResource() != -1) {
      txtTextTitle.setText(getString(notification.getTextTitleResource()));
    } else {
      txtTextTitle.setVisibility(View.INVISIBLE);
    }
    txtText.setText(getString(notification.getTextResource()));

    // getText keeps any styling in the label resource, while the title and body texts go through
    // getString.
    btnLeft.setText(getText(notification.getNotificationCallToAction().labelResource));
    lytContainer.setBackgroundColor(getResources().getColor(notification.getNotificationType().colorResource));
    imgEventBackground.setImageResource(notification.getNotificationEmotionalEvent().backgroundResource);
    // With no extra action, the right button is removed with GONE, leaving the left button and the
    // close view.
    if (notification.getNotificationExtraAction() != null) {
      btnRight.setText(getText(notification.getNotificationExtraAction().textResource));
    } else {
      btnRight.setVisibility(View.GONE);
    }
  }

  public void onBtnBottomClicked() {
    MusicManager.playSound(R.raw.selection_2);
    if (listener != null) { listener.onCallToActionClicked(); }
  }

  public void onBtnTopClicked() {
    MusicManager.playSound(R.raw.selection_2);
    if (listener != null) { listener.onExtraActionClicked(); }
  }

  public void onBtnCloseClicked() {
    MusicManager.playSound(R.raw.cancelar_y_cerrar);
    if (listener != null) { listener.onCloseClicked(); }
  }
}
