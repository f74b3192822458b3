package com.ixdaria.afc.delta;

/**
 * The delta grew past the output limit set for it (DeltaBuilder.processInFile, 007
 * afc.microsoft.DeltaFileGenerator), so a delta of the file is not worth keeping. Written for this
 * build: no file holds it (the 006 cbs.DeltaBuilder throws DeltaMaxSizeException, also in no
 * file, at the same place); a DeltaException as the methods that throw it declare.
 */
public class MaxOutputExceededException extends DeltaException
{
	private final long maxOutput;

	public MaxOutputExceededException(long maxOutput)
	{
		super("Delta output exceeds the limit of " + maxOutput + " bytes");
		this.maxOutput = maxOutput;
	}

	public long getMaxOutput()
	{
		return maxOutput;
	}
}
