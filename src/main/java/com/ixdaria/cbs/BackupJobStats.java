// Written for this build: in no file. The fields are those cbs.BackupLog.applyLogLine/loadReport fill
// from the lines of a backup job's log (and BackupLogIterator, one object per line); the report
// pages and jobs read them.
package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The figures of one backup job as its backup log gives them: per kind of entry (new, updated,
 * permission-updated, moved, deleted, copied) the file count and size summed from the log lines
 * (xxxFileCount, xxxFileSize), the number of lines (xxxFileNum) and the listed entries (xxxFiles,
 * with moreXxxFiles set when the list limit cut it short); the start/end entries, messages, info,
 * warning and error counts, the start and end dates and the stop status of the job.
 */
public class BackupJobStats
{
	// "start" lines
	public Date startDate = null;
	public String startStopStatus = "";
	public String subject = "";
	public List<LogEntry4> startEntries = new ArrayList<LogEntry4>();

	// "new" lines
	public long newFileCount = 0;
	public long newFileSize = 0;
	public long newFileNum = 0;
	public List<LogEntry4> newFiles = new ArrayList<LogEntry4>();
	public boolean moreNewFiles = false;

	// "update" lines
	public long updatedFileCount = 0;
	public long updatedFileSize = 0;
	public long updatedFileNum = 0;
	public List<LogEntry4> updatedFiles = new ArrayList<LogEntry4>();
	public boolean moreUpdatedFiles = false;

	// permission-update lines
	public long pmtFileCount = 0;
	public long pmtFileSize = 0;
	public long pmtFileNum = 0;
	public List<LogEntry4> pmtFiles = new ArrayList<LogEntry4>();
	public boolean morePmtFiles = false;

	// "move" lines
	public long movedFileCount = 0;
	public long movedFileSize = 0;
	public long movedFileNum = 0;
	public List<LogEntry4> movedFiles = new ArrayList<LogEntry4>();
	public boolean moreMovedFiles = false;

	// "delete" lines
	public long deletedFileCount = 0;
	public long deletedFileSize = 0;
	public long deletedFileNum = 0;
	public List<LogEntry4> deletedFiles = new ArrayList<LogEntry4>();
	public boolean moreDeletedFiles = false;

	// "copy" lines
	public long copiedFileCount = 0;
	public long copiedFileSize = 0;
	public long copiedFileNum = 0;
	public List<LogEntry4> copiedFiles = new ArrayList<LogEntry4>();
	public boolean moreCopiedFiles = false;

	// info, warning and error lines
	public long infoCount = 0;
	public long warningCount = 0;
	public long errorCount = 0;
	public boolean hasWarning = false;
	public boolean hasError = false;
	public List<LogEntry4> messages = new ArrayList<LogEntry4>();
	public boolean moreMessages = false;

	// "end" lines and the job's outcome
	public Date endDate = null;
	public List<LogEntry4> endEntries = new ArrayList<LogEntry4>();
	public String stopStatus = "";
	public boolean quotaExceeded = false;
	public boolean groupQuotaExceeded = false;
	public boolean moduleQuotaExceeded = false;

	/** The time of the last log line applied. */
	public Date lastTimestamp = null;

	// The report API's figures (obs.api.json.report.GetBackupJobReport: loaded with the job, or
	// recounted from a v7.7+ client's log): directory and link counts, permission-updated files,
	// and per kind the stored size (totalXxx) and the unzipped size (totalUnzipXxx).
	public String fromIp = "";
	public Date statusTime = null;
	public long newDirCount = 0;
	public long newLinkDirCount = 0;
	public long newLinkFileCount = 0;
	public long deletedDirCount = 0;
	public long deletedLinkDirCount = 0;
	public long deletedLinkFileCount = 0;
	public long updatedPermissionFileCount = 0;
	public long totalNewFilesSize = 0;
	public long totalUnzipNewFilesSize = 0;
	public long totalUpdatedFilesSize = 0;
	public long totalUnzipUpdatedFilesSize = 0;
	public long totalUpdatedPermissionFilesSize = 0;
	public long totalUnzipUpdatedPermissionFilesSize = 0;
	public long totalDeletedFilesSize = 0;
	public long totalUnzipDeletedFilesSize = 0;
	public long totalMovedFilesSize = 0;
	public long totalUnzipMovedFilesSize = 0;
	public long totalCopiedSize = 0;
	public long totalUnzipCopiedFilesSize = 0;
	public long totalUploadSize = 0;

	// A cluster backup set's (MS Exchange / MS SQL) figures, read by BackupJobSummaryLog.applyClusterStatus: the
	// entries of its databases and public folders and their names. The backup log lines fill none of them, so they
	// stay empty and the summary takes the client log files' [FIN] lines and the names its record keeps.
	public java.util.Vector<LogEntry4> logEntries = new java.util.Vector<LogEntry4>();
	public String databaseNames = "";
	public String publicFolderNames = "";

	public BackupJobStats()
	{
	}
}
