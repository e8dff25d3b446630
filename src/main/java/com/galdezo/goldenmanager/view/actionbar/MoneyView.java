/*
 * A bar widget that shows the user's money and ingot balances and makes each section clickable.
 * The constructors run init, which picks one of two layouts from an A/B test flag, binds the child
 * views, and reads an optional attribute that can hide the money section. init then loads balances
 * from the session wallet and wires click streams that throttle repeated taps. currentMoney and
 * currentIngots hold the last values set. The set* methods show a new value at once, while the
 * increase*Animation methods count bounces from the change and animate the text from the old value
 * to the new one. A flag toggled by enableButtons and disableButtons gates the clicks, and
 * onViewShown reloads the wallet.
 */
package com.galdezo.goldenmanager.view.actionbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.feature.FeatureManager;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

import rx.subscriptions.CompositeSubscription;

public class MoneyView extends LinearLayout implements OnVisibilityChangeListener {

    /**
     * Money thresholds are compared with the ratio new/old. The bounce count is the index of the
     * first threshold at or above that ratio, plus one, and never more than 7.
     */
    public static final int[] BOUNCES_PER_QUANTITY_MONEY = new int[]{1, 2, 5, 10, 100, 1000, 10000};
    /**
     * Ingot thresholds are compared with the absolute increase (new minus old), giving 1 to 6
     * bounces.
     */
    public static final int[] BOUNCES_PER_QUANTITY_INGOTS = new int[]{1, 5, 15, 100, 500, 1000};

    /**
     * These fields are package-visible so the view binder can assign them. They are only valid
     * after ButterKnife.bind in init.
     */
    @Bind(R.id.money_text) CustomFontTextView moneyTitleView;
    @Bind(R.id.ingots_text) CustomFontTextView ingotsTitleView;
    @Bind(R.id.ab_money_ingots_money_fl) ViewGroup moneyParentContainer;
    @Bind(R.id.money_section_money) ViewGroup moneyContainer;
    @Bind(R.id.money_section_ingots) ViewGroup ingotsContainer;
    @Bind(R.id.money_image) ImageView moneyImage;
    @Bind(R.id.ingots_image) ImageView ingotImage;
    /**
     * This field may be null when the inflated layout has no offers flag.
     */
    @Bind(R.id.ab_money_ingots_offers_flag) ImageView offersFlag;

    private CompositeSubscription onClickSubscriptions;
    /**
     * This is the last value set, and the next increase animation starts from it.
     */
    private long currentIngots;
    private long currentMoney;
    /**
     * The click streams read this at click time. It stays false during init until the balances are
     * loaded.
     */
    private boolean areButtonEnabled;
    /**
     * This comes from the first styleable attribute. When false, the money section is hidden and
     * wallet money is never written.
     */
    private boolean moneyVisible;

    public MoneyView(Context context) {
        super(context);
        init(null);
    }

    public MoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MoneyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public ImageView getOffersFlag() {
        return offersFlag;
    }

    /**
     * Plays the selection sound, then posts a GenericEvent tagged "on_finish" with a fixed request
     * type on the default EventBus. A second sound is queued to play 200 ms later.
     */
    public void onIngotsClick() {
        MusicManager.playFX(R.raw.selection_2);
        GenericEvent event = new GenericEvent("on_finish");
        event.setRequestType(112219104);
        EventBus.getDefault().post(event);
        MusicManager.playDelayedFX(200, R.raw.desplegar_pestana);
    }

    /**
     * Uses the same two sounds as the ingots click but sends its event through EventManager with a
     * null payload.
     */
    public void onMoneyClick() {
        MusicManager.playFX(R.raw.selection_2);
        MusicManager.playDelayedFX(200, R.raw.desplegar_pestana);
        EventManager.sendEvent(null, 1551060415);
    }

