/*
 * An IOException that carries a message and wraps an underlying cause.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class RestoreIOException extends IOException
{
	public RestoreIOException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
