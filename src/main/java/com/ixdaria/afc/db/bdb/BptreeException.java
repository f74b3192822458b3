/*
 * Carries a message, and optionally a cause, for failures raised by the B+ tree code.
 */
package com.ixdaria.afc.db.bdb;

import com.ixdaria.cbs.FileTableException;

public class BptreeException extends FileTableException
{
	public BptreeException(String s)
	{
		super(s);
	}
	
	public BptreeException(String s, Throwable t)
	{
		super(s, t);
	}
}
