/*
 * Shows the friends ranking screen. On view creation it sets up the action bar, builds a view
 * model over a friend repository and use case, subscribes to the view model's friends and
 * view-state streams, and then tells it the view is ready. Friend lists arrive on the main thread
 * and go into a FriendsRankingAdapter created on the first delivery, while view states drive the
 * progress indicator. Both subscriptions end when destroyed() emits, and row clicks go back to the
 * view model with the clicked position.
 */
package com.galdezo.goldenmanager.friends_ranking.fragment;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.data.friends.repository.FriendDataRepository;
import com.galdezo.goldenmanager.data.friends.repository.datastore.FriendDataStoreFactory;
import com.galdezo.goldenmanager.domain.friends_ranking.interactor.GetFriendsRanking;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.friends_ranking.adapter.FriendsRankingAdapter;
import com.galdezo.goldenmanager.friends_ranking.model.Friend;
import com.galdezo.goldenmanager.friends_ranking.viewmodel.FriendsRankingViewModel;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.world_tour.viewmodel.ViewState;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class FriendsRankingFragment extends BaseFragment implements FriendsRankingAdapter.ItemClickListener {

    public static FriendsRankingFragment newInstance() {
        return new FriendsRankingFragment();
    }

    @Bind(R.id.friends_ranking_container)
    ViewGroup container;

    @Bind(R.id.ranking_recycler_view)
    RecyclerView recyclerView;
    private FriendsRankingViewModel friendsRankingViewModel;

    @Override
    public void onFragmentAttach(Activity activity) {
        super.onFragmentAttach(activity);
        AmazonTrackingUtils.getInstance().sendOpenFriendsRankingEvent(getAmazonAnalyticsManager());
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friends_ranking, container, false);
        // Fields must be bound here, before setBackgroundTint reads the container's background.
        ButterKnife.bind(this, view);

        setBackgroundTint();

        return view;
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        super.onFragmentViewCreated(view, savedInstanceState);

        initActionBar();

        initData();

        bindViews();

        // Called last, so both streams are already subscribed when the view model starts emitting.
        friendsRankingViewModel.onViewReady();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Relies on initData, run during view creation, having created the view model.
        friendsRankingViewModel.onResume();
    }

    private void setBackgroundTint() {
        int color = getResources().getColor(R.color.blue);
        Drawable drawable = container.getBackground();
        // mutate keeps the tint from reaching other users of the same background drawable, which
        // share state by default. MULTIPLY scales each pixel by the blue color.
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    private void initData() {
        FriendDataStoreFactory friendDataStoreFactory = new FriendDataStoreFactory(getActivity(), false, !"pro".equals("pro"));
        FriendDataRepository friendDataRepository = new FriendDataRepository(friendDataStoreFactory);
        GetFriendsRanking getFriendsRanking = new GetFriendsRanking(friendDataRepository);

        // Repository, use case and view model are built by hand each time the view is created,
        // replacing any earlier view model.
        friendsRankingViewModel = new FriendsRankingViewModel(getFriendsRanking);

        // Friends ranking recycler view.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turns off touch splitting across children, so only one row receives a touch at a time.
        recyclerView.setMotionEventSplittingEnabled(false);
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        // Releases the bound view references once the view is destroyed.
        ButterKnife.unbind(this);
    }

    private void initActionBar() {
        //Actionbar
        ActionBarActivity actionBar = getActionBarActivity();
        actionBar.setActionBarExtraActive(false);
        actionBar.showActionBarCentral(1);
        actionBar.setActionBarTitle(getString(R.string.gmfont_friends_ranking));
        actionBar.hideActionBarExtra();
        actionBar.enableDrawer();
    }

    private void bindViews() {

        // doOnEach hides progress on every notification, an error included, before the subscriber
        // handles it.
        friendsRankingViewModel.getFriendsObservable()
                .takeUntil(destroyed())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach(notification -> hideProgress())
                .subscribe(friends -> addFriends(friends),
                        throwable -> manageGenericError(throwable));

        friendsRankingViewModel.getViewStateObservable()
                .takeUntil(destroyed())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewState -> changeViewsState(viewState),
                        throwable -> manageGenericError(throwable));
    }

    final void addFriends(List<Friend> friends) {
        // The adapter is created once per RecyclerView; later deliveries only replace its list.
        FriendsRankingAdapter adapter = (FriendsRankingAdapter) recyclerView.getAdapter();

        if (adapter == null) {
            recyclerView.setAdapter(new FriendsRankingAdapter(friends, this));
        } else {
            adapter.setFriends(friends);
        }
    }

    final void changeViewsState(ViewState viewState) {
        // LOADING shows progress and SUCCESS or COMPLETED hide it; any other state leaves the
        // progress indicator as it is.
        switch (viewState) {
            case LOADING:
                showProgress();
                break;
            case SUCCESS:
            case COMPLETED:
                hideProgress();
                break;
            default:
        }
    }

    @Override
    public void onItemClick(int friendPosition) {
        // friendPosition is an adapter position. The legend row sets no click listener, so its
        // clicks never reach this method.
        friendsRankingViewModel.onFriendClicked(friendPosition, getActivity());
    }
}
