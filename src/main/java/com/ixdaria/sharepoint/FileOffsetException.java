/*
 * An IOException that also keeps the file offset passed with its message.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class FileOffsetException extends IOException
{
	private long offset;

	public FileOffsetException(String message, long offset)
	{
		super(message);
		this.offset = offset;
	}
}
