/*
 * Localized message built from a plain string or from a throwable's message, with an empty
 * argument array and the given category.
 */
package com.ixdaria.cbs;

/**
 * Message built from a throwable; it takes no format arguments
 */
public class ThrowableMessage extends LocalizedMessage
{

	private Throwable cause;

	public ThrowableMessage(String msg, String pkg)
	{
		super(msg, new Object[] {}, pkg, "");
	}

	public ThrowableMessage(Throwable cause, String pkg)
	{
		// A throwable with a null message yields an empty pattern.
		super(cause.getMessage() == null ? "" : cause.getMessage(), new Object[] {}, pkg, "");
		this.cause = cause;
	}

	@Override
	public boolean equals(Object obj)
	{
		if(obj instanceof ThrowableMessage)
		{
			ThrowableMessage msg = (ThrowableMessage) obj;
			return this.message.equals(msg.message);
		}
		else
		{
			return false;
		}
	}

}
