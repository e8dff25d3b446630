/*
 * Lineup field helpers that work on FieldPlayerView slots. A slot's tag holds its position id as a
 * String, and this is compared with the player's star and compatible position lists to rate the
 * fit. Further helpers pick out substitutes by id and decide whether a slot should react to
 * touches.
 */
package com.galdezo.goldenmanager.lineup.view;

import android.view.View;

import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.match.model.MatchPlayer;
import com.galdezo.goldenmanager.model.pojos.market.Player;

import java.util.ArrayList;

public class FieldManagerDelegate {
    protected void updatePositionType(FieldPlayerView fieldPlayerView) {
        // Skips empty slots and slots whose tag is not a String. A String tag that is not numeric
        // makes Long.valueOf throw NumberFormatException.
        if( fieldPlayerView.getTeamPlayerBundle() != null && fieldPlayerView.getTag() instanceof String) {
            String tag = (String) fieldPlayerView.getTag();
            long actualPosition =  Long.valueOf(tag);

            GlobalHelper.PositionType positionType = checkPositionType(actualPosition, fieldPlayerView.getTeamPlayerBundle().player);
            fieldPlayerView.setPositionType(positionType);
        }
    }
    protected GlobalHelper.PositionType checkPositionType(long actualPosition, Player player) {

        for( long pos : player.getStarPositionIds() ) {
            if( actualPosition == pos) {
                return GlobalHelper.PositionType.STAR;
            }
        }
        for( long pos : player.getCompatiblePositionIds() ) {
            if( actualPosition == pos) {
                return GlobalHelper.PositionType.COMPATIBLE;
            }
        }

        return GlobalHelper.PositionType.WRONG;
    }

    protected TeamPlayerBundle getSubstituteFromFieldPlayerView(ArrayList<String> originalSubstitutes, FieldPlayerView view) {
        // Returns the slot's bundle only when its match player id matches one of
        // originalSubstitutes, ignoring case. Otherwise, and for an empty slot, it returns null.
        if( view.isEmpty() ) { return null; }

        TeamPlayerBundle teamPlayerBundle = view.getTeamPlayerBundle();

        for( String originalSubstituteId : originalSubstitutes) {
            if( teamPlayerBundle.getMatchPlayer().getId().equalsIgnoreCase(originalSubstituteId) ) {
                return teamPlayerBundle;
            }
        }

        return null;
    }

    protected boolean activateListener(View child, ArrayList<String> tempSubstitutions) {
        // A slot is active when it has no match player, or when its player is neither benched nor
        // listed in tempSubstitutions. A null bundle or null id leads to a NullPointerException,
        // which is caught and reported as inactive. A child that is not a FieldPlayerView throws
        // ClassCastException, which is not caught.
        try {
            FieldPlayerView childView = (FieldPlayerView) child;
            MatchPlayer matchPlayer = childView.getTeamPlayerBundle().getMatchPlayer();
            if (matchPlayer == null) {
                return true;
            }

            boolean isNotTemporalSubstitute = !tempSubstitutions.contains(matchPlayer.getId());
            return !matchPlayer.isBenched() && isNotTemporalSubstitute;
        } catch (NullPointerException e) {
            return false;
        }
    }
}
