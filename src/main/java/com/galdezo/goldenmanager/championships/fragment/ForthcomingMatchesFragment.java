/*
 * Shows the list of coming matches. The presenter is created in onCreate, views are bound on
 * inflation, and once the view exists the fragment subscribes to the presenter's content state,
 * delivered on the main thread. A NONE state fills a fresh adapter from CalendarData and smoothly
 * scrolls to the next match after a short delay. Any other state hides the list and shows the
 * embedded message view, whose actions are passed back to the presenter. The adapter, the bound
 * views and the notification subscription are fields shared by these callbacks.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.championships.renderer.MatchesCalendarRenderer;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;

import rx.Subscription;
import rx.schedulers.Schedulers;

import unnamed.BusEvent;
import unnamed.CalendarData;
import unnamed.ContentState;
import unnamed.MatchCalendarPresenter;
import unnamed.RendererAdapter;
import unnamed.SoundPlayer;
import unnamed.UiSchedulers;

public class ForthcomingMatchesFragment extends BaseFragment {


	@Bind(R.id.list_matches) ListView listMatches;
	@Bind(R.id.general_notification_view) EmbeddedMessageView innerNotificationView;

	private MatchCalendarPresenter presenter;
	private RendererAdapter<MatchCalendarBundle, MatchesCalendarRenderer> adapter;
	private Subscription notificationSubscription;


	public static ForthcomingMatchesFragment newInstance() {
		return new ForthcomingMatchesFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new MatchCalendarPresenter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.forthcoming_matches_fragment, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		loadMatches();
	}

	@Override
	public void onResume() {
		super.onResume();
		setupActionBar();
		presenter.onResume();
	}

	/**
	 * The method that sets the text and action bar
	 */
	private void setupActionBar() {
		ActionBarActivity activity = getActionBarActivity();
		activity.setActionBarVisible(true);
		activity.setActionBarMode(1);
		activity.refreshActionBar();
		activity.setActionBarTitle(getString(R.string.forthcomingmatches_small));
	}

	public void loadMatches() {

		// Work is subscribed on the computation scheduler but observed on the main thread, because
		// onLoadState changes views. Each call adds one more subscription to the state stream.
		presenter.observeState()
				.compose(bindToLifecycle())
				.subscribeOn(Schedulers.computation())
				.observeOn(UiSchedulers.mainThread())
				.subscribe(this::onLoadState);
	}

	private void onLoadState(ContentState state) {
		// NONE means content is ready, and every other state goes to the notification view;
		// hideLoading runs in both branches.
		if (state.equals(ContentState.NONE)) populateAdapter();
		else showNotification(state);
		hideLoading();
	}

	private void populateAdapter() {
		GenericCollection<MatchCalendarBundle> collection = new GenericCollection<>();
		MatchesCalendarRenderer renderer = new MatchesCalendarRenderer();
		// A new collection and adapter are built on each NONE state, replacing any earlier
		// adapter; the items are added to the same collection instance after it is handed to the
		// adapter.
		adapter = new RendererAdapter<>(getActivity(), collection, renderer);
		listMatches.setAdapter(adapter);
		listMatches.setVisibility(View.VISIBLE);
		// The notification view is optional in the layout, so it may be null here.
		if (innerNotificationView != null) innerNotificationView.setVisibility(View.GONE);
		collection.addAll(CalendarData.getCalendarBundles());
		int firstPosition = CalendarData.getNextMatchPosition();
		// scroll to the position after a short delay, once the list is still bound
		runDelayed(getResources().getInteger(R.integer.time_minimal), this::isListReady,
				time -> scrollToPosition(firstPosition, time));
	}

	/**
	 * Condition for the delayed scroll: it returns false once the view has been unbound and
	 * listMatches cleared.
	 */
	private Boolean isListReady(Long time) {
		return listMatches != null;
	}

	private void scrollToPosition(int firstPosition, Long time) {
		listMatches.smoothScrollToPosition(firstPosition);
	}

	@Override
	public void onEvent(BusEvent event) {
		// Only this event id refreshes the list, and only after an adapter exists, since adapter
		// stays null until the first NONE state.
		if (event.getEventId() == 1718190215 && adapter != null) adapter.notifyDataSetChanged();
	}

	private void showNotification(ContentState state) {
		// Both views are needed; without the optional notification view the state is not shown and
		// the list keeps its current visibility.
		if (listMatches != null && innerNotificationView != null) {
			listMatches.setVisibility(View.GONE);
			innerNotificationView.setState(state);
			innerNotificationView.setVisibility(View.VISIBLE);
			subscribeNotification();
		}
	}

	/**
	 * Each call replaces the previous subscription. The action payload is the state handed back to the
	 * presenter.
	 */
	protected void subscribeNotification() {
		if (innerNotificationView != null) {
			if (notificationSubscription != null) notificationSubscription.unsubscribe();
			// The payload of each action is cast to ContentState, so a payload of another type
			// raises ClassCastException inside the stream. The sound plays before the presenter
			// receives the state.
			notificationSubscription = innerNotificationView.observeActions()
					.compose(bindToLifecycle())
					.map(event -> (ContentState) event.payload)
					.doOnNext(state -> SoundPlayer.play(2131100160))
					.subscribe(presenter::onNotificationAction);
		}
	}


}
