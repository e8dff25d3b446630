/*
 * Requests the club's financial summary and shows it as a sectioned list under an animated header.
 * onActivityCreated runs setupToolbar, which shows loading, sends the request and creates the
 * adapter. The answer comes back through onEvent, matched by the request id that requestSummary
 * sends. buildSummaryItems turns the balance items into income and expense sections and totals.
 * populateList then adds the header circle, starts its delayed progress and icon animations and
 * attaches the adapter; onDestroyView cancels pending icon animations before unbinding the views
 * they use.
 */
package com.galdezo.goldenmanager.finances;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.bundle.finances.FinanceSummaryBundle;
import com.galdezo.goldenmanager.model.pojos.finances.BalanceItem;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.response.finances.FinanceSummaryResponse;
import com.galdezo.goldenmanager.renderer.finances.FinanceSummaryRenderer;
import com.galdezo.goldenmanager.view.generic.LargeCircularProgress;

import java.util.ArrayList;

import unnamed.BusEvent;
import unnamed.ek;
import unnamed.CircularProgress;
import unnamed.ServerRequest;
import unnamed.MessageDialogs;
import unnamed.ProgressAnimation;
import unnamed.MoneyFormatter;

public class FinanceSummaryFragment extends BaseFragment {

    //Views
    @Bind(R.id.finance_summary_calc)
    ImageView calcView;

    @Bind(R.id.finance_summary_pen)
    ImageView penView;

    @Bind(android.R.id.list)
    ListView listView;

    /////////////////////////////////////////////////////
    // VARIABLES
    private ek<FinanceSummaryBundle, FinanceSummaryRenderer> adapter;
    private ArrayList<FinanceSummaryBundle> summaryItems;
    /**
     * Sums of the money on income items and on expense items. They are reset and recomputed on
     * each summary response in buildSummaryItems, then read by populateList and animateProgress.
     */
    private long incomeTotal = 0, expenseTotal = 0;
    private FinanceSummaryResponse summaryResponse;
    /**
     * Carries the delayed icon animation so onDestroyView can cancel it; it is bound to the Looper
     * of the thread that creates the fragment.
     */
    private final Handler iconHandler = new Handler();


    ///////////////////////////////////////////////
    // LIFECYCLE

    @Override
    public String getScreenName() {
        return FinanceSummaryFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_finance_summary, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar();
    }

    @Override
    public void onEvent(BusEvent busEvent) {
        // Only events with the summary request id are handled. An "on_error" event hides loading
        // and shows the error dialog only while isActive() is true on the activity.
        if (busEvent.getType().equals("on_error") && busEvent.getRequestId() == 1143060415) {
            hideLoading();
            if (getActionBarActivity().isActive()) {
                MessageDialogs.showError(getActivity(), busEvent.getError());
            }
        } else if (busEvent.getRequestId() == 1143060415) {
            summaryResponse = (FinanceSummaryResponse) busEvent.getData();
            buildSummaryItems();
            populateList();
        }
    }

    private void populateList() {
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.header_finance_summary, listView, false);
        headerView.setOnClickListener(null);
        LargeCircularProgress topCircle = (LargeCircularProgress) headerView.findViewById(R.id.progress_summary);
        topCircle.setTextTitleSize(getResources().getDimension(R.dimen.text_x_large));
        topCircle.setTextValueSize(getResources().getDimension(R.dimen.text_2x_large));

        hideLoading();
        animateProgress(topCircle);
        topCircle.setTextValue(MoneyFormatter.formatMoney((double) (incomeTotal + expenseTotal), 0));

