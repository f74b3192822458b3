package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.afc.bfs.cloud.CloudFileStatistics;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.InputStream;
import java.util.ArrayList;

/**
 *  Base class for all cloud file backup implementations.
 */
public class CloudFileBackup extends BackupFileLocalBase implements com.ixdaria.afc.bfs.cloud.IConstant
{
	protected com.ixdaria.afc.bfs.cloud.CloudBasic stagingManager;
	/**
	 * One queue per instance, handed to stagingManager in the constructor; getTaskSettings returns
	 * this same object.
	 */
	protected CloudFileStatistics stagingQueue = new CloudFileStatistics();

	/**
	 * Creates a new instance of the CloudFileBackup
	 * 
	 * @param cmdInfo Backup/Restore job context
	 * @param tReport Timestamp used for logs and reports
	 * @param backupSet Currently running backup set
	 * @param tempPath Temporary file path
	 * @param serverInfo Server information for backup/restore connections with API server
	 * @param jobDir Absolute path to the backup job's directory
	 * @param stagingManager Cloud service manager
	 * @param bsDefaultConfig Generic settings for backup background tasks
	 * @param backupStats Backup statistics counter
	 * @param backupPath Backup source
	 * @param counter Operation counter
	 * @param enableFilterAlert true to enable filter alert; false to disabled
	 * @param onCompletion Delegate for notifying that the backup is complete
	 */
	public CloudFileBackup(com.ixdaria.obx.core.AbstractCommandInfo cmdInfo, BackupTimestamp tReport, BackupSet backupSet,
						   String tempPath, com.ixdaria.sharepoint.ServerInfo serverInfo, String jobDir,
						   com.ixdaria.afc.bfs.cloud.CloudBasic stagingManager, BackupSettings bsDefaultConfig, 
						   BackupStatistics backupStats, String backupPath, int counter, 
						   com.ixdaria.afc.util.ChunkPool chunkPool, 
						   boolean enableFilterAlert,
						   Runnable onCompletion
						   )
	{
		// Delegates with a buffer size of 128.
		this(cmdInfo, tReport, backupSet, tempPath, serverInfo, jobDir, stagingManager, bsDefaultConfig,
			 backupStats, backupPath, counter, 128, chunkPool, enableFilterAlert, onCompletion);
	}

	/**
	 * Creates a new instance of the CloudFileBackup
	 *
	 * @param cmdInfo Backup/Restore job context
	 * @param tReport Timestamp used for logs and reports
	 * @param backupSet Currently running backup set
	 * @param tempPath Temporary file path
	 * @param serverInfo Server information for backup/restore connections with API server
	 * @param jobDir Absolute path to the backup job's directory
	 * @param stagingManager Cloud service manager
	 * @param bsDefaultConfig Generic settings for backup background tasks
	 * @param backupStats Backup statistics counter
	 * @param backupPath Backup source
	 * @param counter Operation counter
	 * @param bufSz Buffer size
	 * @param enableFilterAlert true to enable filter alert; false to disabled
	 * @param onCompletion Delegate for notifying that the backup is complete
	 */
	public CloudFileBackup(com.ixdaria.obx.core.AbstractCommandInfo cmdInfo, BackupTimestamp tReport, BackupSet backupSet,
						   String tempPath, com.ixdaria.sharepoint.ServerInfo serverInfo, String jobDir,
						   com.ixdaria.afc.bfs.cloud.CloudBasic stagingManager, BackupSettings bsDefaultConfig,
						   BackupStatistics backupStats, String backupPath, int counter, int bufSz,
						   com.ixdaria.afc.util.ChunkPool chunkPool,
						   boolean enableFilterAlert,
						   Runnable onCompletion)
	{
		super(cmdInfo, tReport, backupSet, tempPath, serverInfo, jobDir, false, bsDefaultConfig, backupStats, backupPath,
			  counter, bufSz, chunkPool, enableFilterAlert, onCompletion);

		this.stagingManager = stagingManager;
		// stagingManager must be non-null, since it is dereferenced here. This binds the manager
		// to this instance's stagingQueue.
		stagingManager.setTaskContext(stagingQueue);	// staging back-end
	}

