/*
 * Hosts the rival report. onCreate reads the rival team or its id, plus an origin tag, from the
 * launching Intent, and on first creation only adds a RivalReportTabStripFragment built from them
 * to the container. The tab fragment drives the loading views through showProgress and
 * hideProgress. The drawer, detail and event hooks of the base activity do nothing here, and both
 * the Up button and closing the detail finish the activity.
 */
package com.galdezo.goldenmanager.rivalreport.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chartboost.sdk.Chartboost;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.activity.ProgressScreen;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.rivalreport.fragment.RivalReportTabStripFragment;

/**
 * Rival comparison
 */
public class RivalComparisonActivity extends ActionBarActivity implements ProgressScreen {


    @Bind(R.id.loading_container) View loading_container;
    @Bind(R.id.loading) View loading;

    @Override
    protected void navigateToDashboard() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rival_comparison);
        ButterKnife.bind(this);
        Team team = getIntent().getParcelableExtra("arg.rival.team");
        // A value of -1 means no id was passed, so the fragment is built from the parcelled team
        // instead; that team may itself be null, and the fragment then throws.
        final long teamId = getIntent().getLongExtra("arg.rival.team.id", -1);
        final String comingFrom = getIntent().getStringExtra("arg.coming_from");
        // On recreation the FragmentManager restores the existing fragment, so adding another here
        // would stack a duplicate.
        if (savedInstanceState == null) {


            RivalReportTabStripFragment fragment;
            if (teamId != -1)
                fragment = RivalReportTabStripFragment.newInstance(teamId, comingFrom);
            else
                fragment = RivalReportTabStripFragment.newInstance(team, comingFrom);
            getFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }

        // Requests a Chartboost interstitial every time onCreate runs, including on recreation.
        Chartboost.showInterstitial("Quests");
    }

    @Override
    public void disableDrawer() {

    }

    @Override
    public void enableDrawer() {

    }

    @Override
    public void manageDrawer() {

    }

    @Override
    public void closeDetailFragment() {
        finish();

    }

    @Override
    public boolean isDetailOpened() {
        return false;
    }

    @Override
    public void closeDrawer() {

    }

    @Override
    public boolean isDrawerOpened() {
        return false;
    }

    @Override
    public int getDrawerPositionVisible() {
        return -1;
    }

    @Override
    public void onEvent(GenericEvent event) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onBackPressed() {
        // Chartboost.onBackPressed returns true when it consumed the press, for example by closing
        // a shown ad; only when it did not does the activity close.
        if (!Chartboost.onBackPressed())
            finish();
    }

    @Override
    public void hideProgress() {
        loading_container.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        loading_container.setVisibility(View.VISIBLE);
        loading.setVisibility(View.VISIBLE);
    }
}
