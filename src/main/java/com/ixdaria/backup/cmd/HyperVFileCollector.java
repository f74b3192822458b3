/*
 * Sorts selected backup files as they arrive. A server or cluster entry sets serverName, with the
 * last one winning, a VM directory is appended to vmDirs, and anything else is ignored. getVmDirs
 * returns the live list.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.microsoft.MSVMManager;

import java.util.ArrayList;

class HyperVFileCollector
{
	private String serverName;
	private ArrayList<BackupFile> vmDirs = new ArrayList<BackupFile>();

	/**
	 * 
	 * @param file - A file selected in the backup set
	 */
	public void collectFile(BackupFile file)
	{
		if ("SERVER_TYPE".equals(file.getExtType())
				|| "CLUSTER_TYPE".equals(file.getExtType()))
		{
			serverName = file.getName();
		}
		else if (MSVMManager.isVMDir(file.getFullPath()))
		{
			vmDirs.add(file);
		}
	}

	public String getServerName()
	{
		return serverName;
	}

	public ArrayList<BackupFile> getVmDirs()
	{
		return vmDirs;
	}
}
