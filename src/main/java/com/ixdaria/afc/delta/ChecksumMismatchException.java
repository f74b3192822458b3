/*
 * Carries an expected and an actual chunk checksum that differ, keeping both on the exception.
 */
package com.ixdaria.afc.delta;

public class ChecksumMismatchException extends Exception
{

	private final DeltaConstants.ChunkChecksum expectedChecksum;
	private final DeltaConstants.ChunkChecksum actualChecksum;

	public ChecksumMismatchException(String message, DeltaConstants.ChunkChecksum checksum, DeltaConstants.ChunkChecksum compareChecksum)
	{
		// String concatenation shows a null checksum as the text null.
		super(message + ". Checksum = " + checksum + ", CompareChecksum = " + compareChecksum);
		this.expectedChecksum = checksum;
		this.actualChecksum = compareChecksum;

	}
}
