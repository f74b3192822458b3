/*
 * Holds one set of progress and statistics values: identifiers, percentages, sizes, counts and
 * details of the current file, all starting as empty strings or zero. Within this class only
 * setLastUpdateTime and setCurrentFile change a field after construction, and copy makes a
 * field-by-field duplicate. ObsStorageService copies the shared instance under its monitor and
 * turns each getter's value into a request header; every field has a matching header there.
 */
package com.ixdaria.afc.cloud.obs;

/**
 * Has no locking of its own; ObsStorageService synchronizes on the instance around every read and
 * write it makes.
 */
public class ObsProgressInfo implements ObsConstants
{
	/**
	 * These identifier and status strings start as "" rather than null.
	 */
	private String backupSetId = "", 
					destinationId = "",
					jobId = "",
					operation = "", 
					status = "", 
					lastMessage = "";
	
	/**
	 * Percentages are ints, while sizes, counts and times are longs; nothing in this class bounds
	 * the percentages to 0–100.
	 */
	private int overallPercent = 0,
				currentFilePercent = 0,
				deltaFilePercent = 0;
	
	/**
	 * lastUpdateTime is the only field in this group with a setter; ObsStorageService stores
	 * System.currentTimeMillis() in it after each completed request.
	 */
	private long lastUpdateTime = 0l,
				estimatedTimeLeft = 0l,
				sizeLeft = 0l;
	
	/**
	 * Totals of completed work, returned by the getters as longs and boxed into Long header values
	 * by ObsStorageService.
	 */
	private long totalCompletedSize = 0l,
				totalCompletedNumOfDirs = 0l,
				totalCompletedNumOfFiles = 0l,
				totalCompletedNumOfLinks = 0l,
				elapsedTime = 0l,
				transferRate = 0l;
	
	/**
	 * Details of the file being processed and of the delta file; only currentFile has a setter.
	 */
	private String currentFile = "",
					currentFileType = "",
					currentFileOperation = "",
					deltaFile = "",
					deltaFileType = "";
	
	/**
	 * One compressed size, one uncompressed size and one file count for each of the data area and
	 * the retention area.
	 */
	private long dataAreaCompressedSize = 0l,
				dataAreaUncompressedSize = 0l,
				dataAreaFileCount = 0l,
				retentionAreaCompressedSize = 0l,
				retentionAreaUncompressedSize = 0l,
				retentionAreaFileCount = 0l;
				
	/**
	 * New items are counted as files, directories, link files and link directories, alongside
	 * their compressed and uncompressed sizes.
	 */
	private long newCompressedSize = 0l,
				newUncompressedSize = 0l,
				newFileCount = 0l,
				newDirCount = 0l,
				newLinkFileCount = 0l,
				newLinkDirCount = 0l;
				
	private long updatedCompressedSize = 0l,
				updatedUncompressedSize = 0l,
				updatedFileCount = 0l;
				
	/**
	 * Deleted items use the same six-way split as new items.
	 */
	private long deletedCompressedSize = 0l,
				deletedUncompressedSize = 0l,
				deletedFileCount = 0l,
				deletedDirCount = 0l,
				deletedLinkFileCount = 0l,
				deletedLinkDirCount = 0l;
				
	/**
	 * Moved items, like changed attributes below, keep only two sizes and one count.
	 */
	private long movedCompressedSize = 0l,
				movedUncompressedSize = 0l,
				movedFileCount = 0l;
				
	private long changeAttributeCompressedSize = 0l,
				changeAttributeUncompressedSize = 0l,
				changeAttributeCount = 0l;
	
	/**
	 * Sent under the statistic header set along with the other statistics.
	 */
	private long warnCount = 0l,
				errorCount = 0l;
	
	/**
	 * Protected, so instances come only from this package or a subclass, and every field keeps its
	 * declared initial value.
	 */
	protected ObsProgressInfo( )
	{}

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
	

	public String getOperation()
	{
		return operation;
	}

	public int getOverallPercent()
	{
		return overallPercent;
	}

