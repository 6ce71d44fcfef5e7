/*
 * Stand-in for the Google Analytics v3 field names, which no registry serves.
 */
package com.google.analytics.tracking.android;

public class Fields {
	public static final String SCREEN_NAME = "&cd";
}
