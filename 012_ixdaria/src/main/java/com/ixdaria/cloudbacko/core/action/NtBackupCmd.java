package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.microsoft.exchange.mapi.ExchangeLocalizedException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.CleanupHandler;
import com.ixdaria.sharepoint.CmdLineRunner;
import com.ixdaria.sharepoint.CmdOutputLogger;
import com.ixdaria.sharepoint.LogEntry;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.sharepoint.ProjectInfo;
import com.ixdaria.sharepoint.ShadowProtectException2;
import com.ixdaria.sharepoint.ShadowProtectNotInstalledException;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.sharepoint.SystemStateBackup;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Sub class definition for spooling system state on different Windows or Microsoft Windows Server.
 */
public class NtBackupCmd extends SpoolAction
{

	/**
	 * Creates instance of NtBackupCmd.
	 * 
	 * @param parent
	 *            owning system state backup command
	 * @param bset
	 *            bset attribute
	 * @param csgId
	 *            csgId attribute
	 * @param jobId
	 *            jobId attribute
	 * @param bs
	 *            bs attribute
	 * @param cloudBackupSetId
	 *            cloudBackupSetId attribute
	 * @param dest
	 *            dest attribute
	 */
	public NtBackupCmd(SystemStateBackupCmd parent, BackupSet bset, String csgId, String jobId, BackupTimestamp bs, String cloudBackupSetId,
			AbstractDestination dest)
	{
		super(bset, csgId, jobId, bs, cloudBackupSetId, parent.context, dest, parent.projectInfo);
		this.parent = parent;
	}

	/**
	 * Stop backup command.
	 */
	@Override
	public void cancel()
	{
		parent.cancel();
	}

	/**
	 * Spool out system state data .
	 * 
	 * @param bset
	 *            bset attribute
	 * @param csgId
	 *            csgId attribute
	 * @param outputFileName
	 *            outputFileName attribute
	 */
	protected void backupSystemState(BackupSet bset, String csgId, String outputFileName)
	{
		// Only "System State" and "Microsoft Exchange Server" sets are handled; any other type is
		// logged and skipped.
		if (!"System State".equals(bset.getType()) && !"Microsoft Exchange Server".equals(bset.getType()))
		{
			ExceptionUtil.log("[Command.backupSystemState] Invalid backup set type", "");
			return;
		}

		if (bset.isNoBackupSourceSelected())
		{
			ExceptionUtil.log("[Command.backupSystemState] No select SystemState", "");
			return;
		}

		String startMsg = Messages.bundle.getMessage("BS_SYS_STATE_BACKUP_START", csgId);
		LogEntry le = new LogEntry();
		le.message = startMsg;
		le.detail = "";
		// -1 marks an informational entry without a result code; the same LogEntry object is
		// reused for the end message.
		le.code = -1;
		listener.addLogEntry(le);
		
		logInfo(startMsg);

		// Report any other platform as unsupported
		if (!SystemInfo.IS_WIN2000 && !SystemInfo.IS_WINXP && !SystemInfo.IS_WIN2003)
		{
			String msg = Messages.bundle.getMessage("BS_NO_SYS_STATE_PLATFORM");
			listener.reportError(msg);
			return;
		}

		File file = new File(outputFileName);
		if (file.exists())
		{
			// Old output is removed first, so the size check below measures only this run's file.
			file.delete();
		}

		File parentPath = file.getParentFile();
		String[] cmdArray = {"ntbackup", "backup", "systemstate", "/F", outputFileName};

		CmdOutputLogger oi =
		new CmdOutputLogger(bset.getProjectInfo(), listener, "BS_SYS_STATE_BACKUP_OUTPUT", startMsg);
		CleanupHandler h = new CleanupHandler();
		try
		{
			// The logger is registered before the command runs, so its output is captured, and is
			// always unregistered in finally.
			h.register(oi);

			if (!parentPath.exists())
			{

				FileUtil.mkdirs(parentPath, true);
			}

			CmdLineRunner.run(cmdArray, null, new File(SystemInfo.BIN_DIR), h);
			// an output below 1MB is treated as a failed system state backup
			if (file.length() < 1024 * 1024)
			{
				String msg = Messages.bundle.getMessage("BS_SYS_STATE_BACKUP_INTERNAL_ERROR_OUTPUT", csgId);
				logWarning(msg);
			}
		}
		catch (IOException e)
		{
			String msg = Messages.bundle.getMessage("BS_SYS_STATE_BACKUP_OUTPUT", e.getMessage());
			logError((Object) msg);
		}
		catch (InterruptedException e)
		{
			String msg = Messages.bundle.getMessage("BS_SYS_STATE_BACKUP_OUTPUT", e.getMessage());
			logError((Object) msg);
		}
		finally
		{
			// The end message is logged even after an error or an early failure inside the try.
			h.unregister(oi);
			String endMsg = Messages.bundle.getMessage("BS_SYS_STATE_BACKUP_END");
			le.message = endMsg;
			le.detail = "";
			le.code = -1;
			listener.addLogEntry(le);
			logInfo(endMsg);
		}
	}

