/*
 * Restore failure carrying a message; as an IOException, IOException handlers also catch it.
 */
package com.ixdaria.obx.core.restore.file;

import java.io.IOException;

public class RestoreException extends IOException
{
	public RestoreException(String message)
	{
		super(message);
	}
}