	public String getStatus()
	{
		return status;
	}

	public String getLastMessage()
	{
		return lastMessage;
	}

	public long getLastUpdateTime()
	{
		return lastUpdateTime;
	} 
	
	/**
	 * Accepts any long without checking it; ObsStorageService calls it while holding the
	 * instance's monitor.
	 */
	public void setLastUpdateTime(long lastUpdateTime)
	{
		this.lastUpdateTime = lastUpdateTime;
	}

	public long getEstimatedTimeLeft()
	{
		return estimatedTimeLeft;
	}

	public long getSizeLeft()
	{
		return sizeLeft;
	}

	public long getTotalCompletedSize()
	{
		return totalCompletedSize;
	}

	public long getTotalCompletedNumOfDirs()
	{
		return totalCompletedNumOfDirs;
	}

	public long getTotalCompletedNumOfFiles()
	{
		return totalCompletedNumOfFiles;
	}

	public long getTotalCompletedNumOfLinks()
	{
		return totalCompletedNumOfLinks;
	}

	public long getElapsedTime()
	{
		return elapsedTime;
	}

	public long getTransferRate()
	{
		return transferRate;
	}

	public String getCurrentFile()
	{
		return currentFile;
	}

	/**
	 * Stores the value as given, including null; a null then shows as "null" in toString and
	 * reaches the header map as a null value.
	 */
	public void setCurrentFile( String currentFile )
	{
		this.currentFile = currentFile;
	}

	public int getCurrentFilePercent()
	{
		return currentFilePercent;
	}

	public String getCurrentFileType()
	{
		return currentFileType;
	}

	public String getCurrentFileOperation()
	{
		return currentFileOperation;
	}

	public String getDeltaFile()
	{
		return deltaFile;
	}

	public int getDeltaFilePercent()
	{
		return deltaFilePercent;
	}

	public String getDeltaFileType()
	{
		return deltaFileType;
	}

	public long getDataAreaCompressedSize()
	{
		return dataAreaCompressedSize;
	}

	public long getDataAreaUncompressedSize()
	{
		return dataAreaUncompressedSize;
	}

	public long getDataAreaFileCount()
	{
		return dataAreaFileCount;
	}

	public long getRetentionAreaCompressedSize()
	{
		return retentionAreaCompressedSize;
	}

	public long getRetentionAreaUncompressedSize()
	{
		return retentionAreaUncompressedSize;
	}

	public long getRetentionAreaFileCount()
	{
		return retentionAreaFileCount;
	}

	public long getNewCompressedSize()
	{
		return newCompressedSize;
	}

	public long getNewUncompressedSize()
	{
		return newUncompressedSize;
	}

	public long getNewFileCount()
	{
		return newFileCount;
	}

	public long getNewDirCount()
	{
		return newDirCount;
	}

	public long getNewLinkFileCount()
	{
		return newLinkFileCount;
	}

	public long getNewLinkDirCount()
	{
		return newLinkDirCount;
	}

	public long getUpdatedCompressedSize()
	{
		return updatedCompressedSize;
	}

	public long getUpdatedUncompressedSize()
	{
		return updatedUncompressedSize;
	}

	public long getUpdatedFileCount()
	{
		return updatedFileCount;
	}

	public long getDeletedCompressedSize()
	{
		return deletedCompressedSize;
	}

	public long getDeletedUncompressedSize()
	{
		return deletedUncompressedSize;
	}

	public long getDeletedFileCount()
	{
		return deletedFileCount;
	}

	public long getDeletedDirCount()
	{
		return deletedDirCount;
	}

	public long getDeletedLinkFileCount()
	{
		return deletedLinkFileCount;
	}

	public long getDeletedLinkDirCount()
	{
		return deletedLinkDirCount;
	}

	public long getMovedCompressedSize()
	{
		return movedCompressedSize;
	}

	public long getMovedUncompressedSize()
	{
		return movedUncompressedSize;
	}

	public long getMovedFileCount()
	{
		return movedFileCount;
	}

