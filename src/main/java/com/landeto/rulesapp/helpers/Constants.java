/*
 * Holds app-wide constants: string tags for fragments, external page addresses for the sliding
 * menu, integer codes for slide animations and selected tabs, a base address for signal images,
 * and a nested flag. Every member is static final, so primitive and string values are compile-time
 * constants.
 */
package com.landeto.rulesapp.helpers;

public class Constants {
	

    // Constants for Fragments
    public static final String SETTINGS_FRAGMENT = "settings_tab";
    public static final String FAVOURITE_FRAGMENT = "Favourites_tab";
    public static final String RULES_LIST_FRAGMENT = "rules_list_fragment";
    public static final String SIGNALS_FRAGMENT = "signals_fragment";
    public static final String SEARCH_FRAGMENT = "search_fragment";
    public static final String CATEGORY_FRAGMENT = "category_fragment";
    public static final String LIBRARY_FRAGMENT = "library_tab";
    public static final String ABOUT_HEADSUP_FRAGMENT = "about_headsup_fragment";
    /**
     * FavouritesFragment uses this tag when it adds the rules details screen.
     */
    public static final String RULES_DETAILS_FRAGMENT = "rules_details_fragment";

    // Constants for Sliding Menu
    public static final String FACEBOOK_URL    = "http://facebook.com/example";
    public static final String TWITTER_URL     = "http://twitter.com/example";
    public static final String PLAY_STORE_URL  = "https://play.google.com/store/apps/details?id=com.example.app";

    //constants variable for Animation

    public static final int SLIDE_IN_BOTTOM    = 0;
    public static final int SLIDE_OUT_BOTTOM   = 1;
    public static final int SLIDE_IN_TOP       = 2;
    public static final int SLIDE_OUT_TOP      = 3;
    public static final int SLIDE_IN_LEFT      = 4;
    public static final int SLIDE_OUT_LEFT     = 5;
    public static final int SLIDE_IN_RIGHT     = 6;
    public static final int SLIDE_OUT_RIGHT    = 7;

    /**
     * Tab indices start at 0 for the "all" tab.
     */
    public static final int SELECTED_TAB_ALL = 0;
    /**
     * The tab indices are contiguous from 0 to 3, so they can also be used as positions.
     */
    public static final int SELECTED_TAB_TACKLE_RULES = 1;
    public static final int SELECTED_TAB_FLAG_RULES = 2;
    public static final int SELECTED_TAB_SIGNAL = 3;


    // Base url for the signals images
    public static final String BASE_IMAGE_URL = "http://signals.example";
	
    public static class Config {
        /**
         * Because the flag is a static final boolean, the compiler resolves any branch on it at
         * build time.
         */
        public static final boolean DEVELOPER_MODE = true;
    }
}
