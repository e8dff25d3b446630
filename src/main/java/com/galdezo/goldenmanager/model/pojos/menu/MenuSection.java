/*
 * Lists every menu entry a MenuIconData can point to.
 */
package com.galdezo.goldenmanager.model.pojos.menu;

public enum MenuSection {
  DASHBOARD, TEAM, MARKET, COMPETITIONS, FRIENDS_COMPETITIONS, FRIENDS_LEAGUE, FRIENDS_RANKING,
  WORLD_TOUR, CLUB, TRAININGS
}
