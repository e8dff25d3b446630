/*
 * View contract that shows a purchased kit image with a colour.
 */
package com.galdezo.goldenmanager.message.model.emotional;

public interface KitPurchaseEmotionalView extends EmotionalView {

    void showKit(int kitReference, int color);

}
