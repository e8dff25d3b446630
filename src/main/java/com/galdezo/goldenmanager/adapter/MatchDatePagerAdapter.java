/*
 * Feeds a ViewPager with one small page per match, showing the match's day of month in its
 * competition colour. instantiateItem inflates each page, adds it to the container and returns the
 * page itself as the key, which is why isViewFromObject is an identity check and destroyItem
 * removes that same view. The page at selectedPosition gets a tinted ring instead of the
 * passed-match mark. setSelectedPosition only changes pages built by later instantiateItem calls.
 * Tapping a date sends an event carrying the page position through EventManager.
 */
package com.galdezo.goldenmanager.adapter;

import android.graphics.PorterDuff;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.model.bundle.competitions.MatchCalendarBundle;
import com.galdezo.goldenmanager.model.pojos.competitions.Match;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare;

import java.util.ArrayList;

/**
 * Pager adapter that shows one date page for each match of the calendar.
 */
public class MatchDatePagerAdapter extends PagerAdapter {

    /**
     * Indexed directly by pager position. getCount reads its size on every call, so it must not be
     * null.
     */
    ArrayList<MatchCalendarBundle> matchCalendarBundles;
    private int selectedPosition;

    public MatchDatePagerAdapter(ArrayList<MatchCalendarBundle> matchCalendarBundles, int selectedPosition) {
        this.matchCalendarBundles = matchCalendarBundles;
        this.selectedPosition = selectedPosition;
    }

    /**
     Creates the date page from the data in {@link #matchCalendarBundles}.
     **/
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View page = View.inflate(container.getContext(), R.layout.page_match_date, null);

        MatchCalendarBundle bundle = matchCalendarBundles.get(position);
        final Match match = bundle.getMatch();
        // Decided once, when the page is created. Pages already on screen keep their ring until
        // they are built again.
        boolean isSelected = selectedPosition == position;

        CompetitionsHelper.Type competitionType = bundle.getCompetitionType();
        // Used both as the text colour and, for the selected page, as the tint of the white ring.
        int compBackColor = page.getContext().getResources().getColor(competitionType.getColorResId());

        CustomFontTextViewSquare txtDate = (CustomFontTextViewSquare) page.findViewById(R.id.txt_date);
        txtDate.setText(match.getStartTimeDayInMonth());
        if(isSelected) {
            txtDate.setBackgroundResource(R.drawable.white_ring_bg);
            // MULTIPLY scales the ring's white pixels to the competition colour and keeps its
            // transparent parts transparent.
            txtDate.getBackground().setColorFilter(compBackColor, PorterDuff.Mode.MULTIPLY);
        } else {
            // The passed mark is applied only to unselected pages, so a selected match that has
            // passed still shows the ring.
            if (match.isPassed())
                txtDate.markAsPassed();
        }
        txtDate.setTextColor(compBackColor);
        // Stores the index on the page view, so the page can be found again with findViewWithTag.
        page.setTag(position);

        container.addView(page);
        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is a final parameter captured per page, so each date reports its own
                // index.
                EventManager.sendEvent(position, 1455207114);
            }
        });
        return page;
    }

    /**
     * Removes the specified {@code view} from its parent {@code container}.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }


    @Override
    public int getCount() {
        return matchCalendarBundles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

}
