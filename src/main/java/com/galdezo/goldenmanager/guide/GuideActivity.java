/*
 * Contract a screen offers to guides: access to registered view holders and the overlay, trigger
 * dispatch, a completion callback, and registration of holders by id.
 */
package com.galdezo.goldenmanager.guide;

import com.galdezo.goldenmanager.guide.viewHolder.GuideViewHolder;
import com.galdezo.goldenmanager.guide.widget.OverlayGuideView;

public interface GuideActivity {

  GuideViewHolder getGuideViewHolder(GuideViewHolder.Id id);

  OverlayGuideView getOverlayGuideView();

  void onGuideFinished();

  void sendTrigger(String trigger);

  void subscribeGuide(GuideViewHolder.Id id, GuideViewHolder guideViewHolder);

  void unSubscribeGuide(GuideViewHolder.Id id);
}
