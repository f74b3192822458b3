/*
 * Holds one restore selection for a backup set and destination: the selection lists and filters
 * kept by AbstractRestoreSelectionUtil, plus the command context, a creation timestamp, a view
 * mode and a root directory from which every working directory is derived. init must run first,
 * because it stores the context that getBackupSet2 and getCloudCacheWorkingDir read and stamps the
 * timestamp that equals compares. The directory getters build on each other: getCacheDir resolves
 * and caches the root or the temp directory, getSubDir appends a name and the backup set id, and
 * the restore, archive and preview folders sit below RestoreSet. Subclasses supply the backup set
 * identity, describe and collectRestoreFiles, which the superclass hooks reach through the casting
 * overloads near the end.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.RestoreFileView;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractRestoreSet extends AbstractRestoreSelectionUtil
{
	/**
	 * Fallback for getCacheDir when the root directory cannot be created or written; read once
	 * when the class loads.
	 */
	public static final String TEMP_DIR = System.getProperty("java.io.tmpdir");

	/**
	 * Milliseconds since the epoch at init, as a decimal string; copyTo passes it on and equals
	 * compares it.
	 */
	protected String timestamp;
	protected AbstractCommandInfo context;
	protected String destinationId;
	protected String name;

	protected String rootDir;
	/**
	 * Resolved lazily by getCacheDir and then cached; null means not resolved yet, and setRootDir
	 * puts it back to null.
	 */
	protected File cacheDir = null;

	/**
	 * View mode; copyTo and equals include it, while init leaves it as it is.
	 */
	protected String mode = "Current";

	/**
	 * Stores the identity fields, stamps the timestamp and has the superclass set up its lists;
	 * getBackupSet2 throws NullPointerException before this runs, since context is still null.
	 */
	protected void init(AbstractCommandInfo context, String destinationId, String name, String rootDir)
	{
		this.context = context;
		this.destinationId = destinationId;
		this.name = name;
		this.rootDir = rootDir;
		this.timestamp = Long.toString(System.currentTimeMillis());
		super.initLists();
	}

	/**
	 * The id of the Google Workspace doc copy destination whose index is merged into the main one
	 * on opening, or null. RestoreSet reads it only while it opens the cloud, so like the name it
	 * is neither copied nor compared.
	 */
	protected String docCopyDestinationID;

	/**
	 * The form RestoreSet calls: the doc copy destination id takes the place of the name.
	 */
	protected void initialize(AbstractCommandInfo context, String destinationId, String docCopyDestinationID, String rootDir)
	{
		init(context, destinationId, docCopyDestinationID, rootDir);
		this.docCopyDestinationID = docCopyDestinationID;
	}

	public String getDestinationId()
	{
		return this.destinationId;
	}

	public String getName()
	{
		return name;
	}

	public String getTimestamp()
	{
		return timestamp;
	}

	/**
	 * Checks the superclass state first, then context, timestamp, destination, root, cache
	 * directory and mode; name takes no part. Because cacheDir is compared, a set whose
	 * getCacheDir has already run is not equal to an otherwise identical set that has not resolved
	 * it yet.
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof AbstractRestoreSet))
		{
			return false;
		}

		if (!super.equals(o))
		{
			return false;
		}

		AbstractRestoreSet a = (AbstractRestoreSet) o;
		
		return 	(context == null ? a.context == null : context.equals(a.context)) &&
				StringUtil.isEqual(timestamp, a.timestamp) &&
				StringUtil.isEqual(destinationId, a.destinationId) &&
				StringUtil.isEqual(rootDir, a.rootDir) &&
				(cacheDir == null ? a.cacheDir == null : cacheDir.equals(a.cacheDir))&&
				StringUtil.isEqual(mode, a.mode);
	}

	public abstract AbstractRestoreSet duplicate();

	/**
	 * Fills b from this set and returns b; with a null b it returns duplicate() instead. The file
	 * and filter lists become new lists of cloned elements, while context and cacheDir are shared
	 * and name is not copied.
	 */
	public AbstractRestoreSet copyTo(AbstractRestoreSet b)
	{
		if (b == null)
		{
			return duplicate();
		}

		b.context = context;
		b.timestamp = timestamp;
		b.selectedFiles = cloneFiles(selectedFiles);
		b.excludedFiles = cloneFiles(excludedFiles);
		b.filters = cloneFilters(filters);
		b.destinationId = destinationId;
		b.rootDir = rootDir;
		b.cacheDir = cacheDir;
		b.mode = mode;

		return b;
	}

	/**
	 * Two backup files are the same if their full path, backup job, in-backup job, full backup job and type
	 * all match.
	 */
	public static boolean isSameBackupFile(RestoreFileView file1, RestoreFileView file2)
	{
		// Each getter on file1 must return non-null, since equals is called on its value; a null
		// from file2 just fails to match.
		return file1.getFullPath().equals(file2.getFullPath()) &&
			file1.getBackupJob().equals(file2.getBackupJob()) &&
			file1.getInBackupJob().equals(file2.getInBackupJob()) &&
			file1.getFullBackupJob().equals(file2.getFullBackupJob()) &&
			file1.getType().equals(file2.getType());
	}

	/**
	 * Wraps the metadata's full path, backup job, type code and extension type in a Selection and
	 * lets the superclass decide whether the current selection includes it.
	 */
	public boolean selectNode(BackupFileMetadata file)
	{
		AbstractRestoreSelectionUtil.Selection paths =
			new AbstractRestoreSelectionUtil.Selection(
				file.getFullPath(),
				file.getBackupJob(),
				file.getTypeCode(),
				file.getExtType());
		return isSelectionIncluded(paths);
	}

	public String toString()
	{
		return describe();
	}

	//----------------------------------------------- abstract and protected methods

	protected void addSelectionPath(List<RestoreFile> targetList, RestoreFile file, String extPathPrefix) { collectRestoreFiles(targetList, file, extPathPrefix); }

	/**
	 * Points each child back to the given parent; an empty list changes nothing.
	 */
	protected void linkParents(RestoreFile file, List<RestoreFile> children) {
		for(RestoreFile f: children) {
			f.setParentRestoreFile(file);
		}
	}

	public abstract String describe();

	public abstract String getBackupSetId();

	public abstract String getBackupSetName();

	/**
	 * The backup set type, which is the application name the selection rules go by.
	 */
	public abstract String getBackupSetType();

	@Override
	public String getAppName()
	{
		return getBackupSetType();
	}

	/**
	 * Lists the restore files under a parent into the list (RestoreSet reads them from its index).
	 */
	protected abstract void collectRestoreFiles(List<RestoreFile> targetList, RestoreFile file, String view);

	/**
	 * The superclass calls this to gather children; the raw arguments pick the RestoreFileView
	 * overload of addSelectionPath, which casts and forwards to the RestoreFile one and so to
	 * collectRestoreFiles.
	 */
	@Override
	protected void collectChildren(List allRestoreViews, RestoreFileView rvFullPath, String backupByJob)
	{
		addSelectionPath(allRestoreViews, rvFullPath, backupByJob);
	}

	/**
	 * Does no filtering itself: it only links each listed view to its parent through the casting
	 * overload of linkParents.
	 */
	@Override
	protected void filterChildren(RestoreFileView rvFullPath, List restoreViews)
	{
		linkParents(rvFullPath, restoreViews);
	}

	//----------------------------------------------- mode methods

	public void setMode(String mode)
	{
		this.mode = mode;
	}

	/**
	 * Final, so every subclass reports the mode stored by setMode or copyTo.
	 */
	public final String getMode()
	{
		return this.mode;
	}

	//----------------------------------------------- clone methods

	protected static ArrayList<RestoreFile> cloneFiles(ArrayList<RestoreFile> files)
	{
		// files must not be null, or the loop throws NullPointerException; an empty list gives a
		// new empty list.
		ArrayList<RestoreFile> c = new ArrayList<>();
		for (RestoreFile f : files)
		{
			c.add(f.clone());
		}
		return c;
	}

	/**
	 * Same rules as cloneFiles: a null list throws, an empty one gives a new empty list.
	 */
	protected static ArrayList<AbstractFilter> cloneFilters(ArrayList<AbstractFilter> filters)
	{
		ArrayList<AbstractFilter> c = new ArrayList<>();

		for (AbstractFilter f : filters)
		{
			c.add(f.clone());
		}

		return c;
	}

	//----------------------------------------------- path methods

	protected String getFilePath()
	{
		// Null here; subclasses with a file path override it, and getParentPath works from
		// whatever this returns.
		return null;
	}

	public String getParentPath()
	{
		String path = getFilePath();
		return FileUtil.getParent(path);
	}

	//----------------------------------------------- cache directory methods

	public String getRootDir()
	{
		return rootDir;
	}

	/**
	 * Sets the root directory and resets the resolved cache directory.
	 */
	public void setRootDir(String dir)
	{
		this.rootDir = dir;
		this.cacheDir = null;
	}

	/**
	 * Resolves rootDir once: makes sure it exists and is writable, then caches it. Any Throwable,
	 * a null rootDir included, falls back to TEMP_DIR, and that fallback is cached too, so the
	 * root is not tried again until setRootDir clears cacheDir.
	 */
	public File getCacheDir()
	{
		if (this.cacheDir != null)
		{
			return this.cacheDir;
		}

		File file = new File(getRootDir());
		try
		{
			// ensure the file is present
			FileUtil.ensureDirExistence(file);

			// ensure the directory is writable
			FileUtil.checkDirectoryWritable(file);

			this.cacheDir = file;
		}
		catch (Throwable e)
		{
			if (DebugLog.debugEnabled)
			{
				e.printStackTrace(); // the directory is not writable. use default temporary directory.
			}
			this.cacheDir = new File(TEMP_DIR);
		}

		return cacheDir;
	}

	/**
	 * Maps the app name to a folder name by exact, case-sensitive match: "Cloud File" gives
	 * "RestoreCloudFile", and any name not listed, null included, gives "RestoreFile".
	 */
	public String getRestoreType()
	{
		String appName = getAppName();
		if ("Microsoft Exchange Mail".equals(appName) || "Microsoft Exchange Mail (MAPI)".equals(appName))
		{
			return "RestoreMail";
		}
		else if ("Microsoft Exchange Server".equals(appName) ||
		         "Microsoft SQL Server".equals(appName) ||
		         "MySQL".equals(appName) ||
		         "MariaDB".equals(appName) ||
		         "PostgreSQL".equals(appName) ||
		       	 "Tibero Database Server".equals(appName))
		{
			return "RestoreDatabase";
		}
		else if ("ShadowProtect Bare Metal".equals(appName))
		{
			return "RestoreVolume";
		}
		else if ("Linux Bare Metal".equals(appName))
		{
			return "RestoreVolume";
		}
		else if ("Cloud File".equals(appName))
		{
			return "RestoreCloudFile";
		}
		else if ("Office 365 Exchange Online".equals(appName))
		{
			return "RestoreOffice365ExOnline";
		}
		else
		{
			return "RestoreFile";
		}
	}

	/**
	 * Example: with cache directory C, backup set id 42 and app name "Cloud File", this is
	 * C/RestoreSet/42/RestoreCloudFile.
	 */
	public File getRestoreDir()
	{
		return new File(getRestoreSetDir(), getRestoreType());
	}

	public File getArchiveDir()
	{
		return new File(getRestoreDir(), "Archive");
	}

	/**
	 * Sits beside the restore-type folder at C/RestoreSet/<id>/Preview, so it does not depend on
	 * the app name.
	 */
	public File getPreviewDir()
	{
		return new File(getRestoreSetDir(), "Preview");
	}

	public File getRestoreSetDir()
	{
		return getSubDir("RestoreSet");
	}

	/**
	 * Each call goes through getCacheDir, so the first call is what resolves the cache directory.
	 */
	public File getSubDir(String subdirName)
	{
		return resolveFile(getCacheDir(), subdirName);
	}

	/**
	 * Asks the context for the temp directory of this set's backup set and destination; a missing
	 * backup set or destination is raised as a RuntimeException so the catch below treats it like
	 * any other failure.
	 */
	public File getCloudCacheWorkingDir()
	{
		try { // falls back to the restore directory on any failure
			BackupSet bs = getBackupSet2();
			if (bs == null)
			{
				throw new RuntimeException("[AbstractRestoreSet.getCloudCacheWorkingDir] BackupSet cannot be null.");
			}
			AbstractDestination destination = bs.getDestinationSettings().getDestination(destinationId);

			if (destination == null)
			{
				throw new RuntimeException("[AbstractRestoreSet.getCloudCacheWorkingDir] Cannot find the destination specified. ID: " + destinationId);
			}

			return new File(context.getTempDirFor(bs, destination));
		}
		catch (Throwable ex)
		{
			return getRestoreDir();
		}
	}

	/**
	 * Appends subdir2 and then getBackupSetId(), so each derived directory is per backup set: C
	 * with "RestoreSet" gives C/RestoreSet/<id>.
	 */
	protected File resolveFile(File subdir1, String subdir2)
	{
		File f = new File(subdir1, subdir2);
		f = new File(f, getBackupSetId());
		return f;
	}

	/**
	 * True for any of the four Teams message kinds; usesVirtualPath relies on this.
	 */
	protected boolean isTeamsContent(RestoreFile file)
	{
		return file.isTeamsMessages() ||
			file.isTeamsMessageFiles() ||
			file.isTeamsMessageFile() ||
			file.isTeamsHostedContent();
	}

	//--------------------------------------------------- Auto-linked resources

	public BackupSet getBackupSet2()
	{
		// Looks the set up by id through the context's user, so context must already be set by
		// init.
		return context.getUser().getBackupSet(getBackupSetId());
	}

	public AbstractCommandInfo getCore()
	{
		return context;
	}

	@Override
	protected boolean usesVirtualPath(RestoreFileView file) {
		// Casts to RestoreFile, so any other RestoreFileView throws ClassCastException.
		return isTeamsContent((RestoreFile) file);
	}

	protected void linkParents(RestoreFileView parent, List children) {
		// The cast makes the RestoreFile version above the one chosen, so this bridges the
		// view-typed call instead of calling itself; a non-RestoreFile parent throws
		// ClassCastException.
		linkParents((RestoreFile) parent, children);
	}

	protected void addSelectionPath(List targetList, RestoreFileView file, String extPathPrefix) {
		// Same bridge for addSelectionPath: after the cast the RestoreFile overload is chosen,
		// which forwards to collectRestoreFiles.
		addSelectionPath(targetList, (RestoreFile) file, extPathPrefix);
	}

	@Override
	public Object clone() {
		// Delegates to duplicate(), so each subclass decides how a copy is built.
		return duplicate();
	}
}