	/**
	 * Runs backup command
	 */
	@Override
	protected void doSpoolWork()
	{
		// yield when the backup is already canceled
		if (isStopRequested())
		{
			return;
		}

		// Shadow copy is switched off while ntbackup runs and is switched back on afterwards only
		// if setEnabled(false) returned true.
		boolean isShadowCopy = false;
		boolean isRetainSnapshot = false;
		if (shadowCopy.isEnabled())
		{
			isShadowCopy = true;
			isRetainSnapshot = shadowCopy.setEnabled(false);
		}

		// Prepare data folder
		String host = "localhost";
		try
		{
			// The upper-cased local host name becomes one folder level; "localhost" is kept when
			// the lookup fails.
			host = InetAddress.getLocalHost().getHostName().toUpperCase();
		}
		catch (UnknownHostException e)
		{
			// keep the default host name
		}

		// This is a path, for example <spool>\HOST\<FILE_NAME>, although it is named csgId.
		String csgId = spoolFolder.getAbsolutePath() + File.separator + host + File.separator + SystemStateBackup.FILE_NAME;

		try
		{
			// stateMgr is set only by initBackupSession or restoreBackupSession; without it
			// nothing is spooled.
			if (stateMgr != null)
			{
				File spoolDataFolder = new File(stateMgr.resolvePath(csgId));
				backupSystemState((BackupSet) backupSet, csgId, spoolDataFolder.getAbsolutePath());
			}
		}
		finally
		{
			// Restoring in finally keeps shadow copy on for later commands even when the spool
			// fails.
			if (isShadowCopy && isRetainSnapshot)
			{
				shadowCopy.setEnabled(true);
			}
		}
	}

	/**
	 * For every subclass that support an individualized backup module can have a restriction to override this
	 * method for disabling the backup module.
	 * 
	 * @return the message shown when the module is not enabled
	 */
	@Override
	protected String getModuleDisabledMessage()
	{
		return parent.getNotEnabledMessage();
	}

	/**
	 * For every subclass that support an individualized backup module can have a restriction to override this
	 * method to prevent continuing the backup set process.
	 * 
	 * @return isModuleEnabled boolean - [true] is module is eligible for resume with backup set process
	 */
	@Override
	protected boolean isModuleEnabled()
	{
		return parent.isMSWindowsEnabled((ProjectInfo) project);
	}

	/**
	 * For every subclass that support a backup manager for hot failover, they can have a
	 * specific implementation to create the manager.
	 * 
	 * @throws IOException
	 */
	@Override
	protected void initBackupSession() throws ExchangeLocalizedException, VddkException, VSSDatabaseException, ShadowProtectNotInstalledException, ShadowProtectException2, BackupFileException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException
	{
		super.initBackupSession();
		// Both session paths require a SystemStateBackup manager and point it at the spool folder
		// and the temp path.
		if (backupMgr instanceof SystemStateBackup)
		{
			stateMgr = (SystemStateBackup) backupMgr;
		}
		else
		{
			throw new RuntimeException("[BackupSystemStateCmd] mgr is not an instance of SystemStateBackupMgr.");
		}
		stateMgr.setSource(spoolFolder.getAbsolutePath(), tempPath);
	}

	/**
	 * For every subclass that supports a backup manager for hot failover,
	 * they will have a specific implementation to restore the manager.
	 */
	@Override
	protected void restoreBackupSession()
	{
		super.restoreBackupSession();
		if (backupMgr instanceof SystemStateBackup)
		{
			stateMgr = (SystemStateBackup) backupMgr;
		}
		else
		{
			throw new RuntimeException("[BackupSystemStateCmd] mgr is not an instance of SystemStateBackupMgr.");
		}
		stateMgr.setSource(spoolFolder.getAbsolutePath(), tempPath);
	}

	private SystemStateBackup stateMgr = null;

	final SystemStateBackupCmd parent;
}
