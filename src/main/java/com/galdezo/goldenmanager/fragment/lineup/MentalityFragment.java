/*
 * Lets the user pick the squad's mentality from a carousel. setupPager builds one ImageTextBundle
 * per mentality in the user data, and the pager, the image above it and swipe gestures on the
 * container all move through that list. saveMentality writes the chosen id into the shared Squad
 * at once and starts request 113, keeping the old id so that onEvent can put it back if the
 * request fails. On success the activity finishes. The list is filled in onActivityCreated and
 * must exist before the page listener, getSelectedIndex or saveMentality run.
 */
package com.galdezo.goldenmanager.fragment.lineup;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.adapter.lineup.ImageTextPagerAdapter;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.interfaces.OnCustomPageChangeListener;
import com.galdezo.goldenmanager.interfaces.OnSwipeTouchListener;
import com.galdezo.goldenmanager.model.pojos.lineup.ImageTextBundle;
import com.galdezo.goldenmanager.model.pojos.lineup.Mentality;
import com.galdezo.goldenmanager.model.pojos.lineup.Squad;
import com.galdezo.goldenmanager.model.request.lineup.SquadRequest;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.CarouselPageTransformer;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.ArrayList;
import java.util.Map;

public class MentalityFragment extends BaseFragment {

    /**
     * Set by MentalityFragment$$ViewInjector from the layout inflated in onCreateView.
     */
    ViewPager pager;
    ImageView mentalityImage;
    CustomFontTextView checkButton;
    FrameLayout container;

    /**
     * Pager items in the order setupPager adds them, and positions in onPageSelected,
     * saveMentality and getSelectedIndex index this list.
     */
    ArrayList<ImageTextBundle> imageTextBundles;
    /**
     * True until the first onPageScrolled callback has run.
     */
    boolean firstLoad = true;
    /**
     * Squad mentality id from before the last save, written back if request 113 fails.
     */
    long previousMentalityId;

    @Override public String getFragmentName() {
        return MentalityFragment.class.getSimpleName();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mentality, container, false);
        // Views are injected before returning, so the fields are set by the time onActivityCreated
        // calls setupPager.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onEvent(GenericEvent event) {

        // Only the type "on_error" counts as an error, and any other type takes the success
        // branch.
        boolean isError = event.getType().equals("on_error");
        int request = event.getRequestCode();
        if (isError) {
            switch (request) {
                case 113:
                    // Undoes the change made in saveMentality, so the shared Squad holds its
                    // earlier id again.
                    BaseApplication.getInstance().getUserData().getSquad().setMentalityId(previousMentalityId);
                    NotificationsCenter.startNotificationActivity(getActivity(), event.getError());
                    // Ends the loading state that saveMentality started on the apply button.
                    checkButton.hideLoading();
                    break;
            }
        } else {
            switch(request){
                case 113:
                    getActivity().finish();
                    break;
                case 110710104:
                    // The event data must be an Integer for this cast and unboxing to succeed, and
                    // a null value throws here.
                    int pos = (int) event.getData();
                    pager.setCurrentItem(pos, true);
                    break;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupPager();
    }

    private void setupPager(){
        imageTextBundles = new ArrayList<>();
        int imgId = 0;

        // Pager order follows the iteration order of the map returned by getMentalities.
        for (Map.Entry<Long, Mentality> mentalityEntry : BaseApplication.getInstance().getUserData().getMentalities().entrySet()) {

            Mentality mentality = mentalityEntry.getValue();
            // The lookup key is "mentalities." plus the raw name, for example
            // "mentalities.normal".
            String mentalityName = Utils.getLocalizedString(getActivity(), "mentalities."+mentality.getName());

            // Names are matched case-insensitively, and a name matching none of the six gets imgId
            // 0.
            if ("counter_attack".equalsIgnoreCase(mentality.getName())){
                imgId = R.drawable.counter_attack;
            } else if ("defensive".equalsIgnoreCase(mentality.getName())){
                imgId = R.drawable.deffensive;
            } else if ("normal".equalsIgnoreCase(mentality.getName())){
                imgId = R.drawable.normal;
            } else if ("offensive".equalsIgnoreCase(mentality.getName())){
                imgId =R.drawable.offensive;
            } else if ("ultra_defensive".equalsIgnoreCase(mentality.getName())){
                imgId =R.drawable.ultra_deffensive;
            } else if ("ultra_offensive".equalsIgnoreCase(mentality.getName())){
                imgId = R.drawable.ultra_offensive;
            } else {
                imgId = 0;
            }

            imageTextBundles.add(new ImageTextBundle(imgId, mentalityName, mentality.getId()));
        }

        pager.setPageTransformer(false, new CarouselPageTransformer(getActivity(), 1f));
        final ImageTextPagerAdapter adapter = new ImageTextPagerAdapter(imageTextBundles);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(pageChangeListener);
        pager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.gallery_items_overlapping));
        // Keeps up to four pages on each side of the current one alive.
        pager.setOffscreenPageLimit(4);
        // Starts on the squad's current mentality, or on index 0 if it is not in the list.
        pager.setCurrentItem(getSelectedIndex());

