/*
 * Block database exception whose only constructor requires both a message and a cause.
 */
package com.ixdaria.afc.db.bdb;

public class BdbCauseException extends BdbException
{
	public BdbCauseException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
