// Written for this build: thrown by 007 DeltaSettings.checkChunkSize for a chunk size outside the allowed sizes; members taken from its callers.
package com.ixdaria.afc.delta;

public class InvalidChunkSizeException extends Exception
{
	private static final long serialVersionUID = 1L;

	public InvalidChunkSizeException(int chunkSize)
	{
		super("Invalid chunk size: " + chunkSize);
	}
}
