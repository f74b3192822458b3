/*
 * IOException thrown by parseRecord; its message carries a fixed prefix.
 */
package com.ixdaria.aua;

import java.io.IOException;

public class RecordParseException extends IOException
{
	public RecordParseException(String message)
	{
		super("[AbstractRecordFile.ParseExpt] " + message);
	}
}
