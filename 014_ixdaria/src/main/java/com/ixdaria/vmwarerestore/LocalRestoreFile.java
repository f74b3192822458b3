/*
 * Writes restored data to a local file, replacing the parent's datastore space check with a plain
 * FileOutputStream on the target.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vmware.VmHost;
import com.ixdaria.afc.vmware.VmModel;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class LocalRestoreFile extends SpaceCheckedRestoreFile
{
	protected LocalRestoreFile(RestoreContext zParent, DownloadFileSet zFileNames, File zTarget_dir, VmModel zModel, long zTimestamp, VmHost zHost)
	{
		super(zParent, zFileNames, zTarget_dir, zModel, zTimestamp, zHost);
	}
	
	public OutputStream getRestoreOutputStream() throws IOException
	{
		// Parent directories are created and the file is prepared by createWritableRestoreFile
		// before opening, because FileOutputStream fails on a missing directory and truncates any
		// existing content.
		FileUtil.ensureParentDirExistence(targetFile);
		FileUtil.createWritableRestoreFile(targetFile);
		return new FileOutputStream(targetFile);
	}
	
}
