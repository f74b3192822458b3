/*
 * Restores individual VM files (config, disk and other files) to a datastore on the connected
 * server. restoreFiles first records a VMFileEntry for each restore entry, keyed by the restore
 * file's full path, then queues each file with a restore set built by openFile. openFile rebuilds
 * the datastore path from the entry's parent path and file name, makes sure the folder exists,
 * optionally records the path in the caller's list, and picks a restore file type by the kind of
 * file and by whether the datastore can be written directly.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vmware.DatastorePath;
import com.ixdaria.afc.vmware.VMwareConnection;
import com.ixdaria.afc.vmware.VMwareException;
import com.ixdaria.afc.vmware.attrib.VMFileAttributes;
import com.ixdaria.obx.core.action.ActionInterruptedException;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreFileSet;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreItem;
import com.ixdaria.obx.core.restore.vmware.VMwareRestoreEntry;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Define a set of VMFile instead of a custom restore set.
 * 
 * 
 */
public class VMFileRestoreSet extends BaseVMRestoreSet
{
	/**
	 * Entries keyed by restore file full path and read back by openFile; insertion order follows
	 * the list given to restoreFiles.
	 */
	private Map<String, VMFileEntry> entries = new LinkedHashMap<String, VMFileEntry>();
	
	private VMFileAttributes vmAttributes;
	
	/**
	 * Passed through to VmConfigRestoreFile only.
	 */
	private boolean reuseExisting;
	
	private Map<String, String> metadata;
	
	/**
	 * Caller-supplied list that receives every target datastore path opened here; null turns
	 * collecting off.
	 */
	private List<DatastorePath> collectedPaths = null;
	
	public VMFileRestoreSet(com.ixdaria.obx.core.restore.file.RestoreManager rm, VMwareConnection conn, VMFileAttributes attr,
	    String tempPath, boolean reuseExisting, Map<String, String> metadata, List<DatastorePath> paths)
	{
		super(rm, conn, tempPath);
		this.vmAttributes = attr;
		this.reuseExisting = reuseExisting;
		this.metadata = metadata;
		collectedPaths = paths;
	}
	
	/**
	 * For restoring a set of config/disk files.
	 */
	public void restoreFiles(List<VMwareRestoreEntry> fileList) throws Exception
	{
		// All entries are stored before any file is opened, because openFile returns null for a
		// file whose entry is missing.
		for(VMwareRestoreEntry vmwareRestoreCfg : fileList)
		{
			entries.put(vmwareRestoreCfg.getRestoreFile().getFullPath(),
			    new VMFileEntry(this, vmwareRestoreCfg.getTargetFileName(), vmwareRestoreCfg.getOriginalName(),
			        vmwareRestoreCfg.getParentPath()));
		}
		
		com.ixdaria.obx.core.restore.file.RestoreContext rc = restoreManager.getRestoreContext();
		for(VMwareRestoreEntry vmwareRestoreCfg : fileList)
		{
			// Checked before each file, so an interrupt leaves the remaining files unqueued.
			if(rc.isInterrupted())
			{
				throw new ActionInterruptedException(com.ixdaria.obx.core.CoreMessages.bundle.getMessage("USER_INTERRUPTED"));
			}
			
			restoreManager.addRestoreItem(new RestoreItem(vmwareRestoreCfg.getRestoreFile(), openFile(vmwareRestoreCfg.getRestoreFile())));
		}
	}
	
