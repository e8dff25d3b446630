/*
 * A RelativeLayout that shows a message inline: a character image, an optional title and body, and
 * up to three buttons, all set up from a MessageSettings.PopupMessageBundle. Callers pass a bundle
 * to initData or initDataLoweredImage, which store it and then fill in the text, the buttons and
 * the image. Button clicks become pairs of the stored bundle and an integer code, pushed into one
 * PublishSubject that callers read through events(). The stored bundle is the state that every
 * click mapping reads, so it must be set before initViews or manageMessageButton runs.
 */
package com.galdezo.goldenmanager.message.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.scoreboard.view.ScoreboardView;
import com.galdezo.goldenmanager.util.ViewUtils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.LoadingButton;

import rx.Observable;
import rx.subjects.PublishSubject;

public class EmbeddedMessageView extends RelativeLayout {

    @Bind(R.id.img_character)
    ImageView imgCharacter;
    @Bind(R.id.txt_title)
    CustomFontTextView title;
    @Bind(R.id.txt_message)
    CustomFontTextView message;
    @Bind(R.id.btn_action)
    LoadingButton btnAction;
    @Bind(R.id.btn_extra_action)
    LoadingButton btnExtraAction;
    @Bind(R.id.btn_playing_now)
    LoadingButton btnPlayingNow;
    @Bind(R.id.lyt_text)
    LinearLayout lytText;
    @Bind(R.id.scoreboard_view_stub_import)
    ViewStub scoreboardStub;
    ScoreboardView scoreboardView;

    /**
     * Only subscribers present at the time of a click receive it, because earlier clicks are not
     * replayed. The action and playing-now buttons emit the same integer code, while the
     * extra-action button emits a different one.
     */
    private final PublishSubject<Pair<MessageSettings.PopupMessageBundle, Integer>> eventsSubject = PublishSubject.create();
    private MessageSettings.PopupMessageBundle popupMessageBundle;
    private MessageSettings.MessageCallToAction callToAction;

