/*
 * A concrete result; the no-argument constructor gives code 0 and an empty message.
 */
package com.ixdaria.sharepoint;

public class DefaultResult extends ResultBase
{
	public DefaultResult()
	{
		this(0, "");
	}

	public DefaultResult(int code, String message)
	{
		super(code, message);
	}
}
