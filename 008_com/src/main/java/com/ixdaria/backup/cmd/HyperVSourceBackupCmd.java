/*
 * Backs up one named Hyper-V virtual machine with collaborators passed in from outside: helper,
 * options, temp database, remote cloud index, file handler, logger and action holder. execute
 * initializes COM and runs generateFileList, which checks parameters, prepares and uploads, cleans
 * up, and finishes the backup. COM is uninitialized and the job logger finished afterwards,
 * however the run ends. Generic file-backup steps such as file listing, stale folder deletion,
 * server info saving and link checks are turned into no-ops or constant answers.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.action.HyperVBackupAction;
import com.ixdaria.cloudbacko.core.backup.hotUpload.IteratorWrappingHotUpload;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.util.license.LicenseExpt;
import com.ixdaria.obx.core.backup.file.BackupFileHandler;
import com.ixdaria.obx.core.backup.file.BackupQuotaExpt;
import com.ixdaria.obx.core.backup.file.BackupRequestTask;
import com.ixdaria.obx.core.backup.file.BackupStorageExpt;
import com.ixdaria.obx.core.backup.file.BufferedBackupFileHandler;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.ShadowExpt;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class HyperVSourceBackupCmd extends HyperVBackupCmd {

	/**
	 * The remote index used to find this VM's file list; it is looked up by vmName in
	 * downloadFileList.
	 */
	private RemoteBDB$Cloud remoteCloud;

	private CloudOptions cloudClient;

	private String vmName;

	/**
	 * The parent is built without the helper or the other collaborators, so they are assigned to
	 * the inherited fields afterwards. Methods that use them must not run during super().
	 */
	public HyperVSourceBackupCmd(HyperVHelper vmHelper, BackupSet backupSet, String backupLabel, String bakType, BackupSetEvent backupEvent, String sourcePath,
		BackupCmd req, AbstractDestination d, BackupOptions backupOptions, String vmName, TempDatabase bdb, RemoteBDB$Cloud remoteCloud, CloudOptions cloudClient,
		BackupFileHandler fileHandler, BackupJobLogger logger, BackupActionHolder actionHolder, ReportState rs) {
		super(backupSet, backupLabel, bakType, backupEvent, sourcePath, req, d);

		this.vmHelper = vmHelper;
		this.backupOptions = backupOptions;
		this.tempDatabase = bdb;
		this.remoteCloud = remoteCloud;
		this.vmName = vmName;
		this.cloudClient = cloudClient;
		this.fileHandler = fileHandler;
		this.jobLogger = logger;
		this.actionHolder = actionHolder;
		this.reportState = rs;
	}

	@Override
	protected void downloadFileList(String dbPath) throws IOException, SQLException {
		// If the cloud index already has an entry for vmName, it is loaded directly; otherwise the
		// remote database is downloaded into dbPath through the parent.
		RemoteBDB$Cloud cloud = remoteCloud.lookup(vmName, backupEvent, false);
		if (cloud != null) {
			loadRemoteDatabase(cloud);
		} else {
			super.downloadRemoteDatabase(remoteCloud, vmName, dbPath, backupEvent, cloudClient, tempFolderPath);
		}
	}

	@Override
	public void listFiles() {
		// skipped for virtual machine backups
	}

	@Override
	public void processFileList() {
		// skipped for virtual machine backups
	}

	@Override
	protected String getSourceName() {
		return vmName;
	}

	/**
	 * The privilegeUtil check runs inside the outer try, so a null privilegeUtil still ends with
	 * jobLogger.finish() before the RuntimeException leaves. Any Throwable from the inner work is
	 * reported as an error event and not rethrown.
	 */
	@Override
	public void execute() {
		if (debugEnabled) {
			System.out.println(DateUtil.getTimeStamp() + DebugLog.getPrefix() + "[BackupHyperVVMCmd.execute] Start");
		}

		try {
			if (privilegeUtil == null) {
				throw new RuntimeException("[BackupHyperVVMCmd.execute] winUtil is NULL. ");
			}

			privilegeUtil.CoInitializeEx(0); // COINIT_MULTITHREADED
			try {
				DebugLog.log("BackupHyperVVMCmd", "Execute...");
				generateFileList();
				if (isStopped()) {
					return;
				}

				if (debugEnabled) {
					System.out.println(DateUtil.getTimeStamp() + DebugLog.getPrefix() + "[BackupHyperVVMCmd.execute] End");
				}
			} catch (Throwable e) {
				backupEvent.fireLogErrorEvent(DebugLog.getErrorMessage(e, true));
			} finally {
				// COM is uninitialized only when CoInitializeEx returned normally, so every
				// successful initialization gets exactly one matching cleanup.
				privilegeUtil.CoUninitialize();
			}
		} finally {
			if (jobLogger != null) {
				jobLogger.finish();
			}
		}
	}

	/**
	 * Throws anything that prepareBackup or uploadFiles raise, other than ShadowExpt and
	 * InterruptedIOException; execute catches these as Throwable.
	 */
	private void generateFileList() throws Throwable {
		if (debugEnabled) {
			System.out.println(DateUtil.getTimeStamp() + DebugLog.getPrefix() + "[BackupHyperVVMCmd.executeJob] Start");
		}

		// Check required parameters
		BackupRequestTask.checkParameters(backupSet, backupEvent);

		privilegeUtil.setPriority(16384); // BELOW_NORMAL_PRIORITY_CLASS

		try {
			try {
				prepareBackup();
				if (isStopped()) {
					return;
				}

				// The upload runs only if the command was not stopped during preparation.
				uploadFiles();
			} catch (ShadowExpt e) {
				backupEvent.fireLogErrorEvent(DebugLog.getErrorMessage(e, true));
			} catch (InterruptedIOException e) {
				backupEvent.fireLogErrorEvent(DebugLog.getErrorMessage(e, true));
			} finally {
				// cleanupBackupFiles runs before the IPC mode change and finishBackup, even when
				// preparation or upload failed.
				cleanupBackupFiles();
			}
		} finally {
			// open up the permission of the ipc folder's parent
			FileUtil.changeFileModes(cmdInfo.getBackupSetIpcDir(backupSet.getID()).getParentFile(), "755");
			// finishBackup runs after every exit from the try blocks, including the early return
			// when the command is stopped.
			finishBackup();
		}
	}

	@Override
	protected void cleanupBackupFiles() throws IOException { // throws IOException as the built base
		// Buffered VM data is flushed before the superclass cleanup runs; for an unbuffered
		// handler this step does nothing.
		commitVmData();
		super.cleanupBackupFiles();
	}

	protected void commitVmData() {
		if (fileHandler instanceof BufferedBackupFileHandler) {
			((BufferedBackupFileHandler) fileHandler).flush();
		}
	}

	@Override
	protected void uploadFileList() throws CloudException {
		// Without a remote backup database there is nothing to upload. A cloud-hosted database is
		// committed and cleaned up in place, and any other kind is uploaded through the parent.
		if (rbdb == null) {
			return;
		}

		if (rbdb.isCloudDatabase()) {
			rbdb.commit(true, true, true, false, false);
			rbdb.cleanup();
		} else {
			super.uploadFileList();
		}
	}

	@Override
	protected void runUploadPipeline(HotUploadTask tdArray, List<String> changedDBPaths) throws Exception {
		// This always uses the hot-upload path, whatever the superclass would choose.
		runHotUpload(tdArray, changedDBPaths);
	}

	@Override
	protected void createRequestGenerator() {
		super.createRequestGenerator();

		// The generator is enabled only after the superclass has created it.
		this.requestGenerator.setEnabled(true);
	}

	@Override
	protected void createChangeFile(boolean isSchedule) {
		// The task is tied to this VM's helper and destination. The cast requires actionHolder to
		// be a HyperVBackupAction.
		this.backupTask = new HyperVBackupTask((BackupSet) this.backupSet, this.rbdb, this.backupEvent, this.requestGenerator, this.vmHelper, (HyperVBackupAction) this.actionHolder, this.destination,
			this.tempFolderPath);
	}

	@Override
	protected HotUploadTask createHotUploadScanner(UploadContext uploadContext) throws CloudException {
		return new HotUploadTask(this.cmdInfo, this.backupTask, uploadContext, this.backupEvent);
	}

	@Override
	protected void afterBackup() {
	}

	@Override
	public String toString() {
		return "BackupHyperVVMCmd (" + vmName + ")";
	}

	// Skip the superclass implementation
	@Override
	protected void deleteStaleFolders() {
	}

	// Skip the superclass implementation
	@Override
	protected void saveServerInfo() {
	}

	@Override
	protected boolean shouldGenerateFullList() {
		return false;
	}

	@Override
	protected boolean isIndexLinked(String physicalPath) {
		return false;
	}

	@Override
	protected boolean isRootLinked(String physicalPath) {
		return false;
	}

	@Override
	protected UploadContext createHotUploadContext() {
		// The hot-upload source reads from the prepared fileList instead of scanning the file
		// system.
		IteratorWrappingHotUpload src = new IteratorWrappingHotUpload((BackupSet) backupSet, backupEvent, tempFolderPath, backupTime, isModuleEnabled());
		src.setFileList(fileList);
		return src;
	}

	@Override
	protected ArrayList<String> listBackupFiles(boolean listLinksOnly) {
		// A request for links only returns null; any other request is forwarded to the parent with
		// false.
		if (listLinksOnly) {
			return null;
		}

		return super.listBackupFiles(false);
	}
}
