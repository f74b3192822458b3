package com.ixdaria.afc.util;

/**
 * The logger AccessControl uses when it is given none (the 008 and 009 copies name it): debug off,
 * so AccessControl writes no trace through it; a message given anyway goes to the console.
 */
public class DefaultAccessLogger implements DebugLogger
{
	@Override
	public boolean isDebug()
	{
		return false;
	}

	@Override
	public void logInfo(String message)
	{
		System.out.println(message);
	}
}