	@Override
	protected RestoreFileSet openFile(final RestoreFile rf) throws VMwareException, IOException
	{
		final VMFileEntry entry = entries.get(rf.getCanonicalPath());
		if(entry == null)
		{
			return null;
		}
		String filename = entry.fileName;
		// Without a target name, the last segment of the restore file's canonical path is used.
		if(filename == null) filename = new File(rf.getCanonicalPath()).getName();
		
		String datastorePath = null;
		
		datastorePath = entry.parentPath;
		
		String separator = FileUtil.getFileSeparatorString(datastorePath);
		// A trailing separator is dropped so the join below never doubles it; with a '/'
		// separator, parent path "vm1/" and file "a.vmx" give "vm1/a.vmx".
		if(datastorePath.endsWith(separator))
		{
			datastorePath = datastorePath.substring(0, datastorePath.length() - separator.length());
		}
		vmConnection.ensureFolder(DatastorePath.forFolder(vmAttributes.getServerId(), datastorePath));
		
		/* target file */
		String vmxFileName = datastorePath + separator + filename;
		final DatastorePath vmFile = DatastorePath.forFile(vmAttributes.getServerId(), vmxFileName);
		
		if(collectedPaths != null)
			collectedPaths.add(vmFile);
		
		com.ixdaria.obx.core.restore.file.RestoreContext rc = restoreManager.getRestoreContext();
		
		DownloadFileSet fileSet = DownloadFileSet.getInstance(rc.session.getSettings().getFileSetSource(), rf);
		
		long fileSize = fileSet.getLastModified().getTime();
		
		// The local copy sits under baseDir in a folder named after the last segment of the
		// datastore path.
		File tempVmxFile = new File(new File(baseDir, FileUtil.getName(datastorePath)), filename);
		
		// Config files are checked first; a disk file takes the renamed-disk path only when its
		// new name differs from its original name, and every other file, a disk kept under its
		// original name included, takes the plain path below.
		if(VMFileAttributes.isConfigFile(filename))
		{
			return new VmConfigRestoreFile(rc, fileSet, tempVmxFile, vmFile, fileSize, vmConnection, vmAttributes, reuseExisting, metadata,
			    VMFileAttributes.getConfigType(filename));
		}
		else if(VMFileAttributes.isDiskFile(filename) && !filename.equals(entry.originalName))
		{
			/* restore the disk file under its new name */
			return new VmDiskConfigRestoreFile(rc, fileSet, tempVmxFile, vmFile, fileSize, vmConnection, vmAttributes, filename, false);
		}
		else
		{
			DatastorePath tempVmxDaFile = null;
			
			// When the connection cannot write the target directly, the file is restored to the
			// same path with a .bak suffix and copied to the real target afterwards.
			if(!vmConnection.canWriteDirectly(vmxFileName))
			{
				/* create a temp target file name for backup */
				tempVmxDaFile = DatastorePath.forFile(vmAttributes.getServerId(), vmxFileName + ".bak");
			}
			
			if(tempVmxDaFile == null)
			{
				return new SpaceCheckedRestoreFile(rc, fileSet, tempVmxFile, vmFile, fileSize,
				    vmConnection);
			}
			else
			{
				/* restore to the .bak file first, then copy it to the target file */
				return new SpaceCheckedRestoreFile(rc, fileSet, tempVmxFile, tempVmxDaFile,
				    vmConnection.getFileName(vmFile), fileSize, vmConnection)
				{
					// Holds the final target path vmFile, the destination of the copy in
					// postRestore.
					private final DatastorePath backupFile = vmFile;
					
					private final VMFileRestoreSet owner = VMFileRestoreSet.this;
					
					/**
					 * Copies the restored .bak file to the target file; on failure the created file is removed.
					 */
					@Override
					@SneakyThrows
					protected void postRestore()
					{
						// The base post-restore step runs first; the copy starts only once it
						// returns without error.
						super.postRestore();
						
						/* copy .bak file to target vmFile */
						try
						{
							owner.vmConnection.copyFile(targetPath, backupFile, null);
						}
						catch(Throwable e)
						{
							// On a failed copy targetPath is deleted; a failure while deleting is
							// only logged, so the copy error, wrapped in an IOException, is what
							// propagates.
							try
							{
								/* remove the created file */
								owner.restoreManager.log("Remove created vmFile '"
								    + targetPath.getPath() + "'");
								owner.vmConnection.deleteFile(targetPath);
							}
							catch(Throwable e1)
							{
								owner.restoreManager.log("Fail to remove created vmFile '"
								    + targetPath.getPath() + "'. Error="
								    + StackTraces.format(e1, owner.vmConnection.isDebugEnabled()));
							}
							throw new IOException(e);
						}
					}
				};
			}
		}
	}
}
