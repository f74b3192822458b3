/*
 * Wraps a command server so that, once the base onReady work has run, the owning
 * PveAssistantToolsManager gets markStopped(); the runner's manager subclass turns that call into
 * its own onStart() callback.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

import com.ixdaria.backup.cmd.CommandServer;
import com.ixdaria.backup.cmd.ControlManagerBase;
import com.ixdaria.backup.cmd.RemoteFileOps;

import java.io.IOException;

class FClosure extends CommandServer
{
	final PveAssistantToolsManager manager;
	
	FClosure(PveAssistantToolsManager manager, ControlManagerBase controlManagerImpl, int port, String host, String key, RemoteFileOps fileOps) throws IOException
	{
		super(controlManagerImpl, port, host, key, fileOps);
		this.manager = manager;
	}

	@Override
	public void onReady()
	{
		super.onReady();
		// Called after super.onReady() so the manager is only notified once the base server has
		// finished its own ready handling.
		manager.markStopped();
	}
}
