/*
 * Shows a club's past awards as a scrolling list and, when it is the main screen, sets up the
 * action bar. newInstance packs the award list and main-screen flag into the arguments, and
 * onFragmentCreate reads them back and makes a ClubViewModel. onFragmentCreateView binds the list
 * view. onFragmentViewCreated then checks the arguments, configures the action bar, subscribes to
 * the view model's division command and fills the list with the view model's award bundles.
 */
package com.galdezo.goldenmanager.trophy_room.history;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.base.adapter.WBaseAdapter;
import com.galdezo.goldenmanager.club.model.Award;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.fragment.club.ClubViewModel;
import com.galdezo.goldenmanager.model.bundle.club.AwardBundle;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.renderer.club.AwardRenderer;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.util.MusicManager;

import java.util.ArrayList;
import java.util.List;

public class TrophiesHistoryFragment extends BaseFragment implements
        BaseTabStripFragment.OnFragmentTabSelected {

    /**
     * Bundle key for the isMainFragment flag, read back in onFragmentCreate.
     */
    private static final String ARG_ACTION_BAR = "arg.action_bar";
    private static final String ARG_AWARDS = "arg_awards";

    @Bind(R.id.fragment_trophies_history_lv) ListView listView;

    private boolean isMainFragment;
    private ArrayList<Award> awards;
    private ClubViewModel clubViewModel;

    /**
     * Android recreates fragments through this public no-argument constructor, so data must go
     * through newInstance and the argument bundle, not constructor parameters.
     */
    public TrophiesHistoryFragment() {
        //Do not delete
    }

    public static TrophiesHistoryFragment newInstance(boolean isMainFragment, List<Award> awards) {
        TrophiesHistoryFragment fragment = new TrophiesHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_ACTION_BAR, isMainFragment);
        // The list is cast to ArrayList before it is stored, so callers must pass an ArrayList of
        // Parcelable awards.
        bundle.putParcelableArrayList(ARG_AWARDS, (ArrayList<? extends Parcelable>) awards);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {
        super.onFragmentCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the fields keep their defaults, false and null, and initView later
        // stops the fragment with an exception.
        if (args != null) {
            isMainFragment = args.getBoolean(ARG_ACTION_BAR);
            awards = args.getParcelableArrayList(ARG_AWARDS);
        }
        clubViewModel = new ClubViewModel();
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_trophies_history, container, false);
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        super.onFragmentViewCreated(view, savedInstanceState);
        initView();
        setupBindings();
        // Must run after onFragmentCreateView has bound listView, because addTrophies sets the
        // adapter on it.
        addTrophies(clubViewModel.getRecordBundles(awards));
    }

    private void initView() {
        if (getArguments() == null) throw new IllegalStateException(getString(R.string.fragment_instantiation_error));
        if (isMainFragment) initActionBar();
    }

    private void setupBindings() {
        // The subscription ends when destroyed() emits; each command event first plays the
        // selection sound, then opens the division feedback screen.
        clubViewModel.openDivisionCommand()
                     .takeUntil(destroyed())
                     .doOnNext(aVoid -> MusicManager.playFX(R.raw.selection_2))
                     .subscribe(aVoid -> Navigator.navigateToDivisionFeedback(getActivity()));
    }

    /**
     * Only used by the main-screen instance; it shows the up arrow and the drawer and sets the
     * trophy room title.
     */
    private void initActionBar() {
        ActionBarActivity actionBarActivity = getActionBarActivity();
        actionBarActivity.setHomeAsUpVisibility(true);
        actionBarActivity.hideActionBarExtra();
        actionBarActivity.showActionBarCentral(1);
        actionBarActivity.setActionBarTitle(getString(R.string.gmfont_trophy_room));
        actionBarActivity.enableDrawer();
    }

    /**
     * The adapter draws each AwardBundle with an AwardRenderer; the progress indicator is hidden
     * only once the list has its adapter.
     */
    private void addTrophies(GenericCollection<AwardBundle> awardCollection) {
        WBaseAdapter<AwardBundle, AwardRenderer> adapter = new WBaseAdapter<>(getActivity(), awardCollection, new AwardRenderer());
        listView.setAdapter(adapter);
        hideProgress();
    }

    /**
     * Called when this tab becomes selected; sends an open-trophies-history event through the
     * Amazon analytics manager.
     */
    @Override
    public void onPageSelected() {
        AmazonTrackingUtils.getInstance().sendOpenTrophiesHistory(getAmazonAnalyticsManager());
    }

}
