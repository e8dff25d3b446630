/*
 * Shows the club's financial report. When the activity is created it sets up the action bar, shows
 * loading, starts task 131 and makes an empty adapter. The task's result comes back through
 * onEvent. On error it hides loading and alerts. Otherwise it stores the response, builds the list
 * rows and totals, then adds a header with an animated circular progress. buildBundles must run
 * before setupHeader, because the header reads the totals and rows it fills. Views are injected in
 * onCreateView and reset in onDestroyView, which is why the delayed animation checks for null
 * views.
 */
package com.galdezo.goldenmanager.fragment.finances;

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

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.adapter.superadapter.WBaseAdapter;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.bundle.finances.FinanceSummaryBundle;
import com.galdezo.goldenmanager.model.pojos.finances.BalanceItem;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.response.finances.FinanceSummaryResponse;
import com.galdezo.goldenmanager.renderer.finances.FinanceSummaryRenderer;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.util.ProgressAnimation;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.LargeCircularProgress;

import java.util.ArrayList;

public class FinanceSummaryFragment extends BaseFragment
{

	ImageView calcView;
	ImageView penView;
	ListView listView;

	/**
	 * Both totals are sums of item money, rebuilt from zero on each buildBundles call.
	 */
	private long totalIncome = 0;
	private long totalExpenses = 0;
	private FinanceSummaryResponse response;
	private ArrayList<FinanceSummaryBundle> bundles;
	private WBaseAdapter<FinanceSummaryBundle, FinanceSummaryRenderer> adapter;


	@Override    public String getTrackingName()
	{
		return FinanceSummaryFragment.class.getSimpleName();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final View view = inflater.inflate(R.layout.fragment_finance_summary, container, false);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		setupScreen();
	}

	@Override
	public void onEvent(GenericEvent event)
	{
		// Both branches match task id 131, the id used in requestSummary; events with any other id
		// are ignored.
		if (event.getType().equals("on_error") && event.getTaskId() == 131)
		{
			hideLoading();
			// The alert is shown only while the host activity is in the foreground; otherwise the
			// error only hides loading.
			if (getActionBarActivity().isInForeground())
			{
				NotificationsCenter.showAlert(getActivity(), event.getMessage());
			}
		}
		else if (event.getTaskId() == 131)
		{
			response = ((FinanceSummaryResponse) event.getData());
			buildBundles();
			setupHeader();
		}
	}

	private void setupHeader()
	{
		final View headerFinance = getActivity().getLayoutInflater()
				.inflate(R.layout.header_finance_summary, listView, false);
		headerFinance.setOnClickListener(null);

		final LargeCircularProgress progressSummary = (LargeCircularProgress) headerFinance.findViewById(R.id.progress_summary);
		progressSummary.setTextTitleSize(getResources().getDimension(R.dimen.text_size_x_large));
		progressSummary.setTextValueSize(getResources().getDimension(R.dimen.text_huge));

		hideLoading();
		animateProgress(progressSummary);
		// Shows the sum of both totals with zero decimals, so income 500 and expenses 200 display
		// as 700.
		progressSummary.setTextValue(Utils.formatNumber((totalIncome + totalExpenses), 0));

		// The header is added before setAdapter, which older ListView versions require.
		listView.addHeaderView(headerFinance);
		adapter.addAll(bundles);

		listView.setAdapter(adapter);
	}

