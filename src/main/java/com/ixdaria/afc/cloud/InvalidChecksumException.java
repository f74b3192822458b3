package com.ixdaria.afc.cloud;

/**
 * A chunk file written to disk whose CRC32 is not the one computed while it was streamed
 * (ChunkedOutputStream.verifyWrittenFile). Written from that caller: no file in the tree holds it.
 */
public class InvalidChecksumException extends CloudException
{
	private final long expectedChecksum;
	private final long actualChecksum;

	public InvalidChecksumException(String message, long expectedChecksum, long actualChecksum)
	{
		super(message);
		this.expectedChecksum = expectedChecksum;
		this.actualChecksum = actualChecksum;
	}
}
