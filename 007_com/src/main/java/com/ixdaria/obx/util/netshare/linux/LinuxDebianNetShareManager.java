package com.ixdaria.obx.util.netshare.linux;

import com.ixdaria.ani.console.LineCommand$Output;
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

	/**
	 * Only the distro CIFS package can be auto-installed.
	 */
	@Override
	protected boolean canInstall(LinuxPackage pkg) { return pkg instanceof LinuxDistroPackage; }

	@Override
	protected void install(LinuxPackage pkg) throws IOException
	{
		// A missing or empty name goes to the base install, which throws.
		if (pkg == null || pkg.getName() == null || "".equals(pkg.getName())) super.install(pkg);
		try
		{
			if (isDebug()) log("[INSTALL] '"+pkg.getName()+"'...");
			// The package index is refreshed first so the following install can find the package.
			// checkMountUtil re-checks afterwards, so an install with no effect ends in an
			// IOException.
			LineCommand$Output result = runCommand(new String[]{"apt-get", "-y", "update"});
			if (isDebug()) log("[UPDATE] 'apt-get'... Result = '" + result.getCombineMessage() + "'");
			result = runCommand(new String[]{"apt-get", "-y", "install", pkg.getName()});
			if (isDebug()) log("[INSTALL] '" + pkg.getName() + "'... Result = '" + result.getCombineMessage() + "'");
		}
		catch (Throwable e)
		{
			throw new NetShareException(null, "Fail to install '"+pkg.getName()+"'", e);
		}
	}
}
