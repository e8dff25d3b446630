/*
 * States a loading screen moves through; TourStepsViewModel emits LOADING and SUCCESS.
 */
package com.galdezo.goldenmanager.world_tour.viewmodel;

public enum ViewState {
    LOADING,
    SUCCESS,
    COMPLETED,
    ERROR
}
