/*
 * Shows a team's awards in a list that can be refreshed by swiping. The team id and an action-bar
 * flag travel in the arguments bundle from newInstance to initView, which runs once the view is
 * bound and the activity exists. initView creates the interactor, starts the first load, and only
 * then does loadTrophyList subscribe to the interactor's updates. Every later load comes from
 * onRefresh, either by a swipe or through loadIfEmpty, and both the result and the error handler
 * stop the swipe spinner and hide the loading state.
 */
package com.galdezo.goldenmanager.fragment.club;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.fragment.base.LazyLoadable;
import com.galdezo.goldenmanager.model.bundle.club.AwardBundle;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.renderer.club.AwardRenderer;

import unnamed.ActivityActions;
import unnamed.Alerts;
import unnamed.ErrorDialogs;
import unnamed.RefreshStyles;
import unnamed.RendererAdapter;
import unnamed.StreamEvent;
import unnamed.StreamSchedulers;

/**
 * Trophy room. Shows the awards of a team.
 */
public class TrophyRoomFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LazyLoadable {

    /** Team id. */
    private long teamId;
    /** Interactor. */
    private TrophyInteractor loader;

    /**
     * Assigned when the view is bound in onCreateView and needed by initView, loadIfEmpty and the
     * result handlers, so none of them may run before that.
     */
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Creates the fragment for the given team, optionally setting up the action bar.
     */
    public static TrophyRoomFragment newInstance(long teamId, boolean showActionBar) {
        // These keys must match the ones read back in initView.
        Bundle b = new Bundle();
        b.putLong("arg.team.id", teamId);
        b.putBoolean("arg.action_bar", showActionBar);
        TrophyRoomFragment f = new TrophyRoomFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903122, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before loadTrophyList, since it creates the loader that loadTrophyList
        // subscribes to; in the other order loader would still be null.
        initView();
        loadTrophyList();
    }

    private void loadTrophyList() {
        loader.updates().f(lifecycleTransformer()).c(TrophyRoomFragment::showAlert).e(this::refreshActivity);
    }

    /**
     * Takes Void so it can be passed as a method reference to the updates stream; the value itself
     * is ignored.
     */
    static void showAlert(Void v) {
        Alerts.show(2131100160);
    }

    final void refreshActivity(Void v) {
        ActivityActions.refresh(getActivity());
    }

    private void initView() {
        Bundle bundle = getArguments();
        // Without arguments there is no team id to load, so the fragment stops with an
        // IllegalStateException instead.
        if (bundle == null) {
            throw new IllegalStateException(getString(2131235406));
        }
        loader = new TrophyInteractor();
        swipeRefreshLayout.setOnRefreshListener(this);
        RefreshStyles.apply(swipeRefreshLayout);
        swipeRefreshLayout.setBackgroundResource(2130838280);
        teamId = bundle.getLong("arg.team.id");
        boolean actionBarVisible = bundle.getBoolean("arg.action_bar");
        if (actionBarVisible) {
            setupActionBar();
        }
        // setRefreshing does not call the refresh listener, so the spinner is switched on by hand
        // and the first load is shown the same way a swipe-triggered one is.
        swipeRefreshLayout.setRefreshing(true);
        loadTrophies(teamId);
    }

    private void setupActionBar() {
        ActionBarActivity actionBarActivity = getActionBarActivity();
        actionBarActivity.setActionBarVisible(true);
        actionBarActivity.resetActionBar();
        actionBarActivity.setHomeMode(1);
        actionBarActivity.setActionBarTitle(getString(2131235561));
        actionBarActivity.applyDefaultStyle();
    }

    /**
     * The chain is given lifecycleTransformer() and the scheduler, then createAdapter and
     * handleEmptyResult, and last showTrophies paired with showError, which takes the Throwable.
     */
    private void loadTrophies(final long teamId) {
        loader.loadAwards(teamId)
                .f(lifecycleTransformer())
                .a(StreamSchedulers.get())
                .e(this::createAdapter)
                .a(this::handleEmptyResult)
                .a(this::showTrophies, this::showError);
    }

    private RendererAdapter createAdapter(GenericCollection data) {
        return new RendererAdapter<>(getActivity(), data, new AwardRenderer());
    }

    /**
     * Only the base loading indicator is hidden here; the swipe spinner keeps its current state.
     */
    private void handleEmptyResult(StreamEvent event) {
        super.hideLoading();
    }

    private void showTrophies(RendererAdapter<AwardBundle, AwardRenderer> adapter) {
        hideLoading();
        // Stopping the spinner here and in showError ends the refresh that initView or onRefresh
        // switched on.
        swipeRefreshLayout.setRefreshing(false);
        listView.setAdapter(adapter);
    }

    private void showError(Throwable t) {
        hideLoading();
        swipeRefreshLayout.setRefreshing(false);
        ErrorDialogs.show(getActivity(), t.getMessage());
    }

    @Override
    public void loadIfEmpty() {
        // A missing adapter means no load has succeeded yet, including after a failure, so the
        // next call tries again; once trophies are shown this does nothing.
        if (listView.getAdapter() == null) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Forced on so that calls from loadIfEmpty show the spinner too, not only swipes.
        swipeRefreshLayout.setRefreshing(true);
        loadTrophies(teamId);
    }
}
