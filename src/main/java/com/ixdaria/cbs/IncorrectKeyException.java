package com.ixdaria.cbs;

import java.io.IOException;

/**
 * The encryption key given for reading encrypted data is not the one it was written with.
 */
public class IncorrectKeyException extends IOException
{
	public IncorrectKeyException()
	{
		super("Incorrect encryption key");
	}

	public IncorrectKeyException(String message)
	{
		super(message);
	}
}
