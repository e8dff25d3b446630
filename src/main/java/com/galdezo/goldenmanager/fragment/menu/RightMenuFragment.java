/*
 * Shows the submenu tiles for the main menu category picked in the left drawer. The layout holds
 * two rows of three MenuIconView tiles, and each show...Submenu method reuses those same six
 * views, rewriting their id, label, icon, background and listener and hiding the tiles a category
 * does not need. Selection state lives in selectedSubmenuView and selectedCategoryId and changes
 * on menu item events (111613104), on menu tree events (111412094) and on tile taps. Tile taps and
 * the back button publish the tapped id under 111613104 and play sounds, and some tiles also start
 * tournament music.
 */
package com.galdezo.goldenmanager.fragment.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.pojos.MenuTree;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.MenuIconView;

import de.greenrobot.event.EventBus;

public class RightMenuFragment extends BaseFragment {

    // Bound in RightMenuFragment$$ViewInjector
    TableRow firstRowView;
    TableRow secondRowView;

    /**
     * The highlighted tile, or null after a category without submenus is chosen; because tiles are
     * reused, its id is whatever the last shown category gave it.
     */
    View selectedSubmenuView;

    View rootView;

    /**
     * The category of the last menu item event that had a submenu; it starts at 0, so the first
     * such event is never treated as a repeat.
     */
    private int selectedCategoryId = 0;
    /**
     * One listener instance is shared by every tile and tells them apart by v.getId().
     */
    private SubmenuClickListener submenuClickListener = new SubmenuClickListener();

    public static RightMenuFragment newInstance(MenuTree menuToSelect) {
        RightMenuFragment fragment = new RightMenuFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg.menu_tree", menuToSelect);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentName() {
        return RightMenuFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_right_menu, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupSubmenu();
    }

