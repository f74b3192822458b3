/*
 * Linux manager for the Debian family that can install the CIFS mount package with apt-get.
 * Installing is allowed only for CifsMountUtil. The caller, checkMountUtil, checks again after
 * installing, so a failed install shows up there.
 */
package com.ixdaria.obx.util.netshare.linux;

import com.ixdaria.ani.console.LineCommand;
import com.ixdaria.ani.util.nix.LinuxUtil;
import com.ixdaria.obx.util.netshare.NetShareException;

import java.io.IOException;

public class LinuxDebianNetShareManager extends LinuxNetShareManager
{
	protected LinuxDebianNetShareManager(LinuxUtil util)
	{
		super(util);
	}

	@Override
	protected String getTag() { return "LinuxDebianManager"; }

	@Override
	protected boolean canInstall(NativeMountUtil pkg) { return pkg instanceof CifsMountUtil; }

	@Override
	protected void install(NativeMountUtil pkg) throws IOException
	{
		// Without a package name, the call goes to the base install, which always throws, so the
		// apt-get steps run only with a name.
		if (pkg == null || pkg.getPackageName() == null || "".equals(pkg.getPackageName())) super.install(pkg);
		try
		{
			if (isDebug()) log("[INSTALL] '"+pkg.getPackageName()+"'...");
			// The package index is updated before the install; both outputs are only logged.
			LineCommand.Output result = runCommand(new String[]{"apt-get", "-y", "update"});
			if (isDebug()) log("[UPDATE] 'apt-get'... Result = '" + result.getCombineMessage() + "'");
			result = runCommand(new String[]{"apt-get", "-y", "install", pkg.getPackageName()});
			if (isDebug()) log("[INSTALL] '" + pkg.getPackageName() + "'... Result = '" + result.getCombineMessage() + "'");
		}
		catch (Throwable e)
		{
			// Any failure from either command is wrapped in a NetShareException that names the
			// package.
			throw new NetShareException(null, "Fail to install '"+pkg.getPackageName()+"'", e);
		}
	}
}
