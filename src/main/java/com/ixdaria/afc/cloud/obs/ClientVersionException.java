/*
 * Signals that the client must be upgraded before the operation can continue. The two-argument
 * constructor builds a fixed message naming requiredVersion and keeps it for getRequiredVersion.
 * The one-argument form, which CloudExceptionMapper uses, leaves it null.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudException2;

import java.text.MessageFormat;

/**
 * Thrown when the client version is incompatible.
 */
public class ClientVersionException extends CloudException2
{
	private String	requiredVersion = null;

	public ClientVersionException(String message)
	{
		super(message);
	}
	
	public ClientVersionException(String requiredVersion, String message)
	{
		super(MessageFormat.format("Client version incompatible, please upgrade to {0} to continue the operation", requiredVersion));
		this.requiredVersion = requiredVersion;
	}
	
	 public String getRequiredVersion()
	 {
	    	return this.requiredVersion;
	 }
	

    @Override
    public int getErrorCode()
    {
        return 519;
    }	
}
