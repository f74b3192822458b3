package com.ixdaria.afc.cloud;

/**
 * A chunk file written to disk whose size is not the size the stream counted
 * (ChunkedOutputStream.verifyWrittenFile). Written from that caller: no file in the tree holds it.
 */
public class InvalidFileSizeException extends CloudException
{
	private final long expectedSize;
	private final long actualSize;

	public InvalidFileSizeException(String message, long expectedSize, long actualSize)
	{
		super(message);
		this.expectedSize = expectedSize;
		this.actualSize = actualSize;
	}
}
