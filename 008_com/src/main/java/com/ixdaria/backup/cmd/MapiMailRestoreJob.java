/*
 * Restores Exchange mail items through one MAPIExMessageBackupManager. The constructor builds it
 * from the set's home and source paths, and every file restorer the job creates shares it.
 * initMapiSession installs a callback that forwards interrupts and log lines, runs the manager's
 * pre-job check and starts COM for the thread. termMapiSession stops COM, drops the callback and
 * frees the manager's shared instance. runRestore clears the manager's restore map after the base
 * restore, and validateBackupSet logs a version note before the base check and turns any failure
 * into a logged false.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MAPINodes; // exchange.mapi.MAPINodes = the built afc.microsoft class
import com.ixdaria.afc.microsoft.MSExMessageExpt; // exchange.mapi.MSExMessageExpt = the built afc.microsoft class
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer; // FileRestoreSet (in no file) = the built FileRestorer (S35-CCFR)
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;

import java.io.File;

public class MapiMailRestoreJob extends ObcRestoreFileCmd
{
	protected MAPIExMessageBackupManager mapiManager = null;

	public MapiMailRestoreJob(CloudRestoreSet aRestoreSet, String dest, RestoreLocation aBase, CloudFileFilterHolder aFilterHolder, ProfileOptions aProfileOptions, ReportLogger aReportLogger, boolean aReRun, OPTION aOverwriteOption, OPTION aSetOriginPermission, OPTION aSetOriginTimestamp)
	{
		super(aRestoreSet, dest, aBase, aFilterHolder, aProfileOptions, aReportLogger, aReRun, aOverwriteOption, aSetOriginPermission, aSetOriginTimestamp);
		mapiManager = MAPIExchangeBackupHandler.createExchangeManager(aRestoreSet.getHomePath(), aRestoreSet.getSourcePath(), aReportLogger, true, true, null);
	}

	@Override
	protected FileRestorer createRestoreFile(DownloadFileSet aBF, File aTargetFile, String aFixedFileName, BlockDB aSession, BlockDB aSharedCloudData)
	{
		// Session and shared cloud data are ignored; every restorer gets the job's shared manager.
		return new MapiMailRestoreFileSet(context, aBF, aTargetFile, aFixedFileName, mapiManager);
	}

	@Override
	protected String getRestoreStartMsg(String aType, String aBackupSetName, String aDest, String aStart, String aEnd)
	{
		String msg = null;
		RestoreLocation rl = context.getRestoreLocation();
		// Alternate and raw locations name the target through MAPINodes' display path for the
		// location path. An original location uses the generic text, and any other kind throws.
		if (rl.isAlternate() || rl.isRaw())
		{
			msg = ObcRes.resources.getMessage("RESTORE_START_MSEX_MAIL_ALT_DB", aType, aBackupSetName, aStart, aEnd, MAPINodes.getDisplayPath(rl.getPath(), mapiManager));
		}
		else if (rl.isOriginal())
		{
			msg = ObxResources.resources.getMessage("RESTORE_START_ORI", aType, aBackupSetName, aStart, aEnd, ObxResources.resources.getMessage("LOCATION").toLowerCase());
		}
		else
		{
			throw new RuntimeException("[RestoreFileCmd.getMSExMailRestoreStartMsg] Unknown restore type.");
		}
		return msg;
	}

	@Override
	protected void runRestore(RestoreJobListUtil restoreList) throws Exception
	{
		super.runRestore(restoreList);

		// Reached only if the base restore returns normally; an exception skips the clearing.
		if (mapiManager != null)
		{
			mapiManager.clearRestoreMap();
		}
	}

	@Override
	protected void initMapiSession()
	{
		if (mapiManager != null)
		{
			// init MapiSession
			mapiManager.setCallback(new MAPIExMessageBackupManager.ICallback()
			{
				@Override
				public boolean isInterrupt()
				{
					// Lets the manager poll the job's interrupt state through the callback.
					return MapiMailRestoreJob.this.isJobInterrupted();
				}

				@Override
				public void logInfo(String aMsg)
				{
					context.logger.logInfo(aMsg);
				}

				@Override
				public void logHideInfo(String aMsg)
				{
					context.logger.logHideInfo(aMsg);
				}
			});
			mapiManager.preJobCheck();
			mapiManager.initThreadCOM();
		}
	}

	@Override
	protected void termMapiSession() throws MSExMessageExpt
	{
		if (mapiManager != null)
		{
			// Reverses initMapiSession: COM stops first, then the callback is dropped and the
			// shared instance is freed.
			mapiManager.termThreadCOM();
			mapiManager.setCallback(null);
			MAPIExMessageBackupManager.freeInstance();
		}
	}

	/**
	 * <b>Override parent's method to check MS Exchange Mail backup set.</b>
	 *
	 * @return <i>true</i>; if the check passed.<br>
	 *         <i>false</i>; if the check failed with an error
	 */
	@Override
	protected boolean validateBackupSet()
	{
		// Any Throwable, including one from the version checks, is logged and reported and makes
		// validation return false instead of propagating.
		try
		{
			BackupSet bSet = context.restoreSet.getBackupSet();
			String setType = bSet.getType();
			// For an Exchange 2013 (version 15) mail backup set on this server build,
			// a message is logged and the restore goes on
			if (("Microsoft Exchange Mail".equals(setType) || ("Microsoft Exchange Mail (MAPI)".equals(setType) && !"EWS".equals(bSet.getExchangeServerMailMode()))) &&
				MSExchangeBackupManager.isVersionMatched(bSet.getApplicationVersion(), "15") &&
				VersionUtil.isLowerThan(MSExchangeBackupManager.getFullVersion(), "15.0.1497.2"))
			{
				String lMsg = ObcRes.resources.getMessage("CREATE_NEW_BACKUP_SET_FOR_MS_EXCHANGE_SERVER_MAIL_2013");
				context.logger.logInfo(lMsg);
				context.logger.logReport(lMsg, "", -1);
			}
			return super.validateBackupSet();
		} catch (Throwable t)
		{
			String msger = t.getMessage();
			context.logger.logError(msger);
			context.logger.logReport(msger, "", -1);
			return false;
		}
	}

	/**
	 * <b>Creates the restore file through {@link #createRestoreFile}</b>
	 */
	@Override
	protected FileRestorer createDownloadFile(DownloadFileSet lastFile, File targetFile, String fixFileName, BlockDB aSession, BlockDB aSharedCloudData)
	{
		// Delegates to createRestoreFile, which ignores the session and shared cloud arguments.
		return createRestoreFile(lastFile, targetFile, fixFileName, aSession, aSharedCloudData);
	}

}
