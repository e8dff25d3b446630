package com.galdezo.goldenmanager.trainings.fragment;

/**
 * Interfaz for communicate the planner and the add training fragment for changin the buttons
 */
public interface PlannerButtonDelegate {

    /**
     * Hide all the buttons in the planner
     */
    void onHidden();

    /**
     * Show the ingot and video buttons and hide if it needed
     */
    void onIngotAndVideos();

    /**
     * Show the ingot buton and hide if it is needed
     */
    void onIngotOnly();

    /**
     * Hide all the buttons adn show a mini blocking progress
     */
    void showProgress();

    /**
     * Hide the mini progress and leave all the buttons hidden.
     */
    void hideProgress();


}
