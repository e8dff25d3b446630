/*
 * Builds swipeable pages, one per Lineup, each showing the lineup's name above a field view drawn
 * from its position ids. Clicking the field sends an EventManager event with the page position and
 * a fixed code. Each page view is its own key, added to the container on creation and removed on
 * destroy.
 */
package com.galdezo.goldenmanager.lineup.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.lineup.model.Lineup;
import com.galdezo.goldenmanager.lineup.view.FieldPositionsView;
import com.galdezo.goldenmanager.util.EventManager;

import java.util.ArrayList;

public class LineupPagerAdapter extends PagerAdapter {

    final ArrayList<Lineup> lineups;

    public LineupPagerAdapter(ArrayList<Lineup> lineups) {
        this.lineups = lineups;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(container.getContext(), R.layout.page_lineup, null);

        TextView text = (TextView) view.findViewById(R.id.text);
        text.setText(lineups.get(position).getName());

        FieldPositionsView fieldPositionsView = (FieldPositionsView) view.findViewById(R.id.field_position_view);
        // Only the lineup's position ids are passed in; the first argument is null, so the field
        // is drawn from positions alone.
        fieldPositionsView.showPositions(null, lineups.get(position).getPositionIds(), 0, false, true);

        view.setTag(position);
        container.addView(view);

        // The listener is on the field view, not the whole page, and captures this page's
        // position.
        fieldPositionsView.setOnClickListener(v -> {
            EventManager.sendEvent(position, 110810104);
        });
        return view;
    }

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
