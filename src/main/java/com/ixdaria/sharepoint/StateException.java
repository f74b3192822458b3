/*
 * A state failure reported as an AppException that carries only a message.
 */
package com.ixdaria.sharepoint;

public class StateException extends AppException
{

	public StateException(String _message)
	{
		super(_message);
	}
}
