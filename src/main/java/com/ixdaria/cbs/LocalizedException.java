/*
 * A LocalizedMessage built from a text or a Throwable with a code, whose equality and hash use
 * only the raw message text.
 */
package com.ixdaria.cbs;

public class LocalizedException extends LocalizedMessage
{
	private Throwable cause;

	public LocalizedException(String message, String code)
	{
		super(message, new Object[0], code, "");
	}

	public LocalizedException(Throwable cause, String code)
	{
		// A cause with a null message yields an empty message.
		super(cause.getMessage() == null?"":cause.getMessage(), new Object[0], code, "");
		this.cause = cause;
	}

	public boolean equals(Object o)
	{
		if (o instanceof LocalizedException)
		{
			LocalizedException om = (LocalizedException)o;
			return this.message.equals(om.message);
		}
		return false;
	}

	public int hashCode()
	{
		return this.message.hashCode();
	}

}
