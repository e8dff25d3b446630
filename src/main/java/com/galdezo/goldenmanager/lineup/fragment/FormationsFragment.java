/*
 * Shows the session's lineups as a carousel ViewPager, draws the selected lineup's positions on a
 * field view, and saves the chosen lineup to the squad through SquadViewModel. setInitData builds
 * the pager and starts it at the squad's current formation. User scrolls reveal btnCheck and mark
 * changes as pending. onApplyClicked writes the field view's lineup into the session squad,
 * keeping the old lineup, and requests the update. On success it notifies onCloseScreenListener;
 * an error alerts the user, marks changes pending again and restores the old lineup. onBackPressed
 * blocks leaving with a pop-up while changes are pending.
 */
package com.galdezo.goldenmanager.lineup.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.interfaces.OnCloseScreenListener;
import com.galdezo.goldenmanager.interfaces.OnCustomPageChangeListener;
import com.galdezo.goldenmanager.interfaces.OnSwipeTouchListener;
import com.galdezo.goldenmanager.lineup.adapter.LineupPagerAdapter;
import com.galdezo.goldenmanager.lineup.model.Lineup;
import com.galdezo.goldenmanager.lineup.model.Squad;
import com.galdezo.goldenmanager.lineup.view.FieldPositionsView;
import com.galdezo.goldenmanager.lineup.viewmodel.SquadViewModel;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.model.request.lineup.SquadRequest;
import com.galdezo.goldenmanager.util.CarouselPageTransformer;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lets the user pick a formation from a carousel pager and shows its positions on the field view.
 */
public class FormationsFragment extends BaseFragment implements ActionActivity.OnBackPressedListener {

    @Bind(R.id.pager_formations) ViewPager pagerFormations;
    @Bind(R.id.field_position_view) FieldPositionsView fieldPositionsView;
    @Bind(R.id.btn_check) CustomFontTextView btnCheck;
    @Bind(R.id.lyt_formations_container) FrameLayout lytFormationsContainer;

    /**
     * Pager page indexes point into this list. Its order is the iteration order of the session
     * map's values, not key order.
     */
    ArrayList<Lineup> lineups;

    /**
     * When true, the next onPageScrolled is treated as caused by code and is not counted as a user
     * change. It starts true so the initial setCurrentItem in setInitData does not reveal
     * btnCheck.
     */
    boolean isAutomaticSetting = true;
    /**
     * Read by onBackPressed to decide whether to block leaving. It is set by user scrolls and by
     * save errors.
     */
    private boolean pendingChangesToSave;
    private OnCloseScreenListener onCloseScreenListener;
    /** The squad lineup as it was before the last apply, put back if that save fails. */
    private ArrayList<Long> previousLineup;

