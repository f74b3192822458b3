/*
 * Declares the backup-store operations a SharePoint restore works through: looking up and listing
 * backup files by full path, downloading a file into a local File, opening a stream or
 * deserializing a stored element into a ShareEntity type, mapping the indexed entries of a
 * list-data file to backup files, and reporting progress and per-file outcomes. It also inherits
 * the ICloudUtils and IRemoteLogger contracts.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.ICloudUtils;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DeserializeResult;
import com.ixdaria.afc.cloud.office365.sharepoint.element.IndexedEntry;
import com.ixdaria.obx.core.restore.file.RestoreLog;
import com.ixdaria.obx.core.restore.file.ifdv3.FileRestoreResult;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.IRemoteLogger;
import com.renronor.share.ShareEntity;

import java.io.File;
import java.io.InputStream;
import java.util.Collection;
import java.util.Map;

public interface IRestoreUtils extends ICloudUtils, IRemoteLogger
{
	boolean isAvailable();
	
	Collection<BackupFile> listFiles(String fullPath);
	
	BackupFile getBackupFile(String fullPath);
	
	FileRestoreResult downloadFile(RestoreFile bfSrc, File file) throws Exception;
	
	InputStream openStream(RestoreLog restoreLog, BackupFile bfSrc, String fullPath) throws Exception;
	
	<E extends ShareEntity> DeserializeResult<E> getDeserializedElement(RestoreLog restoreLog, BackupFile bfSrc, Class<E> cls) throws Throwable;
	
	<E extends ShareEntity> DeserializeResult<E> getDeserializedElement(RestoreLog restoreLog, BackupFile bfSrc, Class<E> cls, IRestoreUtils$GetDeserializeInfoMode mode) throws Throwable;
	
	Map<IndexedEntry, BackupFile> getIndexedFiles(BackupFile bfListData);
	
	void updateProgress(long delta, long size);
	
	void markRestored(BackupFile bfSrc);
	
	void markSkipped(BackupFile bfSrc);
	
	void markFailed(BackupFile bfSrc);
	
	boolean isHistoryEnabled();
}
