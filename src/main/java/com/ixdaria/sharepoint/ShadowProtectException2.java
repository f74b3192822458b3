package com.ixdaria.sharepoint;

/**
 * This exception class is the super class of all other ShadowProtect exceptions.
 */
@SuppressWarnings("serial")
public class ShadowProtectException2 extends Exception
{
	/**
	 * Construct an exception with a default error message.
	 * The default error message is:
	 * "Unspecified ShadowProtect exception"
	 */
	public ShadowProtectException2()
	{
		// Base type for the ShadowProtect exceptions here; the no-argument form carries a fixed
		// message.
		super("Unspecified ShadowProtect exception");
	}
	
	/**
	 * Construct an exception with a custom error message.
	 * @param msg the message to describe the error
	 */
	public ShadowProtectException2(String msg)
	{
		super(msg);
	}
}
