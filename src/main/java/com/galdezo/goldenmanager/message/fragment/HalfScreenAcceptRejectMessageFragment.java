/*
 * Shows a half-screen message whose top button depends on the popup id. Club-profile and
 * unplanned-trainings messages use a GoldenButton showing an ingot cost, and any other message
 * uses a check-mark text button. newInstance puts the PopUpMessage in the arguments, and
 * onFragmentCreateView inflates and binds the views. onFragmentActivityCreated then fills them and
 * subscribes to ingot cost changes until destroyed() emits. Button presses play a sound and go to
 * the inherited onMessageInteractionListener; onFragmentDestroyView unbinds the view fields.
 */
package com.galdezo.goldenmanager.message.fragment;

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
import com.galdezo.goldenmanager.fragment.club.ClubProfileViewModel;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.monetization.MonetizationViewModel;
import com.galdezo.goldenmanager.trainings.TrainingsManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.GoldenButton;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HalfScreenAcceptRejectMessageFragment extends MessageFragment {

    @Bind(R.id.actionbar_title) TextView txtTitle;
    @Bind(R.id.txt_text)        TextView txtText;
    @Bind(R.id.img_character)   ImageView imgCharacter;
    @Bind(R.id.lyt_container)   View lytContainer;
    @Bind(R.id.txt_btn_top)     CustomFontTextView txtBtnTop;
    @Bind(R.id.btn_golden)      GoldenButton btnGolden;
    @Bind(R.id.txt_btn_bottom)  CustomFontTextView btnBottom;

    /**
     * Supplies the message: setInitData throws without arguments and reads it back under the same
     * "arg.message" key.
     */
    public static HalfScreenAcceptRejectMessageFragment newInstance(PopUpMessage popUpMessageArg) {
        HalfScreenAcceptRejectMessageFragment fragment = new HalfScreenAcceptRejectMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("arg.message", popUpMessageArg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView =  inflater.inflate(R.layout.fragment_half_screen_accept_discard_message, container, false);
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        // Runs after onFragmentCreateView, so the bound views exist; the ingot subscription in
        // setupBindings is also started from here.
        setInitData();
    }

    private void setInitData() {
        if (getArguments() == null) throw new IllegalStateException(getString(R.string.fragment_instantiation_error));

        popUpMessage = getArguments().getParcelable("arg.message");

        // Compares the id with the enum constant's name ignoring case, so an id of
        // "club_profile_changes" also counts as a club message.
        boolean isClubMessage = popUpMessage.getPopupId().equalsIgnoreCase(MessageSettings.PopupMessageBundle.CLUB_PROFILE_CHANGES.name());
        boolean isUnplannedTrainingsMessage = popUpMessage.getPopupId().equalsIgnoreCase(MessageSettings.PopupMessageBundle.TRAININGS_UNPLANNED.name());

        if (isClubMessage) {
            btnGolden.setTitle(getString(R.string.buttons_save));
            // The starting cost comes from ClubProfileViewModel; values that arrive later through
            // setupBindings replace it.
            btnGolden.setIngots(ClubProfileViewModel.getTotalPrice());
            btnGolden.setVisibility(View.VISIBLE);
            txtBtnTop.setVisibility(View.GONE);
        } else if (isUnplannedTrainingsMessage) {
            // One ingot per pending training: with three pending trainings the button shows 3.
            // Unlike the club case, the button's title is not set here.
            int trainingsToPlan = TrainingsManager.pendingTrainings.size();
            btnGolden.setIngots(trainingsToPlan);
            btnGolden.setVisibility(View.VISIBLE);
            txtBtnTop.setVisibility(View.GONE);
        } else {
            // Neither special id: the text button shows the check glyph on a light-green
            // background, and btnGolden's visibility is left as the layout defines it.
            txtBtnTop.setText(R.string.gmfont_check);
            txtBtnTop.setBackgroundResource(R.drawable.bg_grad_light_green_selector);
        }

        // getText keeps any styling in the title string, while the body text below goes through
        // getString.
        txtTitle.setText(getText(popUpMessage.getTitleResource()));

        txtText.setText(getString(popUpMessage.getTextResource()));
        lytContainer.setBackgroundColor(getResources().getColor(popUpMessage.getMessageType().colorResource));
        imgCharacter.setImageResource(popUpMessage.getMessageCharacter().imageResource);

        setupBindings();
    }

    private void setupBindings() {
        // The cost work is subscribed on the computation scheduler and each value is delivered on
        // the main thread, where views may be changed; takeUntil ends the stream once destroyed()
        // emits.
        MonetizationViewModel.getIngotsCostChange()
                .takeUntil(destroyed())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Integer ingots) -> {
                    updateGoldenButtonIngots(ingots);
                });
    }

    /**
     * New costs reach the golden button only while it is visible, so messages using the text
     * button ignore them. A cost of 0 closes the message as the close button would, sound
     * included: after a value of 0 the listener gets onClosePressed.
     */
    final void updateGoldenButtonIngots(int ingots) {
        boolean isGoldButtonVisible = this.btnGolden.getVisibility() == View.VISIBLE;
        if (isGoldButtonVisible) {
            btnGolden.setIngots(ingots);
            if (ingots == 0) {
                onBtnCloseClicked();
            }
        }
    }


    //region ===================== EVENTS ====================================================
    @OnClick({R.id.txt_btn_top, R.id.btn_golden}) public void onBtnTopClicked() {
        MusicManager.playFX(R.raw.selection_2);
        if (onMessageInteractionListener != null) onMessageInteractionListener.onExtraActionPressed();

    }

    @OnClick(R.id.txt_btn_bottom) public void onBtnBottomClicked() {
        MusicManager.playFX(R.raw.selection_2);
        if (onMessageInteractionListener != null) onMessageInteractionListener.onCallToActionPressed();
    }

    /**
     * Runs on a tap on txt_close and also from updateGoldenButtonIngots when the cost drops to 0.
     */
    @OnClick(R.id.txt_close) public void onBtnCloseClicked() {
        MusicManager.playFX(R.raw.cancelar_y_cerrar);
        if (onMessageInteractionListener != null) onMessageInteractionListener.onClosePressed();
    }
    //endregion

    @Override public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        // Nulls the seven bound view fields once the base class has handled the view's
        // destruction.
        ButterKnife.unbind(this);
    }

}
