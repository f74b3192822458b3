// Written for this build: a part or file whose checksum, as the storage returned it, is not the one sent (in no file; the OBS storage service throws it after a multipart upload part, the 007 file backup catches it).
package com.ixdaria.afc.cloud;

@SuppressWarnings("serial")
public class CrcMismatchException extends CloudException
{
	// The CRCs compared, when the thrower knows them (012 ChunkedOutputStream.verifyChecksum form); 0 otherwise.
	private final long expectedCrc;
	private final long actualCrc;

	public CrcMismatchException(String message)
	{
		this(message, 0L, 0L);
	}

	public CrcMismatchException(String message, long expectedCrc, long actualCrc)
	{
		super(message);
		this.expectedCrc = expectedCrc;
		this.actualCrc = actualCrc;
	}

	public long getExpectedCrc()
	{
		return expectedCrc;
	}

	public long getActualCrc()
	{
		return actualCrc;
	}
}
