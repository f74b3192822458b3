package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.afc.io.CountingInputStream;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.InputStream;

import org.apache.commons.io.IOUtils;

/**
 *  Cloud file backup for Google Workspace items.
 */
public class GoogleWorkspaceFileBackup extends CloudFileBackup
{
	public GoogleWorkspaceFileBackup(com.ixdaria.obx.core.AbstractCommandInfo cmdInfo, BackupTimestamp tReport, BackupSet backupSet, String tempPath, com.ixdaria.sharepoint.ServerInfo serverInfo, String jobDir, com.ixdaria.afc.bfs.cloud.CloudBasic stagingManager, AbstractCloudBackupMgr bsDefaultConfig, BackupStatistics backupStats, String backupPath, int counter, com.ixdaria.afc.util.ChunkPool chunkPool, boolean enableFilterAlert, Runnable onCompletion) {
		super(cmdInfo, tReport, backupSet, tempPath, serverInfo, jobDir, stagingManager, bsDefaultConfig, backupStats, backupPath, counter, chunkPool, enableFilterAlert, onCompletion);
	}

	/**
	 * returns a stream provider based on either signature or actual input stream.
	 *
	 * @param task Item to back up
	 * @param diffSetting Delta settings
	 * @param in Input stream of the item
	 * @return Stream provider for the item
	 */
	@Override
	protected StreamProvider getStreamProviderForStream(BackupFileLocal task, com.ixdaria.afc.delta.DeltaConfig diffSetting, InputStream in)
	{
		// A non-empty signature selects GwsStreamProvider. A null task, or a null or empty
		// signature, falls back to the base provider.
		String signature = (task != null ? task.getRawData() : null);
		if (signature != null && !signature.isEmpty()) {
			return new GwsStreamProvider(this, signature);
		}

		return super.getStreamProviderForStream(task, diffSetting, in);
	}

	/**
	 * Returns a cloud service stream
	 *
	 * @param readTask A read task
	 * @return InputStream
	 */
	private InputStream getStagingStream(BackupFileLocal readTask)
	{
		try {
			String fileName = readTask.getFullPath();
			// No delta config is passed.
			StreamProvider streamUtil = getStreamProvider(readTask, (com.ixdaria.afc.delta.DeltaConfig) null);
			if (streamUtil == null) {
				// A null provider becomes an exception, which rethrow passes on unchecked.
				throw new Exception("[GWS.getStreamForStaging] Failed to create InputStreamUtil for " + fileName);
			}

			return streamUtil.openFile(fileName);
		} catch (Throwable t) {
			// rethrow lets checked exceptions escape undeclared, so callers see the original
			// exception type.
			throw rethrow(t);
		}
	}

	/**
	 * Returns an instance of StreamWithLength for a Google item.
	 *
	 * @param task A Request Task
	 * @return Stream of the item with its length
	 */
	@Override
	protected StreamWithLength createRetentionTask(BackupFileLocal task)
	{
		try {
			String extType = task.getExtType();
			if ("GMAIL_MESSAGE".equals(extType)) {		// identify staging task for Gmail message
				// Gmail messages are streamed directly, not cached. The reported length is the
				// task's file size, while closing the wrapper records the bytes actually read.
				TokenUpdatingStream stream = new TokenUpdatingStream(this, new CountingInputStream(getStagingStream(task)), task);
				return new StreamWithLength(stream, task.getFileSize());
			}

			boolean staged = false;

			// Revision content is staged only when it carries a non-empty message class.
			if ("DRIVE_REVISION_CONTENT".equals(extType)) {
				String classId = task.getExMailClass();
				if (classId != null && !classId.isEmpty()) {
					staged = true;
				}
			}
			else {		 // collection of special staging conditions
				staged = ("CHAT_SHARED_MEDIA".equals(extType) ||
						  "TASK_TASK_POSITIONS".equals(extType) ||
						  "TASK_TASKLIST_POSITIONS".equals(extType) ||
						  "CONTACTS_PERSON_PHOTO".equals(extType)
						  );
			}

			// Unstaged types use the base implementation.
			if (!staged) {
				return super.createRetentionTask(task);
			}

			StreamWithLength pack;

			// The source is closed on exit either way. taskSource must be an
			// AbstractCloudBackupMgr, or the cast below throws ClassCastException.
			try (InputStream in = getStagingStream(task)) {
				// try to stage the stream onto cache first
				com.ixdaria.afc.io.CachedInputStream2 cachedIn = new com.ixdaria.afc.io.CachedInputStream2(1048576, ((AbstractCloudBackupMgr) taskSource).getAuthInfo());

				try {
					// this reads cachedIn with output of in
					cachedIn.cacheStream(in);
					// Content is read fully into the cache first, so its length is known before
					// returning.
					pack = new StreamWithLength(cachedIn, cachedIn.getCachedLength());
				} catch(Exception e) {
					// On failure cachedIn is closed here, because no pack holds it yet. On success
					// the caller receives it inside the pack.
					IOUtils.closeQuietly(cachedIn);
					throw e;
				}
			}

			return pack;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	@Override
	public boolean isRecoverable(Throwable e)
	{
		boolean recoverable = super.isRecoverable(e);

		if (recoverable)
		{
			return true;
		}
		else
		{
			// Unlike CloudFileBackup, the cloud error check here applies regardless of source
			// type.
			return com.ixdaria.afc.cloud.google.GoogleCallback.isRetryableThrowable(e);
		}
	}

	/**
	 * Rethrows a checked exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
