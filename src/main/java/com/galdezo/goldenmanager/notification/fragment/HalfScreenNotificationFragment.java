/*
 * Shows a half-screen pop-up notification and forwards its button taps. newInstance copies the
 * notification parcelable and two buy-money amounts into the arguments. onCreateView inflates and
 * binds the views, then onActivityCreated reads the arguments into the inherited notification
 * field and fills in the title, background colour, body text, buttons and character image.
 * updateTopButtonStyle runs last so its styling overrides setupTopButton's. Each tap calls
 * ButtonFeedback.onPressed and then the matching listener method when a listener is set.
 */
package com.galdezo.goldenmanager.notification.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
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

import unnamed.BusEvent;
import unnamed.ButtonFeedback;
import unnamed.NotificationCallToAction;
import unnamed.NotificationCharacter;
import unnamed.NotificationEmotionalEvent;
import unnamed.NotificationExtraAction;
import unnamed.NotificationTextType;
import unnamed.NumberFormatter;

public class HalfScreenNotificationFragment extends NotificationFragment {

    @Bind(R.id.half_notification_view_container_layout)
    View lytContainer;
    @Bind(R.id.half_notification_view_top_button)
    TextView btnTop;
    @Bind(R.id.half_notification_view_bottom_button)
    TextView btnBottom;
    @Bind(R.id.half_notification_view_title_text_view)
    TextView txtTitle;
    @Bind(R.id.half_notification_view_character_image_view)
    ImageView imgCharacter;
    @Bind(R.id.half_notification_view_text_view)
    TextView txtText;
    @Bind(R.id.half_notification_view_close_button)
    View closeView;

    /*
 * Empty Fragment Constructor
 */
    public HalfScreenNotificationFragment() {
    }

