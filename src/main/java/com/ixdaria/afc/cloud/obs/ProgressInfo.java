/*
 * Mutable holder for a backup job's progress: identity strings, percent and status, timing, and
 * many size and count counters grouped by file operation, each with a plain getter and setter. The
 * last* data and retention counters act as a staging set: resetTransferCounters zeroes them, and
 * commitDataAreaCounters copies them into the committed data and retention counters. uploadSize
 * only grows through addUploadSize. copyInfo, snapshot and clone all return a new field-by-field
 * copy. The report getters at the end expose existing fields under other names or combine them,
 * such as start time and total size.
 */
package com.ixdaria.afc.cloud.obs;

/**
 * ProgressInfo is used to store the information for the progress of a Backup operation.
 * <br>
 * <br>The Backup Set/Destination ID and the Job ID identify which session the progress belongs to.
 * <br>
 */

public class ProgressInfo implements IConstant
{
	/**
	 * Identity of the session. The fields start as empty strings, but the constructors assign
	 * whatever they are given, so null can replace the default. Only jobId and operation have
	 * setters; backupSetId, destinationId and jobType are fixed after construction except through
	 * subclasses.
	 */
	protected String backupSetId = "";
	protected String destinationId = "";
	protected String jobId = "";
	protected String operation = "";
	protected String jobType = "";
	
	/**
	 * Whole-job percent as an int; getPercentage returns the same value widened to long, and no
	 * range check applies anywhere.
	 */
	protected int overallPercent = 0;
	protected String status = "";
	protected String lastMessage = "";  

	protected long lastUpdateTime = 0; // The last backup data related information updating time
	protected long lastEstimateTime = 0; // The last estimation time
	/**
	 * Remaining time estimate, returned unchanged by getRemainingTime; nothing here converts
	 * units.
	 */
	protected long estimatedTimeLeft = 0;
	
	/**
	 * sizeLeft plus totalCompletedSize gives getTotalFileSize. totalCompletedSize alone is also
	 * returned by getProcessedFileSize, getTransferredSize and getFileSize, so one setter call
	 * moves all four report values.
	 */
	protected long sizeLeft = 0;
	protected long totalCompletedSize = 0;
	protected long totalDirsCompleted = 0;
	protected long totalFilesCompleted = 0;
	protected long totalLinksCompleted = 0;

	/**
	 * getStartTime subtracts elapsedTime from lastUpdateTime, so both must be stored in the same
	 * time unit for that result to mean anything. transferRate is stored as given and is not
	 * derived from these fields.
	 */
	protected long elapsedTime = 0;
	protected long transferRate = 0;
	
	/**
	 * Current file name and its progress; setters store any value, so the percent is not checked
	 * against 0 to 100.
	 */
	protected String currentFile = "";
	protected int currentFilePercent = 0;
	protected String currentFileType = "";
	protected String currentFileOperation = "";

	// Delta file name and complete percent information.
	protected String deltaFile = "";  
	protected int deltaFilePercent = 0;
	protected String deltaFileType = "";
	
	/**
	 * Committed data and retention area totals. commitDataAreaCounters overwrites them from the
	 * last* counters below rather than adding to them.
	 */
	protected long dataAreaCompressedSize = 0;
	protected long dataAreaUncompressedSize = 0;
	protected long dataAreaFileCount = 0;

	protected long retentionAreaCompressedSize = 0;
	protected long retentionAreaUncompressedSize = 0;
	protected long retentionAreaFileCount = 0;

	/**
	 * Staging counters: resetTransferCounters sets all six to 0, and commitDataAreaCounters copies
	 * all six into the committed counters above.
	 */
	protected long lastDataAreaCompressedSize = 0; 
	protected long lastDataAreaUncompressedSize = 0;
	protected long lastDataAreaFileCount = 0;

	protected long lastRetentionAreaCompressedSize = 0;
	protected long lastRetentionAreaUncompressedSize = 0;
	protected long lastRetentionAreaFileCount = 0;
	
	/**
	 * newFileCompressedSize plus updateFileCompressedSize is getCompressedSize. The uncompressed
	 * new and update sizes back getNewDataSize, getFileNewSize, getUpdatedDataSize and
	 * getFileUpdatedSize.
	 */
	protected long newFileCompressedSize = 0;
	protected long newFileUncompressedSize = 0;

	protected long numOfNewFiles = 0;
	protected long numOfNewDirectories = 0;
	protected long numOfNewLinkFiles = 0;
	protected long numOfNewLinkDirectories = 0;

	protected long updateFileCompressedSize = 0;
	protected long updateFileUncompressedSize = 0;
	protected long numOfUpdateFiles = 0;

	/**
	 * Of the delete, move and change-attribute counters, only deleteFileUncompressedSize feeds a
	 * report getter, getDeletedDataSize; the rest are stored and copied only.
	 */
	protected long deleteFileCompressedSize = 0;
	protected long deleteFileUncompressedSize = 0;
	protected long numOfDeleteFiles = 0;
	protected long numOfDeleteDirectories = 0;
	protected long numOfDeleteLinkFiles = 0;
	protected long numOfDeleteLinkDirectories = 0;

	protected long moveFileCompressedSize = 0;
	protected long moveFileUncompressedSize = 0;
	protected long numOfMoveFiles = 0;

	protected long changeAttributeCompressedSize = 0;
	protected long changeAttributeUncompressedSize = 0;
	protected long numOfChangeAttribute = 0;

