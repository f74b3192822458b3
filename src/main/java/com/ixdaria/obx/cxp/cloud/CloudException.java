/*
 * A checked exception that carries only a message string.
 */
package com.ixdaria.obx.cxp.cloud;

public class CloudException extends Exception
{
	public CloudException(String asMessage)
	{
		super(asMessage);
	}
}
