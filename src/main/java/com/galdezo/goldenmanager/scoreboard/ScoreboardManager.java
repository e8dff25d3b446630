/*
 * Turns a starting lineup into scoreboard data: each starter is paired with its lineup position,
 * and positions up to 9, 10 to 23 and 24 to 29 form the defense, passing and attack bands. For
 * each band the loop collects player levels, star-position status, flags for wrong position,
 * injury and cards, and summed stats, which setStarsAndIssues writes into reused issue objects.
 * All results go into static objects, so each call overwrites the previous result and returns the
 * same instance. The average stamina of eligible players then feeds the training level, and
 * updateTrainingLevels copies the training values into the bands last.
 */
package com.galdezo.goldenmanager.scoreboard;

import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.match.model.MatchPlayer;
import com.galdezo.goldenmanager.model.bundle.ScoreBoardData;
import com.galdezo.goldenmanager.model.bundle.ScoreboardPlayerBundle;
import com.galdezo.goldenmanager.model.pojos.ScoreboardIssuePosition;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.trainings.TrainingLevel;
import com.galdezo.goldenmanager.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreboardManager {

    /**
     * A single shared result object that both calculateTrainingsLevels overloads and
     * updateTrainingLevels mutate, so a caller holding an earlier return value sees later changes.
     */
    public static final ScoreBoardData scoreBoardData = new ScoreBoardData();
    /**
     * Reused across calls: setStarsAndIssues overwrites each field it sets on these objects and
     * returns the same object.
     */
    private static ScoreboardIssuePosition defensePositionIssue = new ScoreboardIssuePosition();
    private static ScoreboardIssuePosition passPositionIssue = new ScoreboardIssuePosition();
    private static ScoreboardIssuePosition attackPositionIssue = new ScoreboardIssuePosition();

    /**
     * Supplies a newly constructed TrainingLevel, so the band training levels come from that
     * object's initial values, with stamina replaced only when some starter has nonzero current
     * stamina.
     */
    public static ScoreBoardData calculateTrainingsLevels(String level, ArrayList<TeamPlayerBundle> starterPlayers, ArrayList<Long> lineupPlayersIds, ArrayList<Long> starterPlayersIds){
        TrainingLevel trainingLevel = new TrainingLevel();
        return calculateTrainingsLevels(level, starterPlayers, lineupPlayersIds, starterPlayersIds, trainingLevel);
    }

    /**
     * lineupPlayersIds holds lineup positions matched by index to starterPlayersIds, and
     * starterPlayers holds the bundles those ids are looked up in; trainingLevel gets its stamina
     * overwritten in match mode.
     */
    public static ScoreBoardData calculateTrainingsLevels(String level, ArrayList<TeamPlayerBundle> starterPlayers, ArrayList<Long> lineupPlayersIds, ArrayList<Long> starterPlayersIds, TrainingLevel trainingLevel) {

        Map<Long, ScoreboardPlayerBundle> superBundle = superBundleCreation(starterPlayers, lineupPlayersIds, starterPlayersIds);
        GlobalHelper.LevelSettings typeLevel = Utils.getTypeLevelSettings(level);
        scoreBoardData.setLevelType(typeLevel);

        ArrayList<Integer> defensePlayersStarsLevels = new ArrayList<>();
        ArrayList<Integer> passingPlayersStarsLevels = new ArrayList<>();
        ArrayList<Integer> attackPlayersStarsLevels = new ArrayList<>();

        boolean defenseStarActivated = false;
        boolean defenseStarAllPlayersGood = true;
        boolean passingStarActivated = false;
        boolean passingStarAllPlayersGood = true;
        boolean attackStarActivated = false;
        boolean attackStarAllPlayersGood = true;

        boolean defenseWrongPosition = false;
        boolean passingWrongPosition = false;
        boolean attackWrongPosition = false;

        boolean defenseInjuredPlayer = false;
        boolean passingInjuredPlayer = false;
        boolean attackInjuredPlayer = false;

        boolean defenseRedCardPlayer = false;
        boolean passingRedCardPlayer = false;
        boolean attackRedCardPlayer = false;

        boolean defenseYellowCardPlayer = false;
        boolean passingYellowCardPlayer = false;
        boolean attackYellowCardPlayer = false;

        boolean defenseDoubleYellowCardPlayer = false;
        boolean passingDoubleYellowCardPlayer = false;
        boolean attackDoubleYellowCardPlayer = false;

        int attackPositionsLevel = 0;
        int passingPositionsLevel = 0;
        int defensePositionsLevel = 0;

        // Becomes true once any starter has nonzero current stamina, and only then is the stamina
        // training level replaced.
        boolean scoreBoardDataForMatch = false;

        int matchStamina = 0;
        int activePlayers = 0;

        for (Map.Entry<Long, ScoreboardPlayerBundle> entry : superBundle.entrySet()) {
            ScoreboardPlayerBundle scoreboardPlayerBundle = entry.getValue();

            long playerPosition = scoreboardPlayerBundle.getPositionInLineUp();
            TeamPlayerBundle teamPlayerBundle = scoreboardPlayerBundle.getTeamPlayerBundle();
            Player player = teamPlayerBundle.getPlayer();

            List<Long> compatiblePositionsIds = player.getCompatiblePositionIds();
            List<Long> starPositionIds = player.getStarPositionIds();

            // Star positions count as correct too, so a player in a star slot is never flagged as
            // being in the wrong position.
            List<Long> allCorrectPositionsForPlayer = new ArrayList<>();
            allCorrectPositionsForPlayer.addAll(starPositionIds);
            allCorrectPositionsForPlayer.addAll(compatiblePositionsIds);

            boolean correctPosition = allCorrectPositionsForPlayer.contains(playerPosition);
            boolean starPosition = starPositionIds.contains(playerPosition);

            boolean redCard = teamPlayerBundle.getTeamPlayer().isRedCard();
            // Two or more yellows count as a double yellow and exactly one as a single yellow; a
            // nonzero injury id marks the player as injured.
            boolean doubleYellowCard = teamPlayerBundle.getTeamPlayer().getYellowCards() > 1;
            boolean yellowCard = teamPlayerBundle.getTeamPlayer().getYellowCards() == 1;
            boolean injured = teamPlayerBundle.getTeamPlayer().getInjuryId() != 0;

            // Starters with zero stamina are left out of both the sum and the count; red-carded,
            // injured or double-yellow players are also left out of the average but still switch
            // on match mode.
            if (teamPlayerBundle.currentStamina != 0) {
                scoreBoardDataForMatch=true;
                if (!redCard && !injured && !doubleYellowCard){
                    matchStamina += teamPlayerBundle.currentStamina;
                    activePlayers+=1;
                }
            }
            // These sums run before the band split, so every matched starter, in any band or above
            // position 29, adds all three of its stats to all three totals unless red-carded or
            // injured; double yellows still count.
            defensePositionsLevel += (!redCard) && (!injured) ? player.getDefense() : 0;
            passingPositionsLevel += (!redCard) && (!injured) ? player.getPassing() : 0;
            attackPositionsLevel += (!redCard) && (!injured) ? player.getAttack() : 0;

            //Calculo los niveles para defensa, pases y ataque
            if (playerPosition <= 9) {

                defensePlayersStarsLevels.add(player.getLevel());
                if (!starPosition) {
                    defenseStarAllPlayersGood = false;
                }
                // Once any band player is outside a star position the flag stays false, so it ends
                // true only if the band has at least one player and all of them sit in star
                // positions, whatever the map's iteration order.
                if (defenseStarAllPlayersGood){
                    defenseStarActivated = starPosition;
                }else{
                    defenseStarActivated = false;
                }

                if (!defenseWrongPosition && !correctPosition) {
                    defenseWrongPosition = true;
                }

                if (!defenseInjuredPlayer && injured) {
                    defenseInjuredPlayer = true;
                }

                if (!defenseRedCardPlayer && redCard) {
                    defenseRedCardPlayer = true;
                }
                // Yellow and double-yellow flags are recorded only until a red card has been seen
                // in this band, so a yellow met after a red in iteration order is not flagged.
                if (!defenseRedCardPlayer && yellowCard) {
                    defenseYellowCardPlayer = true;
                }
                if (!defenseRedCardPlayer && doubleYellowCard) {
                    defenseDoubleYellowCardPlayer = true;
                }
                // The continue keeps a defense player from also being tested against the passing
                // and attack bounds.
                continue;
            }

            if (playerPosition <= 23) {
                passingPlayersStarsLevels.add(player.getLevel());
                if (!starPosition) {
                    passingStarAllPlayersGood = false;
                }
                if (passingStarAllPlayersGood){
                    passingStarActivated = starPosition;
                }else{
                    passingStarActivated = false;
                }
                if (!passingWrongPosition && !correctPosition) {
                    passingWrongPosition = true;
                }
                if (!passingInjuredPlayer && injured) {
                    passingInjuredPlayer = true;
                }
                if (!passingRedCardPlayer && redCard) {
                    passingRedCardPlayer = true;
                }
                if (!passingRedCardPlayer && yellowCard) {
                    passingYellowCardPlayer = true;
                }
                if (!passingRedCardPlayer && doubleYellowCard) {
                    passingDoubleYellowCardPlayer = true;
                }

                continue;
            }

            if (playerPosition <= 29) {
                attackPlayersStarsLevels.add(player.getLevel());
                if (!starPosition) {
                    attackStarAllPlayersGood = false;
                }
                if (attackStarAllPlayersGood){
                    attackStarActivated = starPosition;
                }else{
                    attackStarActivated = false;
                }
                if (!attackWrongPosition && !correctPosition) {
                    attackWrongPosition = true;
                }
                if (!attackInjuredPlayer && injured) {
                    attackInjuredPlayer = true;
                }
                if (!attackRedCardPlayer && redCard) {
                    attackRedCardPlayer = true;
                }
                if (!attackRedCardPlayer && yellowCard) {
                    attackYellowCardPlayer = true;
                }
                if (!attackRedCardPlayer && doubleYellowCard) {
                    attackDoubleYellowCardPlayer = true;
                }
            }
        }

        //Ordenamos el Arraylist y seteo las estrellas
        Collections.sort(defensePlayersStarsLevels);
        Collections.sort(passingPlayersStarsLevels);
        Collections.sort(attackPlayersStarsLevels);

        // The lists are sorted ascending, so setStarsAndIssues takes the lowest level as the
        // band's star value; for example, levels 3, 1 and 2 sort to 1, 2, 3 and give 1.
        defensePositionIssue = setStarsAndIssues(defensePositionIssue,defensePlayersStarsLevels,defenseStarActivated,defenseWrongPosition,defenseInjuredPlayer,
                defenseRedCardPlayer,defenseYellowCardPlayer,defenseDoubleYellowCardPlayer,defensePositionsLevel);
        scoreBoardData.setDefensePositionIssue(defensePositionIssue);

        passPositionIssue = setStarsAndIssues(passPositionIssue,passingPlayersStarsLevels,passingStarActivated,passingWrongPosition,passingInjuredPlayer,
                passingRedCardPlayer,passingYellowCardPlayer,passingDoubleYellowCardPlayer,passingPositionsLevel);
        scoreBoardData.setPassingPositionIssue(passPositionIssue);

        attackPositionIssue = setStarsAndIssues(attackPositionIssue,attackPlayersStarsLevels,attackStarActivated,attackWrongPosition,attackInjuredPlayer,
                attackRedCardPlayer,attackYellowCardPlayer,attackDoubleYellowCardPlayer,attackPositionsLevel);
        scoreBoardData.setAttackPositionIssue(attackPositionIssue);

        //Cálculo el stamina para el match
        if (scoreBoardDataForMatch) {
            // Integer average of eligible stamina: for example, 90 and 75 give 165 / 2 = 82. If
            // every player with stamina was excluded, activePlayers is 0 and stamina becomes 0
            // rather than dividing by zero.
            int staminaMed = activePlayers > 0 ? matchStamina / activePlayers : 0;
            trainingLevel.setStamina(staminaMed);
        }

        //Actualizamos el nivel del entrenamiento
        updateTrainingLevels(trainingLevel);

        return scoreBoardData;
    }

    /**
     * Copies one band's results into the given issue object and returns that same object; an empty
     * level list gives a star value of 0, otherwise the first element, which the caller has sorted
     * to be the lowest.
     */
    public static ScoreboardIssuePosition setStarsAndIssues(ScoreboardIssuePosition scoreboardIssuePosition, ArrayList<Integer> playersStarsLevels, boolean starActivated, boolean wrongPosition,boolean injuredPlayer,
                                                            boolean redCardPlayer, boolean yellowCardPlayer, boolean doubleYellowCardPlayer, int positionsLevel){

        scoreboardIssuePosition.setStar((playersStarsLevels.size() > 0) ? playersStarsLevels.get(0) : 0);
        scoreboardIssuePosition.setPlayerSumPoints(positionsLevel);
        scoreboardIssuePosition.setStarActivated(starActivated);
        scoreboardIssuePosition.setWrongPosition(wrongPosition);
        scoreboardIssuePosition.setInjuredPlayer(injuredPlayer);
        scoreboardIssuePosition.setRedCard(redCardPlayer);
        scoreboardIssuePosition.setYellowCard(yellowCardPlayer);
        scoreboardIssuePosition.setDoubleYellowCard(doubleYellowCardPlayer);

        return scoreboardIssuePosition;
    }

    /**
     * Pairs the ids with the positions by index, so the position list must be at least as long as
     * the id list, or get throws IndexOutOfBoundsException. An id with no matching bundle gets no
     * entry, and a repeated id keeps only its last pairing.
     */
    private static Map<Long, ScoreboardPlayerBundle> superBundleCreation(ArrayList<TeamPlayerBundle> starterTeamPlayers, ArrayList<Long> playersPositionsOnField, ArrayList<Long> starterPlayersIds){
        Map<Long, ScoreboardPlayerBundle> superBundle = new HashMap<>();

        for (int i = 0; i < starterPlayersIds.size(); i++) {
            long playerPosition = playersPositionsOnField.get(i);
            long playerId = starterPlayersIds.get(i);
            ScoreboardPlayerBundle scoreboardPlayerBundle = new ScoreboardPlayerBundle();
            for (TeamPlayerBundle teamPlayerBundle : starterTeamPlayers) {
                long id = teamPlayerBundle.getTeamPlayer().getId();
                MatchPlayer matchPlayer = teamPlayerBundle.getMatchPlayer();
                // When the team player id is 0 and a match player is present, the match player's
                // id is compared instead.
                boolean idsMatch = (id == 0) && (matchPlayer != null) ? matchPlayer.getPlayerId() == playerId : id == playerId;
                if (idsMatch) {
                    scoreboardPlayerBundle.setPositionInLineUp(playerPosition);
                    scoreboardPlayerBundle.setTeamPlayerBundle(teamPlayerBundle);
                    superBundle.put(playerId, scoreboardPlayerBundle);
                    // The break keeps the first bundle that matches when several share the id.
                    break;
                }
            }
        }
        return superBundle;
    }

    /**
     * Reads the issue objects back from scoreBoardData, so inside calculateTrainingsLevels it
     * writes into the objects just filled by setStarsAndIssues; stamina goes through its issue
     * object's updateTrainingLevel rather than a setter.
     */
    public static void updateTrainingLevels(TrainingLevel trainingLevels){
        scoreBoardData.getAttackPositionIssue().setTrainingLevel(trainingLevels.getAttack());
        scoreBoardData.getDefensePositionIssue().setTrainingLevel(trainingLevels.getDefense());
        scoreBoardData.getPassingPositionIssue().setTrainingLevel(trainingLevels.getPassing());
        scoreBoardData.getStaminaPositionIssue().updateTrainingLevel(trainingLevels.getStamina());
    }
}
