/*
 * Writes a MatchFragmentBuilder for a tour step into a Parcel and reads it back through CREATOR,
 * as fragment arguments would, then checks that the tour kind and its title survive.
 */
package com.galdezo.goldenmanager.match.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.galdezo.goldenmanager.world_tour.model.pojo.Tour;
import com.galdezo.goldenmanager.world_tour.model.pojo.TourStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The match builder as fragment arguments carry it: parcelled and read back. */
@RunWith(RobolectricTestRunner.class)
public class MatchFragmentBuilderTest {

    @Test
    public void aTourOfNoKnownTypeStaysATourWhenRestoredFromAParcel() {
        TourStep step = TourStep.builder().tour(Tour.builder().name("Nordic Tour").build()).build();
        Parcel parcel = Parcel.obtain();
        // The tour code names no known type, yet the restored builder must still count as a tour.
        new MatchFragmentBuilder(step, MatchFragmentBuilder.Type.fromTourCode("nordic_tour")).writeToParcel(parcel, 0);
        // Rewinds the parcel so that reading starts where writing did.
        parcel.setDataPosition(0);
        MatchFragmentBuilder restored = MatchFragmentBuilder.CREATOR.createFromParcel(parcel);
        assertTrue(restored.isTour());
        // The title comes from the tour's name.
        assertEquals("Nordic Tour", restored.getTitle(RuntimeEnvironment.getApplication()));
    }
}
