/*
 * Holds a Throwable for callers to read; it stays null until a subclass or same-package code sets
 * it.
 */
package com.ixdaria.backup.cmd;

public class ErrorHolder
{
	protected Throwable error = null;
	
	public Throwable getError()
	{
		return error;
	}
}
