/*
 * Subtype of CmdException with only a message constructor, so callers can catch it separately.
 */
package com.ixdaria.cbs;

public class CmdFailedException extends CmdException
{
	public CmdFailedException(String message)
	{
		super(message);
	}
}
