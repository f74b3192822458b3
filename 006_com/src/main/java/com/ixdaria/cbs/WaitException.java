/*
 * Checked OperationException whose message is always the text "wait".
 */
package com.ixdaria.cbs;

public class WaitException
	extends OperationException
{
	public WaitException()
	{
		super("wait");
	}
}
