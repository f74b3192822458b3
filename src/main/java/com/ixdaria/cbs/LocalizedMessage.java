/*
 * Holds a message pattern with optional arguments, a code and extra text; equality and hashing
 * compare the formatted text, not the code or extra.
 */
package com.ixdaria.cbs;

import java.text.MessageFormat;

public class LocalizedMessage
{
	Object[] args;
	String message;
	String code;
	String extra;

	public LocalizedMessage(String message)
	{
		this(message, null);
	}

	public LocalizedMessage(String message, Object[] args)
	{
		this(message, args, "", "");
	}

	public LocalizedMessage(String message, Object[] args, String code, String extra)
	{
		this.message = message;
		this.args = args;
		this.code = code;
		this.extra = extra;
	}

	public Object[] getArgs()
	{
		return args;
	}

	public String getMessage()
	{
		return message;
	}

	public String getCode()
	{
		return code;
	}

	public String getExtra()
	{
		return extra;
	}

	public String toString()
	{
		return message;
	}

	public boolean equals(Object o)
	{
		if (o instanceof LocalizedMessage)
		{
			LocalizedMessage om = (LocalizedMessage)o;

			String m = this.formatted();
			String om2 = om.formatted();

			return m.equals(om2);
		}
		return false;
	}

	public int hashCode()
	{
		return formatted().hashCode();
	}

	/**
	 * With args null the pattern is returned as is, and a pattern MessageFormat rejects also falls
	 * back to it. For example "Copied {0} files" with args {3} gives "Copied 3 files", so it
	 * equals a message whose pattern is already "Copied 3 files".
	 */
	private String formatted()
	{
		if (args == null)
			return message;
		try
		{
			return MessageFormat.format(message, args);
		}
		catch (IllegalArgumentException e)
		{
			return message;
		}
	}
}