	public long getChangeAttributeCompressedSize()
	{
		return changeAttributeCompressedSize;
	}

	public long getChangeAttributeUncompressedSize()
	{
		return changeAttributeUncompressedSize;
	}

	public long getChangeAttributeCount()
	{
		return changeAttributeCount;
	}

	public long getWarnCount()
	{
		return warnCount;
	}

	public long getErrorCount()
	{
		return errorCount;
	}	
	
	/**
	 * Builds a new instance and assigns each field. The Strings are shared rather than duplicated,
	 * and because Strings are immutable the copy stays independent. A field added to the class
	 * must also be added here, or the snapshot taken by ObsStorageService will carry that field's
	 * default value.
	 */
	public ObsProgressInfo copy() 
	{
		// Starts from the protected constructor's defaults, each of which the assignments below
		// overwrite.
		ObsProgressInfo copy = new ObsProgressInfo();
		
		copy.backupSetId = this.backupSetId;
		copy.destinationId = this.destinationId;
		copy.jobId = this.jobId;
		
		copy.operation = this.operation;
		copy.overallPercent = this.overallPercent;
		copy.status = this.status;
		copy.lastMessage = this.lastMessage;
		copy.lastUpdateTime = this.lastUpdateTime;
		copy.estimatedTimeLeft = this.estimatedTimeLeft;
		copy.sizeLeft = this.sizeLeft;
		
		copy.totalCompletedSize = this.totalCompletedSize;
		copy.totalCompletedNumOfDirs = this.totalCompletedNumOfDirs;
		copy.totalCompletedNumOfFiles = this.totalCompletedNumOfFiles;
		copy.totalCompletedNumOfLinks = this.totalCompletedNumOfLinks;
		copy.elapsedTime = this.elapsedTime;
		copy.transferRate = this.transferRate;
		
		copy.currentFile = this.currentFile;
		copy.currentFilePercent = this.currentFilePercent;
		copy.currentFileType = this.currentFileType;
		copy.currentFileOperation = this.currentFileOperation;
		copy.deltaFile = this.deltaFile;
		copy.deltaFilePercent = this.deltaFilePercent;
		copy.deltaFileType = this.deltaFileType;
		
		copy.dataAreaCompressedSize = this.dataAreaCompressedSize;
		copy.dataAreaUncompressedSize = this.dataAreaUncompressedSize;
		copy.dataAreaFileCount = this.dataAreaFileCount;
		copy.retentionAreaCompressedSize = this.retentionAreaCompressedSize;
		copy.retentionAreaUncompressedSize = this.retentionAreaUncompressedSize;
		copy.retentionAreaFileCount = this.retentionAreaFileCount;
		
		copy.newCompressedSize = this.newCompressedSize;
		copy.newUncompressedSize = this.newUncompressedSize;
		copy.newFileCount = this.newFileCount;
		copy.newDirCount = this.newDirCount;
		copy.newLinkFileCount = this.newLinkFileCount;
		copy.newLinkDirCount = this.newLinkDirCount;
		
		copy.updatedCompressedSize = this.updatedCompressedSize;
		copy.updatedUncompressedSize = this.updatedUncompressedSize;
		copy.updatedFileCount = this.updatedFileCount;
		
		copy.deletedCompressedSize = this.deletedCompressedSize;
		copy.deletedUncompressedSize = this.deletedUncompressedSize;
		copy.deletedFileCount = this.deletedFileCount;
		copy.deletedDirCount = this.deletedDirCount;
		copy.deletedLinkFileCount = this.deletedLinkFileCount;
		copy.deletedLinkDirCount = this.deletedLinkDirCount;
		
		copy.movedCompressedSize = this.movedCompressedSize;
		copy.movedUncompressedSize = this.movedUncompressedSize;
		copy.movedFileCount = this.movedFileCount;
		
		copy.changeAttributeCompressedSize = this.changeAttributeCompressedSize;
		copy.changeAttributeUncompressedSize = this.changeAttributeUncompressedSize;
		copy.changeAttributeCount = this.changeAttributeCount;
		
		copy.warnCount = this.warnCount;
		copy.errorCount = this.errorCount;
		
		return copy;
	}

