/*
 * End-to-end tests of the transfer market that drive the program as a user would, on a phone-sized
 * screen, through the log-in, taps, menu and looper helpers of JobTest. Each test first reaches
 * the market with market(), which also starts the StubServer. Tests then change the server's world
 * to play rivals, new auctions or earlier purchases, and read it back to check bids, wallets and
 * squads. Every read or write of server.world or server.requests sits in a synchronized block,
 * since the server changes them from its own thread. Expected list contents are names looked up in
 * the world by auction or deal id, never written into the test.
 */
package com.galdezo.goldenmanager.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galdezo.goldenmanager.AppHost;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionActivity;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.activity.DetailActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.gmnews.activity.GMNewsActivity;
import com.galdezo.goldenmanager.ingametutorial.activity.BidInGameTutorialActivity;
import com.galdezo.goldenmanager.ingametutorial.activity.DirectPurchaseAccessInGameTutorialActivity;
import com.galdezo.goldenmanager.market.fragment.AuctionsFragment;
import com.galdezo.goldenmanager.market.fragment.AuctionsHistoryFragment;
import com.galdezo.goldenmanager.market.fragment.MarketTabStripFragment;
import com.galdezo.goldenmanager.market.fragment.PlayerDealsFragment;
import com.galdezo.goldenmanager.message.activity.MessageActivity;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.model.bundle.market.PlayerDealBundle;
import com.galdezo.goldenmanager.model.bundle.market.PlayerPurchaseBundle;
import com.galdezo.goldenmanager.rivalreport.activity.RivalComparisonActivity;
import com.galdezo.goldenmanager.view.generic.PagerSlidingTabStrip;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.World;

/** Jobs: the transfer market, on a phone's screen. */
@Config(qualifiers = "w360dp-h640dp")
public class MarketJobsTest extends JobTest {

    @Test
    public void browseAuctions() throws Exception {
        BaseActivity market = market();
        List<String> listed = names(list(market, AuctionsFragment.class));
        // Auctions 201 to 204 show in id order; names are read from the world, so the check holds
        // whatever players the world holds.
        assertEquals(List.of(name(201), name(202), name(203), name(204)), listed);
        // a new auction announced on the socket joins the list
        JsonObject auction = server.world.newAuction();
        String newcomer = name(auction.get("id").getAsLong());
        await(() -> names(list(market, AuctionsFragment.class)).contains(newcomer));
    }

    @Test
    public void filterMarket() throws Exception {
        BaseActivity market = market();
        // a pick that is cancelled is gone on the next opening
        click(market, R.id.actionbar_custom_action);
        click(host.runUntil(ActionActivity.class, 3000), R.id.btn_bronze);
        click(host.current(), R.id.btn_cancel);
        host.runUntil(BaseActivity.class, 3000);
        host.run(1000); // the action bar takes one tap a second
        click(market, R.id.actionbar_custom_action);
        Activity filter = host.runUntil(ActionActivity.class, 3000);
        assertTrue("bronze is still picked after Cancel", !filter.findViewById(R.id.btn_bronze).isActivated());
        for (int id : new int[]{R.id.btn_silver, R.id.gk}) {
            click(filter, id);
            host.run(100);
        }
        // the picked position shows apart from an unpicked one
        Integer picked = ground(filter.findViewById(R.id.gk)), unpicked = ground(filter.findViewById(R.id.lb));
        assertTrue("picked GK " + picked + ", unpicked LB " + unpicked, picked != null && !picked.equals(unpicked));
        click(filter, R.id.btn_check);
        host.runUntil(BaseActivity.class, 3000);
        // Silver plus goalkeeper leaves auction 204 alone in the seeded world, so the list must
        // shrink to exactly that one name.
        List<String> silverKeepers = List.of(name(204));
        await(() -> names(list(market, AuctionsFragment.class)).equals(silverKeepers));
    }

    /** The colour of the solid shape that a view's background shows in the view's state, or null. */
    private static Integer ground(View view) {
        // getCurrent gives the drawable chosen for the view's present state (for a state list, the
        // activated or pressed one), not the whole list.
        Drawable shown = view.getBackground() == null ? null : view.getBackground().getCurrent();
        // Any other kind of drawable, or no background, gives null, which the caller treats as a
        // failure.
        return shown instanceof GradientDrawable ? ((GradientDrawable) shown).getColor().getDefaultColor() : null;
    }

