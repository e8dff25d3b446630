/*
 * Shows the world tours as pages of a ViewPager, with arrow buttons that step one page at a time.
 * On view creation it builds a view model over a tour repository and subscribes to the tour list,
 * the view state and the error panel's retry events. It then either redisplays the cached list or
 * requests a fresh one after a delay. Each delivered list is sorted, compared with the previous
 * one to find a tour that just unlocked, and given to a new pager adapter. The pager then moves to
 * a tour requested by code or to the last unlocked tour.
 */
package com.galdezo.goldenmanager.world_tour.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.base.exception.ActivityListenerException;
import com.galdezo.goldenmanager.data.world_tour.repository.WorldTourDataRepository;
import com.galdezo.goldenmanager.data.world_tour.repository.datasource.WorldTourDataStoreFactory;
import com.galdezo.goldenmanager.domain.world_tour.interactor.GetWorldTours;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.model.bundle.Music;
import com.galdezo.goldenmanager.tabs.PageContainer;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.PicassoImageDownloader;
import com.galdezo.goldenmanager.util.WeakHandler;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.world_tour.adapter.WorldToursPagerAdapter;
import com.galdezo.goldenmanager.world_tour.mapper.WorldTourMapper;
import com.galdezo.goldenmanager.world_tour.model.TourUnlockedBundle;
import com.galdezo.goldenmanager.world_tour.model.WorldTour;
import com.galdezo.goldenmanager.world_tour.view.ParallaxWorldToursPagerTransformer;
import com.galdezo.goldenmanager.world_tour.viewmodel.ViewState;
import com.galdezo.goldenmanager.world_tour.viewmodel.WorldToursViewModel;

