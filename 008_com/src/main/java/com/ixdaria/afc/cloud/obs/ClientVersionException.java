/*
 * Exception for a client the service reports as incompatible, with error code 519. The version
 * form builds an upgrade prompt naming the required version and records that version.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudException2;

import java.text.MessageFormat;

public class ClientVersionException extends CloudException2
{

	private String clientVersion = null;

	public ClientVersionException(String message)
	{
		super(message);
	}
	
	public ClientVersionException(String version, String message)
	{
		super(MessageFormat.format("Client version incompatible, please upgrade to {0} to continue the operation", version));
		clientVersion = version;
	}
	
	@Override
	public int getErrorCode()
	{
		return 519;
	}

}