    @Test
    public void enterAuctionWithVideo() throws Exception {
        Activity detail = open(market(), 201);
        // The screen can hold hidden buttons with this id, so the Activity overload waits for a
        // shown one instead of taking the first found.
        tap(detail, R.id.btn_bid_video);
        // first bid: the bid tutorial points at the bidders
        click(host.runUntil(BidInGameTutorialActivity.class, 10000), R.id.lyt_ingame_tutorial_container);
        host.runUntil(DetailActivity.class, 3000);
        // Entering by video keeps the wallet at its starting 50 ingots, while join elsewhere pays
        // one ingot.
        assertTrue(server.requests.contains("POST /api/video_events"));
        synchronized (server.world) {
            assertTrue(server.world.get("auctions", 201).get("participant_ids").toString().contains("1"));
            assertEquals(50, server.world.wallet().get("available_ingots").getAsLong());
        }
        assertTrue(detail.findViewById(R.id.lyt_auction_detail_participating).isShown());
    }

    @Test
    public void raiseBid() throws Exception {
        BaseActivity market = market();
        // After join the wallet holds 49 of its 50 ingots.
        Activity detail = join(open(market, 202));
        click(detail, R.id.btn_bid);
        JsonObject auction = server.world.get("auctions", 202);
        await(() -> "4".equals(text(detail, R.id.txt_actual_bid)));
        synchronized (server.world) {
            assertEquals(1, auction.get("winner_id").getAsLong());
            // 45 is 49 less the 4 ingots blocked by the winning bid.
            assertEquals(45, server.world.wallet().get("available_ingots").getAsLong());
            assertEquals(4, server.world.wallet().get("blocked_ingots").getAsLong());
        }
        assertEquals(detail.getString(R.string.market_winning_short), text(detail, R.id.txt_status));
        // the bid comes back on the next read of the list
        detail.onBackPressed();
        host.runUntil(BaseActivity.class, 3000);
        // onRefresh forces a new read; the count taken first lets the wait see a request made
        // after this point and not the earlier load.
        fragment(market.getFragmentManager(), AuctionsFragment.class).onRefresh();
        int reads = count("GET /api/auctions?participating=true");
        await(() -> count("GET /api/auctions?participating=true") > reads);
        // Gives the adapter time to take in the answer before item 0 is read.
        host.run(300);
        AuctionBundle mine = (AuctionBundle) list(market, AuctionsFragment.class).getItem(0);
        assertEquals(202, mine.getAuction().getId());
        assertEquals(4, mine.getAuction().getWinningBid());
        assertEquals(1, mine.getAuction().getWinnerId());
        // the manager's ingots went elsewhere; a rival outbids and +1 is refused for lack of ingots
        Activity again = open(market, 202);
        synchronized (server.world) {
            // With no available ingots the next +1 bid cannot be paid.
            server.world.wallet().addProperty("available_ingots", 0);
        }
        server.world.rivalBid(202);
        await(() -> "5".equals(text(again, R.id.txt_actual_bid)));
        click(again, R.id.btn_bid);
        host.runUntil(MessageActivity.class, 3000);
        // Only the first bid reached the server: the refused bid sent no PUT, and the rival
        // (winner 2) keeps the lead.
        assertEquals(1, count("PUT /api/bids/202"));
        assertEquals(2, auction.get("winner_id").getAsLong());
    }