import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class WorldToursFragment extends BaseFragment implements PageContainer {

	@Bind(R.id.fragment_world_tours_content)
	View content;
	@Bind(R.id.pager)
	ViewPager pager;
	@Bind(R.id.txt_arrow_right)
	CustomFontTextView txtArrowRight;
	@Bind(R.id.txt_arrow_left)
	CustomFontTextView txtArrowLeft;
	@Bind(R.id.fragment_world_tours_emv)
	EmbeddedMessageView embeddedMessage;
	/**
	 * Last list shown. It outlives the view, so a recreated view can redisplay it without
	 * reloading, and it is compared with the next list to find a newly unlocked tour.
	 */
	private List<WorldTour> worldTours;
	private WorldToursViewModel worldToursViewModel;
	private WorldToursPagerAdapter.OnTourSelectedListener onTourSelectedListener;
	/**
	 * Runs the delayed page jumps; it is created for each view and cleared when the view is
	 * destroyed.
	 */
	private WeakHandler weakHandler;

	public static WorldToursFragment newInstance() {
		return new WorldToursFragment();
	}

	/**
	 * The code is read back in initPager; a null or empty code falls back to showing the last
	 * unlocked tour.
	 */
	public static WorldToursFragment newInstance(String tourCode) {
		WorldToursFragment fragment = new WorldToursFragment();

		Bundle args = new Bundle();
		args.putString("arg_tour_code", tourCode);

		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onFragmentAttach(Activity context) {
		super.onFragmentAttach(context);

		AmazonTrackingUtils.getInstance().sendOpenWorldToursEvent(getAmazonAnalyticsManager());

		// The host activity must implement the adapter's tour-selected listener, otherwise
		// attaching fails with ActivityListenerException.
		try {
			onTourSelectedListener = (WorldToursPagerAdapter.OnTourSelectedListener) context;
		} catch (ClassCastException e) {
			throw new ActivityListenerException(context, WorldToursFragment.this);
		}
	}

	@Override
	public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_world_tours, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
		super.onFragmentViewCreated(view, savedInstanceState);

		// Order matters: the handler and view model must exist before bindViews subscribes and
		// before any list is added, since addWorldTours can post delayed jumps.
		weakHandler = new WeakHandler();

		initActionBar();
		initData();
		bindViews();
		restoreMainMusic();

		// The cached list is reused only when the checked tour has no refresh flag set.
		// anyTourFinished also clears that flag, so the next recreation reuses the cache.
		if (worldTours != null && !anyTourFinished()) {
			addWorldTours(worldTours);
		} else {
			loadWorldTours();
		}
	}

	@Override
	public void onFragmentDestroyView() {
		super.onFragmentDestroyView();
		// Drops pending delayed page jumps so none runs after the pager field is unbound.
		weakHandler.removeCallbacksAndMessages(null);
		ButterKnife.unbind(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		onTourSelectedListener = null;
	}

	///////////////////////////////////////////////////////////////////////////
	// Injection
	///////////////////////////////////////////////////////////////////////////

	@OnClick(R.id.txt_arrow_left)
	public void onSwipeLeftClick() {
		// ViewPager clamps the index, so stepping past the first or last page leaves the pager
		// where it is.
		pager.setCurrentItem(pager.getCurrentItem() - 1);
	}

	@OnClick(R.id.txt_arrow_right)
	public void onSwipeRightClick() {
		pager.setCurrentItem(pager.getCurrentItem() + 1);
	}

	///////////////////////////////////////////////////////////////////////////
	// Initializers
	///////////////////////////////////////////////////////////////////////////

	private void initData() {
        WorldTourDataStoreFactory worldTourDataStoreFactory = new WorldTourDataStoreFactory(getActivity(),
                false, !"pro".equals("pro"));
        WorldTourDataRepository worldTourDataRepository = new WorldTourDataRepository(worldTourDataStoreFactory);
        GetWorldTours getWorldTours = new GetWorldTours(worldTourDataRepository, new PicassoImageDownloader());

        WorldTourMapper worldTourMapper = new WorldTourMapper();

        worldToursViewModel = new WorldToursViewModel(worldTourMapper, getWorldTours);

    }

	private void bindViews() {
		// Every notification, including an error or completion, hides the progress before the list
		// is handled; takeUntil ends the stream when destroyed() emits.
		worldToursViewModel.tours().takeUntil(destroyed())
				.observeOn(AndroidSchedulers.mainThread())
                .doOnEach(notification -> hideProgress())
				.subscribe(tours -> addWorldTours(tours),
                        throwable -> manageGenericError(throwable));

		worldToursViewModel.viewState().takeUntil(destroyed())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(viewState -> changeViewsState(viewState),
                        throwable -> manageGenericError(throwable));

		// Only the try-again event of the connection error message triggers a reload, after
		// playing a selection sound.
		embeddedMessage.events()
				.filter(bundle -> bundle.first.equals(MessageSettings.PopupMessageBundle.COMMON_ERROR_CONNECTION_TRY_AGAIN))
				.filter(bundle -> bundle.second == 113708024)
				.doOnNext(ignored -> MusicManager.playFX(R.raw.selection_2))
				.observeOn(AndroidSchedulers.mainThread())
				.takeUntil(destroyed())
				.subscribe(bundle -> retryRequest(),
                        throwable -> manageGenericError(throwable));
	}

	///////////////////////////////////////////////////////////////////////////
	// Helper methods
	///////////////////////////////////////////////////////////////////////////

	final void addWorldTours(List<WorldTour> worldTours) {
		// Sorts the caller's list in place by ascending position, so the adapter and the cached
		// field both see that order.
		Collections.sort(worldTours, (lhs, rhs) ->
                Integer.valueOf(lhs.getPosition()).compareTo(rhs.getPosition()));

		txtArrowLeft.setVisibility(View.VISIBLE);
		txtArrowRight.setVisibility(View.VISIBLE);

		TourUnlockedBundle unlockedBundle = null;
		if (this.worldTours != null) {
			// Scans from the highest index down to 1 and keeps the first tour that was locked in
			// the old list and unlocked at the same index in the new one. Index 0 is never
			// compared, and if the old list is longer than the new one the scan stops at once.
			// E.g. old locked flags [-,no,yes,yes] and new [-,no,no,yes] give index 2.
			for (int i = this.worldTours.size() - 1; i > 0; i--) {
				WorldTour oldWorldTour = this.worldTours.get(i);
				if (i >= worldTours.size()) break;
				WorldTour newWorldTour = worldTours.get(i);
				boolean tourJustUnlocked = oldWorldTour.isLocked() && newWorldTour.isUnlocked();
				if (tourJustUnlocked) {
					unlockedBundle = new TourUnlockedBundle(oldWorldTour, newWorldTour);
					break;
				}
			}
		}
		this.worldTours = worldTours;
		initPager(new WorldToursPagerAdapter(worldTours, onTourSelectedListener, unlockedBundle), unlockedBundle);
	}

	private void initPager(WorldToursPagerAdapter pagerAdapter, TourUnlockedBundle unlockedBundle) {
		// The transformer is built from the page count and the arrow views, so a new one is made
		// for each adapter.
		ParallaxWorldToursPagerTransformer pagerTransformer = new ParallaxWorldToursPagerTransformer(pagerAdapter.getCount(), txtArrowLeft, txtArrowRight, getActivity());
		pager.setPageTransformer(false, pagerTransformer);
		pager.setAdapter(pagerAdapter);

		Bundle args = getArguments();
		String tourCode = args != null ? args.getString("arg_tour_code") : "";
		if (TextUtils.isEmpty(tourCode)) {
			navigateToLastUnlockedTour(unlockedBundle);
		} else {
			navigateToTourByCode(tourCode);
		}
	}

	private void navigateToLastUnlockedTour(TourUnlockedBundle unlockedBundle) {
		int lastUnlockedTour = getLastUnlockedTour();
		// When a tour just unlocked, the pager first sits one page before it and 150 ms later
		// animates onto it. Index 0 has no page before it, so it is shown directly.
		if (unlockedBundle != null && lastUnlockedTour != 0) {
			pager.setCurrentItem(lastUnlockedTour - 1);
			weakHandler.postDelayed(() ->
					pager.setCurrentItem(lastUnlockedTour, true), 150);
		} else {
			pager.setCurrentItem(lastUnlockedTour);
		}
	}

	private void navigateToTourByCode(String tourCode) {
		int tourIndex = getTourIndexByCode(tourCode);
		// getTourIndexByCode returns -1 for an unknown code, so the pager is left where setAdapter
		// put it.
		if (tourIndex > 0) {
			pager.setCurrentItem(tourIndex - 1);
			weakHandler.postDelayed(() ->
					pager.setCurrentItem(tourIndex, true), 150);
		}
	}

	private int getTourIndexByCode(String tourCode) {
		if (worldTours != null) {
			// Starts at index 1, so the first tour is never matched by code and yields -1, like an
			// unknown code.
			for (int i = 1; i < worldTours.size(); i++) {
				WorldTour worldTour = worldTours.get(i);
				if (worldTour.getCode().equals(tourCode)) {
					return i;
				}
			}
		}

		return -1;
	}

	private int getLastUnlockedTour() {
		int page = 0;
		// Returns the highest index i such that tours 1..i are all unlocked, ignoring index 0.
		// E.g. unlocked flags [?,true,true,false,true] give 2, and a locked tour at 1 gives 0.
		// Requires worldTours to be non-null.
		for (int i = 1; i < worldTours.size(); i++) {
			WorldTour worldTour = worldTours.get(i);
			if (!worldTour.isUnlocked()) break;
			page = i;
		}
		return page;
	}

	private void initActionBar() {
		ActionBarActivity activity = getActionBarActivity();
		activity.setActionBarExtraActive(false);
		activity.showActionBarCentral(1);
		activity.setActionBarTitle(getString(R.string.gmfont_world_tour));
		activity.hideActionBarExtra();
		activity.enableDrawer();
	}

	private boolean anyTourFinished() {
		boolean anyTourFinished = false;

		int page = getLastUnlockedTour();
		// Checks only the tour at the last unlocked page and uses up its refresh flag, so true is
		// returned once for each time the flag is set. An empty list gives page 0 and false.
		if (page < worldTours.size()) {
			WorldTour worldTour = worldTours.get(page);
			if (worldTour.isRefreshData()) {
				worldTour.setRefreshData(false);
				anyTourFinished = true;
			}
		}

		return anyTourFinished;
	}

	private void loadWorldTours() {
		showProgress();
		// The request starts only after the configured animation delay; its result arrives through
		// the tours() subscription made in bindViews.
		doAfterDelay(getResources().getInteger(R.integer.animation_time_3x_long),
				ignored -> worldToursViewModel.getWorldTours());
	}

	final void changeViewsState(ViewState viewState) {
		switch (viewState) {
			case LOADING:
				showProgress();
				break;
			case SUCCESS:
			case COMPLETED:
				hideProgress();
				break;
			case ERROR:
				onError();
				break;
		}
	}

	/**
	 * Undoes onError's visibility swap before requesting the list again.
	 */
	private void retryRequest() {
		content.setVisibility(View.VISIBLE);
		embeddedMessage.setVisibility(View.GONE);
		loadWorldTours();
	}

	private void onError() {
		hideProgress();
		embeddedMessage.initData(MessageSettings.PopupMessageBundle.COMMON_ERROR_CONNECTION_TRY_AGAIN);
		content.setVisibility(View.GONE);
		embeddedMessage.setVisibility(View.VISIBLE);
	}

	private void restoreMainMusic() {
		// If one of the four tour tracks is playing, it is replaced by a random song; any other
		// music keeps playing.
		switch (Music.getCurrentMusic()) {
			case R.raw.tour_colombia:
			case R.raw.tour_denmark:
			case R.raw.tour_france:
			case R.raw.tour_irish:
				MusicManager.playRandomSong();
				break;
		}
	}

	@Override
	public void setCurrentPage(int page) {
		pager.setCurrentItem(page);
	}

	@Override
	public int getCurrentPage() {
		return pager.getCurrentItem();
	}

	@Override
	public int getPageFor(String code) {
		return getTourIndexByCode(code);
	}
}
