/*
 * Share error raised when no provider serves a protocol; a null protocol is reported as "Unknown".
 */
package com.ixdaria.obx.util.netshare;

public class NetShareInvalidProtocolException extends NetShareException
{
	public NetShareInvalidProtocolException(NetShareConstants$Protocol protocol)
	{
		super(null, "Invalid Protocol '" + (protocol != null ? protocol.name() : "Unknown") + "'");
	}
}