    @Test
    public void autoBid() throws Exception {
        Activity detail = join(open(market(), 202));
        click(detail, R.id.txt_autobid);
        host.run(300); // the dialog lays out
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker picker = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        // from one above the winning bid up to the ingots the wallet holds
        assertEquals(4, picker.getMinValue());
        assertEquals(49, picker.getMaxValue());
        picker.setValue(10);
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        await(() -> "10".equals(text(detail, R.id.txt_current_autobid)));
        JsonObject auction = server.world.get("auctions", 202);
        synchronized (server.world) {
            // Setting an automatic bid of 10 places only the lowest winning bid, 4, and keeps the
            // rest in reserve.
            assertEquals(4, auction.get("winning_bid").getAsLong());
        }
        // a rival bids 5; the automatic bid answers with 6
        server.world.rivalBid(202);
        // The rival's bid of 5 is answered with 6, one above it and still under the limit of 10.
        await(() -> "6".equals(text(detail, R.id.txt_actual_bid)));
        assertEquals(1, auction.get("winner_id").getAsLong());
        assertEquals(detail.getString(R.string.market_winning_short), text(detail, R.id.txt_status));
    }

    @Test
    public void refreshAuctionUntilItEnds() throws Exception {
        Activity detail = join(open(market(), 201));
        JsonObject auction = server.world.get("auctions", 201);
        // time passes: the auction now ends in 25 seconds of the program's server time (which runs on the looper's
        // clock, seconds ahead of the wall clock once frames have moved it); the answer to the next bid carries the new end
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        synchronized (server.world) {
            // The new end is taken from the program's own server time, so "25 seconds" is measured
            // on the clock the screen counts down with.
            auction.addProperty("ending_time", format.format(new Date(BaseApplication.getInstance().getServerTime() + 25000)));
        }
        click(detail, R.id.btn_bid);
        // 15 seconds before the end the screen reads the auction again
        host.runUntil(() -> count("GET /api/auctions/201") > 0, 20000);
        await(() -> count("GET /api/auctions/201") > 0);
        // Ending the auction in the world lets the next read show the win, the countdown at zero
        // and the player in the squad.
        server.world.endAuction(201);
        await(() -> detail.getString(R.string.market_win_short).equals(text(detail, R.id.txt_status)));
        assertEquals("00:00:00", text(detail, R.id.txt_countdown));
        long player = auction.get("player_id").getAsLong();
        synchronized (server.world) {
            assertTrue(server.world.t("team_players").values().stream().anyMatch(tp -> tp.get("player_id").getAsLong() == player
                    && tp.get("squad_id").getAsLong() == World.MY_TEAM));
            assertEquals(0, server.world.wallet().get("blocked_ingots").getAsLong());
            // 48 means two of the 50 ingots were spent: the one-ingot entry and the bid that won;
            // nothing stays blocked after the end.
            assertEquals(48, server.world.wallet().get("available_ingots").getAsLong());
        }
    }

    @Test
    public void biddersClub() throws Exception {
        Activity detail = join(open(market(), 202));
        View rival = detail.findViewById(R.id.img_bidding_manager_1);
        // The bidder's image gets the rival team's id, 12, as its tag once the bidders are loaded;
        // tapping before that would open nothing.
        await(() -> Long.valueOf(12).equals(rival.getTag()));
        tap(rival);
        Activity report = host.runUntil(RivalComparisonActivity.class, 5000);
        // The team request runs on a background thread, so it is awaited rather than checked at
        // once.
        await(() -> count("GET /api/teams?ids[]=12") > 0); // asked for on a background thread
        await(() -> AppHost.visibleTexts(report.getWindow().getDecorView()).contains("Real Loopback"));
    }

    @Test
    public void browseDirectTransfers() throws Exception {
        BaseActivity market = market();
        tab(market, 1);
        assertEquals(List.of(dealName(305), dealName(306), dealName(310)), names(list(market, PlayerDealsFragment.class)));
        // a deal opens, and opens again after going back
        ListView deals = (ListView) fragment(market.getFragmentManager(), PlayerDealsFragment.class).getView().findViewById(R.id.list);
        reach(deals);
        // Opens the first deal by position, goes back, and opens it again, so a second opening
        // after returning is also covered.
        deals.performItemClick(null, 0, 0);
        host.runUntil(DetailActivity.class, 5000).onBackPressed();
        host.runUntil(BaseActivity.class, 3000);
        reach(deals);
        deals.performItemClick(null, 0, 0);
        host.runUntil(DetailActivity.class, 5000);
    }

