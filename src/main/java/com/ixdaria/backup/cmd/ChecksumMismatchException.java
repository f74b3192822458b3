/*
 * An IOException subtype carrying only a message for a checksum mismatch.
 */
package com.ixdaria.backup.cmd;

import java.io.IOException;

public class ChecksumMismatchException extends IOException
	{
	public ChecksumMismatchException( String message )
		{
		super( message );
		}
	}
