/*
 * Shows a guide message as a character image sliding in from the left and a text container sliding
 * up from the bottom, with the text fading in. init inflates the layout, binds the views, stops
 * the image container from scrolling and hides everything. setMessage builds a sequential
 * AnimatorSet holding only the steps whose state changed, and waits for a layout pass if sizes are
 * still zero; exitAnimation slides the character out and then the text container. currentCharacter
 * and textContainerVisible are updated by animator listeners as animations start or end, and each
 * new message is compared against them.
 */
package com.galdezo.goldenmanager.guide.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.message.MessageSettings;

import java.util.ArrayList;

import static com.galdezo.goldenmanager.message.MessageSettings.MessageCharacter.NONE;

public class MessageGuideView extends FrameLayout {

    @Bind(R.id.guide_message_tv)
    TextView textTV;

    @Bind(R.id.guide_message_next_fl)
    View nextButton;

    @Bind(R.id.guide_message_text_container_ll)
    LinearLayout textContainerLl;

    @Bind(R.id.guide_message_image_container_sv)
    ScrollView imageContainerScrollView;

    @Bind(R.id.guide_message_image_iv)
    ImageView imageIv;
    /**
     * Character whose image imageIv holds; changed only through setImage, so it becomes NONE when
     * a slide-out ends. startAnimations compares against it to decide whether to swap characters.
     */
    private MessageSettings.MessageCharacter currentCharacter;
    /**
     * True from the moment the slide-in starts until the slide-out ends; it also stops the first
     * layout listener from pushing a shown container back down.
     */
    private boolean textContainerVisible;

    /**
     * All three constructors run the same init, so the view is set up the same way whether built
     * in code or from XML.
     */
    public MessageGuideView(Context context) {
        super(context);
        init(context);
    }

