/*
 * Shows the session's lineups as a swipeable carousel, draws the selected one on a field view, and
 * saves the squad's lineup to the server. onActivityCreated builds the carousel only after
 * onCreateView has bound the views. Page changes update the field view and reveal the save button.
 * saveLineup applies the new lineup to the session squad before the request returns, and onEvent
 * either restores it from previousLineup on error or closes the activity on success.
 */
package com.galdezo.goldenmanager.fragment.lineup;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.adapter.lineup.LineupPagerAdapter;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.interfaces.OnCustomPageChangeListener;
import com.galdezo.goldenmanager.interfaces.OnSwipeTouchListener;
import com.galdezo.goldenmanager.model.pojos.lineup.Lineup;
import com.galdezo.goldenmanager.model.pojos.lineup.Squad;
import com.galdezo.goldenmanager.model.request.lineup.SquadRequest;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.CarouselPageTransformer;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.lineup.FieldPositionsView;

import java.util.ArrayList;
import java.util.HashMap;

public class FormationsFragment extends BaseFragment {

    ViewPager pagerFormations;
    FieldPositionsView fieldPositionsView;
    CustomFontTextView btnCheck;
    FrameLayout lytFormationsContainer;

    /**
     * Snapshot of the session lineup map's values, indexed the same way as the pager's pages.
     */
    ArrayList<Lineup> lineups;
    /**
     * Swallows the first onPageScrolled callback so the save button stays hidden until a later
     * scroll.
     */
    boolean isFirstScroll = true;
    /** The squad lineup as it was before the last save, put back if that save fails. */
    ArrayList<Long> previousLineup;

    @Override
    public String getFragmentName() {
        return FormationsFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_formations, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    //region override event handlers

    @Override
    public void onEvent(GenericEvent event) {
        if (event.getType().equals("on_error")) {
            switch (event.getRequestCode()) {
                // squad update request
                case 113:
                    // The squad was already changed in saveLineup, so the stored previous lineup
                    // is put back before the user is alerted.
                    BaseApplication.getInstance().getSession().getSquad().setLineup(previousLineup);
                    NotificationsCenter.showAlert(getActivity(), event.getMessage());
                    btnCheck.stopLoading();
                    break;
            }
        } else {
            switch (event.getRequestCode()) {
                // squad update request
                case 113:
                    // On success, another event is posted with no data before the hosting activity
                    // closes.
                    EventManager.post(null, 113707024);
                    getActivity().finish();
                    break;
                // scroll the carousel to the lineup index carried by the event
                case 110810104:
                    // The event data must be an Integer page index; any other type fails the cast,
                    // and null fails unboxing.
                    int lineupIndex = (Integer) event.getData();
                    pagerFormations.setCurrentItem(lineupIndex, true);
                    break;
            }
        }

    }

    //endregion

    //region overrides

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupCarousel();
    }

    private void setupCarousel() {
        HashMap map = BaseApplication.getInstance().getSession().getLineups();
        // Page order follows the HashMap's iteration order, which is not tied to the map's keys.
        lineups = new ArrayList<>(map.values());
        pagerFormations.setPageTransformer(false, new CarouselPageTransformer(getActivity(), 1.00f));

        final LineupPagerAdapter adapter = new LineupPagerAdapter(lineups);
        pagerFormations.setAdapter(adapter);

        pagerFormations.setOnPageChangeListener(pageChangeListener);
        pagerFormations.setPageMargin(getResources().getDimensionPixelSize(R.dimen.gallery_items_overlapping));
        // Keeps four pages on each side of the current one alive.
        pagerFormations.setOffscreenPageLimit(4);
        // Opens on the page matching the squad's current lineup, without animation.
        pagerFormations.setCurrentItem(findCurrentLineupIndex());

        //Allow page scroll by swiping through lyt_formations_container
        lytFormationsContainer.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {

            @Override
            public void onSwipeLeft() {
                int currentItem = pagerFormations.getCurrentItem();
                // The bounds checks here and in onSwipeRight keep container swipes from moving
                // past the first or last page.
                if (currentItem < adapter.getCount() - 1) {
                    pagerFormations.setCurrentItem(currentItem + 1);
                }
            }

            @Override
            public void onSwipeRight() {
                int currentItem = pagerFormations.getCurrentItem();
                if (currentItem > 0) {
                    pagerFormations.setCurrentItem(currentItem - 1);
                }
            }
        });
    }

    //endregion

    //region interaction

    public void saveLineup() {
        Squad squad = BaseApplication.getInstance().getSession().getSquad();
        ArrayList<Long> currentLineup = fieldPositionsView.getCurrentLineup();
        // The old lineup is captured before the squad is overwritten because onEvent restores it
        // if request 113 fails.
        previousLineup = squad.getLineup();
        squad.setLineup(currentLineup);
        new GenericTask(getActivity(), null, new SquadRequest(squad), 113).start();
        // The button shows loading until onEvent calls stopLoading on error; on success the
        // activity finishes instead.
        btnCheck.startLoading();
    }

    public void scrollToCurrentLineup() {
        pagerFormations.setCurrentItem(findCurrentLineupIndex(), true);
    }

    public void cancelAndFinish() {
        getActivity().finish();
    }

    //endregion

    //region utils

    private int findCurrentLineupIndex() {
        // Returns the index of the first lineup whose position ids match the squad's lineup
        // according to Utils.haveSameElements. If none match, it falls back to the middle page.
        // For example, 5 lineups give 5 / 2 = 2, 4 lineups also give 2, and an empty list gives 0.
        ArrayList<Long> currentLineup = BaseApplication.getInstance().getSession().getSquad().getLineup();
        for (int i = 0; i < lineups.size(); i++) {
            if (Utils.haveSameElements(lineups.get(i).getPositionIds(), currentLineup)) return i;
        }
        return lineups.size() / 2;
    }

    //endregion

    //region listeners

    private final OnCustomPageChangeListener pageChangeListener = new OnCustomPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            // After the first callback, every later scroll makes the save button visible.
            if (!isFirstScroll) btnCheck.setVisibility(View.VISIBLE);
            isFirstScroll = false;
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Redraws the field view with the selected lineup's position ids; the other arguments
            // are fixed values.
            fieldPositionsView.updateLineup(null, lineups.get(position).getPositionIds(), 0L, true, false);
        }

    };

    //endregion

}
