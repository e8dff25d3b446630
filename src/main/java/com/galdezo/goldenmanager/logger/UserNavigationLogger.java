/*
 * Keeps the latest log items in a bounded deque, newest first. push adds at the front and, once
 * mMaxLogs items are held, removeLast drops the oldest first; each added item also goes to the
 * debug log.
 */
package com.galdezo.goldenmanager.logger;

import android.util.Log;

import java.util.ArrayDeque;

/**
 * A class to log the user actions
 */
public class UserNavigationLogger {

	public static final String TAG = UserNavigationLogger.class.getSimpleName();
	private final int mMaxLogs;
	private ArrayDeque<LogItem> mLogItems;

	public UserNavigationLogger(int maxCount) {
		mMaxLogs = maxCount;
		mLogItems = new ArrayDeque<>(maxCount);
	}

	public void addLogItem(LogItem logItem) {
		if (mLogItems.size() == mMaxLogs) {
			mLogItems.removeLast();
		}
		mLogItems.push(logItem);
		Log.d(TAG, logItem.getLog());
	}

	/**
	 * The deque prints its items newest first, each on its own tab-indented line with its
	 * timestamp.
	 */
	@Override public String toString() {
		return "User steps: " + mLogItems;
	}
}
