// Written for this build (in no file): a debug log line sink with its own switch (GDriveManager's path-lock logger CClosure implements it; the 008 AccessControl takes the same two members as its AccessLogger).
package com.ixdaria.afc.util;

public interface DebugLogger
{
	/** Whether debug lines are written at all. */
	boolean isEnabled();

	void log(String message);
}
