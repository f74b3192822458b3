/*
 * Unchecked error for an access mode that cannot be used; a null mode is reported as "Unknown" in
 * the message.
 */
package com.ixdaria.obx.util.netshare;

public class InvalidAccessModeException extends RuntimeException
{
	public InvalidAccessModeException(NetShareAccessMode accessMode)
	{
		super("Invalid Access Mode '" + (accessMode != null ? accessMode.toString() : "Unknown") + "'");
	}
}
