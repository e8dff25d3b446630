/*
 * Builds swipeable pages, one per TeamPlayerBundle, each showing a FieldPlayerView for that
 * player. The role type given at construction picks one event code shared by every page. A click
 * on a page's container sends that code with the position through EventManager, then tells the
 * optional OnItemClickListener which position was picked.
 */
package com.galdezo.goldenmanager.lineup.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.lineup.view.FieldPlayerView;
import com.galdezo.goldenmanager.util.EventManager;

import java.util.ArrayList;

public class PlayerPagerAdapter extends PagerAdapter {

    private final GlobalHelper.RolesType roleType;
    final ArrayList<TeamPlayerBundle> teamPlayerBundleArrayList;

    /**
     * The listener is optional; clicks still send their event when it is null.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The role type is fixed for the adapter's life, so every page reports the same event code.
     */
    public PlayerPagerAdapter(ArrayList<TeamPlayerBundle> teamPlayerBundleArrayList, GlobalHelper.RolesType roleType) {
        this.teamPlayerBundleArrayList = teamPlayerBundleArrayList;
        this.roleType = roleType;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(container.getContext(), R.layout.page_player_view, null);

        FieldPlayerView fieldPlayerView = (FieldPlayerView) view.findViewById(R.id.player_view);
        fieldPlayerView.setTeamPlayerBundle(teamPlayerBundleArrayList.get(position));

        view.setTag(position);
        container.addView(view);
        // Role types other than the three listed leave event at 0, and that 0 is still sent on
        // click.
        int event = 0;
        switch (roleType) {
            case CAPTAIN:
                event = 1104101014;
                break;
            case PENALTY_TAKER:
                event = 110610104;
                break;
            case FREE_KICK_TAKER:
                event = 1105101014;
                break;
        }

        // The lambda can only capture an effectively final variable, so the switch result is
        // copied here.
        int finalEvent = event;
        fieldPlayerView.getLytContainer().setOnClickListener(v -> {
            // The event is sent before the listener runs, so it goes out even if the listener
            // throws.
            EventManager.sendEvent(position, finalEvent);
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        return teamPlayerBundleArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by their own view, as returned from instantiateItem.
        return view == o;
    }

}
