/*
 * Supplies the uninstall script names and log tag to the shared script runner in its parent.
 */
package com.ixdaria.obx.core.restore.vmware.rundirect;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

public
class ExternalNfsServerUninstaller
		extends ExternalNfsServerUtils
{
	@Override
	protected
	String getWindowsScript()
	{
		return "UninstallService.bat";
	}

	@Override
	protected
	String getUnixScript()
	{
		return "uninstall.sh";
	}

	@Override
	protected
	String getLogTag()
	{
		return "UninstallExternalNfsServer";
	}

	public static
	Collection<String> uninstall(File baseDir)
			throws
			NfsModuleNotFoundException,
			NfsInUseException,
			NfsScriptNotFoundException,
			InterruptedException,
			IOException,
			Throwable
	{
		ExternalNfsServerUninstaller uninstaller = new ExternalNfsServerUninstaller();
		// A fresh instance is made per call; the parent's checks may throw before the script runs,
		// and its output lines are returned as is.
		return uninstaller.runScript(baseDir);
	}
}
