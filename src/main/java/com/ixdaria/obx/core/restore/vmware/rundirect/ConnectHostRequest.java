/*
 * Holds the prompt text shown to whoever supplies a host address, and the address they give back.
 */
package com.ixdaria.obx.core.restore.vmware.rundirect;

public class ConnectHostRequest
{
	private final String message;
	private String address;

	public ConnectHostRequest(String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return this.message;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public String getAddress()
	{
		return this.address;
	}
}
