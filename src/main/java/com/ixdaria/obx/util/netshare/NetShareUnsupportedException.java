package com.ixdaria.obx.util.netshare;

public class NetShareUnsupportedException extends NetShareException
{
	/**
	 * Thrown by UnsupportedNetShareUtil.mount for every target.
	 */
	public NetShareUnsupportedException(NetShareTarget target, String msg)
	{
		super(target, msg);
	}
}
