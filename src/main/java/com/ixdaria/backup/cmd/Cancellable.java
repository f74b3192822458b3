package com.ixdaria.backup.cmd;

/**
 * Allows polling for task abortion
 */
public interface Cancellable
{
	/**
	 * Indicates if task should be cancelled as soon as possible. 
	 *
	 * @return true if task is cancelled.
	 */
	boolean isAborted();
}
