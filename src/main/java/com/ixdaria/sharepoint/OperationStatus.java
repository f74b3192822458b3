/*
 * Lets running code check for a stop or pause and report errors and messages.
 */
package com.ixdaria.sharepoint;

public interface OperationStatus
{
	boolean isStopped();
	boolean isPaused();
	
	void reportError(String sLabel, Throwable e);
	void reportMessage(String msg);
}
