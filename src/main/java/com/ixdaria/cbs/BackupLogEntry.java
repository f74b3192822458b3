/*
 * Holds one backup log line and renders it as a bracketed timestamp, level and optional action,
 * followed by the message.
 */
package com.ixdaria.cbs;

public class BackupLogEntry {
	protected String timestamp;
	protected boolean use24Hour;
	protected String level;
	protected String action;
	protected String message;

	public BackupLogEntry(String timestamp, String level, String action, String message) {
		this.timestamp = timestamp;
		// A timestamp ending in AM or PM, such as 10:15 PM, marks 12-hour format; 22:15 marks
		// 24-hour format.
		use24Hour = !timestamp.endsWith("AM") && !timestamp.endsWith("PM");
		this.level = level;
		this.action = action;
		this.message = message;
	}

	@Override
	public String toString() {
		return "[" + timestamp + "] [" + level + "] " + (!(action == null || "".equals(action)) ? "[" + action + "] " : "") + message;
	}
}
