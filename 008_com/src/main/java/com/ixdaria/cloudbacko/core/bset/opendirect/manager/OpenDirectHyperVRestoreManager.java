package com.ixdaria.cloudbacko.core.bset.opendirect.manager;

import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.MSClusterManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ProgressMonitor;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.VDiskNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.VirtualDiskConfig;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.VirtualDiskManager;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.VirtualNodeSource;
import com.ixdaria.backup.cmd.ActionLogger;
import com.ixdaria.backup.cmd.ActionableVerifier;
import com.ixdaria.backup.cmd.HyperVRestoreFilter;
import com.ixdaria.backup.cmd.OpenDirectRedirectFile;
import com.ixdaria.backup.cmd.OperationInfoSource;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Restore manager for Hyper-V virtual machines.
 *
 */
public class OpenDirectHyperVRestoreManager extends OpenDirectVirtualDiskRestoreManager
{
	/**
	 * {@link VirtualDiskManager} to manage the virtual disk file objects.
	 */
	private final VirtualDiskManager diskManager;
	
	/**
	 * HyperV virtual machine object resolver. 
	 */
	private final PathAliasResolver nameResolver;
	
	/**
	 * Constructor.
	 *
	 * @param monitor The callback used for logging and redirecting restored files.
	 * @param config The disk configuration for the backup set.
	 * @param nodeSource The virtual machine nodes of the backup set.
	 * @param logger The {@link ActionLogger} object used for logging.
	 * @param restoreJob The {@link FileRestoreSession} instance for executing restoration.
	 * @param baseDir The absolute path of the virtual directory for restoration.
	 * @param progressMonitor Execution progress monitor.
	 *
	 * @throws IOException in case of file I/O error.
	 */
	public OpenDirectHyperVRestoreManager
	(
		RestoreManagerCallback monitor, 
		VirtualDiskConfig config, 
		VirtualNodeSource nodeSource,
		ActionLogger logger, 
		FileRestoreSession restoreJob,
		String baseDir, 
		int proxyThreadCount, 
		int streamCacheCapacity, 
		ProgressMonitor progressMonitor, 
		Locale locale,
		OperationInfoSource loGetOperationInfo,
		boolean pmHideLogicVolume,
		boolean pmHideDynamicVolume
	) throws IOException
	{
		// The filter's flag is true only when both logical and dynamic volumes are hidden.
		super(monitor, new HyperVRestoreFilter(pmHideLogicVolume && pmHideDynamicVolume), restoreJob, baseDir, proxyThreadCount, streamCacheCapacity, progressMonitor, locale);

		diskManager = new VirtualDiskManager(config, nodeSource, logger, loGetOperationInfo, pmHideLogicVolume, pmHideDynamicVolume, restoreJob.getRestoreJob().backupSet);
		
		nameResolver = new PathAliasResolver()
		{
			protected boolean isVmNode(BackupFileMetadata poBfm)
			{
				// Nodes whose ext type is VM_TYPE count as VMs.
				return "VM_TYPE".equals(poBfm.getExtType());
			}

            protected boolean isVmHardDisk(BackupFileMetadata poBfm)
            {
                return "VIRTUAL_HARD_DISK_DIR_TYPE".equals(poBfm.getExtType());
            }

            protected String getNodeDisplayName(BackupFileMetadata poBfm)
            {
                // VM names are made safe for Windows folder names.
                return FileUtil.getWinSafeDirName(super.getNodeDisplayName(poBfm));
            }
		};
	}
	
	/**
	 * Get the manager name.
	 */
	protected String getManagerName()
	{
		return "OpenDirectHyperVRestoreManager";
	}
	
	/**
	 * Dispose the manager and its resources.
	 */
	public void dispose()
	{
		try
		{
			// super.dispose runs even if closing the disk manager throws.
			diskManager.close();
		}
		finally
		{
			super.dispose();
		}
	}
	
	/**
	 * Implements {@link com.ixdaria.cloudbacko.core.bset.opendirect.manager.OpenDirectRestoreManager#resolveAliasPath(BackupFileMetadata, String)}.
	 * 
	 * Resolves the given backup source path with the HyperV virtual machine resolver.
	 * 
	 * @param poBfm The {@link com.ixdaria.afc.bfs.BackupFileMetadata} of which its path is to be resolved.
	 * @param psItemPath The {@link com.ixdaria.afc.bfs.BackupFileMetadata} backup source path.
	 *
	 * @return The resolved path.
	 */
	public String resolveAliasPath(BackupFileMetadata poBfm, String psItemPath)
	{
		return nameResolver.resolvePath(psItemPath, poBfm);
	}
	
	/**
	 * List all virtual machine resources in the backup set.
	 *
	 * @return The virtual machine nodes.
	 */
	public List<ActionableVerifier> listRootNodes() throws Exception
	{
		return diskManager.listVmNodes();
	}

	/**
	 * Implements {@link com.ixdaria.cloudbacko.core.bset.opendirect.manager.OpenDirectRestoreManager#isSkippedNode(BackupFileMetadata)}.
	 * 
	 * Skip VM resource and cluster resource nodes.
	 *
	 * @param poBfm The {@link com.ixdaria.afc.bfs.BackupFileMetadata} object to be checked.
	 *
	 * @return true if the given node is to be skipped; otherwise false.
	 */
	protected boolean isSkippedNode(BackupFileMetadata poBfm)
	{
		String extType = poBfm.getExtType();
		// VM resource nodes and cluster resource nodes are left out of the tree.
		return "VM_RESOURCE_TYPE".equals(extType) || MSClusterManager.isClusterResource(extType);
	}
	
	/**
	 * Implements {@link com.ixdaria.cloudbacko.core.bset.opendirect.manager.OpenDirectRestoreManager#isSupportedVmFile(OpenDirectRedirectFile)}.
	 * 
	 * Registers the given file as a HyperV virtual disk file.
	 *
	 * @param poOpenDirectRedirectFile The redirective restoration file object to be checked.
	 *
	 * @return true.
	 */
	protected boolean isSupportedVmFile(OpenDirectRedirectFile poOpenDirectRedirectFile)
	{
		// A null file or restore file is a hard error, not a false return.
		if (poOpenDirectRedirectFile == null) throw new RuntimeException("[" + getManagerName() + ".isSupportedVmFile] OpenDirectRedirectFile is null.");
		
		RestoreFile loRestoreFile = poOpenDirectRedirectFile.getRestoreFile();
		if (loRestoreFile == null) throw new RuntimeException("[" + getManagerName() + ".isSupportedVmFile] RestoreFile is null.");
		
		// The redirected path serves as both the disk id and its display path; the target paths
		// come from the restore file.
		diskManager.addDisk(poOpenDirectRedirectFile.getPath(), loRestoreFile.getFileSystemObjectTargetPath(), loRestoreFile.getFileSystemObjectTargetCanonicalPath(), poOpenDirectRedirectFile.getPath());
		
		// Always true; every file that reaches here is registered as a disk.
		return true;
	}
	
	public List<VDiskNode> getVDiskNodes(String psRootPath)
	{
		return diskManager.getDiskNodes(psRootPath, false);
	}
}
