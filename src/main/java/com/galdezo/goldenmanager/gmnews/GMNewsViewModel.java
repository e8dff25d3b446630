/*
 * Builds the news shown after the user's last played match. It decides from stored prefs and the
 * match calendar whether news is due, then chains a match summary request and an auctions request,
 * and reduces the auctions to one pick per player level tier. getGMNews is the entry point and
 * returns an Observable that emits GMNewsInfoBundle.EMPTY when no news applies. The private checks
 * and requests feed it in order, and generateGMNewsBundle rereads the last played match from
 * MatchesCalendarManager when it builds the result.
 */
package com.galdezo.goldenmanager.gmnews;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.model.pojos.gmnews.GMNewsInfoBundle;
import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.response.market.AuctionsResponse;
import com.galdezo.goldenmanager.model.response.match.MatchSummaryResponse;
import com.galdezo.goldenmanager.prefs.UserPrefs;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.MarketUtils;
import com.galdezo.goldenmanager.util.RequestManager;

import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;
import rx.schedulers.Schedulers;

public class GMNewsViewModel extends BaseViewModel {

    /**
     * The checks run at call time, while the requests wait for subscription and run on the
     * computation scheduler. A null or simulated summary and a null auctions response are filtered
     * out, so the Observable then completes without emitting anything, not even EMPTY.
     */
    public Observable<GMNewsInfoBundle> getGMNews(UserPrefs userPrefs) {
        //Default result if match does not fulfill requirements to generate GMNews
        Observable<GMNewsInfoBundle> result = Observable.just(GMNewsInfoBundle.EMPTY);

        String lastMatchId = "";
        if(matchToShow(userPrefs)){
            MatchCalendarBundle lastMatch = MatchesCalendarManager.getLastPlayedMatch();
            if (matchShouldShowGMNews(lastMatch)) {
                lastMatchId = lastMatch.getMatch().getId();
                // If user has seen last match we don't need to reload it
                final String lastSavedMatch = userPrefs.getLastMatchSeenId();
                if(matchNotSeen(lastMatchId, lastSavedMatch) && matchHasSummaryData(lastMatch)) {
                    result = requestGMNews(lastMatchId)
                            .subscribeOn(Schedulers.computation())
                            .filter(response -> response != null)
                            .map((response) -> generateGMNewsBundle(response));
                }
            }
        }
        // The id is saved before any request runs, so the match counts as seen even if a request
        // later fails. When any check fails an empty string is saved, which matchNotSeen treats as
        // unseen next time.
        userPrefs.setLastMatchSeenId(lastMatchId);
        return result;
    }

    /**
     * A null or empty saved id always counts as unseen. Otherwise ids are compared ignoring case,
     * so "A1" and "a1" count as the same match.
     */
    private boolean matchNotSeen(String lastMatchId, String lastSavedMatch) {
        return lastSavedMatch == null || lastSavedMatch.length() == 0
                || !lastSavedMatch.equalsIgnoreCase(lastMatchId);
    }

    private boolean matchShouldShowGMNews(MatchCalendarBundle lastMatch) {
        return lastMatch != null
                && !MatchesCalendarManager.isFinalRoundOfCompetition(lastMatch);
    }

    /**
     * Both goals and a non-null summary id are needed before any request is made.
     */
    private boolean matchHasSummaryData(MatchCalendarBundle lastMatch) {
        return lastMatch.getMatch().hasGoals() && lastMatch.getMatch().getSummaryId() != null;
    }

    private boolean matchToShow(UserPrefs userPrefs) {
        // No GMNews on the user's first login
        boolean isLoginDay = (userPrefs.getLastLoginTime() == 0);

        // Ensure there exist competitions for user
        return MatchesCalendarManager.hasNextMatch() && !isLoginDay;
    }

    /**
     * Sends the match id, casts the reply to a match summary and drops it unless isSummaryCorrect
     * passes, so the auctions request runs only after a valid summary arrives.
     */
    private Observable<AuctionsResponse> requestGMNews(String summaryId) {
        return RequestManager.performRequest(null, summaryId, 162323035)
                .map(response -> (MatchSummaryResponse) response)
                .filter(matchSummaryResponse -> isSummaryCorrect(matchSummaryResponse))
                .flatMap(response -> requestAuctionsForGMNews());
    }

    /**
     * A null response, a null summary or a simulated match each fail.
     */
    final boolean isSummaryCorrect(MatchSummaryResponse matchSummaryResponse) {
        return matchSummaryResponse != null
                && matchSummaryResponse.getMatchSummary() != null
                && !matchSummaryResponse.getMatchSummary().isSimulated();
    }

