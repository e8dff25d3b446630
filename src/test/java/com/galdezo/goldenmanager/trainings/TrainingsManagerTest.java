/*
 * Exercises the static lists of TrainingsManager: trainingBundles holds the running queue,
 * futureTrainings holds the trainings beyond it, and myTrainingsAttack holds the trainings that
 * count toward the attack cap. A training's date is its end time and each test type lasts 600
 * seconds, so a queue slot spans the 600000 ms ending at that date. Every test shares this state,
 * so the lists are emptied before each one.
 */
package com.galdezo.goldenmanager.trainings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.model.bundle.trainings.TrainingBundle;
import com.galdezo.goldenmanager.model.pojos.trainings.TrainingType;
import com.google.gson.Gson;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The training queue: where a new training is placed, which one runs now, and the cap per skill. */
@RunWith(RobolectricTestRunner.class)
public class TrainingsManagerTest {

    /**
     * A fixed moment in milliseconds from which all dates are built.
     */
    private static final long T = 1_800_000_000_000L;
    /**
     * Duration is in seconds: 600 adds 600000 ms to a date.
     */
    private final TrainingType attack = type("{id:'1', duration:600, attack:2}");
    private final TrainingType stamina = type("{id:'4', duration:600, stamina:10}");

    private static TrainingType type(String json) {
        return new Gson().fromJson(json, TrainingType.class);
    }

    private static TrainingBundle bundle(TrainingType type, long endsAt, boolean planned) {
        TrainingBundle bundle = new TrainingBundle();
        bundle.setTrainingType(type);
        // The enum comes from the type, so the two stay in step.
        bundle.setTrainingTypeEnum(type.getType());
        bundle.setTrainingDate(new Date(endsAt));
        bundle.setPlanified(planned);
        return bundle;
    }

    @Before
    public void emptyQueue() {
        // Both the trainings and the attack list are emptied, so no test sees another test's
        // trainings.
        TrainingsManager.clearTrainings();
        TrainingsManager.myTrainingsAttack.clear();
    }

    @Test
    public void aNewTrainingQueuesAfterTheLastOneAndIsUnpaid() {
        // With nothing queued there is no end to queue after, so the result is null.
        assertNull(TrainingsManager.newPendingTrainingBundle(attack));

        TrainingsManager.trainingBundles.add(bundle(attack, T, true));
        TrainingBundle next = TrainingsManager.newPendingTrainingBundle(attack);
        // The last end T plus 600 seconds gives T + 600000.
        assertEquals(T + 600_000, next.getTrainingDate().getTime());
        // A new training starts out unplanned until it is paid.
        assertFalse(next.isPlanified());

        TrainingsManager.futureTrainings.add(bundle(attack, T + 600_000, true));
        // The future list counts too: its last end of T + 600000 plus 600 seconds gives T +
        // 1200000.
        assertEquals(T + 1_200_000, TrainingsManager.newPendingTrainingBundle(stamina).getTrainingDate().getTime());
    }

    @Test
    public void theRunningTrainingIsTheOneWhoseTimeSpanHoldsTheMoment() {
        TrainingBundle first = bundle(attack, T, true), second = bundle(attack, T + 600_000, true);
        TrainingsManager.trainingBundles.add(first);
        TrainingsManager.trainingBundles.add(second);

        // T - 1 falls in the first span (T - 600000 to T), and T + 1 falls in the second.
        assertSame(first, TrainingsManager.getActiveTraining(T - 1));
        assertSame(second, TrainingsManager.getActiveTraining(T + 1));
        // The outer edges, T + 600000 and T - 600000, find no training.
        assertNull(TrainingsManager.getActiveTraining(T + 600_000));
        assertNull(TrainingsManager.getActiveTraining(T - 600_000));
    }

    @Test
    public void attackTakesThreeTrainingsAndStaminaHasNoCap() {
        for (int i = 0; i < 3; i++) {
            // Attack allows three trainings: the check is true before each of the first three adds
            // and false after them.
            assertTrue(TrainingsManager.skillHasAvailablesTrainings(attack));
            TrainingsManager.myTrainingsAttack.add(bundle(attack, T + i, true));
        }
        assertFalse(TrainingsManager.skillHasAvailablesTrainings(attack));
        assertTrue(TrainingsManager.skillHasAvailablesTrainings(stamina));
    }

    @Test
    public void theFutureTrainingsStayOnceTheTrainingsScreenStopsTheRemover() throws Exception {
        BaseApplication.getInstance().setServerTime(T);
        // Ends 300 ms after the server time, well within the 900 ms the test waits.
        TrainingBundle next = bundle(attack, T + 300, true);
        TrainingsManager.futureTrainings.add(next);
        TrainingsManager.removeFutureTrainingsReactively();
        // Gives the remover time to start before the stop signal arrives.
        Thread.sleep(100);
        TrainingsManager.futureTrainingsRemoverSubject.onNext(null); // the trainings screen starts
        Thread.sleep(800);
        // Runs whatever was posted to the main looper before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TrainingsManager.futureTrainings.contains(next));
    }
}
