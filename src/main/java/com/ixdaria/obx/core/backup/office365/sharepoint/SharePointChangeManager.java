package com.ixdaria.obx.core.backup.office365.sharepoint;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileIterator2;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointOnlineManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DeselectionElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SiteCollection;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.BackupFilterable;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadHandler;
import com.ixdaria.obx.core.backup.hotUpload.ItemHolder;
import com.ixdaria.obx.core.backup.hotUpload.PathFilter;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SharePointChangeManager
{
	// Debug output into the job log, enabled by a system property.
	static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointChangeTokenUtil.debug"));

	// Keys of the parent and sub folder pairs that have been marked.
	private LinkedList<String> processedKeys = new LinkedList();
	
	// Backup manager to whom it belongs to.
	private Office365SharePointOnlineBackupMgr backupMgr = null;
	
	// Reference to the backup session (database).
	BackupSetChangeFile fileStore = null;
	
	// If the change manager is enabled.
	private boolean enabled = false;
	
	// Backup job id compared with the backup job of the stored records.
	private String backupJobId = null;
	
	BackupSetEvent event = null;
	
	LinkedList<String> pendingPaths = new LinkedList<>();
	
	LinkedList<String> visitedPaths = new LinkedList<>();
	
	public SharePointChangeManager(Office365SharePointOnlineBackupMgr backupMgr, BackupSetChangeFile fileStore,  
			String path, boolean enabled, String backupJobId, BackupSetEvent event)
	{
		this.backupMgr = backupMgr;
		this.fileStore = fileStore;
		this.enabled = enabled;
		this.backupJobId = backupJobId;
		this.event = event;
	}

	// Return the enabled status.
	public boolean getEnabled()
	{
		return enabled;
	}
	
	protected boolean isCancelled()
	{
		return false;
	}
	
	// Apply the specified action to the path if the manager is enabled.
	// If disabled do nothing then return 0.
	int applyAction(SharePointTypeFilter action, String path) throws Exception
	{
		// When disabled, nothing is classified and 0 is returned, so callers can tell "not
		// handled" apart from the 1 and 2 results below.
		if (!enabled)
		{
			return 0;
		}
		
		String name = FileUtil.getName(path);
		
		FolderType folderType = FolderType.parseFolderTypeByFolderName(name);
		
		FileType fileType = FileType.parseFileTypeByFileName(name);
		
		// Folder names are tested before file names; a name accepted as a folder never reaches the
		// file branch.
		if (action.isKnownFolder(folderType))
		{			
			if (action.isListItem(folderType))
			{
				return action.resolveFolderAction(folderType);
			}
			else if (action.isRawFolder(folderType))
			{
				return action.resolveRawFolderAction(folderType);
			}
			else if (action.isList(folderType))
			{
				return action.resolveListAction(folderType);
			}
			else if (action.isSiteFolder(folderType))
			{
				return action.resolveSiteAction(folderType);
			}
		}
		else if (action.isKnownFile(fileType))
		{
			if (action.isRawFile(fileType))
			{
				return action.resolveFileAction(fileType);
			}
			else if (action.isMetaDataFile(fileType))
			{
				// The item file prefix is stripped first so the remaining name can be matched as a
				// metadata type.
				MetaDataType metaDataType = MetaDataType.parseMetaDataTypeByFileName(FileType.removePrefix(name));
				if (action.isListItemMeta(metaDataType) || action.isListMeta(metaDataType))
				{
					return action.resolveMetaDataAction(metaDataType);
				}
				else 
				{
					// An item file whose metadata type the action does not match falls back to 1,
					// the same as an unmatched name.
					return 1;
				}
			}
		}
		
		// Names matching no accepted folder or file type, including accepted folders that fit none
		// of the four kinds, return 1.
		return 1;
	}
	
	public boolean removeFile(String path)
	{
		if (!enabled)
		{
			return false;
		}
		
		try
		{
			AClosure action = new AClosure(this, path);
			// Only a result of 2 from the action counts as a removal; 0, 1 and any thrown error
			// all give false.
			return applyAction(action, path) == 2;
		}
		catch (Throwable e)
		{
			// Failures are swallowed and reported only when debug output is enabled; otherwise the
			// caller just sees false.
			if (debugEnabled)
			{
				String msg = "remove : " + path;
				event.fireLogHideInfoEvent(msg);
				e.printStackTrace();
			}
		}
		
		return false;		
	}
	
	public PathFilter createHotUploadHandler(HotUploadHandler handler)
	{
		if (!enabled)
		{
			// A null filter is returned when disabled, so callers must handle the absence of a hot
			// upload filter.
			return null;
		}
		
		return new AClosure2(this, handler);
	}
	
	// Main function to process the local file and work out the file system and database restore actions.
	public int processLocalFile(HotUploadHandler handler, BackupFileLocal local, ArrayList<Integer> positions) throws Exception
	{
		return processPath(handler, local != null ? local.getFullPath() : null, positions);
	}
	
	private int processPath(HotUploadHandler handler, String path, ArrayList<Integer> positions) throws Exception
	{
		if (!enabled)
		{
			return 0;
		}
		
		if (path == null)
		{
			// A missing local file returns 2 without running any action.
			return 2;
		}
		
		AClosure3 action = new AClosure3(this, path, handler, positions);
			
		return applyAction(action, path);
	}
	
	final void markKey(String parentPath, String subFolderPath)
	{
		// The key joins both paths with "_", so different pairs whose joined text is equal share
		// one mark, e.g. "a_b"+"c" and "a"+"b_c".
		String key = parentPath + "_" + subFolderPath;
		
		// The list lookup is linear, so marking and checking cost grows with the number of marked
		// pairs.
		if (!processedKeys.contains(key))
		{
			processedKeys.add(key);
		}
	}	
	
	final boolean isMarked(String parentPath, String subFolderPath)
	{
		String key = parentPath + "_" + subFolderPath;
		return processedKeys.contains(key);
	}
	
	public void recordChangeToken(HotUploadHandler handler, BackupFileLocal local, ArrayList<Integer> positions)
	{
		// When the feature is disabled, records that carry a change token are still updated.
		if (!enabled && !"".equals(local.getChangeToken()))
		{
			handler.updateRecord(local, positions);
		}
	}
	
	final void updateChangeToken(HotUploadHandler handler, BackupFile file, String changeToken, String newChangeToken, ArrayList<Integer> positions)
	{
		// Make a copy of the local file with new properties.
		if (!newChangeToken.equals(changeToken))
		{
			BackupFileLocal copy = new BackupFileLocal(file);
			copy.setChangeToken(newChangeToken);
			
			if (debugEnabled)
			{
				String msg = "[updateChangeToken] - " + file.getFullPath();
				event.fireLogHideInfoEvent(msg);
			}
			
			handler.updateRecord(copy, positions);
		}
	}
	
	final SharePointBaseManager getSite(String _path)
	{
		return backupMgr.getSharePointManager().getManager(_path);
	}
	
	final String convertPath(String path)
	{
		return SharePointOnlineManager.toSiteRelativePath(path);
	}	
	
	private String convertName(String name)
	{
		return SharePointOnlineManager.toFullSitePath(name);
	}

	// Register the dependency links stored beside the path with the site collection of the site.
	private void addDependencyLinks(SharePointBaseManager site, String path)
	{
		// Without a stored record for the path there is nothing to read dependency links from.
		BackupFile file = getBackupFile(path);		
		
		if (file == null)
		{
			return;
		}
		
		var itemInfo = site.getItemInfo();
		var element = itemInfo.getElement();
		
		// Dependency links are registered only on a site collection; other element kinds are left
		// untouched.
		if (!(element instanceof SiteCollection))
		{
			return;
		}
		
		SiteCollection siteCollection = (SiteCollection)element;
		String parentPath = FileUtil.getParent(path);
				
		// The siblings of the path in the "Current" view are scanned, since the link entries sit
		// beside it rather than under it.
		BackupFileCursor cursor = fileStore.listCloudFiles(parentPath, "Current");
		
		try
		{
			while (cursor.hasNext())
			{
				BackupFile dependencyLinkFile = cursor.nextFile();
				
				String dlFolderName = dependencyLinkFile.getName();
				
				FolderType folderType = FolderType.parseFolderTypeByFolderName(dlFolderName);
				
				FileType fileType = FileType.parseFileTypeByFileName(dlFolderName);
				
				if (FolderType.DEPENDENCY_LINK == folderType || FileType.DEPENDENCY_LINK == fileType)
				{				
					siteCollection.addDependencyLink(
							new DeselectionElement(
									FolderType.DEPENDENCY_LINK == folderType, 
									dependencyLinkFile.getExtType(), 
									"", 
									"", 
									dependencyLinkFile.getFileSystemObjectTargetPath(), 
									path, 
									false, 1, false
									), 
							"chtk");
				}
			}
		}
		finally
		{
			// The cursor is closed even if registering a link throws.
			cursor.close();
		}
	}

	
	public final BackupFile getBackupFile(String path)
	{
		return fileStore.getLatestBackupFile(path);
	}
		
	// Add the file to the database, marked as deleted.
	private int addToDelete(BackupFile file, ArrayList<Integer> positions, List<String> processedPaths)
	{
		return addToDelete(file, positions, processedPaths, false);
	}
	
	private int addToDelete(BackupFile file, ArrayList<Integer> positions, List<String> processedPaths, boolean runTaskDirectly)
	{
		if (file == null)
		{
			if (debugEnabled)
			{
				event.fireLogHideInfoEvent("Do not delete. BackupFile=NULL");
			}
			
			return 0;
		}
		
		// A fresh list is made for a top-level call; recursive calls share it so each path is
		// deleted at most once.
		if (processedPaths == null)
		{
			processedPaths = new LinkedList<>();
		}
		
		String path = file.getFullPath();
		
		// A path already handled returns 0, which stops repeat visits and cycles.
		if (processedPaths.contains(path))
		{
			return 0;
		}
		
		processedPaths.add(path);
		
		if (positions == null)
		{
			// Positions are computed from the stored tree only when the caller gave none; the
			// recursion then edits this same list in place.
			positions = getPositionIndexes(file.getParent(), file.getFullPath(), true);
		}
		
		int count = 0;
		
		// Recursively add all sub items.
		if (file.isDir())
		{
			// Read all sub items of the source.
			Iterator iterator = fileStore.listFiles(path);
			
			try
			{
				int childPos = 0;
				
				while (iterator.hasNext())
				{
					if (isCancelled())
					{
						// On cancel, the count so far is returned and this directory itself is not
						// marked deleted.
						return count;
					}

					// Get the child item.
					BackupFile childItem = (BackupFile)iterator.next();
					
					// Append the child position; it is removed again after the recursive call.
					positions.add(childPos++);
					
					try
					{
						count += addToDelete(new BackupFileLocal(childItem), positions, processedPaths, runTaskDirectly);
					}
					finally
					{
						// The child position is popped in finally so the list matches this level
						// again even if the recursive call throws.
						positions.remove(positions.size() - 1);
					}
				}
			}
			finally
			{
				((BackupFileIterator2)iterator).close();
			}
		}
		
		if (debugEnabled)
		{
			String msg = "[addToDelete] - " + file.getFullPath();
			event.fireLogHideInfoEvent(msg);
		}
		
		// Children are marked before their parent, so a directory is deleted only after its
		// content.
		BackupFileLocal localFile = new BackupFileLocal(file);
		localFile.setRunTaskDirectly(runTaskDirectly);
		
		// Delete record
		if (fileStore.addDeleted(localFile, positions))
		{
			// Only records the store actually marked are counted; the result is the number of
			// records marked, this one included.
			count++;
		}
		return count;
	}
	
	// Create the item as a cloud backup item and add it to the file list.
	private boolean updateElement(HotUploadHandler handler, SharePointElement ce, List<Integer> positions) throws CloudException
	{
		return updateElement(handler, ce, positions, false);
	}
	
	private boolean updateElement(HotUploadHandler handler, SharePointElement ce, List<Integer> positions, boolean runTaskDirectly) throws CloudException
	{	
		if (ce == null)
		{
			return false;
		}
		
		String path = convertName(ce.getFullPath());
		boolean isDir = ce.getFsoType() == FileSystemObjectType.DIRECTORY;
		
		BackupFilterable fileMetadata = new BackupFilterable(path, isDir, ce.getDescription(), ce.getSize(), ce.getLastModified());
		
		// Items neither selected nor included are skipped and reported as not updated.
		if (!handler.isSelected(fileMetadata) && !handler.isIncluded(fileMetadata))
		{
			if (debugEnabled)
			{
				event.fireLogHideInfoEvent("Do not update '" + path + "'. BackupFile not selected");
			}
			
			return false;
		}
		
		FileEntry entry = Office365SharePointOnlineBackupMgr.createFileEntry(path, new SharePointAttribute(ce));
		
		if (entry == null)
		{
			return false;
		}
		
		BackupFile file = getBackupFile(path);		
		
		// A record already written by this backup job counts as up to date, so it is not queued
		// again.
		if (file != null && file.getBackupJob().equals(backupJobId))
		{
			return true;
		}

		// The file is missing or belongs to another backup job. Update it.		
		if (debugEnabled)
		{
			String msg = "[parseUpdate] - " + path;
			event.fireLogHideInfoEvent(msg);
		}
		
		ItemHolder holder = new ItemHolder(entry);
		
		// The item is queued for upload rather than written straight away; true means it is in
		// scope, not that it was new.
		handler.addItem(holder, path, positions, runTaskDirectly);
		
		return true;
	}
		
	// Return the index list for the specified path.
	// Each entry is the position of a path component among its siblings, from the root down.
	private ArrayList<Integer> getPositionIndexes(String parentPath, String path, boolean completePath)
	{
		return getPositionIndexes(parentPath, path, completePath, fileStore);
	}
	
	// Return the index list for the specified path.
	// Each entry is the position of a path component among its siblings, from the root down.
	public static ArrayList<Integer> getPositionIndexes(String parentPath, String path, boolean completePath, BackupSetChangeFile fileStore)
	{	
		if (parentPath == null)
		{
			// A null parent means the root, listed under the empty path.
			parentPath = "";
		}
	
		int currentPosition = 0;
		
		Iterator iterator = fileStore.listFiles(parentPath);
		try
		{
			while(iterator.hasNext())
			{
				BackupFile childItem = (BackupFile)iterator.next();
				
				// If the path is not found, the position equals the number of siblings, one past
				// the last.
				if (StringUtil.isEqual(childItem.getFullPath(), path))
				{
					break;
				}
				
				currentPosition++;
			}
		}
		catch (Throwable e)
		{
			// Listing errors are printed and rethrown, so no partial position is used.
			e.printStackTrace();
			throw new IllegalStateException("Unable to list children of " + parentPath, e);
		}
		finally
		{
			((BackupFileIterator2)iterator).close();
		}
		
		ArrayList<Integer> indexList = null;
		
		// With completePath, positions are built from the root down by recursing on the parent
		// first, e.g. a path at depth 3 gives three entries, the root level first.
		if (!"".equals(parentPath) && completePath)
		{
			indexList = getPositionIndexes(FileUtil.getParent(parentPath), parentPath, true, fileStore);
		}
		else
		{
			// The root level starts an empty list; the initial capacity 64 only sizes the backing
			// array.
			indexList = new ArrayList<Integer>(64);
		}
		
		indexList.add(currentPosition);
		
		return indexList;
	}
	
	public boolean isNewFile(String path, String name)
	{
		try
		{
			if (!enabled)
			{
				return false;
			}
			else if (fileStore.getLastDataFile(path, name) != null)
			{
				return false;
			}

			return true;
		}
		catch (Exception e)
		{
			// Lookup errors are treated as "not new", the same as when disabled.
			return false;
		}
	}
}
