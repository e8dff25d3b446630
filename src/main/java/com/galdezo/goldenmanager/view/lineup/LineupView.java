/*
 * Shows a team lineup as a grid of position slots and translates between slot views and lineup
 * data. The constructor inflates the slot layout into itself, binds the twelve per-position lists
 * through ButterKnife and clears every slot's activated state. Later methods walk those lists or
 * find a slot by its tag, which is the position id as a decimal string. showPlayers fills slots
 * from parallel position and player lists, the highlight and reset methods set slot backgrounds,
 * and getCurrentLineup and getStarterTeamPlayersIds read the occupied slots back, while slot
 * clicks go through onSlotClicked to the listener.
 */
package com.galdezo.goldenmanager.view.lineup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineupView extends TableLayout {
    /**
     * Null until setOnInteractionListener is called; slot clicks before that are ignored.
     */
    private OnInteractionListener interactionListener;

    /**
     * Receives the bundle of the tapped slot. onSlotClicked does not check that the slot is
     * occupied, so the value is whatever the slot's getTeamPlayerBundle returns.
     */
    public interface OnInteractionListener {
        void onPlayerClicked(TeamPlayerBundle playerBundle);
    }

    /**
     * Assigned by the injector, never in this class. Each list holds one position's slots in
     * id-number order and is null before inject and after reset.
     */
    List<FieldPlayerView> goalkeeperViews; //GK
    List<FieldPlayerView> leftBackViews; //LB
    List<FieldPlayerView> centreBackViews; //CB
    List<FieldPlayerView> rightBackViews; //RB
    List<FieldPlayerView> defensiveMidViews; //DM
    List<FieldPlayerView> leftMidViews; //LM
    List<FieldPlayerView> centreMidViews; //CM
    List<FieldPlayerView> rightMidViews; //RM
    List<FieldPlayerView> attackingMidViews; //AM
    List<FieldPlayerView> leftWingerViews; //LW
    List<FieldPlayerView> centreForwardViews; //CF
    List<FieldPlayerView> rightWingerViews; //RW


    /**
     * Lets ButterKnife.apply set the activated state on every view of a list; the index argument
     * is ignored, so each element gets the same value.
     */
    static final ButterKnife.Setter<View, Boolean> activatedSetter = new ButterKnife.Setter<View, Boolean>() {
        /** Set the {@code value} on the {@code view}. */
        @Override
        public void set(View view, Boolean value, int index) {
            view.setActivated(value);
        }
    };

    public LineupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be in place before inject, since slot ids are looked up among this
        // view's children; deactivateAllSlots in turn needs the lists that inject fills.
        inflate(getContext(), R.layout.lineup_positions, this);
        ButterKnife.inject(this);

        deactivateAllSlots();
    }

    public void setOnInteractionListener(OnInteractionListener listener) {

        this.interactionListener = listener;
    }

    /**
     * Returns the bound field itself, in cm1, cm2, cm3 order.
     */
    public List<FieldPlayerView> getCMPlayers() {

        return centreMidViews;
    }

    public void deactivateAllSlots() {
        ButterKnife.apply(goalkeeperViews, activatedSetter, false);
        ButterKnife.apply(leftBackViews, activatedSetter, false);
        ButterKnife.apply(centreBackViews, activatedSetter, false);
        ButterKnife.apply(rightBackViews, activatedSetter, false);
        ButterKnife.apply(defensiveMidViews, activatedSetter, false);
        ButterKnife.apply(leftMidViews, activatedSetter, false);
        ButterKnife.apply(centreMidViews, activatedSetter, false);
        ButterKnife.apply(rightMidViews, activatedSetter, false);
        ButterKnife.apply(attackingMidViews, activatedSetter, false);
        ButterKnife.apply(leftWingerViews, activatedSetter, false);
        ButterKnife.apply(centreForwardViews, activatedSetter, false);
        ButterKnife.apply(rightWingerViews, activatedSetter, false);
    }

    /**
     * Shows the slot of each position and assigns the team player with the same index, if any.
     */
    public void showPlayers(ArrayList<Long> positions, ArrayList<TeamPlayerBundle> teamPlayers) {
        // Positions and players are matched by index. With positions [4, 9] and one player, slot
        // "4" is shown with that player and slot "9" is shown empty. Extra players are ignored,
        // and unlisted slots keep their previous visibility and player.
        for (int i = 0; i < positions.size(); i++) {
            // Tags are compared with equals, so each id must match a slot whose tag is the id's
            // String form; otherwise findViewWithTag returns null.
            final FieldPlayerView fieldPlayerView = (FieldPlayerView) findViewWithTag(String.valueOf(positions.get(i).longValue()));
            fieldPlayerView.setVisibility(View.VISIBLE);
            if (teamPlayers.size() > i) {
                fieldPlayerView.setTeamPlayerBundle(teamPlayers.get(i));
            }
        }
    }

    /**
     * Notifies the listener with the player bundle of the clicked slot.
     */
    public void onSlotClicked(FieldPlayerView view) {

        if (interactionListener != null) {
            interactionListener.onPlayerClicked(view.getTeamPlayerBundle());
        }
    }


    /**
     * Builds a new list on each call in the order GK, LB, CB1-3, RB, DM1-3, LM, CM1-3, RM, AM1-3,
     * LW, CF1-3, RW, which fixes the order of every result derived from it.
     */
    public ArrayList<FieldPlayerView> getFieldPlayerViews() {
        final ArrayList<FieldPlayerView> allFieldPlayers = new ArrayList<FieldPlayerView>();
        allFieldPlayers.addAll(goalkeeperViews);
        allFieldPlayers.addAll(leftBackViews);
        allFieldPlayers.addAll(centreBackViews);
        allFieldPlayers.addAll(rightBackViews);
        allFieldPlayers.addAll(defensiveMidViews);
        allFieldPlayers.addAll(leftMidViews);
        allFieldPlayers.addAll(centreMidViews);
        allFieldPlayers.addAll(rightMidViews);
        allFieldPlayers.addAll(attackingMidViews);
        allFieldPlayers.addAll(leftWingerViews);
        allFieldPlayers.addAll(centreForwardViews);
        allFieldPlayers.addAll(rightWingerViews);
        return allFieldPlayers;
    }

    /**
     * This method returns all the ids of the players that are part of the starter lineup
     *
     * @return the teamplayers id of the starter team for the lineup
     */
    public ArrayList<Long> getStarterTeamPlayersIds() {
        final ArrayList<Long> playersIds = new ArrayList<>();
        for (FieldPlayerView player : getFieldPlayerViews()) {
            if (!player.isEmpty()) {
                // Prefers the team player's id, treating 0 as unset; for example, team id 0 with
                // match player_id 42 adds 42.
                playersIds.add(player.getTeamPlayerBundle().teamPlayer.getId() != 0 ? player.getTeamPlayerBundle().teamPlayer.getId() : player.getTeamPlayerBundle().matchPlayer.getPlayer_id());
            }
        }
        return playersIds;
    }

    /**
     * Highlight the compatible and the star slots
     * and reset the backgrounds of the rest
     */
    public void highlightSlots(ArrayList<Long> starSlotsIds, ArrayList<Long> compatibleSlotsIds) {

        //reset all the slots
        for (final FieldPlayerView view : getFieldPlayerViews()) {
            // Every slot first gets the AVAILABLE background and its label from its tag, so slots
            // in neither list end up plain available.
            view.setSlotBackground(GlobalHelper.FieldSlotType.AVAILABLE);
            setPositionLabel(view, (String) view.getTag());
        }

        //Set background of the star and compatible slots
        for (final Long starSlotId : starSlotsIds) {
            final FieldPlayerView v = (FieldPlayerView) findViewWithTag(String.valueOf(starSlotId));
            v.setSlotBackground(GlobalHelper.FieldSlotType.STAR);
        }
        // Compatible ids are applied after star ids, so an id in both lists ends with the
        // COMPATIBLE background.
        for (final Long compatibleSlotId : compatibleSlotsIds) {
            final FieldPlayerView v = (FieldPlayerView) findViewWithTag(String.valueOf(compatibleSlotId));
            v.setSlotBackground(GlobalHelper.FieldSlotType.COMPATIBLE);
        }

    }

    public void highlightUnselectedSlots(ArrayList<Long> starSlotsIds, ArrayList<Long> compatibleSlotsIds) {

        //reset only occupied slots
        for (final FieldPlayerView view : getFieldPlayerViews()) {

            // Empty slots are skipped here and below, so they keep whatever background they
            // already had.
            if (!view.isEmpty()) {
                view.setSlotBackground(GlobalHelper.FieldSlotType.AVAILABLE);
                setPositionLabel(view, (String) view.getTag());
            }
        }

        //Set background of the star and compatible slots
        for (final Long starSlotId : starSlotsIds) {
            final FieldPlayerView v = (FieldPlayerView) findViewWithTag(String.valueOf(starSlotId));
            //only if occupied
            if (!v.isEmpty()) {
                v.setSlotBackground(GlobalHelper.FieldSlotType.STAR);
            }
        }
        for (final Long compatibleSlotId : compatibleSlotsIds) {
            final FieldPlayerView v = (FieldPlayerView) findViewWithTag(String.valueOf(compatibleSlotId));
            //only if occupied
            if (!v.isEmpty()) {
                v.setSlotBackground(GlobalHelper.FieldSlotType.COMPATIBLE);
            }
        }
    }

    public void resetSlotBackgrounds() {

        //reset all the slots
        for (final FieldPlayerView view : getFieldPlayerViews()) {
            // Only backgrounds change; the position labels set by the highlight methods stay as
            // they are.
            view.setSlotBackground(GlobalHelper.FieldSlotType.DEFAULT);
        }
    }


    /**
     * @return the current lineup as a list of position ids
     */
    public ArrayList<Long> getCurrentLineup() {

        final ArrayList<Long> lineUpPositionIds = new ArrayList<>();

        for (final FieldPlayerView view : getFieldPlayerViews()) {
            if (!view.isEmpty()) {
                // Tags must be decimal strings, or parsing throws NumberFormatException. Ids come
                // out in slot order, so occupied gk and cb2 give the goalkeeper's id first.
                lineUpPositionIds.add(Long.parseLong((String) view.getTag()));
            }
        }

        return lineUpPositionIds;
    }

    public void setPositionLabel(FieldPlayerView view, String tag) {
        // The lookup key is built from the tag, so tag "4" looks up "positions.short_names.4".
        view.setTxtPositionName(Utils.getLocalizedString(getContext(), "positions.short_names." + tag));
    }
}