	/**
	 * errorStatusCount backs both getErrorCount and getRestoreErrorCount, so backup and restore
	 * reports show the same count.
	 */
	protected long warnStatusCount = 0;
	protected long errorStatusCount = 0;

	/**
	 * Download counters back the restore-side report getters getRestoreFileCount and
	 * getRestoreFileSize.
	 */
	protected long downloadFileCompressedSize = 0;
	protected long downloadFileUncompressedSize = 0;
	protected long numOfDownloadFiles = 0;
	
	protected long dedupeDataSize = 0;
	protected long dedupeOriginalSize = 0;
	/**
	 * Has no setter; addUploadSize is the only way to change it, and copyInfo carries the running
	 * total into copies.
	 */
	protected long uploadSize = 0;

	/**
	 * Counters of the server-run progress report (ServerRunRequestHandler.getProgress) that no other
	 * field holds: the job that runs on the server sets them; 0 / "" until it does.
	 */
	protected long totalFileCount = 0;
	protected long skippedCount = 0;
	protected long currentFileSize = 0;
	protected long tdFileCount = 0;
	protected long tdFileSize = 0;
	protected long tdFileErrorCount = 0;
	protected long replicatorCount = 0;
	protected long replicatorSize = 0;
	protected long replicatorNewCount = 0;
	protected long replicatorNewSize = 0;
	protected long replicatorUpdatedCount = 0;
	protected long replicatorUpdatedSize = 0;
	protected long conflictCount = 0;
	protected long conflictSize = 0;
	protected long conflictErrorCount = 0;
	protected long reformatCount = 0;
	protected long reformatSize = 0;
	protected long reformatErrorCount = 0;
	protected long preScanCount = 0;
	protected long postSessionCount = 0;
	protected long postSessionSize = 0;
	/**
	 * Log directory names. Their setters turn null into an empty string, so neither becomes null
	 * through a setter.
	 */
	protected String byteViewerLogDirName = "";
	protected String metadataLogDirName = "";

	/**
	 * Keeps every field at its declared default; copyInfo uses it before copying fields in.
	 */
	protected ProgressInfo() 
	{
	}
	
	/**
	 * Passes null for operation and jobType, so getOperation and getJobType return null rather
	 * than an empty string for objects built this way.
	 */
	protected ProgressInfo(String backupSetId, String destId, String jobId)
	{
		this(backupSetId, destId, jobId, null, null);
	}
	
	public ProgressInfo(String backupSetId, String destId, String jobId, String operation, String jobType)
	{
		this.backupSetId = backupSetId;
		this.destinationId = destId;
		this.jobId = jobId;
		this.operation = operation;
		this.jobType = jobType;
	}
	

	public String getBackupSetId()
	{
		return backupSetId;
	}

	public String getDestinationId()
	{
		return destinationId;
	}
	
	public String getJobId()
	{
		return jobId;
	}

	/**
	 * jobId and operation are the only identity fields that can change after construction.
	 */
	public void setJobId(String jobId)
	{
		this.jobId = jobId;
	}
	
	public String getOperation()
	{
		return operation;
	}

	public void setOperation(String operation)
	{
		this.operation = operation;
	}
	
	public String getJobType()
	{
		return jobType;
	}
		
	public int getOverallPercent()
	{
		return overallPercent;
	}

