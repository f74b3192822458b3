/*
 * Prints each message to standard output and always reports debug level zero.
 */
package com.ixdaria.afc.delta;

public class DebugLogger2
{		
	public int getDebugLevel()
	{
		return 0;
	}
	
	public void log(String s)
	{
		System.out.println(s);
	}
}
