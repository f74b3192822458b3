/*
 * Services a downloader relies on: opening and preparing restore files, looking up their restore
 * info, selection checks, availability, the fill policy and key prompt, and recording which
 * download belongs to each file id.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.cbs.OutputFileWriter;
import com.ixdaria.obx.core.restore.file.EncryptionKeyPrompt;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;

public interface DownloadContext
{
	public RestoreFile openRestoreFile(CloudBackupFileIndex index, String file, long fileId, boolean decodePathName) throws Exception;
	
	public RestoreFileInfo getFileInfo(CloudBackupFileIndex index, RestoreFile file) throws Exception;

	public boolean isAvailable();

	public ZeroFillPolicy getSource();

	public EncryptionKeyPrompt getJob();

	public boolean isSelected(RestoreSelection sel);

	public boolean prepareRestoreFile(CloudBackupFileIndex index, String file, long fileId, boolean decodePathName) throws Exception;

	public boolean prepareFile(RestoreFile restoreFile) throws Exception;
		
	/**
	 * RestoreDownloader passes a null download here to record a file id as handled with nothing to
	 * write.
	 */
	public void registerDownload(long fileId, OutputFileWriter download);
}
