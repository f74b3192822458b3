/*
 * Share error raised when a path cannot be parsed or its mounted root does not exist.
 */
package com.ixdaria.obx.util.netshare;

public class NetShareInvalidPathException extends NetShareException
{
	public NetShareInvalidPathException(NetShareTarget target, String msg)
	{
		super(target, msg);
	}
}
