/*
 * Base class for one guide: a fixed sequence of steps, built once by createSteps, that advances on
 * string triggers. Before the guide starts, each trigger goes to checkStartConditions. Once it has
 * started, triggers advance it only when the current step reports that it is completed. Start and
 * finish are each reported to the server with the guide id and the user's global id. Finishing
 * also tells the GuideActivity to move to its next guide.
 */
package com.galdezo.goldenmanager.guide;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.guide.step.GuideStep;
import com.galdezo.goldenmanager.guide.viewHolder.GuideViewHolder;
import com.galdezo.goldenmanager.guide.widget.OverlayGuideView;
import com.galdezo.goldenmanager.message.manager.EmotionalMessageManager;
import com.galdezo.goldenmanager.message.model.emotional.PriorityMessage;
import com.galdezo.goldenmanager.util.RequestManager;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class GuideController implements EmotionalMessageManager.FullScreenBlocker {

  private GuideActivity delegate;
  private GuideStep currentStep;
  private ArrayList<GuideStep> steps;
  private int currentStepIndex;
  private boolean hasStarted;

  private boolean consumeBackEvent;

  public GuideController(GuideActivity delegate) {
    this.delegate = delegate;
    this.steps = new ArrayList<>();
    // createSteps runs inside the base constructor, before subclass field initializers, so it
    // cannot depend on them.
    createSteps(steps);
    // -1 means no step has been chosen yet; getStep records the index on every call.
    currentStepIndex = -1;
    consumeBackEvent = true;
  }

  public GuideViewHolder getGuideViewHolder(GuideViewHolder.Id id) {
    return delegate.getGuideViewHolder(id);
  }

  public OverlayGuideView getGuideOverlayView() {
    return delegate.getOverlayGuideView();
  }

  public void consumeBackEvents(boolean consume) {
    consumeBackEvent = consume;
  }

  public boolean onBackPressed(String screen) {
    return consumeBackEvent;
  }

  /**
   * A started guide can only advance; an idle guide starts only when checkStartConditions accepts
   * the trigger.
   */
  public void onTrigger(String trigger) {
    if (hasStarted) {
      onNext(trigger);
    } else if (checkStartConditions(trigger)) {
      onStart(trigger);
    }
  }

  public boolean hasStarted() {
    return hasStarted;
  }

  private void onStart(String trigger) {
    int initialStepIndex;
    try {
      initialStepIndex = getInitialStepIndex(trigger);
    }catch (Exception e){
      onFinish(); // abort guide completely
      return ;
    }
    hasStarted = true;
    currentStep = getStep(initialStepIndex);
    notifyStatusChanged("started");
    executeCurrentStep();
  }

  private void onNext(String trigger) {
    if (currentStep.isCompleted(trigger)) {
      currentStep = getNextStep();
      executeCurrentStep();
    }
  }

  private void executeCurrentStep() {
    currentStep.execute(this);
    // Example with three steps: after index 2 executes, isLastStep is true and the guide finishes
    // at once, so the last step runs but is never awaited.
    if (isLastStep()) {
      onFinish();
    }
  }

  private void onFinish() {
    hasStarted = false;
    notifyStatusChanged("completed");
    delegate.onGuideFinished();
  }

  private void notifyStatusChanged(final String status) {
    Guide guide = new Guide();
    guide.setId(getGuideId());
    final long userId = BaseApplication.getInstance().getGoldenSession().getUser().getGlobalUserId();
    guide.setAccountId(String.valueOf(userId));
    guide.setStatus(status);
    // Success is ignored and failures are only logged to Crashlytics, so guide progress never
    // waits on the server.
    RequestManager.performRequest(null, guide, 1748010216)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            response->{},
            throwable -> Crashlytics.log(Log.ERROR, "GoldenManager", "Error at sending a guide has been " + status + ": " + throwable.getMessage())
        );
  }

  private boolean isLastStep() {
    return (steps.size() - 1) == currentStepIndex;
  }

  private GuideStep getNextStep() {
    return getStep(currentStepIndex + 1);
  }

  protected GuideStep getStep(int index) {
    // The index is recorded even when it lies past the end and null is returned.
    currentStepIndex = index;
    return index < steps.size() ? steps.get(index) : null;
  }

  protected abstract boolean checkStartConditions(String trigger);

  protected int getInitialStepIndex(String trigger) { return 0; }

  @Override public boolean shouldBlockFullScreenMessages(PriorityMessage priorityMessage) {
    return true;
  }

  /**
   * @return The {@link Guide} id that corresponds to this controller.
   */
  protected abstract String getGuideId();

  /**
   * To be implemented in order to perform the initialization of the steps of the current {@link GuideController}
   * Note that steps should be added in the order they must be executed.
   */
  protected abstract void createSteps(ArrayList<GuideStep> steps);
}
