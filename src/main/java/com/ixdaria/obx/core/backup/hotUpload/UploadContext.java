/*
 * Defines the backup-source operations that HotUploader calls: mapping and resolving paths,
 * looking up entries, testing filters and selections, and creating listings and BackupFileLocal
 * records. Subclasses supply all of these. The class itself implements only static path helpers,
 * an existence check built on getPathEntry, and an exact-match test against the backup set's
 * selected sources.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.IFilterable;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.File;
import java.io.IOException;
import java.util.List;

public abstract class UploadContext
{

	public UploadContext()
	{

	} //UploadContext
	
	public abstract PathEntry getPathEntry(String path, boolean shallResolveLinks)
		throws IOException;

	public abstract boolean isAlreadyUploaded(BackupFileLocal bfsLocal);

	public abstract Object getResult(FileListing fileListing);
	
	public abstract boolean isDone(FileListing cursor);

	public abstract FileListing createFileList(
		HotUploader source,
		BackupFileLocal handledFolder,
		String start_path_name)
		throws Exception;

	public abstract String resolveRealPath(FileEntry item, String destination);
	
	/**
	 * get backup status of item
	 **/ 
	public abstract boolean isIncludedInBackup(IFilterable item);
	
	/**
	 *   for checking exclude status of source file
	 *   
	 *   @see #isIncludedInBackup
	 **/ 
	public abstract boolean isFilteredOut(IFilterable item);

	public abstract boolean isUnderSelected(String absRep, List<SelectedSource> selectedSources);

	public static final boolean isAbsolutePath(String path)
	{
		
		// A path is absolute when it has a leading slash, a drive pair such as "C:" (second
		// character ':'), or two leading backslashes; a one-character path is absolute only when
		// it is "/".
		return path.startsWith("/") || (path.length() > 1 && path.charAt(1) == ':') || path.startsWith("\\\\");
		
	} //isAbsolutePath
	
	public static final String resolveRelativePath(String folder, String path)
	{
		
		// folder is treated as a file path, and everything up to and including its last separator
		// is kept. For example, with '\' as the separator, folder "C:\data\a.lnk" and path "b.txt"
		// give "C:\data\b.txt" before normalizing. A folder with no separator gives an empty
		// prefix, so path is used alone.
		String prefix = folder.substring(0, folder.lastIndexOf(File.separatorChar) + 1);
		
		path = prefix + path;
		
		path = normalizePath(path);
		
		return path;
		
	} //resolveRelativePath
	
	public static final String resolvePath(String parent, String path)
	{
		
		// An absolute path ignores parent and is only normalized.
		if (isAbsolutePath(path))
		{
			
			return normalizePath(path);
			
		} //absolute path
		else
		{
			
			return resolveRelativePath(parent, path);
			
		} //relative path
		
	} //resolvePath
	
	public static final String normalizePath(String path)
	{
		
		return FileUtil.resolveDotsAndTailingSlashFromPath(path);
		
	} //normalizePath

	public abstract boolean matchesGoodList(GoodList good, IFilterable file, boolean includeParent, boolean includeRelated, boolean one_typed);
	
	public abstract boolean matchesFilterList(List<SelectedSource> selectedSources, IFilterable item, boolean includeParent, boolean includeRelated, boolean one_typed);
	
	public abstract boolean matchesSelectedPath(List<SelectedSource> sources, String absRep, boolean one_typed);

	public abstract FileListing createDefaultFileList(HotUploader uploader) throws Exception;
	
	public abstract boolean matchesFilter(IFilterable item, boolean includeParent, boolean includeRelated, boolean easing);

	public abstract BackupFileLocal createLocalFile(FileEntry item, String path, HotUploader manager, BackupSetEvent event);
	
	public abstract BackupFileLocal createLocalFileFromZip(NativeFile item, String path, HotUploader manager, BackupSetEvent event);
	
	public abstract String getFullPath(BackupFileLocal file);
	
	public abstract String getLocalPath(BackupFileLocal file);

	public abstract void reset();
	
	/**
	 * HotUploader.getRelatedStatus treats only a result of 2 as a match.
	 */
	public abstract int getFilterResult(IFilterable item, boolean eliteFilterCheck);

	/**
	 * Applied to every good path and selected source in the HotUploader constructor.
	 */
	public abstract String mapPath(String path);
	
	public abstract String getRootPath();
	
	public abstract BackupSet getBackupSet();

	public abstract AbstractCloudBackupMgr<?, ?> getFileBackup();
	
	/**
	 * Whether a stored item is still at the source: its source path (getLocalPath) is looked up as
	 * HotUploader.nextFileFrom does (getPathEntry, links resolved when asked). A found folder counts
	 * when includeDirs, a found file when includeFiles; a failed lookup counts as not there.
	 */
	public boolean exists(BackupFileLocal file, boolean resolveLinks, boolean includeDirs, boolean includeFiles)
	{
		try
		{
			PathEntry entry = getPathEntry(getLocalPath(file), resolveLinks);
			if (!(entry instanceof ItemHolder) || ((ItemHolder) entry).getItem() == null)
				return false;
			return ((ItemHolder) entry).getItem().isDirectory() ? includeDirs : includeFiles;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	public boolean isSelectedSource(String path, String callerId)
	{

		// A null or empty path, or a missing backup set, is never a selected source. Otherwise the
		// path must equal one entry of the selected-source list exactly, with no trimming or case
		// folding.
		if (path == null || "".equals(path)) //$NON-NLS-1$
		{

			return false;

		} //empty path

		BackupSet backupSet = getBackupSet();

		if (backupSet == null)
			return false;

		for (String source : backupSet.getSelectedSourceList())
		{

			if (path.equals(source))
			{

				return true;

			} //found

		} //path iterator

		return false;

	} //isSelectedSource

} //UploadContext
