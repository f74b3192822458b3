/*
 * Walks a backup set's selection for a hot upload and turns what it finds into BackupFileLocal
 * items. The constructor gathers the selected source keys plus existing include-filter top folders
 * into sourceList. createRootItem reloads the root flag map and lists the roots whose status is
 * 'T'. createItem then lists each folder, either as in-memory UNC server and share entries or
 * through a FileIterator. Selection, partial-path and filter checks are delegated to BackupSet,
 * and each path is read through resolvePath, which maps it into a shadow copy when the
 * CachedLocalBackupManager has one.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.MacFileUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.SpecialFiles;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.ani.util.PathKey;
import com.ixdaria.ani.util.ScanItem;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.CachedLocalBackupManager;
import com.ixdaria.obx.core.backup.file.ShadowCopy;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.sharepoint.SftpUtil;
import com.ixdaria.sharepoint.SystemInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectedFileLister extends UploadHandler
{
	/**
	 * On when global debug logging is enabled or the system property equals "true" in any letter
	 * case; it only gates the root tracing in listRootEntries.
	 */
	public static final boolean DEBUG =
		DebugLog.debugEnabled || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.hotUpload.MiniUtil_Backup.debug"));

	/**
	 * Sorts every listing this class builds in memory (virtual UNC entries and root entries):
	 * directories first, then by full path.
	 */
	public static final Comparator DIR_FIRST_ORDER = new DirFirstComparator();

	/**
	 * Compared by isIgnoredName against the last path component only; a null array matches
	 * nothing.
	 */
	private String[] ignoredNames = SpecialFiles.getNames();

	protected AbstractCommandInfo session;
	protected AbstractCloudBackupMgr fileSystem;
	protected BackupSet backupSet;
	protected BackupTimestamp reporter;
	protected boolean skipMissing;
	protected int counter = 0;

	/**
	 * Root path to int flag. loadRoots fills it, possibly replacing it with the map returned by
	 * getRootTypes, and adds "\\\\" with 4 when UNC paths are selected. Its keys drive the root
	 * listing and its values become the fork type of entries.
	 */
	private HashMap rootFlags = new HashMap();
	protected boolean stopped = false;

	/**
	 * A LinkedList copy of the selected source keys, so the include-filter folders appended in the
	 * constructor do not go into the backup set's own list.
	 */
	protected List sourceList;
	protected String sourcePath;

	public SelectedFileLister(AbstractCommandInfo session, AbstractCloudBackupMgr fileBackupManager, BackupSet backupSet, BackupTimestamp reporter, boolean skipMissing, String sourcePath)
	{
		this.session = session;
		this.fileSystem = fileBackupManager;
		this.backupSet = backupSet;
		this.reporter = reporter;
		this.skipMissing = skipMissing;
		sourceList = new LinkedList(backupSet.getSelectedSourceKeyList());
		this.sourcePath = sourcePath;

		// Root flags are loaded before the filter loop; the loop itself only touches sourceList.
		loadRoots();
		List filterList = backupSet.getEffectiveFilterList();
		for (Iterator iter = filterList.iterator(); iter.hasNext(); )
		{
			AbstractFilter filter = (AbstractFilter)iter.next();

			// Only include or "only" filters add a source; exclude filters are ignored here.
			if (!filter.isInclude() && !filter.isOnly()) continue;

			String folderPath = filter.getTopDir();
			// Strips one trailing separator unless the path is a root with no parent, e.g.
			// "D:\\Data\\" becomes "D:\\Data" while "C:\\" stays as it is.
			if (new File(folderPath).getParentFile() != null && folderPath.endsWith(File.separator))
				folderPath = folderPath.substring(0, folderPath.length() - 1);

			// A path is skipped only when it starts with "\\\\" or "/" and is that bare root or
			// sits directly under it. For example, "/home" is skipped, "/home/user" is added, and
			// "D:\\Data" is added because it starts with neither.
			if (!(folderPath.startsWith("\\\\") || folderPath.startsWith("/")) ||
					!("\\\\".equals(folderPath) || "/".equals(folderPath) ||
					new File(folderPath).getParent().equals("\\\\") || new File(folderPath).getParent().equals("/")))
			{
				File file = new File(folderPath);
				if (SystemInfo.isWindows)
				{
					// On Windows the path is made canonical, falling back to the absolute path if
					// that fails.
					try { folderPath = file.getCanonicalPath(); }
					catch (Exception e) { folderPath = file.getAbsolutePath(); }
				}
				// Filter folders that do not exist are not added as sources.
				if (!FileUtil.exists2(new File(folderPath))) continue;
				sourceList.add(new SelectedSource(folderPath));
			}
		}
	}

	public FileInfoResult openFile(String path) throws FileNotFoundException
	{
		// resolvePath may throw FileNotFoundException when a shadow copy is in use; otherwise
		// skipMissing is handed to getFileStat, and a null stat yields a null result.
		FileEntry2 fileObject = FileUtil.getFileStat(resolvePath(path), skipMissing);
		if (fileObject == null) return null;

		return new FileEntryHolder(fileObject);
	}

	@Override
	public FileInfoResult listPath(String path, boolean removeSource) throws IOException
	{
		FileEntry fileObject;

		// Only "FILE" backup sets map the path through resolvePath (shadow copy and existence
		// check); other types look up the path unchanged.
		if ("FILE".equals(backupSet.getType()))
		{
			String realPath = resolvePath(path);
			fileObject = fileSystem.getBackupFile(realPath);
		}
		else
		{
			fileObject = fileSystem.getBackupFile(path);
		}

		return wrapEntry(fileObject, path, skipMissing, removeSource);
	}

	protected FileInfoResult wrapEntry(FileEntry fileObject, String path, boolean skipMissing, boolean removeSource) throws IOException
	{
		if (skipMissing && SystemInfo.isWindows && (isIgnoredName(path) || FileUtil.isMacVolumeRoot(path)))
		{
			// special names are still listed here
		}

		// read the encrypted content of an EFS folder
		if (!removeSource && fileObject.isDir() && fileObject.isEfs() && backupSet.isEnableBackupEFSFile())
		{
			// The whole stream is gathered into one string, up to 8192 bytes per read, converted
			// by SftpUtil.bytesToString.
			String EFSContent = "";
			InputStream eis = com.ixdaria.afc.io.EfsStreamFactory.getInputStream(fileObject.getAbsolutePath());
			try
			{
				while (true)
				{
					// A fresh buffer is allocated for each read, so bytes from an earlier chunk
					// are never reused.
					byte[] buf = new byte[8192];
					int len = eis.read(buf, 0, buf.length);
					if (len == -1) break;
					EFSContent += SftpUtil.bytesToString(buf, 0, len);
				}
			}
			catch (Exception e)
			{
				// Any read failure discards what was read so far and stores an empty string; the
				// finally block still closes the stream.
				EFSContent = "";
			}
			finally
			{
				eis.close();
			}
			fileObject.setEncryptedContent(EFSContent);
		}
		return new FileEntryHolder(fileObject);
	}

	@Override
	public boolean shouldSkip(BackupFileLocal item)
	{
		// File system objects are never skipped; every other item is skipped exactly when it is a
		// directory.
		if (item.isFileSystemObject())
		{
			return false;
		}
		//if it is folder, subfolder needs to iterate
		return item.isDir();
	}

	@Override
	public Object getItemValue(FileBackupOperator iterable)
	{
		// Consumes the operator's next element, so a second call returns the one after it; returns
		// null once the iterator is exhausted.
		Iterator iter = iterable.getIterator();
		if (iter.hasNext())
		{
			return iter.next();
		}
		return null;
	}

	@Override
	public boolean isItemValid(FileBackupOperator iterable)
	{
		// Only peeks with hasNext and consumes nothing, so it is meant to be called before
		// getItemValue.
		Iterator iter = iterable.getIterator();
		return iter.hasNext();
	}

	@Override
	public FileBackupOperator createItem(HotUploader loop, BackupFileLocal item, String relativePath) throws IOException
	{
		String path = item.getFullPath();
		ArrayList parentList = new ArrayList();
		// An empty item ID is passed as a null level. parentList starts empty and is shared with
		// listDirectory and then with the new operator.
		Iterator iter = listDirectory(loop, item.getFilePath(), path, "".equals(item.getItemID()) ? null : item.getItemID(), parentList, relativePath);
		if (iter == null)
		{
			// listDirectory only returns null when newListing does, which is treated here as the
			// path not being a folder.
			throw new IOException("Runtime error, this path is not a folder! -->" + item.getFullPath());
		}

		return new FileBackupOperator(path, iter, parentList);
	}

	@Override
	public String getLinkTarget(FileEntry fileObject, String path)
	{
		// Non-links give "". An absolute canonical target is normalized; a relative one is
		// resolved against the link's own path.
		if (!fileObject.isLink()) return "";

		String targetPath = fileObject.getCanonicalPath();
		return isAbsolutePath(targetPath) ?
			UploadHandler.normalizePath(targetPath) : resolveRelativePath(path, targetPath);
	}

	//To filter whether or not the path is selected
	public boolean isSelectedPath(ScanItem item, boolean caseSensitive)
	{
		return backupSet.isSelected(item, caseSensitive);
	}

	@Override
	public boolean isRelatedTo(ScanItem item, boolean isSpecialPath, boolean isFilterRelated, boolean isCaseSensitive)
	{
		return isCoveredBy(sourceList, item, isSpecialPath, isFilterRelated, isCaseSensitive);
	}

	@Override
	public boolean isCoveredBy(List srcList, ScanItem item, boolean removeDeselected, boolean removeFilter, boolean caseSensitive)
	{
		// The deselected list is read before the check and set back on the backup set afterwards,
		// so the same list object stays in place.
		List deselectedList = backupSet.getDeselectedSourceKeyList();
		boolean b = backupSet.isSelected(
			item, srcList,
			removeDeselected ? deselectedList : new LinkedList(),
			removeFilter ? backupSet.getEffectiveFilterList() : new LinkedList(),
			caseSensitive);

		backupSet.setDeselectedSourceKeyList(deselectedList);
		return b;
	}

	@Override
	public boolean isCoveredByList(GoodList srcList, ScanItem item, boolean removeDeselected, boolean removeFilter, boolean caseSensitive)
	{
		List deselectedList = backupSet.getDeselectedSourceKeyList();
		boolean b = isSelectedWithLists(
			item, srcList,
			removeDeselected ? deselectedList : new LinkedList(),
			removeFilter ? backupSet.getEffectiveFilterList() : new LinkedList(),
			caseSensitive);

		backupSet.setDeselectedSourceKeyList(deselectedList);
		return b;
	}


	//To filter whether or not the path is selected
	 protected boolean isSelectedWithLists(ScanItem item, GoodList srcPathList, List removeDeselectedList, List removeFilterList, boolean caseSensitive)
	 {
		String path = item.getPath();
		// Trailing separators are stripped except on a drive root (Windows only), "\\\\" and "/",
		// e.g. "C:\\Data\\" becomes "C:\\Data".
		boolean isWinRoot = SystemInfo.isWindows && path.endsWith(":\\");
		if (!(isWinRoot || path.equals("\\\\") || path.equals("/")))
		{
			if (path.endsWith("\\")) path = path.substring(0, path.lastIndexOf("\\"));
			else if (path.endsWith("/")) path = path.substring(0, path.lastIndexOf("/"));
		}

		// Checks if the path matches any of the filter item in the list
		// With priority of: Filters > Deselected Items > Selected Items
		int matchedFilterCode = backupSet.calculateFilStatus(item, removeFilterList, caseSensitive);
		// Filter code 0 selects and 1 excludes outright; any other code falls through to the
		// source and deselection lists.
		boolean toBeExcluded = matchedFilterCode == 1;
		if (0 == matchedFilterCode)
		{
			if (DebugLog.debugEnabled) DebugLog.debug("BackupSet", "isSelected", path + " is selected");
			return true;
		}
		else if (toBeExcluded)
		{
			if (DebugLog.debugEnabled) DebugLog.debug("BackupSet", "isSelected", path + " is NOT selected");
			return false;
		}

		// Checks if the path matches any of the source path in the list
		String sourcePath = srcPathList.findPath(path, -1);
		// A path counts as selected when the GoodList finds a source path covering it; -1 is
		// passed as findPath's second argument.
		boolean isSelected = sourcePath != null;

		// Checks if the path matches any of the deselected items
		sourcePath = backupSet.findLongestMatchedInSrcList(path, removeDeselectedList, sourcePath, caseSensitive);
		// Any deselected match overrides the source match, whatever the source result was.
		isSelected = sourcePath != null ? false : isSelected;

		if (DebugLog.debugEnabled)
		{
			if (isSelected) DebugLog.debug("BackupSet", "isSelected", path + " is selected");
			else DebugLog.debug("BackupSet", "isSelected", path + " is NOT selected");
		}

		return isSelected;
	 }

	protected boolean isPartialPath(GoodList srcPathList, String path, List deselectedItemList, List filterItemList, boolean caseSensitive)
	{
		// Reports whether path is an ancestor of something selected: an include-filter top folder,
		// a source in the GoodList, or a deselected item. Trailing separators are normalized as in
		// isSelectedWithLists.
		boolean isWinRoot = SystemInfo.isWindows && path.endsWith(":\\");
		if (!(isWinRoot || path.equals("\\\\") || path.equals("/")))
		{
			if (path.endsWith("\\")) path = path.substring(0, path.lastIndexOf("\\"));
			else if (path.endsWith("/")) path = path.substring(0, path.lastIndexOf("/"));
		}
		if (DebugLog.debugEnabled) DebugLog.debug("BackupSet", "isPartial", path);

		// Checks if the path is a partial of any of the include filter
		if (filterItemList != null)
		{
			String partialPath;
			for (Iterator i = filterItemList.iterator(); i.hasNext(); )
			{
				AbstractFilter filter = (AbstractFilter)i.next();

				// only check include filter
				if (!filter.isInclude() && !filter.isOnly()) continue;

				// The walk starts at the filter folder's parent, so the folder itself is not
				// partial. For example, a top folder "C:\\A\\B\\C" checks "C:\\A\\B", then
				// "C:\\A", and so on up to the root.
				partialPath = FileUtil.getParentPath(filter.getTopDir());
				while (partialPath != null)
				{
					if (StringUtil.isEqual(partialPath, path, caseSensitive))
					{
						if (DebugLog.debugEnabled) DebugLog.debug("BackupSet", "isPartial", path + " is partial");
						return true;
					}

					// up one level
					partialPath = FileUtil.getParentPath(partialPath);
				}
			}
		}

		// Checks if the path is a partial of any of the source path
		if (srcPathList != null)
		{
			if (srcPathList.isPartial(path))
			{
				return true;
			}
		}

		// Checks if the path is a partial of any of the deselected item
		if (deselectedItemList != null)
		{
			for (Iterator i = deselectedItemList.iterator(); i.hasNext(); )
			{
				DeselectedSource deselItem = (DeselectedSource)i.next();
				String partialPath = deselItem.getPath();

				// eliminates path of lower length
				if (!backupSet.fileStartWith(partialPath, path, caseSensitive)) continue;
				if (partialPath.length() <= path.length()) continue;

				// checks if it's a partial of this path
				while (partialPath != null)
				{
					if (StringUtil.isEqual(partialPath, path, caseSensitive))
					{
						if (DebugLog.debugEnabled) DebugLog.debug("BackupSet", "isPartial", path + " is partial");
						return true;
					}

					// up one level
					partialPath = FileUtil.getParentPath(partialPath);
				}
			}
		}

		if (DebugLog.debugEnabled) DebugLog.debug("BackupSet", "isPartial", path + " is NOT partial");
		return false;
	}

	//To filter whether or not the item is or contains the selected path
	public boolean isPartialSelected(String path, boolean caseSensitive)
	{
		// Uses sourceList, so include-filter folders added in the constructor count as well as the
		// selected sources.
		return isPathCovered(sourceList, path, caseSensitive);

	}

	@Override
	public boolean isPathCovered(List srcList, String path, boolean caseSensitive)
	{
		// As in isCoveredBy, the deselected list is set back after BackupSet.isPartial runs, and
		// filters are always applied here.
		List deselectedList = backupSet.getDeselectedSourceKeyList();
		boolean b = backupSet.isPartial(path, srcList, deselectedList, backupSet.getEffectiveFilterList(), caseSensitive);
		backupSet.setDeselectedSourceKeyList(deselectedList);
		return b;
	}

	//To filter whether or not the item should be listed according its backup/deselection filter
	@Override
	public boolean isListed(ScanItem item)
	{

		// SystemInfo.isWindows is passed as doesPassDeselFilter's flag.
		return backupSet.doesPassDeselFilter(item, SystemInfo.isWindows);
	}

	//To filter whether or not the item will be backed up according its backup/deselection filter
	@Override
	public boolean isAccessible(ScanItem item)
	{
		return backupSet.isFiltered(item);
	}

	@Override
	public boolean containsPath(String f, List al)
	{
		// True when BackupSet finds a matching entry in al for f, with the Windows flag as the
		// last argument.
		return backupSet.findLongestMatchedInSrcList(f, al, SystemInfo.isWindows) != null;
	}

	protected String resolvePath(String path) throws FileNotFoundException
	{
		// map the path into the shadow copy if there is one
		ShadowCopy shadowCopy = fileSystem instanceof CachedLocalBackupManager ?
			((CachedLocalBackupManager)fileSystem).getShadowCopy() : null;
		if (shadowCopy != null)
		{
			File origFile = new File(path);
			String resolvedPath = shadowCopy.volumeToShadowPath(path);
			// A drive root, or a shadow path ending in a backslash, is checked as
			// File(resolvedPath, "\\") rather than the bare string.
			File file = path.endsWith(":\\") || resolvedPath.endsWith("\\") ? new File(resolvedPath, "\\") : new File(resolvedPath);
			boolean b = resolvedPath.equals("\\\\") || FileUtil.isUncShareRoot(resolvedPath) || FileUtil.exists2(file);
			if (!b)
			{
				String displayPath = path;
				// When the live file exists but its shadow path does not, the message shows "live
				// -> shadow" so the mismatch is visible.
				if (FileUtil.exists2(origFile) && !path.equals(file.getPath())) displayPath += " -> " + file.getPath();
				String errMsg = ObxResources.resources.getMessage("BS_FILE_DOES_NOT_EXIST", session.getLocale(), new Object[] {displayPath});
				// A missing shadow path throws FileNotFoundException, except for a UNC share root,
				// which only logs a warning; the shadow path is still returned.
				if (!FileUtil.isUncShareRoot(resolvedPath)) throw new FileNotFoundException(displayPath);
				else reporter.logWarning(errMsg);
			}
			return resolvedPath;
		}

		File file = new File(path);
		// Without a shadow copy a missing path only logs a warning and the original path is
		// returned, so listing carries on.
		boolean b = path.equals("\\\\") || FileUtil.isUncShareRoot(path) || FileUtil.exists2(file);
		if (!b)
		{
			// FileEntry does not exist. We include it in the backup set, but merely give a warning
			String errMsg = ObxResources.resources.getMessage("BS_FILE_DOES_NOT_EXIST", session.getLocale(), new Object[] {file.getPath()});
			reporter.logWarning(errMsg);
		}
		return path;
	}

	private boolean isIgnoredName(String path)
	{
		// Exact, case-sensitive match on the last name component against SpecialFiles' names.
		String name = new File(path).getName();

		for(int i = 0; ignoredNames != null && i < ignoredNames.length; i++)
		{
			if(name.equals(ignoredNames[i])) return true;
		}

		return false;
	}

	// "\\\\" or "\\\\serverName" or "\\\\serverName\\"
	private void addVirtualEntry(String path, ArrayList parentList)
	{
		// A directory-type ("T") placeholder whose name and path are both the given path, with no
		// timestamp or size, used for UNC servers and shares that are not listed from disk.
		BackupFileLocal item = new BackupFileLocal(
			"T", "", path, "0", -1L, "", true, "", 0l, 0l, "",
			-1, -1, "", "", "", "", "", "", "", "", "", "", "", "", "0", "", "", path, "");

		int linkType = 0;
		item.setFileSystemObjectType((byte)linkType);
		parentList.add(item);
	}


	protected Iterator listDirectory(HotUploader dir, String path, String parent, String level, ArrayList parentList, String relativePath) throws CloudException2
	{
		// Builds the server level from three sources: selected UNC sources, the selected source
		// that lies directly under "\\\\", and UNC include filters. dupCheck keeps one entry per
		// server.
		if (path.equals("\\\\"))  // list all servers
		{
			HashSet dupCheck = new HashSet();
			ArrayList itemList = new ArrayList();

			List srcPathList = backupSet.getSelectedSourceList();
			for (Iterator iter = srcPathList.iterator(); iter.hasNext();)
			{
				String srcPath = (String)iter.next();
				if (!srcPath.startsWith("\\\\")) continue;

				String serverPath = FileUtil.getUncServerPath(srcPath);
				if (serverPath != null && !dupCheck.contains(serverPath))
				{
					addVirtualEntry(serverPath, itemList);
					dupCheck.add(serverPath);
				}
			}

			String source = findSourceRoot(dir.getSelectedSources(), "\\\\");
			if (source != null && !dupCheck.contains(source))
			{
				addVirtualEntry(source, itemList);
				dupCheck.add(source);
			}

			List selectionList = backupSet.getEffectiveFilterList();
			for (Iterator iter = selectionList.iterator(); iter.hasNext();)
			{
				AbstractFilter sel = (AbstractFilter)iter.next();
				if (!sel.isInclude() && !sel.isOnly()) continue;

				String includeDir = sel.getTopDir();
				if (!includeDir.startsWith("\\\\")) continue;

				String serverPath = FileUtil.getUncServerPath(includeDir);
				if (serverPath != null && !dupCheck.contains(serverPath))
				{
					addVirtualEntry(serverPath, itemList);
					dupCheck.add(serverPath);
				}
			}
			Collections.sort(itemList, DIR_FIRST_ORDER);
			return itemList.iterator();
		}
		else if (FileUtil.isUncShareRoot(path))  // list the shares on a server
		{
			HashSet dupSet = new HashSet();
			ArrayList itemList = new ArrayList();

			List<String> srcPathList = backupSet.getSelectedSourceList();
			for (String srcPath : srcPathList)
			{
				// Both sides get a trailing separator before the prefix test, so path "\\\\srv"
				// does not match a source under "\\\\srv2\\share".
				String dirPath = FileUtil.toSeparatorString(path);
				dirPath = path.endsWith(dirPath) ? path : path + dirPath;

				String srcSeparator = FileUtil.toSeparatorString(srcPath);
				String srcDirPath = srcPath.endsWith(srcSeparator) ? srcPath : srcPath + srcSeparator;

				if (!srcDirPath.startsWith(dirPath)) continue;

				// Only shares that exist on disk become entries; dupSet keeps one entry per share
				// across sources, the direct child and filters.
				String serverPath = FileUtil.getUncSharePath(srcPath);
				if (serverPath != null && !dupSet.contains(serverPath))
				{
					// case of link, src folder does not exist.
					if (!new File(serverPath).exists()) continue;
					addVirtualEntry(serverPath, itemList);
					dupSet.add(serverPath);
				}
			}

			String source = findSourceRoot(dir.getSelectedSources(), path);
			if (source != null && !dupSet.contains(source))
			{
				addVirtualEntry(source, itemList);
				dupSet.add(source);
			}

			List<AbstractFilter> selectionList = backupSet.getEffectiveFilterList();
			for (AbstractFilter sel : selectionList)
			{
				if (!sel.isInclude() && !sel.isOnly()) continue;

				String includeDir = sel.getTopDir();
				String dirSeparator = FileUtil.toSeparatorString(path);
				String dirPath = path.endsWith(dirSeparator) ? path : path + dirSeparator;
				String incSeparator = FileUtil.toSeparatorString(includeDir);
				String incDirPath = includeDir.endsWith(incSeparator) ? includeDir : includeDir + incSeparator;
				if (!incDirPath.startsWith(dirPath)) continue;

				String serverPath = FileUtil.getUncSharePath(includeDir);
				if (serverPath != null && !dupSet.contains(serverPath))
				{
					// case of link, src folder does not exist.
					if (!new File(serverPath).exists()) continue;
					addVirtualEntry(serverPath, itemList);
					dupSet.add(serverPath);
				}
			}
			Collections.sort(itemList, DIR_FIRST_ORDER);
			return itemList.iterator();
		}
		else
		{
			// Anything other than "\\\\" or a UNC server root is read from disk through a
			// FileIterator.
			return newListing(dir, path, parent, level);
		}

	}

	@Override
	public FileBackupOperator createRootItem(HotUploader dir) throws CloudException2, FileNotFoundException
	{
		// Roots are reloaded on each call, so changes in the manager's root types or the selection
		// are picked up.
		loadRoots();
		Iterator iter = listRootEntries(dir);
		return new FileBackupOperator("", iter, new ArrayList());
	}


	protected Iterator listRootEntries(HotUploader dir) throws CloudException2, FileNotFoundException
	{
		ArrayList parentList = new ArrayList();
		// Even without a UNC source in the list, "\\\\" becomes a root with flag 4 when a selected
		// source lies directly under it.
		if (!rootFlags.containsKey("\\\\"))
		{
			String source = findSourceRoot(dir.getSelectedSources(), "\\\\");
			if (source != null) rootFlags.put("\\\\", 4);
		}

		for (Iterator iter = rootFlags.keySet().iterator(); iter.hasNext(); )
		{
			String path = (String)iter.next();
			// The path status is combined with '~'; only roots whose result is 'T' are listed.
			char flag = dir.combineStatus(dir.getPathStatus(new PathKey(path)), '~');
			if (DEBUG) DebugLog.printDebug("MiniUtilBackup", "loadRoot(HotUploader, BlockDB)", (flag == 'T' ? "Add" : "Do NOT add") + " root path = '" + path + "'");
			if (flag == 'T')
			{
				// openFile can throw FileNotFoundException out of this method; a null or
				// unsupported entry only drops that root.
				FileInfoResult holder = openFile(path);
				if (holder == null) continue;

				FileEntry2 fileObject = ((FileEntryHolder)holder).getEntry();
				if (!fileObject.isSupported()) continue;

				BackupFileLocal item = createEntryItem(fileObject, path, dir, reporter);
				if (item == null) continue;
				parentList.add(item);
			}
		}
		Collections.sort(parentList, DIR_FIRST_ORDER);
		return parentList.iterator();
	}


	@Override
	public BackupFileLocal createFileItem(FileEntry fileObject, String relativePath, HotUploader dir, BackupTimestamp progress)
	{
		return fileSystem.convertToBackupFile(fileObject, fileObject.getPath(), relativePath, progress);
	}

	@Override
	public BackupFileLocal createEntryItem(FileEntry2 fsObj, String relativePath, HotUploader dir, BackupTimestamp progress)
	{
		// FileEntry objects are converted by the backup manager; only other FileEntry2 objects are
		// built field by field below.
		if (fsObj instanceof FileEntry) return createFileItem((FileEntry)fsObj, relativePath, dir, progress);

		BackupFileLocal item = null;
		String type = null;
		// A link's type comes from its target: getFileType of 0 makes it "T", anything else "F".
		if (fsObj.isLink()) type = FileUtil.getFileType(fsObj) == 0 ? "T" : "F";
		else type = fsObj.isDir() ? "T" : "F";
		// On Windows one trailing backslash is dropped, but not from a drive root like "C:\\" or
		// from "\\\\"; e.g. "D:\\Data\\" becomes "D:\\Data".
		if (SystemInfo.isWindows && relativePath.endsWith("\\")
			&& !relativePath.endsWith(":\\") && !relativePath.endsWith("\\\\"))
		{
			// drop the trailing separator
			relativePath = relativePath.substring(0, relativePath.length() - 1);
		}
		String name = relativePath;
		long lastModified = fsObj.getLastModified();

		long size = fsObj.getSize();
		String permission = fsObj.getFilePermission();
		long actualFileSize = fsObj.getActualFileSize();
		String forkType = "";
		// Fork type is a fixed marker on Mac; elsewhere it is the matching root flag as a decimal
		// string, or empty when the flag is 0.
		if (MacFileUtil.isMac)
		{
			forkType = "MAC_FORK_FILE";
		}
		else
		{
			int rootFlag = getRootFlag(relativePath);
			if (0 == rootFlag) forkType = "";
			else forkType = Integer.toString(rootFlag);
		}

		item = new BackupFileLocal(type, "", name, Long.toString(lastModified), -1L, "", true,
			"", size, size, "",
			-1, -1, "", "", "", "", "", "", "", "", "", "", permission,
			forkType, Long.toString(actualFileSize), "", "", fsObj.getPath(), "");
		// Drive roots get an empty file permission.
		if (relativePath.endsWith(":\\")) item.setFilePermission("");

		byte linkType = "\\\\".equals(relativePath) ? 0 : fsObj.getLinkType();// don't treat "\\" as symbolic link
		// A directory reporting link type 2 is stored as type 0.
		if (IConstant.BackupFileType.DIR.getType().equals(type) && linkType == 2) linkType = 0;
		item.setFileSystemObjectType(linkType);
		if (fsObj.isLink())
		{
			byte linkDataType = FileUtil.getFileType(fsObj);
			// Filtered means not selected (by the uploader's item status 'T', or by isSelectedPath
			// when dir is null) and a filter code other than 2. An unfiltered link keeps its
			// target details; a filtered one is stored as its target's type.
			boolean isFiltered =
				(dir != null ? 'T' != dir.getItemStatus(item, SystemInfo.isWindows) : !isSelectedPath(item, SystemInfo.isWindows)) &&
				getFilterCode(item, SystemInfo.isWindows) != 2;
			if (!isFiltered)
			{
				item.setActualOrgFileSize("0");
				item.setFileSystemObjectTargetType(linkDataType);
				String linkValue = fsObj.FileSystemObjectTargetPath();
				item.setFileSystemObjectTargetPath(linkValue);
				String linkPath = UploadHandler.resolveLinkPath(relativePath, linkValue);
				try
				{
					// If the real path cannot be found, the unresolved link path is stored
					// instead.
					linkPath = FileUtil.toRealPath(linkPath);
				}
				catch (FileNotFoundException e)
				{
				}
				item.setFileSystemObjectTargetCanonicalPath(linkPath);
			}
			else
			{
				item.setFileSystemObjectType(linkDataType);
			}
		}
		else if (backupSet.isEnableBackupEFSFile() && isEfsPermission(permission))
		{
			// With EFS backup enabled, an entry whose permission passes isEfsPermission is stored
			// as type 19.
			item.setFileSystemObjectType((byte) 19);
		}

		// The key is rebuilt last, after the type and link fields have their final values.
		item.setKey(item.rebuildKey());
		return item;
	}

	private int getRootFlag(String path)
	{
		// Returns the first entry where either the path or the key is a prefix of the other, e.g.
		// path "C:\\Data" matches key "C:\\". Because HashMap order is unspecified, any one of
		// several matches may win; 0 means no root matched.
		Set keySet = rootFlags.entrySet();
		for (Iterator iterator = keySet.iterator(); iterator.hasNext(); )
		{
			Map.Entry entry = (Map.Entry)iterator.next();
			String key = (String)entry.getKey();
			int value = (Integer)entry.getValue();
			if (path.startsWith(key) || key.startsWith(path))
			{
				return value;
			}
		}
		return 0;
	}

	protected void loadRoots()
	{
		// The manager's root type map becomes rootFlags itself, so later puts go into that same
		// map object.
		if (fileSystem instanceof CachedLocalBackupManager)
		{
			rootFlags = ((CachedLocalBackupManager)fileSystem).getRootTypes();
		}

		if (SystemInfo.isWindows)
		{
			String key = "\\\\";
			boolean hasSharedRoots = false;
			List srcPathList = backupSet.getSelectedSourceList();
			for (Iterator iter = srcPathList.iterator(); iter.hasNext();)
			{
				String srcPath = (String)iter.next();
				// The first selected UNC source sets "\\\\" to 4; filters are only scanned when no
				// source did, and there any filter top folder starting with "\\\\" counts, include
				// or not.
				if (srcPath.startsWith(key))
				{
					rootFlags.put(key, 4);
					hasSharedRoots = true;
					break;
				}
			}

			if (!hasSharedRoots)
			{
				List selectionList = backupSet.getEffectiveFilterList();
				for (Iterator iter = selectionList.iterator(); iter.hasNext();)
				{
					AbstractFilter fi = (AbstractFilter)iter.next();
					String includeDir = fi.getTopDir();
					if (includeDir.startsWith(key))
					{
						rootFlags.put(key, 4);
					}
				}
			}
		}
	}

	@Override
	public String getItemPath(BackupFileLocal fileObject)
	{
		return fileObject.getFullPath();
	}

	@Override
	public String getItemDisplayName(BackupFileLocal fileObject)
	{
		return fileObject.getFullPath();
	}

	@Override
	public void reset()
	{
		// Only sets the stopped flag; nothing else is cleared.
		stopped = true;
	}

	@Override
	public int getFilterCode(ScanItem item, boolean caseSensitive)
	{
		// Uses the effective filter list; in createEntryItem, code 2 exempts a link from being
		// treated as filtered.
		List filterList = backupSet.getEffectiveFilterList();
		return backupSet.calculateFilStatus(item, filterList, caseSensitive);
	}

	private boolean isEfsPermission(String permission)
	{
		// Requires registry access to be enabled as well as a Windows directory-entry permission.
		return RegistryAccess.enabled && FileUtil.isWindowsDirectoryEntry(permission);
	}

	@Override
	public String toStoragePath(String path)
	{
		try
		{
			// Any failure to resolve the real path returns the path unchanged.
			return FileUtil.toRealPath(path);
		}
		catch (Exception e)
		{
			return path;
		}
	}

	@Override
	public String getRootPath()
	{
		return backupSet.getWorkingDir();
	}

	@Override
	public BackupSet getBackupSet()
	{
		return backupSet;
	}

	// Finds the selected source entry that lies directly under the given path
	public String findSourceRoot(ArrayList selectedSources, String path)
	{
		// For each selected source starting with path, climbs parent by parent and returns the
		// ancestor whose parent equals path. For example, for path "/a" and source "/a/b/c" it
		// returns "/a/b". Returns null if no chain reaches path.
		for (Iterator iter = selectedSources.iterator(); iter.hasNext(); )
		{
			SelectedSource src = (SelectedSource)iter.next();
			String key = src.getPath();
			if (key.startsWith(path))
			{
				while (FileUtil.getParentPath(key) != null || "".equals(FileUtil.getParentPath(key)))
				{
					String parent = FileUtil.getParentPath(key);
					if (path.equals(parent)) return key;
					key = parent;
				}
			}
		}

		return null;
	}

	public BackupFileLocal buildEntrySafely(FileEntry child, String absPath, HotUploader dir, boolean backedUp, boolean backinglog)
	{
		FileInfoResult holder = null;

		// Unsupported entries give null before any I/O is done.
		if (!child.isSupported()) return null;

		try
		{
			// backedUp is passed as wrapEntry's skipMissing and backinglog as its removeSource, so
			// backinglog true skips reading EFS content.
			holder = wrapEntry(child, absPath, backedUp, backinglog);
			if (holder == null) return null;
			dir.resolveLinkTarget(absPath, child);

			return createFileItem(child, absPath, dir, reporter);
		}
		catch (FileNotFoundException e)
		{
			// A vanished file is logged at info level as removed after the backup started; other
			// throwables are logged as errors with their reason. Both cases return null so the
			// listing carries on.
			String errMsg = ObxResources.resources.getMessage("BS_FILE_REMOVED_AFTER_BACKUP_STARTED", session.getLocale(), new Object[] {absPath});
			reporter.logInfo(errMsg);
			return null;
		}
		catch (Throwable t)
		{
			String errMsg = ObxResources.resources.getMessage("FAILED_TO_LIST_FILES", session.getLocale(),new Object[] {absPath});
			errMsg = ObxResources.resources.getMessage("MSG_WITH_REASON", session.getLocale(), new Object[] {errMsg, t.getMessage()});
			reporter.logError(errMsg);
			return null;
		}

	}

	protected FileIterator newListing(HotUploader dir, String path, String parent, String level) throws CloudException2
	{
		// The FileIterator gets this lister, the manager, the uploader, skipMissing and the level,
		// with its boolean flag fixed to false.
		return new FileIterator(this, fileSystem, dir, path, parent, skipMissing, false, level);
	}

	@Override
	public AbstractCloudBackupMgr getFileBackup()
	{
		return fileSystem;
	}

}