        // Each swipe on the container moves the pager one page and stops at either end.
        container.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {
            @Override
            public void onSwipeLeft() {
                int currentItem = pager.getCurrentItem();
                // With six items, a left swipe at index 5 does nothing, because 5 is not below 6 -
                // 1.
                if (currentItem < adapter.getCount()-1){
                    pager.setCurrentItem(currentItem +1);
                }
            }

            @Override
            public void onSwipeRight() {
                int currentItem = pager.getCurrentItem();
                if (currentItem > 0){
                    pager.setCurrentItem(currentItem -1);
                }
            }
        });
    }

    public void saveMentality(){
        Squad squad = BaseApplication.getInstance().getUserData().getSquad();
        int currentItem = pager.getCurrentItem();
        // The old id must be read before setMentalityId overwrites it, because the error branch of
        // onEvent restores it from here.
        previousMentalityId = squad.getMentalityId();
        // The shared Squad changes before the request is built, so SquadRequest carries the new
        // id.
        squad.setMentalityId(imageTextBundles.get(currentItem).getMentalityId());
        // The result comes back through onEvent with request code 113.
        new GenericTask(getActivity(), null, new SquadRequest(squad), 113).start();
        checkButton.showLoading();
    }

    private final OnCustomPageChangeListener pageChangeListener = new OnCustomPageChangeListener() {
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            // The apply button is shown on every scroll callback after the first one
            if (!firstLoad){
                checkButton.setVisibility(View.VISIBLE);
            }
            // Cleared after the check, so only the very first callback is skipped.
            firstLoad = false;
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            mentalityImage.setVisibility(View.INVISIBLE);
            // Shows the image of the newly selected bundle, which is 0 for an unmatched mentality.
            mentalityImage.setImageResource(imageTextBundles.get(position).getImageResource());
            mentalityImage.setVisibility(View.VISIBLE);
        }
    };

    public void onDeleteClicked(){
        // Moves back, with animation, to the squad's saved mentality and drops the unsaved choice.
        pager.setCurrentItem(getSelectedIndex(), true);
    }

    public void onCancelClicked(){
        // Leaves without saving anything.
        getActivity().finish();
    }

    /**
     * Finds the position of the squad's mentality by a linear search and returns the first match,
     * or 0 when there is none or the list is empty. For example, with a squad id of 7 and bundle
     * ids [3, 7, 9], it returns 1.
     */
    private int getSelectedIndex(){
        Squad squad = BaseApplication.getInstance().getUserData().getSquad();
        long mentalityId = 0;
        for (int i = 0; i < imageTextBundles.size(); i++) {
            mentalityId = imageTextBundles.get(i).getMentalityId();
            if (squad.getMentalityId() == mentalityId){
                return i;
            }
        }
        return 0;
    }
}
