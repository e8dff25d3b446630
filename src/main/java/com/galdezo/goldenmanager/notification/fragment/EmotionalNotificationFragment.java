/*
 * Displays one emotional notification that arrives through the fragment's arguments, then closes
 * the host with a result. onCreate reads the notification, onCreateView inflates and binds the
 * views, and onViewCreated fills them: title, message, call-to-action text, images, an optional
 * player purchase row, optional money and ingot prizes and optional help text. When the
 * notification names an achievement, a GoogleApiHelper is connected with this fragment as its
 * callbacks. Close and call-to-action both clear NotificationFlags.showing, report the
 * notification and return it in the result intent; they differ only in tracking and result code.
 * onDestroyView unbinds the views and disconnects the client.
 */
package com.galdezo.goldenmanager.notification.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cesards.cropimageview.CropImageView;
import com.google.android.gms.common.ConnectionResult;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.model.pojos.club.Award;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;
import com.galdezo.goldenmanager.model.response.notification.NotificationResponse;
import com.galdezo.goldenmanager.notification.model.Emotional;
import com.galdezo.goldenmanager.notification.model.EmotionalNotification;
import com.galdezo.goldenmanager.player.model.StarState;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import sdk.wappier.com.Wappier;

import unnamed.ActionReporter;
import unnamed.ArgumentsMissingException;
import unnamed.Analytics;
import unnamed.GoogleApiCallbacks;
import unnamed.GoogleApiHelper;
import unnamed.ImageLoader;
import unnamed.NotificationFlags;
import unnamed.Stars;
import unnamed.Texts;
import unnamed.Tracker;

public class EmotionalNotificationFragment extends BaseNotificationFragment implements GoogleApiCallbacks {

    /**
     * These are set by ButterKnife.bind in onCreateView and nulled in onDestroyView, so they are
     * valid only while the view exists.
     */
    @Bind(R.id.txt_emotional_title)             CustomFontTextView txtEmotionalTitle;
    @Bind(R.id.img_emotional_image)             CropImageView imgEmotionalImage;
    @Bind(R.id.img_award)                       ImageView imgAward;
    @Bind(R.id.img_flash)                       ImageView imgFlash;
    @Bind(R.id.btn_emotional_call_to_action)    CustomFontTextView btnEmotionalCallToAction;
    @Bind(R.id.txt_emotional_message)           CustomFontTextView txtEmotionalMessage;
    @Bind(R.id.lyt_container)                   RelativeLayout lytContainer;

    @Bind(R.id.txt_prize_header)    CustomFontTextView txtPrizeHeader;
    @Bind(R.id.txt_money_prize)     CustomFontTextView txtMoneyPrize;
    @Bind(R.id.img_money)           ImageView imgMoney;
    @Bind(R.id.lyt_money)           LinearLayout lytMoney;
    @Bind(R.id.txt_plus)            CustomFontTextView txtPlus;
    @Bind(R.id.txt_ingots_prize)    CustomFontTextView txtIngotsPrize;
    @Bind(R.id.img_ingots)          ImageView imgIngots;
    @Bind(R.id.lyt_ingots)          LinearLayout lytIngots;
    @Bind(R.id.txt_help_icon)       CustomFontTextView txtHelpIcon;
    @Bind(R.id.txt_help_info)       TextView txtHelpInfo;

    /**
     * Tracks whether the help text is currently shown; each onHelpClick flips it.
     */
    private boolean helpVisible = false;
    private EmotionalNotification notification;
    /**
     * Read in populateViews; a non-empty value triggers the Google API connection and is the id
     * passed to the client in showAchievement.
     */
    private String achievementNameId;
    /**
     * This is created only when achievementNameId is non-empty and otherwise stays null.
     */
    private GoogleApiHelper googleApiHelper;

