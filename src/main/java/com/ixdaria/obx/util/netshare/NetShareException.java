/*
 * Checked I/O error for share operations; the failing target's description is appended to the
 * message.
 */
package com.ixdaria.obx.util.netshare;

import com.ixdaria.afc.ExceptionMarker;

import java.io.IOException;

public class NetShareException extends IOException implements ExceptionMarker
{
	private final NetShareTarget target;

	public NetShareException(NetShareTarget target, String msg)
	{
		this(target, msg, null);
	}

	public NetShareException(NetShareTarget target, String msg, Throwable cause)
	{
		super(msg, cause);

		this.target = target;
	}

	@Override
	public String getMessage()
	{
		String msg = super.getMessage();
		// For example, "Mount failed" with a target becomes "Mount failed Path:\\host\share,
		// NoCredentials"; with no target, only the bare message is returned.
		if (target != null)
		{
			msg += " " + target.toString();
		}

		return msg;
	}
}