    private final OnCustomPageChangeListener onFormationChangeListener = new OnCustomPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            // Only the first scroll callback after the flag is set is skipped, and the flag is
            // then cleared. Every later callback, including those from a programmatic smooth
            // scroll, shows btnCheck and marks pending changes.
            if (!isAutomaticSetting) {
                btnCheck.setVisibility(View.VISIBLE);
                pendingChangesToSave = true;
            }
            isAutomaticSetting = false;
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Relies on lineups being filled before the listener is attached, which setInitData
            // does.
            fieldPositionsView.showPositions(null, lineups.get(position).getPositionIds(), 0, true, false);
        }
    };


    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_formations, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onEvent(GenericEvent event) {
        // Events of type "on_error" are ignored in every case below.
        boolean isError = event.getType().equals("on_error");
        int requestType = event.getRequestType();
        switch (requestType) {
            case 110810104:
                if (!isError) {
                    // The response object is taken as an Integer page index and scrolled to with
                    // animation, which counts as a user change because the automatic flag is
                    // already cleared.
                    int position = (Integer) event.getResponseObject();
                    pagerFormations.setCurrentItem(position, true);
                }
                break;
            case 113709024:
                // Runs the same save as tapping btnCheck.
                if (!isError) onApplyClicked();
                break;
            case 113708024:
                if (!isError) {
                    PopUpMessage popUpMessage = (PopUpMessage) event.getResponseObject();
                    // Closes the screen only for a pop-up of size HALF_SCREEN_ACCEPT_DISCARD; any
                    // other pop-up is ignored.
                    if (popUpMessage.getMessageSize() == MessageSettings.MessageSize.HALF_SCREEN_ACCEPT_DISCARD) onCancelClicked();
                }
                break;
        }
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);

        // setInitData needs the views bound in onFragmentCreateView and the activity for the page
        // transformer and swipe listener.
        setInitData();
        setupBindings();
    }

    private void setInitData() {
        /*Standard initialization of data*/
        HashMap<Long, Lineup> lineupsMap = BaseApplication.getInstance().getGoldenSession().getLineups();
        lineups = new ArrayList<>(lineupsMap.values());

        /*Initialization of a Carousel pager*/
        pagerFormations.setPageTransformer(false, new CarouselPageTransformer(getActivity(), 1f));
        // Final so the swipe listener can bound the index with the adapter's count.
        final LineupPagerAdapter adapter = new LineupPagerAdapter(lineups);
        pagerFormations.setAdapter(adapter);
        // Attached before the setCurrentItem call below, so callbacks from that move already go
        // through the listener while isAutomaticSetting is still true.
        pagerFormations.setOnPageChangeListener(onFormationChangeListener);
        pagerFormations.setPageMargin(getResources().getDimensionPixelSize(R.dimen.gallery_items_overlapping));
        pagerFormations.setOffscreenPageLimit(4);
        // Needs lineups to be filled first, because getFormationPosition searches that list.
        pagerFormations.setCurrentItem(getFormationPosition());

        /* Allow to swipe through the ViewPager by touching / swiping across the underlying FrameLayout.*/
        lytFormationsContainer.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {
            @Override
            public void onSwipeLeft() {
                int currentPosition = pagerFormations.getCurrentItem();
                if (currentPosition < adapter.getCount() - 1) {
                    pagerFormations.setCurrentItem(currentPosition + 1);
                }
            }

            @Override
            public void onSwipeRight() {
                int currentPosition = pagerFormations.getCurrentItem();
                if (currentPosition > 0) {
                    pagerFormations.setCurrentItem(currentPosition - 1);
                }
            }
        });
    }

    private void setupBindings() {

        /*Observable UI*/

        // Update lineup
        SquadViewModel.getUpdateSquadObservable()
                .takeUntil(destroyed())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(squad -> {
                    // Refreshes the formations, then closes only if a listener was set through
                    // setOnCloseScreenListener.
                    SquadViewModel.updateSquadInFormations();
                    if (onCloseScreenListener != null)
                        onCloseScreenListener.onCloseScreen();
                }, this::manageUpdateSquadError);

        // Squad errors
        SquadViewModel.getSquadErrorObservable()
                .takeUntil(destroyed())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::manageUpdateSquadError, this::manageUpdateSquadError);
    }

    /**
     * Marks changes pending again so that back press prompts once more, and puts the lineup saved
     * in onApplyClicked back into the session squad. previousLineup is null until the first apply,
     * so an error before any apply leaves the lineup unchanged.
     */
    final void manageUpdateSquadError(Throwable throwable) {
        CroutonManager.showAlertCrouton(getActivity(), throwable.getMessage());
        btnCheck.hideProgress();
        pendingChangesToSave = true;
        if (previousLineup != null) {
            BaseApplication.getInstance().getGoldenSession().getSquad().setLineup(previousLineup);
        }
    }

    /*UI interaction*/

    @OnClick(R.id.btn_check)
    public void onApplyClicked() {
        // Cleared before the request completes; the error path sets it again.
        pendingChangesToSave = false;
        Squad squad = BaseApplication.getInstance().getGoldenSession().getSquad();
        // Kept before overwriting, so that manageUpdateSquadError can restore it. The session
        // squad is changed before the server replies.
        previousLineup = squad.getLineup();
        squad.setLineup(fieldPositionsView.getCurrentLineup());
        // The request is built from the squad after its lineup has been replaced.
        SquadViewModel.requestUpdateSquad(new SquadRequest(squad));
        btnCheck.showProgress();
    }

    @OnClick(R.id.btn_delete)
    public void onDeleteClicked() {
        // The flag is set before the jump so that the jump's first scroll callback is not counted
        // as a user change. The page then moves without animation back to the session squad's
        // formation.
        isAutomaticSetting = true;
        pagerFormations.setCurrentItem(getFormationPosition(), false);
        pendingChangesToSave = false;
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClicked() {
        pendingChangesToSave = false;
        // Closes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    /*Util*/

    private int getFormationPosition() {
        // Returns the index of the first lineup whose position ids equal the squad's lineup by
        // Utils.equalLists. If none matches, it returns the middle index: 5 lineups give 2, 4 give
        // 2, and an empty list gives 0.
        ArrayList<Long> currentLineup = BaseApplication.getInstance().getGoldenSession().getSquad().getLineup();
        for (int i = 0; i < lineups.size(); i++) {
            Lineup lineup = lineups.get(i);
            if (Utils.equalLists(lineup.getPositionIds(), currentLineup)) {
                return i;
            }
        }
        return lineups.size() / 2;
    }

    /*Interaction*/

    public void setOnCloseScreenListener(OnCloseScreenListener onCloseScreenListener) {
        this.onCloseScreenListener = onCloseScreenListener;
    }

    /**
     * Returns true, after showing the LINEUP_CHANGES pop-up, only while changes are pending. It
     * returns false otherwise, so the back press goes ahead.
     */
    @Override
    public boolean onBackPressed() {
        //if we have changed something about the lineup and not saved it, lets remember to do so
        boolean preventBackPress = false;
        if (pendingChangesToSave) {
            PopUpMessage popUpMessage = new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.LINEUP_CHANGES).build();
            Navigator.showPopUpMessage(getActivity(), popUpMessage);
            preventBackPress = true;
        }
        return preventBackPress;
    }

}
