/*
 * Index task subtype whose package-private constructor passes the index type, analysis task and
 * download task straight to IndexTask.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.blockdb.AnalysisTask;
import com.ixdaria.blockdb.DownloadTask;
import com.ixdaria.blockdb.IndexType;

public class BackupFileTask extends IndexTask
{
	BackupFileTask(IndexType indexType, AnalysisTask analysisTask, DownloadTask downloadTask)
	{
		super(indexType, analysisTask, downloadTask);
	}
}
