/*
 * View contract for a bought player's headshot, star colour and position badge.
 */
package com.galdezo.goldenmanager.message.model.emotional;

public interface PlayerPurchaseEmotionalView extends EmotionalView {


    void showStar(int color);
    void showPosition(int positionBackground, String positionShortName);
    void showPlayer(String url);

}
