package com.ixdaria.sharepoint;

/**
 * <b>Extends:</b><br>
 * Exception<br>
 *
 * <b>Description:</b><br>
 * An exception thrown by the shadow protect module
 */
public class ShadowProtectException extends Exception
{


	/**
	 * @param arg0 - exception message<br>
	 */
	public ShadowProtectException(String arg0)
	{
		super(arg0);
	}


	/**
	 * Gives a fixed message so getMessage() is never null for this constructor.
	 */
	public ShadowProtectException()
	{
		super("Unspecified ShadowProtect exception");
	}
	
}
