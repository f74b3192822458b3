package com.ixdaria.obx.util.netshare;

/**
 * A failed mount, unmount or mount-tool install of a network share (checked, like its parent);
 * the message includes the target description when there is one.
 */
public class UnmountException extends NetShareException
{
	public UnmountException(NetShareTarget target, String msg)
	{
		super(target, msg);
	}

	public UnmountException(NetShareTarget target, String msg, Throwable cause)
	{
		super(target, msg, cause);
	}
}
