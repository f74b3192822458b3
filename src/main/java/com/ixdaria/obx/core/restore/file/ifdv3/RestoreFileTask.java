// A file to restore and the restorer that writes it: written for this build, in no file (fields from AbstractRestoreManager.restoreFile/restoreFileDirect and the 008 ExchangeDbRestoreJob ctor call; 007 twin ifdv3.FileRestoreSet, whose isIfdv3 sits at the same line as isValid).
package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.FileRestorer;

public class RestoreFileTask
{
	public final RestoreFile file;
	public final FileRestorer set;

	public RestoreFileTask(RestoreFile file, FileRestorer set)
	{
		this.file = file;
		this.set = set;
	}

	/**
	 * True for an IFDv3 file, the only kind the chunk-level restore takes as is.
	 */
	public boolean isValid()
	{
		return file.isIFDv3();
	}
}
