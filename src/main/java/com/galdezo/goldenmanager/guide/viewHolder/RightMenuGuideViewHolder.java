/*
 * Exposes the right menu's back and lineup button views to guide steps.
 */
package com.galdezo.goldenmanager.guide.viewHolder;

import android.view.View;

public interface RightMenuGuideViewHolder extends GuideViewHolder {

    View getBackButton();

    View getLineupButton();
}
