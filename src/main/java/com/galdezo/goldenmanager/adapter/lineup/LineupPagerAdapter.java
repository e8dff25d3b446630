/*
 * Feeds a ViewPager with one page per Lineup, each showing the lineup name above a
 * FieldPositionsView drawn from the lineup's position ids. Pages are added to the container when
 * created and returned as their own key, matched by identity in isViewFromObject and removed in
 * destroyItem. Tapping the field view sends an event with the page position through EventManager.
 */
package com.galdezo.goldenmanager.adapter.lineup;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.model.pojos.lineup.Lineup;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.view.lineup.FieldPositionsView;

import java.util.ArrayList;

/**
 * Pager adapter that shows one field positions page for each lineup.
 */
public class LineupPagerAdapter extends PagerAdapter {

    /**
     * Indexed directly by pager position, and getCount returns its size. It must not be null.
     */
    ArrayList<Lineup> lineups;

    public LineupPagerAdapter(ArrayList<Lineup> lineups) {
        this.lineups = lineups;
    }

    /**
     Creates the lineup page from the data in {@link #lineups}.
     **/
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View page = View.inflate(container.getContext(), R.layout.page_lineup, null);
        TextView text = (TextView) page.findViewById(R.id.text);
        text.setText(lineups.get(position).getName());
        FieldPositionsView fieldPositionsView = (FieldPositionsView) page.findViewById(R.id.field_position_view);
        // Only the position ids vary per page. The other four arguments are the same literals for
        // every lineup.
        fieldPositionsView.updateLineup(null, lineups.get(position).getPositionIds(), 0l, false, true);

        page.setTag(position);
        container.addView(page);
        fieldPositionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener captures its own final position, so taps report the index of the
                // page they came from.
                EventManager.sendEvent(position, 110810104);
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
        return lineups.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

}
