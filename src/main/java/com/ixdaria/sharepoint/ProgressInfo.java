/*
 * Holds the progress and statistics of one job as plain mutable fields. These cover identity
 * strings, overall and per-file progress, live and pending area totals, and counters for new,
 * updated, deleted, moved, attribute-changed and downloaded items. applyPendingValues moves
 * pending totals into the live ones and clearPendingValues resets them. copy and clone give an
 * independent snapshot, and toString prints most values on one line. No method is synchronized and
 * no field is volatile.
 */
package com.ixdaria.sharepoint;

public class ProgressInfo implements ObsTaskListener
{
    /**
     * Job identity. All five start as empty strings, and only jobId and operation have setters in
     * this class; the other three are fixed by the five-argument constructor.
     */
    protected String backupSetId = "", destinationId = "", jobId = "", operation = "", jobType = "";

    /**
     * Overall completion. setOverallPercent stores any int, with no clamp to 0..100, so 150 is
     * kept as 150.
     */
    protected int overallPercent = 0;

    /**
     * Both start as empty strings, so toString shows an empty value rather than null until they
     * are set.
     */
    protected String status = "", lastMessage = "";

    /**
     * Timing and totals for the whole job. Each is stored as passed in, and none is derived from
     * another here.
     */
    protected long lastUpdateTime = 0, startTime = 0, estimatedTimeLeft = 0, sizeLeft = 0, totalCompletedSize = 0, totalDirsCompleted = 0, totalFilesCompleted = 0,
                 totalLinksCompleted = 0, elapsedTime = 0, transferRate = 0;

    /**
     * The item being processed now, with its percent in currentFilePercent; all three strings
     * start empty.
     */
    protected String currentFile = "", currentFileType = "", currentFileOperation = "";

    /**
     * A second item tracked next to the current one, with its own percent in deltaFilePercent.
     */
    protected String deltaFile = "", deltaFileType = "";

    protected int currentFilePercent = 0, deltaFilePercent = 0;

    /**
     * Live and pending totals for the data area and retention area. The six pending values are
     * staged and then copied over the live six by applyPendingValues. toString prints only the
     * live ones.
     */
    protected long dataAreaCompressedSize = 0, dataAreaUncompressedSize = 0, dataAreaFileCount = 0, retentionCompressedSize = 0, retentionUncompressedSize = 0,
                   retentionFileCount = 0, pendingDataAreaCompressedSize = 0, pendingDataAreaUncompressedSize = 0, pendingDataAreaFileCount = 0,
                   pendingRetentionCompressedSize = 0, pendingRetentionUncompressedSize = 0, pendingRetentionFileCount = 0;

    /**
     * These counters, like the groups below, change only through setters that overwrite the value.
     * A caller that keeps a running count must read it, add to it and set it back.
     */
    protected long newFileCompressedSize = 0, newFileUncompressedSize = 0, numOfNewFiles = 0, numOfNewDirectories = 0, numOfNewLinkFiles = 0,
                   numOfNewLinkDirectories = 0;

    protected long updateFileCompressedSize = 0, updateFileUncompressedSize = 0, numOfUpdateFiles = 0;

    protected long deleteFileCompressedSize = 0, deleteFileUncompressedSize = 0, numOfDeleteFiles = 0, numOfDeleteDirectories = 0, numOfDeleteLinkFiles = 0,
                   numOfDeleteLinkDirectories = 0;

    protected long moveFileCompressedSize = 0, moveFileUncompressedSize = 0, numOfMoveFiles = 0;

    protected long changeAttributeCompressedSize = 0, changeAttributeUncompressedSize = 0, numOfChangeAttribute = 0;

    /**
     * Warning and error tallies, printed by toString and copied by copy; no other method here
     * reads them.
     */
    protected long warnStatusCount = 0, errorStatusCount = 0;

    protected long downloadFileCompressedSize = 0, downloadFileUncompressedSize = 0, numOfDownloadFiles = 0;

