/*
 * Builds an auction bundle, a wallet and a squad around a fixed server time, then asks
 * AuctionViewModel which message blocks entry and which entry mode its timer offers. The wallet
 * goes onto a local session that is passed to joinAuctionMessage, while the squad goes into the
 * application's session. setUp fills both with enough ingots, money and room, and each check then
 * changes one of them at a time.
 */
package com.galdezo.goldenmanager.market;

import static org.junit.Assert.assertEquals;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.lineup.model.Squad;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Entering an auction: the checks that block it, and the auction timer that offers the video entry. */
@RunWith(RobolectricTestRunner.class)
public class AuctionViewModelTest {

    /**
     * A whole number of seconds, so the ending time loses nothing when bundle formats it to second
     * precision.
     */
    private static final long NOW = 1_800_000_000_000L;
    private final GoldenSession session = new GoldenSession();

    private static AuctionBundle bundle(boolean finished, long endsAt) {
        AuctionBundle bundle = new AuctionBundle();
        // Gson reads the auction from JSON, so the ending time is written as text with a numeric
        // zone offset.
        String end = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date(endsAt));
        // Gson accepts the lenient form used here, with unquoted keys and single-quoted strings.
        bundle.setAuction(new Gson().fromJson("{id:201, finished:" + finished + ", ending_time:'" + end + "'}", Auction.class));
        // a bronze player (level 65) asks for no hiring achievement
        bundle.setPlayer(new Gson().fromJson("{attack:30, passing:20, defense:15, sale_price:130000, star_position_ids:[26]}", Player.class));
        return bundle;
    }

    private void wallet(long ingots, long money) {
        Wallet wallet = new Wallet();
        wallet.setAvailableIngots(ingots);
        wallet.setAvailableMoney(money);
        session.setWallet(wallet);
    }

    private void squad(int players) {
        Squad squad = new Squad();
        // Up to 11 ids go to the starters and the rest to the substitutes: 16 gives 11 and 5, and
        // 25 gives 11 and 14.
        squad.setStarterTeamPlayerIds(new ArrayList<>(Collections.nCopies(Math.min(players, 11), 1L)));
        squad.setSubstituteTeamPlayerIds(new ArrayList<>(Collections.nCopies(players - Math.min(players, 11), 1L)));
        squad.setNonPickedTeamPlayerIds(new ArrayList<>());
        BaseApplication.getInstance().getGoldenSession().setSquad(squad);
    }

    @Before
    public void setUp() {
        // The model measures time differences against this server time.
        BaseApplication.getInstance().setServerTime(NOW);
        wallet(5, 500000);
        squad(16);
    }

    @Test
    public void entryChecksComeInOrder() {
        AuctionBundle open = bundle(false, NOW + 3600000);
        AuctionViewModel model = new AuctionViewModel(open);
        // -1 means nothing blocks the entry.
        assertEquals(-1, model.joinAuctionMessage(session, open, false));
        // An auction that has finished and already ended is reported as not found, while the
        // wallet and squad would allow entry.
        assertEquals(R.string.popups_market_bid_not_found, model.joinAuctionMessage(session, bundle(true, NOW - 1000), false));
        wallet(0, 500000);
        assertEquals(R.string.popups_ingots_not_enough_ingots_html, model.joinAuctionMessage(session, open, false));
        // the video entry costs no ingot
        assertEquals(-1, model.joinAuctionMessage(session, open, true));
        // 129999 is one short of the player's sale price of 130000.
        wallet(5, 129999);
        assertEquals(R.string.popups_money_not_enough_money_html, model.joinAuctionMessage(session, open, false));
        wallet(5, 130000);
        // Money at exactly the sale price passes, so the squad of 25 is what blocks.
        squad(25);
        assertEquals(R.string.popups_market_full_squad_html, model.joinAuctionMessage(session, open, false));
    }

    @Test
    public void videoEntryIsOfferedUntilTheLastNinetySeconds() {
        AuctionViewModel early = new AuctionViewModel(bundle(false, NOW + 91000));
        // The difference is the ending time minus the server time in milliseconds: NOW + 91000
        // minus NOW gives 91000.
        assertEquals(91000, early.getAuctionTimeDifference(bundle(false, NOW + 91000).getAuction().getEndingTime()));
        // With 91 seconds left, the video entry is still offered next to the ingots.
        assertEquals(AuctionViewModel.EnterBidMode.VIDEOS_INGOTS, early.getEnterBidMode().toBlocking().first());
        AuctionViewModel late = new AuctionViewModel(bundle(false, NOW + 90000));
        // With exactly 90 seconds left, only ingots remain.
        assertEquals(AuctionViewModel.EnterBidMode.INGOTS_ONLY, late.getEnterBidMode().toBlocking().first());
        // toBlocking().first() waits for the first value the observable emits.
        assertEquals(AuctionViewModel.State.NOT_PARTICIPATING, late.getStateObservable().toBlocking().first());
    }
}