	private void animateProgress(final LargeCircularProgress progressSummary)
	{
		final long duration = getResources().getInteger(R.integer.animation_time_long);
		final long delay = getResources().getInteger(R.integer.animation_time_long);

		// With income 1000 and expenses 400, progress is 600; this becomes the max, and the bar
		// animates from 0 to 400. When income does not exceed expenses, the target stays 0.
		final long progress = totalIncome - totalExpenses;

		progressSummary.setCircularProgressType(GlobalHelper.CircularProgressType.INCOMES_EXPENSES);
		progressSummary.setMaxValue(((int) progress));
		final int from = 0;
		final int to = progress > 0 ? ((int) Math.abs(totalExpenses)) : 0;
		final ProgressAnimation anim = new ProgressAnimation(progressSummary.getProgressView(), from, to);
		anim.setInterpolator(new DecelerateInterpolator());
		anim.setDuration(duration);

		// The progress animation and the image animation both wait the same delay, which equals
		// the animation duration.
		progressSummary.postDelayed(new Runnable()
		{
			@Override            public void run()
			{
				progressSummary.startAnimation(anim);
			}
		}, delay);

		final Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{
			@Override            public void run()
			{
				// onDestroyView may have reset the injected views before this delayed runnable
				// runs, so it returns instead of animating missing views.
				if (calcView == null || penView == null)
				{
					return;
				}
				// slide and rotate the calculator and pen images
				ObjectAnimator calcAnim = ObjectAnimator.ofFloat(calcView, "translationX", 0, calcView.getWidth() - (calcView.getWidth() / 4));

				ObjectAnimator calcRotate = ObjectAnimator.ofFloat(calcView, "rotation", 0, 25);

				// The pen slides left by its full width while turning -30 degrees, opposite to the
				// calculator.
				ObjectAnimator penAnim = ObjectAnimator.ofFloat(penView, "translationX", 0, -penView.getWidth());

				ObjectAnimator penRotate = ObjectAnimator.ofFloat(penView, "rotation", 0, -30);

				AnimatorSet animSetXY = new AnimatorSet();
				animSetXY.setDuration(duration);
				animSetXY.setInterpolator(new DecelerateInterpolator());
				animSetXY.playTogether(calcAnim, calcRotate, penAnim, penRotate);
				animSetXY.start();
			}
		}, delay);
	}

	private void setupScreen()
	{
		final ActionBarActivity host = getActionBarActivity();
		host.setActionBarVisible(true);
		host.refreshActionBar();
		host.setActionBarBackground(1);
		host.setActionBarTitle(getString(R.string.gmfont_financial_report));
		host.resetActionBarButtons();

		// Loading stays visible until onEvent hides it on error or on success.
		showLoading();
		requestSummary();
		GenericCollection<FinanceSummaryBundle> notifications = new GenericCollection<>();
		// The adapter starts empty and is filled with the built rows in setupHeader.
		adapter = new WBaseAdapter<>(getActivity(), notifications, new FinanceSummaryRenderer());
	}

	private void requestSummary()
	{

		// Id 131 ties this request to the branches in onEvent.
		GenericTask task = new GenericTask(getActivity(), null, null, 131);
		task.execute();
	}

	private void buildBundles()
	{
		// The totals are reset here and then added onto the fields.
		totalIncome = 0;
		totalExpenses = 0;
		bundles = new ArrayList<>();
		final ArrayList<FinanceSummaryBundle> incomes = new ArrayList<>();
		final ArrayList<FinanceSummaryBundle> expenses = new ArrayList<>();

		for (BalanceItem item : response.getBalance_items())
		{
			FinanceSummaryBundle bundle = new FinanceSummaryBundle();
			final long money = item.getMoney();
			final String concept = item.getConcept();
			// The label is looked up from a string key built as "club.finances.concepts." plus the
			// raw concept.
			bundle.setConcept(Utils.getStringByKey(getActivity(), "club.finances.concepts." + concept));
			bundle.setMoney(money);
			if (bundle.isIncome())
			{
				// Initial capital goes to index 0, then the incomes header also goes to index 0,
				// so initial capital ends up right after the header.
				if (concept.equals("initial_capital"))
				{
					// initial capital goes first among the incomes
					incomes.add(0, bundle);
				}
				else
				{
					incomes.add(bundle);
				}
				totalIncome += money;
			}
			else if (bundle.isExpense())
			{
				expenses.add(bundle);
				totalExpenses += money;
			}
		}
		//INFO INCOMES HEADER
		FinanceSummaryBundle incomesHeader = new FinanceSummaryBundle();
		incomesHeader.setHeader(true);
		incomesHeader.setMoney(totalIncome);
		incomesHeader.setConcept(getString(R.string.club_finances_incomes));
		// Final row order: incomes header, initial capital if present, other incomes, blank
		// spacer, expenses header, then expenses.
		incomes.add(0, incomesHeader);

		//INFO OUTCOMES HEADER
		FinanceSummaryBundle outComesHeader = new FinanceSummaryBundle();
		outComesHeader.setHeader(true);
		outComesHeader.setMoney(totalExpenses);
		outComesHeader.setConcept(getString(R.string.club_finances_outcomes));
		expenses.add(0, outComesHeader);

		//INFO BLANK ELEMENT
		FinanceSummaryBundle blank = new FinanceSummaryBundle();
		blank.setBlank(true);
		incomes.add(blank);

		bundles.addAll(incomes);
		bundles.addAll(expenses);
	}

	@Override    public void onDestroyView()
	{
		super.onDestroyView();
		// Sets the injected views back to null so the fragment holds no views after its view is
		// gone.
		ButterKnife.reset(this);
	}
}
