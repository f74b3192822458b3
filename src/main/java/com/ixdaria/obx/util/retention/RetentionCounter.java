package com.ixdaria.obx.util.retention;

import com.ixdaria.afc.bfs.cloud.FileStatistics;

import java.util.ArrayList;

/**
 * The object to hold the deleted statistics
 */
public class RetentionCounter extends FileStatistics
{
	public long fileCount = 0;
	public ArrayList<String> fileNames = new ArrayList();	// List of file names
	public ArrayList<String> affectedJobs = new ArrayList<String>();	// jobs holding a file replacing a removed one; PolicyExecutor runs retention again for them

	public RetentionCounter()
	{
	}

	/**
	 * check all are zero
	 *
	 * @return true if everything is zero for all counters
	 */
	public boolean isZero()
	{
		if (fileCount <= 0 && extraSize <= 0 && newFileCount <= 0 && newFileSize <= 0 && modifiedFileCount <= 0 && modifiedFileSize <= 0 && deletedFileCount <= 0
			&& deletedFileSize <= 0 && deletedFileSize <= 0 && movedFileCount <= 0
			&& movedFileSize <= 0 && copiedFileCount <= 0 && copiedFileSize <= 0)
		{
			return true;
		}
		return false;
	}
}
