/*
 * An IOException that carries only a message; RestoreDataException extends it.
 */
package com.ixdaria.obx.core.restore.file;

import java.io.IOException;

public class RestoreException
	extends IOException
{
	public RestoreException(String message)
	{
		super(message);
	}
}
