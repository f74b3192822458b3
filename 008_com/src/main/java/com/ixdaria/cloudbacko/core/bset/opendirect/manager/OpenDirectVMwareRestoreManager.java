/*
 * Restore manager for VMware backups that serves disk files through the virtual file system of its
 * parent classes. Each redirect file accepted by isSupportedVmFile is registered with
 * vmDiskManager under a parent name from resolveVmFilePath. Root nodes and disk nodes are then
 * read back from that same manager. dispose releases the disk manager before the inherited cleanup
 * runs.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect.manager;

import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.LogSink;
import com.ixdaria.backup.cmd.ActionableVerifier;
import com.ixdaria.backup.cmd.DiskConfig;
import com.ixdaria.backup.cmd.RedirectFile;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.VDiskNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.VMwareDiskManager;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class OpenDirectVMwareRestoreManager extends OpenDirectVirtualDiskRestoreManager
{
	protected VMwareDiskManager vmDiskManager;

	public OpenDirectVMwareRestoreManager(RestoreManagerCallback monitor, DiskConfig diskConfig, FileRestoreSession restoreJob, String cachePath, int cacheCapacity, int restoreWindowInSec, LogSink logger, Locale locale) throws IOException
	{
		super(monitor, diskConfig, restoreJob, cachePath, cacheCapacity, restoreWindowInSec, logger, locale);
	}

	@Override
	protected String getManagerName()
	{
		return "OpenDirectVMwareRestoreManager";
	}

	/**
	 * The finally block makes the inherited cleanup of streams, handles and folders run even if
	 * releasing the disk manager throws.
	 */
	@Override
	public void dispose()
	{
		try
		{
			vmDiskManager.release();
		}
		finally
		{
			super.dispose();
		}
	}

	@Override
	public String resolveAliasPath(BackupFileMetadata file, String path)
	{
		return null;
	}
	
	@Override
	public List<ActionableVerifier> listRootNodes() throws Exception
	{
		return vmDiskManager.listRootNodes();
	}	
	
	/**
	 * Null redirect or restore files raise an exception instead of counting as unsupported. A null
	 * parent name from resolveVmFilePath gives false. Any other value registers the path with the
	 * disk manager and gives true, so the caller materializes the file.
	 */
	@Override
	protected boolean isSupportedVmFile(RedirectFile redirectFile)
	{
		if (redirectFile == null)
		{
			throw new RuntimeException("["+ getManagerName() +".isSupportedVmFile] RedirectSourceInfo is null.");
		}
		else
		{
			RestoreFile restoreFile = redirectFile.getRestoreFile();
			if (restoreFile == null)
			{
				throw new RuntimeException("["+ getManagerName() +".isSupportedVmFile] DownloadFileSet is null.");
			}
			String parentName = resolveVmFilePath(restoreFile, redirectFile);
			if (parentName != null)
			{
				vmDiskManager.addFile(parentName, redirectFile.getPath());
				return true;
			}
		}
		return false;
	}	

	/**
	 * Subclasses override this to give the parent name used for registration; returning null marks
	 * the file as unsupported.
	 */
	protected String resolveVmFilePath(RestoreFile restoreFile, RedirectFile redirectFile)
	{
		return "";
	}

	@Override
	public List<VDiskNode> getVDiskNodes(String filePath)
	{
		return vmDiskManager.getNodes(filePath, false);
	}
}
