/*
 * Runs an ordered list of guide controllers one at a time. getInstance keeps a single static
 * instance and only swaps in the new overlay, so the guide list, progress and registered holders
 * survive across callers. Screens register view holders by id and forward triggers and back
 * presses. The current controller reports completion through onGuideFinished, which moves on to
 * the next guide. As a full-screen blocker, it lets the current guide decide whether emotional
 * messages may appear.
 */
package com.galdezo.goldenmanager.guide;

import android.content.Context;

import com.galdezo.goldenmanager.guide.viewHolder.GuideViewHolder;
import com.galdezo.goldenmanager.guide.widget.OverlayGuideView;
import com.galdezo.goldenmanager.ingametutorial.TutorialPrefs;
import com.galdezo.goldenmanager.message.manager.EmotionalMessageManager;
import com.galdezo.goldenmanager.message.model.emotional.PriorityMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuideActivityDelegate implements GuideActivity,
    EmotionalMessageManager.FullScreenBlocker {

  /**
   * Subscribing an id again replaces the holder stored for it.
   */
  private HashMap<GuideViewHolder.Id, GuideViewHolder> viewHolderHashMap;
  private List<GuideController> guides;

  //This is incremented each time a guide has been completed. If more guides must be shown
  // they are started from here
  private int currentGuide;
  private OverlayGuideView overlayGuideView;

  private static GuideActivityDelegate instance;

  /**
   * The first call creates the instance; later calls reuse it and replace its overlay, even with
   * null.
   */
  public static GuideActivityDelegate getInstance(OverlayGuideView overlayGuideView) {
    if (instance == null) {
      instance = new GuideActivityDelegate(overlayGuideView);
    } else {
      instance.setOverlayGuideView(overlayGuideView);
    }
    return instance;
  }

  public GuideActivityDelegate(OverlayGuideView overlayGuideView) {
    this.viewHolderHashMap = new HashMap<>();
    this.guides = new ArrayList<>();
    this.currentGuide = 0;
    setOverlayGuideView(overlayGuideView);

    // Registration happens on every construction, so each new delegate is added as a blocker.
    EmotionalMessageManager.addFullScreenBlocker(this);
  }

  /**
   * Replaces the list and restarts from its first guide. A non-empty list also marks the direct
   * purchase and bid tutorials as shown in TutorialPrefs.
   */
  public void setGuides(Context context, List<GuideController> guides) {
    this.guides = guides;
    this.currentGuide = 0;
    if (!guides.isEmpty()) {
      TutorialPrefs tutorialPrefs = new TutorialPrefs(context);
      tutorialPrefs.setDirectPurchaseTutorialShown(true);
      tutorialPrefs.setBidTutorialShown(true);
    }
  }

  public GuideViewHolder getGuideViewHolder(GuideViewHolder.Id id) {
    return viewHolderHashMap.get(id);
  }

  /**
   * True only when a current guide exists, has started, and its controller consumes the back
   * press.
   */
  public boolean onBackPressed(String screen) {
    GuideController guideController = getCurrentGuideController();
    return guideController != null && guideController.hasStarted() && guideController.onBackPressed(screen);
  }

  private GuideController getCurrentGuideController() {
    // Example: with two guides and currentGuide at 2, nothing is pending, so this returns null and
    // triggers are ignored.
    return hasPendingGuides() ? guides.get(currentGuide) : null;
  }

  public OverlayGuideView getOverlayGuideView() {
    return overlayGuideView;
  }

  private void setOverlayGuideView(OverlayGuideView overlayGuideView) {
    this.overlayGuideView = overlayGuideView;
    // A null overlay is stored without being handed this delegate.
    if (this.overlayGuideView != null) {
      this.overlayGuideView.setGuideActivity(this);
    }
  }

  @Override public void onGuideFinished() {
    currentGuide += 1;
    // The blocking state depends on the current guide, which has just changed
    EmotionalMessageManager.notifyFullScreenBlockerStatusChanged();
  }

  public boolean hasGuideStarted() {
    return getCurrentGuideController() != null && getCurrentGuideController().hasStarted();
  }

  public void sendTrigger(String trigger) {
    GuideController guideController = getCurrentGuideController();
    if (guideController != null) {
      guideController.onTrigger(trigger);
    }
  }

  public void subscribeGuide(GuideViewHolder.Id id, GuideViewHolder guideViewHolder) {
    viewHolderHashMap.put(id, guideViewHolder);
  }

  public void unSubscribeGuide(GuideViewHolder.Id id) {
    viewHolderHashMap.remove(id);
  }

  public boolean hasPendingGuides() {
    return currentGuide < guides.size();
  }

  @Override
  public boolean shouldBlockFullScreenMessages(PriorityMessage priorityMessage) {
    GuideController guide = getCurrentGuideController();
    return guide != null && guide.shouldBlockFullScreenMessages(priorityMessage);
  }
}