    /**
     * The order matters: the layout must be inflated before binding, and the views must be bound
     * before the attributes, balances and icons touch them.
     */
    private void init(AttributeSet attrs) {

        //Inialize variables
        onClickSubscriptions = new CompositeSubscription();
        areButtonEnabled = false;
        moneyVisible = true;

        Context context = getContext();

        // The A/B flag decides which layout is inflated, and both layouts must provide every
        // required id.
        if (FeatureManager.isABTestActive("currencies_stores_android")) {
            inflate(context, R.layout.ab_money_ingots, this);
        } else {
            inflate(context, R.layout.partial_money, this);
        }
        ButterKnife.bind(this);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MoneyView);
            // Defaults to true when the attribute is absent. Only this path can hide the money
            // section.
            moneyVisible = ta.getBoolean(0, true);
            moneyParentContainer.setVisibility(moneyVisible ? View.VISIBLE : View.GONE);
            // The TypedArray must be recycled after its value is read.
            ta.recycle();
        }

        refreshIngotsAndMoney();

        areButtonEnabled = true;
        setupBindings();
        initIcons();
    }

    /**
     * If the wallet is null, the shown values and current* fields stay unchanged. While money is
     * hidden, currentMoney stays at whatever it was, 0 when first built.
     */
    private void refreshIngotsAndMoney() {
        Wallet wallet = BaseApplication.getInstance().getGoldenSession().getWallet();
        if (wallet != null) {
            setIngots(wallet.getAvailableIngots());
            if (moneyVisible) {
                setMoney(wallet.getAvailableMoney());
            }
        }
    }

    private void initIcons() {
        moneyImage.setImageResource(R.drawable.more_money);
        moneyContainer.setEnabled(true);
    }

    /**
     * throttleFirst lets the first click through and drops any others within the next two seconds.
     * The throttle runs before the filter, so a click dropped while the buttons are disabled still
     * opens a window. The filter reads areButtonEnabled on each click, so toggling it needs no
     * resubscription.
     */
    private void setupBindings() {
        RxView.clicks(moneyContainer)
                .throttleFirst(2, TimeUnit.SECONDS)
                .filter(ignored -> areButtonEnabled)
                .subscribe(ignored -> onMoneyClick());
        RxView.clicks(ingotsContainer)
                .throttleFirst(2, TimeUnit.SECONDS)
                .filter(ignored -> areButtonEnabled)
                .subscribe(ignored -> onIngotsClick());
    }

    /**
     * Re-enables clicks and restores the selector background. disableButtons below swaps in a
     * translucent rounded shape.
     */
    public void enableButtons() {
        areButtonEnabled = true;
        moneyContainer.setBackgroundResource(R.drawable.ab_money_background_selector);
        ingotsContainer.setBackgroundResource(R.drawable.ab_money_background_selector);
    }

    public void disableButtons() {
        areButtonEnabled = false;
        moneyContainer.setBackgroundResource(R.drawable.shape_black_transp_40_rounded);
        ingotsContainer.setBackgroundResource(R.drawable.shape_black_transp_40_rounded);
    }

    /**
     * Ingots are shown as a plain decimal string, while money is passed through Utils.coolFormat.
     */
    public void setIngots(long ingots) {
        currentIngots = ingots;
        ingotsTitleView.setVisibility(View.INVISIBLE);
        ingotsTitleView.setText(String.valueOf(ingots));
        ingotsTitleView.setVisibility(View.VISIBLE);
    }

    public void setMoney(long money) {
        currentMoney = money;
        String newValue = Utils.coolFormat(money, 0);
        moneyTitleView.setVisibility(View.INVISIBLE);
        moneyTitleView.setText(newValue);
        moneyTitleView.setVisibility(View.VISIBLE);
    }

    /**
     * Example: going from 10 to 30 is an increase of 20, which first fits the threshold 100 at
     * index 3, so the animation gets 4 bounces. A zero or negative increase gives 1 bounce, and
     * anything above 1000 gives all 6.
     */
    public void increaseIngotsAnimation(long amount) {
        long from = getCurrentIngots();
        long increasedValue = amount - from;

        // The field is updated before the animation runs, so getCurrentIngots already returns the
        // target. A second call made mid-animation starts from that target.
        currentIngots = amount;
        int bounces = BOUNCES_PER_QUANTITY_INGOTS.length;
        for (int i = 0; i < BOUNCES_PER_QUANTITY_INGOTS.length; i++) {
            if (increasedValue <= BOUNCES_PER_QUANTITY_INGOTS[i]) {
                bounces = i + 1;
                break;
            }
        }
        increaseAnimation(ingotImage, ingotsTitleView, from, amount, bounces, false);
    }

    public void increaseMoneyAnimation(long amount) {
        long from = getCurrentMoney();
        // This uses integer division, and dividing by 1 when starting from zero avoids a
        // divide-by-zero. Example: going from 1000 to 5500 gives a factor of 5, which is index 2,
        // so 3 bounces. Going from 0 to 50 gives a factor of 50, which is index 4, so 5 bounces.
        long increaseFactor = amount / (from == 0 ? 1 : from);

        currentMoney = amount;

        int bounces = BOUNCES_PER_QUANTITY_MONEY.length;
        for (int i = 0; i < BOUNCES_PER_QUANTITY_MONEY.length; i++) {
            if (increaseFactor <= BOUNCES_PER_QUANTITY_MONEY[i]) {
                bounces = i + 1;
                break;
            }
        }
        increaseAnimation(moneyImage, moneyTitleView, from, amount, bounces, true);
    }

    public long getCurrentIngots() {
        return currentIngots;
    }

    public long getCurrentMoney() {
        return currentMoney;
    }

    /**
     * Animate money/ingots text view with a little "bounce".
     * @param to final value to show
     * @param bounces number of bounces/transitions
     * @param coolFormat flag to use {@link Utils#coolFormat(long, int)}
     */
    private void increaseAnimation(final View ingot, final TextView textView, final long from, long to, int bounces, final boolean coolFormat) {
        final long increasedValue = to - from;

        // The repeat attribute is how many times to REPEAT the animation. So for 3 times, we would say: rotation.setRepeatCount(2);
        int bouncesRepeat = bounces - 1;

        // Each of the four scale animators runs 1 → 1.3 → 1 in 250 ms and repeats bounces-1 times.
        // That makes bounces × 250 ms in total, the same length as the counter below.
        ObjectAnimator ingotBounceXAnimator = ObjectAnimator.ofFloat(ingot, "scaleX", 1f, 1.3f, 1f);
        ingotBounceXAnimator.setInterpolator(new LinearInterpolator());
        ingotBounceXAnimator.setDuration(250);
        ingotBounceXAnimator.setRepeatMode(ValueAnimator.RESTART);
        ingotBounceXAnimator.setRepeatCount(bouncesRepeat);

        ObjectAnimator ingotBounceYAnimator = ObjectAnimator.ofFloat(ingot, "scaleY", 1f, 1.3f, 1f);
        ingotBounceYAnimator.setInterpolator(new LinearInterpolator());
        ingotBounceYAnimator.setDuration(250);
        ingotBounceYAnimator.setRepeatMode(ValueAnimator.RESTART);
        ingotBounceYAnimator.setRepeatCount(bouncesRepeat);

        ObjectAnimator textXAnimator = ObjectAnimator.ofFloat(textView, "scaleX", 1f, 1.3f, 1f);
        textXAnimator.setInterpolator(new LinearInterpolator());
        textXAnimator.setDuration(250);
        textXAnimator.setRepeatMode(ValueAnimator.RESTART);
        textXAnimator.setRepeatCount(bouncesRepeat);

        ObjectAnimator textYAnimator = ObjectAnimator.ofFloat(textView, "scaleY", 1f, 1.3f, 1f);
        textYAnimator.setInterpolator(new LinearInterpolator());
        textYAnimator.setDuration(250);
        textYAnimator.setRepeatMode(ValueAnimator.RESTART);
        textYAnimator.setRepeatCount(bouncesRepeat);

        // The counter gets three text updates per bounce. Example: with 4 bounces, ticks = 12 over
        // 1000 ms. Going from 10 to 30, value 6 gives progress 0.5, so the text shows 20.
        final int ticks = bounces * 3;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, ticks);
        valueAnimator.setDuration(bounces * 250);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Starting at -1 means the first frame always writes text. Frames that repeat the same
            // integer are skipped.
            float lastValue = -1f;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The Integer is converted to float so that value / ticks divides as a fraction
                // and not as integers.
                float value = (Integer) valueAnimator.getAnimatedValue();
                if (lastValue != value) {
                    float progress = value / ticks;
                    // The cast to long truncates toward zero, and the final tick gives progress 1,
                    // which lands exactly on to.
                    long step = (long) (increasedValue * progress + from);

                    if (coolFormat) {
                        textView.setText(Utils.coolFormat(step, 0));
                    } else {
                        textView.setText(String.valueOf(step));
                    }
                    lastValue = value;
                }
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Turning off ellipsizing stops the growing number from being cut off while it
                // scales. END truncation is put back when the set finishes.
                textView.setEllipsize(null);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }
        });
        animatorSet.playTogether(ingotBounceXAnimator, ingotBounceYAnimator, textXAnimator, textYAnimator, valueAnimator);
        animatorSet.start();
    }

    public View getMoneyView() {
        return moneyContainer;
    }

    public View getIngotsView() {
        return ingotsContainer;
    }

    public View getIngotsImage() {
        return ingotImage;
    }

    public TextView getIngotsText() {
        return ingotsTitleView;
    }

    public TextView getMoneyText() {
        return moneyTitleView;
    }

    public void setOffersVisibility(boolean visible) {
        // The flag may be null when the bound layout lacks it, and then this call does nothing.
        if (offersFlag != null) {
            offersFlag.setVisibility(visible ? View.VISIBLE : GONE);
        }
    }

    public boolean isMoneyVisible() {
        return moneyVisible;
    }

    /**
     * This reloads balances from the wallet each time the view is shown, without animation.
     */
    @Override
    public void onViewShown() {
        refreshIngotsAndMoney();
    }
}
