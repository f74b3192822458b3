/*
 * Walks a BackupNode tree depth first, recording each selected item's current backup file in the
 * change session and uploading the item's local files. For each non-root node it asks
 * VMwareUploadContext for the current BackupFileLocal, compares it with the item's recorded file
 * and adds or updates the session entry, then visits children and finally the next sibling.
 * intList carries the index path of the node being visited: each step pushes an index before
 * descending and pops it afterwards. upload registers the listener for the whole walk and removes
 * it even on failure.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.vmware.VMOperationException;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.backup.hotUpload.AbstractHotUploadBackup;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.ArrayList;

public class LocalCopyBackup extends AbstractHotUploadBackup
{
	private VMwareUploadContext localHandler;
	
	private BackupNode node;
	
	public LocalCopyBackup(ProjectInfo pInfo, BackupSetChangeFile session, UploadContext uploadContext, 
						BackupSetEvent eventSource, boolean deleteLocal, BackupNode node) throws CloudException
	{
		super(pInfo, session, uploadContext, eventSource, deleteLocal);
		if(uploadContext instanceof VMwareUploadContext)
		{
			this.localHandler = (VMwareUploadContext) uploadContext;	
		}
		this.node = node;
		// The session is initialized once here, before upload can add or update entries.
		this.session.initialize();
	}

	@Override
	public void upload(HotUploader uploader, boolean allowDelete) throws VMOperationException
	{
		eventSource.addListener(listener);
		try
		{
			ArrayList<Integer> intList = new ArrayList<Integer>(64);

			// The walk starts at the root with the root checks skipped and the exclusion check
			// enabled; 64 is only the list's initial capacity.
			backupNode(this.session, uploader, allowDelete, this.node, true, true, intList);
		}
		finally
		{
			eventSource.removeListener(listener);
		}
	}

	private void backupNode(BackupSetChangeFile session, HotUploader uploader, boolean deleteLocal, BackupNode node,
			boolean root, boolean isSubNode,
			ArrayList<Integer> intList) throws VMOperationException
	{
		if (session == null || node == null)
		{
			return;
		}
		int nodeIndex = 0;
		
		BackupItem item = node.getItem();
		
		// The root node skips the include, exclude and done checks but still uploads its own local
		// files and visits its children.
		if (!root && item != null)
		{
			if(!this.localHandler.isIncluded(node))
				return;
			
			// Exclusion is honoured only along the child path: isSubNode is passed on to children
			// but set false for next siblings, so nodes reached through getNext and their
			// descendants skip this check.
			if(isSubNode && node.isExcluded())
				return;
			
			if(node.isDone())
				return;
			
			BackupFileLocal prvBackup = item.getLocalFile();
			
			BackupFileLocal currentBackup = this.localHandler.getBackupFile(node);
			
			if(currentBackup != null)
			{
				String logMsg = ObxResources.resources
						.getMessage("BS_GENERAL_MSG_WITH_SYMBOL",
								ObxResources.resources.getMessage("BS_START_READ_LOCAL_FILES"));
				if (this.localCopy)
				{
					logMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG",
							ObxResources.resources.getMessage("BS_LOCAL_COPY"), logMsg);
				}
				
				LogEvent logEvent = new LogEvent();
				logEvent.message = logMsg;
				logEvent.detail = ParseRuntimeException.describe(currentBackup);
				logEvent.code = -1;
				this.eventSource.fireLogBackupEvent(logEvent);
				
				// When local deletion is requested the session is left untouched, yet local files
				// and children are still processed.
				if(!deleteLocal)
				{
					boolean isChanged = node.isChanged(currentBackup, prvBackup);
					if (prvBackup != null)
					{
						if (isChanged)
						{
							session.updateFile(currentBackup, intList, prvBackup);
						}
					}
					else
					{
						// A file seen for the first time is added, and any pending entry under the
						// same full path is removed from both the pending map and the session.
						session.addFile(currentBackup, intList);
						String fullpath = currentBackup.getFullPath();
						BackupFileLocal pendingBackup = this.pendingFiles.remove(fullpath);
						if (pendingBackup != null)
						{
							session.removeFile(pendingBackup, pendingBackup.getDirIdx());
						}
					}
				}
			}
		}
		
		if (item != null)
		{
			for (BackupFileLocal localBackupFile : item.getLocalFiles())
			{
				// Indices keep counting across local files, children and the next node: with two
				// local files taking 0 and 1, the first child gets 2.
				intList.add(nodeIndex++);
				
				try
				{
					uploadFile(uploader, localBackupFile, intList, true,
							localBackupFile);
				}
				finally
				{
					// The popped value is the one pushed above, so nodeIndex ends one past it even
					// if the upload throws, and intList is back to its depth on entry.
					nodeIndex = intList.remove(intList.size() - 1);
					nodeIndex++;
				}
			}
		}

		// process subdirectories in current index of the directory
		BackupNode[] childNodes = node.getChildren();

		for (int i = 0; childNodes != null && i < childNodes.length; i++)
		{
			// A stop request is checked only between children, so a child already started finishes
			// its own subtree.
			if(this.stopped)
				return;
			
			intList.add(nodeIndex++);
			
			try
			{
				backupNode(session, uploader, deleteLocal, childNodes[i], false, isSubNode, intList);
			}
			finally
			{
				nodeIndex = intList.remove(intList.size() - 1);
				nodeIndex++;
			}
		}

		BackupNode nextNode = node.getNext();
		if (nextNode != null)
		{
			intList.add(nodeIndex++);
			
			try
			{
				// The next sibling is visited last, after this node's whole subtree, with its
				// index one past the final child.
				backupNode(session, uploader, deleteLocal, nextNode, false, false, intList);
			}
			finally
			{
				nodeIndex = intList.remove(intList.size() - 1);
				nodeIndex++;
			}
		}
	}

}
