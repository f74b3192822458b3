package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vmware.DatastorePath;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.VMPath;
import com.ixdaria.afc.vmware.VMwareHost;
import com.ixdaria.afc.vmware.VMwareUtils;
import com.ixdaria.obx.core.action.ActionInterruptedException;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreItem;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Map;

/**
 * Define a set of custom restore set instead of processing for each restore file, for restoring a group of VM related files.<br>
 */
public class VMHostRestoreTask extends VMRestoreBase
{
	private VMHost host;
	
	private VmRestoreHelper fileSelection;
	
	/**
	 * The destination path (directory) to where to restore the files.
	 */
	private String targetDir;
	
	/**
	 * Constructor for a restore set.
	 * 
	 * @param restoreManager -
	 *        The associated restore manager.
	 * @param dir -
	 *        The base temp folder which specify where to download file.
	 */
	public VMHostRestoreTask(com.ixdaria.obx.core.restore.file.RestoreManager restoreManager, VMHost host, VmRestoreHelper fileSelection, String dir)
	{
		super(restoreManager);
		this.host = host;
		this.fileSelection = fileSelection;
		targetDir = dir;
	}
	
	/**
	 * Creates the restore file set for a restore file.
	 * 
	 * @throws com.ixdaria.afc.vmware.VMwareException
	 * @throws IOException
	 */
	protected BaseRestoreFileSet createRestoreFile(RestoreFile rf) throws com.ixdaria.afc.vmware.VMwareException, IOException
	{
		com.ixdaria.obx.core.restore.file.RestoreContext rc = restoreManager.getRestoreContext();
		
		DownloadFileSet fileSet = DownloadFileSet.getInstance(rc.session.getSettings().getFileSetSource(), rf);
		
		// The permission string carries the VM folder and, optionally, the file's original name.
		Map permMap = VMwareUtils.parsePermission(fileSet.getFilePermission());
		String vmFolder = (String) permMap.get("itemFolderPhysical");
		String separator = FileUtil.getFileSeparatorString(vmFolder);
		// The folder is ensured before the restore file set for it exists.
		host.ensureFolder(VMPath.ofFolder(vmFolder));
		
		File f = null;
		VMPath tss = null;
		
		String vmFilename = null;
		
		/* the original file in source machine */
		File file = new File(fileSet.getCanonicalPath());
		// The original file name is preferred. Otherwise the name of the canonical path is used.
		if(permMap.containsKey("itemFilenameOriginal"))
		{
			vmFilename = (String) permMap.get("itemFilenameOriginal");
		}
		else
		{
			vmFilename = file.getName();
		}
		
		boolean same = false;
		// IS_VCENTER is indexed by host type ordinal. vCenter files get a local temp under
		// targetDir and a datastore path. Other hosts write into vmFolder directly.
		if(IConstants.IS_VCENTER[host.getHostType().ordinal()])
		{ //VirtualCenter
			f = new File(new File(targetDir, FileUtil.getName(vmFolder)), vmFilename);
			
			/* make sure the folder path ends with a separator */
			if(!vmFolder.endsWith(separator))
			{
				vmFolder = vmFolder + separator;
			}
			
			tss = DatastorePath.forFile(null, vmFolder + vmFilename);
		}
		else
		{
			f = new File(vmFolder, vmFilename);
			tss = VMPath.ofFile(f.getAbsolutePath());
		}
		
		Date lastModifyDate = fileSet.getLastModified();
		
		if(same)
		{
			long vmFileSize = host.getFileSize(tss);
			long vmFileLastModifiedTime = host.getLastModifiedTime(tss);
			if(vmFileSize == fileSet.getActualSize()
			    && lastModifyDate.getTime() == vmFileLastModifiedTime)
			{
				/* file found with same size in target already, do not restore */
				String sameFileMessage = com.ixdaria.obx.core.CoreMessages.bundle.getMessage(
				    "ONLINE_RESTORE_CMD_SAME_FILE_MSG", vmFilename);
				rc.progress.logInfo(sameFileMessage);
				rc.progress.logFileMessage(sameFileMessage, "", -1);
				return null;
			}
		}
		
		// VMwareHost targets get a space-checked restore file. Any other host uses a plain
		// VMRestoreFile.
		if(host instanceof VMwareHost)
		{
			return new SpaceCheckedRestoreFile(rc, fileSet, f, tss,
			    lastModifyDate.getTime(), (VMwareHost) host);
		}
		else
		{
			return new VMRestoreFile(rc, fileSet, f, tss, lastModifyDate.getTime(), host);
		}
	}
	
	public void runRestore() throws Exception
	{
		com.ixdaria.obx.core.restore.file.RestoreContext rc = restoreManager.getRestoreContext();
		
		// A failed preparation ends the restore quietly, with nothing queued.
		if(!fileSelection.prepareVmRestore(rc, host, fileSelection.restoreFile))
		{
			return;
		}
		
		for(RestoreFile rf : fileSelection.matchedFiles)
		{
			if(rc.isInterrupted())
				throw new ActionInterruptedException(com.ixdaria.obx.core.CoreMessages.bundle.getMessage("USER_INTERRUPTED"));
			restoreManager.addRestoreItem(new RestoreItem(rf, createRestoreFile(rf)));
		}
		// Flushed so every file is written before the VM is registered.
		restoreManager.flush();
		
		// Checked again after the flush so an interrupted restore never registers the VM.
		if(rc.isInterrupted())
			throw new ActionInterruptedException(com.ixdaria.obx.core.CoreMessages.bundle.getMessage("USER_INTERRUPTED"));
		
		fileSelection.registerVm(rc, host, fileSelection.restoreFile);
	}
}
