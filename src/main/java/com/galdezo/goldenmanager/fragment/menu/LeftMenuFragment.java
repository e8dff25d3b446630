/*
 * Drives the left navigation drawer: it highlights the chosen main menu tile, shows a playing
 * indicator while a match is live, and styles the free ingots entry. Taps arrive through the
 * generated injector, and onClick and onClickFreeingots pass the tapped view id and 111613104 to
 * EventManager.postEvent, then play a selection sound. onEvent reacts to calendar state changes
 * and to menu tree selections. setupViews runs in onActivityCreated, after onCreateView has
 * inflated and bound the views it touches.
 */
package com.galdezo.goldenmanager.fragment.menu;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.model.pojos.MenuTree;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.NotificationView;

import de.greenrobot.event.EventBus;

public class LeftMenuFragment extends BaseFragment {

    // Bound in LeftMenuFragment$$ViewInjector
    NotificationView playingView;
    NotificationView freeIngotsView;

    /**
     * The one tile drawn with the gold background; each path that highlights a tile first resets
     * this one to dark gray.
     */
    private View selectedMenuView;
    private View rootView;

    /**
     * The MenuTree is stored in the arguments and read back in setupViews to pick the tile
     * highlighted at start.
     */
    public static LeftMenuFragment newInstance(MenuTree menuToSelect) {
        LeftMenuFragment fragment = new LeftMenuFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg.menu_tree", menuToSelect);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentName() {
        return LeftMenuFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_left_menu, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onEvent(GenericEvent event) {
        int eventId = event.getEventId();
        // Events typed on_error are dropped whatever their id.
        if (!event.getType().equals("on_error")) {
            switch (eventId) {
                // matches calendar state changed
                case 112017104:
                    GlobalHelper.MatchesCalendarState state = (GlobalHelper.MatchesCalendarState) event.getData();
                    switch (state) {
                        case PLAYING_NOW:
                            showPlayingIndicator();
                            break;
                        case PRESEASON:
                        case JUST_REGISTERED:
                        case UNASSIGNED:
                        case MATCH_FINISHED:
                            hidePlayingIndicator();
                            break;
                    }
                    break;
                // menu tree selected
                case 111412094:
                    MenuTree menu = (MenuTree) event.getData();
                    selectMenuItem(menu.getMenuId());
                    // A submenu id of -1 means no submenu is chosen, and in that case the same
                    // MenuTree is forwarded under event id 111916104.
                    boolean closeSubmenu = menu.getSubmenuId() == -1;
                    if (closeSubmenu) {
                        GenericEvent closeSubmenuEvent = new GenericEvent("on_success");
                        closeSubmenuEvent.setEventId(111916104);
                        closeSubmenuEvent.setData(menu);
                        EventBus.a().d(closeSubmenuEvent);
                    }
                    break;
            }
        }
    }

    public void onClick(View v) {
        if (selectedMenuView != null) {
            selectedMenuView.setBackgroundResource(R.drawable.bg_grad_round_dark_gray);
            selectedMenuView = null;
        }

        // The profile tile is published like the others but is never left highlighted, so after
        // tapping it no tile is selected.
        if (v.getId() != R.id.menu_profile) {
            selectedMenuView = v;
            selectedMenuView.setBackgroundResource(R.drawable.bg_grad_gold_orange_zz);
        }

        publishMenuEvent(v);
        MusicManager.playSound(R.raw.selection_2);
    }

    /**
     * Unlike onClick, this leaves the highlighted tile untouched.
     */
    public void onClickFreeingots(View v) {
        publishMenuEvent(v);
        MusicManager.playSound(R.raw.selection_2);
    }

    private void publishMenuEvent(View v) {
        EventManager.postEvent(
                v.getId(),
                111613104
        );
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        playingView.setImageResource(R.drawable.ball);
        playingView.setText(getString(R.string.dashboard_when_playing_title));

        Bundle args = getArguments();
        // A menu id of -1 leaves every tile unhighlighted, because selectMenuItem ignores it.
        if (args != null) {
            MenuTree menuItem = args.getParcelable("arg.menu_tree");
            selectMenuItem(menuItem.getMenuId());
        }

        // This only shows the indicator; in any other calendar state the view keeps whatever
        // visibility it already has.
        if (MatchesCalendarManager.state == GlobalHelper.MatchesCalendarState.PLAYING_NOW) {
            showPlayingIndicator();
        }

        setupFreeIngotsText();
        freeIngotsView.setImageResource(R.drawable.free_ingots);
    }

    private void setupFreeIngotsText() {
        String text = getString(R.string.dashboard_watch_videos_title);
        String keyword = getString(R.string.common_ingots);
        // end holds the keyword length, so the span runs from start to start + end; for the text
        // "Watch videos, get ingots" and the keyword "ingots", start is 18 and the span covers 18
        // to 24.
        int start = text.indexOf(keyword);
        int end = keyword.length();
        SpannableString spannableText = new SpannableString(text);
        // When the keyword is absent, no text is set at all, so freeIngotsView gets nothing from
        // this method.
        if (start > -1) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.YELLOW);
            spannableText.setSpan(colorSpan, start, start + end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            freeIngotsView.setText(spannableText);
        }
    }

    /**
     * menuId must be a view id inside rootView; -1 leaves the current highlight as it is.
     */
    private void selectMenuItem(int menuId) {
        if (menuId != -1) {
            if (selectedMenuView != null) {
                selectedMenuView.setBackgroundResource(R.drawable.bg_grad_round_dark_gray);
            }
            selectedMenuView = rootView.findViewById(menuId);
            selectedMenuView.setBackgroundResource(R.drawable.bg_grad_gold_orange_zz);
        }
    }

    private void showPlayingIndicator() {
        playingView.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the indicator's space in the drawer, so the other entries do not shift when
     * a match starts or ends.
     */
    private void hidePlayingIndicator() {
        playingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls playingView and freeIngotsView through the injector's reset, so nothing may
        // touch them until the view is created again.
        ButterKnife.reset(this);
    }
}
