/*
 * Shows one world tour's steps in a list over a background image, replacing the list with an error
 * message when loading fails. newInstance stores the tour in the arguments; once the view exists,
 * the fragment builds the repositories, use case and view model, subscribes to the view model's
 * streams, and only then calls setup. Step clicks go to the host activity: unlocked steps through
 * OnTourMatchSelectedListener, locked ones through WorldToursPagerAdapter.OnTourSelectedListener,
 * so the host has to implement both.
 */
package com.galdezo.goldenmanager.world_tour.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.base.exception.ActivityListenerException;
import com.galdezo.goldenmanager.data.team.repository.TeamDataRepository;
import com.galdezo.goldenmanager.data.team.repository.datastore.TeamDataStoreFactory;
import com.galdezo.goldenmanager.data.world_tour.repository.WorldTourDataRepository;
import com.galdezo.goldenmanager.data.world_tour.repository.datasource.WorldTourDataStoreFactory;
import com.galdezo.goldenmanager.domain.world_tour.interactor.GetWorldTourSteps;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.world_tour.adapter.WorldToursPagerAdapter;
import com.galdezo.goldenmanager.world_tour.mapper.TeamDataMapper;
import com.galdezo.goldenmanager.world_tour.mapper.TourStepDataMapper;
import com.galdezo.goldenmanager.world_tour.model.WorldTour;
import com.galdezo.goldenmanager.world_tour.model.pojo.TourStep;
import com.galdezo.goldenmanager.world_tour.renderers.WorldTourStepBuilder;
import com.galdezo.goldenmanager.world_tour.renderers.WorldTourTeamRenderer;
import com.galdezo.goldenmanager.world_tour.viewmodel.TourStepsViewModel;
import com.galdezo.goldenmanager.world_tour.viewmodel.ViewState;
import com.pedrogomez.renderers.ListAdapteeCollection;
import com.pedrogomez.renderers.RVRendererAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Steps of one world tour: a header, then the rival of each step from the last to the first. A tap
 * on an unlocked step asks the host activity to play that match.
 */
public class TourStepsFragment extends BaseFragment implements WorldTourTeamRenderer.TeamClickListener {

	/**
	 * Bundle key under which newInstance stores the tour and onFragmentViewCreated reads it back.
	 */
	private static final String ARG_WORLD_TOUR = "arg_world_tour";

	/**
	 * Set by the generated view binder in onFragmentCreateView and cleared by ButterKnife.unbind,
	 * so these fields hold views only while the fragment's view exists.
	 */
	@Bind(R.id.fragment_tour_steps_bg_iv)
	ImageView background;
	@Bind(R.id.fragment_tour_steps_rv)
	RecyclerView recyclerView;
	@Bind(R.id.fragment_tour_steps_emv)
	EmbeddedMessageView embeddedMessage;

	private WorldTour worldTour;
	private TourStepsViewModel tourStepsViewModel;
	/**
	 * Set on attach and cleared on detach; onUnlockedTourStepClick checks it for null.
	 */
	private OnTourMatchSelectedListener onTourMatchSelectedListener;

