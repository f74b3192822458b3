/*
 * Turns bare-metal dump tasks into downloads on the shared file restore session. Each dump call
 * builds a download set for the task's backup file and registers a listener that hands the data to
 * a DumpFileWriter. The writer targets a file named after the dump under the session's base file.
 * finish pauses the session's reader, and isReading reports whether it is reading.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.DumpHandler;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.DumpInfo;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.DumpTask;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.Logger;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFileListener;

import java.io.File;

class WizardDumpJob extends DumpHandler
{
	protected final FileRestoreSession restoreSet;

	protected final RestoreContext restoreCmd;

	WizardDumpJob(FileRestoreSession restoreSet, RestoreContext restoreCmd)
	{
		this.restoreSet = restoreSet;
		this.restoreCmd = restoreCmd;
	}

	public void handleLogger(Logger logger)
	{

	}

	@Override
	public void dump(Logger logger, DumpTask rw) throws Exception
	{
		// Any DumpInfo other than RdDumpInfo throws, since only RdDumpInfo carries the backup file
		// to download.
		DumpInfo info = rw.getDumpInfo();
		if (!(info instanceof RdDumpInfo))
		{
			throw new Exception("RDDumpInfo is expected");
		}

		RestoreFile rf = new RestoreFile(((RdDumpInfo) info).backupFile);
		DownloadFileSet dfs = DownloadFileSet.getInstance(restoreCmd.restoreSet.getCloudStorage().getBackupFileIndex(), rf);
		DumpFileWriter frl = new DumpFileWriter(restoreCmd, dfs, new File(restoreSet.getBaseFile(), info.getName()), info.getName(), rw);
		RestoreFileListener l = new RestoreFileListener(rf, frl);
		restoreSet.addListener(l);
	}

	@Override
	public boolean isReading()
	{
		return restoreSet.isReading();
	}

	public void finish()
	{
		restoreSet.pauseReader();
	}
}
