/*
 * Shows the season calendar in a list and scrolls it to the next match. Once the activity exists,
 * loadMatches sets up the action bar and builds an empty collection with its renderer and adapter.
 * It attaches the adapter, then fills the collection from MatchesCalendarManager. A delayed post
 * scrolls to the next match index. Later, onEvent asks the adapter to redraw when the
 * calendar-refresh code arrives.
 */
package com.galdezo.goldenmanager.fragment.competitions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.adapter.superadapter.WBaseAdapter;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.model.bundle.competitions.MatchCalendarBundle;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.renderer.competitions.MatchesCalendarRenderer;

public class ForthcomingMatchesFragment extends BaseFragment {

    ListView listMatches;

    GenericCollection<MatchCalendarBundle> matches;
    WBaseAdapter<MatchCalendarBundle, MatchesCalendarRenderer> adapter;
    MatchesCalendarRenderer renderer;

    public ForthcomingMatchesFragment() {}

    @Override
    public String getFragmentTag() {
        return ForthcomingMatchesFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_forthcoming_matches, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadMatches();
    }

    private void loadMatches() {
        //Setup navigation bar
        ActionBarActivity activity = getActionBarActivity();
        activity.setActionBarVisible(true);
        activity.setActionBarMode(1);
        activity.updateActionBar();
        activity.setActionBarTitle(getString(R.string.gmfont_calendar));

        //Fill the list.
        matches = new GenericCollection<>();
        renderer = new MatchesCalendarRenderer();
        adapter = new WBaseAdapter<>(getActivity(), matches, renderer);
        listMatches.setAdapter(adapter);
        // The bundles are added after setAdapter, into the same collection object that was handed
        // to the adapter.
        matches.addAll(MatchesCalendarManager.getBundles());

        final int position = MatchesCalendarManager.getNextMatchIndex();

        // Scrolling waits for the long animation time resource. The position is read before
        // posting, so it does not change if the calendar updates during the delay.
        listMatches.postDelayed(new Runnable() {
            @Override
            public void run() {
                listMatches.smoothScrollToPosition(position);
            }
        }, getResources().getInteger(R.integer.animation_time_long));

        hideLoading();
    }

    @Override
    public void onEvent(GenericEvent event) {
        //1718190215 is the request code that refreshes the calendar.
        if (event.getRequestCode() == 1718190215) {
            // Only a redraw is requested; the collection is not reloaded from
            // MatchesCalendarManager here.
            adapter.notifyDataSetChanged();
        }
    }
}
