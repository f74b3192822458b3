// Written for this build: a part or file whose checksum, as the storage returned it, is not the one sent (in no file; the OBS storage service throws it after a multipart upload part, the 007 file backup catches it).
package com.ixdaria.afc.cloud;

@SuppressWarnings("serial")
public class CrcMismatchException extends CloudException
{
	public CrcMismatchException(String message)
	{
		super(message);
	}
}
