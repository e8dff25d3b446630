/*
 * Gives guide steps the overlay's next button view to target.
 */
package com.galdezo.goldenmanager.guide.viewHolder;

import android.view.View;

public interface OverlayGuideViewHolder extends GuideViewHolder {

    View getNextButton();
}
