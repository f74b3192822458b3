package com.ixdaria.afc.util;

/**
 * Where a component writes its debug trace: AccessControl logs its lock waits through one, and the
 * restore managers and the OBC file service hand it theirs. Callers check isDebug before building
 * a message.
 */
public interface DebugLogger
{
	boolean isDebug();

	void logInfo(String message);
}
