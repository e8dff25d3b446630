/*
 * Shows a set of page fragments in a lockable ViewPager under a styled tab strip, with an optional
 * embedded message view that can take the container's place. onFragmentCreateView inflates and
 * binds the views, then onFragmentActivityCreated calls initTabStripData, which builds the pager
 * adapter and styles the strip. Subclasses then call addFragmentsToPager, which needs that
 * adapter, so it must come after initTabStripData. Page selection is forwarded to page fragments
 * implementing OnFragmentTabSelected. When the view is destroyed, the adapter's fragments are
 * removed unless the activity is finishing, and then the views are unbound.
 */
package com.galdezo.goldenmanager.fragment.base;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.adapter.superadapter.TabStripPagerAdapter;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.navigation.viewmodel.EmbeddedMessageNavigationViewModel;
import com.galdezo.goldenmanager.tabs.PageContainer;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.ScreenUtils;
import com.galdezo.goldenmanager.view.LockableViewPager;
import com.galdezo.goldenmanager.view.generic.PagerSlidingTabStrip;

import java.util.ArrayList;

public abstract class BaseTabStripFragment extends BaseFragment implements PageContainer {

    @Bind(R.id.pager)
    LockableViewPager viewPager;

    @Bind(R.id.tabs)
    PagerSlidingTabStrip pagerSlidingTabStrip;

    @Bind(R.id.lyt_container)
    LinearLayout lytContainer;

    @Bind(R.id.view_base_tab_strip_shadow_v)
    View shadow;

    @Bind(R.id.inner_notification_view)
    EmbeddedMessageView embeddedMessageView;

    protected TabStripPagerAdapter tabStripPagerAdapter;

    /**
     * Writes under the same key that showPageReceivedAsArgument reads; put it into the arguments
     * Bundle given to the fragment.
     */
    public static void addPageToShow(Bundle args, int pageToShow) {
        args.putInt("args_page_to_show", pageToShow);
    }

    /**
     * Null unless a subclass sets it, and while null, taps on the embedded message have no effect.
     */
    protected EmbeddedMessageNavigationViewModel embeddedMessageNavigationViewModel;

