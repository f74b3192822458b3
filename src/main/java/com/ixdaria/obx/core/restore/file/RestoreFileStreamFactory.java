/*
 * Contract for opening an input stream for a restore file and its download file set, which may
 * fail with DirectDownloadException.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DirectDownloadException;

import java.io.InputStream;

public interface RestoreFileStreamFactory
{
  InputStream openStream(RestoreFile restoreFile, DownloadFileSet downloadFile, boolean bIsAllVersion, boolean bIsPreRestoreFile)
    throws DirectDownloadException;
}
