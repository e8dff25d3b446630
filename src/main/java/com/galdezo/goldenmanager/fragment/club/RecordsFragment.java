/*
 * Shows a club's trophy records in a pull-to-refresh list. newInstance stores the team id and an
 * action-bar flag as arguments. Once the activity exists, setupFragment reads them, wires the
 * swipe container and starts the records task at once, but only when the id matches the session's
 * own team. Results come back through onEvent, matched by the records request code. An error stops
 * the spinner and shows a message; a success keeps the response and fills the list through
 * showAwards. A swipe, or a tab selection before any result has arrived, requests the records
 * again.
 */
package com.galdezo.goldenmanager.fragment.club;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.adapter.superadapter.WBaseAdapter;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.model.bundle.club.RecordBundle;
import com.galdezo.goldenmanager.model.pojos.club.Award;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.response.club.AwardsResponse;
import com.galdezo.goldenmanager.renderer.club.RecordRenderer;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.util.ViewUtils;

import java.util.ArrayList;

public class RecordsFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseTabStripFragment.OnFragmentTabSelected {

    /**
     * Bound by ButterKnife.inject in onCreateView and nulled in onDestroyView, so it is only
     * usable between those two calls.
     */
    ListView listView;

    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Read from the arguments in setupFragment; every records request uses it, including the ones
     * started from onRefresh.
     */
    private long teamId;
    /**
     * Last successful records result; while it stays null, selecting this tab starts a new
     * request.
     */
    private AwardsResponse awardsResponse;

    /**
     * Required Empty Public Constructor.
     */
    public RecordsFragment() {}

    @Override
    public String getFragmentTag() {
        return RecordsFragment.class.getSimpleName();
    }

    /**
     * Constructor helper.
     *
     * @param withActionBar Does it require action bar for the activity calls.
     * @return A a brand new fragment
     */
    public static RecordsFragment newInstance(long teamId, boolean withActionBar) {
        RecordsFragment fragment = new RecordsFragment();
        Bundle args = new Bundle();
        // setupFragment reads these same keys; a fragment built without newInstance has no
        // arguments and fails there with IllegalStateException.
        args.putLong("arg.team.id", teamId);
        args.putBoolean("arg.action_bar", withActionBar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // setupFragment needs the views bound in onCreateView, so it has to run after that call,
        // and this callback comes later.
        super.onActivityCreated(savedInstanceState);

        //Helper call
        setupFragment();
    }

    /**
     * Init visual components.
     */
    private void setupFragment() {
        //Setup swipe container.
        swipeRefreshLayout.setOnRefreshListener(this);
        ViewUtils.setupSwipeRefreshLayout(swipeRefreshLayout);
        swipeRefreshLayout.setBackgroundResource(R.drawable.wood_bg);

        //Fetch arguments
        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalStateException(getString(R.string.fragment_instantiation_error));
        }

        //Fetch team id.
        this.teamId = args.getLong("arg.team.id");

        //Handle actionbar
        boolean withActionbar = args.getBoolean("arg.action_bar");
        if (withActionbar) {
            setupActionBar();
        }

        //Get privileges
        final boolean isMe = BaseApplication.getInstance().getSession().getMyTeam().getId() == teamId;

        //Load data if it's my team.
        if (isMe) {
            // Only the signed-in team's records load here. For other teams the list stays empty
            // until onRefresh or a tab selection requests them, and those calls skip this check.
            swipeRefreshLayout.setRefreshing(true);
            requestRecords(teamId);
        }
    }

    /**
     * Setup the action bar.
     */
    private void setupActionBar() {
        ActionBarActivity activity = getActionBarActivity();
        activity.setActionBarVisible(true);
        activity.resetActionBar();
        activity.setActionBarMode(1);
        activity.setActionBarTitle(getString(R.string.gmfont_trophy_room));
        activity.updateActionBar();
    }

    /**
     * Launch the records task for the given team.
     *
     * @param teamId Club id.
     */
    private void requestRecords(long teamId) {
        //132020015 is the request code of the records task.
        new GenericTask(getActivity(), null, teamId, 132020015).start();
    }

    @Override
    public void onEvent(GenericEvent event) {
        final int requestCode = event.getRequestCode();
        // Errors are matched on the action string together with the records code; any other action
        // carrying that code is treated as a success below.
        if (event.getAction().equals("on_error") && requestCode == 132020015) {

            //Manage error.
            if (getActivity() != null) {
                hideLoading();
                swipeRefreshLayout.setRefreshing(false);
                // A null message from the event falls back to the generic error string.
                String msg = event.getMessage() == null ? getString(R.string.common_error) : event.getMessage();
                NotificationsCenter.showMessage(getActivity(), msg);
            }

        } else if (requestCode == 132020015) {

            //Recover records and show them.
            awardsResponse = ((AwardsResponse) event.getData());
            // awardsResponse is kept before the list is filled, so onFragmentTabSelected stops
            // reloading once a result has arrived.
            hideLoading();
            swipeRefreshLayout.setRefreshing(false);
            showAwards(awardsResponse.getAwards());

        } else if (requestCode == 152222015) {

            //Play sound and navigate.
            MusicManager.playSound(R.raw.selection_2);
            // Events with this second code show the loading overlay and then navigate to the
            // record detail screen.
            showLoading();
            Navigator.navigateToRecordDetail(getActivity());
        }
    }

    /**
     * Show the awards in the list.
     *
     * @param awards Collection of awards records the club has.
     */
    private void showAwards(ArrayList<Award> awards) {
        //Parse data to generic objects.
        GenericCollection<RecordBundle> records = new GenericCollection<>();
        // Each award becomes one RecordBundle built with the activity; an empty award list yields
        // an adapter with no rows.
        for (Award award : awards) {
            RecordBundle recordBundle = new RecordBundle(getActivity(), award);
            records.add(recordBundle);
        }

        //Setup list view.
        RecordRenderer imgRenderer = new RecordRenderer();
        // A new collection and adapter are made for every result, so a refresh replaces the rows
        // rather than appending to them.
        WBaseAdapter adapter = new WBaseAdapter<>(getActivity(), records, imgRenderer);
        listView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears both bound views, matching the reset in the view injector.
        ButterKnife.reset(this);
    }

    @Override
    public void onFragmentTabSelected() {
        // Selecting the tab reloads only when no result has been stored yet; after a success it
        // keeps the current list.
        if (awardsResponse == null) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        //Load data.
        swipeRefreshLayout.setRefreshing(true);
        // Runs on a swipe and on tab selection; unlike setupFragment, it does not check whether
        // the team is the player's own.
        requestRecords(teamId);
    }
}
