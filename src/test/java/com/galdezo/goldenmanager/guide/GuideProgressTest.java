/*
 * Drives two guides through one GuideActivityDelegate using triggers alone. guide() builds each
 * guide from steps made by step(); each step logs its name into executed when shown and ends on a
 * single trigger code. The test checks three things: a guide starts only on its own start trigger,
 * a step is left only on its end trigger, and once the first guide reaches its last step the
 * second guide waits, pending, for its own trigger.
 */
package com.galdezo.goldenmanager.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.guide.step.GuideStep;
import com.galdezo.goldenmanager.model.pojos.user.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a guide starts, moves on step by step and hands over to the next guide. */
@RunWith(RobolectricTestRunner.class)
public class GuideProgressTest {

    /**
     * Names of shown steps in the order execute ran. Every step of both guides appends here, so
     * one list records the whole run across the handover.
     */
    private final List<String> executed = new ArrayList<>();

    /** A step that ends on one trigger and records that it was shown. */
    private GuideStep step(String name, String endTrigger) {
        return new GuideStep() {
            @Override
            public void execute(GuideController guideController) {
                executed.add(name);
            }

            @Override
            public boolean isCompleted(String triggerCode) {
                // A step whose end trigger is "" is never completed by the non-empty triggers this
                // test sends, so "done" and "market" stay current once shown.
                return triggerCode.equals(endTrigger);
            }
        };
    }

    private GuideController guide(GuideActivity delegate, String startTrigger, GuideStep... steps) {
        return new GuideController(delegate) {
            @Override
            protected boolean checkStartConditions(String trigger) {
                // Only the exact start trigger starts the guide; "OnDashboard" starts the first
                // guide, while "OnMarket" matches only the second.
                return trigger.equals(startTrigger);
            }

            @Override
            protected String getGuideId() {
                return "test_guide";
            }

            @Override
            protected void createSteps(ArrayList<GuideStep> list) {
                list.addAll(Arrays.asList(steps));
            }
        };
    }

    @Test
    public void guideStartsOnItsTriggerAdvancesOnCompletedStepsThenHandsOver() {
        BaseApplication.getInstance().getGoldenSession().setUser(new User());
        GuideActivityDelegate delegate = new GuideActivityDelegate(null);
        GuideController first = guide(delegate, "OnDashboard", step("menu", "OnMenuClicked"), step("lineup", "OnLineup"),
                step("done", ""));
        GuideController second = guide(delegate, "OnMarket", step("market", ""));
        delegate.setGuides(BaseApplication.getInstance(), Arrays.asList(first, second));

        // The second guide's start trigger arrives before any guide has run, yet hasGuideStarted
        // stays false: the second guide is not started ahead of the first.
        delegate.sendTrigger("OnMarket");
        assertFalse(delegate.hasGuideStarted());
        delegate.sendTrigger("OnDashboard");
        // While the first guide runs, onBackPressed returns true for "dashboard"; after it reaches
        // its last step (see the later check) it returns false.
        assertTrue(delegate.onBackPressed("dashboard"));
        // "OnLineup" is the second step's end trigger, but it arrives while "menu" is current, so
        // nothing moves and executed still holds only "menu".
        delegate.sendTrigger("OnLineup");
        assertEquals(Arrays.asList("menu"), executed);
        // Trace: "OnMenuClicked" ends "menu", so "lineup" is shown; "OnLineup" then ends "lineup"
        // and "done" is shown, giving [menu, lineup, done].
        delegate.sendTrigger("OnMenuClicked");
        delegate.sendTrigger("OnLineup");
        assertEquals(Arrays.asList("menu", "lineup", "done"), executed);

        // With the first guide on its last step, the second is still pending; "OnMarket" then
        // starts it, its step becomes the fourth entry, and no guide is left pending.
        assertTrue(delegate.hasPendingGuides());
        assertFalse(delegate.onBackPressed("dashboard"));
        delegate.sendTrigger("OnMarket");
        assertEquals("market", executed.get(3));
        assertFalse(delegate.hasPendingGuides());
    }
}
