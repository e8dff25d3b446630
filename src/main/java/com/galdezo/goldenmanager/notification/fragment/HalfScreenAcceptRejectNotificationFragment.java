/*
 * Shows a half-screen accept/reject pop-up whose top action is either a plain text button or a
 * golden button that carries an ingot count. onActivityCreated runs populateViews, which picks the
 * variant from the notification id and starts loadIngots. Each DataUpdates emission then recounts
 * pending club buildings or trainings and updates the golden button. When nothing is pending, the
 * pop-up closes.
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
import com.galdezo.goldenmanager.fragment.club.ClubBuildings;
import com.galdezo.goldenmanager.notification.model.PopUpNotification;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.GoldenButton;

import rx.schedulers.Schedulers;

import unnamed.DataUpdates;
import unnamed.MainThread;
import unnamed.NotificationId;
import unnamed.SoundPlayer;
import unnamed.TrainingCache;

public class HalfScreenAcceptRejectNotificationFragment extends NotificationFragment {

    @Bind(R.id.txt_title)
    TextView txtTitle;

    @Bind(R.id.txt_text)
    TextView txtText;

    @Bind(R.id.img_character)
    ImageView imgCharacter;

    @Bind(R.id.lyt_container)
    View lytContainer;

    @Bind(R.id.txt_btn_top)
    CustomFontTextView txtBtnTop;

    @Bind(R.id.btn_golden)
    GoldenButton btnGolden;

    @Bind(R.id.btn_bottom)
    CustomFontTextView btnBottom;

    /**
     * The arguments must carry the notification under "arg.notification", the key populateViews
     * reads; without arguments, populateViews throws.
     */
    public static HalfScreenAcceptRejectNotificationFragment newInstance(final PopUpNotification popUpNotification) {
        HalfScreenAcceptRejectNotificationFragment halfScreenAcceptRejectNotificationFragment = new HalfScreenAcceptRejectNotificationFragment();
        Bundle b = new Bundle();
        b.putParcelable("arg.notification", popUpNotification);
        halfScreenAcceptRejectNotificationFragment.setArguments(b);
        return halfScreenAcceptRejectNotificationFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_half_screen_accept_reject_notification, container, false);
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

        // Ids are compared case-insensitively with the enum constant names, so
        // "club_accept_discard" also matches CLUB_ACCEPT_DISCARD.
        boolean isClubAcceptDiscard = notification.getId().equalsIgnoreCase(NotificationId.CLUB_ACCEPT_DISCARD.name());
        boolean isTrainingsAcceptDiscard = notification.getId().equalsIgnoreCase(NotificationId.TRAININGS_ACCEPT_DISCARD.name());

        // The golden button and the top text button are alternatives: when the golden one is
        // shown, the text button is GONE, so only one top control takes space.
        if (isClubAcceptDiscard) {
            btnGolden.setTitle(getString(R.string.building));
            int totalBuildingsToBuild = ClubBuildings.pendingCount();
            btnGolden.setIngots(totalBuildingsToBuild);
            btnGolden.setVisibility(View.VISIBLE);
            txtBtnTop.setVisibility(View.GONE);
        } else if (isTrainingsAcceptDiscard) {
            // The count is the size of TrainingCache.pendingTrainings at this moment; later
            // emissions refresh it through loadIngots.
            int totalTrainingsToTrain = TrainingCache.pendingTrainings.size();
            btnGolden.setIngots(totalTrainingsToTrain);
            btnGolden.setVisibility(View.VISIBLE);
            txtBtnTop.setVisibility(View.GONE);
        } else {
            // For any other id, the text button is relabelled and restyled, and loadIngots'
            // subscriber matches neither id, so it never updates the count.
            txtBtnTop.setText(R.string.build);
            txtBtnTop.setBackgroundResource(R.drawable.button_accept_ingots_red);
        }

        txtTitle.setText(getText(notification.getTitleResource()));
        txtText.setText(getString(notification.getTextResource()));
        lytContainer.setBackgroundColor(getResources().getColor(notification.getNotificationType().colorResource));
        imgCharacter.setImageResource(notification.getNotificationCharacter().imageResource);

        loadIngots();
    }

    /***********************/
    /* Golden button logic */
    /***********************/

    private void loadIngots() {
        // Work is subscribed on the computation scheduler and observed on MainThread's scheduler,
        // which is where the subscriber touches the views.
        DataUpdates.observe()
          .compose(bindToLifecycle())
          .subscribeOn(Schedulers.computation())
          .observeOn(MainThread.scheduler())
          .subscribe(ingots -> {
              // The emitted value is not used; the count is read again from ClubBuildings or
              // TrainingCache, with the same id tests as populateViews.
              boolean isClubAcceptDiscard = notification.getId().equalsIgnoreCase(NotificationId.CLUB_ACCEPT_DISCARD.name());
              boolean isTrainingsAcceptDiscard = notification.getId().equalsIgnoreCase(NotificationId.TRAININGS_ACCEPT_DISCARD.name());
              if (isClubAcceptDiscard) {
                  updateIngots(ClubBuildings.pendingCount());
              } else if (isTrainingsAcceptDiscard) {
                  updateIngots(TrainingCache.pendingTrainings.size());
              }
          });
    }

    private void updateIngots(int ingots) {
        // Only a visible golden button is updated, so an emission never changes a hidden one.
        boolean goldenButtonIsVisible = btnGolden.getVisibility() == View.VISIBLE;
        if (goldenButtonIsVisible) {
            btnGolden.setIngots(ingots);
            // Zero pending items closes the pop-up without a tap. For example, if the count goes
            // 2, 1, 0 across emissions, the third emission sets 0 and calls onBtnCloseClicked,
            // which plays the close sound and notifies the listener.
            if (ingots == 0) {
                onBtnCloseClicked();
            }
        }
    }

    /**
     * Shared by the text button and the golden button; when the listener is null, only the sound
     * plays.
     */
    @OnClick({R.id.txt_btn_top, R.id.btn_golden})
    public void onBtnTopClicked() {
        SoundPlayer.play(2131100160);
        if (listener != null) {
            listener.onTopAction();
        }
    }

    @OnClick(R.id.btn_bottom)
    public void onBtnBottomClicked() {
        SoundPlayer.play(2131100160);
        if (listener != null) {
            listener.onBottomAction();
        }
    }

    @OnClick(R.id.btn_close)
    public void onBtnCloseClicked() {
        SoundPlayer.play(2131099652);
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
