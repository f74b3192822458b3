package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.util.Date;

/**
 * This is a generic abstract class to be extended.
 */
public abstract class ReportRecord implements FileInfo2
{
    /**
     * Subclasses supply the finished flag and last update time that onFlushStart uses to write or
     * expire cached records. getRecordKey is used to find a record among a day's loaded records.
     */
    protected LogListener logger;
	
	public abstract boolean isFinished();
	public abstract long getLastUpdateTime();
	public abstract void setFinished(boolean finished);
	public abstract void setLastUpdateTime(Date date);
	public abstract String getRecordKey();
	
	/**
	 * Find the log file which a log is locating from its record name.
	 * 
	 * @param logdir The log directory under which log is located.
	 * @param jobId The name of the log record which include timestamp of the log file and extension.
	 * @return The file handler for the specified log file.
	 */
	protected File getLogFile(File logdir, String jobId)
	{
		// jobId must begin with yyyy-MM-dd. Anything after the date is ignored when naming the
		// file.
		String datePattern = "\\d{4}-\\d{2}-\\d{2}.*";
		if(jobId != null && !jobId.matches(datePattern))
			throw new IllegalArgumentException("[AbstractReport.Record.getFile] Invalid Job ID: " + jobId);

		// The first ten characters name the file. A jobId "yyyy-MM-dd-rest" maps to
		// <logdir>/yyyy-MM-dd.log.
		String fileDest = logdir.getAbsolutePath() + File.separator + jobId.substring(0, "yyyy-MM-dd".length()) + ".log";
		return new File(fileDest);
	}
	
	/**
	 * Parse a string of format, a+b+c, into a FileStats object.
	 */
	protected FileStats parseStats(String stats)
	{
	    // Expects three numeric parts in the order file count, byte count, old file count. For
	    // example, "3+2048+1" gives 3 files, 2048 bytes and 1 old file. Long.parseLong rejects
	    // non-numeric parts.
	    String[] arr = StringUtil.split(stats, "+");
	    return new FileStats(Long.parseLong(arr[0]), Long.parseLong(arr[1]), Long.parseLong(arr[2]));
	}

    protected String formatStats(FileStats fs)
    {
        // Writes the order parseStats reads, so the two must change together.
        return fs.getFileCount() + "+" + fs.getFileByteCount() + "+" + fs.getOldFileCount();
    }
	
	public void setLogger(LogListener logger)
	{
	    this.logger = logger;
	}
}
