/*
 * Fetches the team's financial summary, splits its balance items into an incomes section and an
 * expenses section, and shows them in a list under an animated balance header. initData configures
 * the action bar, shows the progress indicator, starts the request and creates an empty adapter.
 * onEvent receives the reply, generateBundles rebuilds the rows and both totals, and setData
 * builds the header, starts the animations and fills the list. The totals are fields written by
 * generateBundles and read by setData and animateViews, so generateBundles must run first.
 */
package com.galdezo.goldenmanager.finances.fragment;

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
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.base.adapter.WBaseAdapter;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.bundle.finances.FinanceSummaryBundle;
import com.galdezo.goldenmanager.model.pojos.finances.BalanceItem;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.response.finances.FinanceSummaryResponse;
import com.galdezo.goldenmanager.renderer.finances.FinanceSummaryRenderer;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.ProgressAnimation;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.LargeCircularProgress;

import java.util.ArrayList;

/**
 * FinanceSummaryFragment. A fragment to show the Financial Summary of the current team, shows every income and expense
 * that the team has done.
 */
public class FinanceSummaryFragment extends BaseFragment {

    @Bind(R.id.finance_summary_pen)
    ImageView penView;
    @Bind(R.id.finance_summary_calc)
    ImageView calcView;
    @Bind(android.R.id.list)
    ListView listView;
    /**
     * Created empty in initData and filled only in setData, from financeSummaryBundles.
     */
    private WBaseAdapter<FinanceSummaryBundle, FinanceSummaryRenderer> adapter;
    private FinanceSummaryResponse financesSummaryResponse;
    private ArrayList<FinanceSummaryBundle> financeSummaryBundles;
    /**
     * Running sums over the reply's income and expense items, reset and recomputed by
     * generateBundles for each reply.
     */
    private long totalIncomes = 0;
    private long totalExpenses = 0;

    public static FinanceSummaryFragment newInstance() {
        return new FinanceSummaryFragment();
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_finance_summary, container, false);
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onEvent(GenericEvent event) {
        // Both branches match only the request id that requestFinanceSummary hands to GenericTask;
        // any other event type for that id is treated as a successful reply carrying a
        // FinanceSummaryResponse.
        if (event.getType().equals("on_error") && event.getRequestType() == 1143060415) {
            hideProgress();
            // The progress indicator is hidden either way, but the error crouton appears only
            // while the host activity reports itself visible.
            if (getActionBarActivity().isVisible()) {
                CroutonManager.showAlertCrouton(getActivity(), event.getError());
            }
        } else if (event.getRequestType() == 1143060415) {
            financesSummaryResponse = (FinanceSummaryResponse) event.getResponseObject();
            // generateBundles must come before setData, which reads the bundles and totals it
            // sets.
            generateBundles();
            setData();
        }
    }