	public void setOverallPercent(int overallPercent)
	{
		this.overallPercent = overallPercent;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getLastMessage()
	{
		return lastMessage;
	}

	/**
	 * Accepts null as given; setMessage forwards here, and getMessage reads the same field.
	 */
	public void setLastMessage(String lastMessage)
	{
		this.lastMessage = lastMessage;
	}

	/** RpsProgressInfo's name of setLastMessage. */
	public void setMessage(String lastMessage)
	{
		setLastMessage(lastMessage);
	}

	public long getLastUpdateTime()
	{
		return lastUpdateTime;
	}

	/**
	 * Stored as given; getStartTime treats 0 or less as no update yet and returns 0.
	 */
	public void setLastUpdateTime(long lastUpdateTime)
	{
		this.lastUpdateTime = lastUpdateTime;
	}
	
	public long getLastEstimateTime()
	{
		return lastEstimateTime;
	}

	public void setLastEstimateTime(long lastEstimateTime)
	{
		this.lastEstimateTime = lastEstimateTime;
	}
	
	public long getEstimatedTimeLeft()
	{
		return estimatedTimeLeft;
	}

	public void setEstimatedTimeLeft(long estimatedTimeLeft)
	{
		this.estimatedTimeLeft = estimatedTimeLeft;
	}

	public long getSizeLeft()
	{
		return sizeLeft;
	}

	public void setSizeLeft(long sizeLeft)
	{
		this.sizeLeft = sizeLeft;
	}

	public long getTotalCompletedSize()
	{
		return totalCompletedSize;
	}

	public void setTotalCompletedSize(long totalCompletedSize)
	{
		this.totalCompletedSize = totalCompletedSize;
	}

	public long getTotalDirsCompleted()
	{
		return totalDirsCompleted;
	}

	public void setTotalDirsCompleted(long totalDirsCompleted)
	{
		this.totalDirsCompleted = totalDirsCompleted;
	}

	public long getTotalFilesCompleted()
	{
		return totalFilesCompleted;
	}

	public void setTotalFilesCompleted(long totalFilesCompleted)
	{
		this.totalFilesCompleted = totalFilesCompleted;
	}

	public long getTotalLinksCompleted()
	{
		return totalLinksCompleted;
	}

	public void setTotalLinksCompleted(long totalLinksCompleted)
	{
		this.totalLinksCompleted = totalLinksCompleted;
	}

	public long getElapsedTime()
	{
		return elapsedTime;
	}

	public void setElapsedTime(long elapsedTime)
	{
		this.elapsedTime = elapsedTime;
	}

	public long getTransferRate()
	{
		return transferRate;
	}

	public void setTransferRate(long transferRate)
	{
		this.transferRate = transferRate;
	}

	public String getCurrentFile()
	{
		return currentFile;
	}

	public void setCurrentFile(String currentFile)
	{
		this.currentFile = currentFile;
	}

	/**
	 * The same value is also reported through getCurrentFileProgress.
	 */
	public int getCurrentFilePercent()
	{
		return currentFilePercent;
	}

	public void setCurrentFilePercent(int currentFilePercent)
	{
		this.currentFilePercent = currentFilePercent;
	}

	public String getCurrentFileType()
	{
		return currentFileType;
	}

	public void setCurrentFileType(String currentFileType)
	{
		this.currentFileType = currentFileType;
	}
	
	public String getCurrentFileOperation()
	{
		return currentFileOperation;
	}

	public void setCurrentFileOperation(String currentFileOperation)
	{
		this.currentFileOperation = currentFileOperation;
	}

	public String getDeltaFile()
	{
		return deltaFile;
	}

	public void setDeltaFile(String deltaFile)
	{
		this.deltaFile = deltaFile;
	}

	public int getDeltaFilePercent()
	{
		return deltaFilePercent;
	}

	public void setDeltaFilePercent(int deltaFilePercent)
	{
		this.deltaFilePercent = deltaFilePercent;
	}

	public String getDeltaFileType()
	{
		return deltaFileType;
	}

	public void setDeltaFileType(String deltaFileType)
	{
		this.deltaFileType = deltaFileType;
	}

	public long getDataAreaCompressedSize()
	{
		return dataAreaCompressedSize;
	}

	public void setDataAreaCompressedSize(long dataAreaCompressedSize)
	{
		this.dataAreaCompressedSize = dataAreaCompressedSize;
	}

	public long getDataAreaUncompressedSize()
	{
		return dataAreaUncompressedSize;
	}

	public void setDataAreaUncompressedSize(long dataAreaUncompressedSize)
	{
		this.dataAreaUncompressedSize = dataAreaUncompressedSize;
	}

	public long getDataAreaFileCount()
	{
		return dataAreaFileCount;
	}

	public void setDataAreaFileCount(long dataAreaFileCount)
	{
		this.dataAreaFileCount = dataAreaFileCount;
	}

	public long getRetentionAreaCompressedSize()
	{
		return retentionAreaCompressedSize;
	}

	public void setRetentionAreaCompressedSize(long retentionAreaCompressedSize)
	{
		this.retentionAreaCompressedSize = retentionAreaCompressedSize;
	}

	public long getRetentionAreaUncompressedSize()
	{
		return retentionAreaUncompressedSize;
	}

	public void setRetentionAreaUncompressedSize(long retentionAreaUncompressedSize)
	{
		this.retentionAreaUncompressedSize = retentionAreaUncompressedSize;
	}

	public long getRetentionAreaFileCount()
	{
		return retentionAreaFileCount;
	}

	public void setRetentionAreaFileCount(long retentionAreaFileCount)
	{
		this.retentionAreaFileCount = retentionAreaFileCount;
	}

	public long getLastDataAreaCompressedSize()
	{
		return lastDataAreaCompressedSize;
	}

	public void setLastDataAreaCompressedSize(long lastDataAreaCompressedSize)
	{
		this.lastDataAreaCompressedSize = lastDataAreaCompressedSize;
	}

	public long getLastDataAreaUncompressedSize()
	{
		return lastDataAreaUncompressedSize;
	}

	public void setLastDataAreaUncompressedSize(long lastDataAreaUncompressedSize)
	{
		this.lastDataAreaUncompressedSize = lastDataAreaUncompressedSize;
	}

	public long getLastDataAreaFileCount()
	{
		return lastDataAreaFileCount;
	}

	public void setLastDataAreaFileCount(long lastDataAreaFileCount)
	{
		this.lastDataAreaFileCount = lastDataAreaFileCount;
	}

	public long getLastRetentionAreaCompressedSize()
	{
		return lastRetentionAreaCompressedSize;
	}

	public void setLastRetentionAreaCompressedSize(long lastRetentionAreaCompressedSize)
	{
		this.lastRetentionAreaCompressedSize = lastRetentionAreaCompressedSize;
	}

	public long getLastRetentionAreaUncompressedSize()
	{
		return lastRetentionAreaUncompressedSize;
	}

	public void setLastRetentionAreaUncompressedSize(long lastRetentionAreaUncompressedSize)
	{
		this.lastRetentionAreaUncompressedSize = lastRetentionAreaUncompressedSize;
	}

	public long getLastRetentionAreaFileCount()
	{
		return lastRetentionAreaFileCount;
	}

	public void setLastRetentionAreaFileCount(long lastRetentionAreaFileCount)
	{
		this.lastRetentionAreaFileCount = lastRetentionAreaFileCount;
	}

	public long getNewFileCompressedSize()
	{
		return newFileCompressedSize;
	}

	public void setNewFileCompressedSize(long newFileCompressedSize)
	{
		this.newFileCompressedSize = newFileCompressedSize;
	}

	public long getNewFileUncompressedSize()
	{
		return newFileUncompressedSize;
	}

	public void setNewFileUncompressedSize(long newFileUncompressedSize)
	{
		this.newFileUncompressedSize = newFileUncompressedSize;
	}

	public long getNumOfNewFiles()
	{
		return numOfNewFiles;
	}

	public void setNumOfNewFiles(long numOfNewFiles)
	{
		this.numOfNewFiles = numOfNewFiles;
	}

	public long getNumOfNewDirectories()
	{
		return numOfNewDirectories;
	}

	public void setNumOfNewDirectories(long numOfNewDirectories)
	{
		this.numOfNewDirectories = numOfNewDirectories;
	}

	public long getNumOfNewLinkFiles()
	{
		return numOfNewLinkFiles;
	}

	public void setNumOfNewLinkFiles(long numOfNewLinkFiles)
	{
		this.numOfNewLinkFiles = numOfNewLinkFiles;
	}

	public long getNumOfNewLinkDirectories()
	{
		return numOfNewLinkDirectories;
	}

	public void setNumOfNewLinkDirectories(long numOfNewLinkDirectories)
	{
		this.numOfNewLinkDirectories = numOfNewLinkDirectories;
	}

	public long getUpdateFileCompressedSize()
	{
		return updateFileCompressedSize;
	}

	public void setUpdateFileCompressedSize(long updateFileCompressedSize)
	{
		this.updateFileCompressedSize = updateFileCompressedSize;
	}
	
	public long getUpdateFileUncompressedSize()
	{
		return updateFileUncompressedSize;
	}

	public void setUpdateFileUncompressedSize(long updateFileUncompressedSize)
	{
		this.updateFileUncompressedSize = updateFileUncompressedSize;
	}

	public long getNumOfUpdateFiles()
	{
		return numOfUpdateFiles;
	}

	public void setNumOfUpdateFiles(long numOfUpdateFiles)
	{
		this.numOfUpdateFiles = numOfUpdateFiles;
	}

	public long getDeleteFileCompressedSize()
	{
		return deleteFileCompressedSize;
	}

	public void setDeleteFileCompressedSize(long deleteFileCompressedSize)
	{
		this.deleteFileCompressedSize = deleteFileCompressedSize;
	}

	public long getDeleteFileUncompressedSize()
	{
		return deleteFileUncompressedSize;
	}

	public void setDeleteFileUncompressedSize(long deleteFileUncompressedSize)
	{
		this.deleteFileUncompressedSize = deleteFileUncompressedSize;
	}

	public long getNumOfDeleteFiles()
	{
		return numOfDeleteFiles;
	}

	public void setNumOfDeleteFiles(long numOfDeleteFiles)
	{
		this.numOfDeleteFiles = numOfDeleteFiles;
	}

	public long getNumOfDeleteDirectories()
	{
		return numOfDeleteDirectories;
	}

	public void setNumOfDeleteDirectories(long numOfDeleteDirectories)
	{
		this.numOfDeleteDirectories = numOfDeleteDirectories;
	}

	public long getNumOfDeleteLinkFiles()
	{
		return numOfDeleteLinkFiles;
	}

	public void setNumOfDeleteLinkFiles(long numOfDeleteLinkFiles)
	{
		this.numOfDeleteLinkFiles = numOfDeleteLinkFiles;
	}

	public long getNumOfDeleteLinkDirectories()
	{
		return numOfDeleteLinkDirectories;
	}

	public void setNumOfDeleteLinkDirectories(long numOfDeleteLinkDirectories)
	{
		this.numOfDeleteLinkDirectories = numOfDeleteLinkDirectories;
	}

	public long getMoveFileCompressedSize()
	{
		return moveFileCompressedSize;
	}

	public void setMoveFileCompressedSize(long moveFileCompressedSize)
	{
		this.moveFileCompressedSize = moveFileCompressedSize;
	}

	public long getMoveFileUncompressedSize()
	{
		return moveFileUncompressedSize;
	}

	public void setMoveFileUncompressedSize(long moveFileUncompressedSize)
	{
		this.moveFileUncompressedSize = moveFileUncompressedSize;
	}

	public long getNumOfMoveFiles()
	{
		return numOfMoveFiles;
	}

	public void setNumOfMoveFiles(long numOfMoveFiles)
	{
		this.numOfMoveFiles = numOfMoveFiles;
	}

	public long getChangeAttributeCompressedSize()
	{
		return changeAttributeCompressedSize;
	}

	public void setChangeAttributeCompressedSize(long changeAttributeCompressedSize)
	{
		this.changeAttributeCompressedSize = changeAttributeCompressedSize;
	}

	public long getChangeAttributeUncompressedSize()
	{
		return changeAttributeUncompressedSize;
	}

	public void setChangeAttributeUncompressedSize(long changeAttributeUncompressedSize)
	{
		this.changeAttributeUncompressedSize = changeAttributeUncompressedSize;
	}

	public long getNumOfChangeAttribute()
	{
		return numOfChangeAttribute;
	}

	public void setNumOfChangeAttribute(long numOfChangeAttribute)
	{
		this.numOfChangeAttribute = numOfChangeAttribute;
	}

	public long getWarnStatusCount()
	{
		return warnStatusCount;
	}

	public void setWarnStatusCount(long warnStatusCount)
	{
		this.warnStatusCount = warnStatusCount;
	}

	public long getErrorStatusCount()
	{
		return errorStatusCount;
	}

	public void setErrorStatusCount(long errorStatusCount)
	{
		this.errorStatusCount = errorStatusCount;
	}

	public long getDownloadFileCompressedSize()
	{
		return downloadFileCompressedSize;
	}

	public void setDownloadFileCompressedSize(long downloadFileCompressedSize)
	{
		this.downloadFileCompressedSize = downloadFileCompressedSize;
	}

	public long getDownloadFileUncompressedSize()
	{
		return downloadFileUncompressedSize;
	}

	public void setDownloadFileUncompressedSize(long downloadFileUncompressedSize)
	{
		this.downloadFileUncompressedSize = downloadFileUncompressedSize;
	}

	public long getNumOfDownloadFiles()
	{
		return numOfDownloadFiles;
	}

	public void setNumOfDownloadFiles(long numOfDownloadFiles)
	{
		this.numOfDownloadFiles = numOfDownloadFiles;
	}
	
	public long getDedupeDataSize()
	{
		return dedupeDataSize;
	}
	
	public void setDedupeDataSize(long dedupeDataSize)
	{
		this.dedupeDataSize = dedupeDataSize;
	}
	
	public long getDedupeOriginalSize()
	{
		return dedupeOriginalSize;
	}
	
	public void setDedupeOriginalSize(long dedupeOriginalSize)
	{
		this.dedupeOriginalSize = dedupeOriginalSize;
	}
	
	public long getUploadSize()
	{
		return uploadSize;
	}
	
	/**
	 * Adds to the running total instead of replacing it, and a negative argument lowers it. For
	 * example, adding 100 and then 250 to 0 leaves 350. Past Long.MAX_VALUE the total wraps to
	 * negative, as long arithmetic does.
	 */
	public void addUploadSize(long uploadSize)
	{
		this.uploadSize += uploadSize;
	}

	/**
	 * Zeroes the six staging counters only; the committed data and retention counters keep their
	 * values until the next commitDataAreaCounters. Calling this and then committing sets the
	 * committed counters to 0 as well.
	 */
	public void resetTransferCounters()
	{
		setLastDataAreaCompressedSize(0);
		setLastDataAreaUncompressedSize(0);

		setLastDataAreaFileCount(0);
		setLastRetentionAreaCompressedSize(0);
		setLastRetentionAreaUncompressedSize(0);
		setLastRetentionAreaFileCount(0);
	}

	public void commitDataAreaCounters()
	{
		// Overwrites rather than adds: with lastDataAreaFileCount 12 and dataAreaFileCount 40, the
		// result is dataAreaFileCount 12. The staging counters are left as they are, so a second
		// commit gives the same values.
		setDataAreaCompressedSize(getLastDataAreaCompressedSize());
		setDataAreaUncompressedSize(getLastDataAreaUncompressedSize());
		setDataAreaFileCount(getLastDataAreaFileCount());

		setRetentionAreaCompressedSize(getLastRetentionAreaCompressedSize());
		setRetentionAreaUncompressedSize(getLastRetentionAreaUncompressedSize());
		setRetentionAreaFileCount(getLastRetentionAreaFileCount());

	}

	/** RpsProgressInfo's name of copyInfo (it overrides it with its own counters). */
	public ProgressInfo snapshot()
	{
		return copyInfo();
	}

	public ProgressInfo copyInfo()
	{
		// Builds a plain ProgressInfo and copies each field declared in this class, so a subclass
		// instance comes back as a base ProgressInfo without its own fields unless it overrides
		// this. Strings are immutable, so later setter calls on either object do not show in the
		// other.
		ProgressInfo info = new ProgressInfo(); 

		info.backupSetId = backupSetId;
		info.destinationId = destinationId;
		info.jobId = jobId;
		info.operation = operation;
		info.jobType = jobType;

		info.overallPercent = overallPercent;
		info.status = status;
		info.lastMessage = lastMessage;
		
		info.lastUpdateTime = lastUpdateTime;
		info.lastEstimateTime = lastEstimateTime;
		
		info.estimatedTimeLeft = estimatedTimeLeft;

		info.sizeLeft = sizeLeft;
		info.totalCompletedSize = totalCompletedSize;
		info.totalDirsCompleted = totalDirsCompleted;
		info.totalFilesCompleted = totalFilesCompleted;
		info.totalLinksCompleted = totalLinksCompleted;

		info.elapsedTime = elapsedTime;
		info.transferRate = transferRate;

		info.currentFile = currentFile;
		info.currentFilePercent = currentFilePercent;
		info.currentFileType = currentFileType;
		info.currentFileOperation = currentFileOperation;

		info.deltaFile = deltaFile;
		info.deltaFilePercent = deltaFilePercent;
		info.deltaFileType = deltaFileType;

		info.dataAreaCompressedSize = dataAreaCompressedSize;
		info.dataAreaUncompressedSize = dataAreaUncompressedSize;
		info.dataAreaFileCount = dataAreaFileCount;

		info.retentionAreaCompressedSize = retentionAreaCompressedSize;
		info.retentionAreaUncompressedSize = retentionAreaUncompressedSize;
		info.retentionAreaFileCount = retentionAreaFileCount;

		info.lastDataAreaCompressedSize = lastDataAreaCompressedSize;
		info.lastDataAreaUncompressedSize = lastDataAreaUncompressedSize;
		info.lastDataAreaFileCount = lastDataAreaFileCount;

		info.lastRetentionAreaCompressedSize = lastRetentionAreaCompressedSize;
		info.lastRetentionAreaUncompressedSize = lastRetentionAreaUncompressedSize;
		info.lastRetentionAreaFileCount = lastRetentionAreaFileCount;

		info.newFileCompressedSize = newFileCompressedSize;
		info.newFileUncompressedSize = newFileUncompressedSize;
		info.numOfNewFiles = numOfNewFiles;
		info.numOfNewDirectories = numOfNewDirectories;
		info.numOfNewLinkFiles = numOfNewLinkFiles;
		info.numOfNewLinkDirectories = numOfNewLinkDirectories;

		info.updateFileCompressedSize = updateFileCompressedSize;
		info.updateFileUncompressedSize = updateFileUncompressedSize;
		info.numOfUpdateFiles = numOfUpdateFiles;

		info.deleteFileCompressedSize = deleteFileCompressedSize;
		info.deleteFileUncompressedSize = deleteFileUncompressedSize;
		info.numOfDeleteFiles = numOfDeleteFiles;
		info.numOfDeleteDirectories = numOfDeleteDirectories;
		info.numOfDeleteLinkFiles = numOfDeleteLinkFiles;
		info.numOfDeleteLinkDirectories = numOfDeleteLinkDirectories;

		info.moveFileCompressedSize = moveFileCompressedSize;
		info.moveFileUncompressedSize = moveFileUncompressedSize;
		info.numOfMoveFiles = numOfMoveFiles;

		info.changeAttributeCompressedSize = changeAttributeCompressedSize;
		info.changeAttributeUncompressedSize = changeAttributeUncompressedSize;
		info.numOfChangeAttribute = numOfChangeAttribute;

		info.warnStatusCount = warnStatusCount;
		info.errorStatusCount = errorStatusCount;

		info.downloadFileCompressedSize = downloadFileCompressedSize;
		info.downloadFileUncompressedSize = downloadFileUncompressedSize;
		info.numOfDownloadFiles = numOfDownloadFiles;
		
		info.dedupeDataSize = dedupeDataSize;
		info.dedupeOriginalSize = dedupeOriginalSize;
		info.uploadSize = uploadSize;

		info.totalFileCount = totalFileCount;
		info.skippedCount = skippedCount;
		info.currentFileSize = currentFileSize;
		info.tdFileCount = tdFileCount;
		info.tdFileSize = tdFileSize;
		info.tdFileErrorCount = tdFileErrorCount;
		info.replicatorCount = replicatorCount;
		info.replicatorSize = replicatorSize;
		info.replicatorNewCount = replicatorNewCount;
		info.replicatorNewSize = replicatorNewSize;
		info.replicatorUpdatedCount = replicatorUpdatedCount;
		info.replicatorUpdatedSize = replicatorUpdatedSize;
		info.conflictCount = conflictCount;
		info.conflictSize = conflictSize;
		info.conflictErrorCount = conflictErrorCount;
		info.reformatCount = reformatCount;
		info.reformatSize = reformatSize;
		info.reformatErrorCount = reformatErrorCount;
		info.preScanCount = preScanCount;
		info.postSessionCount = postSessionCount;
		info.postSessionSize = postSessionSize;
		info.byteViewerLogDirName = byteViewerLogDirName;
		info.metadataLogDirName = metadataLogDirName;

		return info;
	}
	
	/**
	 * Server-run counters are plain stored values with no link to the backup counters above;
	 * copyInfo copies them, but toString does not print them.
	 */
	public long getTotalFileCount()
	{
		return totalFileCount;
	}

	public void setTotalFileCount(long totalFileCount)
	{
		this.totalFileCount = totalFileCount;
	}

	public long getSkippedCount()
	{
		return skippedCount;
	}

	public void setSkippedCount(long skippedCount)
	{
		this.skippedCount = skippedCount;
	}

	public long getCurrentFileSize()
	{
		return currentFileSize;
	}

	public void setCurrentFileSize(long currentFileSize)
	{
		this.currentFileSize = currentFileSize;
	}

	public long getTdFileCount()
	{
		return tdFileCount;
	}

	public void setTdFileCount(long tdFileCount)
	{
		this.tdFileCount = tdFileCount;
	}

	public long getTdFileSize()
	{
		return tdFileSize;
	}

	public void setTdFileSize(long tdFileSize)
	{
		this.tdFileSize = tdFileSize;
	}

	public long getTdFileErrorCount()
	{
		return tdFileErrorCount;
	}

	public void setTdFileErrorCount(long tdFileErrorCount)
	{
		this.tdFileErrorCount = tdFileErrorCount;
	}

	public long getReplicatorCount()
	{
		return replicatorCount;
	}

	public void setReplicatorCount(long replicatorCount)
	{
		this.replicatorCount = replicatorCount;
	}

	public long getReplicatorSize()
	{
		return replicatorSize;
	}

	public void setReplicatorSize(long replicatorSize)
	{
		this.replicatorSize = replicatorSize;
	}

	public long getReplicatorNewCount()
	{
		return replicatorNewCount;
	}

	public void setReplicatorNewCount(long replicatorNewCount)
	{
		this.replicatorNewCount = replicatorNewCount;
	}

	public long getReplicatorNewSize()
	{
		return replicatorNewSize;
	}

	public void setReplicatorNewSize(long replicatorNewSize)
	{
		this.replicatorNewSize = replicatorNewSize;
	}

	public long getReplicatorUpdatedCount()
	{
		return replicatorUpdatedCount;
	}

	public void setReplicatorUpdatedCount(long replicatorUpdatedCount)
	{
		this.replicatorUpdatedCount = replicatorUpdatedCount;
	}

	public long getReplicatorUpdatedSize()
	{
		return replicatorUpdatedSize;
	}

	public void setReplicatorUpdatedSize(long replicatorUpdatedSize)
	{
		this.replicatorUpdatedSize = replicatorUpdatedSize;
	}

	public long getConflictCount()
	{
		return conflictCount;
	}

	public void setConflictCount(long conflictCount)
	{
		this.conflictCount = conflictCount;
	}

	public long getConflictSize()
	{
		return conflictSize;
	}

	public void setConflictSize(long conflictSize)
	{
		this.conflictSize = conflictSize;
	}

	public long getConflictErrorCount()
	{
		return conflictErrorCount;
	}

	public void setConflictErrorCount(long conflictErrorCount)
	{
		this.conflictErrorCount = conflictErrorCount;
	}

	public long getReformatCount()
	{
		return reformatCount;
	}

	public void setReformatCount(long reformatCount)
	{
		this.reformatCount = reformatCount;
	}

	public long getReformatSize()
	{
		return reformatSize;
	}

	public void setReformatSize(long reformatSize)
	{
		this.reformatSize = reformatSize;
	}

	public long getReformatErrorCount()
	{
		return reformatErrorCount;
	}

	public void setReformatErrorCount(long reformatErrorCount)
	{
		this.reformatErrorCount = reformatErrorCount;
	}

	public long getPreScanCount()
	{
		return preScanCount;
	}

	public void setPreScanCount(long preScanCount)
	{
		this.preScanCount = preScanCount;
	}

	public long getPostSessionCount()
	{
		return postSessionCount;
	}

	public void setPostSessionCount(long postSessionCount)
	{
		this.postSessionCount = postSessionCount;
	}

	public long getPostSessionSize()
	{
		return postSessionSize;
	}

	public void setPostSessionSize(long postSessionSize)
	{
		this.postSessionSize = postSessionSize;
	}

	public String getByteViewerLogDirName()
	{
		return byteViewerLogDirName;
	}

	public void setByteViewerLogDirName(String byteViewerLogDirName)
	{
		// A null argument is stored as an empty string, so the field keeps its non-null default.
		this.byteViewerLogDirName = byteViewerLogDirName == null ? "" : byteViewerLogDirName;
	}

	public String getMetadataLogDirName()
	{
		return metadataLogDirName;
	}

	public void setMetadataLogDirName(String metadataLogDirName)
	{
		this.metadataLogDirName = metadataLogDirName == null ? "" : metadataLogDirName;
	}

	// Names the server-run progress report (ServerRunRequestHandler) reads, on the fields above.

	/** Job start: the last update time less the elapsed time (0 before the first update). */
	public long getStartTime()
	{
		// With lastUpdateTime 10000 and elapsedTime 4000 this gives 6000. With lastUpdateTime 0 it
		// gives 0 whatever elapsedTime holds, and a positive lastUpdateTime smaller than
		// elapsedTime gives a negative result.
		return lastUpdateTime > 0 ? lastUpdateTime - elapsedTime : 0;
	}

	/** Total size of the job: what is done plus what is left. */
	public long getTotalFileSize()
	{
		// Example: 300 done and 700 left give 1000. The value changes whenever either setter runs,
		// and no cap or overflow check applies.
		return totalCompletedSize + sizeLeft;
	}

	public long getProcessedFileCount()
	{
		// Returns the completed file count; getFileCount gives the same count clamped to int.
		return totalFilesCompleted;
	}

	public long getProcessedFileSize()
	{
		return totalCompletedSize;
	}

	public long getNewFileCount()
	{
		return numOfNewFiles;
	}

	public long getErrorCount()
	{
		return errorStatusCount;
	}

	public long getWarningCount()
	{
		return warnStatusCount;
	}

	/** Same value as ProgressInfoList$ProgressInfo.getTransferredSize. */
	public long getTransferredSize()
	{
		return totalCompletedSize;
	}

	/** Compressed size sent by this job: new plus updated files. */
	public long getCompressedSize()
	{
		// Example: new files compressed to 800 and updated files compressed to 200 give 1000.
		// Deleted, moved and attribute-change sizes are not included.
		return newFileCompressedSize + updateFileCompressedSize;
	}

	public long getRemainingTime()
	{
		return estimatedTimeLeft;
	}

	/** long, as ProgressInfoList$ProgressInfo.getPercentage. */
	public long getPercentage()
	{
		return overallPercent;
	}

	public int getCurrentFileProgress()
	{
		return currentFilePercent;
	}

	/** Same value as ProgressInfoList$ProgressInfo.getMessage. */
	public String getMessage()
	{
		return lastMessage;
	}

	public long getNewDataSize()
	{
		// Same field as getFileNewSize; getUpdatedDataSize and getFileUpdatedSize likewise share
		// updateFileUncompressedSize.
		return newFileUncompressedSize;
	}

	public long getUpdatedDataSize()
	{
		return updateFileUncompressedSize;
	}

	public long getDeletedDataSize()
	{
		return deleteFileUncompressedSize;
	}

	public long getRetentionDataSize()
	{
		// Reads the committed retention total, so it reflects the last commitDataAreaCounters call
		// or direct setter, not the staging value.
		return retentionAreaUncompressedSize;
	}

	public long getCompressedDataSize()
	{
		// Both data-area report values read the committed counters, so they change only on commit
		// or through their direct setters.
		return dataAreaCompressedSize;
	}

	public long getUncompressedDataSize()
	{
		return dataAreaUncompressedSize;
	}

	/** Files done by this job; int, the form RpsProgressInfo overrides. */
	public int getFileCount()
	{
		// Clamps to int: 3000000000 completed files report as 2147483647, while counts within int
		// range come through unchanged.
		return (int) Math.min(totalFilesCompleted, Integer.MAX_VALUE);
	}

	public long getFileSize()
	{
		return totalCompletedSize;
	}

	public long getFileNewCount()
	{
		return numOfNewFiles;
	}

	public long getFileNewSize()
	{
		return newFileUncompressedSize;
	}

	public long getFileUpdatedCount()
	{
		return numOfUpdateFiles;
	}

	public long getFileUpdatedSize()
	{
		return updateFileUncompressedSize;
	}

	/** Restore side: the downloaded files. */
	public long getRestoreFileCount()
	{
		// Counts downloaded files; the restore getters reuse the download counters instead of
		// keeping separate restore fields.
		return numOfDownloadFiles;
	}

	public long getRestoreFileSize()
	{
		return downloadFileUncompressedSize;
	}

	public long getRestoreErrorCount()
	{
		// Returns the same errorStatusCount as getErrorCount; there is no separate restore error
		// counter.
		return errorStatusCount;
	}

	@Override
	public String toString()
	{
		// Not every field is printed: lastEstimateTime, the last* staging counters and the
		// server-run counters from totalFileCount onwards are left out, so a new field must be
		// added here separately to appear in logs.
		String infoStr = "Progress Info: Backup Set ID = " + backupSetId
						+ ", Destination ID = " + destinationId
						+ ", Job ID = " + jobId
						+ ", Operation = " + operation
						+ ", Job Type = " + jobType

						+ ", Overall Percent = " + overallPercent
						+ ", Status = " + status
						+ ", Last Message = " + lastMessage

						+ ", Last Update Time = " + lastUpdateTime
						+ ", Estimated Time Left = " + estimatedTimeLeft

						+ ", Size Left = " + sizeLeft
						+ ", Total Completed Size = " + totalCompletedSize
						+ ", Total Num Of Dirs Completed = " + totalDirsCompleted
						+ ", Total Num Of Files Completed = " + totalFilesCompleted
						+ ", Total Num Of Links Completed = " + totalLinksCompleted

						+ ", Elapsed Time = " + elapsedTime
						+ ", Transfer Rate = " + transferRate

						+ ", Current File = " + currentFile
						+ ", Current File Percent = " + currentFilePercent
						+ ", Current File Type = " + currentFileType
						+ ", Current File Operation = " + currentFileOperation
						+ ", Delta File = " + deltaFile
						+ ", Delta File Percent = " + deltaFilePercent
						+ ", Delta File Type = " + deltaFileType

						+ ", Data Area Compressed Size = " + dataAreaCompressedSize
						+ ", Data Area Uncompressed Size = " + dataAreaUncompressedSize
						+ ", Data Area File Count = " + dataAreaFileCount
						+ ", Retention Area Compressed Size = " + retentionAreaCompressedSize
						+ ", Retention Area Uncompressed Size = " + retentionAreaUncompressedSize
						+ ", Retention Area File Count = " + retentionAreaFileCount

						+ ", New File Compressed Size = " + newFileCompressedSize
						+ ", New File Uncompressed Size = " + newFileUncompressedSize
						+ ", Num Of New Files = " + numOfNewFiles
						+ ", Num Of New Directories = " + numOfNewDirectories
						+ ", Num Of New Link Files = " + numOfNewLinkFiles
						+ ", Num Of New Link Directories = " + numOfNewLinkDirectories

						+ ", Update File Compressed Size = " + updateFileCompressedSize
						+ ", Update File Uncompressed Size = " + updateFileUncompressedSize
						+ ", Num Of Update Files = " + numOfUpdateFiles

						+ ", Delete File Compressed Size = " + deleteFileCompressedSize
						+ ", Delete File Uncompressed Size = " + deleteFileUncompressedSize
						+ ", Num Of Delete Files = " + numOfDeleteFiles
						+ ", Num Of Delete Directories = " + numOfDeleteDirectories
						+ ", Num Of Delete Link Files = " + numOfDeleteLinkFiles
						+ ", Num Of Delete Link Directories = " + numOfDeleteLinkDirectories

						+ ", Move File Compressed Size = " + moveFileCompressedSize
						+ ", Move File Uncompressed Size = " + moveFileUncompressedSize
						+ ", Num Of Move Files = " + numOfMoveFiles

						+ ", Change Attribute Compressed Size = " + changeAttributeCompressedSize
						+ ", Change Attribute Uncompressed Size = " + changeAttributeUncompressedSize
						+ ", Num Of Change Attribute = " + numOfChangeAttribute

						+ ", Warn Status Count = " + warnStatusCount
						+ ", Error Status Count = " + errorStatusCount

						+ ", Download File Compressed Size = " + downloadFileCompressedSize
						+ ", Download File Uncompressed Size = " + downloadFileUncompressedSize
						+ ", Num Of Download Files = " + numOfDownloadFiles
						+ ", Dedupe Data Size = " + dedupeDataSize
						+ ", Dedupe Original Size = " + dedupeOriginalSize
						+ ", Upload Size = " + uploadSize;

		return infoStr;
	}
	
	@Override
	public Object clone()
	{
		// Returns copyInfo instead of calling super.clone, so no Cloneable check runs and no
		// CloneNotSupportedException can arise. The result is a ProgressInfo, not necessarily the
		// caller's runtime class.
		return copyInfo();
	}
}
