package com.ixdaria.cbs;

/**
 * Receives log messages and status queries from VDDK operations.
 */
public interface ProgressListener2
{
	/**
	 * Handle the logging of a message to some message or log file destination.
	 * @param message The log message to be handled.
	 */
	public void log(String message);
	
	/**
	 * Queried through VddkDiskManager.checkCancelled, which returns this result unchanged.
	 */
	public boolean isCancelled(int maxValue);
}
