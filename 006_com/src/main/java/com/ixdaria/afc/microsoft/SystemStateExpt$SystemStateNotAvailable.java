package com.ixdaria.afc.microsoft;

public class SystemStateExpt$SystemStateNotAvailable extends SystemStateExpt
{
	/**
	 * Uses the bundle's single message as the default text.
	 */
	public SystemStateExpt$SystemStateNotAvailable()
	{
		this(SystemStateExpt.resources.getMessage(SystemStateRes.messageKey));
	}
	/**
	 * The single argument is passed on unchanged as the exception message.
	 */
	public SystemStateExpt$SystemStateNotAvailable(String s)
	{
		super(s);
	}

	public SystemStateExpt$SystemStateNotAvailable(String s, Throwable t)
	{
		super(s, t);
	}
}
