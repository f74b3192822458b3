/*
 * Share error type for mount failures, carrying the target that failed.
 */
package com.ixdaria.obx.util.netshare;

public class NetShareMountException extends NetShareException
{
	public NetShareMountException(NetShareTarget target, String msg)
	{
		super(target, msg);
	}
}
