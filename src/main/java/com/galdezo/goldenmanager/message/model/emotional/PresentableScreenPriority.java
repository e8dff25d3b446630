/*
 * Integer priority constants for kinds of presentable screen, from PURCHASE as 0 up to NONE as 5.
 */
package com.galdezo.goldenmanager.message.model.emotional;

public class PresentableScreenPriority {
    //Purchase
    public static int PURCHASE=0;
    //In-game tutorial
    public static int INGAME_TUTORIAL=1;
    //Emotional
    public static int EMOTIONAL=2;
    //GM news
    public static int GM_NEWS=3;
    //Promotional
    public static int PROMOTIONAL=4;
    public static int NONE=5;

}
