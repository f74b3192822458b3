// Written for this build (in no file): starts the update agent for the 008 UpdateManager (run on a
// daemon thread by startAua): first the application's logger.properties is made from the agent's
// (UpdateManager.updateLoggerProperties, which nothing else calls), then the agent's start script is
// run and waited for; a failure is reported on the manager's event dispatcher.
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;

import java.io.File;

public class AuaStarter implements Runnable
{
	private final UpdateManager manager;
	private final String auaScript;

	public AuaStarter(UpdateManager manager, String auaScript)
	{
		this.manager = manager;
		this.auaScript = auaScript;
	}

	@Override
	public void run()
	{
		manager.updateLoggerProperties();
		try
		{
			File script = new File(auaScript);
			ProcessBuilder builder = SystemInfo.IS_WINDOWS
				? new ProcessBuilder("cmd.exe", "/c", script.getAbsolutePath())
				: new ProcessBuilder("sh", script.getAbsolutePath());
			File dir = script.getAbsoluteFile().getParentFile();
			if (dir != null)
				builder.directory(dir);
			builder.redirectErrorStream(true);
			builder.redirectOutput(ProcessBuilder.Redirect.DISCARD);
			int exit = builder.start().waitFor();
			if (exit != 0)
				manager.eventDispatcher.fireError("UpdateManager.startAua", auaScript + " exited with " + exit);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
		catch (Exception e)
		{
			manager.eventDispatcher.fireError("UpdateManager.startAua", auaScript + ": " + e.getMessage());
		}
	}
}
