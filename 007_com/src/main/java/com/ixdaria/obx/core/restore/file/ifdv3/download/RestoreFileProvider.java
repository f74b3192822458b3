/*
 * Supplies the file-level decisions a downloader delegates: resolving files, loading file info,
 * checking restorability and holding a task per file ID. RestoreFileDownloader registers a null
 * task whenever an ID proves done or not restorable, and registers createTask's writer, possibly
 * null.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.cbs.OutputFileWriter;
import com.ixdaria.obx.core.restore.file.KeyRequestHandler;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;

public interface RestoreFileProvider
{
    RestoreFile resolveFile(CloudBasic cloud, String fileLabel, long blockId, boolean isCustomBlockSize) throws Exception;

    RestoreFileInfo loadFileInfo(CloudBasic cloud, RestoreFile restoreFile) throws Exception;

    boolean isSharedBlock();

    RestoreSourceOption getSourceRegistry();

    KeyRequestHandler getRestoreContext();

    boolean accepts(RestoreSelection restoreSelection);
     boolean canRestore(CloudBasic cloud, String fileLabel, long fileID, boolean useFileOnly)throws Exception;
     boolean checkRestoreFile(RestoreFile restoreFile)throws Exception;
     void registerTask(long fileID, OutputFileWriter<?> task);
}
