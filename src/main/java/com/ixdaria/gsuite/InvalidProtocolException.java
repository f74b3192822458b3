/*
 * Net-share exception naming a protocol no provider handles. The name is "Unknown" for null, and
 * no location is attached.
 */
package com.ixdaria.gsuite;

import com.ixdaria.obx.util.netshare.NetShareConstants$Protocol;

public class InvalidProtocolException extends NetShareException
	{
		public InvalidProtocolException(NetShareConstants$Protocol protocol)
			{
				super(null, "Invalid Protocol '" + (protocol != null ? protocol.name() : "Unknown") + "'");
			}
	}
