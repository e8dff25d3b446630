/*
 * Holds an old and a new tour, both fixed at construction; only the new tour can be read back.
 */
package com.galdezo.goldenmanager.world_tour.model;

public class TourUnlockedBundle {

  private final WorldTour oldTour;

  private final WorldTour newTour;

  public TourUnlockedBundle(WorldTour oldTour, WorldTour newTour) {
    this.oldTour = oldTour;
    this.newTour = newTour;
  }

  public WorldTour getNewTour() {
    return newTour;
  }
}
