/*
 * Restores vSphere backups whose disks appear as VHD files in the virtual file system. restore
 * hands the list to vddkRestorer, which names each file through pathResolver so VM nodes appear
 * under their display names, and opens each file through the monitor. For each restore file,
 * resolveVmFileDir either downloads disk and directory entries at once or lets the inherited code
 * materialize the file for later access. prepareVmFiles walks load tasks, turns each VDDK delta
 * file into a .vhd entry registered with vDiskManager, and then downloads all cached streams.
 * dispose releases vDiskManager before the inherited cleanup.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect.manager;

import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogSink;
import com.ixdaria.afc.vmware.DebugLogger;
import com.ixdaria.afc.vmware.DefaultLogger;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMOperationException;
import com.ixdaria.afc.vmware.attrib.VmDiskAttrib;
import com.ixdaria.afc.vmware.attrib.VmDirAttrib;
import com.ixdaria.afc.vmware.attrib.VmFileAttrib;
import com.ixdaria.afc.vmware.attrib.VmFileNames;
import com.ixdaria.backup.cmd.ActionLogger;
import com.ixdaria.backup.cmd.ActionableVerifier;
import com.ixdaria.backup.cmd.DiskOptions;
import com.ixdaria.backup.cmd.FileLoadTask;
import com.ixdaria.backup.cmd.PreparableNode;
import com.ixdaria.backup.cmd.RedirectFile;
import com.ixdaria.backup.cmd.RestoreFileNameResolver;
import com.ixdaria.backup.cmd.RestoreFileTaskBase;
import com.ixdaria.backup.cmd.VddkDiskV1;
import com.ixdaria.backup.cmd.VddkDiskV2;
import com.ixdaria.backup.cmd.VhdRestoreFilter;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.VDiskNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.VDiskSource;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.VirtualDiskManager;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.VirtualNodeProvider;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class OpenDirectVMwareVSphereVHDRestoreManager extends OpenDirectVirtualDiskRestoreManager
{
	private final VirtualDiskManager vDiskManager;
	final PathAliasResolver pathResolver;
	private final RestoreFileTaskBase vddkRestorer;
	private final RestoreContext interruptChecker;

	public OpenDirectVMwareVSphereVHDRestoreManager(RestoreManagerCallback monitor, VDiskSource vDiskSource, VirtualNodeProvider vDiskLoadTaskAdder, ActionLogger logger, FileRestoreSession restoreJob, String cachePath, int cacheCapacity, int restoreWindowInSec, LogSink logSink, Locale locale, RestoreContext interruptChecker, DiskOptions vddkOptions, boolean vmdkEnabled, boolean vddkEnabled) throws IOException
	{
		// The disk config passed to the parent is a VhdRestoreFilter, built with true only when
		// both VMDK and VDDK handling are enabled. vDiskManager shares the restore job's download
		// queue.
		super(monitor, new VhdRestoreFilter(vmdkEnabled && vddkEnabled), restoreJob, cachePath, cacheCapacity, restoreWindowInSec, logSink, locale);
		this.interruptChecker = interruptChecker;
		this.vDiskManager = new VirtualDiskManager(vDiskSource, vDiskLoadTaskAdder, logger, vddkOptions, vmdkEnabled, vddkEnabled, restoreJob.getRestoreJob().downloadQueue);
		this.pathResolver = new PathAliasResolver()
		{
			// Nodes count as VMs when their extended type is Vm or VddkVm, and as hard disks when
			// it is VmHardDisk or VddkVmHardDisk. These tests decide which paths pathResolver
			// records as VM roots and which as disk paths.
			@Override
			protected boolean isVmNode(BackupFileMetadata file)
			{
				String extType = file.getExtType();
				return IConstants.Type.Vm.toString().equals(extType) || IConstants.Type.VddkVm.toString().equals(extType);
			}

			@Override
			protected boolean isVmHardDisk(BackupFileMetadata file)
			{
				String extType = file.getExtType();
				return IConstants.Type.VmHardDisk.toString().equals(extType) || IConstants.Type.VddkVmHardDisk.toString().equals(extType);
			}
		};
		this.vddkRestorer = new RestoreFileTaskBase(interruptChecker)
		{
			@Override
			protected RestoreFileNameResolver createNameResolver()
			{
				return new RestoreFileNameResolver()
				{
	    			@Override
	    			protected String resolveName(RestoreFile file)
	    			{
	    				return pathResolver.resolvePath(super.resolveName(file), file);
	    			}
				};
			}

			@Override
			protected FileRestorer openRestoreFile(RestoreFile restoreFile, String wdir, boolean isAttrib)
			{
				return monitor.openRedirectFileIn(restoreFile, wdir, isAttrib);
			}
			
			@Override
			protected FileLoadTask createLoadTask(RestoreFile restoreFile)
			{
				return new HClosure2x2(this, restoreJob, restoreFile);
			}
		};
	}

	@Override
	protected String getManagerName()
	{
		return "OpenDirectVMwareVSphereVHDRestoreManager";
	}

	@Override
	public void dispose()
	{
		try
		{
			vDiskManager.release();
		}
		finally
		{
			super.dispose();
		}
	}

	@Override
	public void restore(RestoreJobListUtil restoreList) throws Exception
	{
		vddkRestorer.restore(restoreList);
	}

	@Override
	public String resolveAliasPath(BackupFileMetadata file, String path)
	{
		throw new RuntimeException("[" + getManagerName() + ".getAliasFileRestorePath] Un-expected condition for vSphere related data");
	}
	
	@Override
	public List<ActionableVerifier> listRootNodes() throws Exception
	{
		return vDiskManager.listRootNodes();
	}

	/**
	 * Returns false for disk and directory entries, because resolveVmFileDir has already
	 * downloaded them, so the parent does not materialize them. Other files return true and become
	 * cached redirect streams.
	 */
	@Override
	protected boolean isSupportedVmFile(RedirectFile redirectFile) throws VMOperationException, IOException
	{
		if (redirectFile == null)
		{
			throw new RuntimeException("[" + getManagerName() + ".isSupportedVmFile] OpenDirectRedirectFile is null.");
		}

		RestoreFile restoreFile = redirectFile.getRestoreFile();
		if (restoreFile == null)
		{
			throw new RuntimeException("[" + getManagerName() + ".isSupportedVmFile] RestoreFile is null.");  
		}
		
		String vmDir = resolveVmFileDir(restoreFile, redirectFile);
		if (vmDir == null)
		{
			return false;
		}
		
		return true;
	}	

	@Override
	public List<VDiskNode> getVDiskNodes(String filePath)
	{
		return vDiskManager.getNodes(filePath, false);
	}
	
	/**
	 * Recurses depth first: every restore file of the task is loaded into its own task and
	 * prepared before this task's nodes, and each completed call ends with downloadAll. An
	 * interrupt returns at the next check and skips that call's download.
	 */
	private void prepareVmFiles(FileLoadTask loadTask) throws Exception
	{
		for (RestoreFile e: loadTask.getFiles())
		{
			if (interruptChecker.isInterrupted())
			{
				return;
			}
			
			FileLoadTask task = vddkRestorer.loadFile(e);
			prepareVmFiles(task);
		}
		
		DebugLogger logger = new DefaultLogger();
		for (PreparableNode node: loadTask.getNodes())
		{
			if (interruptChecker.isInterrupted())
			{
				return;
			}
			
			File vdisk = node.getFile();
			// The log line uses the name built by VmFileNames, placed in the disk's own folder.
			String vDiskName = VmFileNames.createName(vdisk.getAbsolutePath(), getManagerName() + ".prepareFilesFromVmNode", logger, true);
			String msgPrefix = ObcRes.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.resources.getMessage("PREPARING_DATA"));
			logger.log(msgPrefix + (new File(vdisk.getParentFile(), vDiskName)).getPath());

			try
			{
				// Only VddkDiskV2 nodes are prepared. A VddkDiskV1 fails with a message requesting
				// data migration, and any other node type fails as unexpected.
				if (node instanceof VddkDiskV1)
				{
					throw new Exception(com.ixdaria.obx.core.ObxResources.resources.getMessage("REQUEST_DATA_MIGRATE"));
				}
				else if (node instanceof VddkDiskV2)
				{
					File delta = ((VddkDiskV2) node).getDeltaFile();
					
					// The delta's stream is removed from the cache and its file from disk, then
					// the entry is materialized again under the new path. This moves the cached
					// entry to the .vhd path that the disk manager is given.
					RedirectFile redirectFile = deleteCachedFile(delta); 
					if (redirectFile != null)
					{
						String baseName = VmFileNames.getBaseName(vDiskName);
						// The last five characters of the base name are replaced, so a base name
						// disk1.vmdk becomes disk1.vhd. The base name is therefore expected to end
						// in .vmdk.
						redirectFile.setPath(baseName.substring(0, baseName.length() - ".vmdk".length()) + ".vhd");
						materializeFile(redirectFile);
						vDiskManager.addDisk(redirectFile.getPath(), redirectFile.getPath(), null, redirectFile.sizeOf(baseName));
						
						if (FileUtil.exists(vdisk))
						{
							FileUtil.delete(vdisk);
						}
					}
					else
					{
						throw new RuntimeException("[" + getManagerName() + ".prepareFilesFromVmNode] Fail to access vddk delta file '" + delta.getPath() + "'");
					}
				}
				else
				{
					throw new RuntimeException("VddkDiskV2 is expected");
				}
			}
			catch (InterruptedException e)
			{
				logger.logError(msgPrefix + com.ixdaria.obx.core.ObxResources.resources.getMessage("USER_INTERRUPTED"), null);
			}
		}
		downloadAll();
	}

	/**
	 * Disk and directory attributes are downloaded at once, stamped with the backup's modification
	 * time, and answered with null. Other files return the parent folder of their redirect path.
	 */
	private String resolveVmFileDir(RestoreFile restoreFile, RedirectFile redirectFile) throws VMOperationException, IOException
	{
		VmFileAttrib vfa = FileLoadTask.getAttrib(restoreFile);
		
		if (vfa instanceof VmDiskAttrib || vfa instanceof VmDirAttrib)
		{
			File file = redirectFile.download(ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[] {ObxResources.resources.getMessage("BS_RESTORE_FILE", locale)}));
			FileUtil.setLastModified(file, restoreFile.getDateLastModified().getTime());
			return null;
		}
		
		return FileUtil.getParent(redirectFile.getPath());
	}
}