    protected long dedupeDataSize = 0, dedupeOriginalSize = 0;

    /**
     * The only field changed by an adding method instead of a setter: addUploadSize accumulates,
     * and nothing in this class resets it.
     */
    protected long uploadSize = 0;

    /**
     * Leaves every field at its default of empty strings and zeros; copy uses it and then fills
     * each field itself.
     */
    protected ProgressInfo()
    {

    }

    /**
     * Sets the five identity strings and leaves all progress values at zero; null arguments are
     * stored as given.
     */
    public ProgressInfo(String backupSetId, String destinationId, String jobId, String operation, String jobType)
    {
        this.backupSetId = backupSetId;
        this.destinationId = destinationId;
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
     * jobId can change after construction, unlike backupSetId, destinationId and jobType.
     */
    public void setJobId(String jobId)
    {
        this.jobId = jobId;
    }

    public String getOperation()
    {
        return operation;
    }

    /**
     * operation can also be replaced later; copy carries whatever value it holds at that moment.
     */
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

    /**
     * Free text set by callers; nothing here checks it against a list of states.
     */
    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getLastMessage()
    {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage)
    {
        this.lastMessage = lastMessage;
    }

    public long getLastUpdateTime()
    {
        return lastUpdateTime;
    }

    /**
     * Stored exactly as passed; no method here stamps the current time on its own.
     */
    public void setLastUpdateTime(long lastUpdateTime)
    {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * startTime is carried by copy but left out of toString, so it only shows through this getter.
     */
    public long getStartTime()
    {
        return startTime;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    /**
     * estimatedTimeLeft, sizeLeft and transferRate are stored values. Updating totalCompletedSize
     * does not change sizeLeft.
     */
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

    /**
     * Directory, file and link completion counts are kept separately, and totalCompletedSize is
     * not summed from them.
     */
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

    /**
     * elapsedTime is stored, not computed from startTime and lastUpdateTime.
     */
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

    /**
     * Setting a new currentFile does not reset currentFilePercent, currentFileType or
     * currentFileOperation, so earlier values stay until they are set again.
     */
    public String getCurrentFile()
    {
        return currentFile;
    }

    public void setCurrentFile(String currentFile)
    {
        this.currentFile = currentFile;
    }

    public int getCurrentFilePercent()
    {
        return currentFilePercent;
    }

    /**
     * Stored without a range check, like overallPercent.
     */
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

    /**
     * setDeltaFile likewise leaves deltaFilePercent and deltaFileType unchanged.
     */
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

    /**
     * Direct setter for a live value. applyPendingValues overwrites it with the pending one, so a
     * value set here is lost on the next apply.
     */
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

    public long getRetentionCompressedSize()
    {
        return retentionCompressedSize;
    }

    /**
     * Retention setters work like the data area ones: applyPendingValues replaces them from the
     * pending retention values.
     */
    public void setRetentionCompressedSize(long retentionCompressedSize)
    {
        this.retentionCompressedSize = retentionCompressedSize;
    }

    public long getRetentionUncompressedSize()
    {
        return retentionUncompressedSize;
    }

    public void setRetentionUncompressedSize(long retentionUncompressedSize)
    {
        this.retentionUncompressedSize = retentionUncompressedSize;
    }

    public long getRetentionFileCount()
    {
        return retentionFileCount;
    }

    public void setRetentionFileCount(long retentionFileCount)
    {
        this.retentionFileCount = retentionFileCount;
    }

    /**
     * Pending values are read by applyPendingValues and zeroed by clearPendingValues; copy carries
     * them, but toString does not print them.
     */
    public long getPendingDataAreaCompressedSize()
    {
        return pendingDataAreaCompressedSize;
    }

    public void setPendingDataAreaCompressedSize(long pendingDataAreaCompressedSize)
    {
        this.pendingDataAreaCompressedSize = pendingDataAreaCompressedSize;
    }

    public long getPendingDataAreaUncompressedSize()
    {
        return pendingDataAreaUncompressedSize;
    }

    public void setPendingDataAreaUncompressedSize(long pendingDataAreaUncompressedSize)
    {
        this.pendingDataAreaUncompressedSize = pendingDataAreaUncompressedSize;
    }

    public long getPendingDataAreaFileCount()
    {
        return pendingDataAreaFileCount;
    }

    /**
     * Pending setters replace rather than add: setting 3 and then 4 leaves 4.
     */
    public void setPendingDataAreaFileCount(long pendingDataAreaFileCount)
    {
        this.pendingDataAreaFileCount = pendingDataAreaFileCount;
    }

    public long getPendingRetentionCompressedSize()
    {
        return pendingRetentionCompressedSize;
    }

    public void setPendingRetentionCompressedSize(long pendingRetentionCompressedSize)
    {
        this.pendingRetentionCompressedSize = pendingRetentionCompressedSize;
    }

    public long getPendingRetentionUncompressedSize()
    {
        return pendingRetentionUncompressedSize;
    }

    public void setPendingRetentionUncompressedSize(long pendingRetentionUncompressedSize)
    {
        this.pendingRetentionUncompressedSize = pendingRetentionUncompressedSize;
    }

    public long getPendingRetentionFileCount()
    {
        return pendingRetentionFileCount;
    }

    public void setPendingRetentionFileCount(long pendingRetentionFileCount)
    {
        this.pendingRetentionFileCount = pendingRetentionFileCount;
    }

    /**
     * New-item figures hold two byte totals and four counts, each replaced by its setter; for
     * example, setNumOfNewFiles(3) then setNumOfNewFiles(2) leaves 2, not 5.
     */
    public long getNewFileCompressedSize()
    {
        return newFileCompressedSize;
    }

    public void setNewFileCompressedSize(long aNewFileCompressedSize)
    {
        newFileCompressedSize = aNewFileCompressedSize;
    }

    public long getNewFileUncompressedSize()
    {
        return newFileUncompressedSize;
    }

    public void setNewFileUncompressedSize(long aNewFileUncompressedSize)
    {
        newFileUncompressedSize = aNewFileUncompressedSize;
    }

    public long getNumOfNewFiles()
    {
        return numOfNewFiles;
    }

    public void setNumOfNewFiles(long aNumOfNewFiles)
    {
        numOfNewFiles = aNumOfNewFiles;
    }

    public long getNumOfNewDirectories()
    {
        return numOfNewDirectories;
    }

    public void setNumOfNewDirectories(long aNumOfNewDirectories)
    {
        numOfNewDirectories = aNumOfNewDirectories;
    }

    public long getNumOfNewLinkFiles()
    {
        return numOfNewLinkFiles;
    }

    public void setNumOfNewLinkFiles(long aNumOfNewLinkFiles)
    {
        numOfNewLinkFiles = aNumOfNewLinkFiles;
    }

    public long getNumOfNewLinkDirectories()
    {
        return numOfNewLinkDirectories;
    }

    public void setNumOfNewLinkDirectories(long aNumOfNewLinkDirectories)
    {
        numOfNewLinkDirectories = aNumOfNewLinkDirectories;
    }

    public long getUpdateFileCompressedSize()
    {
        return updateFileCompressedSize;
    }

    public void setUpdateFileCompressedSize(long aUpdateFileCompressedSize)
    {
        updateFileCompressedSize = aUpdateFileCompressedSize;
    }

    public long getUpdateFileUncompressedSize()
    {
        return updateFileUncompressedSize;
    }

    public void setUpdateFileUncompressedSize(long aUpdateFileUncompressedSize)
    {
        updateFileUncompressedSize = aUpdateFileUncompressedSize;
    }

    public long getNumOfUpdateFiles()
    {
        return numOfUpdateFiles;
    }

    public void setNumOfUpdateFiles(long aNumOfUpdateFiles)
    {
        numOfUpdateFiles = aNumOfUpdateFiles;
    }

    /**
     * Delete figures mirror the new-item ones, including separate link-file and link-directory
     * counts, and copy and toString carry all six.
     */
    public long getDeleteFileCompressedSize()
    {
        return deleteFileCompressedSize;
    }

    public void setDeleteFileCompressedSize(long aDeleteFileCompressedSize)
    {
        deleteFileCompressedSize = aDeleteFileCompressedSize;
    }

    public long getDeleteFileUncompressedSize()
    {
        return deleteFileUncompressedSize;
    }

    public void setDeleteFileUncompressedSize(long aDeleteFileUncompressedSize)
    {
        deleteFileUncompressedSize = aDeleteFileUncompressedSize;
    }

    public long getNumOfDeleteFiles()
    {
        return numOfDeleteFiles;
    }

    public void setNumOfDeleteFiles(long aNumOfDeleteFiles)
    {
        numOfDeleteFiles = aNumOfDeleteFiles;
    }

    public long getNumOfDeleteDirectories()
    {
        return numOfDeleteDirectories;
    }

    public void setNumOfDeleteDirectories(long aNumOfDeleteDirectories)
    {
        numOfDeleteDirectories = aNumOfDeleteDirectories;
    }

    public long getNumOfDeleteLinkFiles()
    {
        return numOfDeleteLinkFiles;
    }

    public void setNumOfDeleteLinkFiles(long aNumOfDeleteLinkFiles)
    {
        numOfDeleteLinkFiles = aNumOfDeleteLinkFiles;
    }

    public long getNumOfDeleteLinkDirectories()
    {
        return numOfDeleteLinkDirectories;
    }

    public void setNumOfDeleteLinkDirectories(long aNumOfDeleteLinkDirectories)
    {
        numOfDeleteLinkDirectories = aNumOfDeleteLinkDirectories;
    }

    public long getMoveFileCompressedSize()
    {
        return moveFileCompressedSize;
    }

    public void setMoveFileCompressedSize(long aMoveFileCompressedSize)
    {
        moveFileCompressedSize = aMoveFileCompressedSize;
    }

    public long getMoveFileUncompressedSize()
    {
        return moveFileUncompressedSize;
    }

    public void setMoveFileUncompressedSize(long aMoveFileUncompressedSize)
    {
        moveFileUncompressedSize = aMoveFileUncompressedSize;
    }

    public long getNumOfMoveFiles()
    {
        return numOfMoveFiles;
    }

    public void setNumOfMoveFiles(long aNumOfMoveFiles)
    {
        numOfMoveFiles = aNumOfMoveFiles;
    }

    public long getChangeAttributeCompressedSize()
    {
        return changeAttributeCompressedSize;
    }

    public void setChangeAttributeCompressedSize(long aChangeAttributeCompressedSize)
    {
        changeAttributeCompressedSize = aChangeAttributeCompressedSize;
    }

    public long getChangeAttributeUncompressedSize()
    {
        return changeAttributeUncompressedSize;
    }

    public void setChangeAttributeUncompressedSize(long aChangeAttributeUncompressedSize)
    {
        changeAttributeUncompressedSize = aChangeAttributeUncompressedSize;
    }

    public long getNumOfChangeAttribute()
    {
        return numOfChangeAttribute;
    }

    public void setNumOfChangeAttribute(long aNumOfChangeAttribute)
    {
        numOfChangeAttribute = aNumOfChangeAttribute;
    }

    /**
     * Set as totals, not incremented: passing 7 replaces any earlier count.
     */
    public long getWarnStatusCount()
    {
        return warnStatusCount;
    }

    public void setWarnStatusCount(long aWarnStatusCount)
    {
        warnStatusCount = aWarnStatusCount;
    }

    public long getErrorStatusCount()
    {
        return errorStatusCount;
    }

    public void setErrorStatusCount(long aErrorStatusCount)
    {
        errorStatusCount = aErrorStatusCount;
    }

    public long getDownloadFileCompressedSize()
    {
        return downloadFileCompressedSize;
    }

    public void setDownloadFileCompressedSize(long aDownloadFileCompressedSize)
    {
        downloadFileCompressedSize = aDownloadFileCompressedSize;
    }

    public long getDownloadFileUncompressedSize()
    {
        return downloadFileUncompressedSize;
    }

    public void setDownloadFileUncompressedSize(long aDownloadFileUncompressedSize)
    {
        downloadFileUncompressedSize = aDownloadFileUncompressedSize;
    }

    public long getNumOfDownloadFiles()
    {
        return numOfDownloadFiles;
    }

    /**
     * dedupeDataSize and dedupeOriginalSize are stored side by side; no ratio or saving is
     * computed from them here.
     */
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

    /**
     * Pairs with getNumOfDownloadFiles, though it is declared after the dedupe accessors.
     */
    public void setNumOfDownloadFiles(long aNumOfDownloadFiles)
    {
        numOfDownloadFiles = aNumOfDownloadFiles;
    }

    /**
     * Returns the total built by addUploadSize. With no setter, copy carries it over and only a
     * newly constructed object starts again at 0.
     */
    public long getUploadSize()
    {
        return uploadSize;
    }

    /**
     * Adds to the running total rather than replacing it: calls with 100 and then 50 leave 150. A
     * negative size lowers the total, and nothing checks for overflow.
     */
    public void addUploadSize(long size)
    {
        uploadSize += size;
    }

    /**
     * Zeroes only the six pending values; the live data area and retention values keep whatever
     * applyPendingValues last gave them.
     */
    public void clearPendingValues()
    {
        this.setPendingDataAreaCompressedSize(0);
        this.setPendingDataAreaUncompressedSize(0);
        this.setPendingDataAreaFileCount(0);
        this.setPendingRetentionCompressedSize(0);
        this.setPendingRetentionUncompressedSize(0);
        this.setPendingRetentionFileCount(0);
    }

    /**
     * Copies each pending value over its live one without clearing the pending side. Example: with
     * pendingDataAreaFileCount 12 and dataAreaFileCount 5, the call leaves both at 12. A later
     * clearPendingValues sets the pending one back to 0 and leaves the live value at 12.
     */
    public void applyPendingValues()
    {
        this.setDataAreaCompressedSize(this.getPendingDataAreaCompressedSize());
        this.setDataAreaUncompressedSize(this.getPendingDataAreaUncompressedSize());
        this.setDataAreaFileCount(this.getPendingDataAreaFileCount());
        this.setRetentionCompressedSize(this.getPendingRetentionCompressedSize());
        this.setRetentionUncompressedSize(this.getPendingRetentionUncompressedSize());
        this.setRetentionFileCount(this.getPendingRetentionFileCount());
    }

    /**
     * Builds a snapshot by assigning every field of this class into an instance made by the
     * protected constructor. Strings are shared references, which cannot change, and later setter
     * calls on either object do not touch the other. The result is always a plain ProgressInfo, so
     * a subclass's own type and fields are not carried over.
     */
    public ProgressInfo copy()
    {
        ProgressInfo rtn = new ProgressInfo();

        rtn.backupSetId = backupSetId;
        rtn.destinationId = destinationId;
        rtn.jobId = jobId;
        rtn.operation = operation;
        rtn.jobType = jobType;

        rtn.overallPercent = overallPercent;

        rtn.status = status;
        rtn.lastMessage = lastMessage;

        rtn.lastUpdateTime = lastUpdateTime;
        rtn.startTime = startTime;
        rtn.estimatedTimeLeft = estimatedTimeLeft;
        rtn.sizeLeft = sizeLeft;
        rtn.totalCompletedSize = totalCompletedSize;
        rtn.totalDirsCompleted = totalDirsCompleted;
        rtn.totalFilesCompleted = totalFilesCompleted;
        rtn.totalLinksCompleted = totalLinksCompleted;
        rtn.elapsedTime = elapsedTime;
        rtn.transferRate = transferRate;

        rtn.currentFile = currentFile;
        rtn.currentFilePercent = currentFilePercent;
        rtn.currentFileType = currentFileType;
        rtn.currentFileOperation = currentFileOperation;

        rtn.deltaFile = deltaFile;
        rtn.deltaFilePercent = deltaFilePercent;
        rtn.deltaFileType = deltaFileType;

        rtn.dataAreaCompressedSize = dataAreaCompressedSize;
        rtn.dataAreaUncompressedSize = dataAreaUncompressedSize;
        rtn.dataAreaFileCount = dataAreaFileCount;
        rtn.retentionCompressedSize = retentionCompressedSize;
        rtn.retentionUncompressedSize = retentionUncompressedSize;
        rtn.retentionFileCount = retentionFileCount;

        rtn.pendingDataAreaCompressedSize = pendingDataAreaCompressedSize;
        rtn.pendingDataAreaUncompressedSize = pendingDataAreaUncompressedSize;
        rtn.pendingDataAreaFileCount = pendingDataAreaFileCount;
        rtn.pendingRetentionCompressedSize = pendingRetentionCompressedSize;
        rtn.pendingRetentionUncompressedSize = pendingRetentionUncompressedSize;
        rtn.pendingRetentionFileCount = pendingRetentionFileCount;

        rtn.newFileCompressedSize = newFileCompressedSize;
        rtn.newFileUncompressedSize = newFileUncompressedSize;
        rtn.numOfNewFiles = numOfNewFiles;
        rtn.numOfNewDirectories = numOfNewDirectories;
        rtn.numOfNewLinkFiles = numOfNewLinkFiles;
        rtn.numOfNewLinkDirectories = numOfNewLinkDirectories;

        rtn.updateFileCompressedSize = updateFileCompressedSize;
        rtn.updateFileUncompressedSize = updateFileUncompressedSize;
        rtn.numOfUpdateFiles = numOfUpdateFiles;

        rtn.deleteFileCompressedSize = deleteFileCompressedSize;
        rtn.deleteFileUncompressedSize = deleteFileUncompressedSize;
        rtn.numOfDeleteFiles = numOfDeleteFiles;
        rtn.numOfDeleteDirectories = numOfDeleteDirectories;
        rtn.numOfDeleteLinkFiles = numOfDeleteLinkFiles;
        rtn.numOfDeleteLinkDirectories = numOfDeleteLinkDirectories;

        rtn.moveFileCompressedSize = moveFileCompressedSize;
        rtn.moveFileUncompressedSize = moveFileUncompressedSize;
        rtn.numOfMoveFiles = numOfMoveFiles;

        rtn.changeAttributeCompressedSize = changeAttributeCompressedSize;
        rtn.changeAttributeUncompressedSize = changeAttributeUncompressedSize;
        rtn.numOfChangeAttribute = numOfChangeAttribute;

        rtn.warnStatusCount = warnStatusCount;
        rtn.errorStatusCount = errorStatusCount;

        rtn.downloadFileCompressedSize = downloadFileCompressedSize;
        rtn.downloadFileUncompressedSize = downloadFileUncompressedSize;
        rtn.numOfDownloadFiles = numOfDownloadFiles;

        rtn.dedupeDataSize = dedupeDataSize;
        rtn.dedupeOriginalSize = dedupeOriginalSize;

        rtn.uploadSize = uploadSize;

        return rtn;
    }

    /**
     * Builds one line in declaration order, leaving out startTime and the six pending values, so
     * two objects that differ only in those print the same.
     */
    public String toString()
    {
        return "Progress Info: Backup Set ID = " + this.backupSetId + ", Destination ID = " + this.destinationId + ", Job ID = " + this.jobId
               + ", Operation = " + this.operation + ", Job Type = " + this.jobType + ", Overall Percent = " + this.overallPercent + ", Status = "
               + this.status + ", Last Message = " + this.lastMessage + ", Last Update Time = " + this.lastUpdateTime + ", Estimated Time Left = "
               + this.estimatedTimeLeft + ", Size Left = " + this.sizeLeft + ", Total Completed Size = " + this.totalCompletedSize
               + ", Total Num Of Dirs Completed = " + this.totalDirsCompleted + ", Total Num Of Files Completed = " + this.totalFilesCompleted
               + ", Total Num Of Links Completed = " + this.totalLinksCompleted + ", Elapsed Time = " + this.elapsedTime + ", Transfer Rate = "
               + this.transferRate + ", Current File = " + this.currentFile + ", Current File Percent = " + this.currentFilePercent
               + ", Current File Type = " + this.currentFileType + ", Current File Operation = " + this.currentFileOperation + ", Delta File = "
               + this.deltaFile + ", Delta File Percent = " + this.deltaFilePercent + ", Delta File Type = " + this.deltaFileType
               + ", Data Area Compressed Size = " + this.dataAreaCompressedSize + ", Data Area Uncompressed Size = " + this.dataAreaUncompressedSize
               + ", Data Area File Count = " + this.dataAreaFileCount + ", Retention Area Compressed Size = " + this.retentionCompressedSize
               + ", Retention Area Uncompressed Size = " + this.retentionUncompressedSize + ", Retention Area File Count = "
               + this.retentionFileCount + ", New File Compressed Size = " + this.newFileCompressedSize + ", New File Uncompressed Size = "
               + this.newFileUncompressedSize + ", Num Of New Files = " + this.numOfNewFiles + ", Num Of New Directories = "
               + this.numOfNewDirectories + ", Num Of New Link Files = " + this.numOfNewLinkFiles + ", Num Of New Link Directories = "
               + this.numOfNewLinkDirectories + ", Update File Compressed Size = " + this.updateFileCompressedSize
               + ", Update File Uncompressed Size = " + this.updateFileUncompressedSize + ", Num Of Update Files = " + this.numOfUpdateFiles
               + ", Delete File Compressed Size = " + this.deleteFileCompressedSize + ", Delete File Uncompressed Size = "
               + this.deleteFileUncompressedSize + ", Num Of Delete Files = " + this.numOfDeleteFiles + ", Num Of Delete Directories = "
               + this.numOfDeleteDirectories + ", Num Of Delete Link Files = " + this.numOfDeleteLinkFiles + ", Num Of Delete Link Directories = "
               + this.numOfDeleteLinkDirectories + ", Move File Compressed Size = " + this.moveFileCompressedSize + ", Move File Uncompressed Size = "
               + this.moveFileUncompressedSize + ", Num Of Move Files = " + this.numOfMoveFiles + ", Change Attribute Compressed Size = "
               + this.changeAttributeCompressedSize + ", Change Attribute Uncompressed Size = " + this.changeAttributeUncompressedSize
               + ", Num Of Change Attribute = " + this.numOfChangeAttribute + ", Warn Status Count = " + this.warnStatusCount + ", Error Status Count = "
               + this.errorStatusCount + ", Download File Compressed Size = " + this.downloadFileCompressedSize + ", Download File Uncompressed Size = "
               + this.downloadFileUncompressedSize + ", Num Of Download Files = " + this.numOfDownloadFiles + ", Dedupe Data Size = "
               + this.dedupeDataSize + ", Dedupe Original Size = " + this.dedupeOriginalSize + ", Upload Size = " + this.uploadSize;
    }

    /**
     * Returns copy() instead of calling super.clone(), so CloneNotSupportedException never arises.
     * The result is the same field-by-field snapshot, typed as Object.
     */
    public Object clone()
    {
        return this.copy();
    }
}