    private Observable<AuctionsResponse> requestAuctionsForGMNews() {
        return RequestManager.performRequest(null, null, 114820035)
                .map(response -> (AuctionsResponse) response);
    }

    /**
     * Auctions are kept when unfinished, ending more than two minutes after server time, and not
     * inMySquad. The rest are sorted by level and one is picked per tier: bronze 60 to 69, silver
     * 70 to 79, golden 80 and up. A tier with no candidate keeps the lowest-level auction overall,
     * so one bundle can fill several slots.
     */
    public GMNewsInfoBundle generateGMNewsBundle(AuctionsResponse auctionsResponse) {
        MatchCalendarBundle lastMatch = MatchesCalendarManager.getLastPlayedMatch();
        ArrayList<Player> players = auctionsResponse.getPlayers();
        ArrayList<Auction> auctions = auctionsResponse.getAuctions();

        // Filter out auctions that are close to end
        ArrayList<AuctionBundle> fullAuctions = new ArrayList<>();
        long nowServerTime = BaseApplication.getInstance().getServerTime();
        for (Auction auction : auctions) {
            // Example: an auction ending 90000 ms after server time gives a difference of 90000,
            // which is at most 120000, so it is skipped.
            long difference = auction.getEndingDate().getTime() - nowServerTime;
            // Two minutes
            boolean endingVeryClose = difference <= 120000L;
            if (!auction.isFinished() && !endingVeryClose) {
                Player player = MarketUtils.getPlayerByIdForAuction(players, auction.getPlayerId());
                AuctionBundle auctionBundle = new AuctionBundle();
                auctionBundle.setAuction(auction);
                auctionBundle.setPlayer(player);
                auctionBundle.setBid(MarketUtils.getBidByIdForAuction(auctionsResponse.getBids(), auction.getBidId()));
                if (!GMUtils.inMySquad(player.getCode())) {
                    fullAuctions.add(auctionBundle);
                }
            }
        }

        // Sort auctions by player level, ascending
        Collections.sort(fullAuctions, (lhs, rhs) -> {
            Integer levelLHS = lhs.getPlayer().getLevel();
            Integer levelRHS = rhs.getPlayer().getLevel();
            return levelLHS.compareTo(levelRHS);
        });

        // This check must come before get(0) below, which would throw on an empty list.
        if (fullAuctions.isEmpty()) {
            return GMNewsInfoBundle.EMPTY;
        }

        // Process auctions to get: Golden, Silver and Bronze player auctions
        AuctionBundle genericPlayerAuction = fullAuctions.get(0);
        AuctionBundle bronzePlayerAuction = genericPlayerAuction;
        AuctionBundle silverPlayerAuction = genericPlayerAuction;
        AuctionBundle goldenPlayerAuction = genericPlayerAuction;

        // Levels below 60 match no tier and never replace a pick.
        for (AuctionBundle auction : fullAuctions) {
            int playerLevel = auction.getPlayer().getLevel();
            boolean isBronzePlayer = playerLevel >= 60 && playerLevel < 70;
            boolean isSilverPlayer = playerLevel >= 70 && playerLevel < 80;
            boolean isGoldenPlayer = playerLevel >= 80;

            if (isBronzePlayer) {
                if (updatePlayerAuction(auction, bronzePlayerAuction)) {
                    bronzePlayerAuction = auction;
                }
            } else if (isSilverPlayer) {
                if (updatePlayerAuction(auction, silverPlayerAuction)) {
                    silverPlayerAuction = auction;
                }
            } else if (isGoldenPlayer) {
                if (updatePlayerAuction(auction, goldenPlayerAuction)) {
                    goldenPlayerAuction = auction;
                }
            }
        }

        return new GMNewsInfoBundle(lastMatch, goldenPlayerAuction, silverPlayerAuction,
                bronzePlayerAuction);
    }

    /**
     * Returns true when the candidate's level is higher than the current pick, or equal or higher
     * and it ends earlier. Example: a current pick at level 72 ending at 5000 ms and a candidate
     * at level 72 ending at 3000 ms gives true. Because the list is ascending, each tier ends with
     * its highest level, with ties going to the earliest ending.
     */
    private boolean updatePlayerAuction(AuctionBundle auction, AuctionBundle currentPlayerAuction) {
        int level = auction.getPlayer().getLevel();
        boolean higherLevel = level > currentPlayerAuction.getPlayer().getLevel();
        boolean playerAuctionEnding = currentPlayerAuction.getAuction().getEndingDate().getTime()
                > auction.getAuction().getEndingDate().getTime();
        boolean playerAuctionSameLevel = level >= currentPlayerAuction.getPlayer().getLevel()
                && playerAuctionEnding;
        return higherLevel || playerAuctionSameLevel;

    }

}
