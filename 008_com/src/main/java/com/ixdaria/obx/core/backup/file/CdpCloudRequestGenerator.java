/*
 * Cloud request generator variant that routes its work through a CdpQueue and a RemoteBDB. Each
 * queue method works on a clone of the given file, stamps an UploadType, records it through a
 * static NewFileTask queue method together with the index list, and runs it at once when the
 * file's runTaskDirectly flag is set. The task factory methods build tasks that receive the remote
 * database and the queue along with the cloud index and the id generator. Header-update tasks are
 * refused.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.BackupFileLocal.UploadType;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;

public class CdpCloudRequestGenerator extends CloudRequestGenerator {
	/**
	 * Handed to every task built below; set once by the constructor.
	 */
	protected RemoteBDB remoteBdb = null;

	public CdpCloudRequestGenerator(AbstractCommandInfo session, BackupSetEvent backupSetEvent, BackupSet BackupSet, String jobDirectory, com.ixdaria.afc.adt.TargetDirectory targetDir, String path, com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex cloudFileSystem, SourceInfo backupSource, String sName, RemoteBDB remoteBdb, int maxThreadCount, int readBufferCount, CdpQueue taskStore, boolean runTaskDirectly, Runnable command) {
		super(session, backupSetEvent, BackupSet, jobDirectory, targetDir, path, cloudFileSystem, backupSource, sName, maxThreadCount, readBufferCount, runTaskDirectly, command);
		this.remoteBdb = remoteBdb;
		// taskStore is declared after the constructor but is an ordinary instance field, assigned
		// here before any other method can read it.
		this.taskStore = taskStore;
	}

	private CdpQueue taskStore;

	@Override
	public void initChangeTable(TempDatabase tdb, boolean insert) throws BlockDBException {
		super.initChangeTable(tdb, insert);

		// The UNKNOWN queue is processed only after the parent has filled the change table.
		queueByType(UploadType.UNKNOWN);
	}

	@Override
	public CdpQueue getChangeLog() {
		// Returns the same queue instance that every task receives.
		return taskStore;
	}

	@Override
	public void queueNewFile(BackupFileLocal file, ArrayList<Integer> list) {
		// The upload type is set on the clone object, not on the reference the caller passed in.
		file = file.clone();

		if (file.isDir() == true) {
			file.setUploadType(UploadType.NEW_DIRECTORY);
			NewFileTask.queueNewFile(file, list);
			if (file.isRunTaskDirectly() == true) runTask(file, true);
		} else {
			file.setUploadType(UploadType.NEW_FILE);
			NewFileTask.queueNewFile(file, list);
			if (file.isRunTaskDirectly() == true) runTask(file, true);
		}
	}

	@Override
	public void queueUpdateFile(BackupFileLocal file, ArrayList<Integer> list) {
		file = file.clone();

		// The type is forced to "F" before queueing, whatever it was before.
		file.setType("F");

		file.setUploadType(UploadType.UPDATE_FILE);
		NewFileTask.queueUpdateFile(file, list);
		if (file.isRunTaskDirectly() == true) runTask(file, true);
	}

	/**
	 * Copy requests produce no queued work in this variant.
	 */
	@Override
	public void queueCopy(BackupFileLocal file, ArrayList<Integer> list) {}

	@Override
	public void queueMove(BackupFileLocal file, ArrayList<Integer> list) {
		file = file.clone();

		file.setUploadType(UploadType.MOVE_FILE);
		NewFileTask.queueMoveFile(file, list);
		if (file.isRunTaskDirectly() == true) runTask(file, true);
	}

	@Override
	public void queueDelete(BackupFileLocal file, ArrayList<Integer> list) {
		file = file.clone();

		// The branches are tried in order and the first true test wins, so a file reporting both
		// isFileSystemObjectToDir and isDir is queued as DELETE_LINK_DIRECTORY.
		if (file.isFileSystemObjectToDir() == true) {
			file.setUploadType(UploadType.DELETE_LINK_DIRECTORY);
		} else if (file.isFileSystemObject() == true) {
			file.setUploadType(UploadType.DELETE_LINK_FILE);
		} else if (file.isDir() == true) {
			file.setUploadType(UploadType.DELETE_DIRECTORY);
		} else {
			file.setUploadType(UploadType.DELETE_FILE);
		}
		NewFileTask.queueDeleteFile(file, list);
		if (file.isRunTaskDirectly() == true) runTask(file, true);
	}

	@Override
	protected BackupRequestTask createNewFileTask(BackupFileLocal file) {
		return new NewFileTask(this,
				file,
				cloudFileSystem,
				idGenerator,
				remoteBdb,
				taskStore);
	}

	@Override
	protected BackupRequestTask createUpdateFileTask(BackupFileLocal file, String friendlyPath) {
		return new CdpUpdateFileTask(this,
				file,
				cloudFileSystem,
				idGenerator,
				remoteBdb,
				taskStore);
	}

	@Override
	protected BackupRequestTask createDeleteFileTask(BackupFileLocal file) {
		return new CdpDeleteFileTask(this,
				file,
				cloudFileSystem,
				idGenerator,
				remoteBdb,
				taskStore);
	}

	@Override
	protected BackupRequestTask createMoveFileTask(BackupFileLocal file) {
		return new CdpMoveFileTask(this,
				file,
				cloudFileSystem,
				idGenerator,
				remoteBdb,
				taskStore);
	}

	@Override
	protected BackupRequestTask createUpdateHeaderTask(BackupFileLocal target) throws UnsupportedRequestException {
		// Always throws, so header updates cannot be created through this generator.
		throw new UnsupportedRequestException("[RequestGenerator.Cloud.CDP.getUpdateHeaderTask] This method should never be called");
	}
}
