/*
 * Feeds a ViewPager with one FieldPlayerView page per TeamPlayerBundle. The roles type given to
 * the constructor picks a single event id for all pages, and tapping a player's container layout
 * sends that id with the page position through EventManager. Pages are added to the container when
 * created and returned as their own keys, so isViewFromObject compares by identity and destroyItem
 * removes the same view.
 */
package com.galdezo.goldenmanager.adapter.lineup;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.view.lineup.FieldPlayerView;

import java.util.ArrayList;

/**
 * Pager adapter that shows one player page for each team player bundle.
 */
public class PlayerPagerAdapter extends PagerAdapter {

    ArrayList<TeamPlayerBundle> teamPlayerBundles;
    /**
     * Fixed for the adapter's life. It selects the click event id in instantiateItem.
     */
    private GlobalHelper.RolesType rolesType;

    public PlayerPagerAdapter(ArrayList<TeamPlayerBundle> teamPlayerBundles, GlobalHelper.RolesType rolesType) {
        this.teamPlayerBundles = teamPlayerBundles;
        this.rolesType = rolesType;
    }

    /**
     Creates the player page from the data in {@link #teamPlayerBundles}.
     **/
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View page = View.inflate(container.getContext(), R.layout.page_player_view, null);
        FieldPlayerView fieldPlayerView = (FieldPlayerView) page.findViewById(R.id.player_view);
        fieldPlayerView.setTeamPlayerBundle(teamPlayerBundles.get(position));

        page.setTag(position);
        container.addView(page);
        // Stays 0 for any roles type not handled by the switch, so such pages send event id 0. A
        // null rolesType makes the switch throw NullPointerException.
        int clickEventId = 0;
        switch (rolesType) {
            case CAPTAIN:
                clickEventId = 1104101014;
                break;
            case FREE_KICK_TAKER:
                clickEventId = 1105101014;
                break;
            case PENALTY_TAKER:
                clickEventId = 110610104;
                break;
        }
        // Copied into a final local so the anonymous listener can capture it.
        final int eventId = clickEventId;
        fieldPlayerView.getLytContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventManager.sendEvent(position, eventId);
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
        return teamPlayerBundles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

}
