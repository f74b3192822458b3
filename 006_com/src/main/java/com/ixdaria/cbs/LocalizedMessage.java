package com.ixdaria.cbs;

import java.text.MessageFormat;

/**
 * A MessageFormat pattern with its arguments, a category and a code.
 */
public class LocalizedMessage
{
	String pattern;

	Object[] args;

	String category;

	String code;

	public LocalizedMessage(String msg)
	{
		// The arguments are null here, and equals() accepts null arguments.
		this(msg, null);
	}

	public LocalizedMessage(String msgPattern, Object[] args)
	{
		this(msgPattern, args, "", "");
	}

	public LocalizedMessage(String msg, Object[] args, String category, String code)
	{
		this.pattern = msg;
		this.args = args;
		this.category = category;
		this.code = code;

	}

	/**
	 * @return Arguments used for pattern formatting. NOTE: Any modification to those objects will be reflected in the message.
	 */
	public Object[] getArgs()
	{
		return args;
	}

	/**
	 * @return Message pattern
	 */
	public String getPattern()
	{
		return pattern;
	}

	/**
	 * @return Category of this message
	 */
	public String getCategory()
	{
		return category;
	}

	/**
	 * @return Code of this message
	 */
	public String getCode()
	{
		return code;
	}

	@Override
	public String toString()
	{
		return pattern;
	}

	/**
	 * Two messages are equal when their formatted texts match, e.g. "{0} files" with 3 equals "3
	 * files" with no arguments.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if(obj instanceof LocalizedMessage)
		{
			LocalizedMessage msg2 = (LocalizedMessage) obj;
			String outmsg1 = this.formatted();
			String outmsg2 = msg2.formatted();
			return outmsg1.equals(outmsg2);
		}
		else
		{
			return false;
		}
	}

	@Override
	public int hashCode()
	{
		return formatted().hashCode();
	}

	private String formatted()
	{
		if (args == null)
			return pattern;
		try
		{
			return MessageFormat.format(pattern, args);
		}
		catch (IllegalArgumentException e)
		{
			return pattern;
		}
	}
}
