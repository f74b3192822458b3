package com.ixdaria.obx.util.netshare;

/**
 * Unchecked, unlike NetShareException, so callers need not declare it.
 */
public class NetShareRuntimeException extends RuntimeException
{
	public NetShareRuntimeException(String msg)
	{
		super(msg);
	}
}
