/*
 * Connects BaseActivity's layout views to its fields with ButterKnife, and clears them again. bind
 * looks up each view by resource id through the finder and casts it where the field has a narrower
 * widget type. It also wires the inbox frame's click to navigateToInbox through a debouncing
 * listener. unbind sets every field that bind filled back to null. bind needs the layout to
 * contain all seven ids, since each lookup is a required one and ButterKnife fails on a missing
 * view.
 */
package com.galdezo.goldenmanager.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.LockableViewPager;
import com.galdezo.goldenmanager.view.ProfileView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // contentLayout, progressLayout and mainContainerView are typed as plain View, so they
        // need no castView. The later fields are cast to LockableViewPager, ProfileView,
        // FrameLayout and CustomFontTextView.
        View view = (View) finder.findRequiredView(source, R.id.content, "field 'contentLayout'");
        target.contentLayout = view;
        view = (View) finder.findRequiredView(source, R.id.loading, "field 'progressLayout'");
        target.progressLayout = view;
        view = (View) finder.findRequiredView(source, R.id.fragment_container, "field 'mainContainerView'");
        target.mainContainerView = view;
        view = (View) finder.findRequiredView(source, R.id.drawer_fragment_container, "field 'menuViewPager'");
        target.menuViewPager = (LockableViewPager) finder.castView(view, R.id.drawer_fragment_container, "field 'menuViewPager'");
        view = (View) finder.findRequiredView(source, R.id.actionbar_profile_view, "field 'profileView'");
        target.profileView = (ProfileView) finder.castView(view, R.id.actionbar_profile_view, "field 'profileView'");
        // The description names both the field and the method because this single view is stored
        // as inboxButton and is also the click source for navigateToInbox.
        view = (View) finder.findRequiredView(source, R.id.activity_base_inbox_fl, "field 'inboxButton' and method 'navigateToInbox'");
        target.inboxButton = (FrameLayout) finder.castView(view, R.id.activity_base_inbox_fl, "field 'inboxButton'");
        // DebouncingOnClickListener ignores clicks that follow too quickly, so a fast double tap
        // does not call navigateToInbox twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.navigateToInbox();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.activity_base_badge_cftv, "field 'inboxBadge'");
        target.inboxBadge = (CustomFontTextView) finder.castView(view, R.id.activity_base_badge_cftv, "field 'inboxBadge'");
    }

    @Override
    public void unbind(T target) {
        target.contentLayout = null;
        target.progressLayout = null;
        target.mainContainerView = null;
        target.menuViewPager = null;
        target.profileView = null;
        target.inboxButton = null;
        target.inboxBadge = null;
    }
}
