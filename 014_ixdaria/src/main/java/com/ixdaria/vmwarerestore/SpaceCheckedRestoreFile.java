/*
 * Checks free space on the target datastore before handing out the restore output stream. Restores
 * are marked as stream-based and use the plain restore handler.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.util.SizeFormat;
import com.ixdaria.afc.vmware.VmHost;
import com.ixdaria.afc.vmware.VmModel;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreFileHandler;
import com.vmware.vim25.mo.Datastore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class SpaceCheckedRestoreFile extends VMRestoreFile
{
	public SpaceCheckedRestoreFile(RestoreContext zParent, DownloadFileSet zFileNames, File zTarget_dir, VmModel zModel, long zTimestamp, VmHost zHost)
	{
		super(zParent, zFileNames, zTarget_dir, zModel, zTimestamp, zHost);
	}

	public SpaceCheckedRestoreFile(RestoreContext zParent, DownloadFileSet zFileNames, File zTarget_dir, VmModel zModel, String zTarget_datastore, long zTimestamp, VmHost zHost)
	{
		super(zParent, zFileNames, zTarget_dir, zModel, zTarget_datastore, zTimestamp, zHost);
	}
	
	public boolean isStreamRestore()
	{
		return true;
	}
	
	public OutputStream getRestoreOutputStream() throws IOException
	{
		// A size of zero or less skips the check entirely, and so does a datastore that cannot be
		// resolved from targetPath.
		long lVmdkFileSize = downloadFileSet.getActualSize();
		if (lVmdkFileSize > 0)
		{
			Datastore lDs = ((VmHost)host).getDatastore(targetPath);

			if (lDs != null)
			{
				long lFreeSpace = ((VmHost)host).getFreeSpace(lDs, true);
				// Example: a 50 GB disk against 40 GB free throws here before any data is written,
				// and the message names the path, datastore, required size and free size.
				if (lFreeSpace < lVmdkFileSize)
				{
					throw new IOException(ObcRes.bundle.getMessage("RESTORE_NOT_ENOUGH_DISK_SPACE", pathCache, lDs.getName(), SizeFormat.format(lVmdkFileSize, 2, 1), SizeFormat.format(lFreeSpace, 2, 1)));
				}
			}
		}
		
		// Reached only when space is enough or could not be checked.
		return super.getRestoreOutputStream();
	}
	
	protected RestoreFileHandler createRestoreHandler()
	{
		return super.createPlainRestoreFile();
	}
}
