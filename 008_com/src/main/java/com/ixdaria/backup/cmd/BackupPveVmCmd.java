/*
 * Backs up one VM node of a multi-host PVE job and is created by BackupPveCmd.runHotUpload. It
 * takes the parent's util, options, databases, stats tracker and logger ready-made, so all three
 * application-manager hooks throw. Its file list lives in a sub-database of the parent's remote
 * database, keyed by node name. execute runs prepare, upload and cleanup, and logs errors instead
 * of throwing them.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cloudbacko.core.backup.pve.ProxmoxBackupUtil;
import com.ixdaria.cloudbacko.core.backup.pve.PveVmNode;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.obx.core.backup.file.BackupFileStateException;
import com.ixdaria.obx.core.backup.file.CountingSubCmdController;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.StatsTracker;
import com.ixdaria.obx.core.backup.hotUpload.UploadWatcher;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BackupPveVmCmd extends BackupPveCmd
{
	private final PveVmNode vmNode;

	/**
	 * The parent's remote database; this VM's sub-database is looked up from it by node name.
	 */
	private final RemoteBDB$Cloud cloudBdb;

	private final CloudOptions cloudInfo;

	public BackupPveVmCmd(PveVmNode vmNode, ProxmoxBackupUtil pveBackupUtil, BackupSet backupset, String backupJobName,
	                      String backupType, BackupSetEvent backupEvent, String extraInfo, BackupCmd backupCmdContext,
	                      AbstractDestination destination, BackupOptions options, TempDatabase tempDB,
	                      RemoteBDB$Cloud cloudBdb, CloudOptions cloudInfo, StatsTracker statsTracker,
	                      BackupJobLogger jobLogger, BackupActionHolder actionHolder, ReportState reportState)
	{
		super(backupset, backupJobName, backupType, backupEvent, extraInfo, backupCmdContext, destination);

		this.vmNode = vmNode;
		// The shared util is assigned directly. The overridden execute has no finally that closes
		// it, so closing is left to the parent command.
		this.pveBackupUtil = pveBackupUtil;
		this.backupOptions = options;
		this.tempDatabase = tempDB;
		this.cloudBdb = cloudBdb;
		this.cloudInfo = cloudInfo;
		this.statsTracker = statsTracker;
		this.jobLogger = jobLogger;

		this.actionHolder = actionHolder;
		this.reportState = reportState;
	}

	@Override
	public String toString()
	{
		return "BackupPveVmCmd-" + hashCode() + " (" + this.vmNode.getNodeName() + ")";
	}

	@Override
	protected String prefixMessage(String msg)
	{
		return "[BackupPveVmCmd-" + hashCode() + "] (" + this.vmNode.getNodeName() + ") " + msg;
	}

	// reuse the VM's own remote database when it already exists
	@Override
	protected void downloadFileList(String backupPath)
			throws IOException, SQLException
	{
		RemoteBDB$Cloud remoteBdb = this.cloudBdb.getSubDatabase(vmNode.getNodeName(), backupEvent, false);
		if (remoteBdb != null)
		{
			setRemoteBdb(remoteBdb);
			return;
		}

		// When no sub-database exists yet, it is loaded through cloudBdb under the node name.
		super.loadRemoteBdb(cloudBdb, vmNode.getNodeName(), backupPath, backupEvent, cloudInfo,
						    tempFolderPath);
	}

	@Override
	public void addSnapshotListener()
	{
	}

	@Override
	public void removeSnapshotListener()
	{
	}

	@Override
	protected PveVmNode getHostTarget()
	{
		return this.vmNode;
	}

	@Override
	protected void createApplicationManager()
			throws Exception
	{
		// This and the next two hooks always throw; a per-VM command depends only on what its
		// constructor received.
		throw new Exception("Operation not support");
	}

	@Override
	protected void shareApplicationManager()
			throws Exception
	{
		throw new Exception("Operation not support");
	}

	@Override
	// processEndApplicationManager -> built shutdownApplicationManager (the last destination's end of the application manager)
	protected void shutdownApplicationManager()
			throws Exception
	{
		throw new Exception("Operation not support");
	}

	@Override
	public void execute()
	{
		// Errors from runBackup are logged as formatted text rather than propagated, and jobLogger
		// is flushed whether or not the backup ran.
		try
		{
			if (!isStopped())
			{
				try
				{
					runBackup();
				} catch (Throwable e)
				{
					backupEvent.fireLogErrorEvent(DebugLog.formatThrowable(e, true));
				}
			}

		} finally
		{
			if (jobLogger != null)
			{
				jobLogger.flush();
			}
		}
	}

	private void runBackup()
			throws Throwable
	{
		try
		{
			prepareBackupFiles();
			// The stop flag is checked between preparing and uploading; cleanup runs in the
			// finally block in either case.
			if (isStopped())
			{
				return;
			}
			uploadFiles();

		} finally
		{
			cleanupBackupFiles();
		}
	}

	@Override
	protected void cleanupBackupFiles()
			throws IOException // as the built base
	{
		// File resources are released before the base cleanup runs.
		releaseFileResources();
		super.cleanupBackupFiles();
	}

	protected void releaseFileResources()
	{
		if (statsTracker instanceof CountingSubCmdController)
		{
			((CountingSubCmdController) statsTracker).incrementCurrentHeapSize();
		}
	}

	@Override
	protected void uploadFileList()
			throws CloudException
	{
		if (remoteBdb == null)
		{
			return;
		}

		// A sub-database is committed and released in place rather than uploaded through the base
		// path; a plain database takes the base upload.
		if (remoteBdb.isSubDatabase())
		{
			remoteBdb.commit(true, true, true, false, false);
			remoteBdb.release();
		} else
		{
			super.uploadFileList();
		}
	}

	@Override
	protected void runHotUpload(UploadWatcher watcher, List<String> backupPaths)
			throws Exception
	{
		runHotUpload(watcher, backupPaths);
	}

	@Override
	protected void createRequestGenerator()
	{
		super.createRequestGenerator();
		// The generator is built as in the parent, then allowed more transfer.
		requestGenerator.setAllowMoreTransfer(true);
	}

	@Override
	protected void saveServerInfo()
	{
	}

	@Override
	protected void postBackup()
	{

	}

	@Override
	protected void deleteStaleFolders()
	{
	}

	@Override
	protected ArrayList<String> listBackupFiles(boolean fromMirror)
	{
		// Mirror listing gives null. Otherwise the parent's listing with false is used, which for
		// multi-host sets returns the backupable node names.
		return fromMirror ? null : super.listBackupFiles(false);
	}


}
