// Source of restore streams handed to FileRestorer.start and RestoreDownloadManager.restore/restoreAsStream: written for this build, in no file (007 twin restore.file.RestoreFileStreamFactory.openStream, same 4 arguments; implemented by ifdv3.AbstractRestoreManager).
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.RestoreFile;

import java.io.InputStream;

public interface RestoreHandler
{
	/**
	 * Opens the sequential restore stream of an IFDv3 file (a delta base file, for example).
	 */
	public InputStream getRestoreStream(RestoreFile rf, DownloadFileSet fileSet, boolean isCompressed, boolean isRawStreamNeeded) throws Exception;
}
