/*
 * Shows a pop-up message in a half-screen layout, styled from a PopUpMessage passed in the
 * fragment arguments. newInstance copies the message and its extras into fresh arguments, and the
 * view is inflated and bound. Once the activity is created, initData reads the message and runs a
 * fixed sequence of setters for the title, background, body text, both action buttons, the
 * character image and the emotional-event styling. Button taps play a sound and are forwarded to
 * the interaction listener from MessageFragment.
 */
package com.galdezo.goldenmanager.message.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;

public class HalfScreenMessageFragment extends MessageFragment {

    @Bind(R.id.actionbar_title)
    TextView txtTitle;
    @Bind(R.id.txt_text)
    TextView txtText;
    @Bind(R.id.txt_btn_bottom)
    TextView btnBottom;
    @Bind(R.id.img_character)
    ImageView imgCharacter;
    @Bind(R.id.txt_btn_top)
    TextView btnTop;
    @Bind(R.id.lyt_container)
    View lytContainer;
    @Bind(R.id.txt_close)
    View closeView;
    @Bind(R.id.fragment_half_screen_message_bottom_button_iv)
    ImageView bottomImageButton;

    /**
     * Copies only these four keys from the caller's bundle, so any other entries are dropped;
     * missing longs become 0 and a missing login error code becomes an empty string.
     */
    public static HalfScreenMessageFragment newInstance(Bundle bundle) {
        HalfScreenMessageFragment fragment = new HalfScreenMessageFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg.message", bundle.getParcelable("arg.message"));
        args.putLong("args.notification.buy_money.coins", bundle.getLong("args.notification.buy_money.coins"));
        args.putLong("args.notification.buy_money.price", bundle.getLong("args.notification.buy_money.price"));
        args.putString("args_popup_login_error_code", bundle.getString("args_popup_login_error_code", ""));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Arguments must be supplied through newInstance or setArguments, because initData throws when
     * they are missing.
     */
    public HalfScreenMessageFragment() {}

    @Override
    public void onEvent(GenericEvent ev) {
        // No events expected
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_half_screen_message, container, false);
        // Binding here, before onFragmentActivityCreated, is what lets initData use the bound
        // fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * Every setter reads the popUpMessage field, so it is assigned first. setMessageEmotionalEvent
     * runs after setMessageCallExtraAction so that its top-button background and text colour
     * override the ones the extra action set.
     */
    private void initData() {
        Resources resources = getResources();
        Bundle argBundle = getArguments();
        if (argBundle == null) {
            throw new IllegalStateException(getString(R.string.fragment_instantiation_error));
        }
        popUpMessage = (PopUpMessage) argBundle.getParcelable("arg.message");
        txtTitle.setText(getText(popUpMessage.getTitleResource()));
        lytContainer.setBackgroundColor(resources.getColor(popUpMessage.getMessageType().colorResource));
        setMessageText(argBundle);
        setMessageCallToAction();
        setMessageCharacter();
        setMessageCallExtraAction();
        setMessageEmotionalEvent();
    }

    private void setMessageEmotionalEvent() {
        MessageSettings.MessageEmotionalEvent messageEmotionalEvent = popUpMessage.getMessageEmotionalEvent();
        // UPDATE also hides the close view, while LOGGING_OUT and LEAVE_WIZARD only restyle the
        // top button; any other event, or null, leaves the button as the extra action styled it.
        if (messageEmotionalEvent == MessageSettings.MessageEmotionalEvent.UPDATE) {
            btnTop.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_grad_light_gray_selector));
            closeView.setVisibility(View.GONE);
            btnTop.setTextColor(getResources().getColor(R.color.black_transparent_90));
        } else if (messageEmotionalEvent == MessageSettings.MessageEmotionalEvent.LOGGING_OUT
            || messageEmotionalEvent == MessageSettings.MessageEmotionalEvent.LEAVE_WIZARD) {
            btnTop.setBackgroundResource(R.drawable.bg_grad_light_gray_selector);
            btnTop.setTextColor(getResources().getColor(R.color.black_transparent_90));
        }
    }

    private void setMessageCallExtraAction() {
        MessageSettings.MessageExtraAction messageExtraAction = popUpMessage.getMessageExtraAction();
        // Google+ gets its own background and icon, feedback and rating get the light grey style,
        // contact support is upper-cased, any other action only sets the text, and no action hides
        // the top button.
        if (messageExtraAction != null &&
            messageExtraAction == MessageSettings.MessageExtraAction.GOOGLE_PLUS) {
            btnTop.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_gplus));
            btnTop.setText(messageExtraAction.stringResource);
            btnTop.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.img_gplus), null, null, null);
        } else if (messageExtraAction != null &&
            (messageExtraAction == MessageSettings.MessageExtraAction.SEND_FEEDBACK
                || messageExtraAction == MessageSettings.MessageExtraAction.RATE_NOW)) {
            btnTop.setBackgroundResource(R.drawable.bg_grad_light_gray_selector);
            btnTop.setTextColor(getResources().getColor(R.color.black_transparent_90));
            btnTop.setText(messageExtraAction.stringResource);
        } else if (messageExtraAction == MessageSettings.MessageExtraAction.CONTACT_SUPPORT) {
            btnTop.setText(getText(messageExtraAction.stringResource).toString().toUpperCase());
        } else if (messageExtraAction != null) {
            btnTop.setText(getText(messageExtraAction.stringResource));
        } else {
            btnTop.setVisibility(View.GONE);
        }
    }

    private void setMessageCharacter() {
        // Without a character, the image is hidden and the space kept for it is given back. The
        // text's left padding becomes its right padding, so left 80 and right 16 turn into 16 on
        // both sides, and the bottom button's left margin is matched to its right margin in the
        // same way. The cast requires btnBottom to sit in a RelativeLayout.
        if (popUpMessage.getMessageCharacter() == MessageSettings.MessageCharacter.NONE) {
            imgCharacter.setVisibility(View.GONE);
            int padding = txtText.getPaddingRight();
            txtText.setPadding(padding, txtText.getPaddingTop(), padding, txtText.getPaddingBottom());
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnBottom.getLayoutParams();
            params.leftMargin = params.rightMargin;
            btnBottom.setLayoutParams(params);
        } else {
            imgCharacter.setImageResource(popUpMessage.getMessageCharacter().imageResource);
        }
    }

    private void setMessageCallToAction() {
        MessageSettings.MessageCallToAction messageCallToAction = popUpMessage.getMessageCallToAction();
        // FACEBOOK gets its own background, icon and white text. FINISH_MATCH_WITH_VIDEOS shows
        // the separate image button with a play image and leaves btnBottom's text as the layout
        // set it. Other actions only set the text, and null hides the bottom button.
        if (messageCallToAction != null &&
            messageCallToAction == MessageSettings.MessageCallToAction.FACEBOOK) {
            btnBottom.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_facebook));
            btnBottom.setText(messageCallToAction.stringResource);
            btnBottom.setTextColor(getResources().getColor(R.color.white));
            btnBottom.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.img_fb), null, null, null);
        } else if (messageCallToAction != null && messageCallToAction == MessageSettings.MessageCallToAction.FINISH_MATCH_WITH_VIDEOS) {
            bottomImageButton.setImageResource(R.drawable.play_video);
            bottomImageButton.setVisibility(View.VISIBLE);
        } else if (messageCallToAction != null) {
            btnBottom.setText(messageCallToAction.stringResource);
        } else {
            btnBottom.setVisibility(View.GONE);
        }
    }

    private void setMessageText(Bundle argBundle) {
        Spannable messageText;
        MessageSettings.PopupMessageBundle bundleKey = MessageSettings.PopupMessageBundle.get(popUpMessage);
        // PopupMessageBundle.get must return a value, since switching on null throws a
        // NullPointerException. Only these three kinds read extra arguments.
        switch (bundleKey) {
            case ERROR_LOGIN:
                // The " - " fallback applies only when the arguments hold no value for the key;
                // newInstance always stores one.
                String loginError = argBundle.getString("args_popup_login_error_code", " - ");
                messageText = new SpannableString(getString(popUpMessage.getTextResource(), loginError));
                break;
            case DIRECT_PURCHASE:
                messageText = getDirectPurchaseSpannable();
                break;
            case BUY_MONEY:
                long coins = argBundle.getLong("args.notification.buy_money.coins");
                long price = argBundle.getLong("args.notification.buy_money.price");
                messageText = getMoneyStoreSpannable(coins, price);
                break;
            default:
                messageText = new SpannableString(getString(popUpMessage.getTextResource()));
        }
        txtText.setText(messageText);
    }

    private Spannable getMoneyStoreSpannable(long coins, long price) {
        // Coins go through Utils.coolFormat, while the price is the plain decimal value; both are
        // filled into the text resource in that order.
        String coinsString = Utils.coolFormat(coins, 0);
        String priceString = String.valueOf(price);
        return new SpannableString(getString(popUpMessage.getTextResource(), coinsString, priceString));
    }

    /**
     * Colors the purchase name and the ingot count in the formatted text. Both must be non-null
     * and the text resource must take both, otherwise indexOf returns -1 and setSpan throws.
     */
    private Spannable getDirectPurchaseSpannable() {
        String name = popUpMessage.getExtraFromMap("args.notification.direct_purchase.name");
        String ingots = popUpMessage.getExtraFromMap("args.notification.direct_purchase.ingots");
        String text = getString(popUpMessage.getTextResource(), name, ingots);
        // One-character markers show where each value is put in, whatever else the text holds.
        String markers = getString(popUpMessage.getTextResource(), "\uE000", "\uE001");

        int foregroundColor = -256; // Yellow
        int initIndex = markers.indexOf('\uE000');
        int length = name.length();
        int initIndex2 = markers.indexOf('\uE001');
        int length2 = ingots.length();
        // The marker indexes are positions in the text with one-character placeholders, so the
        // value placed second is shifted by the first value's length minus one. With a resource
        // "Buy %1$s for %2$s", the markers sit at 4 and 10, and with name "Sword" (length 5) the
        // ingot count starts at 10 + 4 = 14 in "Buy Sword for 30".
        if (initIndex < initIndex2) initIndex2 += length - 1; else initIndex += length2 - 1;
        Spannable wordtoSpan = new SpannableString(text);
        wordtoSpan.setSpan(new ForegroundColorSpan(foregroundColor), initIndex, initIndex + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(new ForegroundColorSpan(foregroundColor), initIndex2, initIndex2 + length2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return wordtoSpan;
    }

    @OnClick(R.id.txt_btn_top)
    public void onBtnTopClicked() {
        // The sound plays even when no listener is attached; the action is forwarded only if one
        // is.
        MusicManager.playFX(R.raw.selection_2);
        if (onMessageInteractionListener != null) onMessageInteractionListener.onExtraActionPressed();
    }

    @OnClick(R.id.txt_btn_bottom)
    public void onBtnBottomClicked() {
        MusicManager.playFX(R.raw.selection_2);
        if (onMessageInteractionListener != null) onMessageInteractionListener.onCallToActionPressed();
    }

    @OnClick(R.id.txt_close)
    public void onBtnCloseClicked() {
        // Closing plays a different sound from the two action buttons.
        MusicManager.playFX(R.raw.cancelar_y_cerrar);
        if (onMessageInteractionListener != null) onMessageInteractionListener.onClosePressed();
    }
}
