// Written for this build (in no file): the FTP server did not complete a transfer (any other negative reply).
package com.ixdaria.afc.cloud;

public class TransferException extends CloudException
{
	public TransferException(String message)
	{
		super(message);
	}
}