	public static TourStepsFragment newInstance(WorldTour worldTour) {
		TourStepsFragment fragment = new TourStepsFragment();
		Bundle args = new Bundle();
		// Keeping the tour in the arguments lets it survive the fragment being re-created;
		// putParcelable needs WorldTour to be Parcelable.
		args.putParcelable(ARG_WORLD_TOUR, worldTour);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onFragmentAttach(Activity context) {
		super.onFragmentAttach(context);
		try {
			// The host activity must implement OnTourMatchSelectedListener; otherwise attaching
			// fails with ActivityListenerException.
			onTourMatchSelectedListener = (OnTourMatchSelectedListener) context;
		} catch (ClassCastException e) {
			throw new ActivityListenerException(context, TourStepsFragment.this);
		}
	}

	@Override
	public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tour_steps, container, false);
		// Binding here sets the @Bind fields before onFragmentViewCreated uses them.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
		super.onFragmentViewCreated(view, savedInstanceState);
		worldTour = getArguments().getParcelable(ARG_WORLD_TOUR);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		// initData must come before bindViews, because bindViews subscribes to the view model that
		// initData creates.
		initActionBar();
		initData();
		bindViews();
		tourStepsViewModel.setup(worldTour);
	}

	@Override
	public void onFragmentDestroyView() {
		super.onFragmentDestroyView();
		// Cancels the view model's work before unbinding, so no late emission touches a cleared
		// view field.
		tourStepsViewModel.cancelSubscriptions();
		ButterKnife.unbind(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// After detach, a click on an unlocked step is dropped instead of reaching the old
		// activity.
		onTourMatchSelectedListener = null;
	}

	private void initActionBar() {
		ActionBarActivity activity = getActionBarActivity();
		activity.setActionBarExtraActive(false);
		activity.showActionBarCentral(1);
		activity.setActionBarTitle(worldTour.getName());
		activity.hideActionBarExtra();
	}

	private void initData() {
		Activity activity = getActivity();
		// Repositories are built anew each time the view is created; GetWorldTourSteps receives
		// both of them together with the tour's list of steps.
		WorldTourDataRepository worldTourDataRepository = new WorldTourDataRepository(
				new WorldTourDataStoreFactory(activity, false, !"pro".equals("pro")));
		TeamDataRepository teamDataRepository = new TeamDataRepository(
				new TeamDataStoreFactory(activity, false, !"pro".equals("pro")));
		GetWorldTourSteps getWorldTourSteps = new GetWorldTourSteps(worldTourDataRepository, teamDataRepository,
				worldTour.getSteps());

		tourStepsViewModel = new TourStepsViewModel(getWorldTourSteps, new TourStepDataMapper(), new TeamDataMapper());
	}

	private void bindViews() {
		// Subscribed before setup, because the view model emits on subjects that do not replay.
		tourStepsViewModel.tourBackground().takeUntil(destroyed())
				.subscribe(name -> background.setImageDrawable(Utils.getDrawableResourceByName(getActivity(), name)));

		// The background may arrive as a drawable name or as a URL; both streams write into the
		// same ImageView.
		tourStepsViewModel.tourBackgroundUrl().takeUntil(destroyed())
				.subscribe(url -> Picasso.with(getActivity()).load(url).into(background));

		// Only the step and state streams are moved to the main thread; the two background
		// subscriptions run on whatever thread emits.
		tourStepsViewModel.tourSteps().takeUntil(destroyed())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::showTourSteps, this::manageGenericError);

		tourStepsViewModel.viewState().takeUntil(destroyed())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::changeViewsState, throwable -> onError());
	}

	final void showTourSteps(Pair<Integer, List<TourStep>> tourSteps) {
		WorldTourStepBuilder builder = new WorldTourStepBuilder(this, getActivity());
		// Each emission replaces the whole list with a new adapter; WorldTourStepBuilder gets this
		// fragment as its click listener.
		recyclerView.setAdapter(new RVRendererAdapter<>(builder, new ListAdapteeCollection<>(tourSteps.second)));
		// The pair's first value is the row to scroll to, e.g. 3 shows the fourth step; its second
		// value is the step list.
		recyclerView.scrollToPosition(tourSteps.first);
	}

	final void changeViewsState(ViewState viewState) {
		switch (viewState) {
			// SUCCESS and COMPLETED both only hide the progress; a state without a case here
			// changes nothing.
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

	private void onError() {
		hideProgress();
		// Swaps the list for the message, which offers a retry after a connection error.
		embeddedMessage.initData(MessageSettings.PopupMessageBundle.COMMON_ERROR_CONNECTION_TRY_AGAIN);
		recyclerView.setVisibility(View.GONE);
		embeddedMessage.setVisibility(View.VISIBLE);
	}

	@Override
	public void onUnlockedTourStepClick(TourStep tourStep) {
		// Null once the fragment is detached; the click is then dropped.
		if (onTourMatchSelectedListener != null) {
			onTourMatchSelectedListener.onTourMatchSelected(tourStep);
		}
	}

	/**
	 * A locked step is reported as a whole-tour event rather than a match, through a cast of the
	 * activity to WorldToursPagerAdapter.OnTourSelectedListener.
	 */
	@Override
	public void onLockedTourStepClick() {
		((WorldToursPagerAdapter.OnTourSelectedListener) getActivity()).onLockedTourSelected(worldTour);
	}

	/**
	 * Host callback that receives the unlocked step whose match the user chose.
	 */
	public interface OnTourMatchSelectedListener {
		void onTourMatchSelected(TourStep tourStep);
	}
}
