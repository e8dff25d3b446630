/*
 * Exposes the left menu's dashboard, market and team button views to guide steps.
 */
package com.galdezo.goldenmanager.guide.viewHolder;

import android.view.View;

public interface LeftMenuGuideViewHolder extends GuideViewHolder {

    View getDashboardButton();

    View getMarketButton();

    View getTeamButton();
}
