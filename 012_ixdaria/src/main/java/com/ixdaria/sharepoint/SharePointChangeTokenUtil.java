/*
 * Decides, per backed-up path, how SharePoint change processing treats a delete, and carries out
 * the resulting removals in the backup file store. applyDeleteRules reads the last path segment as
 * both a site-object type and a version-file type, then dispatches to a visitor method that
 * returns 0, 1 or 2. tryDelete runs it with SkipDeleteVisitor, while deleteByPath, which
 * DeleteCallback uses, runs it with ChangeTokenFolderVisitor. The visitors call back into the
 * token keys, skipIds, getBackupFile and deleteFile held by this instance. The delete entry points
 * return early when the flag given to the constructor is false, while queueChange acts only in
 * that case.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.ItemKey;
import com.ixdaria.obx.core.backup.file.BackupFileStore;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadCallback;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.backup.hotUpload.ChangeUpload;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import com.ixdaria.obx.core.backup.file.BackupException;

public class SharePointChangeTokenUtil
{
  static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointChangeTokenUtil.debug"));

	private SharePointApi api;
	private String ownerName;
	private boolean enabled;
	/**
	 * Keys built by recordToken as objectPath_pathToken; being a list, each contains check scans
	 * all recorded keys.
	 */
	private LinkedList updatedTokens = new LinkedList();

	LinkedList trackedIds = new LinkedList();

	LinkedList skipIds = new LinkedList();// ids whose delete is skipped

	BackupFileStore backupFiles;
	BackupTimestamp logger;

	public SharePointChangeTokenUtil(SharePointApi api, BackupFileStore obsBackup, String site, boolean encodeNames, String ownerName, BackupTimestamp logger)
	{
		this.api = api;
		this.backupFiles = obsBackup;
		this.enabled = encodeNames;
		this.ownerName = ownerName;
		this.logger = logger;
	}

	public boolean isEnabled()
	{
	  return enabled;
	}

	protected boolean isCancelled()
	{
		return false;
	}

	/**
	 * Result codes: 0 = not processed, 1 = no rule matched, 2 = processed.
	 */
	private int applyDeleteRules(ItemVisitorBase contextFilter, String objectPath) throws ServiceException2, BackupException, BackupException2, SQLException
	{
		if (!enabled)
		{
			return 0; // skip delete
		}

		// FileUtil.getName yields the last path segment, which is parsed both as a folder type and
		// as a file type. A known folder type takes precedence, so the file branch is tried only
		// when the folder parse is not known.
		String objectType = FileUtil.getName(objectPath);
		SiteObjectType folderType = SiteObjectType.fromPrefixedCode(objectType);
		VersionFileType fileType = VersionFileType.parseType(objectType);
		if (contextFilter.isKnownFolder(folderType))
		{
			if (contextFilter.isListItemFolder(folderType))
			{
				return contextFilter.skipExcludedFolder(folderType);
			}
			else if (contextFilter.isRawFolder(folderType))
			{
				return contextFilter.skipFolder(folderType);
			}
			else if (contextFilter.isListFolder(folderType))
			{
				// A known folder outside these four categories falls through to return 1.
				return contextFilter.processChangeTokenFolder(folderType);
			}
			else if (contextFilter.isSiteFolder(folderType))
			{
				return contextFilter.processFolder(folderType);
			}
		}
		else if (contextFilter.isKnownFile(fileType))
		{
			if (contextFilter.isRawOrHistoryFile(fileType))
			{
				return contextFilter.skipFile(fileType);
			}
			else if (contextFilter.isMetadataFile(fileType))
			{
				// The version prefix is stripped before reading the item type; metadata other than
				// list-file-item or list metadata ends at return 1.
				ItemTypeCode dataType = ItemTypeCode.fromPrefixedCode(VersionFileType.stripPrefix(objectType));
				if (contextFilter.isListFileItemMeta(dataType) || contextFilter.isListMeta(dataType))
				{
					return contextFilter.skipMetadata(dataType);
				}
			}
		}
		return 1;
	}

	/**
	 * Applies the skip-delete rules to the given path.
	 * @return true when the path was processed
	 */
	public boolean tryDelete(String objectPath)
	{
		if (!enabled)
		{
			return false; // skip delete
		}

		try
		{
			SkipDeleteVisitor visitor = new SkipDeleteVisitor(this, objectPath);
			// Only 2 counts as processed; 0 and 1 both give false.
			return 2 == applyDeleteRules(visitor, objectPath);
		}
		catch (Throwable ex)
		{
			if (DEBUG)
			{
				logger.logDebug("remove : " + objectPath);
				ex.printStackTrace();
			}
		}

		return false;
	}

	/**
	 * @return a callback deleting paths through this util, or null when disabled
	 */
	public HotUploadCallback createCallback(HotUploader hotUploader)
	{
		if (!enabled)
		{
			return null; // skip delete
		}

		return new DeleteCallback(this, hotUploader);
	}

	public int deleteByChange(HotUploader hotUploader, BackupFileLocal backupFile, ArrayList pathIndex) throws ServiceException2, BackupException, BackupException2, SQLException
	{
		// A null file gives a null path, which deleteByPath reports as processed (2) when enabled.
		String objectPath = backupFile != null ? backupFile.getPathString() : null;
		return deleteByPath(hotUploader, objectPath, pathIndex);
	}

	/* package */int deleteByPath(HotUploader hotUploader, String objectPath, ArrayList pathIndex) throws ServiceException2, BackupException, BackupException2, SQLException
	{
		if (!enabled)
		{
			return 0; // skip
		}

		if (objectPath == null)
		{
			return 2;
		}

		ItemVisitorBase visitor = new ChangeTokenFolderVisitor(this, objectPath, hotUploader, pathIndex);
		return applyDeleteRules(visitor, objectPath);
	}

	final void recordToken(String objectPath, String pathToken)
	{
		String key = objectPath + "_" + pathToken;
		if (!updatedTokens.contains(key))
		{
			updatedTokens.add(key);
		}
	}

	final boolean isTokenRecorded(String objectPath, String pathToken)
	{
		String key = objectPath + "_" + pathToken;
		return updatedTokens.contains(key);
	}

	public void queueChange(HotUploader hotUploader, BackupFileLocal bfLocal, ArrayList pathIndex)
	{
		if (!enabled)
		{
			// Changes are submitted only when tracking is disabled and the delta is non-empty;
			// with tracking enabled this method submits nothing.
			if (!"".equals(bfLocal.getDelta()))
			{
				hotUploader.submitChange(bfLocal, pathIndex);
			}
		}
	}

	final void updateChangeToken(HotUploader hotUploader, BackupFile bFile, String objectPath, String parentChangeToken, ArrayList pathIndex)
	{
		// When the token equals the path itself nothing is submitted; otherwise a new
		// BackupFileLocal built from bFile carries the parent token to the uploader.
		if (!parentChangeToken.equals(objectPath))
		{
			BackupFileLocal entry = new BackupFileLocal(bFile);
			entry.setToken(parentChangeToken);

			if (DEBUG)
			{
				logger.logDebug("[updateChangeToken] - " + bFile.getPathString());
			}

			hotUploader.submitChange(entry, pathIndex);
		}
	}

	final MetaFolderFactory getSite(String siteId)
	{
		return api.getClient().getMetaFolder(siteId);
	}

	final String encodePath(String path)
	{
		return AdminConnection.encodePath(path);
	}

	private String decodePath(String encodedPath)
	{
		return AdminConnection.decodePath(encodedPath);
	}

	/**
	 * Records the dependency links found under the parent folder of the given path.
	 */
	/* package */void addDependencyLinks(MetaFolderFactory metaFilter, String objectPath)
	{
		// Nothing is recorded when the path has no stored entry or when the export handler cannot
		// resolve dependencies.
		if (this.getBackupFile(objectPath) == null)
		{
			return;
		}

		ExportHandler handler = metaFilter.getHandler().getExport();
		if (!(handler instanceof DependencyResolver))
		{
			return;
		}

		DependencyResolver depLink = (DependencyResolver)handler;
		// Despite its name, objectType holds the parent path, and the query lists that folder's
		// Current entries.
		String objectType = FileUtil.getParent(objectPath);
		FileIterator2 iterator = backupFiles.query(objectType, "Current");
		try
		{
			while (iterator.hasNext())
			{
				BackupFile entry = iterator.nextFile();
				String token = entry.getToken();
				SiteObjectType folderType = SiteObjectType.fromPrefixedCode(token);
				VersionFileType fileType = VersionFileType.parseType(token);

				// The token is parsed both ways; a match as either kind records a dependency from
				// the entry's ext type to objectPath, with the first flag true only for the folder
				// kind.
				if (SiteObjectType.DEPENDENCY_LINK == folderType || VersionFileType.DEPENDENCY_LINK == fileType)
				{
					String targetPath = objectPath;
					String sourcePath = entry.getExtType();
					DependencyElement dep = new DependencyElement(SiteObjectType.DEPENDENCY_LINK == folderType, sourcePath, "", "", entry.getFileId(), targetPath, false, 1, false);
					depLink.recordDependency(dep, "chtk");
				}
			}
		}
		finally
		{
			iterator.close();
		}
	}

	final BackupFile getBackupFile(String objectPath)
	{
		return backupFiles.getFile(objectPath);
	}

	int deleteFile(BackupFile bFile, ArrayList pathIndex, List deletePaths)
	{
		return deleteFileRecursive(bFile, pathIndex, deletePaths, false);
	}

	/**
	 * Queues the entry and, for a folder, all of its children for delete.
	 * @param isReady - value set on every queued entry
	 * @return number of entries queued
	 */
	int deleteFileRecursive(BackupFile bFile, ArrayList pathIndex, List deletePaths, boolean isReady)
	{
		if (bFile == null)
		{
			if (DEBUG)
			{
				logger.logDebug("Do not delete. BackupFile=NULL");
			}
			return 0;
		}

		int recordCount = 0;
		// deletePaths is shared through the recursion so each path is visited once; a null starts
		// a fresh list.
		if (deletePaths == null)
		{
			deletePaths = new LinkedList();
		}

		String objectPath = bFile.getPathString();
		if (deletePaths.contains(objectPath))
		{
			return 0;
		}

		deletePaths.add(objectPath);
		if (pathIndex == null)
		{
			// Without a caller-supplied index path, one is rebuilt from the entry's position among
			// its siblings and those of its ancestors.
			pathIndex = getIndexPath(bFile.getParentPath(), bFile.getPathString(), true);
		}

		if (bFile.isDir())
		{
			Iterator iterator = backupFiles.listChildren(objectPath);
			try
			{
				int index = 0;
				while (iterator.hasNext())
				{
					// isCancelled returns false in this class; an override that cancels stops here
					// with the count so far, leaving the folder itself unremoved.
					if (isCancelled())
					{
						return recordCount;
					}

					BackupFile child = (BackupFile)iterator.next();

					// The child's position is pushed before recursing and popped in finally, so
					// the list is back to the parent's path for the next sibling: for parent [0,
					// 3], the third child recurses with [0, 3, 2].
					pathIndex.add(index++);
					try
					{
						recordCount += deleteFileRecursive(new BackupFileLocal(child), pathIndex, deletePaths, isReady);
					}
					finally
					{
						pathIndex.remove(pathIndex.size() - 1);
					}
				}
			}
			finally
			{
				((ChunkIterator)iterator).close();
			}
		}

		if (DEBUG)
		{
			logger.logDebug("[addToDelete] - " + bFile.getPathString());
		}

		BackupFileLocal bfLocal = new BackupFileLocal(bFile);
		bfLocal.setReady(isReady);
		// Children are removed before their folder, and only successful removals count, so a
		// folder with two removed files yields 3.
		if (backupFiles.removeFile(bfLocal, pathIndex))
		{
			recordCount++;
		}

		return recordCount;
	}

	boolean updateFile(HotUploader hotUploader, AbstractSharePointItem item, List parseList) throws BackupException2
	{
		return updateFileWithFlag(hotUploader, item, parseList, false);
	}

	/**
	 * @return true when the item is selected and has a file entry
	 */
	boolean updateFileWithFlag(HotUploader hotUploader, AbstractSharePointItem item, List parseList, boolean isReady) throws BackupException2
	{
		if (item == null)
		{
			return false;
		}

		// The item's content holds the encoded path, which is decoded before being used as the
		// store key.
		String objectPath = decodePath(item.getContent());
		boolean isFolder = FileType2.DIRECTORY == item.getOwner();
		ItemKey itemKey = new ItemKey(objectPath, isFolder, item.getUniqueName(), item.getDeclaredSize(), item.getSize());
		// Items outside the selection, whose parent is not selected either, are ignored.
		if (!hotUploader.isSelected(itemKey) && !hotUploader.isSelectedParent(itemKey))
		{
			if (DEBUG)
			{
				logger.logDebug("Do not update '" + objectPath + "'. BackupFile not selected");
			}
			return false; // skip, out of scope
		}

		SharePointAttribute siteOf = new SharePointAttribute(item);
		FileEntry4 entry = SharePointApi.getFileEntry(objectPath, siteOf);
		if (entry == null)
		{
			return false;
		}

		BackupFile bFile = getBackupFile(objectPath);
		// An update is submitted only when the store lacks the path or it belongs to another
		// owner; an entry already owned by ownerName returns true with nothing submitted.
		if (bFile == null || !bFile.getOwnerName().equals(ownerName))
		{
			if (DEBUG)
			{
				logger.logDebug("[parseUpdate] - " + objectPath);
			}

      hotUploader.submitUpdate(new ChangeUpload(entry), objectPath, parseList, isReady);
		}

		return true;
	}

	private ArrayList getIndexPath(String folder, String path, boolean lacId)
	{
		return buildIndexPath(folder, path, lacId, backupFiles);
	}

	public static ArrayList buildIndexPath(String folder, String path, boolean lacId, BackupFileStore backupFiles)
	{
		// The empty string is the root, and a null folder is treated as the root.
		String objectPath = "";
		if (folder == null)
		{
			folder = objectPath;
		}

		int index = 0;
		Iterator iterator = backupFiles.listChildren(folder);
		try
		{
			while (iterator.hasNext())
			{
				BackupFile child = (BackupFile)iterator.next();
				// The index is the number of children listed before the match; when the path is
				// absent it equals the child count, and an error while listing keeps the count
				// reached so far.
				if (StringUtil.isEqual(child.getPathString(), path))
				{
					break;
				}

				index++;
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
		finally
		{
			((ChunkIterator)iterator).close();
		}

		ArrayList list;
		// With lacId set, the recursion climbs through FileUtil.getParent until the folder is the
		// root, so the list is ordered root first. If the root lists x and a, a lists p, q and b,
		// and the parent of a is the root, then a/b gives [1, 2].
		if (!objectPath.equals(folder) && lacId)
		{
			list = buildIndexPath(FileUtil.getParent(folder), folder, true, backupFiles);
		}
		else
		{
			list = new ArrayList(64);
		}

		list.add(index);
		return list;
	}

	public boolean existsInBackup(String folder, String path)
	{
		try
		{
			if (!enabled)
			{
				return false;
			}

			// True is returned only when the entry is found, and false is
			// returned when disabled or on any error.
			if (backupFiles.findEntry(folder, path) == null)
			{
				return false;
			}

			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