	@Override
	public com.ixdaria.afc.bfs.cloud.CloudBasic getCloudBasic() {
		return stagingManager;
	}

	@Override
	public CloudFileStatistics getTaskSettings() {
		return stagingQueue;
	}

	@Override
	protected void execute(CloudFileStatistics taskSettings)
		throws QuotaExceededException, RequestFailedException, InterruptedException
	{
		// When the completion task is a SharedBlockSubCmd, it flushes the tasks itself and the base
		// execute is skipped entirely.
		if (completionTask instanceof SharedBlockSubCmd)
			((SharedBlockSubCmd) completionTask).flushChunks(taskSettings);
		else
			super.execute(taskSettings);
	}

    @Override
    protected BackupRequestTask createNewFileTask(BackupFileLocal request) throws RequestFailedException
    {
        return new NewFileTask(this, request, stagingManager, counter, taskSource);
    }

	@Override
    protected BackupRequestTask createUpdateFileTask(BackupFileLocal request, String tempPath) throws RequestFailedException
	{
		return new LocalFileBackupTask(this, request, tempPath, stagingManager, counter, taskSource);
	}

	@Override
	protected BackupRequestTask createDeleteFileTask(BackupFileLocal request)
	{
		return new FileDeleteTask(this, request, stagingManager, counter, taskSource);
	}

	@Override
	protected BackupRequestTask createMoveFileTask(BackupFileLocal request)
	{
		return new MoveFileTask(this, request, stagingManager, counter, taskSource);
	}

	@Override
	protected BackupRequestTask createCopyFileTask(BackupFileLocal request)
	{
		return new FileCopyTask(this, request, stagingManager, counter, taskSource);
	}

	@Override
	protected BackupRequestTask createFinishTask(BackupFileLocal request)
	{
		return new FinishTask(this, request, counter, taskSource);
	}

	@Override
	protected BackupRequestTask createUpdateHeaderTask(BackupFileLocal request)
	{
		return new UpdateAttributeTask(this, request, stagingManager, counter, taskSource);
	}

	@Override
	protected BackupRequestTask createReadTask(BackupFileLocal request)
	{
		return new MetadataUpdateTask(this, request, stagingManager, counter, taskSource);
	}

	@Override
	protected BackupRequestTask createTask(BackupFileLocal request)
	{
		// Unlike the other factories, this task gets no taskSource.
		return new ChangeTimeUpdateTask(this, request, stagingManager, counter);
	}

	@Override
	protected BackupRequestTask createDeltaFileTask(BackupFileLocal request)
	{
		// The delta task gets the event dispatcher instead of stagingManager.
		return new GenerateDeltaFileTask(this, request, counter, eventDispatcher, taskSource);
	}

	@Override
	public InputStream openInputStream(String path, String range, String range_flag, String connSig) throws BackupFileException
	{
		com.ixdaria.afc.bfs.cloud.IConstant.ChecksumSearchType position = com.ixdaria.afc.bfs.cloud.IConstant.ChecksumSearchType.FIRST;
		// Range flag "I" selects the last matching backup file. Any other value, including null,
		// selects the first.
		if ("I".equals(range_flag)) {
			position = com.ixdaria.afc.bfs.cloud.IConstant.ChecksumSearchType.LAST;
		}

		// Searches the "Current" set. When nothing matches, this returns null rather than
		// throwing, so callers must check for null.
		com.ixdaria.afc.bfs.BackupFile sourceFile = stagingManager.findBackupFile("Current", path, position, connSig);
		if (sourceFile == null) {
			return null;
		}

		// A compressed-type entry is resolved to its target before its stream is opened.
		if (sourceFile.isLink()) sourceFile = stagingManager.getBackupFile(sourceFile.getTarget());
		InputStream sourceIn = stagingManager.getInputStream(sourceFile);
		return new com.ixdaria.afc.io.InputStreamWrapper(sourceIn);
	}

