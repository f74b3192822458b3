/*
 * Deletes the file named by IConstant$DownloadFile.OBM_DSM7_SPK from the download folder under
 * ServerContext.homeDir. It then calls DownloadFile.updateDSM7Installer with the home directory,
 * that folder and ServerContext.installerVersion.
 */
package com.ixdaria.obs.core;

import com.ixdaria.afc.acp.ws.IConstant$DownloadFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.DownloadFile;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;

class ServerContext$6 implements Runnable 
{
	@Override
	public void run()
	{
		try
		{
			File dsm7SpkDownloadFile = new File(new File(ServerContext.homeDir, "download"),
					IConstant$DownloadFile.OBM_DSM7_SPK.getFilename());
			FileUtil.delete(dsm7SpkDownloadFile);
			DownloadFile.updateDSM7Installer(ServerContext.homeDir, dsm7SpkDownloadFile.getParentFile(),
					ServerContext.installerVersion);
		}
		catch (Throwable err)
		{
			// Any failure is caught and logged with the ReplicateError type.
			ServerContext.getSystemLog()
					.logError(err.getMessage(), err, "", "", SystemLog.Type.ReplicateError);
		}
	}
}
