/*
 * Builds a lineup summary called a scoreboard. It first matches each position id to the player
 * placed there, then walks every placed player once. Each player is sorted into one of three
 * position bands by position id: up to 9, 10 to 23, and 24 to 29. For each band it collects player
 * levels and flags for star position, wrong position, injury and cards, and it averages the
 * stamina of available players into a TrainingLevel. All results go into one static ScoreBoardData
 * and three static issue objects, which every call overwrites in place, so each caller gets back
 * the same scoreboard instance holding only the latest build.
 */
package com.galdezo.goldenmanager.manager;

import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.bundle.ScoreBoardData;
import com.galdezo.goldenmanager.model.bundle.ScoreboardPlayerBundle;
import com.galdezo.goldenmanager.model.match.MatchPlayer;
import com.galdezo.goldenmanager.model.pojos.ScoreboardIssuePosition;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.trainings.TrainingLevel;
import com.galdezo.goldenmanager.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ScoreboardManager {

    /**
     * Shared, mutable result of every build; buildScoreboard returns this same object rather than
     * a new one, so a caller holding an earlier result sees it change on the next build.
     */
    public static ScoreBoardData scoreboard = new ScoreBoardData();
    /**
     * Reused per band: fillPositionIssue mutates and returns the instance it is given, so
     * reassigning these fields keeps the same objects.
     */
    private static ScoreboardIssuePosition defenseIssue = new ScoreboardIssuePosition();
    private static ScoreboardIssuePosition passingIssue = new ScoreboardIssuePosition();
    private static ScoreboardIssuePosition attackIssue = new ScoreboardIssuePosition();

    /**
     * Method that build the scoreboard depending on the default lineup and substitution players provides
     *
     * @param stringLevelTypeSelected
     * @param lineUpPlayers
     * @param lineUpIds
     * @return ScoreBoard
     */
    public static ScoreBoardData buildScoreboard(String stringLevelTypeSelected,
                                                 ArrayList<TeamPlayerBundle> lineUpPlayers, ArrayList<Long> lineUpIds, ArrayList<Long> lineUpPlayerIds) {
        // Uses a fresh TrainingLevel, so the training levels applied are whatever a new
        // TrainingLevel holds, apart from stamina, which may be set from the lineup.
        return buildScoreboard(stringLevelTypeSelected, lineUpPlayers, lineUpIds, lineUpPlayerIds, new TrainingLevel());
    }

    /**
     * Uses the given trainingLevel as an in/out argument: its stamina is overwritten when any
     * lineup player has non-zero stamina, and then all of its levels are copied onto the
     * scoreboard issues.
     */
    public static ScoreBoardData buildScoreboard(String stringLevelTypeSelected,
                                                 ArrayList<TeamPlayerBundle> lineUpPlayers, ArrayList<Long> lineUpIds, ArrayList<Long> lineUpPlayerIds,
                                                 TrainingLevel trainingLevel) {

        //Temporal players data structure <PlayerId, TemporalPlayer>
        Map<Long, ScoreboardPlayerBundle> mPlayersLineup = mapPlayersToLineUp(lineUpPlayers, lineUpIds, lineUpPlayerIds);

        //LevelType selected setter
        final GlobalHelper.LevelSettings levelType = Utils.getLevelSettings(stringLevelTypeSelected);
        // Written before the bands are filled, so the level type changes on the shared scoreboard
        // even for an empty lineup.
        scoreboard.setLevelType(levelType);

        //Array list for position issue manager level
        ArrayList<Integer> alDefensePlayerLevel = new ArrayList<>();
        ArrayList<Integer> alPassingPlayerLevel = new ArrayList<>();
        ArrayList<Integer> alAttackPlayerLevel = new ArrayList<>();

        //Players stamina
        int playersWithPositiveStamina = 0;
        boolean hasStamina = false;
        int staminaSum = 0;

        int defenseSumPlayerPoints = 0;
        int passingSumPlayerPoints = 0;
        int attackSumPlayerPoints = 0;


        /*Starting conditions position issue*/

        //Star position
        boolean defenseStarPosition = true;
        boolean passingStarPosition = true;
        boolean attackStarPosition = true;
        //Star activated
        boolean defenseStarActivated = false;
        boolean passingStarActivated = false;
        boolean attackStarActivated = false;
        //Wrong position
        boolean defenseWrongPosition = false;
        boolean passingWrongPosition = false;
        boolean attackWrongPosition = false;
        //Injured player
        boolean defenseInjuredPlayer = false;
        boolean passingInjuredPlayer = false;
        boolean attackInjuredPlayer = false;
        //Red card
        boolean defenseRedCard = false;
        boolean passingRedCard = false;
        boolean attackRedCard = false;
        //Yellow card
        boolean defenseYellowCard = false;
        boolean passingYellowCard = false;
        boolean attackYellowCard = false;
        //Double yellow card
        boolean defenseDoubleYellowCard = false;
        boolean passingDoubleYellowCard = false;
        boolean attackDoubleYellowCard = false;

        // Iteration follows HashMap order, but every per-band result is order-independent: the
        // flags only accumulate, the sums add, and the level lists are sorted afterwards.
        for (Map.Entry<Long, ScoreboardPlayerBundle> playerBundleEntry : mPlayersLineup.entrySet()) {

            ScoreboardPlayerBundle playerBundle = playerBundleEntry.getValue();
            // Kept as a primitive long; contains() autoboxes it to Long, so it compares by value
            // against the Long ids in the position lists.
            long playerPosition = playerBundle.getPositionInLineUp();
            TeamPlayerBundle bundlePlayer = playerBundle.getTeamPlayerBundle();
            Player currentPlayer = bundlePlayer.getPlayer();

            ArrayList<Long> compatiblePositions = currentPlayer.getCompatiblePositionIds();
            ArrayList<Long> starPositions = currentPlayer.getStarPositionIds();

            // A player counts as in position if the slot is either one of their star positions or
            // one of their compatible positions.
            ArrayList<Long> bestPlayerPositionsStrategy = new ArrayList<>();
            bestPlayerPositionsStrategy.addAll(starPositions);
            bestPlayerPositionsStrategy.addAll(compatiblePositions);

            //Check current player in position
            boolean isCurrentPositionPlayer = bestPlayerPositionsStrategy.contains(playerPosition);
            boolean isCurrentStarPositionPlayer = starPositions.contains(playerPosition);
            //Check current player has card
            boolean goalKeeperRedCard = bundlePlayer.getTeamPlayer().isRed_card();
            // More than one yellow card counts as a double yellow; exactly one counts as a single
            // yellow, so the two flags never both hold for the same player.
            boolean goalKeeperDoubleYellowCard = bundlePlayer.getTeamPlayer().getYellow_cards() > 1;
            boolean goalKeeperYellowCard = bundlePlayer.getTeamPlayer().getYellow_cards() == 1;
            //Check current player injury
            boolean playerIsInjured = bundlePlayer.getTeamPlayer().getInjury_id() != 0;

            // Players with zero stamina are ignored. Players who are sent off, injured or on a
            // double yellow still set hasStamina, but they are left out of the average.
            if (bundlePlayer.currentStamina != 0) {
                if (!goalKeeperRedCard && !playerIsInjured && !goalKeeperDoubleYellowCard) {
                    staminaSum += bundlePlayer.currentStamina;
                    playersWithPositiveStamina++;
                    hasStamina = true;
                } else {
                    hasStamina = true;
                }
            }

            //Create players sums
            defenseSumPlayerPoints += !goalKeeperRedCard && !playerIsInjured ? currentPlayer.getDefense() : 0;
            passingSumPlayerPoints += !goalKeeperRedCard && !playerIsInjured ? currentPlayer.getPassing() : 0;
            attackSumPlayerPoints += !goalKeeperRedCard && !playerIsInjured ? currentPlayer.getAttack() : 0;


            // Banding by position id; a position above 29 falls into no band but still counts
            // toward the sums and stamina above.
            if (playerPosition <= 9) {
                /*Defense positions*/

                alDefensePlayerLevel.add(currentPlayer.getLevel());

                //Stars position check
                if (!isCurrentStarPositionPlayer) {
                    // Once any player in the band is off a star position, this stays false.
                    // Together with the next branch, starActivated ends true only if the band has
                    // players and every one of them is on a star position. For example, with two
                    // defenders, star then non-star, it ends false; with star then star, it ends
                    // true.
                    defenseStarPosition = false;
                }

                if (!defenseStarPosition) {
                    defenseStarActivated = false;
                } else if (!defenseStarActivated && isCurrentStarPositionPlayer) {
                    defenseStarActivated = defenseStarPosition;
                }

                //Wrong position check
                if (!defenseWrongPosition) {
                    if (!isCurrentPositionPlayer) {
                        defenseWrongPosition = true;
                    }
                }

                //Accidents and injures
                if (!defenseInjuredPlayer) {
                    if (playerIsInjured) {
                        defenseInjuredPlayer = true;
                    }
                }

                //Check card
                if (!defenseRedCard) {
                    if (goalKeeperRedCard) {
                        defenseRedCard = true;
                    }
                }

                //Check yellow card
                if (!defenseRedCard) {
                    if (goalKeeperYellowCard) {
                        defenseYellowCard = true;
                    }
                }
                //Check double yellow card
                if (!defenseRedCard) {
                    if (goalKeeperDoubleYellowCard) {
                        defenseDoubleYellowCard = true;
                    }
                }

            } else if (playerPosition <= 23) {
                /*Passing positions*/
                alPassingPlayerLevel.add(currentPlayer.getLevel());

                //Stars position check
                if (!isCurrentStarPositionPlayer) {
                    passingStarPosition = false;
                }
                if (!passingStarPosition) {
                    passingStarActivated = false;
                } else if (!passingStarActivated && isCurrentStarPositionPlayer) {
                    passingStarActivated = passingStarPosition;
                }
                //Wrong position check
                if (!passingWrongPosition) {
                    if (!isCurrentPositionPlayer) {
                        passingWrongPosition = true;
                    }
                }

                //Accidents and injures
                if (!passingInjuredPlayer) {
                    if (playerIsInjured) {
                        passingInjuredPlayer = true;
                    }
                }

                //Check card
                if (!passingRedCard) {
                    if (goalKeeperRedCard) {
                        passingRedCard = true;
                    }
                }

                //Check yellow card
                if (!passingRedCard) {
                    if (goalKeeperYellowCard) {
                        passingYellowCard = true;
                    }
                }
                //Check double yellow card
                if (!passingRedCard) {
                    if (goalKeeperDoubleYellowCard) {
                        passingDoubleYellowCard = true;
                    }
                }

            } else if (playerPosition <= 29) {
                /*Attack positions*/
                alAttackPlayerLevel.add(currentPlayer.getLevel());

                //Stars position check
                if (!isCurrentStarPositionPlayer) {
                    attackStarPosition = false;
                }
                if (!attackStarPosition) {
                    attackStarActivated = false;
                } else if (!attackStarActivated && isCurrentStarPositionPlayer) {
                    attackStarActivated = attackStarPosition;
                }
                //Wrong position check
                if (!attackWrongPosition) {
                    if (!isCurrentPositionPlayer) {
                        attackWrongPosition = true;
                    }
                }

                //Accidents and injures
                if (!attackInjuredPlayer) {
                    if (playerIsInjured) {
                        attackInjuredPlayer = true;
                    }
                }

                //Check card
                if (!attackRedCard) {
                    if (goalKeeperRedCard) {
                        attackRedCard = true;
                    }
                }

                //Check yellow card
                if (!attackRedCard) {
                    if (goalKeeperYellowCard) {
                        attackYellowCard = true;
                    }
                }
                //Check double yellow card
                if (!attackRedCard) {
                    if (goalKeeperDoubleYellowCard) {
                        attackDoubleYellowCard = true;
                    }
                }
            }
        }

        //Sort Arrays
        Collections.sort(alDefensePlayerLevel);
        Collections.sort(alPassingPlayerLevel);
        Collections.sort(alAttackPlayerLevel);


        // The returned object is the one passed in, so this assignment keeps the same instance
        // while its fields are refreshed.
        defenseIssue = fillPositionIssue(defenseIssue, alDefensePlayerLevel,
                defenseStarActivated, defenseWrongPosition, defenseInjuredPlayer, defenseRedCard,
                defenseYellowCard, defenseDoubleYellowCard, defenseSumPlayerPoints);

        scoreboard.setDefensePositionIssue(defenseIssue);

        passingIssue = fillPositionIssue(passingIssue, alPassingPlayerLevel,
                passingStarActivated, passingWrongPosition, passingInjuredPlayer, passingRedCard,
                passingYellowCard, passingDoubleYellowCard, passingSumPlayerPoints);

        scoreboard.setPassingPositionIssue(passingIssue);

        attackIssue = fillPositionIssue(attackIssue, alAttackPlayerLevel,
                attackStarActivated, attackWrongPosition, attackInjuredPlayer, attackRedCard,
                attackYellowCard, attackDoubleYellowCard, attackSumPlayerPoints);

        scoreboard.setAttackPositionIssue(attackIssue);


        // Only when some player had non-zero stamina is trainingLevel's stamina replaced by an
        // integer average. For example, staminas 80 and 75 from available players plus 90 from a
        // red-carded player give 155 / 2 = 77. If only unavailable players had stamina, it becomes
        // 0.
        if (hasStamina) {
            int staminaPoints = playersWithPositiveStamina > 0 ? staminaSum / playersWithPositiveStamina : 0;
            trainingLevel.setStamina(staminaPoints);
        }

        // Must run after the three issues are set above, since it reads them back from the
        // scoreboard.
        applyTrainingLevels(trainingLevel);

        return scoreboard;
    }

    /**
     * Fill position issue layer with player information
     *
     * @param positionIssue
     * @param alPlayerLevel
     * @param starPosition
     * @param wrongPosition
     * @param injuredPlayer
     * @param redCard
     * @param yellowCard
     * @param doubleYellowCard
     * @param playerSum
     */
    public static ScoreboardIssuePosition fillPositionIssue(ScoreboardIssuePosition positionIssue,
                                                            ArrayList<Integer> alPlayerLevel, boolean starPosition, boolean wrongPosition,
                                                            boolean injuredPlayer, boolean redCard, boolean yellowCard, boolean doubleYellowCard,
                                                            int playerSum) {

        // With a sorted list, this is the band's lowest player level, for example 1 from levels
        // [1, 2, 3]. An empty band stores 0.
        positionIssue.setStar(alPlayerLevel.size() > 0 ? alPlayerLevel.get(0) : 0);
        positionIssue.setPlayerSumPoints(playerSum);
        positionIssue.setStarActivated(starPosition);
        positionIssue.setWrongPosition(wrongPosition);
        positionIssue.setInjuredPlayer(injuredPlayer);
        positionIssue.setRedCard(redCard);
        positionIssue.setYellowCard(yellowCard);
        positionIssue.setDoubleYellowCard(doubleYellowCard);

        return positionIssue;
    }


    /**
     * Method that map players with player position
     *
     * @param lineUpPlayers
     * @param lineUpIds
     * @param lineUpPlayerIds
     */
    private static Map<Long, ScoreboardPlayerBundle> mapPlayersToLineUp(
            ArrayList<TeamPlayerBundle> lineUpPlayers, ArrayList<Long> lineUpIds,
            ArrayList<Long> lineUpPlayerIds) {

        // Keyed by player id, so the same player id appearing twice keeps the later position.
        // lineUpPlayerIds is read at each index of lineUpIds and must be at least as long.
        Map<Long, ScoreboardPlayerBundle> alPlayersLineup = new HashMap<>();
        for (int index = 0; index < lineUpIds.size(); index++) {

            long positionPlayerId = lineUpIds.get(index);
            long currentPlayerId = lineUpPlayerIds.get(index);

            ScoreboardPlayerBundle playerBundle = new ScoreboardPlayerBundle();
            for (TeamPlayerBundle bundlePlayer : lineUpPlayers) {

                long teamPlayerId = bundlePlayer.getTeamPlayer().getId();
                MatchPlayer player = bundlePlayer.getMatchPlayer();

                // A bundle with team player id 0 and a match player is matched by the match
                // player's player id; otherwise the team player id is compared.
                boolean isPlayerMatch = (teamPlayerId == 0 && player != null) ? player.getPlayer_id() == currentPlayerId :
                        teamPlayerId == currentPlayerId;

                // The first matching bundle wins. A player id with no matching bundle adds no
                // entry, so that position is simply left out of the scoreboard.
                if (isPlayerMatch) {

                    playerBundle.setPositionInLineUp(positionPlayerId);
                    playerBundle.setTeamPlayerBundle(bundlePlayer);
                    alPlayersLineup.put(currentPlayerId, playerBundle);
                    break;
                }
            }
        }
        return alPlayersLineup;
    }

    /**
     * The stamina issue goes through updateTrainingLevel, while the other three use
     * setTrainingLevel.
     */
    public static void applyTrainingLevels(TrainingLevel trainingLevel) {

        scoreboard.getAttackPositionIssue().setTrainingLevel(trainingLevel.getAttack());
        scoreboard.getDefensePositionIssue().setTrainingLevel(trainingLevel.getDefense());
        scoreboard.getPassingPositionIssue().setTrainingLevel(trainingLevel.getPassing());
        scoreboard.getStaminaPositionIssue().updateTrainingLevel(trainingLevel.getStamina());
    }

}
