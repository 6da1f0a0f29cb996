/*
 * Holds the ad placement id strings for the top and bottom of the tabs screen and for the main
 * screen.
 */
package com.elralin.malik.elralin.Constants;

public class AdsUnits {

    //facebook ads placement ids
    public static final String TABS_ACTIVITY_TOP_ADS = "YOUR_FB_PLACEMENT_ID_1" ;
    public static final String TABS_ACTIVITY_BOTTOM_ADS = "YOUR_FB_PLACEMENT_ID_2" ;
    public static final String MAIN_ACTIVITY_ADS = "YOUR_FB_PLACEMENT_ID_1";
}
