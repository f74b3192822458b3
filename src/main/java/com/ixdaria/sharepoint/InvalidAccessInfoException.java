/*
 * FtpAccessException that carries the rejected access info.
 */
package com.ixdaria.sharepoint;

public class InvalidAccessInfoException extends FtpAccessException
{
	private com.ixdaria.afc.cloud.IAccessInfo accessInfo;

	public InvalidAccessInfoException(com.ixdaria.afc.cloud.IAccessInfo accessInfo)
	{
		// Calls toString on accessInfo to build the message, so a null argument throws
		// NullPointerException here.
		this(accessInfo, "[CloudException.InvalidAccessInfoExpt] Invalid access info '" + accessInfo.toString() + "'");
	}

	public InvalidAccessInfoException(com.ixdaria.afc.cloud.IAccessInfo accessInfo, String message)
	{
		super(message);
		this.accessInfo = accessInfo;
	}
}
