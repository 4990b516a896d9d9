/*
 * Groups the app's shared string constants: service access settings, string tags whose values
 * equal their own names, keys for driver values, and short code strings for order types, order
 * states and a success result.
 */
package com.jalvivia.luxurydriver.Helper;

public class AppConstants {



    public static final String  API_KEY        = "YOUR_API_KEY";
    public static final String  BASE_URL       = "https://www.service.example/";
    public static final String  PUSHER_BEAM_API_KEY       = "YOUR_PUSHER_BEAMS_INSTANCE_ID";
    public static final String  LIVECHAT_SUPPORT_LICENCE_NR       = "YOUR_LIVECHAT_LICENCE_NR";

    /**
     * Each tag holds exactly its own name as its value, so no two tags in this group compare
     * equal.
     */
    public static final String  LOGIN                       = "LOGIN";
    public static final String  SUBSCRIBE_NOTIFICATIONS     = "SUBSCRIBE_NOTIFICATIONS";
    public static final String  ORDER_LIST                  = "ORDER_LIST";
    public static final String  ORDER_DETAILS               = "ORDER_DETAILS";
    public static final String  UPDATE_ORDER_STATUS         = "UPDATE_ORDER_STATUS";
    public static final String  LOGOUT                      = "LOGOUT";
    public static final String  SETTINGS                    = "SETTINGS";


    /**
     * These key values also equal their names, so two different keys can never refer to the same
     * stored entry.
     */
    public static final String DRIVER_ID = "DRIVER_ID";
    public static final String DRIVER_LOGIN_ID = "DRIVER_LOGIN_ID";
    public static final String DRIVER_STATUS ="DRIVER_STATUS";
    public static final String LIST_ID ="LIST_ID";

    public static final String PICKUP     = "PICKUP";
    public static final String DELIVERY   = "DELIVERY";

    /**
     * SUCCESSS is "1", the same string as ORDER_TYPE_DELIVERY and IS_ORDER_ACTIVE, so a bare "1"
     * only has meaning next to the field it was read from.
     */
    public static final String SUCCESSS = "1";

    /**
     * Order types use "0" and "1", while order states below use "1" to "3", so the two sets share
     * the value "1".
     */
    public static final String ORDER_TYPE_PICKUP = "0";
    public static final String ORDER_TYPE_DELIVERY = "1";

    public static final String IS_ORDER_ACTIVE    = "1";
    public static final String IS_ORDER_IN_ACTIVE = "2";
    public static final String IS_ORDER_COMPLETED = "3";

}
