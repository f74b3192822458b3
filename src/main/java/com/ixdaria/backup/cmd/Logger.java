package com.ixdaria.backup.cmd;

/**
 * Where the Proxmox VE API client reports what it does: onEvent takes the reporting object, a tag,
 * a level and the message (a text, or an object such as a retry timer). isTimedOut(level) says
 * whether events of that level are wanted; isDone says whether the job the client works for may
 * go on (no retry is made while it is false).
 */
public interface Logger
{
	void onEvent(Object source, String tag, int level, Object message);

	boolean isTimedOut(long level);

	boolean isDone();
}
