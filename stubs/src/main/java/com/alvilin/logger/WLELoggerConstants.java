// Stand-in for the process server, which cannot be had here (see README).
package com.alvilin.logger;

public class WLELoggerConstants {
	public static final String PORTAL_LOGGER = "com.alvilin.portal";
}
