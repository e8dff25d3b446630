/*
 * Picks the controller for a guide from its id string and binds it to the given GuideActivity.
 */
package com.galdezo.goldenmanager.guide;

import com.galdezo.goldenmanager.guide.dashboard.LeagueGuideController;
import com.galdezo.goldenmanager.guide.league_table.LeagueTableGuideController;
import com.galdezo.goldenmanager.guide.prepare_league_match.PrepareLeagueMatchGuideController;

public class GuideMapper {

  public static GuideController map(Guide guide, GuideActivity guideActivity) {
    // An unknown id falls through to null, and a null id makes the string switch throw
    // NullPointerException.
    switch (guide.getId()) {
      case "gm_lineup_team_presentation":
        return new LineupGuideController(guideActivity);
      case "gm_market_auctions":
        return new MarketGuideController(guideActivity);
      case "gm_join_league":
        return new LeagueGuideController(guideActivity);
      case "gm_league_table":
        return new LeagueTableGuideController(guideActivity);
      case "gm_prepare_league_match":
        return new PrepareLeagueMatchGuideController(guideActivity);
    }
    return null;
  }
}
