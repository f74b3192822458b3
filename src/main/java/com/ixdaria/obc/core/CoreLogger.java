package com.ixdaria.obc.core;

/**
 * Trace output of the backup manager's panels and file handling: log always writes, debug only
 * when debug output is on (-Dobc.debug=true). Lines go to standard error as
 * "[where] [method] text" or "name = value".
 */
public final class CoreLogger
{
	public static final boolean debug = Boolean.parseBoolean(System.getProperty("obc.debug"));

	private CoreLogger()
	{
	}

	public static void log(String name, String value)
	{
		System.err.println(name + " = " + value);
	}

	public static void log(String where, String method, String text)
	{
		System.err.println("[" + where + "] [" + method + "] " + text);
	}

	public static void debug(String where, String method, String text)
	{
		if (debug)
		{
			log(where, method, text);
		}
	}
}
