/*
 * Base of the configuration, download, file-delete and startup exceptions; the message is
 * optional.
 */
package com.ixdaria.autoupdate;

public class UpdateTaskException extends UpdateException
{
	public UpdateTaskException()
	{
		super();
	}

	public UpdateTaskException(String message)
	{
		super(message);
	}
}
