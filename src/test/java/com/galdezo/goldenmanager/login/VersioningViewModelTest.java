/*
 * Builds a GoldenVersion from the two version strings and asks VersioningViewModel for its status
 * code, expecting 2, 3 or 1 as named above.
 */
package com.galdezo.goldenmanager.login;

import static org.junit.Assert.assertEquals;

import com.galdezo.goldenmanager.model.pojos.GoldenVersion;
import com.google.gson.Gson;

import org.junit.Test;

/** The versions the server names against this build (11303): 2 = must update, 3 = may update, 1 = up to date. */
public class VersioningViewModelTest {

    private static int status(String latest, String minimum) {
        GoldenVersion version = new Gson().fromJson("{\"latest_version\":\"" + latest
                + "\",\"minimum_playable_version\":\"" + minimum + "\"}", GoldenVersion.class);
        return new VersioningViewModel().getVersionStatus(version);
    }

    @Test
    public void aHigherMinimumForcesTheUpdateEvenWhenANewerOneIsOffered() {
        assertEquals(2, status("11304", "11304"));
        assertEquals(2, status("12000", "11400"));
    }

    @Test
    public void onlyAHigherLatestOffersTheUpdate() {
        assertEquals(3, status("11304", "11303"));
        assertEquals(3, status("11400", "11200"));
    }

    @Test
    public void versionsAreComparedAsNumbers() {
        assertEquals(1, status("11303", "11303"));
        assertEquals(1, status("9999", "9999"));
        // As strings "9999" would sort above "11303"; as numbers it is lower, so 9999 counts as up
        // to date and 100000 offers an update.
        assertEquals(3, status("100000", "9999"));
    }
}