	@Override
	public String toString()
	{
		// Writes every field, each with a label, as one comma-separated line; a new field needs
		// its own entry here to appear.
		return "Progress Info: Backup Set ID = " + backupSetId +
			   ", Destination ID = " + destinationId +
			   ", Job ID = " + jobId +
			   ", Operation = " + operation +
			   ", Overall Percent = " + overallPercent + 
			   ", Status = " + status +
			   ", Last Message = " + lastMessage + 
			   ", Last Update Time = " + lastUpdateTime +
			   ", Estimated Time Left = " + estimatedTimeLeft + 
			   ", Size Left = " + sizeLeft +
			   ", Total Completed Size = " + totalCompletedSize +
			   ", Total Num Of Dirs Completed = " + totalCompletedNumOfDirs +
			   ", Total Num Of Files Completed = " + totalCompletedNumOfFiles +
			   ", Total Num Of Links Completed = " + totalCompletedNumOfLinks +
			   ", Elapsed Time = " + elapsedTime + 
			   ", Transfer Rate = " + transferRate +
			   ", Current File = " + currentFile + 
			   ", Current File Percent = " + currentFilePercent +
			   ", Current File Type = " + currentFileType + 
			   ", Current File Operation = " + currentFileOperation +
			   ", Delta File = " + deltaFile + 
			   ", Delta File Percent = " + deltaFilePercent +
			   ", Delta File Type = " + deltaFileType + 
			   
			   ", Data Area Compressed Size = " + dataAreaCompressedSize +
			   ", Data Area Uncompressed Size = " + dataAreaUncompressedSize +
			   ", Data Area File Count = " + dataAreaFileCount +
			   ", Retention Area Compressed Size = " + retentionAreaCompressedSize + 
			   ", Retention Area Uncompressed Size = " + retentionAreaUncompressedSize +
			   ", Retention Area File Count = " + retentionAreaFileCount +
			   
			   ", New File Compressed Size = " + newCompressedSize +
			   ", New File Uncompressed Size = " + newUncompressedSize +
			   ", Num Of New Files = " + newFileCount +
			   ", Num Of New Directories = " + newDirCount +
			   ", Num Of New Link Files = " + newLinkFileCount +
			   ", Num Of New Link Directories = " + newLinkDirCount +
			   
			   ", Update File Compressed Size = " + updatedCompressedSize +
			   ", Update File Uncompressed Size = " + updatedUncompressedSize +
			   ", Num Of Update Files = " + updatedFileCount +
			   
			   ", Delete File Compressed Size = " + deletedCompressedSize +
			   ", Delete File Uncompressed Size = " + deletedUncompressedSize +
			   ", Num Of Delete Files = " + deletedFileCount +
			   ", Num Of Delete Directories = " + deletedDirCount +
			   ", Num Of Delete Link Files = " + deletedLinkFileCount +
			   ", Num Of Delete Link Directories = " + deletedLinkDirCount +
			   
			   ", Move File Compressed Size = " + movedCompressedSize +
			   ", Move File Uncompressed Size = " + movedUncompressedSize +
			   ", Num Of Move Files = " + movedFileCount +
			   
			   ", Change Attribute Compressed Size = " + changeAttributeCompressedSize +
			   ", Change Attribute Uncompressed Size = " + changeAttributeUncompressedSize +
			   ", Num Of Change Attribute = " + changeAttributeCount +
			   
			   ", Warn Status Count = " + warnCount +
			   ", Error Status Count = " + errorCount;
	}
	

	/**
	 * Delegates to copy rather than Object.clone, so no CloneNotSupportedException can arise and
	 * the result is the same field-by-field duplicate. The return type is Object, so callers must
	 * cast it.
	 */
	@Override
	public Object clone()
	{
		return copy();
	}
}
