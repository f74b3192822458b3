/*
 * Access info whose top directory is a network share. getTopDir passes the configured top dir to
 * createNetShare on each call and returns the result, and cleanup calls removeNetShare.
 */
package com.ixdaria.backup.cmd;

import java.io.IOException;

import com.ixdaria.afc.cloud.AccessInfo;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.obx.util.netshare.UnmountException;

public abstract class NetShareAccessInfo
	extends AccessInfo
{
	public NetShareAccessInfo(String host, String shareName)
	{
		super(host, shareName);
	}

	@Override
	public String getTopDir()
	{
		String nShrName = super.getTopDir();

		try
		{
			return createNetShare(nShrName);
		}
		catch (Throwable t)
		{
			// Failures are rethrown unchecked, since getTopDir declares no exceptions.
			throw new RuntimeException("Fail to net share '" + nShrName + "'", t);
		}
	}

	public void cleanup(CloudOptions options)
	{
		try
		{
			removeNetShare();
		}
		catch (Throwable t)
		{
			// Removal failures never propagate; they become a warning only when options is given.
			if (options != null)
			{
				options.fireWarnEvent("[NetShareAccessInfo.cleanup] Failed to remove net share '" + super.getTopDir() + "' . Error=" + t.getMessage());
			}
		}
	}

	protected abstract String createNetShare(String nShrName)
		throws IOException;

	protected abstract void removeNetShare()
		throws UnmountException;
}
