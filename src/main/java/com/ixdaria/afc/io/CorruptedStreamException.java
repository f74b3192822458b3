package com.ixdaria.afc.io;

// Stored data read back corrupted (a stream that cannot be decoded); written for this build, in no file
// (008 BlockDecryptDrill counts it among the corruption errors that make a file's drill verdict).

import java.io.IOException;

public class CorruptedStreamException extends IOException
{
	public CorruptedStreamException(String message)
	{
		super(message);
	}

	public CorruptedStreamException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
