/*
 * Static helpers that check whether the NFS service is in use and uninstall it, logging each step
 * through an optional logger. When the uninstall helper reports a missing module or script, the
 * uninstall falls back to stopping and removing the service with a bundled Service.exe. Without a
 * logger, messages go to standard output.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

public abstract class NfsServiceUtil
{
	/**
	 * Returns 0 when the service is not running or not in use. Otherwise running sessions take
	 * precedence over mount points: 2 sessions and 3 mount points return 2, and 0 sessions and 3
	 * mount points return 3.
	 */
	public static int checkNfsInUse(File nfsHome, Logger3 logger)
	{
		ExternalNfsServerQuery nfsq = ExternalNfsServerQuery.queryNfsServer(nfsHome);
		if (ServiceStatus.Running != nfsq.getNfsStatus())
		{
			logMessage(logger, "NFS service is not running. Status=" + nfsq.getNfsStatus());
			return 0;
		}
		else
		{
			int n_session = nfsq.getNfsRunningSessionNum();
			int n_mountpoint = nfsq.getNfsMountPointNum();
			if (n_session > 0)
			{
				logMessage(logger, "NFS service is in use by " + n_session + " running session(s).");
				return n_session;
			}
			else if (n_mountpoint > 0)
			{
				logMessage(logger, "NFS service is in use by " + n_mountpoint + " mount point(s).");
				return n_mountpoint;
			}
			else
			{
				logMessage(logger, "NFS service is running but is not in use.");
				return 0;
			}
		}
	}
	
	/**
	 * Boolean wrapper that turns any exception from the uninstall into a logged reason and a false
	 * result.
	 */
	public static boolean uninstallNfsService(File nfsHome, Logger3 logger)
	{
		boolean ret = false;
		try
		{
			uninstallNfsServiceOrThrow(nfsHome, logger);
			ret = true;
		}
		catch (Exception e)
		{
			logMessage(logger, "Network File System service is not removed. Reason: " + e.getMessage());
		}
		return ret;
	}
	
	/**
	 * Only the module-not-found and script-not-found failures trigger the fallback.
	 * NfsServerInUseException, IOException and InterruptedException reach the caller. out stays
	 * null when the uninstall call throws, and logLines then prints nothing.
	 */
	public static void uninstallNfsServiceOrThrow(File nfsHome, Logger3 logger) throws NfsServerInUseException,
			IOException, InterruptedException
	{
		java.util.Collection out = null;
		try
		{
			logMessage(logger, "Uninstall Network File System service.");
			out = ExternalNfsServerUninstall.uninstallNfsServer(nfsHome);
			logMessage(logger, "Successfully uninstalled Network File System service.");
		}
		catch (NfsModuleNotFoundException e)
		{
			logMessage(logger, "Error uninstalling Network File System service. Reason: " + e.getMessage());
			stopAndRemoveService(nfsHome, "OBNfsServer", null, logger);
		}
		catch (ScriptNotFoundException e)
		{
			logMessage(logger, "Error uninstalling Network File System service. Reason: " + e.getMessage());
			stopAndRemoveService(nfsHome, "OBNfsServer", null, logger);
		}
		finally
		{
			logLines(logger, out);
		}
	}
	
	private static void stopAndRemoveService(File nfsHome, String serviceName, File workDir, Logger3 logger)
			throws IOException, InterruptedException
	{
		// Runs the helper at nfsHome/util/bin/Service.exe twice, with "-s name STOP" and then "-r
		// name", so the service is stopped before it is removed.
		File binDir = new File(new File(nfsHome, "util"), "bin");
		File service = new File(binDir, "Service.exe");
		String[] cmd1 = { service.getAbsolutePath(), "-s", serviceName, "STOP" };
		logMessage(logger, "Stop \"" + serviceName + "\" service");
		ProcessRunner.execute(cmd1, null, workDir);
		cmd1 = new String[] { service.getAbsolutePath(), "-r", serviceName };
		logMessage(logger, "Remove \"" + serviceName + "\" service");
		ProcessRunner.execute(cmd1, null, workDir);
	}
	
	private static void logLines(Logger3 logger, java.util.Collection c)
	{
		if (c == null)
			return;
		
		logMessage(logger, "=====================");
		for (java.util.Iterator it = c.iterator(); it.hasNext();)
		{
			String msg = (String) it.next();
			logMessage(logger, msg);
		}
		logMessage(logger, "=====================");
	}
	
	public static void logMessage(Logger3 logger, String str)
	{
		if (logger != null)
			logger.log(str);
		else
			System.out.println("[DEBUG] " + str);
	}
	
}