    private void setData() {
        // Inflated against listView for its layout params but not attached; addHeaderView attaches
        // it below, before setAdapter, the order older ListView versions require.
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.header_finance_summary, listView, false);
        headerView.setOnClickListener(null);
        LargeCircularProgress progressView = (LargeCircularProgress) headerView.findViewById(R.id.progress_summary);
        progressView.setTextTitleSize(getResources().getDimension(R.dimen.text_x_large));
        progressView.setTextValueSize(getResources().getDimension(R.dimen.text_2x_large));
        hideProgress();
        animateViews(progressView);
        // Example: with totalIncomes 500 and totalExpenses -200 the header shows 300, formatted by
        // Utils.coolFormat.
        long balance = totalIncomes + totalExpenses;
        progressView.setTextValue(Utils.coolFormat(balance, 0));
        listView.addHeaderView(headerView);
        adapter.addAll(financeSummaryBundles);
        listView.setAdapter(adapter);
    }

    private void animateViews(LargeCircularProgress largeCircularProgress) {
        // Both values come from the same resource, so each animation waits one long animation
        // period and then runs for one more.
        long animTime = getResources().getInteger(R.integer.animation_time_long);
        long animTimeOffset = getResources().getInteger(R.integer.animation_time_long);
        long absolutTotal = totalIncomes - totalExpenses;
        // -- Show progress with animation

        largeCircularProgress.setCircularProgressType(GlobalHelper.CircularProgressType.INCOMES_EXPENSES);
        // Continuing the example, absolutTotal is 500 - (-200) = 700 as the maximum and the
        // progress animates from 0 to 200; when absolutTotal is zero or negative the progress
        // stays at 0.
        largeCircularProgress.setMaxValue((int) absolutTotal);
        int progress = absolutTotal > 0 ? (int) Math.abs(totalExpenses) : 0;
        ProgressAnimation anim = new ProgressAnimation(largeCircularProgress.getProgressView(), 0, progress);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(animTime);
        // Posting on the progress view defers the start until the offset has elapsed.
        largeCircularProgress.postDelayed(() -> largeCircularProgress.startAnimation(anim), animTimeOffset);
        // -- Animate calculator and pen

        new Handler().postDelayed(
                () -> {
                    // The delayed task can run after onFragmentDestroyView has unbound the views,
                    // which leaves these fields null.
                    if (calcView == null || penView == null) {
                        return;
                    }
                    // The calculator slides right by three quarters of its width with integer
                    // division, e.g. width 100 gives 100 - 25 = 75 pixels, while the pen slides
                    // left by its full width; all four animators share one duration and
                    // interpolator.
                    ObjectAnimator calcTranslator = ObjectAnimator.ofFloat(calcView, "translationX", 0, calcView.getWidth() - calcView.getWidth() / 4);
                    ObjectAnimator calcRotator = ObjectAnimator.ofFloat(calcView, "rotation", 0, 25);
                    ObjectAnimator penTranslator = ObjectAnimator.ofFloat(penView, "translationX", 0, -penView.getWidth());
                    ObjectAnimator penRotator = ObjectAnimator.ofFloat(penView, "rotation", 0, -30);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(animTime);
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    animatorSet.playTogether(calcTranslator, calcRotator, penTranslator, penRotator);
                    animatorSet.start();
                }, animTimeOffset);
    }

    private void initData() {
        ActionBarActivity actionBarActivity = getActionBarActivity();
        actionBarActivity.setHomeAsUpVisibility(true);
        actionBarActivity.hideActionBarExtra();
        actionBarActivity.showActionBarCentral(1);
        actionBarActivity.setActionBarTitle(getString(R.string.gmfont_financial_report));
        actionBarActivity.enableDrawer();
        // The indicator stays up until setData or the error branch of onEvent hides it.
        showProgress();
        requestFinanceSummary();
        // Starts empty; rows are added only when the reply arrives.
        GenericCollection<FinanceSummaryBundle> summaries = new GenericCollection<>();
        adapter = new WBaseAdapter<>(getActivity(), summaries, new FinanceSummaryRenderer());
    }

    private void requestFinanceSummary() {
        new GenericTask(getActivity(), null, null, 1143060415).execute();
    }

    private void generateBundles() {
        // Resetting the totals keeps a second reply from adding onto the sums of the first.
        financeSummaryBundles = new ArrayList<>();
        totalIncomes = 0;
        totalExpenses = 0;
        ArrayList<FinanceSummaryBundle> financeSummaryBundlesIncome = new ArrayList<>();
        ArrayList<FinanceSummaryBundle> financeSummaryBundlesExpenses = new ArrayList<>();
        // -- Iterate through all the incomes and expenses and create different bundles for incomes and expenses

        for (BalanceItem balanceItem : financesSummaryResponse.getBalance_items()) {
            FinanceSummaryBundle financeSummaryBundle = new FinanceSummaryBundle();
            long money = balanceItem.getMoney();
            String concept = balanceItem.getConcept();
            // The displayed concept is a string resource looked up by name from the item's concept
            // key.
            financeSummaryBundle.setConcept(Utils.getStringResourceByName(getActivity(), "club.finances.concepts." + concept));
            financeSummaryBundle.setMoney(money);
            // Items that are neither income nor expense are left out of both the rows and the
            // totals.
            if (financeSummaryBundle.isIncome()) {
                // -- Initial capital goes first among the incomes

                if (concept.equals("initial_capital")) {
                    // Index 0 here becomes index 1 once the section header is inserted ahead of it
                    // below.
                    financeSummaryBundlesIncome.add(0, financeSummaryBundle);
                } else {
                    financeSummaryBundlesIncome.add(financeSummaryBundle);
                }
                totalIncomes += money;
            } else if (financeSummaryBundle.isExpense()) {
                financeSummaryBundlesExpenses.add(financeSummaryBundle);
                totalExpenses += money;
            }
        }
        // -- Add the header to separate incomes from expenses

        FinanceSummaryBundle financeSummaryBundle = new FinanceSummaryBundle();
        financeSummaryBundle.setHeader(true);
        financeSummaryBundle.setMoney(totalIncomes);
        financeSummaryBundle.setConcept(getString(R.string.club_finances_incomes));
        // Final order: incomes header, initial capital, other incomes in reply order, blank
        // spacer, expenses header, then expenses in reply order.
        financeSummaryBundlesIncome.add(0, financeSummaryBundle);
        FinanceSummaryBundle expensesHeader = new FinanceSummaryBundle();
        expensesHeader.setHeader(true);
        expensesHeader.setMoney(totalExpenses);
        expensesHeader.setConcept(getString(R.string.club_finances_outcomes));
        financeSummaryBundlesExpenses.add(0, expensesHeader);
        // The blank row only closes the incomes section; nothing is appended after the expenses.
        FinanceSummaryBundle blankBundle = new FinanceSummaryBundle();
        blankBundle.setBlank(true);
        financeSummaryBundlesIncome.add(blankBundle);
        financeSummaryBundles.addAll(financeSummaryBundlesIncome);
        financeSummaryBundles.addAll(financeSummaryBundlesExpenses);
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        // Nulls the bound views, which the delayed icon animation checks before touching them.
        ButterKnife.unbind(this);
    }
}
