/*
 * Turns a Uri into a Navigation subclass through Navigation.valueOf, or into null when no section
 * matches.
 */
package com.galdezo.goldenmanager.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.galdezo.goldenmanager.menu.fragment.MyLeagueNavigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The section a deep link (goldenmanager://section, or a web link ending in the section) opens. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private static Navigation of(String uri) {
        // Every case here passes the same second argument.
        return Navigation.valueOf(Uri.parse(uri), "deeplink");
    }

    @Test
    public void theAppSchemeNamesTheSectionInItsHostAndWebLinksInTheirLastSegment() {
        assertEquals(MyLeagueNavigation.class, of("goldenmanager://league").getClass());
        // For web links the section is the last path segment.
        assertEquals(InboxNavigation.class, of("https://example.com/open/inbox").getClass());
        // The query string does not affect the section.
        assertEquals(LineupNavigation.class, of("http://example.com/lineup?from=mail").getClass());
    }

    @Test
    public void unknownSectionsAndOtherSchemesOpenNothing() {
        assertNull(of("goldenmanager://nowhere"));
        // A section name that the app knows opens nothing under another scheme.
        assertNull(of("market://league"));
    }
}
