/*
 * Signals that deleting an allowed IP was refused because at least one is required.
 */
package com.ixdaria.obs.core.dbs;

public class AtLeastOneIpAllowedException extends DbsException
{

	public AtLeastOneIpAllowedException()
	{
		super("[DbsException.AtLeastOneIpAllowedException] Failed to delete the IP Allowed. At least one IP Allowed is required.");
	}

}
