package com.ixdaria.sharepoint;

import java.io.IOException;

/**
 * Custom exception used to throw Restore exception.
 */
public class RestoreException2 extends IOException
{
	/**
	 * Construct Restore Exception
	 * 
	 * @param message
	 */
	public RestoreException2(String message)
	{
		// As an IOException, it passes through methods that declare only IOException.
		super(message);
	}

}
