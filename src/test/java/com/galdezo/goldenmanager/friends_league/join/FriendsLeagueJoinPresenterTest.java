/*
 * Drives FriendsLeagueJoinPresenter with a View that records each call as a string, and compares
 * the recorded order.
 */
package com.galdezo.goldenmanager.friends_league.join;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Friends league room codes: four letters or digits join, anything else shows the error. */
@RunWith(RobolectricTestRunner.class)
public class FriendsLeagueJoinPresenterTest {
    /**
     * JUnit creates a new test instance for each test, so each test starts with an empty list and
     * a new presenter.
     */
    private final List<String> calls = new ArrayList<>();
    private final FriendsLeagueJoinPresenter presenter = new FriendsLeagueJoinPresenter(new FriendsLeagueJoinPresenter.View() {
        @Override public void clearError() { calls.add("clearError"); }
        @Override public void showError() { calls.add("showError"); }
        @Override public void enableButton() { calls.add("enable"); }
        @Override public void disableButton() { calls.add("disable"); }
        @Override public void navigateToLeagueRoom(String code) { calls.add("join " + code); }
        @Override public void showLeagueCode(String code) { calls.add("show " + code); }
    });

    @Test
    public void aFourCharacterCodeJoins() {
        presenter.onJoinClicked("BRT2");
        // A valid code first clears the error and then navigates with the code as typed.
        assertEquals(List.of("clearError", "join BRT2"), calls);
    }

    @Test
    public void aShortOrNonAlphanumericCodeIsRefused() {
        presenter.onJoinClicked("BRT");
        presenter.onJoinClicked("BR-2");
        // Each refused code gives showError and then disable, and never navigates.
        assertEquals(List.of("showError", "disable", "showError", "disable"), calls);
    }

    @Test
    public void typingEnablesTheButtonOnlyForAFullCode() {
        presenter.onCodeChanged("BR");
        presenter.onCodeChanged("BRT2");
        presenter.onCodeChanged("BR!");
        // "BR" is incomplete and gives disable and clearError, with no error shown. "BRT2" gives
        // clearError and enable. "BR!" has a non-alphanumeric character and gives disable and
        // showError.
        assertEquals(List.of("disable", "clearError", "clearError", "enable", "disable", "showError"), calls);
    }

    @Test
    public void aCodeFromAnInviteLinkIsFilledIn() {
        presenter.onCodeReceived("BRT2");
        presenter.onViewReady();
        // A code received before the view is ready, followed by onViewReady, gives these three
        // calls in this order.
        assertEquals(List.of("clearError", "enable", "show BRT2"), calls);
    }
}
