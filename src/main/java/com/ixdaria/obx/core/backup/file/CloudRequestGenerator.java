/*
 * Request generator for cloud destinations: it plugs a CloudBackupFileIndex and a
 * CloudFileStatistics object into the base RequestGenerator and supplies cloud-specific task
 * factories. The four constructors chain to one that calls the parent with a false flag and
 * registers cloudState as the index's statistics. queueCopy places files in sortedFiles, and
 * onTick runs an attribute task for each entry there not in pendingUploadSet, while handleFile
 * runs resource tasks inline. Checksum content is read back from the index, and the
 * transient-error check adds a retry test for the GDrive source type.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.bfs.cloud.CloudFileStatistics;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.bfs.cloud.IConstant.ChecksumSearchType;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.afc.cloud.google.GoogleCallback;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.lotus.LotusBackupManager;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.InputStream;
import java.util.ArrayList;

public class CloudRequestGenerator extends RequestGenerator implements IConstant {

	/**
	 * Shared with every task built below; it must be non-null because the main constructor calls
	 * setStatistics on it.
	 */
	protected CloudBackupFileIndex cloudFileSystem = null;

	/**
	 * Created per generator and handed to the index, so the index's statistics and getCloudFile
	 * refer to the same object.
	 */
	protected CloudFileStatistics cloudState = new CloudFileStatistics();

	public CloudRequestGenerator(AbstractCommandInfo session, BackupSetEvent backupSetEvent, BackupSet backupSet, String jobDirectory, com.ixdaria.afc.adt.BufferPool targetDir, String path, com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex cloudFileSystem, DeltaTracker backupSource, String sName, int maxThreadCount, boolean runTaskDirectly, Runnable command) {
		// Passes null for the backup manager and the runtime context; the chain then supplies 128
		// as the read buffer count.
		this(session, backupSetEvent, backupSet, jobDirectory, targetDir, path, cloudFileSystem, null, backupSource, sName, maxThreadCount, null, runTaskDirectly, command);
	}

	public CloudRequestGenerator(AbstractCommandInfo session, BackupSetEvent backupSetEvent, BackupSet backupSet, String jobDirectory, com.ixdaria.afc.adt.BufferPool targetDir, String path, com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex cloudFileSystem, DeltaTracker backupSource, String sName, int maxThreadCount, int readBufferCount, boolean runTaskDirectly, Runnable command) {
		this(session, backupSetEvent, backupSet, jobDirectory, targetDir, path, cloudFileSystem, null, backupSource, sName, maxThreadCount, readBufferCount, null, runTaskDirectly, command);
	}

	public CloudRequestGenerator(AbstractCommandInfo session, BackupSetEvent backupSetEvent, BackupSet backupSet, String jobDirectory, com.ixdaria.afc.adt.BufferPool targetDir, String path, com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex cloudFileSystem, BackupApplicationManager backupManager, DeltaTracker backupSource, String sName, int maxThreadCount, RuntimeContext runContext, boolean runTaskDirectly, Runnable command) {
		// Defaults readBufferCount to 128.
		this(session, backupSetEvent, backupSet, jobDirectory, targetDir, path, cloudFileSystem, backupManager, backupSource, sName, maxThreadCount, 128, runContext, runTaskDirectly, command);
	}

	public CloudRequestGenerator(AbstractCommandInfo session, BackupSetEvent backupSetEvent, BackupSet backupSet, String jobDirectory, com.ixdaria.afc.adt.BufferPool targetDir, String path, com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex cloudFileSystem, BackupApplicationManager backupManager, DeltaTracker backupSource, String sName, int maxThreadCount, int readBufferCount, RuntimeContext runContext, boolean runTaskDirectly, Runnable command) {
		super(session, backupSetEvent, backupSet, jobDirectory, targetDir, path, false, backupManager, backupSource, sName, maxThreadCount, readBufferCount, runContext, runTaskDirectly, command);
		this.cloudFileSystem = cloudFileSystem;
		// Runs after super so the statistics are attached once the base generator exists; a null
		// index throws NullPointerException here.
		cloudFileSystem.setStatistics(cloudState);
	}

	@Override
	public com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex getCloudBasic() {
		return cloudFileSystem;
	}

	@Override
	public com.ixdaria.afc.bfs.cloud.CloudFileStatistics getCloudFile() {
		return cloudState;
	}

	@Override
	protected void executeCloudRequest(com.ixdaria.afc.bfs.cloud.CloudFileStatistics state) throws QuotaExceededException, java.io.IOException, UnsupportedRequestException, InterruptedException {
		// When the completion task is a SharedBlockSubCmd, it flushes its chunks with the given
		// statistics and the parent's request logic is skipped.
		if (completionTask instanceof SharedBlockSubCmd) {
			((SharedBlockSubCmd) completionTask).flushChunks(state);
		} else {
			super.executeCloudRequest(state);
		}
	}

	@Override
	protected BackupRequestTask createNewFileTask(BackupFileLocal file) throws UnsupportedRequestException {
		return new CloudNewFileTask(this,
				file,
				cloudFileSystem,
				idGenerator,
				taskSource);
	}

	@Override
	protected BackupRequestTask createUpdateFileTask(BackupFileLocal file, String friendlyPath) throws UnsupportedRequestException {
		return new CloudUpdateFileTask(this,
				file,
				friendlyPath,
				cloudFileSystem,
				idGenerator,
				taskSource);
	}

	@Override
	protected BackupRequestTask createDeleteFileTask(BackupFileLocal file) {
		return new CloudDeleteFileTask(this,
				file,
				cloudFileSystem,
				idGenerator,
				taskSource);
	}

	@Override
	protected BackupRequestTask createMoveFileTask(BackupFileLocal file) {
		return new CloudMoveFileTask(this,
				file,
				cloudFileSystem,
				idGenerator,
				taskSource);
	}

	@Override
	protected BackupRequestTask createCopyFileTask(BackupFileLocal file) {
		return new CopyExistFileTask(this,
				file,
				cloudFileSystem,
				idGenerator,
				taskSource);
	}

	@Override
	protected BackupRequestTask createFinishTask(BackupFileLocal target) {
		return new FinishFileTask(this,
				target,
				idGenerator,
				taskSource);
	}

	@Override
	protected BackupRequestTask createUpdateHeaderTask(BackupFileLocal file) throws UnsupportedRequestException {
		return new FileBackupTask(this,
				file,
				cloudFileSystem,
				idGenerator,
				taskSource);
	}

	@Override
	protected BackupRequestTask createAttributeTask(BackupFileLocal file) {
		return new ChangeTokenUpdateTask(this,
				file,
				cloudFileSystem,
				idGenerator,
				taskSource);
	}

	@Override
	protected BackupRequestTask createResourceTask(BackupFileLocal file) {
		// Unlike the other factories, this task is built without taskSource.
		return new ChangeTimeUpdateTask(this,
				file,
				cloudFileSystem,
				idGenerator);
	}

	@Override
	protected BackupRequestTask createGenDeltaTask(BackupFileLocal sfile) {
		// deltaEngine comes from the parent, and taskSource is shared with the other tasks.
		return new GenerateDeltaFileTask(this, sfile, idGenerator, deltaEngine, taskSource);
	}

	@Override
	public InputStream openContentStream(String jobDir, String oldChecksumLocation, String method, String checksumName) {
		// A method of "I" searches for the last matching checksum file; any other value, including
		// null, searches for the first.
		ChecksumSearchType searchType = ChecksumSearchType.FIRST;
		if ("I".equals(method) == true) {
			searchType = ChecksumSearchType.LAST;
		}

		// The lookup is limited to the "Current" area for the job directory.
		BackupFile bf = cloudFileSystem.findChecksumBackupFile("Current", jobDir, searchType, checksumName);
		if (bf == null) {
			// Null tells the caller that no checksum file exists.
			return null;
		}

		if (bf.isLinkChecksumFile() == true) {
			// A link checksum file is replaced by its target, resolved once, and the target's
			// stream is opened instead.
			bf = cloudFileSystem.findLinkTarget(bf.getTarget());
		}

		InputStream in = cloudFileSystem.getInputStream(bf);
		return new com.ixdaria.afc.io.InputStreamWrapper(in);
	}

	@Override
	protected final int getRollingUnit(String folder_path) {
		// -1 means no rolling unit, and it stays -1 for any application type not matched below.
		int rollingSizeInMB = -1;

		String appType = backupSet.getType();

		// Comparison is exact and case-sensitive on the set type; the first two types get 256 only
		// when LotusBackupManager.isDatabase accepts the folder path's extension, so any other
		// extension keeps -1.
		if ("Lotus Domino".equals(appType)) {
			if (LotusBackupManager.isDatabase(this.getFileExtension(folder_path)) == true) {
				rollingSizeInMB = 256;
			}
		} else if ("Lotus Notes".equals(appType)) {
			if (LotusBackupManager.isDatabase(this.getFileExtension(folder_path)) == true) {
				rollingSizeInMB = 256;
			}
		} else if ("Oracle Database Server".equals(appType) || "Tibero Database Server".equals(appType)) {
			rollingSizeInMB = 256;
		} else if ("System State".equals(appType)) {
			// This type gets 256 only when SystemInfo reports Windows system backup support.
			if (SystemInfo.isWindowsSystemBackupSupported() == true) {
				rollingSizeInMB = 256;
			}
		} else if ("Microsoft Windows System Backup".equals(appType)) {
			rollingSizeInMB = 256;
		} else if ("ShadowProtect Bare Metal".equals(appType)) {
			rollingSizeInMB = 256;
		} else if ("VMware Virtualization".equals(appType)) {
			rollingSizeInMB = 256;
		} else if ("Microsoft Exchange Server".equals(appType)) {
			rollingSizeInMB = 256;
		} else if ("Microsoft Windows Virtualization".equals(appType)) {
			rollingSizeInMB = 256;
		} else if ("Microsoft SQL Server".equals(appType)) {
			rollingSizeInMB = 256;
		}

		return rollingSizeInMB;
	}

	@Override
	public void queueCopy(BackupFileLocal file, ArrayList<Integer> list) {
		file = file.clone();

		// Copies are kept in sortedFiles keyed by full path and resolved in onCompleted.
		sortedFiles.put(file.getFullPath(), file);
		// A later copy with the same full path replaces the earlier map entry; addFile records
		// every call with the true flag.
		bkpStat.addFile(file, true);
	}

	@Override
	public void onTick() {
		// Nothing to do when no files are waiting.
		if (sortedFiles.isEmpty() == true) {
			return;
		}

		// Entries whose path is in pendingUploadSet are dropped first, so only files without a
		// pending upload get an attribute task.
		for (String token : pendingUploadSet) {
			sortedFiles.remove(token);
		}

		for (BackupFileLocal file : sortedFiles.values()) {
			// For each file: getTaskKey, then the attribute task synchronously on this thread,
			// then afterUpdate; a failure fires an error event and the loop moves on to the next
			// file.
			try {
				getTaskKey(file);
				createAttributeTask(file).run();
				afterUpdate(file);
			} catch (Exception e) {
				bsEvent.fireErrorEvent(
						new StringBuilder().append("Failed to update change token for path \"").append(file.getDisplayName()).append("\"").toString());
			}
		}
	}

	@Override
	public void handleFile(BackupFileLocal sfile) {
		// Runs synchronously on the caller's thread rather than through a queue.
		createResourceTask(sfile).run();
	}

	/**
	 * Hook with an empty body here, called before the attribute task in onTick; subclasses can
	 * override it.
	 */
	protected void getTaskKey(BackupFileLocal file) {

	}

	/**
	 * Hook with an empty body here, called after a successful attribute task in onTick.
	 */
	protected void afterUpdate(BackupFileLocal file) {

	}

	@Override
	public boolean isTransient(Throwable t) {
		// Checks the parent first; the cloud check can only add transient cases.
		if (super.isTransient(t))
			return true;


		String cloudFileSourceType = backupSet.getCloudFileSourceType();

		// Only the GDrive source type gets GoogleCallback's retry test; every other type returns
		// false.
		if (IConstant$Cloud.GDrive.name().equals(cloudFileSourceType))
		{
			return GoogleCallback.isRetryableThrowable(t);
		}

		return false;
	}
}