    public BaseTabStripFragment() {
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_base_tab_strip, container, false);
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        initTabStripData();
    }

    /**
     * The adapter uses the activity's FragmentManager and is not yet attached to the pager;
     * addFragmentsToPager attaches it on its first call.
     */
    protected void initTabStripData() {
        tabStripPagerAdapter = new TabStripPagerAdapter(getActivity().getFragmentManager());
        setupViewPager();
        pagerSlidingTabStrip.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Signika-Regular-webfont.ttf"), Typeface.BOLD);
        pagerSlidingTabStrip.setTextSize((int) getResources().getDimension(R.dimen.text_medium));
        pagerSlidingTabStrip.setTextColor(getResources().getColorStateList(R.color.tab_strip_selector));
        pagerSlidingTabStrip.setOnTabClickListener(() -> MusicManager.playFX(R.raw.selection_2));
        // Only selection is used. The newly selected page's fragment gets onPageSelected if it
        // implements OnFragmentTabSelected.
        pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Fragment fragment = tabStripPagerAdapter.getItem(position);
                if (fragment instanceof OnFragmentTabSelected) {
                    ((OnFragmentTabSelected) fragment).onPageSelected();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * A missing key reads as -1, so both a missing key and an out-of-range index (for example 5
     * with 3 pages) leave the tab unchanged and return false. Call it after pages are added, since
     * it checks getCount.
     */
    protected boolean showPageReceivedAsArgument() {
        boolean shown = false;
        Bundle arguments = getArguments();
        if (arguments != null) {
            int position = arguments.getInt("args_page_to_show", -1);
            if (position >= 0 && position < tabStripPagerAdapter.getCount()) {
                setCurrentTab(position, false);
                shown = true;
            }
        }
        return shown;
    }

    protected LockableViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Keeps up to five pages on each side of the current one alive; subclasses may override to
     * change this.
     */
    protected void setupViewPager() {
        viewPager.setOffscreenPageLimit(5);
    }

    /**
     * With more than three pages, tabs are not stretched across the strip and get three times
     * spacing_medium as side padding. For example, four bundles give padding 3 × spacing_medium,
     * and three bundles give stretched tabs with padding 1 × spacing_medium.
     */
    protected void addFragmentsToPager(ArrayList<FragmentPageBundle> pageBundles) {
        if (pageBundles.size() > 3) {
            pagerSlidingTabStrip.setShouldExpand(false);
            pagerSlidingTabStrip.setTabPaddingLeftRight(getResources().getDimensionPixelOffset(R.dimen.spacing_medium) * 3);
        } else {
            pagerSlidingTabStrip.setShouldExpand(true);
            pagerSlidingTabStrip.setTabPaddingLeftRight(getResources().getDimensionPixelOffset(R.dimen.spacing_medium));
        }
        for (FragmentPageBundle bundle : pageBundles) {
            tabStripPagerAdapter.add(bundle.getFragment(), bundle.getTitle());
        }
        // On the first call the adapter is attached and the strip linked to the pager; later calls
        // only notify the adapter of new items.
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(tabStripPagerAdapter);
            pagerSlidingTabStrip.setViewPager(viewPager);
        } else {
            tabStripPagerAdapter.notifyDataSetChanged();
        }
        // Always ends on the first tab; to open another page, call showPageReceivedAsArgument or
        // setCurrentTab afterwards.
        setCurrentTab(0, false);
    }

    public TabStripPagerAdapter getTabStripPagerAdapter() {
        return tabStripPagerAdapter;
    }

    public PagerSlidingTabStrip getPagerSlidingTabStrip() {
        return pagerSlidingTabStrip;
    }

    protected void setSwipeEnabled(boolean userCanSwipe) {
        viewPager.setSwipeable(userCanSwipe);
    }

    /**
     * Narrows the pager to the screen width minus sponsor_pager_margin, for example a 1080 px
     * screen with a 120 px margin gives a 960 px pager, and sets the gap between pages.
     */
    protected void setPagerMargin() {
        int width = ScreenUtils.getScreenWidth(getActivity());
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.width = width - getResources().getDimensionPixelSize(R.dimen.sponsor_pager_margin);
        viewPager.setLayoutParams(layoutParams);
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.sponsor_pager_margin2));
    }

    /**
     * Moving to an already current position fires no page-change event, so the fragment's callback
     * is called here directly. Otherwise, setCurrentItem triggers it through the listener. Does
     * nothing once the views are unbound.
     */
    protected void setCurrentTab(int position, boolean animated) {
        if (viewPager != null) {
            if (viewPager.getCurrentItem() == position) {
                Fragment fragment = tabStripPagerAdapter.getItem(position);
                if (fragment instanceof OnFragmentTabSelected) {
                    ((OnFragmentTabSelected) fragment).onPageSelected();
                }
            } else {
                viewPager.setCurrentItem(position, animated);
            }
        }
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        // Fragments are removed only while the activity stays alive. Unbinding comes last, so the
        // adapter's fragments are removed before the view fields are nulled.
        if (!getActivity().isFinishing()) {
            removeAllFragments(tabStripPagerAdapter);
        }
        ButterKnife.unbind(this);
    }

    /**
     * The container is optional in the layout, so this does nothing without it.
     */
    public void setBgResource(int resource) {
        if (lytContainer != null) {
            lytContainer.setBackgroundResource(resource);
        }
    }

    public EmbeddedMessageView getEmbeddedMessageView() {
        return embeddedMessageView;
    }

    /**
     * Expects the layout to contain the shadow view, because the optional binding may leave it
     * null.
     */
    protected void showShadow() {
        shadow.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing unless both the container and the message view exist. Otherwise, it fills the
     * message, swaps it in for the container and listens for its taps.
     */
    public void initNotificationView(MessageSettings.PopupMessageBundle popupMessageBundle) {
        if (lytContainer != null && embeddedMessageView != null) {
            embeddedMessageView.initData(popupMessageBundle);
            showInnerNotification();
            setupNotificationClickBindings();
        }
    }

    /**
     * Reverses showInnerNotification: the container is shown and the message view removed from
     * layout.
     */
    protected void hideInnerNotification() {
        if (lytContainer != null && embeddedMessageView != null) {
            lytContainer.setVisibility(View.VISIBLE);
            embeddedMessageView.setVisibility(View.GONE);
        }
    }

    protected void showInnerNotification() {
        if (lytContainer != null && embeddedMessageView != null) {
            lytContainer.setVisibility(View.GONE);
            embeddedMessageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Listens until destroyed() emits, keeps only the first element of each event pair, plays the
     * selection sound and passes the bundle on.
     */
    protected void setupNotificationClickBindings() {
        if (embeddedMessageView != null) {
            embeddedMessageView.<MessageSettings.PopupMessageBundle>events()
                    .takeUntil(destroyed())
                    .map(pair -> pair.first)
                    .doOnNext(ignored -> MusicManager.playFX(R.raw.selection_2))
                    .subscribe(this::onEmbeddedMessageCallToAction);
        }
    }

    protected void onEmbeddedMessageCallToAction(MessageSettings.PopupMessageBundle eventBundle) {
        if (embeddedMessageNavigationViewModel != null) {
            embeddedMessageNavigationViewModel.onInnerNotificationCallToAction(eventBundle);
        }
    }

    /**
     * Unlike setCurrentTab, no callback reaches the fragment when the page is already current.
     */
    @Override
    public void setCurrentPage(int page) {
        viewPager.setCurrentItem(page);
    }

    @Override
    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    /**
     * Returns 0 for any section id; subclasses that map sections to pages must override it.
     */
    @Override
    public int getPageFor(String sectionId) {
        return 0;
    }

    /**
     * Implemented by page fragments that want notice when their tab is selected, including a
     * reselect through setCurrentTab.
     */
    public interface OnFragmentTabSelected {
        void onPageSelected();
    }

    /**
     * Pairs a page fragment with its tab title for addFragmentsToPager.
     */
    public static class FragmentPageBundle {

        private Fragment fragment;
        private String title;

        public FragmentPageBundle(final Fragment fragment, final String title) {
            this.fragment = fragment;
            this.title = title;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public String getTitle() {
            return title;
        }
    }
}
