/*
 * Login error for an unsupported platform, with a fixed default message or a given one.
 */
package com.ixdaria.sharepoint;

/**
 * Platform unsupported error
 */
public class PlatformUnsupportedError extends LoginError
{
	public PlatformUnsupportedError()
	{
		this("DeskVault only run on Windows or Mac OS X");
	}
	
	public PlatformUnsupportedError(String message)
	{
		super(message);
	}
}
