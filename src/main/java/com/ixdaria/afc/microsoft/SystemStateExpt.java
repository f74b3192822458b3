/*
 * Checked exception base that holds one shared SystemStateMessages for its subclasses. Its
 * two-argument form joins the text and the cause's message with a space, so "failed" and "denied"
 * give "failed denied". The cause must be non-null, and getCause does not return it.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.microsoft.exchange.mapi.SystemStateMessages;

public class SystemStateExpt extends Exception
{
	static final SystemStateMessages resources = new SystemStateMessages();

	public SystemStateExpt()
	{
		super("Unspecified SystemStateExpt");
	}

	public SystemStateExpt(String s)
	{
		super(s);
	}

	public SystemStateExpt(String s, Throwable t)
	{
		super(s + " " + t.getMessage());
	}
}
