package com.ixdaria.cloudbacko.core.bset.opendirect.manager;

import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ProgressMonitor;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.VDiskNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.VirtualDiskConfig;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.VirtualDiskManager;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.VirtualNodeSource;
import com.ixdaria.backup.cmd.ActionLogger;
import com.ixdaria.backup.cmd.ActionableVerifier;
import com.ixdaria.backup.cmd.OpenDirectRedirectFile;
import com.ixdaria.backup.cmd.OperationInfoSource;
import com.ixdaria.backup.cmd.VhdRestoreFilter;
import com.ixdaria.obx.core.bset.pve.PveConstant;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Restore manager for Proxmox VE virtual machines.
 *
 */
public class OpenDirectProxmoxVEVHDRestoreManager extends OpenDirectVirtualDiskRestoreManager
{
	/**
	 * {@link VirtualDiskManager} to manage the virtual disk file objects.
	 */
	private final VirtualDiskManager diskManager;
	
	/**
	 * Proxmox VE virtual machine object resolver. 
	 */
	private final VmPathResolver nameResolver;
	
	/** Caching the display names of the VM disks for composing VHD file names.*/
	final HashMap<String, String> displayNames = new HashMap<String, String>();
	
	/**
	 * Backup path separator, swapped for '@' when building VHD names.
	 */
	private final String backupSeparator;
	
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
	public OpenDirectProxmoxVEVHDRestoreManager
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
		// As with Hyper-V, the hide flag is set only when both volume kinds are hidden.
		super(monitor, new VhdRestoreFilter(pmHideLogicVolume && pmHideDynamicVolume), restoreJob, baseDir, proxyThreadCount, streamCacheCapacity, progressMonitor, locale);
		
		diskManager = new VirtualDiskManager(config, nodeSource, logger, loGetOperationInfo, pmHideLogicVolume, pmHideDynamicVolume, restoreJob.getRestoreJob().backupSet);
		
		// Proxmox VE (QEMU) node names carry a node type prefix, which is removed here
		nameResolver = new VmPathResolver()
		{
			/** A loop counter to provide monotonic increasing disk names.*/
			private int diskIndex = 0;
			
			// Node type is read through PveConstant, and only QEMU nodes count as VMs.
			protected boolean isVmNode(BackupFileMetadata poBfm) { return PveConstant.nodeTypeOf(poBfm) == PveConstant.NodeType.QEMU; }

			protected boolean isVmHardDisk(BackupFileMetadata poBfm) { return PveConstant.nodeTypeOf(poBfm) == PveConstant.NodeType.QEMU_DISK; }

			protected String getVmName(BackupFileMetadata poBfm)
			{
				return PveConstant.NodeType.removePrefix(poBfm.getName());
			}

			protected String getDiskName(BackupFileMetadata poBfm)
			{
				String diskName = PveConstant.NodeType.removePrefix(poBfm.getName());
				// Stores the display name under the stripped disk name; isSupportedVmFile looks it
				// up by the disk's folder name.
				displayNames.put(diskName, poBfm.getDisplayName());
				
				return diskName;
			}
			
			protected String getChildName(BackupFileMetadata poBfm)
			{
				// Counter shared by the whole resolver, so names run disk0.vhd, disk1.vhd and so
				// on across all VMs and never reset.
				return "disk" + (diskIndex++) + ".vhd";
			}
		};
		// Read after the resolver is built; the resolver does not use it.
		backupSeparator = restoreJob.getRestoreJob().backupSet.getBackupSetting().getBackupSeparator();
	}
	
	/**
	 * Get the manager name.
	 */
	protected String getManagerName()
	{
		return "OpenDirectProxmoxVEVHDRestoreManager";
	}
	
	/**
	 * Dispose the manager and its resources.
	 */
	public void dispose()
	{
		try
		{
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
	 * Resolves the given backup source path with the Proxmox VE virtual machine resolver.
	 * 
	 * @param poBfm The {@link com.ixdaria.afc.bfs.BackupFileMetadata} of which its path is to be resolved.
	 * @param psItemPath The {@link com.ixdaria.afc.bfs.BackupFileMetadata} backup source path.
	 *
	 * @return The resolved path.
	 */
	public String resolveAliasPath(BackupFileMetadata poBfm, String psItemPath) throws IOException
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
	 * Implements {@link com.ixdaria.cloudbacko.core.bset.opendirect.manager.OpenDirectRestoreManager#isSupportedVmFile(OpenDirectRedirectFile)}.
	 * 
	 * Registers the given file as a Proxmox VE virtual disk file.
	 *
	 * @param poOpenDirectRedirectFile The redirective restoration file object to be checked.
	 *
	 * @return true.
	 */
	protected boolean isSupportedVmFile(OpenDirectRedirectFile poOpenDirectRedirectFile)
	{
		if (poOpenDirectRedirectFile == null) throw new RuntimeException("[" + getManagerName() + ".isSupportedVmFile] OpenDirectRedirectFile is null.");
		
		RestoreFile restoreFile = poOpenDirectRedirectFile.getRestoreFile();
		if (restoreFile == null) throw new RuntimeException("[" + getManagerName() + ".isSupportedVmFile] RestoreFile is null.");
		
		// The disk folder name is the key that getDiskName stored the display name under.
		String diskDir = FileUtil.getName(FileUtil.getParent(poOpenDirectRedirectFile.getPath()));
		// Null if getDiskName never saw this folder.
		String displayName = displayNames.get(diskDir);
		
		// Compose the VHD base name from the cached disk display name.
		String vhdBase = FileUtil.getWinSafeDirName(StringUtil.StringReplace(PveConstant.extractName(PveConstant.NodeType.QEMU_DISK, displayName), backupSeparator, "@"), '@');
		// Falls back to the redirected path when no base name could be built.
		diskManager.addDisk(poOpenDirectRedirectFile.getPath(), poOpenDirectRedirectFile.getPath(), null, vhdBase != null? vhdBase: poOpenDirectRedirectFile.getPath());
		
		return true;
	}
	
	public List<VDiskNode> getVDiskNodes(String psRootPath)
	{
		return diskManager.getDiskNodes(psRootPath, false);
	}
}