        // The header is added before setAdapter; on older Android releases addHeaderView after
        // setAdapter throws.
        listView.addHeaderView(headerView);
        adapter.a(summaryItems);
        listView.setAdapter(adapter);
    }

    private void animateProgress(final LargeCircularProgress topCircle) {
        // The same animation_time_long value is both the duration and the start delay, so the
        // animations start after one period and end after two.
        long animationTime = getResources().getInteger(R.integer.animation_time_long);
        long delayTime = getResources().getInteger(R.integer.animation_time_long);

        int expenseAbs = 0;
        // Example: incomeTotal 500 and expenseTotal 200 give progress 300, which becomes the
        // circle's maximum, and expenseAbs 200, so the animation runs from 0 to 200. When progress
        // is 0 or less, expenseAbs stays 0 and the animation runs from 0 to 0.
        long progress = incomeTotal - expenseTotal;

        topCircle.setCircularProgressType(CircularProgress.ProgressType.INCOMES_EXPENSES);
        topCircle.setMaxValue((int) progress);
        if (progress > 0) {
            expenseAbs = (int) Math.abs(expenseTotal);
        }

        final ProgressAnimation expenseAnim = new ProgressAnimation(topCircle.getProgressView(), 0, expenseAbs);
        expenseAnim.setInterpolator(new DecelerateInterpolator());
        expenseAnim.setDuration(animationTime);

        // Both runnables fire after delayTime. The first is posted on the circle view; the second
        // is posted on iconHandler so onDestroyView can remove it.
        topCircle.postDelayed(() -> startProgressAnimation(topCircle, expenseAnim), delayTime);
        iconHandler.postDelayed(() -> startIconAnimations(animationTime), delayTime);
    }

    static void startProgressAnimation(LargeCircularProgress topCircle, ProgressAnimation expenseAnim) {
        topCircle.startAnimation(expenseAnim);
    }

    private void startIconAnimations(long animationTime) {
        ObjectAnimator calcAnimX = ObjectAnimator.ofFloat(calcView, "translationX",
                new float[]{0, calcView.getWidth() - calcView.getWidth() / 4});
        ObjectAnimator calcAnimRotation = ObjectAnimator.ofFloat(calcView, "rotation", new float[]{0f, 25f});
        ObjectAnimator penAnimX = ObjectAnimator.ofFloat(penView, "translationX",
                new float[]{0, -penView.getWidth()});
        ObjectAnimator penAnimRotation = ObjectAnimator.ofFloat(penView, "rotation", new float[]{0f, -30f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(animationTime);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(calcAnimX, calcAnimRotation, penAnimX, penAnimRotation);
        animatorSet.start();
    }
    //////////////////////////////////////////////////
    // TOOLBAR

    private void setupToolbar() {
        final ActionBarActivity actionBarActivity = getActionBarActivity();
        actionBarActivity.setActionBarVisible(true);
        actionBarActivity.resetActionBar();
        actionBarActivity.setActionBarMode(1);
        actionBarActivity.setActionBarTitle(getString(R.string.gmfont_financial_report));
        actionBarActivity.refreshActionBar();
        // Loading is shown before the request so that onEvent or populateList can hide it. The
        // adapter is created here, before any response arrives, because populateList uses it.
        showLoading();
        requestSummary();
        GenericCollection<FinanceSummaryBundle> genericList = new GenericCollection<>();
        adapter = new ek<>(getActivity(), genericList, new FinanceSummaryRenderer());

    }

    // EVENT BUS
    private void requestSummary() {
        // The id must match the one onEvent checks, or the answer is ignored.
        new ServerRequest(getActivity(), null, null, 1143060415).execute();
    }

    /**
     * Walks the balance items once. Income items go to incomes, with initial_capital moved to the
     * front; expense items go to outcomes; items that are neither are dropped. Each section then
     * gets a header row carrying its total at index 0, and incomes also gets a trailing blank row.
     * For example, items sponsor, initial_capital and salary (an expense) give header,
     * initial_capital, sponsor, blank, header, salary.
     */
    private void buildSummaryItems() {
        summaryItems = new ArrayList<>();
        incomeTotal = 0;
        expenseTotal = 0;
        ArrayList<FinanceSummaryBundle> incomes = new ArrayList<>();
        ArrayList<FinanceSummaryBundle> outcomes = new ArrayList<>();

        for (BalanceItem balanceItem : summaryResponse.getBalance_items()) {
            FinanceSummaryBundle balance = new FinanceSummaryBundle();
            long money = balanceItem.getMoney();
            String concept = balanceItem.getConcept();
            String nameToTranslate = "club.finances.concepts." + concept;

            balance.setConcept(MoneyFormatter.getTranslation(getActivity(), nameToTranslate));
            balance.setMoney(money);
            if (balance.isIncome()) {
                if (concept.equals("initial_capital")) {
                    incomes.add(0, balance);
                } else {
                    incomes.add(balance);
                }
                incomeTotal += money;
            } else {
                if (balance.isExpense()) {
                    outcomes.add(balance);
                    expenseTotal += money;
                }
            }
        }
        FinanceSummaryBundle incomeHeader = new FinanceSummaryBundle();
        incomeHeader.setHeader(true);
        incomeHeader.setMoney(incomeTotal);
        incomeHeader.setConcept(getString(R.string.club_finances_incomes));
        incomes.add(0, incomeHeader);

        FinanceSummaryBundle outcomeHeader = new FinanceSummaryBundle();
        outcomeHeader.setHeader(true);
        outcomeHeader.setMoney(expenseTotal);
        outcomeHeader.setConcept(getString(R.string.club_finances_outcomes));
        outcomes.add(0, outcomeHeader);

        FinanceSummaryBundle incomeBlank = new FinanceSummaryBundle();
        incomeBlank.setBlank(true);
        incomes.add(incomeBlank);

        summaryItems.addAll(incomes);
        summaryItems.addAll(outcomes);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes any pending startIconAnimations call, which would otherwise run after unbind has
        // nulled calcView and penView.
        iconHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }
}