    public EmbeddedMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this view before ButterKnife.bind runs, or the binder's
        // required ids would not be found.
        inflate(context, R.layout.embedded_message_view, this);
        ButterKnife.bind(this);
    }

    public Observable<Pair<MessageSettings.PopupMessageBundle, Integer>> events() {
        // Exposed as an Observable so callers can subscribe but cannot push events into the
        // subject.
        return eventsSubject.asObservable();
    }

    public void initData(MessageSettings.PopupMessageBundle popupMessageBundle) {
        initData(popupMessageBundle, null);
    }

    /**
     * Order matters, because initViews reads the bundle stored just before it. A null
     * backgroundContainer leaves every background unchanged.
     */
    public void initData(MessageSettings.PopupMessageBundle popupMessageBundle, View backgroundContainer) {
        this.popupMessageBundle = popupMessageBundle;
        initViews();
        initBackground(backgroundContainer);
        animateCharacter();
    }


    private void initBackground(View backgroundContainer) {
        // The background is applied only when a container was given and the bundle's emotional
        // event has a resource other than -1.
        if (backgroundContainer != null
                && popupMessageBundle != null
                && popupMessageBundle.messageEmotionalEvent != null
                && popupMessageBundle.messageEmotionalEvent.backgroundResource != -1) {
            backgroundContainer.setBackgroundResource(popupMessageBundle.messageEmotionalEvent.backgroundResource);
        }

    }

    /**
     * Requires popupMessageBundle to be set; with a null bundle this line throws. Buttons are set
     * up before the ONGOING_MATCH check so that setBlueButton can hide the action button that
     * enableButton may just have shown.
     */
    public void initViews() {
        setCharacterResource(popupMessageBundle.messageCharacter.imageResource, popupMessageBundle.messageSize);
        initText(popupMessageBundle);
        manageMessageButton();
        if (popupMessageBundle.equals(MessageSettings.PopupMessageBundle.ONGOING_MATCH)) {
            setBlueButton();
        }
    }

    /**
     * A resource of -1 means the text is absent. Views with text are made visible again here.
     */
    private void initText(MessageSettings.PopupMessageBundle popupMessageBundle) {
        // --- TITLE --- //
        if (popupMessageBundle.textTitleResource != -1) {
            // With a title, the message's top margin is reset to 0 so that a margin left by an
            // earlier call does not carry over. Without a title, the message gets spacing_2x_large
            // instead.
            title.setVisibility(VISIBLE);
            title.setText(getResources().getString(popupMessageBundle.textTitleResource));
            changeMessageTopMargin(0);
        } else {
            title.setVisibility(GONE);
            changeMessageTopMargin(getResources().getDimensionPixelOffset(R.dimen.spacing_2x_large));
        }

        // --- MESSAGE --- //
        if (popupMessageBundle.textResource != -1) {
            message.setVisibility(VISIBLE);
            message.setText(getResources().getString(popupMessageBundle.textResource));
        } else
            message.setVisibility(GONE);
    }

    /**
     * Unlike initData, this applies no background and skips the ONGOING_MATCH swap to the
     * playing-now button. The animation is started inside setLoweredCharacterResource.
     */
    public void initDataLoweredImage(MessageSettings.PopupMessageBundle popupMessageBundle) {
        this.popupMessageBundle = popupMessageBundle;
        setLoweredCharacterResource(popupMessageBundle.messageCharacter.imageResource);
        initText(popupMessageBundle);
        manageMessageButton();
    }

    private void setLoweredCharacterResource(int imageResource) {
        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) imgCharacter.getLayoutParams();
        // Lifts the image off the bottom edge by notification_image_margin_bottom; the cast
        // requires the image's parent to be a RelativeLayout.
        imgParams.bottomMargin = (int) getResources().getDimension(R.dimen.notification_image_margin_bottom);
        imgCharacter.setLayoutParams(imgParams);
        imgCharacter.setImageResource(imageResource);
        animateCharacter();
    }

    public void setBlueButton() {
        btnAction.setVisibility(GONE);
        btnPlayingNow.setVisibility(VISIBLE);
        // The lambda reads popupMessageBundle when the click happens, so the pair carries
        // whichever bundle is stored at that moment.
        ViewUtils.throttledClick(btnPlayingNow)
                .map(ignore -> new Pair<>(popupMessageBundle, 113708024))
                .subscribe(eventsSubject::onNext);
    }

    public void manageMessageButton() {
        handleActionButton();
        handleExtraActionButton();
    }

    private void handleActionButton() {
        setCallToAction(popupMessageBundle.messageCallToAction);
        // A null call to action hides both the action button and the playing-now button.
        if (callToAction != null) {
            enableButton(callToAction);
            ViewUtils.throttledClick(btnAction)
                    .map(ignore -> new Pair<>(popupMessageBundle, 113708024))
                    .subscribe(eventsSubject::onNext);
        } else {
            hideButton();
        }
    }

    private void handleExtraActionButton() {
        MessageSettings.MessageExtraAction extraAction = popupMessageBundle.messageExtraAction;
        if (extraAction != null) {
            // The action button's bottom margin depends on the extra button: button_margin_left
            // when it is shown, icon_size_small when it is hidden.
            changeActionButtonBottomMargin(R.dimen.button_margin_left);
            btnExtraAction.setVisibility(VISIBLE);
            btnExtraAction.setText(getResources().getString(extraAction.stringResource));
            ViewUtils.throttledClick(btnExtraAction)
                    .map(ignore -> new Pair<>(popupMessageBundle, 113709024))
                    .subscribe(eventsSubject::onNext);
        } else {
            changeActionButtonBottomMargin(R.dimen.icon_size_small);
            btnExtraAction.setVisibility(GONE);
        }
    }

    private void changeMessageTopMargin(int topMargin) {
        ViewGroup.MarginLayoutParams messageParams = (ViewGroup.MarginLayoutParams) message.getLayoutParams();
        messageParams.topMargin = topMargin;
        message.setLayoutParams(messageParams);
    }

    private void changeActionButtonBottomMargin(int dimensionId) {
        ViewGroup.MarginLayoutParams btnParams = (ViewGroup.MarginLayoutParams) btnAction.getLayoutParams();
        btnParams.bottomMargin = getResources().getDimensionPixelOffset(dimensionId);
        btnAction.setLayoutParams(btnParams);
    }

    private void setCharacterResource(int imageResource, MessageSettings.MessageSize messageSize) {
        imgCharacter.setImageResource(imageResource);
    }

    private void animateCharacter() {
        final long animTime = getResources().getInteger(R.integer.animation_time_long);
        long animTimeOffset = getResources().getInteger(R.integer.animation_time_long);

        // Resets any earlier slide, so each call starts from the image's original position.
        imgCharacter.setTranslationX(0);

        Handler handler = new Handler();
        // Waits animation_time_long before starting, then slides the image right by its own width
        // over another animation_time_long. The width is read inside the runnable, after the
        // delay, not when the call is made.
        handler.postDelayed(() -> {
            ObjectAnimator characterTranslator = ObjectAnimator.ofFloat(imgCharacter, "translationX",
                    0, imgCharacter.getWidth());

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(animTime);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.play(characterTranslator);

            animatorSet.start();

        }, animTimeOffset);
    }

    @Override
    public void setAnimation(Animation animation) {
        super.setAnimation(animation);
    }

    public MessageSettings.MessageCallToAction getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(MessageSettings.MessageCallToAction callToAction) {
        this.callToAction = callToAction;
    }

    public ImageView getImgCharacter() {
        return imgCharacter;
    }

    public void setImgCharacter(ImageView imgCharacter) {
        this.imgCharacter = imgCharacter;
    }

    public CustomFontTextView getTitle() {
        return title;
    }

    public void setTitle(CustomFontTextView title) {
        this.title = title;
    }

    public CustomFontTextView getMessage() {
        return message;
    }

    public void setMessage(CustomFontTextView message) {
        this.message = message;
    }

    public void enableButton(MessageSettings.MessageCallToAction callToAction) {
        btnAction.setVisibility(VISIBLE);

        // A string resource of -1 keeps the button's current text.
        if (callToAction.stringResource != -1) {
            btnAction.setText(getResources().getString(callToAction.stringResource));
        }

        // Also stores the call to action, so getCallToAction returns the one whose button was last
        // enabled.
        setCallToAction(callToAction);
    }

    public void hideButton() {
        btnAction.setVisibility(GONE);
        btnPlayingNow.setVisibility(GONE);
    }

    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    public void showScoreboard() {
        // ViewStub.inflate replaces the stub in its parent, so getParent() returns null
        // afterwards, and later calls reuse the stored scoreboardView instead of inflating again.
        if (scoreboardStub.getParent() != null) {
            scoreboardView = (ScoreboardView) scoreboardStub.inflate();
        }
        scoreboardView.setFeedbackMode(true);
        scoreboardView.disableInnerClicks();
        scoreboardView.prepareReducedScoreBoard();
    }

    public LoadingButton getActionButton() {
        return btnAction;
    }
}
