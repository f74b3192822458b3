/*
 * Turns a restore file into a download task or result waiter, filters restore selections and marks
 * files or folders; RestoreFileDownloader gives it to each SourceSelector.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.ResultWaiter;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;

public interface RestoreFileResolver
{
    DownloadTask resolve(RestoreFile restoreFile) throws Exception;

    boolean accepts(RestoreSelection restoreSelection);

    ResultWaiter createWaiter(RestoreFile restoreFile)throws Exception;

    void markFile(RestoreFile restoreFile, boolean isFolder);

}
