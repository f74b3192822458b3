/*
 * Checked OperationException whose message is always the text "stop".
 */
package com.ixdaria.cbs;

public class StopException
	extends OperationException
{
	public StopException()
	{
		super("stop");
	}
}