    /**
     * @param notification arguments holding the notification and the buy money values
     * @return the new fragment
     */
    public static HalfScreenNotificationFragment newInstance(Bundle notification) {
        // Only the three known keys are copied; Bundle.getLong returns 0 for a missing amount, so
        // a notification without buy-money values stores 0 coins and 0 price.
        HalfScreenNotificationFragment fragment = new HalfScreenNotificationFragment();

        Bundle args = new Bundle();
        args.putParcelable("arg.notification", notification.getParcelable("arg.notification"));
        args.putLong("args.notification.buy_money.coins", notification.getLong("args.notification.buy_money.coins"));
        args.putLong("args.notification.buy_money.price", notification.getLong("args.notification.buy_money.price"));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onEvent(BusEvent ev) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view for its container to add;
        // binding has to happen here because onActivityCreated reads the bound fields.
        View rootView = inflater.inflate(2130903089, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindNotification();
    }

    private void bindNotification() {
        Resources resources = getResources();

        Bundle extras = getArguments();

        // newInstance always sets arguments; a fragment built with the bare constructor and given
        // no arguments fails here with the string resource as its message.
        if (extras == null) {
            throw new IllegalStateException(getString(2131235375));
        }

        this.notification = extras.getParcelable("arg.notification");

        txtTitle.setText(getText(this.notification.getTitleResource()));
        lytContainer.setBackgroundColor(resources.getColor(this.notification.getNotificationType().colorId));

        setupText(extras);
        setupBottomButton();
        setupCharacter();
        setupTopButton();
        // Must stay after setupTopButton: for update, logging-out and leave-wizard events it
        // replaces the top button's background and text colour chosen there.
        updateTopButtonStyle();
    }

    /**
     * Update events also hide the close view, so that pop-up shows no close control; logging-out
     * and leave-wizard keep the close view and only restyle the top button.
     */
    private void updateTopButtonStyle() {
        if (this.notification.getNotificationEmotionalEvent() == NotificationEmotionalEvent.UPDATE) {
            btnTop.setBackground(ContextCompat.getDrawable(getActivity(), 2130837551));
            closeView.setVisibility(View.GONE);
            btnTop.setTextColor(getResources().getColor(2131492883));
        } else if (this.notification.getNotificationEmotionalEvent() == NotificationEmotionalEvent.LOGGING_OUT || this.notification.getNotificationEmotionalEvent() == NotificationEmotionalEvent.LEAVE_WIZARD) {
            btnTop.setBackgroundResource(2130837551);
            btnTop.setTextColor(getResources().getColor(2131492883));
        }
    }

    /**
     * Google+ gets its own background, text and a left icon; send-feedback and rate-now get the
     * shared background and text colour; any other action sets only the text; with no action the
     * button is hidden.
     */
    private void setupTopButton() {
        NotificationExtraAction topButtonEvent = this.notification.getNotificationExtraAction();
        if (topButtonEvent != null && topButtonEvent == NotificationExtraAction.GOOGLE_PLUS) {
            btnTop.setBackground(ContextCompat.getDrawable(getActivity(), 2130837538));
            btnTop.setText(topButtonEvent.buttonTextStringId);
            btnTop.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), 2130837881), null, null, null);
        } else if (topButtonEvent != null && (topButtonEvent == NotificationExtraAction.SEND_FEEDBACK || topButtonEvent == NotificationExtraAction.RATE_NOW)) {
            btnTop.setBackgroundResource(2130837551);
            btnTop.setTextColor(getResources().getColor(2131492883));
            btnTop.setText(topButtonEvent.buttonTextStringId);
        } else if (topButtonEvent != null) {
            btnTop.setText(getText(topButtonEvent.buttonTextStringId));
        } else {
            btnTop.setVisibility(View.GONE);
        }
    }

    /**
     * Without a character the image is hidden and the layout is balanced: the text's left padding
     * takes its right padding value (right 16 px gives 16 px on both sides), and the bottom
     * button's left margin copies its right margin. The cast needs the bottom button's parent to
     * be a RelativeLayout.
     */
    private void setupCharacter() {
        if (this.notification.getNotificationCharacter() == NotificationCharacter.NONE) {
            imgCharacter.setVisibility(View.GONE);
            int paddingRight = txtText.getPaddingRight();
            txtText.setPadding(paddingRight, txtText.getPaddingTop(), paddingRight, txtText.getPaddingBottom());

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnBottom.getLayoutParams();
            params.leftMargin = params.rightMargin;
            btnBottom.setLayoutParams(params);
        } else {
            imgCharacter.setImageResource(this.notification.getNotificationCharacter().drawableResId);
        }
    }

    /**
     * Facebook gets its own background, text colour and a left icon; any other action sets only
     * the text; no action hides the button.
     */
    private void setupBottomButton() {
        NotificationCallToAction bottomButtonEvent = this.notification.getNotificationCallToAction();
        if (bottomButtonEvent != null && bottomButtonEvent == NotificationCallToAction.FACEBOOK) {
            btnBottom.setBackground(ContextCompat.getDrawable(getActivity(), 2130837535));
            btnBottom.setText(bottomButtonEvent.buttonTextStringId);
            btnBottom.setTextColor(getResources().getColor(2131493106));
            btnBottom.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), 2130837880), null, null, null);
        } else if (bottomButtonEvent != null) {
            btnBottom.setText(bottomButtonEvent.buttonTextStringId);
        } else {
            btnBottom.setVisibility(View.GONE);
        }
    }

    /**
     * NotificationTextType.from picks the body format: buy-money fills coins and price into the
     * text resource, direct purchase highlights pack name and ingots, and any other type shows the
     * plain text resource.
     */
    private void setupText(Bundle args) {
        NotificationTextType textType = NotificationTextType.from(this.notification);
        Spannable text;
        switch (textType) {
            case BUY_MONEY:
                long coins = args.getLong("args.notification.buy_money.coins");
                long price = args.getLong("args.notification.buy_money.price");
                text = buildCoinsText(coins, price);
                break;
            case DIRECT_PURCHASE:
                text = buildDirectPurchaseText();
                break;
            default:
                text = new SpannableString(getString(this.notification.getTextResource()));
        }

        txtText.setText(text);
    }

    /**
     * Coins go through NumberFormatter with 0 decimal places while price is inserted as its plain
     * digits; they fill the resource's two format arguments in that order.
     */
    private Spannable buildCoinsText(long coins, long price) {
        String splitCoins = NumberFormatter.format((double) coins, 0);
        String strCoins = String.valueOf(price);

        return new SpannableString(getString(this.notification.getTextResource(), splitCoins, strCoins));
    }

    private Spannable buildDirectPurchaseText() {
        // name and ingots must be non-null, since their lengths are taken below.
        String name = this.notification.getExtraFromMap("args.notification.direct_purchase.name");
        String ingots = this.notification.getExtraFromMap("args.notification.direct_purchase.ingots");
        String packMessage = getString(this.notification.getTextResource(), name, ingots);

        // The message is also formatted with single-character markers to find where each value is
        // substituted, so matching text in the template or in the other value is not highlighted.
        String markerMessage = getString(this.notification.getTextResource(), "\uE000", "\uE001");
        // Each placeholder must occur in the template: indexOf finds only the first marker and
        // returns -1 when one is absent, which would give span positions outside the text.
        int nameMarker = markerMessage.indexOf('\uE000');
        int ingotsMarker = markerMessage.indexOf('\uE001');
        int nameLength = name.length();
        int ingotsLength = ingots.length();

        // When a marker comes first, its index is the value's start; when it comes second, the
        // one-character marker before it was replaced by the other value, so that length minus one
        // is added. Example: 'Buy %1$s for %2$s' with 'Gold' and '50' puts markers at 4 and 10, so
        // nameStart is 4 and ingotsStart is 10 - 1 + 4 = 13, the '5' in 'Buy Gold for 50'.
        int nameStart = nameMarker < ingotsMarker ? nameMarker : nameMarker - 1 + ingotsLength;
        int ingotsStart = ingotsMarker < nameMarker ? ingotsMarker : ingotsMarker - 1 + nameLength;

        Spannable spannable = new SpannableString(packMessage);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the yellow from spreading to text inserted at either edge
        // of a value.
        spannable.setSpan(new ForegroundColorSpan(Color.YELLOW), nameStart, nameStart + nameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.YELLOW), ingotsStart, ingotsStart + ingotsLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Top and bottom taps pass the same id to ButtonFeedback.onPressed, while close passes a
     * different one; each handler does nothing more when no listener is set.
     */
    @OnClick(R.id.half_notification_view_top_button)
    public void onBtnTopClicked() {
        ButtonFeedback.onPressed(2131100160);
        if (listener != null) {
            listener.onTopAction();
        }
    }

    @OnClick(R.id.half_notification_view_bottom_button)
    public void onBtnBottomClicked() {
        ButtonFeedback.onPressed(2131100160);
        if (listener != null) {
            listener.onBottomAction();
        }
    }

    @OnClick(R.id.half_notification_view_close_button)
    public void onBtnCloseClicked() {
        ButtonFeedback.onPressed(2131099652);
        if (listener != null) {
            listener.onCloseAction();
        }
    }

}
