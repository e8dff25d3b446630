/*
 * Shows a half-screen pop-up whose title, text, background colour and character image come from a
 * PopUpMessage passed in the arguments, along with a golden button that shows an ingot cost.
 * newInstance stores the message, and onFragmentActivityCreated reads it back before subscribing
 * to clicks and cost changes. Each click path forwards to the onMessageInteractionListener
 * inherited from MessageFragment. A cost that drops to zero closes the message the same way the
 * close button does.
 */
package com.galdezo.goldenmanager.message.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.monetization.MonetizationViewModel;
import com.galdezo.goldenmanager.trainings.TrainingsManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.GoldenButton;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment class to show the {@link com.galdezo.goldenmanager.message.model.PopUpMessage}
 * stored in the bundle
 */
public class HalfScreenVideoIngotsMessageFragment extends MessageFragment {
    //<editor-fold desc="Instances and Views">
    @Bind(R.id.txt_close)
    CustomFontTextView txtClose;
    @Bind(R.id.img_character)
    ImageView imgCharacter;
    @Bind(R.id.txt_title)
    CustomFontTextView txtTitle;
    @Bind(R.id.lyt_container)
    RelativeLayout lytContainer;
    @Bind(R.id.txt_text)
    CustomFontTextView txtText;
    @Bind(R.id.txt_btn_top)
    ImageView btnTop;
    @Bind(R.id.btn_golden)
    GoldenButton btnGolden;
    //</editor-fold>

    //<editor-fold desc="Fragment Override methods">

    /**
     * Instantiate the fragment.
     *
     * @param popUpMessageArg The message to show in bundle
     * @return The instantiated HalfScreenVideoIngotsMessageFragment
     */
    public static HalfScreenVideoIngotsMessageFragment newInstance(PopUpMessage popUpMessageArg) {
        HalfScreenVideoIngotsMessageFragment fragment = new HalfScreenVideoIngotsMessageFragment();
        Bundle args = new Bundle();
        // The key must match the one read in setInitData. Without arguments, the fragment throws
        // when its activity is created.
        args.putParcelable("arg.message", popUpMessageArg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_half_screen_video_ingots_message,
                container, false);
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        // Views are filled before the subscriptions start, and the first value from the cost
        // stream then replaces the count set here.
        setInitData();
        setupBindings();
    }

    //</editor-fold>

    //<editor-fold desc="Listeners">

    /**
     * Receive the info from the bundle.
     */
    private void setInitData() {
        if (getArguments() == null) {
            throw new IllegalStateException(getString(R.string.fragment_instantiation_error));
        }
        popUpMessage = getArguments().getParcelable("arg.message");
        // The starting ingot cost is the number of pending trainings: for example, three pending
        // trainings show 3 on the golden button until the cost stream emits.
        int trainingsToPlan = TrainingsManager.pendingTrainings.size();

        btnGolden.setIngots(trainingsToPlan);
        // getText keeps any styling in the title resource, while getString gives the body as plain
        // text.
        txtTitle.setText(getText(popUpMessage.getTitleResource()));
        txtText.setText(getString(popUpMessage.getTextResource()));
        lytContainer.setBackgroundColor(getResources().getColor(popUpMessage.getMessageType().colorResource));
        imgCharacter.setImageResource(popUpMessage.getMessageCharacter().imageResource);
    }

    /**
     * The cost subscription subscribes on the computation scheduler but delivers each value on the
     * main thread, where the button must be updated. It ends when the fragment is destroyed.
     */
    private void setupBindings() {

        // Close clicks are throttled to the first in any two seconds, so a double tap plays the
        // cancel sound and notifies the listener only once.
        RxView.clicks(txtClose)
                .throttleFirst(2, TimeUnit.SECONDS)
                .doOnNext(ignored -> MusicManager.playFX(R.raw.cancelar_y_cerrar))
                .subscribe(ignored -> onClose());

        throttledClick(btnGolden)
                .subscribe(ignored -> onCallToAction());

        throttledClick(btnTop)
                .subscribe(ignored -> onExtraAction());

        //<editor-fold desc="Sync Golden Button with purchased ingots">
        MonetizationViewModel.getIngotsCostChange()
                .takeUntil(destroyed())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ingots -> updateGoldenButtonIngots(ingots));

        //</editor-fold>
    }

    /**
     * Updates the golden button cost and closes the message once nothing is left to pay.
     */
    final void updateGoldenButtonIngots(int ingots) {
        // Costs are ignored while the golden button is hidden. A stream emitting 2 then 0 shows 2,
        // then 0, and then closes the message as if close had been pressed.
        if (btnGolden.getVisibility() == View.VISIBLE) {

            btnGolden.setIngots(ingots);

            if(ingots == 0){
                onClose();
            }
        }
    }

    /**
     * On close button click, notifies the listener
     */
    private void onClose() {
        // The listener is set only through setOnMessageInteractionListener, so clicks made before
        // that, or when none is set, do nothing.
        if (onMessageInteractionListener != null) {
            onMessageInteractionListener.onClosePressed();
        }
    }

    /**
     * On action button click, notifies the listener
     */
    private void onCallToAction() {
        if (onMessageInteractionListener != null) {
            onMessageInteractionListener.onCallToActionPressed();
        }
    }

    /**
     * On extra action button click, notifies the listener
     */
    private void onExtraAction() {
        if (onMessageInteractionListener != null) {
            onMessageInteractionListener.onExtraActionPressed();
        }
    }


    //</editor-fold>
}