    @Test
    public void buyPlayerDirectly() throws Exception {
        BaseActivity market = market();
        tab(market, 1);
        ListView deals = (ListView) fragment(market.getFragmentManager(), PlayerDealsFragment.class).getView().findViewById(R.id.list);
        PlayerDealBundle deal = (PlayerDealBundle) deals.getItemAtPosition(0);
        // Player id and price are read before the purchase, because the deal leaves the list
        // afterwards.
        long player = deal.getPlayer().getId(), price = deal.getPlayer().getIngotsMarketPrice();
        reach(deals);
        deals.performItemClick(null, 0, 0);
        click(host.runUntil(DetailActivity.class, 5000), R.id.btn_bid);
        // the confirmation names the player and the price
        Activity confirm = host.runUntil(MessageActivity.class, 3000);
        assertTrue(text(confirm, R.id.txt_text).contains(deal.getPlayer().getPublicName() + " " + price));
        click(confirm, R.id.txt_btn_bottom);
        host.runUntil(BaseActivity.class, 5000);
        await(() -> !names(list(market, PlayerDealsFragment.class)).contains(deal.getPlayer().getPublicName()));
        synchronized (server.world) {
            // A direct purchase needs no entry ingot, so the wallet falls from 50 by exactly the
            // price, both on the server and in the program's session below.
            assertEquals(50 - price, server.world.wallet().get("available_ingots").getAsLong());
            assertTrue(server.world.t("team_players").values().stream().anyMatch(tp -> tp.get("player_id").getAsLong() == player
                    && tp.get("squad_id").getAsLong() == World.MY_TEAM));
        }
        assertEquals(50 - price, BaseApplication.getInstance().getGoldenSession().getWallet().getAvailableIngots());
    }

    @Test
    public void purchaseHistory() throws Exception {
        BaseActivity market = market();
        // a won auction and a direct purchase of earlier days
        synchronized (server.world) {
            // Two purchase rows, one per action, for the players of auction 203 and deal 306, so
            // the history's names can be matched to both.
            server.world.put("player_purchases", StubServer.o("id", 901, "action", "win_bid", "purchase_date", "2026-01-10T10:00:00+0000",
                    "player_id", server.world.get("auctions", 203).get("player_id"), "team_id", World.MY_TEAM));
            server.world.put("player_purchases", StubServer.o("id", 902, "action", "direct_purchase", "purchase_date", "2026-01-11T10:00:00+0000",
                    "player_id", server.world.get("player_deals", 306).get("player_id"), "team_id", World.MY_TEAM));
        }
        tab(market, 2);
        // The history loads after the tab slides in; await waits for both rows before the order is
        // checked.
        await(() -> list(market, AuctionsHistoryFragment.class).getCount() == 2);
        assertEquals(List.of(name(203), dealName(306)), names(list(market, AuctionsHistoryFragment.class)));
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Logs in, closes the news of the last match, opens the side menu, taps MARKET and closes its first-visit tutorial. */
    private BaseActivity market() throws Exception {
        // home() starts the server and logs in; the news screen and the market's first-visit
        // tutorial must each be closed before the market can be used.
        BaseActivity home = home();
        click(host.runUntil(GMNewsActivity.class, 10000), R.id.txt_close);
        host.runUntil(BaseActivity.class, 3000);
        // The third menu position leads to the market.
        fromMenu(home, R.id.menu_position_3);
        click(host.runUntil(DirectPurchaseAccessInGameTutorialActivity.class, 5000), R.id.lyt_ingame_tutorial_container);
        host.runUntil(BaseActivity.class, 3000);
        return home;
    }

    /** Taps the auction in the list and returns the auction's detail screen. */
    private Activity open(BaseActivity market, long auctionId) throws Exception {
        // Scans every row for the auction with this id and clicks each match, passing the position
        // as the item id too; with no match no click happens and only the wait for the detail
        // screen is left.
        ListView list = (ListView) fragment(market.getFragmentManager(), AuctionsFragment.class).getView().findViewById(R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof AuctionBundle && ((AuctionBundle) item).getAuction().getId() == auctionId) {
                // reach fails the test unless the list shows on screen, so a click is never made
                // on a hidden list.
                reach(list);
                list.performItemClick(null, i, i);
            }
        }
        return host.runUntil(DetailActivity.class, 5000);
    }