    public MessageGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MessageGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating must come before binding, because the bound views live in the inflated layout, and
     * setInitialState reads textContainerLl and textTV, so it runs last.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_message_guide, this);
        ButterKnife.bind(this);
        disableScrollingOfImageContainer();
        setInitialState();
    }

    private void setInitialState() {
        // No character shown
        setImage(NONE);
        // Move text container offscreen once its height is known
        textContainerLl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Height comes from the new bounds, e.g. top 1500 and bottom 1800 give 300, so the
                // container is shifted 300 px down by its full height.
                int textContainerLlHeight = bottom - top;
                // Early passes can report zero height; the listener stays until a real height
                // arrives, then removes itself so later layouts keep the current translation.
                if (textContainerLlHeight != 0) {
                    v.removeOnLayoutChangeListener(this);
                    if (!textContainerVisible) {
                        v.setTranslationY(textContainerLlHeight);
                    }
                }
            }
        });
        // Hide text
        textTV.setAlpha(0f);
    }

    // Remove scrolling, so that image and text everything in the same screen
    private void disableScrollingOfImageContainer() {
        // Returning true consumes every touch, so the ScrollView never scrolls and the image stays
        // where the layout put it.
        imageContainerScrollView.setOnTouchListener((v, event) -> true);
    }

    private void setText(String text) {
        textTV.setText(text);
    }

    public void setOnButtonClickListener(OnClickListener listener) {
        // Clicks are taken by the whole text container, not by nextButton alone.
        textContainerLl.setOnClickListener(listener);
        // If listener is null, the view shouldn't be clickable
        if (listener == null) {
            // A later non-null listener does not call setEnabled(true); only
            // setMessageClickable(true) enables the container again.
            setMessageClickable(false);
        }
    }

    private void setImage(MessageSettings.MessageCharacter messageCharacter) {
        currentCharacter = messageCharacter;
        // NONE clears the drawable; any other character loads its imageResource.
        if (messageCharacter == NONE) {
            imageIv.setImageDrawable(null);
        } else {
            imageIv.setImageDrawable(ContextCompat.getDrawable(getContext(), messageCharacter.imageResource));
        }
    }

    public void setNextButtonVisibility(int visibility) {
        nextButton.setVisibility(visibility);
    }

    public View getNextButton() {
        return nextButton;
    }

    public void setMessage(final MessageSettings.MessageCharacter character, final String text) {
        // With no listeners, the next button is hidden and the container is disabled.
        setMessage(character, text, null, null);
    }

    public void setMessage(final MessageSettings.MessageCharacter character, final String text, OnClickListener listener, Animator.AnimatorListener animatorListener) {
        setOnButtonClickListener(listener);
        // The next button is shown only when a click listener is set.
        setNextButtonVisibility(listener != null ? View.VISIBLE : View.GONE);

        // Start animations now, or wait till the view is laid out
        if (isAnimationMetricsAvailable()) {
            startAnimations(character, text, animatorListener);
        } else {
            // Wait till it's laid out
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Global layout fires on each layout pass, so the check repeats until sizes
                    // are nonzero; every call that waits registers its own listener and starts its
                    // own animation set.
                    if (isAnimationMetricsAvailable()) {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        startAnimations(character, text, animatorListener);
                    }
                }
            });
        }
    }

    /**
     * Moves the character out, then the text container.
     */
    public void exitAnimation(Animator.AnimatorListener animatorListener) {
        // Both slide-outs are added even when no character is shown, so the character slide runs
        // on an empty image.
        ArrayList<Animator> animators = new ArrayList<>();

        animators.add(getCharacterAnimationOut());
        animators.add(getTextContainerAnimationOut());

        AnimatorSet animatorSet = new AnimatorSet();
        if (animatorListener != null) {
            animatorSet.addListener(animatorListener);
        }
        animatorSet.playSequentially(animators);
        // setDuration applies to each child, so the exit takes about 600 ms: 300 for the
        // character, then 300 for the container.
        animatorSet.setDuration(300L);
        animatorSet.start();
    }

    private void startAnimations(MessageSettings.MessageCharacter character, String text, Animator.AnimatorListener animatorListener) {
        // Steps run in order: container in, old character out, new character in, text change, each
        // lasting 300 ms. A first message with a character and new text gives three steps, about
        // 900 ms.
        ArrayList<Animator> animators = new ArrayList<>();

        // Only move text container in if it's not already here
        if (!isTextContainerVisible()) {
            animators.add(getTextContainerAnimationIn());
        }

        // If a different character has to be set, first move its character out, reset the image, and then in
        if (currentCharacter != character) {
            // If there was a character set, move it out
            if (currentCharacter != NONE) {
                // The slide-out's end listener sets NONE, and the following slide-in's start
                // listener then loads the new character's image.
                animators.add(getCharacterAnimationOut());
            }
            // Move the character in after change its resource
            animators.add(getCharacterAnimationIn(character));
        }

        // Only change text if it's different
        if (!textTV.getText().toString().equals(text)) {
            // textTV is emptied when the container slides out, so after an exit even the same text
            // fades in again.
            animators.add(getTextChangeAnimation(text));
        }

        AnimatorSet animatorSet = new AnimatorSet();
        if (animatorListener != null) {
            animatorSet.addListener(animatorListener);
        }
        animatorSet.playSequentially(animators);
        animatorSet.setDuration(300L);
        animatorSet.start();
    }

    private boolean isAnimationMetricsAvailable() {
        // Animators read sizes when they are built, so zero sizes would give zero-length slides;
        // the image width is needed only if a character is already shown.
        boolean isNoCharacterSelected = currentCharacter == NONE;
        boolean isCurrentCharacterOnLayout = imageContainerScrollView.getWidth() != 0;
        boolean isTextContainerLaidOut = textContainerLl.getHeight() != 0;

        return (isNoCharacterSelected || isCurrentCharacterOnLayout) && isTextContainerLaidOut;
    }

    private ObjectAnimator getCharacterAnimationIn(final MessageSettings.MessageCharacter character) {
        // Slides from one full width to the left back to zero, e.g. width 200 animates
        // translationX from -200 to 0; the image is set at start so it is visible while moving.
        int translation = imageContainerScrollView.getWidth();

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageContainerScrollView, "translationX", -translation, 0);

        objectAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                setImage(character);
            }
        });
        return objectAnimator;
    }

    private ObjectAnimator getCharacterAnimationOut() {
        int translation = imageContainerScrollView.getWidth();

        // Mirror of the slide-in: width 200 goes from 0 to -200.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageContainerScrollView, "translationX", 0, -translation);

        objectAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clear the image once it's offscreen
                setImage(NONE);
            }
        });
        return objectAnimator;
    }

    private ObjectAnimator getTextContainerAnimationIn() {
        // Move the container on
        int translation = textContainerLl.getHeight();
        // Starts one full height below its place, the same offset setInitialState applies, e.g.
        // height 300 animates from 300 to 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textContainerLl, "translationY", translation, 0);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Set at start, not end, so a setMessage arriving mid-slide does not add another
                // slide-in.
                textContainerVisible = true;
            }
        });
        return objectAnimator;
    }

    private ObjectAnimator getTextContainerAnimationOut() {
        // Move the container out
        int translation = textContainerLl.getHeight();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textContainerLl, "translationY", 0, translation);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared only at the end, so the container still counts as visible while it
                // slides out.
                textContainerVisible = false;
                // Hides and clears the text so the next message fades in from zero, even with the same text.
                textTV.setAlpha(0f);
                setText("");
            }
        });
        return objectAnimator;
    }

    private Animator getTextChangeAnimation(final String text) {
        AnimatorSet textContainerAS = new AnimatorSet();

        // The dimension is in pixels; the text rises by this amount while its alpha goes from 0 to
        // 1.
        float translation = getResources().getDimension(R.dimen.guide_message_text_translation);
        ObjectAnimator textInYOA = ObjectAnimator.ofFloat(textTV, "translationY", translation, 0);
        ObjectAnimator textInAlphaOA = ObjectAnimator.ofFloat(textTV, "alpha", 0, 1);

        textContainerAS.playTogether(textInYOA, textInAlphaOA);
        textContainerAS.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // The alpha animator sets 0 at start, so the new text appears faded out rather
                // than replacing visible text at full opacity.
                setText(text);
            }
        });
        return textContainerAS;
    }

    public boolean isTextContainerVisible() {
        return textContainerVisible;
    }

    public void setMessageClickable(boolean clickable) {
        // Toggles enabled, not clickable, so a disabled container ignores clicks but keeps its
        // listener.
        textContainerLl.setEnabled(clickable);
    }
}
