/*
 * Runs the external NFS server's uninstall script through the shared base checks and returns the
 * raw output lines without parsing them. Unlike the query, every failure reaches the caller as a
 * thrown exception rather than a status value.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

public class ExternalNfsServerUninstall extends ExternalNfsServerBase
{
	@Override
	protected String getWindowsScriptName()
	{
		return "UninstallService.bat";
	}

	@Override
	protected String getUnixScriptName()
	{
		return "uninstall.sh";
	}

	@Override
	protected String getLogTag()
	{
		return "UninstallExternalNfsServer";
	}

	/**
	 * Runs the uninstall script of the external NFS server and returns its output lines.
	 */
	static public Collection uninstall(File appHome) throws InternalNfsInUseException, ModuleNotFoundException, ScriptNotFoundException, IOException, InterruptedException
	{
		ExternalNfsServerUninstall u = new ExternalNfsServerUninstall();
		Collection result = u.runScript(appHome);
		return result;
	}
}
