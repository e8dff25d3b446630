/*
 * Base for every log entry: the constructor stamps a day-month and time-of-day string, and
 * toString puts it on a new tab-indented line ahead of the subclass's getLog text.
 */
package com.galdezo.goldenmanager.logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class LogItem {

	private String mTime;

	public LogItem() {
		mTime = getCurrentDateAndTime();
	}

	private String getCurrentDateAndTime() {
		// Stays "Error" if formatting throws, so building an item never fails over its timestamp.
		String currentDate = "Error";
		try {
			SimpleDateFormat sdfTime = new SimpleDateFormat("dd-MM HH:mm:ss");
			Date now = new Date();
			currentDate = sdfTime.format(now);
		} catch (Exception ignored) {}
		return currentDate;
	}

	protected abstract String getLog();

	@Override public String toString() {
		return "\n\t" + mTime + "\t" + getLog();
	}
}
