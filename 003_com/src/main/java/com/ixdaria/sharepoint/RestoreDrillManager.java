/*
 * Builds the restore-drill folder layout under a root, checks completion marker files in it, and
 * decides whether a drill runs on the client for a destination type. Instances hook into an alert
 * monitor on reset and cancel their drill task, if any, on dispose.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;

public class RestoreDrillManager extends ReportNames
{
	public final static boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.restoredrill.RestoreDrillManager.debug"));

	private FixedRetryLimit restoreDrillTask = null;

	private AlertMonitor alertMonitor = null;

	protected FixedRetryLimit getRestoreDrillTask()
	{
		return this.restoreDrillTask;
	}

	/**
	 * Asks the alert monitor to run its tasks under the "RestoreDrill" key.
	 */
	@Override
	protected void reset()
	{
		alertMonitor.runTasks("RestoreDrill");
	}

	/**
	 * Cancels the drill task only if one is held.
	 */
	@Override
	public void dispose()
	{
		FixedRetryLimit r = getRestoreDrillTask();

		if (r != null)
		{
			r.cancel();
		}
	}

	/**
	 * Null, empty or "main" all map to "main"; any other name goes to
	 * IndexFileNames.toIndexFileName with its flag set.
	 */
	public static String toSafeFolderName(String name)
	{
		if (name == null || name.isEmpty() || "main".equals(name))
		{
			return "main";
		}

		return IndexFileNames.toIndexFileName(name, true);
	}

	// path will be in the following format
	// files/RestoreDrill/{bsetId}/{destId}/{path}
	public static String getRestoreDrillPath(String bsetId, String destId, String path)
	{
		return getRestoreDrillDir(bsetId, destId) + "/" + path;
	}

	// path will be in the following format
	// files/RestoreDrill/{bsetId}/{destId}
	public static String getRestoreDrillDir(String bsetId, String destId)
	{
		return StringUtil.combine((Object[]) new String[]{"files", "RestoreDrill", bsetId, destId}, "/");
	}

	/**
	 * Looks for a marker file named ".completed-with-" plus the lower-cased status name inside the
	 * drill path, so a constant FOO is matched by ".completed-with-foo"; a null status returns
	 * false without touching the disk.
	 */
	public static boolean isCompletedMarked(File rootFile, String bsetId, String destId, String path, DetectionStatus status)
	{
		if (status == null)
			return false;

		return FileUtil.exists2(new File(new File(rootFile, getRestoreDrillPath(bsetId, destId, path)), ".completed-with-" + status.name().toLowerCase()));
	}

	public static boolean isRunOnClientForDestination(BackupSet bset, AbstractDestination dest)
	{
		if (dest == null)
		{
			throw new IllegalArgumentException("[RestoreDrillManager.isRunOnClient] dest cannot be null");
		}

		return isRunOnClientForType(bset, AccountContext.fromType(dest.getType()));
	}

	/**
	 * OBS destinations never run on the client; any other type follows the backup set's own
	 * run-on-client setting. Null arguments throw rather than default.
	 */
	public static boolean isRunOnClientForType(BackupSet bset, AccountContext type)
	{
		if (bset == null || type == null)
		{
			throw new IllegalArgumentException("[RestoreDrillManager.isRunOnClient] bset and destType cannot be null");
		}

		return (type != AccountContext.OBS && bset.isRunOnClient());
	}
}
