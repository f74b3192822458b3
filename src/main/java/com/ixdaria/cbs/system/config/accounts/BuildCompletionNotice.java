// Written from its caller (obs.api.json.system.branding.BuildInstaller$BuildJob.runAndShutdown): the last task on a
// build job's executor, run once every build of the owner has run.
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

/** Records in the system log that the installer builds of one owner are done. */
public class BuildCompletionNotice implements Runnable
{
	private final String ownerName;

	public BuildCompletionNotice(String ownerName)
	{
		this.ownerName = ownerName;
	}

	@Override
	public void run()
	{
		ServerConfig.getSystemLogger().logInfo("[BuildInstaller] Installer build jobs of \"" + ownerName + "\" completed", ownerName,
				"", SystemLog.Type.GUIConfigInfo);
	}
}
