/*
 * Captures a Throwable at construction so that the call stack of whoever created the object can
 * later be rendered as text through ExceptionFormatter.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.ExceptionFormatter;

/**
 * Records the stack trace at creation time.
 */
class CreationStackTrace
{
	private final BlockDB blockDB;
	private final Throwable creationThrowable;
	CreationStackTrace(BlockDB blockDB)
	{
		this.blockDB = blockDB;
		this.creationThrowable = new Throwable();
	}
	
	protected String getStackTraceText()
	{
		return ExceptionFormatter.getStackTrace(creationThrowable, true);
	}
	
}
