/*
 * Defines the abstract handler that a hot-upload run consults for everything source-specific.
 * Subclasses create and step through upload batches, turn cloud or native entries into
 * BackupFileLocal records, look up path nodes, apply filter and selection rules, resolve link
 * targets and expose the backup set and its backup manager. Static helpers turn a script or
 * relative path into a normalized absolute path. isSelectedSource checks a path against the backup
 * set's own selected source list. HotUploadSelector keeps one of these as its handler and calls it
 * for every selection and filter decision.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.IFilterable;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public abstract class HotUploadContext
{
/* ======================================================================================================================================
 * Static methods
 * ====================================================================================================================================== */
	
	public static final boolean isAbsolutePath(String aPath)
	{
		// Three forms count as absolute: a leading '/', a second character of ':' as in "C:\data"
		// or even "C:" alone, and a leading double backslash for UNC paths. "data/x" and the empty
		// string give false, and a null path throws NullPointerException.
		return (aPath.startsWith("/") || (aPath.length() > 1 && aPath.charAt(1) == ':') || aPath.startsWith("\\\\"));
	}
	
	public static final String resolvePath(String aBasePath, String aRelativePath)
	{
		// Keeps the base up to and including its last File.separatorChar, which drops the file
		// name, then appends the relative part. With '/' as separator, base "/opt/job/run.sh" and
		// "../lib/a.sh" give "/opt/job/../lib/a.sh" before normalizing. If the base has no such
		// separator, lastIndexOf returns -1, the prefix is empty and the relative path is used
		// alone.
		String path = aBasePath.substring(0, aBasePath.lastIndexOf(File.separatorChar) + 1) + aRelativePath;
		
		return normalizePath(path);
	}
	
	public static final String resolveRelativePath(String aBasePath, String aScriptPath)
	{
		// An absolute script path ignores the base and is only normalized. Any other path is
		// resolved against the directory part of aBasePath, so both branches end in normalizePath.
		String path = isAbsolutePath(aScriptPath) ? normalizePath(aScriptPath) : resolvePath(aBasePath, aScriptPath);
		
		return path;
	}
	
	public static final String normalizePath(String aFullPath)
	{
		String resolvedPath = FileUtil.resolveDotsAndTailingSlashFromPath(aFullPath);

		return resolvedPath;
	}
	
/* ======================================================================================================================================
 * Abstract methods
 * ====================================================================================================================================== */
	
	public abstract UploadBatch createBatch(HotUploadSelector aSelector);

	public abstract UploadBatch startBatch(HotUploadSelector aSelector, BackupFileLocal aFile, String aTargetPath );
	
	public abstract BackupFileLocal createLocalFile(com.ixdaria.backup.cmd.FileEntry aCloudFile, String aPath, HotUploadSelector aSelector, BackupSetEventDispatcher aDispatcher);
	
	public abstract BackupFileLocal createLocalFile(NativeFile aNativeFile, String aPath, HotUploadSelector aSelector, BackupSetEventDispatcher aDispatcher);
	
	public abstract boolean hasMoreItems(UploadBatch aBatch);
	
	public abstract BackupFileLocal takeLocalFile(UploadBatch aBatch);
	
	public abstract String getUploadPath(BackupFileLocal aFile);
	
	public abstract String getRemotePath(BackupFileLocal aFile);
	
	public abstract void reset();
	
	/**
	 * HotUploadSelector treats the returned node as found only when it is a NativeFileWrapper; any
	 * other result, including null, is reported as a missing path.
	 */
	public abstract PathEntry getNodeForPath(String aFullPath, boolean aVerify);
	
	public abstract boolean isUploaded(BackupFileLocal aFile);
	
	public abstract boolean isIncluded(IFilterable aObj);
	
	public abstract int getFilterResult(IFilterable aObj, boolean aCaseInsensitive);
	
	public abstract boolean isExcluded(IFilterable aObj);
	
	public abstract boolean isInList(String aPath, List<SelectedSource> aSelectedSources);
	
	public abstract boolean matchesFilter(IFilterable aObj, boolean aIgnoreFileFiler, boolean aIgnoreFolderFilter, boolean aCaseInsensitive);
	
	public abstract boolean matchesPath(List<SelectedSource> aSelectedSources, String aObj, boolean aCaseInsensitive);

	public abstract boolean matchesSelection(List<SelectedSource> aSelectedSources, IFilterable aObj, boolean aIgnoreFileFiler, boolean aIgnoreFolderFilter, boolean aCaseInsensitive);
	
	public abstract boolean matchesGoodList(GoodList aGoodList, IFilterable aObj, boolean aIgnoreFileFiler, boolean aIgnoreFolderFilter, boolean aCaseInsensitive);
	
	public abstract String getCanonicalPath(String aPath);
	
	public abstract String getLinkTarget(com.ixdaria.backup.cmd.FileEntry aCloudFile, String aPath);
	
	public abstract String getBackupSetId();
	
	public abstract BackupSet getBackupSet();
	
	public abstract AbstractCloudBackupMgr<?, ?> getFileBackup();
	
	/**
	 * Returns true only when aFullPath equals, case included, one entry of the backup set's
	 * selected source list. A null or empty path, or a null backup set, gives false before the
	 * list is read.
	 */
	public boolean isSelectedSource(String aFullPath, String aName)
	{
		if(aFullPath == null || "".equals(aFullPath))
		{
			return false;
		}
		
		BackupSet backupSet = getBackupSet();
		
		if(backupSet == null)
		{
			return false;
		}
		
		String source;
		Iterator<String> itr = backupSet.getSelectedSourceList().iterator();
		while(itr.hasNext())
		{
			source = itr.next();
			
			// This is a plain equals with no normalization or canonicalization, so "/a/b/" does
			// not match "/a/b".
			if(aFullPath.equals(source))
			{
				return true;
			}
		}
		
		return false;
	}
}
