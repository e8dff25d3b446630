/*
 * Shows a pop-up message that fills the screen. newInstance stores the PopUpMessage in the
 * arguments bundle, onFragmentCreateView inflates the layout and binds the view fields, and once
 * the activity exists setInitData reads the message back and fills the title, texts, colour,
 * background image and buttons. Each of the three button handlers plays a sound and, when
 * onMessageInteractionListener (inherited from MessageFragment) is set, forwards the press to it.
 * The bound fields are usable only after onFragmentCreateView has run.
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
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.util.MusicManager;

public class FullScreenMessageFragment extends MessageFragment {

    @Bind(R.id.actionbar_title) TextView   txtTitle;
    @Bind(R.id.txt_text)        TextView   txtText;
    @Bind(R.id.txt_textTitle)   TextView   txtTextTitle;
    @Bind(R.id.txt_btn_left)    TextView   btnLeft;
    @Bind(R.id.img_bg)          ImageView  imgEventBackground;
    @Bind(R.id.txt_btn_right)   TextView   btnRight;
    @Bind(R.id.lyt_container)   View       lytContainer;

    /**
     * Use this rather than the constructor: setInitData throws when there are no arguments and
     * reads the message back under the same "arg.message" key.
     */
    public static FullScreenMessageFragment newInstance(PopUpMessage popUpMessageArg) {
        FullScreenMessageFragment fragment = new FullScreenMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("arg.message", popUpMessageArg);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Every GenericEvent is ignored here.
     */
    @Override public void onEvent(GenericEvent event) {
    }

    @Override public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView =  inflater.inflate(R.layout.fragment_full_screen_message, container, false);
        // Must follow inflation so the view fields point at this layout's views before setInitData
        // uses them.
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override public void onFragmentActivityCreated(Bundle savedInstanceState) {
        // Runs after onFragmentCreateView, so the bound views already exist when setInitData fills
        // them.
        super.onFragmentActivityCreated(savedInstanceState);
        setInitData();
    }

    private void setInitData() {
        if (getArguments() == null) throw new IllegalStateException(getString(R.string.fragment_instantiation_error));

        // Assigns the popUpMessage field inherited from MessageFragment; without the "arg.message"
        // key this is null and the next line fails.
        popUpMessage = getArguments().getParcelable("arg.message");

        int titleResource = popUpMessage.getTitleResource();
        // -1 marks a message without a title; INVISIBLE rather than GONE keeps the view's space in
        // the layout.
        if (titleResource != -1) {
            txtTitle.setText(getString(titleResource));
        } else {
            txtTitle.setVisibility(View.INVISIBLE);
        }

        if (popUpMessage.getTextTitleResource() != -1) {
            txtTextTitle.setText(getString(popUpMessage.getTextTitleResource()));
        } else {
            txtTextTitle.setVisibility(View.INVISIBLE);
        }
        // Text, call to action, type and emotional event are read without checks, so every message
        // shown here must supply them; only the extra action may be null.
        txtText.setText(getString(popUpMessage.getTextResource()));
        btnLeft.setText(getText(popUpMessage.getMessageCallToAction().stringResource));
        lytContainer.setBackgroundColor(getResources().getColor(popUpMessage.getMessageType().colorResource));
        imgEventBackground.setImageResource(popUpMessage.getMessageEmotionalEvent().backgroundResource);
        // Without an extra action the right button is GONE, so it takes no space and cannot be
        // clicked.
        if (popUpMessage.getMessageExtraAction() != null) {
            btnRight.setText(getText(popUpMessage.getMessageExtraAction().stringResource));
        } else {
            btnRight.setVisibility(View.GONE);
        }
    }


    //region ===================== EVENTS ====================================================

    @OnClick(R.id.txt_btn_right) public void onBtnTopClicked() {
        // Bound to the right button, this reports the extra action, while the left button reports
        // the call to action.
        MusicManager.playFX(R.raw.selection_2);
        if (onMessageInteractionListener != null) onMessageInteractionListener.onExtraActionPressed();

    }

    @OnClick(R.id.txt_btn_left) public void onBtnBottomClicked() {
        MusicManager.playFX(R.raw.selection_2);
        if (onMessageInteractionListener != null) onMessageInteractionListener.onCallToActionPressed();
    }

    /**
     * Uses a different sound from the two action buttons; with no listener set, the sound is all
     * that happens.
     */
    @OnClick(R.id.txt_close) public void onBtnCloseClicked() {
        MusicManager.playFX(R.raw.cancelar_y_cerrar);
        if (onMessageInteractionListener != null) onMessageInteractionListener.onClosePressed();
    }
    //endregion

}
