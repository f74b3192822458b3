/*
 * Exception for unavailable system state. The no-argument form takes its text from the shared
 * SystemStateMessages under systemStateKey, and the other forms pass their text and cause to
 * SystemStateExpt.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.microsoft.exchange.mapi.SystemStateMessages;

public class SystemStateExpt$SystemStateNotAvailable extends SystemStateExpt
{
	public SystemStateExpt$SystemStateNotAvailable()
	{
		this(SystemStateExpt.resources.getMessage(SystemStateMessages.systemStateKey));
	}
	public SystemStateExpt$SystemStateNotAvailable(String s)
	{
		super(s);
	}

	public SystemStateExpt$SystemStateNotAvailable(String s, Throwable t)
	{
		super(s, t);
	}
}
