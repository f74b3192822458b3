/*
 * IOException that wraps a cause under a message of its own.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

import java.io.IOException;

public class RestoreIOException
extends IOException
{
	public RestoreIOException( String message, Throwable cause )
	{
		super( message, cause );
	}
}
