package com.ixdaria.afc.cloud;

// Data on a cloud destination found corrupted; written for this build, in no file
// (008 BlockDecryptDrill counts it among the corruption errors that make a file's drill verdict).

import java.io.IOException;

public class CloudCorruptionException extends IOException
{
	public CloudCorruptionException(String message)
	{
		super(message);
	}

	public CloudCorruptionException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
