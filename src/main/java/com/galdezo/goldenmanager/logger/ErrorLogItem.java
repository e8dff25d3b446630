/*
 * Log entry with a fixed error message and only the inherited timestamp.
 */
package com.galdezo.goldenmanager.logger;

public class ErrorLogItem extends LogItem{

	@Override
	protected String getLog() {
		return "An error was thrown while trying to create the LogItem";
	}
}