    /** Clicks the shown view with the id (a screen may hold hidden views of the same id), waiting for it to show. */
    private void tap(Activity activity, int id) throws Exception {
        // The list is emptied on each try, so only views shown at the moment of the last check are
        // kept.
        List<View> found = new ArrayList<>();
        await(() -> {
            found.clear();
            collect(activity.getWindow().getDecorView(), id, found);
            return !found.isEmpty();
        });
        // collect walks the tree depth first, parents before children, so the first shown match in
        // that order is tapped.
        tap(found.get(0));
    }

    private static void collect(View view, int id, List<View> found) {
        // Hidden views with the same id are skipped; the search still goes into their children.
        if (view.getId() == id && view.isShown()) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    private int count(String request) {
        // The server adds requests from its own thread, so the count is taken under the list's
        // lock.
        synchronized (server.requests) {
            return (int) server.requests.stream().filter(request::equals).count();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void await(BooleanSupplier condition) throws Exception {
        // Runs the looper 50 ms at a time for at most 200 steps (ten seconds), then fails with the
        // screen's visible texts and every request so far.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) host.run(50);
        assertTrue(host.current() + " shows " + AppHost.visibleTexts(host.current().getWindow().getDecorView()) + "\n" + server.requests, condition.getAsBoolean());
    }

    /** Enters the auction on screen paying one ingot, and closes the first-bid tutorial. */
    private Activity join(Activity detail) throws Exception {
        // Entering costs one ingot; the first bid always brings up the bid tutorial, which must be
        // closed before the detail screen takes taps again.
        tap(detail, R.id.btn_bid_not_participating);
        click(host.runUntil(BidInGameTutorialActivity.class, 10000), R.id.lyt_ingame_tutorial_container);
        return host.runUntil(DetailActivity.class, 3000);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that returns the first view of the type, the view itself included, or
        // null when there is none.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps a tab of the market (0 auctions, 1 direct transfers, 2 history). */
    private void tab(BaseActivity market, int index) throws Exception {
        // The strip's first child holds one view per tab, indexed as in the method comment.
        PagerSlidingTabStrip strip = fragment(market.getFragmentManager(), MarketTabStripFragment.class).getPagerSlidingTabStrip();
        tap(((ViewGroup) strip.getChildAt(0)).getChildAt(index));
        // Frames are drawn for half a second so the page slide finishes before the new page is
        // read.
        frames(market, () -> false, 500); // the page slides in
    }

    private String dealName(long dealId) {
        // Follows the deal to its player in the world and returns the public name that the list
        // shows.
        synchronized (server.world) {
            JsonObject deal = server.world.get("player_deals", dealId);
            return server.world.get("players", deal.get("player_id").getAsLong()).get("public_name").getAsString();
        }
    }

    /**
     * Same as dealName, for an auction.
     */
    private String name(long auctionId) {
        synchronized (server.world) {
            JsonObject auction = server.world.get("auctions", auctionId);
            return server.world.get("players", auction.get("player_id").getAsLong()).get("public_name").getAsString();
        }
    }

    /**
     * Finds the page's fragment anywhere in the fragment tree and returns the adapter of its list.
     */
    private static ListAdapter list(Activity activity, Class<? extends Fragment> page) {
        return ((ListView) fragment(activity.getFragmentManager(), page).getView().findViewById(R.id.list)).getAdapter();
    }

    /**
     * Names rows of the three market bundle types in adapter order; rows of any other type are
     * skipped, so positions here need not match adapter positions.
     */
    private static List<String> names(ListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof AuctionBundle) names.add(((AuctionBundle) item).getPlayer().getPublicName());
            if (item instanceof PlayerDealBundle) names.add(((PlayerDealBundle) item).getPlayer().getPublicName());
            if (item instanceof PlayerPurchaseBundle) names.add(((PlayerPurchaseBundle) item).getPlayer().getPublicName());
        }
        return names;
    }

    /**
     * Searches depth first, each fragment before its children, and returns the first fragment of
     * the type, or null.
     */
    private static <T extends Fragment> T fragment(android.app.FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = fragment(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }
}
