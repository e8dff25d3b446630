/*
 * Linear searches over market lists: find a player or bid by id, find an auction bundle's index by
 * auction id, and remove the first bundle with a given auction id. Each search stops at the first
 * match.
 */
package com.galdezo.goldenmanager.util;

import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.pojos.market.Bid;
import com.galdezo.goldenmanager.model.pojos.market.Player;

import java.util.ArrayList;
import java.util.List;

public class MarketUtils {

    public static Player getPlayerByIdForAuction(List<Player> localPlayers, long playerId) {

        Player player = null;
        for (Player localPlayer : localPlayers) {

            if (localPlayer.getId() == playerId) {

                player = localPlayer;
                break;
            }
        }

        return player;
    }

	/**
	 * Returns the first bid whose id matches, or null; the empty-list check returns the same null
	 * the loop would.
	 */
	public static Bid getBidByIdForAuction(ArrayList<Bid> localBids, long bidId) {

		Bid bid = null;
        if (localBids.size() == 0) {
            return null;
        }
		for (Bid localBid : localBids) {

			if (localBid.getId() == bidId) {

				bid = localBid;
				break;
			}
		}

		return bid;
	}

    /**
     * Returns the index of the first bundle with the given auction id, or -1. Every element is
     * cast to AuctionBundle, so the collection must hold only those.
     */
    public static int findAuctionBundlePosition(GenericCollection localAuctions, long auctionId) {

        int ret = -1;
        for (int i = 0; i < localAuctions.size(); i++) {

            AuctionBundle auctionBundle = (AuctionBundle) localAuctions.get(i);
            if (auctionBundle.getAuction().getId() == auctionId) {

                ret = i;
                break;
            }
        }

        return ret;
    }

    /**
     * Removes only the first matching bundle and does nothing when no auction id matches.
     */
    public static void removeAuctionBundle(GenericCollection localAuctions, long id) {

        AuctionBundle auctionBundleToSearch = null;
        for (int i = 0; i < localAuctions.size(); i++) {

            AuctionBundle auctionBundle = (AuctionBundle) localAuctions.get(i);
            if (auctionBundle.getAuction().getId() == id) {

                auctionBundleToSearch = auctionBundle;
                break;
            }
        }

        if (auctionBundleToSearch != null) {

            localAuctions.remove(auctionBundleToSearch);
        }
    }

}