	@Override
	protected final int getRollingUnit(String fileName)
	{
		// Returns 256 for every listed set type except in three cases. Lotus sets get 256 only for
		// data-file extensions, and System State only when supported; those fall through to -1, as
		// do unlisted types. The method is final, so subclasses cannot change this mapping.
		String backupSetType = backupSet.getType();
		// configure rolling backup unit

		boolean lotusDominoType      = "Lotus Domino".equals(backupSetType);
		boolean lotusNotesType       = "Lotus Notes".equals(backupSetType);
		boolean oracleDbType         = "Oracle Database Server".equals(backupSetType);
		boolean tiberoDbType         = "Tibero Database Server".equals(backupSetType);
		boolean systemStateType      = "System State".equals(backupSetType);
		boolean systemBackupType     = "Microsoft Windows System Backup".equals(backupSetType);
		boolean baremetalType        = "ShadowProtect Bare Metal".equals(backupSetType);
		boolean vmwareType           = "VMware Virtualization".equals(backupSetType);
		boolean microsoftExchangeType = "Microsoft Exchange Server".equals(backupSetType);
		boolean windowsVirtualizationType="Microsoft Windows Virtualization".equals(backupSetType);
		boolean microsoftSqlType     = "Microsoft SQL Server".equals(backupSetType);

		if (lotusDominoType)
		{
			if (com.ixdaria.afc.lotus.LotusBackupManager.isDataExtension(getFileExtension(fileName))) return 256;
		}
		else if (lotusNotesType)
		{
			if (com.ixdaria.afc.lotus.LotusBackupManager.isDataExtension(getFileExtension(fileName))) return 256;
		}
		else if (oracleDbType)
		{
			return 256;
		}
		else if (tiberoDbType)
		{
			return 256;
		}
		else if (systemStateType)
		{
			if (SystemInfo.isSystemStateSupported()) return 256;
		}
		else if (systemBackupType)
		{
			return 256;
		}
		else if (baremetalType)
		{
			return 256;
		}
		else if (vmwareType)
		{
			return 256;
		}
		else if (microsoftExchangeType)
		{
			return 256;
		}
		else if (windowsVirtualizationType)
		{
			return 256;
		}
		else if (microsoftSqlType)
		{
			return 256;
		}

		return -1;
	}

	@Override
	public void onDeltaQueued(BackupFileLocal request, ArrayList threads)
	{
		BackupFileLocal f2 = request.clone();
		String name = f2.getFullPath();
        // Keyed by client path, so a later delta for the same path replaces the earlier entry.
        // onFinish later drops paths that are still pending.
        orderedTasks.put(name, f2);
		backupStatistics.recordEntry(f2, true);
	}

	@Override
	public void onFinish()
	{
		// *** The following updates changed token
		if (orderedTasks.isEmpty()) {
			return;
		}
		// Pending paths are removed first, so only paths no longer pending get a read task.
		for (String path : pendingPaths) {	   // Exclude all pending tasks from orderedTasks.
			orderedTasks.remove(path);
		}

		// run the rest of orderedTasks
		for (BackupFileLocal task : orderedTasks.values()) {
			// Each path runs synchronously on this thread, and taskKey runs only after its read
			// task succeeds. A failure on one path is logged as a warning, and the loop goes on
			// with the next path.
			try {
				BackupRequestTask engine = createReadTask(task);
				engine.run(); // run one at a time.
				taskKey(task);
			}
			catch (Exception ex) {
				// continue last completion tasks
				bsEventHandler.logWarning("Failed to update change token for path \"" + task.getDisplayName() + "\"");
			}
		}
	}

	@Override
	public void processTask(BackupFileLocal backupFile)
	{
		BackupRequestTask engine = createTask(backupFile);
		engine.run(); // run one at a time.
	}

	/**
	 * Hook called after each successful read task in onFinish. It does nothing here.
	 */
	protected void taskKey(BackupFileLocal task) {}  // implementation is done in specific cloud backup class

    @Override
    public boolean isRecoverable(Throwable e)
    {
        boolean recoverable = super.isRecoverable(e);

        if (recoverable) return true;

        // Beyond the base rules, cloud error rules apply here only when the source is Google
        // Drive.
        String sourceType = backupSet.getCloudFileSourceType();
        if (com.ixdaria.afc.cloud.IConstant$Cloud.GDrive.name().equals(sourceType))
        {
            return com.ixdaria.afc.cloud.google.GoogleCallback.isRetryableThrowable(e);
        }

        return false;
    }
}
