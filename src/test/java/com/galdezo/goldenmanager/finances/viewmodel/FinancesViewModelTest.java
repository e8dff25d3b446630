/*
 * Builds FinancesViewModel from a MatchConfiguration parsed out of JSON, then checks the maximum
 * ticket price, attendance and league interest against hand-worked figures.
 */
package com.galdezo.goldenmanager.finances.viewmodel;

import static org.junit.Assert.assertEquals;

import com.galdezo.goldenmanager.model.pojos.finances.MatchConfiguration;
import com.google.gson.Gson;

import org.junit.Test;

/** Ticket price rules of the next home match: the slider's maximum and the expected attendance. */
public class FinancesViewModelTest {

    private static FinancesViewModel withConfiguration(int basePrice, int maxPrice, float baseAssistance) {
        FinancesViewModel viewModel = new FinancesViewModel();
        // Gson reads these unquoted keys. The ticket price is set to the base price.
        viewModel.manageMatchConfiguration(new Gson().fromJson("{base_ticket_price:" + basePrice + ", max_ticket_price:"
                + maxPrice + ", base_assistance:" + baseAssistance + ", ticket_price:" + basePrice + "}", MatchConfiguration.class));
        return viewModel;
    }

    @Test
    public void maxTicketPriceFollowsBasePriceAndAssistance() {
        // no match interest yet: floor(20 * (0.8 - 0.75 + 1)) = 21, below the server's 60
        assertEquals(21, withConfiguration(20, 60, 0.8f).getMaxTicketPrice());
    }

    @Test
    public void maxTicketPriceIsCappedByTheServerMaximum() {
        // The computed 21 is above the server maximum of 15, so the result is 15.
        assertEquals(15, withConfiguration(20, 15, 0.8f).getMaxTicketPrice());
    }

    @Test
    public void attendanceFallsAsThePriceRisesAboveTheBase() {
        FinancesViewModel viewModel = new FinancesViewModel();
        // weather 1, interest 1: 1 - (12 - 10) / 10 + 0.75
        assertEquals(1.55, viewModel.assistancePercentageWithPrice(12, 1f, 1f, 10), 1e-6);
        // At the base price the drop is (10 - 10) / 10 = 0, so the result is 1 + 0.75 = 1.75.
        assertEquals(1.75, viewModel.assistancePercentageWithPrice(10, 1f, 1f, 10), 1e-6);
    }

    @Test
    public void leagueInterestIsHighestBetweenNeighbours() {
        FinancesViewModel viewModel = new FinancesViewModel();
        // With 20 as the first argument, positions 5 and 6 give the full interest of 1.
        assertEquals(1f, viewModel.leagueMatchInterest(20, 5, 6), 1e-6);
        // Positions 1 and 20, the two ends, give 0.
        assertEquals(0f, viewModel.leagueMatchInterest(20, 1, 20), 1e-6);
    }
}
