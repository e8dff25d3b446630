/*
 * Static display and selection helpers for players. Position ids fall into bands: 2 is goalkeeper,
 * 5–9 is defence, 11–13, 15–19 and 21–23 are midfield, and 25–29 is attack. POSITIONS_SHORT_NAME
 * and getPlayerPositionTypeByPosition both follow these bands. The bands drive the background
 * drawables, the market position filter and the choice of the nearest player for a position. Other
 * helpers set star colours, find starter indices for the captain and set-piece takers, and check
 * friendship against the session user.
 */
package com.galdezo.goldenmanager.player;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.lineup.model.Squad;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.pojos.market.MarketFilter;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.player.update.model.StarState;
import com.galdezo.goldenmanager.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayerUtils {

	/**
	 * Ids outside the bands, such as 10 or 24, map to null. Several ids share one code, such as 6,
	 * 7 and 8 for CB, so comparing codes treats them as the same position.
	 */
	public final static HashMap<Long, String> POSITIONS_SHORT_NAME = new HashMap<>();

	static {
		POSITIONS_SHORT_NAME.put(2L, "GK");

		POSITIONS_SHORT_NAME.put(5L, "LB");
		POSITIONS_SHORT_NAME.put(6L, "CB");
		POSITIONS_SHORT_NAME.put(7L, "CB");
		POSITIONS_SHORT_NAME.put(8L, "CB");
		POSITIONS_SHORT_NAME.put(9L, "RB");

		POSITIONS_SHORT_NAME.put(11L, "DM");
		POSITIONS_SHORT_NAME.put(12L, "DM");
		POSITIONS_SHORT_NAME.put(13L, "DM");

		POSITIONS_SHORT_NAME.put(15L, "LM");
		POSITIONS_SHORT_NAME.put(16L, "CM");
		POSITIONS_SHORT_NAME.put(17L, "CM");
		POSITIONS_SHORT_NAME.put(18L, "CM");
		POSITIONS_SHORT_NAME.put(19L, "RM");

		POSITIONS_SHORT_NAME.put(21L, "AM");
		POSITIONS_SHORT_NAME.put(22L, "AM");
		POSITIONS_SHORT_NAME.put(23L, "AM");

		POSITIONS_SHORT_NAME.put(25L, "LW");
		POSITIONS_SHORT_NAME.put(26L, "CF");
		POSITIONS_SHORT_NAME.put(27L, "CF");
		POSITIONS_SHORT_NAME.put(28L, "CF");
		POSITIONS_SHORT_NAME.put(29L, "RW");
	}

	/**
	 * Groups the short codes by line, matching the bands of getPlayerPositionTypeByPosition.
	 */
	public static final List<String> GOALKEEPER_TYPES;
	public static final List<String> DEFENDER_TYPES;
	public static final List<String> MIDFIELDER_TYPES;
	public static final List<String> FORWARD_TYPES;

	static {
		GOALKEEPER_TYPES = new ArrayList<>();
		GOALKEEPER_TYPES.add("GK");

		DEFENDER_TYPES = new ArrayList<>();
		DEFENDER_TYPES.add("LB");
		DEFENDER_TYPES.add("CB");
		DEFENDER_TYPES.add("RB");

		MIDFIELDER_TYPES = new ArrayList<>();
		MIDFIELDER_TYPES.add("DM");
		MIDFIELDER_TYPES.add("LM");
		MIDFIELDER_TYPES.add("CM");
		MIDFIELDER_TYPES.add("RM");
		MIDFIELDER_TYPES.add("AM");

		FORWARD_TYPES = new ArrayList<>();
		FORWARD_TYPES.add("LW");
		FORWARD_TYPES.add("CF");
		FORWARD_TYPES.add("RW");
	}

	public static int getTextColorByPlayerByStar(Context context, StarState starState) {

		Resources res = context.getResources();
		// Stays 0 if starState matches none of the cases below.
		int color = 0;

		switch (starState) {
		case GOLDEN:
			color = res.getColor(R.color.gold);
			break;
		case SILVER:
			color = res.getColor(R.color.silver);
			break;
		case BRONZE:
			color = res.getColor(R.color.bronze);
			break;
		case NO_STAR:
			color = res.getColor(R.color.transparent);
			break;
		}

		return color;
	}

	/**
	 * Star types 1, 2 and 3 map to bronze, silver and golden. Any other value, including 0, gives
	 * NO_STAR.
	 */
	public static void setPlayerStar(Context context, long starType, TextView txtStar) {

		StarState starState;

		if (starType == 1) {
			starState = StarState.BRONZE;
		}
		else if (starType == 2) {
			starState = StarState.SILVER;
		}
		else if (starType == 3) {
			starState = StarState.GOLDEN;
		}
		else {
			starState = StarState.NO_STAR;
		}

		int textColor = getTextColorByPlayerByStar(context, starState);
		txtStar.setTextColor(textColor);

		if (starState != StarState.NO_STAR) {
			// The same integer resource sets both the shadow radius and its vertical offset.
			int shadow_size = context.getResources().getInteger(R.integer.shadow_size);
			txtStar.setVisibility(View.VISIBLE);
			txtStar.setShadowLayer(shadow_size, 0, shadow_size, context.getResources().getColor(R.color.black_transparent_50));
		}
		else {
			// INVISIBLE keeps the view's layout space. A zero radius removes the shadow set by an
			// earlier starred call, which matters when views are reused.
			txtStar.setVisibility(View.INVISIBLE);
			txtStar.setShadowLayer(0, 0, 0, 0);
		}
	}

	public static int getPlayerPositionTypeByPosition(long position) {
		// Ids below 5 give 0, 5–9 give 1, 10–24 give 2, and 25 or more give 3; for example, 16
		// gives 2.
		return position < 5 ? 0 : position < 10 ? 1 : position < 25 ? 2 : 3;
	}

	public static int getPositionBackgroundByPlayerPositon(int positionType) {
		// Stays 0 for any type outside 0–3.
		int backgroundResourceId = 0;

		switch (positionType) {
			case 0:
				backgroundResourceId = R.drawable.gradient_goalkeeper_rounded;
				break;
			case 1:
				backgroundResourceId = R.drawable.gradient_defender_rounded;
				break;
			case 2:
				backgroundResourceId = R.drawable.gradient_midfielder_rounded;
				break;
			case 3:
				backgroundResourceId = R.drawable.gradient_forward_rounded;
				break;
		}

		return backgroundResourceId;
	}

	public static boolean shouldShowForFilteredPosition(Player player, MarketFilter marketFilter) {
		boolean show = true;
		if(marketFilter != null) {
			// An empty position filter shows every player. Otherwise only the player's first star
			// position id is checked against the raw selected ids, so filter {6} hides a player at
			// 7 even though both are CB.
			if (marketFilter.getSelectedPositionsFilter().size() > 0) {
				long positionId = player.getStarPositionIds().get(0);
				if (!marketFilter.getSelectedPositionsFilter().contains(positionId)) {
					show = false;
				}
			}
		}

		return show;
	}

	public static boolean shouldShowForFilteredStar(Player player, MarketFilter marketFilter) {
		boolean show = true;
		if(marketFilter != null) {
			// With a non-empty star filter, a player with star type 0 is always hidden. When all
			// three types are selected, any starred player is shown without the contains check.
			// Otherwise the type must be selected; for example, filter {2} hides star type 3.
			if (marketFilter.getSelectedPlayerStarFilter().size() > 0) {
				if (player.getStarType() == 0
						|| (marketFilter.getSelectedPlayerStarFilter().size() != 3 && !marketFilter.getSelectedPlayerStarFilter().contains(player.getStarType()))) {
					show = false;
				}
			}
		} else {
			show = true;
		}
		return show;
	}


	/**
	 * Returns the captain's index in the starter id list. It returns 0 when the squad is null or
	 * the captain is not among the starters, which looks the same as a captain at index 0.
	 */
	public static int getCaptainPosition(Squad squad) {
		long teamPlayerId;
		int teamPlayerPos = 0;

		if (squad != null) {
			for(int x = 0; x < squad.getStarterTeamPlayerIds().size(); x++) {
				teamPlayerId = squad.getStarterTeamPlayerIds().get(x);
				if(teamPlayerId == squad.getCaptainTeamPlayerId()) {
					teamPlayerPos = x;
					break;
				}
			}
		}

		return teamPlayerPos;
	}

	/**
	 * Same scan as getCaptainPosition, matching the free-kick taker id.
	 */
	public static int getFreekickerPosition(Squad squad) {
		long teamPlayerId;
		int teamPlayerPos = 0;

		if (squad != null) {
			for(int x = 0; x < squad.getStarterTeamPlayerIds().size(); x++) {
				teamPlayerId = squad.getStarterTeamPlayerIds().get(x);
				if(teamPlayerId == squad.getFreekickerTakerTeamPlayerId()) {
					teamPlayerPos = x;
					break;
				}
			}
		}

		return teamPlayerPos;
	}

	/**
	 * Same scan as getCaptainPosition, matching the penalty taker id.
	 */
	public static int getPenaltyTakerPosition(Squad squad) {
		long teamPlayerId;
		int teamPlayerPos = 0;

		if (squad != null) {
			for(int x = 0; x < squad.getStarterTeamPlayerIds().size(); x++) {
				teamPlayerId = squad.getStarterTeamPlayerIds().get(x);
				if(teamPlayerId == squad.getPenaltyTakerTeamPlayerId()) {
					teamPlayerPos = x;
					break;
				}
			}
		}

		return teamPlayerPos;
	}

	/**
	 * Returns the index of the bundle best suited to position, with index 0 as the starting
	 * candidate. Each later bundle is tested in three tiers: same short code, then same group,
	 * then closest id. Once an exact match exists, only other exact matches can replace it. For
	 * target 7 with bundles at 16, 9 and 6: 9 replaces 16 by group, then 6 replaces 9 as CB, so 2
	 * is returned.
	 */
	public static int getNearestTeamPlayerByPosition(List<TeamPlayerBundle> teamPlayerBundles, long position) {
		int nearestTeamPlayerPosition = 0;

		String targetShortName = POSITIONS_SHORT_NAME.get(position);
		boolean similarPositionFound = teamPlayerBundles.size() > 1 && targetShortName != null
				&& targetShortName.equals(POSITIONS_SHORT_NAME.get(teamPlayerBundles.get(0).getPlayer().getStarPositionIds().get(0)));
		boolean secondSimilarFound = false;

		int startingTeamPlayerTypePos = PlayerUtils.getPlayerPositionTypeByPosition(position);

		for (int i = 1; i < teamPlayerBundles.size(); i++) {
			boolean absoluteNearest = false;

			TeamPlayerBundle tempTeamPlayerBundle = teamPlayerBundles.get(i);
			TeamPlayerBundle nearestTeamPlayerBundle = teamPlayerBundles.get(nearestTeamPlayerPosition);

			long nearestPlayerPos = nearestTeamPlayerBundle.getPlayer().getStarPositionIds().get(0);
			long playerPos = tempTeamPlayerBundle.getPlayer().getStarPositionIds().get(0);

			// A positive distance means the id lies above the target. A candidate below the target
			// beats a nearest above it, never the reverse. On the same side the smaller distance
			// wins, and ties go to the later bundle.
			long distanceNearestPlayer = nearestPlayerPos - position;
			long distancePlayer = playerPos - position;

			String playerShortName = POSITIONS_SHORT_NAME.get(playerPos);
			String startPositionName = POSITIONS_SHORT_NAME.get(position);

			//First, search a player that matches exactly the position
			if (playerShortName.equals(startPositionName)) {
				absoluteNearest = true;
				similarPositionFound = true;

			}

			//Second, if there is no exact match, search a player by group (DEF-MED-FOR-GK)
			if (!similarPositionFound && startingTeamPlayerTypePos == PlayerUtils.getPlayerPositionTypeByPosition(playerPos)) {
				secondSimilarFound = true;
				//Selecting the nearest in the same group matches.
				int nearestPlayerPosTypePos = PlayerUtils.getPlayerPositionTypeByPosition(nearestPlayerPos);
				// A current nearest outside the target group is always replaced by a candidate
				// inside it.
				if (nearestPlayerPosTypePos != startingTeamPlayerTypePos) {
					absoluteNearest = true;
				}
				else if (distancePlayer > 0 && distanceNearestPlayer > 0) {
					if (distancePlayer <= distanceNearestPlayer) {
						absoluteNearest = true;
					}
				}
				else if (distancePlayer < 0 && distanceNearestPlayer < 0) {
					if (Math.abs(distancePlayer) <= Math.abs(distanceNearestPlayer)) {
						absoluteNearest = true;
					}
				}
				else if (distancePlayer < 0 && distanceNearestPlayer > 0) {
					absoluteNearest = true;
				}
			}

			//Third, get the nearest player by number even if the group doesn't match.
			if (!similarPositionFound && !secondSimilarFound) {
				if (distancePlayer > 0 && distanceNearestPlayer > 0) {
					if (distancePlayer <= distanceNearestPlayer) {
						absoluteNearest = true;
					}
				}
				else if (distancePlayer < 0 && distanceNearestPlayer < 0) {
					if (Math.abs(distancePlayer) <= Math.abs(distanceNearestPlayer)) {
						absoluteNearest = true;
					}
				}
				else if (distancePlayer < 0 && distanceNearestPlayer > 0) {
					absoluteNearest = true;
				}

			}

			// A candidate with the same code as the current nearest replaces it only when its
			// level is lower. A candidate with a different code always replaces it.
			if(absoluteNearest) {

				String nearestPlayerShortPosName = POSITIONS_SHORT_NAME.get(nearestPlayerPos);
				String currentPlayerShortPosName = POSITIONS_SHORT_NAME.get(playerPos);


				if(currentPlayerShortPosName.equals(nearestPlayerShortPosName)) {
					int nearestPlayerLevel = nearestTeamPlayerBundle.getPlayer().getLevel();
					int currentPlayerLevel = tempTeamPlayerBundle.getPlayer().getLevel();

					if(currentPlayerLevel < nearestPlayerLevel) {
						//If the position is exactly the same but the level of the new one is lower, change it.
						nearestTeamPlayerPosition = i;
					}
				} else {
					nearestTeamPlayerPosition = i;
				}
			}
		}

		return nearestTeamPlayerPosition;
	}

	public static String getPositionShortNameByPosition(Context context, long position) {
		// Looks up a string resource by a built name, such as "positions.short_names.16" for 16,
		// rather than using POSITIONS_SHORT_NAME.
		return Utils.getStringResourceByName(context, "positions.short_names." + position);
	}

	/**
	 * Returns false when the session user or its friend id list is null. Each case logs a
	 * non-fatal exception to Crashlytics with the session state instead of throwing.
	 */
	public static boolean isUserMyFriend(long userId) {
		boolean isFriend = false;

		User user = BaseApplication.getInstance().getGoldenSession().getUser();
		if (user == null) {
			long user_id = Utils.getUserPrefs(BaseApplication.getInstance()).getUserId();
			Crashlytics.logException(new IllegalStateException("Golden Session User is not and it wouldn't be null here. UserId: "
					+ user_id + "\n\ngoldenSession: " + BaseApplication.getInstance().getGoldenSession().toString()));
			return false;
		} else {
			if(user.getFriendIds()!= null) {
				isFriend = BaseApplication.getInstance().getGoldenSession().getUser().getFriendIds().contains(userId);
			} else {
				Crashlytics.logException(new IllegalStateException("Golden Session User is not and it wouldn't be null here. \n\n" +
						"User: " + user.toString() + "friendIds is null" +
						"\n\ngoldenSession: " + BaseApplication.getInstance().getGoldenSession().toString()));
			}
		}

		return isFriend;
	}
}
