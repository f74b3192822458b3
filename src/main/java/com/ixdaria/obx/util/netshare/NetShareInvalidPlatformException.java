/*
 * Share error for an unsupported operating system; the message names the OS, and no target is
 * attached.
 */
package com.ixdaria.obx.util.netshare;

import com.ixdaria.afc.SystemInfo;

public class NetShareInvalidPlatformException extends NetShareException
{
	public NetShareInvalidPlatformException()
	{
		super(null, "Invalid Platform '" + SystemInfo.OS_NAME + "'");
	}
}
