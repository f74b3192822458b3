/*
 * A LocalizedMessage with a code whose equality compares only the raw pattern and only against
 * other LocalizedMessageKey instances.
 */
package com.ixdaria.cbs;

public class LocalizedMessageKey extends LocalizedMessage
{
	public LocalizedMessageKey(String message, String code)
	{
		super(message, new Object[0], code, "");
	}

	public boolean equals(Object o)
	{
		if (o instanceof LocalizedMessageKey)
		{
			LocalizedMessageKey om = (LocalizedMessageKey)o;
			return this.message.equals(om.message);
		}
		return false;
	}

}