    private void setupSubmenu() {
        Bundle args = getArguments();
        if(args != null) {
            MenuTree entity = args.getParcelable("arg.menu_tree");
            // -1 selects nothing. Any other id must match a tile id of the category shown below;
            // otherwise selectSubmenu throws.
            showSubmenuForCategory(entity.getMenuId());
            // This runs after the category is shown so that the submenu id can be found among the
            // tiles just renamed.
            int menuId = entity.getSubmenuId();
            selectSubmenu(menuId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * A menu item event carries a view id as an Integer. Categories with submenus redraw their
     * tiles, and categories without them drop the selection. Any other id leaves this fragment
     * unchanged, such as a submenu tile or the back button publishing under the same event id.
     */
    @Override
    public void onEvent(GenericEvent event) {
        // menu item published
        if(event.getEventId() == 111613104) {
            int categoryId = (Integer) event.getData();
            if(categoryId == R.id.menu_competitions ||
                    categoryId == R.id.menu_club ||
                    categoryId == R.id.menu_finances) {
                // Redrawing resets every tile's background to gray, so the highlight is lost here
                // even for the same category. For example, with league selected under
                // competitions, tapping competitions again redraws, finds the category unchanged
                // and reselects submenu_league. Tapping club instead leaves no tile highlighted,
                // while selectedSubmenuView still points at the reused second tile.
                showSubmenuForCategory(categoryId);
                if(selectedSubmenuView != null && selectedCategoryId == categoryId) {
                    // Same category again: restore the previously selected submenu
                    selectSubmenu(selectedSubmenuView.getId());
                }
                selectedCategoryId = categoryId;
            } else if(categoryId == R.id.menu_overview ||
                    categoryId == R.id.menu_lineup ||
                    categoryId == R.id.menu_trainings ||
                    categoryId == R.id.menu_profile) {
                // clearSelection only repaints, so the reference is dropped separately.
                clearSelection();
                selectedSubmenuView = null;
            }
        } else if(event.getEventId() == 111412094) {
            // menu tree selected
            MenuTree menu = (MenuTree) event.getData();
            int menuToPublish = menu.getMenuId();
            // The order matches setupSubmenu, tiles first and then the submenu lookup; -1 selects
            // nothing.
            showSubmenuForCategory(menuToPublish);
            int submenuId = menu.getSubmenuId();
            selectSubmenu(submenuId);
        }
    }

    /**
     * Any other id leaves the tiles exactly as they were.
     */
    private void showSubmenuForCategory(int categoryId) {
        if(categoryId == R.id.menu_competitions) {
            showCompetitionsSubmenu();
        } else if(categoryId == R.id.menu_club) {
            showClubSubmenu();
        } else if (categoryId == R.id.menu_finances) {
            showFinancesSubmenu();
        }
    }

    /**
     * The lookup spans the whole rootView, so menuId must be one of the ids given by the last
     * show...Submenu call. A missing id is reported to Crashlytics and then thrown rather than
     * ignored.
     */
    private void selectSubmenu(int menuId) {
        if(menuId != -1) {
            clearSelection();
            View view = rootView.findViewById(menuId);
            if(view == null) {
                IllegalStateException ex = new IllegalStateException("we've created right menu with bad submenu id: " + menuId);
                Crashlytics.logException(ex);
                throw ex;
            }
            view.setBackgroundResource(R.drawable.bg_grad_gold_orange_zz);
            selectedSubmenuView = view;
        }
    }

    /**
     * This publishes R.id.menu_back as an Integer under 111613104; if that event reaches onEvent
     * here, menu_back matches neither of its lists, so the submenu selection stays.
     */
    public void onBackPressed() {
        GenericEvent event = new GenericEvent("on_success");
        event.setEventId(111613104);
        event.setData(Integer.valueOf(R.id.menu_back));
        EventBus.a().d(event);
        MusicManager.playSound(R.raw.selection_2);
    }

    private class SubmenuClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tapped tile is highlighted before publishing, and the id it publishes is the one
            // the current category gave it.
            clearSelection();
            selectedSubmenuView = v;

            selectedSubmenuView.setBackgroundResource(R.drawable.bg_grad_gold_orange_zz);
            GenericEvent event = new GenericEvent("on_success");
            event.setEventId(111613104);
            event.setData(Integer.valueOf(v.getId()));
            EventBus.a().d(event);
            MusicManager.playSound(R.raw.selection_2);


            // Music follows the submenu id; other tiles get only the selection sound.
            switch (v.getId()) {
                case R.id.submenu_league:
                    MusicManager.playMusic(R.raw.cup_league);
                    break;

                case R.id.submenu_gmcup:
                    MusicManager.playMusic(R.raw.cup_gm);
                    break;

                case R.id.submenu_champions:
                    // The championship is derived from the team's qualification value; any result
                    // other than the three listed plays no extra music.
                    GlobalHelper.Championship championship =
                            GMUtils.getChampionship(BaseApplication.getInstance().getGameData().getMyTeam().getQualifiedForPlaying());
                    if (championship == GlobalHelper.Championship.KERAD) {
                        MusicManager.playMusic(R.raw.cup_kerad);
                    } else if (championship == GlobalHelper.Championship.CHAMPIONS) {
                        MusicManager.playMusic(R.raw.cup_champions);
                    } else if (championship == GlobalHelper.Championship.CHALLENGE) {
                        MusicManager.playMusic(R.raw.cup_challenge);
                    }
                    break;

            }
        }
    }

    private void showCompetitionsSubmenu() {
        // The casts assume each row holds MenuIconView children at indexes 0 to 2.
        MenuIconView firstView = (MenuIconView) firstRowView.getChildAt(0);
        firstView.setBackgroundResource(R.drawable.bg_gray_golden_xx);
        // Reassigning the id is what lets selectSubmenu and the tap switch find this tile under
        // its competitions meaning.
        firstView.setId(R.id.submenu_forthcoming);
        firstView.setText(getString(R.string.alignment_calendar_next_matches));
        firstView.setTextVisibility(View.VISIBLE);
        firstView.setVisibility(View.VISIBLE);
        firstView.setOnClickListener(submenuClickListener);
        firstView.setIcon(getString(R.string.gmfont_calendar));

        MenuIconView secondView = (MenuIconView) firstRowView.getChildAt(1);
        secondView.setBackgroundResource(R.drawable.bg_gray_golden_xx);
        secondView.setId(R.id.submenu_league);
        secondView.setText(getString(R.string.common_league));
        secondView.setTextVisibility(View.VISIBLE);
        secondView.setVisibility(View.VISIBLE);
        secondView.setOnClickListener(submenuClickListener);
        secondView.setIcon(getString(R.string.gmfont_league));

        MenuIconView thirdView = (MenuIconView) firstRowView.getChildAt(2);
        thirdView.setBackgroundResource(R.drawable.bg_gray_golden_xx);
        thirdView.setId(R.id.submenu_gmcup);
        thirdView.setText(getString(R.string.common_local_cup));
        thirdView.setTextVisibility(View.VISIBLE);
        thirdView.setVisibility(View.VISIBLE);
        thirdView.setOnClickListener(submenuClickListener);
        thirdView.setIcon(getString(R.string.gmfont_gm_cup));

        // This is computed before the fourth tile so that its label and icon match the competition
        // the team qualified for, through the enum's nameResId and iconResId.
        GlobalHelper.Championship championship = GMUtils.getChampionship(BaseApplication.getInstance().getGameData()
                .getMyTeam().getQualifiedForPlaying());

        MenuIconView fourthView = (MenuIconView) secondRowView.getChildAt(0);
        fourthView.setBackgroundResource(R.drawable.bg_gray_golden_xx);
        fourthView.setId(R.id.submenu_champions);
        fourthView.setTextVisibility(View.VISIBLE);
        fourthView.setVisibility(View.VISIBLE);
        fourthView.setOnClickListener(submenuClickListener);
        fourthView.setText(getString(championship.nameResId));
        fourthView.setIcon(getString(championship.iconResId));

        ((MenuIconView) secondRowView.getChildAt(1)).setVisibility(View.INVISIBLE);
        ((MenuIconView) secondRowView.getChildAt(2)).setVisibility(View.INVISIBLE);
    }

    /**
     * Club shows two tiles in the first row and hides the other four.
     */
    private void showClubSubmenu() {
        MenuIconView firstView = (MenuIconView) firstRowView.getChildAt(0);
        firstView.setBackgroundResource(R.drawable.bg_gray_golden_xx);
        firstView.setId(R.id.submenu_profile);
        firstView.setText(getString(R.string.profile_info_club_profile));
        firstView.setTextVisibility(View.VISIBLE);
        firstView.setVisibility(View.VISIBLE);
        firstView.setOnClickListener(submenuClickListener);
        firstView.setIcon(getString(R.string.gmfont_club_profile));

        MenuIconView secondView = (MenuIconView) firstRowView.getChildAt(1);
        secondView.setBackgroundResource(R.drawable.bg_gray_golden_xx);
        secondView.setId(R.id.submenu_trophy_room);
        secondView.setText(getString(R.string.club_title_awards));
        secondView.setTextVisibility(View.VISIBLE);
        secondView.setVisibility(View.VISIBLE);
        secondView.setOnClickListener(submenuClickListener);
        secondView.setIcon(getString(R.string.gmfont_trophy_room));

        ((MenuIconView) firstRowView.getChildAt(2)).setVisibility(View.INVISIBLE);
        ((MenuIconView) secondRowView.getChildAt(0)).setVisibility(View.INVISIBLE);
        ((MenuIconView) secondRowView.getChildAt(1)).setVisibility(View.INVISIBLE);
        ((MenuIconView) secondRowView.getChildAt(2)).setVisibility(View.INVISIBLE);
    }

    /**
     * Finances fills the first row and hides the whole second row.
     */
    private void showFinancesSubmenu() {
        MenuIconView firstView = (MenuIconView) firstRowView.getChildAt(0);
        firstView.setBackgroundResource(R.drawable.bg_gray_golden_xx);
        firstView.setId(R.id.submenu_ticket_prices);
        firstView.setText(getString(R.string.economy_tickets_and_prices_tickets_price));
        firstView.setTextVisibility(View.VISIBLE);
        firstView.setVisibility(View.VISIBLE);
        firstView.setOnClickListener(submenuClickListener);
        firstView.setIcon(getString(R.string.gmfont_tickets));

        MenuIconView secondView = (MenuIconView) firstRowView.getChildAt(1);
        secondView.setBackgroundResource(R.drawable.bg_gray_golden_xx);
        secondView.setId(R.id.submenu_sponsors);
        secondView.setText(getString(R.string.club_finances_concepts_sponsors_reward));
        secondView.setTextVisibility(View.VISIBLE);
        secondView.setVisibility(View.VISIBLE);
        secondView.setOnClickListener(submenuClickListener);
        secondView.setIcon(getString(R.string.gmfont_sponsors));

        MenuIconView thirdView = (MenuIconView) firstRowView.getChildAt(2);
        thirdView.setBackgroundResource(R.drawable.bg_gray_golden_xx);
        thirdView.setId(R.id.submenu_financial_report);
        thirdView.setText(getString(R.string.club_finances_report));
        thirdView.setTextVisibility(View.VISIBLE);
        thirdView.setVisibility(View.VISIBLE);
        thirdView.setOnClickListener(submenuClickListener);
        thirdView.setIcon(getString(R.string.gmfont_financial_report));

        ((MenuIconView) secondRowView.getChildAt(0)).setVisibility(View.INVISIBLE);
        ((MenuIconView) secondRowView.getChildAt(1)).setVisibility(View.INVISIBLE);
        ((MenuIconView) secondRowView.getChildAt(2)).setVisibility(View.INVISIBLE);
    }

    /**
     * This repaints the previous tile gray but keeps the reference; callers either replace or null
     * selectedSubmenuView afterwards.
     */
    private void clearSelection() {
        if(selectedSubmenuView != null) {
            selectedSubmenuView.setBackgroundResource(R.drawable.bg_gray_golden_xx);
        }
    }
}
