/*
 * Declares the services a SharePoint restore needs from its host: finding backed-up entries by
 * folder path, turning them into file download or folder restore sets, opening and deserializing
 * stored content, and reporting progress and per-file outcomes. Through Cancellable and RemoteLog
 * it also carries cancellation and logging.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.Cancellable;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DeserializeInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderKey;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DirectDownloadException;
import com.ixdaria.obx.core.restore.file.ifdv3.FileRestoreSet;
import com.ixdaria.obx.core.restore.file.ifdv3.FolderRestoreSet;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.RemoteLog;
import com.renronor.share.be;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Map;

public interface IRestoreUtils extends Cancellable, RemoteLog
{
   boolean isRawEnabled();
   
   Collection<BackupFile> listFilesInFolder(String folderPath);
   
   BackupFile getBackupFile(String folderPath);

   FileRestoreSet downloadFile(RestoreFile bFile, File sFile);

   FolderRestoreSet restoreFolder(RestoreFile bFile, File sFolder);

   /**
    * Opens the stored bytes of a backed-up file within the given session; besides IOException it
    * may fail with DirectDownloadException.
    */
   InputStream openStream(FileRestoreSession fileRestoreSession, BackupFile bFile, String logPrefix) throws DirectDownloadException, IOException;

   <E extends be> DeserializeInfo<E> getElement(FileRestoreSession fileRestoreSession, BackupFile bFile, Class<E> cls);

   <E extends be> DeserializeInfo<E> getElementWithMode(FileRestoreSession fileRestoreSession, BackupFile bFile, Class<E> cls, IRestoreUtils.GetDeserializeInfoMode getDeserializeInfoMode);
   
   Map<FolderKey, BackupFile> getFolderMap(BackupFile bFile);
   
   /**
    * Takes a file count and a byte count as progress; the onFile callbacks that follow report
    * whether each entry was restored, skipped or failed.
    */
   void updateProgress(long numOfFiles, long numOfSize);
   void onFileRestored(BackupFile bFile);
   void onFileSkipped(BackupFile bFile);
   void onFileFailed(BackupFile bFile);
   
   boolean isHistoryEnabled();
}
