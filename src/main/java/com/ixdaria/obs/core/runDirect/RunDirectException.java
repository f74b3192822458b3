/*
 * Base checked exception for run-direct errors; the no-argument form supplies a fixed message.
 */
package com.ixdaria.obs.core.runDirect;

public class RunDirectException extends Exception
{

	public RunDirectException()
	{
		this("[RunDirectExpt] No exception messages defined");
	}
	
	public RunDirectException(String s)
	{
		super(s);
	}
}