    /**
     * Returns a new instance of this fragment for the given notification.
     */
    public static EmotionalNotificationFragment newInstance(EmotionalNotification notification) {
        EmotionalNotificationFragment fragment = new EmotionalNotificationFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg.notification", notification);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android re-creates fragments through this public no-argument constructor, which is why the
     * notification travels in the arguments Bundle rather than a constructor parameter.
     */
    public EmotionalNotificationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A fragment built without newInstance has no arguments, so it fails here instead of
        // running with no notification.
        if (args == null) {
            throw new ArgumentsMissingException();
        }
        // This reads back the Parcelable that newInstance stored under the same key.
        this.notification = (EmotionalNotification) args.get("arg.notification");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's view is added to the container for it, not
        // by this inflate call.
        View rootView = inflater.inflate(R.layout.fragment_emotional, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are filled only after bind has run in onCreateView.
        populateViews();
    }

    @OnClick(R.id.img_close)
    public void onCloseClick() {
        Tracker.track(R.string.track_emotional_dialog_close);
        // The flag is cleared before reporting and finishing, in the same order as in
        // onCallToActionClick.
        NotificationFlags.showing = false;
        reportNotification();
        Intent intent = new Intent();
        intent.putExtra("arg.notification", notification);
        // RESULT_CANCELED lets the caller tell a dismissal apart from the call-to-action result;
        // the notification comes back in the intent either way.
        finishWithResult(Activity.RESULT_CANCELED, intent);
    }

    @OnClick({R.id.txt_help_icon, R.id.txt_help_info})
    public void onHelpClick() {
        Tracker.track(R.string.track_emotional_dialog_close);
        // Both the animation and the visibility use the state before it is flipped: shown text
        // fades toward 0 and becomes GONE, while hidden text becomes VISIBLE and fades toward 1.
        txtHelpInfo.animate().alpha(helpVisible ? 0 : 1).setDuration(getResources().getInteger(2131623941));
        txtHelpInfo.setVisibility(helpVisible ? View.GONE : View.VISIBLE);
        helpVisible = !helpVisible;
    }

    private void reportNotification() {
        // A notification without a server response is not reported; otherwise only the response id
        // is sent, wrapped in an IdentifiedObject.
        NotificationResponse response = notification.getNotificationResponse();
        if (response != null) {
            IdentifiedObject identifiedObject = new IdentifiedObject();
            identifiedObject.setId(response.getId());
            ActionReporter.report(identifiedObject, 154002025);
        }
    }

    @OnClick(R.id.btn_emotional_call_to_action)
    public void onCallToActionClick() {
        // The final kick advert gets its own tracking event; every other id is tracked as a normal
        // call-to-action.
        if (!notification.getId().equalsIgnoreCase(Emotional.FINAL_KICK_ADVERT.toString())) {
            Tracker.track(R.string.track_emotional_dialog_call_to_action);
        } else {
            Tracker.track(R.string.final_kick_unavailable);
        }
        NotificationFlags.showing = false;
        reportNotification();
        // The four player purchase ids are compared ignoring case, as in handlePurchaseEmotion,
        // and they report an extra action that carries no object.
        if (notification.getId().equalsIgnoreCase(Emotional.PlAYER_PURCHASE_DEFAULT.toString())
                || notification.getId().equalsIgnoreCase(Emotional.PlAYER_PURCHASE_BRONZE.toString())
                || notification.getId().equalsIgnoreCase(Emotional.PlAYER_PURCHASE_SILVER.toString())
                || notification.getId().equalsIgnoreCase(Emotional.PlAYER_PURCHASE_GOLD.toString())) {
            ActionReporter.report(null, 1035260115);
        }
        Intent intent = new Intent();
        intent.putExtra("arg.notification", notification);
        // This custom result code is what separates this path from RESULT_CANCELED in
        // onCloseClick.
        finishWithResult(110303035, intent);
    }

    private void populateViews() {

        // The order is fixed content first, then the optional purchase row, the Google connection,
        // prizes and help, and finally the view analytics event.
        bindContent();
        handlePurchaseEmotion();

        achievementNameId = notification.getAchievementNameId();

        if (!TextUtils.isEmpty(achievementNameId)) {
            // The fragment itself is passed as the GoogleApiCallbacks that the helper reports to.
            googleApiHelper = new GoogleApiHelper(getActivity(), this);
            googleApiHelper.connect();
        }

        showAward();
        showHelp();
        trackView();
    }

    private void handlePurchaseEmotion() {
        String id = notification.getId();
        String playerPurchaseGold = Emotional.PlAYER_PURCHASE_GOLD.toString();
        String playerPurchaseSilver = Emotional.PlAYER_PURCHASE_SILVER.toString();
        String playerPurchaseBronze = Emotional.PlAYER_PURCHASE_BRONZE.toString();
        String playerPurchaseDefault = Emotional.PlAYER_PURCHASE_DEFAULT.toString();
        // At most one branch matches, so at most one portrait row is added, and ids that match
        // none add nothing; because case is ignored, the gold id written in lower case still
        // matches.
        if (id.equalsIgnoreCase(playerPurchaseGold)) {
            addPlayerPurchaseRow(Emotional.PlAYER_PURCHASE_GOLD);
        } else if (id.equalsIgnoreCase(playerPurchaseSilver)) {
            addPlayerPurchaseRow(Emotional.PlAYER_PURCHASE_SILVER);
        } else if (id.equalsIgnoreCase(playerPurchaseBronze)) {
            addPlayerPurchaseRow(Emotional.PlAYER_PURCHASE_BRONZE);
        } else if (id.equalsIgnoreCase(playerPurchaseDefault)) {
            addPlayerPurchaseRow(Emotional.PlAYER_PURCHASE_DEFAULT);
        }
    }

    private void bindContent() {
        txtEmotionalTitle.setText(notification.getTitle());
        SpannableString message = notification.getMessage();
        // When the message is null or empty, the message view keeps its layout visibility.
        if (!TextUtils.isEmpty(message)) {
            txtEmotionalMessage.setText(message, TextView.BufferType.SPANNABLE);
            txtEmotionalMessage.setVisibility(View.VISIBLE);
        }
        btnEmotionalCallToAction.setText(notification.getCallToAction());
        int imageResource = notification.getImageResource();
        // Zero or a negative value means no image, so the view keeps the drawable it already has.
        if (imageResource > 0) {
            imgEmotionalImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), imageResource));
        }
        int centralImageResource = notification.getCentralImageResource();
        if (centralImageResource > 0) {
            imgAward.setImageDrawable(ContextCompat.getDrawable(getActivity(), centralImageResource));
        }
    }

    private void showAward() {
        Award award = notification.getAward();
        if (award != null) {
            showPrizes(award);
        }
    }

    private void showHelp() {
        SpannableString help = notification.getHelp();
        // The help icon appears only when there is help text; txtHelpInfo is made clickable only
        // then, so its onHelpClick listener does not fire for notifications without help.
        boolean showHelpIcon = !TextUtils.isEmpty(help);
        if (showHelpIcon) {
            txtHelpIcon.setVisibility(View.VISIBLE);
            txtHelpInfo.setText(help, TextView.BufferType.SPANNABLE);
        }
        txtHelpInfo.setClickable(showHelpIcon);
    }

    private void trackView() {
        String id = notification.getId();
        // Only the two final kick ids log an analytics event; other ids log nothing.
        if (id.equalsIgnoreCase(Emotional.FINAL_KICK_ADVERT.toString())) {
            Analytics.logEvent("FK_download_viewed");
        } else if (id.equalsIgnoreCase(Emotional.FINAL_KICK_REWARD.toString())) {
            Analytics.logEvent("FK_play_viewed");
        }
    }

    private void addPlayerPurchaseRow(Emotional emotionalAction) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // Because attachToRoot is true, the returned view is lytContainer itself, and the lookups
        // below search the whole container for the row's views.
        View view = layoutInflater.inflate(R.layout.row_player_portrait_emotional_notification, lytContainer, true);

        ImageView imgPlayerPortrait = (ImageView) view.findViewById(R.id.img_player_portrait);
        TextView txtPosition = (TextView) view.findViewById(R.id.txt_position);
        TextView txtStar = (TextView) view.findViewById(R.id.txt_star_icon);

        String[] extras = notification.getExtras();
        // extras[0] is loaded into the portrait; when there are no extras the portrait keeps its
        // layout image.
        if (extras != null && extras.length > 0) {
            ImageLoader.with(getActivity())
                    .load(extras[0])
                    .placeholder(R.drawable.unicorn_default_thumbnail)
                    .into(imgPlayerPortrait);
        }

        // 0 stands for "no colour", so the default purchase leaves the star icon in its layout
        // visibility, while gold, silver and bronze show it tinted.
        int starColor = 0;
        switch (emotionalAction) {
            case PlAYER_PURCHASE_GOLD:
                starColor = Stars.colorFor(getActivity(), StarState.GOLDEN);
                break;
            case PlAYER_PURCHASE_SILVER:
                starColor = Stars.colorFor(getActivity(), StarState.SILVER);
                break;
            case PlAYER_PURCHASE_BRONZE:
                starColor = Stars.colorFor(getActivity(), StarState.BRONZE);
                break;
            default:
                break;
        }
        if (starColor != 0) {
            txtStar.setVisibility(View.VISIBLE);
            txtStar.setTextColor(starColor);
        }
        txtPosition.setActivated(true);

        // extras[1] must parse as a long position id, which picks the badge background through its
        // star state and builds the translation key; for example, id 3 gives
        // positions.short_names.3. Long.parseLong throws NumberFormatException on text that is not
        // a number.
        if (extras != null && extras.length > 1) {
            long positionId = Long.parseLong(extras[1]);
            StarState starState = Stars.stateFor(positionId);
            txtPosition.setBackgroundResource(Stars.backgroundFor(starState));
            txtPosition.setText(Texts.translate(getActivity(), "positions.short_names." + positionId));
        }
    }

    private void showPrizes(Award award) {

        txtPrizeHeader.setVisibility(View.VISIBLE);

        final long money = award.getMoney();
        // A zero amount leaves its row untouched, while any non-zero amount, including a negative
        // one, is shown.
        final boolean hasMoney = money != 0;
        if (hasMoney) {
            lytMoney.setVisibility(View.VISIBLE);
            txtMoneyPrize.setText(Texts.formatMoney(money, 0));
        }
        final long ingots = award.getIngots();
        final boolean hasIngots = ingots != 0;
        if (hasIngots) {
            lytIngots.setVisibility(View.VISIBLE);
            txtIngotsPrize.setText(String.valueOf(ingots));
        }
        // The plus sign appears only between two prizes; for example, money 500 with ingots 0
        // shows only the money row and no plus.
        if (hasMoney && hasIngots) {
            txtPlus.setVisibility(View.VISIBLE);
        }

        Animation rotation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_indefinitely);
        // The loaded animation's duration is overridden to 15000 ms per cycle.
        rotation.setDuration(15000);
        imgFlash.startAnimation(rotation);
        imgFlash.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // googleApiHelper is null unless an achievement id was present, so the client is touched
        // only when populateViews created it.
        if (googleApiHelper != null && googleApiHelper.getClient().e()) {
            googleApiHelper.getClient().c();
        }
    }

    @Override
    public void showAchievement() {
        com.google.android.gms.games.c.g.a(googleApiHelper.getClient(), achievementNameId);
        // Each call also records an ACHIEVEMENT action through the Wappier SDK instance.
        Wappier.getInstance().trackAction("ACHIEVEMENT");
    }

    /**
     * Connection failure and suspension are received here, but the fragment does nothing in either
     * case.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {

    }

    @Override
    public void onConnectionSuspended(int cause) {

    }
}
