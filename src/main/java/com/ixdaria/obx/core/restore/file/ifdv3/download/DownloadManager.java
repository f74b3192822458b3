/*
 * Operations that per-file output writers call back into; RestoreDownloader implements it and
 * passes itself to each writer it builds. Besides forwarding context lookups, it tracks which file
 * ids are finished or ignored and owns shared sources keyed by block id. A source must go back
 * through releaseSource before a later createSource for the same block can succeed.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.cloud.SegmentInfo;
import com.ixdaria.cbs.OutputFileWriter;
import com.ixdaria.obx.core.restore.file.EncryptionKeyPrompt;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.SourceHolder;

import java.io.IOException;
import java.util.List;

// interface for providing functionality for sub-download classes
public interface DownloadManager
{
	public RestoreFile openRestoreFile(CloudBackupFileIndex index, String file, long fileId, boolean decodePathName) throws Exception;

	public boolean isAvailable();

	public ZeroFillPolicy getSource();

	public EncryptionKeyPrompt getJob();

	/**
	 * In RestoreDownloader this returns null when the file is ignored, has no restore info, or the
	 * job is stopped.
	 */
	public OutputFileWriter createDownload(CloudBackupFileIndex index, RestoreFile file) throws Exception;
	
	public void finishDownload(OutputFileWriter download);

	public boolean isSelected(RestoreSelection sel);

	public boolean prepareRestoreFile(CloudBackupFileIndex index, String file, long fileId, boolean decodePathName) throws Exception;

	// return true if already finished
	public boolean isFinished(long fileId);

	public boolean isIgnored(long fileId);

	/**
	 * Records a file id so that later isIgnored calls report it as already processed.
	 */
	public void ignore(long fileId);

	// create the shared source for the download
	public SourceHolder createSource(CloudBackupFileIndex index, FileChunk file, RestoreFile restoreFile, List<SegmentInfo> segments, TempFileStore tempFiles);

	// close the source related to the download
	public void releaseSource(SourceHolder source) throws IOException;
}
