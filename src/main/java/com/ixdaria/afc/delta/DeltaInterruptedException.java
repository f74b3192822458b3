package com.ixdaria.afc.delta;

/**
 * Delta generation, reading or merging stopped because the job was interrupted. Thrown where a
 * DeltaException is declared (e.g. DeltaBuilder.processInFile).
 */
public class DeltaInterruptedException extends DeltaException
{
	public DeltaInterruptedException(String message)
	{
		super(message);
	}
}
