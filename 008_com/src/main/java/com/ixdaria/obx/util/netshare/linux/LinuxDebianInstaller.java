/*
 * A Linux CIFS mount manager that can install a missing CIFS mount utility itself through apt-get,
 * refreshing the package lists before installing the named package.
 */
package com.ixdaria.obx.util.netshare.linux;

import com.ixdaria.ani.util.nix.LinuxUtil;
import com.ixdaria.backup.cmd.CommandOutput;
import com.ixdaria.obx.util.netshare.UnmountException;

import java.io.IOException;

public class LinuxDebianInstaller extends LinuxCifsMountManager
{
	protected LinuxDebianInstaller(LinuxUtil linuxUtil)
	{
		super(linuxUtil);
	}

	@Override
	protected String getManagerName()
	{
		return "LinuxDebianManager";
	}

	@Override
	protected boolean canAutoInstall(NativeMountUtil missed)
	{
		return missed instanceof CifsMountUtil;
	}

	/**
	 * Without a package name, the base class handles the missing utility. Otherwise update runs
	 * before install so the package can be found. An error from either command is rethrown as
	 * UnmountException with the package name and cause, and command output is logged only in debug
	 * mode.
	 */
	@Override
	protected void autoInstall(NativeMountUtil missed) throws IOException
	{
		if (missed == null || missed.getPackageName() == null || "".equals(missed.getPackageName()))
		{
			super.autoInstall(missed);
		}
		else
		{
			try
			{
				if (isDebugEnabled())
				{
					log("[INSTALL] '" + missed.getPackageName() + "'...");
				}
				{
					CommandOutput out = execCommand(new String[] { "apt-get", "-y", "update" });
					if (isDebugEnabled())
					{
						log("[UPDATE] 'apt-get'... Result = '" + out.getOutput() + "'");
					}
				}
				{
					CommandOutput out = execCommand(new String[] { "apt-get", "-y", "install", missed.getPackageName() });
					if (isDebugEnabled())
					{
						log("[INSTALL] '" + missed.getPackageName() + "'... Result = '" + out.getOutput() + "'");
					}
				}
			}
			catch (Throwable thr)
			{
				throw new UnmountException(null, "Fail to install '" + missed.getPackageName() + "'", thr);
			}
		}
	}
}
