package com.jaldevio;

import java.io.File;

public final class Utility {

	private Utility() {}

	/** Formats a count of seconds as minutes and two-digit seconds, e.g. 90 gives "1:30". */
	public static String getFormattedTime(int seconds) {
		return seconds / 60 + ":" + String.format("%02d", seconds % 60);
	}

	/** The client's cache folder in the user's home, ending in a separator. */
	public static String findcachedir() {
		return System.getProperty("user.home") + File.separator + ".jaldevio" + File.separator;
	}
}
