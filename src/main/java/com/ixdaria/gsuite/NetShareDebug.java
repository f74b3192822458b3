/*
 * A debug flag read once from the NetShareUtil.debug system property, plus a helper that prints to
 * standard output.
 */
package com.ixdaria.gsuite;

public interface NetShareDebug
{
	public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("NetShareUtil.debug"));

	static void printLine(String message)
	{
		System.out.println(message);
	}
}
