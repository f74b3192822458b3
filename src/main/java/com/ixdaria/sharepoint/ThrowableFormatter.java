package com.ixdaria.sharepoint;

/**
 * Text of a cause for joining after an exception's own message.
 */
public class ThrowableFormatter
{
	/**
	 * The throwable's message, or its toString when it has no message; null for no throwable.
	 */
	public static String format(Throwable t)
	{
		if (t == null)
		{
			return null;
		}
		String msg = t.getMessage();
		return (msg == null || msg.length() == 0) ? t.toString() : msg;
	}
}
