/*
 * A CmdException whose only constructor hands its message to the parent.
 */
package com.ixdaria.sharepoint;

public class StringBasedCmd extends CmdException
{
	public StringBasedCmd(String sMessage)
	{
		super(sMessage);
	}
}
