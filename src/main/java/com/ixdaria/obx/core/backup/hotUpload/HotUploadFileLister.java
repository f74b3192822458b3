/*
 * Builds the listing that a hot upload walks, level by level. At the top level it turns a map of
 * root paths to root types into sorted entries. For the "\\" root it lists UNC servers, for a
 * server it lists shares, and any other directory goes to a FileIterator. Every selection, partial
 * and filter question is passed to BackupSet together with this lister's selected-source list, the
 * deselected list and the effective filter list. resolvePath maps volume paths into a shadow copy
 * when the handler is a CachedLocalBackupMgr. createLocalFile turns native files into
 * BackupFileLocal records marked with their link, EFS and root types.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.io.EfsInputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.SystemAccounts;
import com.ixdaria.afc.util.WindowsFileUtil;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.ani.util.BackupFilterable;
import com.ixdaria.ani.util.BackupFilterable$SystemFile;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.ani.util.IFilterable;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.CachedLocalBackupMgr;
import com.ixdaria.obx.core.backup.file.ShadowCopy;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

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

public class HotUploadFileLister extends UploadContext
{
	/**
	 * Read once when the class loads: it is true when global debug logging is on, or when the
	 * system property equals "true" in any letter case.
	 */
	public static final boolean debugEnabled = DebugLog2.debugEnabled || "true".equalsIgnoreCase(
			System.getProperty("com.ixdaria.cloudbacko.core.bset.hotUpload.MiniUtil_Backup.debug"));

	/**
	 * Orders entries by full path using String.compareTo, so the order is lexicographic and
	 * case-sensitive. Every batch of roots, servers and shares is sorted with it before its
	 * iterator is returned.
	 */
	public static final Comparator<BackupFileLocal> fileComparator = new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			BackupFileLocal f1 = (BackupFileLocal) o1;
			BackupFileLocal f2 = (BackupFileLocal) o2;

			return f1.getFullPath().compareTo(f2.getFullPath());
		}
	};

	/**
	 * Account names that isSystemFileName compares against the last path element. A null array is
	 * allowed, because that loop checks for null first.
	 */
	private String[] systemFileNames = SystemAccounts.getSystemAccountNames();

	protected AbstractCommandInfo context;
	protected AbstractCloudBackupMgr<?, ?> fileHandler;
	protected BackupSet backupSet;
	protected BackupSetEvent logger;
	protected boolean checkNetworkDrive;
	protected int loadCount = 0;
	/**
	 * Maps a root path prefix to an integer root type, and getRootType reads it. When the handler
	 * is a CachedLocalBackupMgr, initRootTypes replaces this map with the handler's own map, so
	 * any later put also changes the handler's map.
	 */
	private HashMap<String, Integer> rootTypes = new HashMap<String, Integer>();
	/**
	 * Set by reset(); nothing in this class clears it again.
	 */
	protected boolean cancelled = false;
	protected List<SelectedSource> selectedSources;
	protected String rootPath;

	public HotUploadFileLister(AbstractCommandInfo context, AbstractCloudBackupMgr<?, ?> fileHandler, BackupSet backupSet, BackupSetEvent logger, boolean checkNetworkDrive,
			String rootPath)
	{
		this.context = context;
		this.fileHandler = fileHandler;
		this.backupSet = backupSet;
		this.logger = logger;
		this.checkNetworkDrive = checkNetworkDrive;
		// Copied into a new LinkedList, so the include-filter folders appended below never touch
		// the backup set's own list.
		this.selectedSources = new LinkedList(backupSet.getSelectedSourceKeyList());
		this.rootPath = rootPath;

		initRootTypes();

		// The directory pointed to by an include or only filter is added to the list of selected sources.
		for (AbstractFilter include : backupSet.getEffectiveFilterList())
		{
			if (include.isInclude() || include.isOnly())
			{
				String parentPath = include.getTopDir();
				// Strips one trailing separator unless the path is a root (a path with no parent).
				// For example, "C:\data\" becomes "C:\data", while "C:\" is kept as it is.
				if (new File(parentPath).getParentFile() != null && parentPath.endsWith(File.separator))
				{
					parentPath = parentPath.substring(0, parentPath.length() - 1);
				}

				// Skips the UNC root "\\", the root "/", and any path whose parent is one of those
				// two, so those top levels never become selected sources.
				if ((parentPath.startsWith("\\\\") || parentPath.startsWith("/")) && ("\\\\".equals(parentPath) || "/".equals(parentPath) || new File(parentPath).getParent().equals("\\\\") || new File(parentPath).getParent().equals("/")))
				{
					// skip this UNC path
					continue;
				}

				File parent = new File(parentPath);

				// Caution: we should use canonicalPath instead of absolutePath for a subst drive.
				if (SystemInfo.IS_WINDOWS)
				{
					// getCanonicalPath follows a subst drive to its real target. If it throws, the
					// absolute path is used instead.
					try
					{
						parentPath = parent.getCanonicalPath();
					}
					catch (Exception e)
					{
						parentPath = parent.getAbsolutePath();
					}
				}

				if (!FileUtil.exists(new File(parentPath)))
				{
					// skip this include filter path because the file doesn't exists.
					continue;
				}

				// One source is added for each include or only filter whose top folder exists. No
				// duplicate check is made, so two filters with the same top folder add it twice.
				selectedSources.add(new SelectedSource(parentPath));
			}
		}
	}

	/**
	 * May throw from resolvePath when a shadow path is missing. Returns null when FileUtil.getFile
	 * finds nothing. loadRootChildren casts the result back to ItemHolder.
	 */
	public PathEntry openFile(String filePath) throws IOException
	{
		String shadowPath = resolvePath(filePath);

		NativeFile nf = FileUtil.getFile(shadowPath, checkNetworkDrive);
		if (nf == null)
		{
			return null;
		}

		return new ItemHolder(nf);
	}

	@Override
	public PathEntry getPathEntry(String volumePath, boolean raiseError) throws IOException
	{
		com.ixdaria.backup.cmd.FileEntry file;

		// Only backup sets of type "FILE" go through resolvePath (shadow copy and existence
		// warning). Other types look up the volume path unchanged.
		if ("FILE".equals(backupSet.getType()))
		{
			String shadowPath = resolvePath(volumePath);
			file = fileHandler.getCloudObject(shadowPath);
		}
		else
		{
			file = fileHandler.getCloudObject(volumePath);
		}

		// A path that does not exist gives no entry: HotUploader reports it (PATH_DOES_NOT_EXIST_MSG).
		return file == null ? null : buildFileHandle(file, volumePath, checkNetworkDrive, raiseError);
	}

	/**
	 * When EFS backup is on, reads the raw encrypted data of an EFS directory and stores it
	 * Base64-encoded on the entry, so the encrypted content can be restored later. The result is
	 * always a new ItemHolder.
	 */
	protected PathEntry buildFileHandle(com.ixdaria.backup.cmd.FileEntry file, String volumePath, boolean raiseError, boolean isEFSNodeBeingAccessed) throws IOException
	{
		boolean isSystem = false;
		if (raiseError && SystemInfo.IS_WINDOWS
				&& (isSystemFileName(volumePath) || FileUtil.isNetworkDrive(volumePath)))
		{
			isSystem = true;
		}

		// Windows EFS Support, if Enable Backup EFS Files is turned on, save it to restore EncryptedContent in the FileInfo
		if (!isEFSNodeBeingAccessed && file.isDir() && file.isEfs() && backupSet.isEnableBackupEFSFile())
		{
			// Read the content
			String content = "";
			InputStream readStream = EfsInputStream.open(file.getAbsolutePath()); // EncryptedFileInputStream -> built EfsInputStream (same EFS raw-read pipe; its renamed 007 copy stays out, as BackupSet)
			try
			{
				// Reads in chunks of 8192 bytes and encodes each chunk separately before appending
				// it. For example, 10000 bytes give an encoding of 8192 bytes followed by one of
				// 1808 bytes. Any exception empties the whole result, and finally always closes
				// the stream.
				while (true)
				{
					byte[] buffer = new byte[8192];
					int len;
					if ((len = readStream.read(buffer, 0, buffer.length)) == -1)
					{
						break;
					}
					content += Base64Codec.encode(java.util.Arrays.copyOfRange(buffer, 0, len));
				}
			}
			catch (Exception e)
			{
				content = "";
			}
			finally
			{
				readStream.close();
			}
			file.setEncryptedContent(content);
		}

		return new ItemHolder(file);
	}

	/**
	 * File system objects always return false. Every other entry returns true exactly when it is a
	 * directory, so plain files always return false.
	 */
	@Override
	public boolean isAlreadyUploaded(BackupFileLocal localFile)
	{
		// File system objects are never treated as uploaded
		if (localFile.isFileSystemObject())
		{
			return false;
		}
		else
		{
			return localFile.isDir();
		}
	}

	@Override
	public BackupFileLocal getResult(FileListing batch)
	{
		// Takes the next entry from the batch's iterator, so each call moves it forward. Returns
		// null once the batch is used up.
		Iterator iterator = batch.getFileIterator();
		if (iterator.hasNext())
		{
			return (BackupFileLocal) iterator.next();
		}

		return null;
	}

	/**
	 * Only checks hasNext, so unlike getResult it does not move the iterator forward.
	 */
	public boolean hasMoreItems(FileListing batch)
	{
		return batch.getFileIterator().hasNext();
	}

	/** The 008 base asks the opposite question of hasMoreItems: a listing is done when it has no more items. */
	@Override
	public boolean isDone(FileListing batch)
	{
		return !hasMoreItems(batch);
	}

	@Override
	public FileListing createFileList(HotUploader selector, BackupFileLocal dirToList, String backupDir) throws Exception
	{
		String path = dirToList.getFullPath();
		ArrayList batchData = new ArrayList();
		// An empty item ID is passed on as null. The same batchData list is kept in the returned
		// FileListing.
		Iterator i = listPathChildren(selector, dirToList.getFilePath(), path, ("".equals(dirToList.getItemID()) ? null : dirToList.getItemID()), batchData, backupDir);

		if (i == null)
		{
			throw new IOException("Runtime error, this path is not a folder! -->" + dirToList.getFullPath());
		}

		return new FileListing(path, i, batchData);
	}

	@Override
	public String resolveRealPath(com.ixdaria.backup.cmd.FileEntry localFile, String linkPathName)
	{
		// Entries that are not links return the empty string. An absolute canonical target is
		// normalized; a relative one is resolved against the link's own path.
		if (!localFile.isLink())
		{
			return "";
		}

		String canonicalPath = localFile.getCanonicalPath();

		return isAbsolutePath(canonicalPath) ? UploadContext.normalizePath(canonicalPath) : resolvePath(linkPathName, canonicalPath);
	}

	/**
	 * Returns whether the object is selected in the backup set.
	 */
	public boolean isSelected(IFilterable obj, boolean caseSensitive)
	{
		return backupSet.isSelected(obj, caseSensitive);
	}

	public boolean matchesFilter(IFilterable filterable, boolean checkDeselected, boolean checkFilter, boolean caseSensitive)
	{
		return matchesSelection(selectedSources, filterable, checkDeselected, checkFilter, caseSensitive);
	}

	public boolean matchesSelection(List<SelectedSource> selectedSources, IFilterable filterable, boolean checkDeselected, boolean checkFilter, boolean caseSensitive)
	{
		List<DeselectedSource> deselectedSources = backupSet.getDeselectedSourceKeyList();

		// An empty list turns off deselection or filter checking. The deselected list read before
		// the check is set back on the backup set afterwards, so whatever isSelected leaves in
		// that list is kept.
		boolean isSelected = backupSet.isSelected(filterable, selectedSources, (checkDeselected ? deselectedSources : new LinkedList()), (checkFilter ? backupSet.getEffectiveFilterList() : new LinkedList()), caseSensitive);

		backupSet.setDeselectedSourceKeyList(deselectedSources);

		return isSelected;
	}

	public boolean matchesGoodList(GoodList goodList, IFilterable filterable, boolean checkDeSelected, boolean checkFilter, boolean caseSensitive)
	{
		List<DeselectedSource> deselectedSources = backupSet.getDeselectedSourceKeyList();
		boolean isSelected = isPathSelected(filterable, goodList, (checkDeSelected ? deselectedSources : new LinkedList()), (checkFilter ? backupSet.getEffectiveFilterList() : new LinkedList()), caseSensitive);

		backupSet.setDeselectedSourceKeyList(deselectedSources);

		return isSelected;
	}

	/**
	 * Decides selection against a GoodList instead of the selected sources. A filter status of 0
	 * selects and 1 rejects. For any other status the path must have a good-list entry and must
	 * not be deselected by a longest match from that entry.
	 */
	protected boolean isPathSelected(IFilterable obj, GoodList goodList, List<DeselectedSource> deselectedSources, List<? extends AbstractFilter> filters, boolean caseSensitive)
	{
		// remove the trailing "\" or "/"
		String objAbsPath = obj.getPath();
		// Trims one trailing separator but keeps roots. For example, "D:\docs\" becomes "D:\docs",
		// while "C:\" on Windows, "\\" and "/" stay unchanged.
		objAbsPath = (SystemInfo.IS_WINDOWS && objAbsPath.endsWith(":\\")) || objAbsPath.equals("\\\\") || objAbsPath.equals("/") ? objAbsPath : objAbsPath.endsWith("\\") ? objAbsPath.substring(0, objAbsPath.lastIndexOf("\\")) : objAbsPath.endsWith("/") ? objAbsPath.substring(0, objAbsPath.lastIndexOf("/")) : objAbsPath;

		// check first if the object pass the filter
		int filFlag = backupSet.calculateFilStatus(obj, filters, caseSensitive);

		// check if the object pass the filter
		if (filFlag == 0)
		{
			if (DebugLog2.debugEnabled)
			{
				DebugLog2.debugFiltered("BackupSet", "isSelected", objAbsPath + " is selected");
			}

			return true;
		}
		else if (filFlag == 1)
		{
			if (DebugLog2.debugEnabled)
			{
				DebugLog2.debugFiltered("BackupSet", "isSelected", objAbsPath + " is NOT selected");
			}

			return false;
		}

		// The good-list entry found here also becomes the base for the deselected longest-match
		// lookup below, and a match there overrides the selection.
		String potentialEntry = goodList.getPath(objAbsPath, -1);
		boolean isSelected = potentialEntry != null;

		if (backupSet.findLongestMatchedInSrcList(objAbsPath, deselectedSources, potentialEntry, caseSensitive) != null)
		{
			isSelected = false;
		}

		if (DebugLog2.debugEnabled)
		{
			if (isSelected)
			{
				DebugLog2.debugFiltered("BackupSet", "isSelected", objAbsPath + " is selected");
			}
			else
			{
				DebugLog2.debugFiltered("BackupSet", "isSelected", objAbsPath + " is NOT selected");
			}
		}

		return isSelected;
	}

	/**
	 * A path is partial (some of its content is selected, some not) when it is a strict ancestor
	 * of an include or only filter's top folder, when the good list has an entry under it, or when
	 * a deselected source lies below it.
	 */
	protected boolean isPathPartial(GoodList goodList, String path, List<DeselectedSource> deselectedSources, List<? extends AbstractFilter> filters, boolean caseSensitive)
	{
		// remove the trailing "\" or "/"
		path = (SystemInfo.IS_WINDOWS && path.endsWith(":\\")) || path.equals("\\\\") || path.equals("/") ? path : path.endsWith("\\") ? path.substring(0, path.lastIndexOf("\\")) : path.endsWith("/") ? path.substring(0, path.lastIndexOf("/")) : path;

		if (DebugLog2.debugEnabled)
		{
			DebugLog2.debugFiltered("BackupSet", "isPartial", path);
		}

		// check if path is the parent of filter path, if yes, then it is a partial path
		if (filters != null)
		{
			for (AbstractFilter filter : filters)
			{
				if (filter.isInclude() || filter.isOnly())
				{
					// The walk starts at the parent of the top folder, so the top folder itself is
					// never partial by this rule. For example, the top folder "C:\a\b\c" makes
					// "C:\a\b" and "C:\a" partial.
					String topDir = FileUtil.getParent(filter.getTopDir());

					while (topDir != null)
					{
						if (StringUtil.isEqual(topDir, path, caseSensitive))
						{
							if (DebugLog2.debugEnabled)
							{
								DebugLog2.debugFiltered("BackupSet", "isPartial", path + " is partial");
							}

							return true;
						}

						topDir = FileUtil.getParent(topDir);
					}
				}
			}
		}

		// check the good list for a partial path
		if (goodList != null && goodList.hasEntryUnder(path, -1))
		{
			return true;
		}

		if (deselectedSources != null)
		{
			for (DeselectedSource deselectedSource : deselectedSources)
			{
				String name = deselectedSource.getPath();
				// The deselected path must be longer than the path and start with it. Its
				// ancestors are then walked to confirm that the path is a whole folder above it.
				// For example, path "C:\a" and deselected "C:\a\x\y" reach "C:\a" after two steps.
				if (backupSet.fileStartWith(name, path, caseSensitive) && name.length() > path.length())
				{
					// if the deselected source list is below the path in the folder tree, it is a partial path
					String parent = name;
					while (parent != null)
					{
						if (StringUtil.isEqual(parent, path, caseSensitive))
						{
							if (DebugLog2.debugEnabled)
							{
								DebugLog2.debugFiltered("BackupSet", "isPartial", path + " is partial");
							}

							return true;
						}

						parent = FileUtil.getParent(parent);
					}
				}
			}
		}

		// not a partial path
		if (DebugLog2.debugEnabled)
		{
			DebugLog2.debugFiltered("BackupSet", "isPartial", path + " is NOT partial");
		}

		return false;
	}

	public boolean isPartialInSources(String path, boolean caseSensitive)
	{
		return matchesSelectedPath(selectedSources, path, caseSensitive);
	}

	@Override
	public boolean matchesSelectedPath(List<SelectedSource> selectedSources, String path, boolean caseSensitive)
	{
		List<DeselectedSource> deselectedSources = backupSet.getDeselectedSourceKeyList();

		// Unlike isPathPartial, this check uses the selected-source list and always applies the
		// full effective filter list. The deselected list is written back the same way as in
		// matchesSelection.
		boolean isPartial = backupSet.isPartial(path, selectedSources, deselectedSources, backupSet.getEffectiveFilterList(), caseSensitive);

		backupSet.setDeselectedSourceKeyList(deselectedSources);

		return isPartial;
	}

	/**
	 * Checks the object against the deselection filter.
	 */
	public boolean isIncluded(IFilterable filterable)
	{
		return backupSet.doesPassDeselFilter(filterable, SystemInfo.IS_WINDOWS);
	}

	public boolean isExcluded(IFilterable filterable)
	{
		return backupSet.isFiltered(filterable);
	}

	/**
	 * Returns true if the filepath exists in the list of SelectedSource.
	 */
	@Override
	public boolean isUnderSelected(String filePath, List<SelectedSource> list)
	{
		return backupSet.findLongestMatchedInSrcList(filePath, list, SystemInfo.IS_WINDOWS) != null;
	}

	/**
	 * Has two modes. With a shadow copy, it returns the shadow path and throws
	 * FileNotFoundException when that path is missing. Without one, it returns the path unchanged
	 * and only logs a warning when the path is missing.
	 */
	protected String resolvePath(String volumePath) throws IOException
	{
		ShadowCopy cacheCopy = fileHandler instanceof CachedLocalBackupMgr ? ((CachedLocalBackupMgr) fileHandler).getShadowCopy() : null;
		if (cacheCopy != null)
		{
			// Resolve mount point or junction into a local cache drive path.
			File nf = new File(volumePath);
			String shadowPath = cacheCopy.VolumeToShadowPath(volumePath);
			File shadowFile = (volumePath.endsWith(":\\") || shadowPath.endsWith("\\")) ? new File(shadowPath, "\\") : new File(shadowPath);

			// The UNC root and UNC server paths count as existing.
			boolean supportedOrExists = shadowPath.equals("\\\\") || FileUtil.isUNCServerPath(shadowPath) || FileUtil.exists(shadowFile);
			if (!supportedOrExists)
			{
				String objName = volumePath;
				// The message names the volume path, and also its shadow path after " -> " when
				// the original exists and the two differ.
				if (FileUtil.exists(nf) && !volumePath.equals(shadowFile.getPath()))
				{
					objName += " -> " + shadowFile.getPath();
				}

				String msg = ObxMessages.MessageBundle.getMessage("BS_FILE_DOES_NOT_EXIST", context.getLocale(), new Object[] { objName });
				if (!FileUtil.isUNCServerPath(shadowPath))
				{
					throw new FileNotFoundException(objName);
				}
				logger.fireLogWarnEvent(msg);
			}

			return shadowPath;
		}

		File nf = new File(volumePath);

		// The UNC root and UNC server paths count as existing.
		boolean supportedOrExists = volumePath.equals("\\\\") || FileUtil.isUNCServerPath(volumePath) || FileUtil.exists(nf);
		// Here a missing path does not stop the caller. The warning is logged and the volume path
		// is returned anyway.
		if (!supportedOrExists)
		{
			String msg = ObxMessages.MessageBundle.getMessage("BS_FILE_DOES_NOT_EXIST", context.getLocale(), new Object[] { nf.getPath() });
			logger.fireLogWarnEvent(msg);
		}
		return volumePath;
	}

	/**
	 * Compares only the last name in the path, exact and case-sensitive, with each account name.
	 */
	private boolean isSystemFileName(String path)
	{
		boolean isSystem = false;

		File nf = new File(path);
		String name = nf.getName();

		for (int i = 0; systemFileNames != null && i < systemFileNames.length; ++i)
		{
			if (name.equals(systemFileNames[i]))
			{
				isSystem = true;
				break;
			}
		}

		return isSystem;
	}

	private void addRootEntry(String path, ArrayList<BackupFileLocal> files)
	{
		// A synthetic directory entry ("T") with zero times and empty metadata, whose path also
		// fills the native-path slot. Object type 0 marks it as a plain entry, not a link.
		BackupFileLocal diskFile = new BackupFileLocal("T", "", path, "0", -1, "", true, "", 0, 0, "", -1, -1,
				"", "", "", "", "", "", "", "", "", "", "", "",
				"0", "", "", path, "");

		diskFile.setFileSystemObjectType((byte) 0);
		files.add(diskFile);
	}

	/**
	 * Three cases: the "\\" root lists UNC servers, a UNC server path lists its shares, and
	 * anything else goes to a FileIterator. The local rootPath variables in the first two cases
	 * hide the field of the same name.
	 */
	protected Iterator<BackupFileLocal> listPathChildren(HotUploader selector, String filePath, String fullPath, String objectID, ArrayList<String> threadData, String backupDir) throws Exception
	{
		String path = "\\\\";
		HashSet roots = new HashSet();

		if (path.equals(filePath))
		{
			ArrayList<BackupFileLocal> diskFiles = new ArrayList<BackupFileLocal>();

			// in the source list, add the UNC server of each UNC source
			List<String> selectedSourceList = backupSet.getSelectedSourceList();
			for (String nextSourcePath : selectedSourceList)
			{
				// Only UNC sources count. A null server path is skipped, and the roots set ensures
				// that sources on the same server produce only one entry.
				if (!nextSourcePath.startsWith("\\\\"))
				{
					continue;
				}

				String rootPath = FileUtil.getUNCServerPath(nextSourcePath);

				if (rootPath == null)
				{
					continue;
				}

				if (!roots.contains(rootPath))
				{
					addRootEntry(rootPath, diskFiles);
					roots.add(rootPath);
				}
			}

			// Also adds the element just below "\\" from the selector's own selected sources,
			// which can include entries added by include filters.
			String rootPath = findSourceBelow(selector.getSelectedSources(), path);
			if (rootPath != null && !roots.contains(rootPath))
			{
				addRootEntry(rootPath, diskFiles);
				roots.add(rootPath);
			}

			// add the UNC servers of include filters
			List<? extends AbstractFilter> filters = backupSet.getEffectiveFilterList();
			for (AbstractFilter f : filters)
			{
				if (f.isInclude() || f.isOnly())
				{
					String t = f.getTopDir();
					if (!t.startsWith(path))
					{
						continue;
					}

					rootPath = FileUtil.getUNCServerPath(t);

					if (rootPath == null)
					{
						continue;
					}

					if (!roots.contains(rootPath))
					{
						addRootEntry(rootPath, diskFiles);
						roots.add(rootPath);
					}
				}
			}

			// Sort the selection
			Collections.sort(diskFiles, fileComparator);

			return diskFiles.iterator();
		}

		if (FileUtil.isUNCServerPath(filePath))
		{
			ArrayList<BackupFileLocal> diskFiles = new ArrayList<BackupFileLocal>();

			List<String> selectedSourceList = backupSet.getSelectedSourceList();
			for (String nextSourcePath : selectedSourceList)
			{
				// Both paths are made to end with a separator before the prefix test, so that one
				// server does not match another whose name only begins the same. For example,
				// "\\srv1\" is not a prefix of "\\srv10\x\".
				String temp = FileUtil.getFileSeparatorString(filePath);
				String pp = filePath.endsWith(temp) ? filePath : filePath + temp;
				temp = FileUtil.getFileSeparatorString(nextSourcePath);
				String sr = nextSourcePath.endsWith(temp) ? nextSourcePath : nextSourcePath + temp;

				if (!sr.startsWith(pp))
				{
					continue;
				}

				String rootPath = FileUtil.getUNCSharePath(nextSourcePath);

				if (rootPath == null)
				{
					continue;
				}

				if (!roots.contains(rootPath))
				{
					File objFile = new File(rootPath);

					// Shares are checked with File.exists and skipped when they are missing.
					// Server entries in the branch above get no such check.
					if (!objFile.exists())
					{
						// skip share paths that do not exist
						continue;
					}

					addRootEntry(rootPath, diskFiles);
					roots.add(rootPath);
				}
			}

			String rootPath = findSourceBelow(selector.getSelectedSources(), filePath);
			if (rootPath != null && !roots.contains(rootPath))
			{
				addRootEntry(rootPath, diskFiles);
				roots.add(rootPath);
			}

			// add the UNC shares of include filters
			List<? extends AbstractFilter> filters = backupSet.getEffectiveFilterList();
			for (AbstractFilter f : filters)
			{
				if (f.isInclude() || f.isOnly())
				{
					String t = f.getTopDir();
					if (!t.startsWith(filePath))
					{
						continue;
					}

					rootPath = FileUtil.getUNCSharePath(t);

					if (rootPath == null)
					{
						continue;
					}

					if (!roots.contains(rootPath))
					{
						File objFile = new File(rootPath);
						if (!objFile.exists())
						{
							// skip share paths that do not exist
							continue;
						}

						addRootEntry(rootPath, diskFiles);
						roots.add(rootPath);
					}
				}
			}

			// Sort the selection
			Collections.sort(diskFiles, fileComparator);

			return diskFiles.iterator();
		}

		return createChildLister(selector, filePath, objectID, backupDir);
	}

	/**
	 * Creates the batch of root entries.
	 */
	@Override
	public FileListing createDefaultFileList(HotUploader selector) throws Exception
	{
		// Rebuilt on every top-level listing, so root types follow the current selection and
		// filters.
		initRootTypes();

		Iterator nextGroup = loadRootChildren(selector);

		return new FileListing("", nextGroup, new ArrayList());
	}

	protected Iterator<BackupFileLocal> loadRootChildren(HotUploader selector) throws Exception
	{
		ArrayList<BackupFileLocal> diskFiles = new ArrayList<BackupFileLocal>();

		// Marks "\\" with type 4 when a selected source lies directly under it and no type was
		// recorded for it yet.
		if (!rootTypes.containsKey("\\\\") && findSourceBelow(selector.getSelectedSources(), "\\\\") != null)
		{
			rootTypes.put("\\\\", 4);
		}

		for (Iterator i = rootTypes.keySet().iterator(); i.hasNext(); )
		{
			String rootPath = (String) i.next();
			// The default status is combined with '~', and only roots whose combined status is 'T'
			// are listed.
			char status = selector.getDefaultStatus(new BackupFilterable$SystemFile(rootPath));
			status = selector.combineStatus(status, '~');

			if (debugEnabled)
			{
				DebugLog2.printDebug("MiniUtilBackup", "loadRoot(HotUploader, BlockDB)", ((status == 'T') ? "Add" : "Do NOT add") + " root path = '" + rootPath + "'");
			}

			if (status == 'T')
			{
				// A root is silently skipped when it cannot be opened, is not supported, or cannot
				// be converted. openFile can still throw for a missing shadow path.
				PathEntry entry = openFile(rootPath);

				if (entry == null)
				{
					continue;
				}

				NativeFile nativeFile = ((ItemHolder) entry).getItem();
				if (!nativeFile.isSupported())
				{
					continue;
				}

				BackupFileLocal diskFile = createLocalFile(nativeFile, rootPath, selector, logger);

				if (diskFile == null)
				{
					continue;
				}

				diskFiles.add(diskFile);
			}
		}

		// Sort the selection
		Collections.sort(diskFiles, fileComparator);

		return diskFiles.iterator();
	}

	@Override
	public BackupFileLocal createLocalFile(com.ixdaria.backup.cmd.FileEntry nf, String path, HotUploader selector, BackupSetEvent logger)
	{
		// Conversion for FileEntry objects is fully handled by the handler, with the logger
		// wrapped in an event adapter.
		BackupFileLocal localFile = fileHandler.convertToBackupFile(nf, nf.getPath(), path, new com.ixdaria.cbs.BackupSetEventAdapter(logger));
		return localFile;
	}

	public BackupFileLocal createLocalFile(NativeFile nf, String volumePath, HotUploader selector, BackupSetEvent logger)
	{
		// A NativeFile that is also a FileEntry goes to the handler-based overload. The fields
		// below are built only for other native files.
		if (nf instanceof com.ixdaria.backup.cmd.FileEntry)
		{
			return createLocalFile((com.ixdaria.backup.cmd.FileEntry) nf, volumePath, selector, logger);
		}

		String type = null;

		// "T" means directory and "F" means file. For a link, the type is "T" only when the target
		// path type is 0.
		if (nf.isLink())
		{
			type = FileUtil.getTargetPathType(nf) == 0 ? "T" : "F";
		}
		else
		{
			type = nf.isDir() ? "T" : "F";
		}

		String path = volumePath;
		if (SystemInfo.IS_WINDOWS)
		{
			// On Windows, drops one trailing backslash except from drive roots and paths ending in
			// "\\". For example, "C:\data\" becomes "C:\data".
			if (path.endsWith("\\") && !path.endsWith(":\\") && !path.endsWith("\\\\"))
			{
				path = path.substring(0, (path.length() - 1));
			}
		}
		long modifiedTime = nf.getLastModified();
		long size = nf.getSize();
		String permission = nf.getFilePermission();
		long actualSize = nf.getActualFileSize();

		String local_special = "";
		// When MacUtil reports support, every entry gets the fork marker. Otherwise it gets the
		// root type from getRootType, with type 0 stored as the empty string.
		if (MacUtil.IS_SUPPORTED)
		{
			local_special = "MAC_FORK_FILE";
		}
		else
		{
			int rootPathType = getRootType(path);
			if (0 == rootPathType)
			{
				local_special = "";
			}
			else
			{
				local_special = Integer.toString(rootPathType);
			}
		}

		BackupFileLocal localFile = new BackupFileLocal(type, "", path, Long.toString(modifiedTime), -1, "", true, "", size, size, "", -1, -1,
				"", "", "", "", "", "", "", "", "", "",
				permission, local_special, Long.toString(actualSize), "", "", nf.getPath(), "");
		// Drive roots such as "C:\" keep no permission string.
		if (path.endsWith(":\\"))
		{ // volume
			localFile.setFilePermission("");
		}

		// File link
		byte linkType = "\\\\".equals(path) ? (byte) 0 : nf.getLinkType();

		// a directory link on a directory entry is stored as a plain entry
		if (IConstant.BackupFileType.DIR.getType().equals(type) && linkType == 2)
		{
			linkType = 0;
		}

		localFile.setFileSystemObjectType(linkType);

		if (nf.isLink())
		{
			byte pathType = FileUtil.getTargetPathType(nf);

			// A link counts as selected when the selector (or, without one, the backup set)
			// selects it, or when the filter result is 2.
			boolean isSelected = (selector != null) ? ('T' == selector.getSelectionFilterStatus(localFile, SystemInfo.IS_WINDOWS)) : isSelected(localFile, SystemInfo.IS_WINDOWS);

			isSelected = isSelected || (getFilterResult(localFile, SystemInfo.IS_WINDOWS) == 2);

			if (!isSelected)
			{
				// Mark the unselected link file with its target type.
				localFile.setFileSystemObjectType(pathType);
			}
			else
			{
				// Reset the size for a link file object
				localFile.setActualOrgFileSize("0");
				localFile.setFileSystemObjectTargetType(pathType);
				String linkPath = nf.FileSystemObjectTargetPath();
				localFile.setFileSystemObjectTargetPath(linkPath);

				// A relative link target is resolved against the entry's own path. If
				// getActualPath throws FileNotFoundException, the resolved path is kept.
				String target = UploadContext.resolveRelativePath(path, linkPath);
				// try to get the local path, if not possible, default to using the absolute target path
				try
				{
					target = FileUtil.getActualPath(target);
				}
				catch (FileNotFoundException e)
				{
				}
				localFile.setFileSystemObjectTargetCanonicalPath(target);
			}
		}
		else if (backupSet.isEnableBackupEFSFile() && isEncryptedFile(permission))
		{
			// Only entries that are not links get type 19, and only when EFS backup is on and the
			// attributes mark the file as encrypted.
			localFile.setFileSystemObjectType((byte) 19);
		}
		// Rebuilt after every setter above, so the key is built from the entry's final fields.
		localFile.setKey(localFile.rebuildKey());

		return localFile;
	}

	/**
	 * Returns the type of the first key where either the path starts with the key or the key
	 * starts with the path, so ancestors of a root also match. When several keys match, HashMap
	 * iteration order decides which type wins. Returns 0 when none match.
	 */
	private int getRootType(String path)
	{
		Set<Map.Entry<String, Integer>> typeEntrySet = rootTypes.entrySet();
		Iterator<Map.Entry<String, Integer>> typeIterator = typeEntrySet.iterator();
		while (typeIterator.hasNext())
		{
			Map.Entry<String, Integer> entry = typeIterator.next();
			String key = entry.getKey();
			int type = entry.getValue();
			if (path.startsWith(key) || key.startsWith(path))
			{
				return type;
			}
		}
		return 0;
	}

	/**
	 * Collects the root path types from the selection and the filters.
	 */
	protected void initRootTypes()
	{
		if (fileHandler instanceof CachedLocalBackupMgr)
		{
			// The handler's map is shared, not copied, so the puts below change it as well.
			rootTypes = ((CachedLocalBackupMgr) fileHandler).getRootTypes();
		}

		if (SystemInfo.IS_WINDOWS)
		{
			String path = "\\\\";

			// Check if an individual UNC source path is selected
			boolean isAdded = false;

			// add the "\\" as type remote to path to type hash map
			List<String> selectedSourceList = backupSet.getSelectedSourceList();
			// A single UNC source is enough to type "\\" as 4, so the loop stops at the first one.
			for (String nextSourcePath : selectedSourceList)
			{
				if (!nextSourcePath.startsWith("\\\\"))
				{
					continue;
				}

				rootTypes.put(path, 4);
				isAdded = true;
				break;
			}

			if (!isAdded)
			{
				// Check if the filter is of a UNC path
				List<? extends AbstractFilter> filters = backupSet.getEffectiveFilterList();
				// Checks every filter, not only include filters, and types "\\" as 4 if any top
				// folder starts with "\\".
				for (AbstractFilter f : filters)
				{
					if (f.getTopDir().startsWith("\\\\"))
					{
						rootTypes.put(path, 4);
					}
				}
			}
		}
	}

	@Override
	public String getFullPath(BackupFileLocal localFile)
	{
		return localFile.getFullPath();
	}

	@Override
	public String getLocalPath(BackupFileLocal localFile)
	{
		return localFile.getFullPath();
	}

	@Override
	public void reset()
	{
		cancelled = true;
	}

	public int getFilterResult(IFilterable filterable, boolean checkParent)
	{
		List<? extends AbstractFilter> filters = backupSet.getEffectiveFilterList();

		return backupSet.calculateFilStatus(filterable, filters, checkParent);
	}

	private boolean isEncryptedFile(String fileAttributes)
	{
		// Both conditions must hold: WindowsFileUtil must be supported and the attributes must
		// mark the file as encrypted.
		return WindowsFileUtil.IS_SUPPORTED && FileUtil.isEncryptedFile(fileAttributes);
	}

	@Override
	public String mapPath(String fileName)
	{
		// Any exception from FileUtil.getActualPath leaves the given name unchanged.
		String actualPath = fileName;
		try
		{
			actualPath = FileUtil.getActualPath(fileName);
		}
		catch (Exception e)
		{
			// ignore any errors and keep the given path
		}

		return actualPath;
	}

	@Override
	public String getRootPath()
	{
		// Returns the backup set's working directory, not the rootPath field set in the
		// constructor.
		return backupSet.getWorkingDir();
	}

	@Override
	public BackupSet getBackupSet()
	{
		return backupSet;
	}

	/**
	 * For the first selected source that starts with the given path, climbs its parents until one
	 * equals that path, and returns the step just below it. Returns null when no source reaches
	 * the path.
	 */
	public String findSourceBelow(ArrayList<SelectedSource> selectedSources, String path)
	{
		for (SelectedSource selectedSrc : selectedSources)
		{
			String srcPath = selectedSrc.getPath();

			if (srcPath.startsWith(path))
			{
				String child = srcPath;

				while (FileUtil.getParent(child) != null || "".equals(FileUtil.getParent(child)))
				{
					String parent = FileUtil.getParent(child);

					if (path.equals(parent))
					{
						return child; // return the path directly below the given path
					}

					child = parent;
				}
			}
		}
		return null;
	}

	/**
	 * Returns null for unsupported files and for any failure. A FileNotFoundException is logged as
	 * info, since the file was removed after the backup started. Any other Throwable is logged as
	 * an error with its message as the reason.
	 */
	public BackupFileLocal listFileIfSupported(com.ixdaria.backup.cmd.FileEntry file, String absPath, HotUploader hotUploadSelector, boolean checkNetDrive, boolean skipEFS)
	{

		if (!file.isSupported())
		{
			return null;
		}

		try
		{
			if (buildFileHandle(file, absPath, checkNetDrive, skipEFS) == null)
			{
				return null;
			}

			// Asks the selector to resolve the link target for this path before the entry is
			// converted.
			hotUploadSelector.getLinkTarget(absPath, file);

			return createLocalFile(file, absPath, hotUploadSelector, logger);
		}
		catch (FileNotFoundException e)
		{
			String msg = ObxMessages.MessageBundle.getMessage("BS_FILE_REMOVED_AFTER_BACKUP_STARTED", context.getLocale(), new Object[] { absPath });
			logger.fireLogInfoEvent(msg);
		}
		catch (Throwable t)
		{
			String msg1 = ObxMessages.MessageBundle.getMessage("FAILED_TO_LIST_FILES", context.getLocale(), new Object[] { absPath });
			String msg = ObxMessages.MessageBundle.getMessage("MSG_WITH_REASON", context.getLocale(), new Object[] { msg1, t.getMessage() });

			logger.fireLogErrorEvent(msg);
		}
		return null;
	}

	protected FileIterator createChildLister(HotUploader selector, String filePath, String objectID, String backupDir)
	{
		// Child listing is fully handed to a FileIterator, which gets this lister, the handler and
		// the network-drive flag.
		return new FileIterator(this, fileHandler, selector, filePath, objectID, checkNetworkDrive,
				false, backupDir);
	}

	@Override
	public AbstractCloudBackupMgr<?, ?> getFileBackup()
	{
		return fileHandler;
	}

	// -- The 008 UploadContext slots of the filter members above (matchesGoodList/matchesFilter/getFilterResult fill theirs directly) -|

	@Override
	public boolean isIncludedInBackup(IFilterable item)
	{
		// The UploadContext slots below only forward to the public filter and conversion methods
		// above, so their behavior lives in those methods.
		return isIncluded(item);
	}

	@Override
	public boolean isFilteredOut(IFilterable item)
	{
		return isExcluded(item);
	}

	@Override
	public boolean matchesFilterList(List<SelectedSource> selectedSources, IFilterable item, boolean checkDeselected, boolean checkFilter, boolean caseSensitive)
	{
		return matchesSelection(selectedSources, item, checkDeselected, checkFilter, caseSensitive);
	}

	/** The native-file entry slot of the 008 base (the 007 base's createLocalFile(NativeFile, ...)). */
	@Override
	public BackupFileLocal createLocalFileFromZip(NativeFile item, String volumePath, HotUploader selector, BackupSetEvent logger)
	{
		return createLocalFile(item, volumePath, selector, logger);
	}
}
