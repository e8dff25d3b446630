/*
 * Butter Knife binder that fills four view fields of a DashboardFragment from the given source and
 * later clears them. bind looks up each id as a required view, so a layout lacking any of the four
 * ids fails at bind time, and unbind sets the same fields back to null so the fragment no longer
 * holds those views.
 */
package com.galdezo.goldenmanager.dashboard.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class DashboardFragment$$ViewBinder<T extends DashboardFragment> implements ButterKnife.ViewBinder<T> {
    @Override // butterknife.ButterKnife.ViewBinder
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.stubDashboard = (ViewStub) finder.castView((View) finder.findRequiredView(source, R.id.stub_dashboard, "field 'stubDashboard'"), R.id.stub_dashboard, "field 'stubDashboard'");
        target.stubInnerNotification = (ViewStub) finder.castView((View) finder.findRequiredView(source, R.id.stub_inner_notification, "field 'stubInnerNotification'"), R.id.stub_inner_notification, "field 'stubInnerNotification'");
        target.lytBg = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.lyt_bg, "field 'lytBg'"), R.id.lyt_bg, "field 'lytBg'");
        target.messageGuideViewStub = (ViewStub) finder.castView((View) finder.findRequiredView(source, R.id.fragment_dashboard_message_guide_view_vs, "field 'messageGuideViewStub'"), R.id.fragment_dashboard_message_guide_view_vs, "field 'messageGuideViewStub'");
    }

    @Override // butterknife.ButterKnife.ViewBinder
    public void unbind(T target) {
        // Must mirror the field list in bind; a field left out here would keep its old view after
        // unbind.
        target.stubDashboard = null;
        target.stubInnerNotification = null;
        target.lytBg = null;
        target.messageGuideViewStub = null;
    }
}
