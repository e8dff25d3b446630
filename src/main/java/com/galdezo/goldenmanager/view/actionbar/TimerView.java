/*
 * Runs a one-second countdown shown as HH:MM:SS in txtTimer, next to a MoneyView, with all three
 * views inflated from partial_timer and bound in init. Each timer setter cancels the running
 * CountDownTimer before starting its own, so one countdown at a time writes the text, and every
 * tick stores the remaining milliseconds in timeLeft. setTimeLeftForNextMatchTimer works out a
 * duration from server time, the match start and any pending training, then passes it to
 * setNextMatchTimer, whose finish can post an EventBus event.
 */
package com.galdezo.goldenmanager.view.actionbar;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.trainings.TrainingsManager;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import de.greenrobot.event.EventBus;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.Period;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class TimerView extends FrameLayout implements OnVisibilityChangeListener {

    @Bind(R.id.partial_timer_ingots_mv) MoneyView moneyView;
    @Bind(R.id.txt_timer) CustomFontTextView txtTimer;
    @Bind(R.id.txt_timeleft) CustomFontTextView txtTimeLeft;

    private CountDownTimer countDownTimer;
    /**
     * Remaining ms from the last tick; it is 0 before any tick, and neither onFinish nor cancel
     * resets it.
     */
    private long timeLeft;

    /**
     * Two-digit hours, minutes and seconds joined by colons, with zero fields still printed, so
     * 3,723,000 ms prints as 01:02:03. Period(long) fills no day field, so 25 hours prints as
     * 25:00:00.
     */
    final PeriodFormatter formatter = new PeriodFormatterBuilder()
            .printZeroAlways().minimumPrintedDigits(2)
            .appendHours()
            .appendSeparator(":")
            .printZeroAlways().minimumPrintedDigits(2)
            .appendMinutes()
            .appendSeparator(":")
            .printZeroAlways().minimumPrintedDigits(2)
            .appendSeconds()
            .toFormatter();

    public TimerView(Context context) {
        super(context);
        init();
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.partial_timer, this);
        ButterKnife.bind(this);
    }

    /**
     * Changes only the right padding of both texts. For a view that starts VISIBLE or INVISIBLE,
     * the toggles before and after the change leave it in its starting state.
     */
    public void setTextsRightPadding(int newPaddingInPx) {
        toggleViewVisibility(txtTimeLeft);
        toggleViewVisibility(txtTimer);

        txtTimeLeft.setPadding(txtTimeLeft.getPaddingLeft(), txtTimeLeft.getPaddingTop(), newPaddingInPx, txtTimeLeft.getPaddingBottom());
        txtTimer.setPadding(txtTimer.getPaddingLeft(), txtTimer.getPaddingTop(), newPaddingInPx, txtTimer.getPaddingBottom());

        toggleViewVisibility(txtTimeLeft);
        toggleViewVisibility(txtTimer);
    }

    /**
     * VISIBLE becomes INVISIBLE, and INVISIBLE or GONE becomes VISIBLE.
     */
    private void toggleViewVisibility(View v) {
        if (v.getVisibility() == View.VISIBLE) {
            v.setVisibility(View.INVISIBLE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
    }

    public void setSimpleTimer(long timeDifference) {

        if (countDownTimer != null) countDownTimer.cancel();

        countDownTimer = new CountDownTimer(timeDifference, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                timeLeft = millisUntilFinished;
                Period period = new Period(millisUntilFinished);
                txtTimer.setText(formatter.print(period));
            }

            @Override
            public void onFinish() {
                txtTimer.setText("00:00:00");
            }
        };

        countDownTimer.start();
    }

    /**
     * Example: server time 12:00 and a match at 13:00 give 12:50. Training that ends at 12:20
     * subtracts 20 minutes, leaving 12:30, so the countdown runs 30 minutes. Training that ends at
     * 12:55 would give 11:55, which is before server time, so the one-hour fallback is used.
     */
    public void setTimeLeftForNextMatchTimer(Date nextMatch) {
        //Grab server time
        Date serverDate = new Date(BaseApplication.getInstance().getServerTime());
        DateTime serverDateTime = new DateTime(serverDate);

        //Ten minutes before the match
        DateTime nextMatchDT = new DateTime(nextMatch).minus(10 * 60 * 1000);
        DateTime nextMatchMinusTrainings;

        //Check if we still have pending trainings before this match
        if (TrainingsManager.latestTrainingTime != null && TrainingsManager.latestTrainingTime.isAfter(serverDateTime)) {
            //Now we must calculate the remaining pending training time and subtract it from the nextMatchDt to get the proper value
            Interval interval = new Interval(serverDateTime, TrainingsManager.latestTrainingTime);
            nextMatchMinusTrainings = nextMatchDT.minus(interval.toDurationMillis());
        } else {
            nextMatchMinusTrainings = nextMatchDT;
        }

        long timeDiff;
        try {
            // Interval throws IllegalArgumentException when its end comes before its start, so a
            // target already passed lands in the catch instead of giving a negative duration.
            Interval matchToNow = new Interval(serverDateTime, nextMatchMinusTrainings);
            timeDiff = matchToNow.toDurationMillis();
        } catch (IllegalArgumentException e) {
            Logger.e(TimerView.class.getCanonicalName(), e.getMessage());
            timeDiff = 60 * 60 * 1000; //One hour
        }

        setNextMatchTimer(timeDiff);
    }

    /**
     * Same countdown as setSimpleTimer, but its finish also posts a GenericEvent built from
     * on_success with a fixed request type, and only while the matches calendar state is
     * PRE_MATCH.
     */
    public void setNextMatchTimer(long timeDifference) {

        if (countDownTimer != null) countDownTimer.cancel();

        countDownTimer = new CountDownTimer(timeDifference, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                timeLeft = millisUntilFinished;
                Period period = new Period(millisUntilFinished);
                txtTimer.setText(formatter.print(period));
            }

            @Override
            public void onFinish() {
                txtTimer.setText("00:00:00");

                if (MatchesCalendarManager.state == GlobalHelper.MatchesCalendarState.PRE_MATCH) {
                    GenericEvent genericEvent = new GenericEvent("on_success");
                    genericEvent.setRequestType(111212064);
                    EventBus.getDefault().post(genericEvent);
                }
            }
        };

        countDownTimer.start();
    }

    /**
     * Both of these delegate to setSimpleTimer, so neither posts an event on finish.
     */
    public void setBeforeMatchTimer(long timeDifference) {
        setSimpleTimer(timeDifference);
    }

    public void setJustRegisteredTimer(long timeDifference) {
        setSimpleTimer(timeDifference);
    }

    /**
     * Stops the ticks without calling onFinish, so the text stays as last shown and no event is
     * posted.
     */
    public void cancel() {
        if (countDownTimer != null) countDownTimer.cancel();
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    public MoneyView getMoneyView() {
        return moneyView;
    }

    @Override
    public void onViewShown() {
        getMoneyView().onViewShown();
    }
}
