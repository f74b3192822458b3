/*
 * Models what to restore as two lists of RestoreFile entries, selected and excluded, plus path
 * filters. addFile toggles entries, while isFilteredIn, isIncluded and the path queries resolve
 * inclusion by filter status first and then by the deepest matching selected or excluded entry.
 * getDirectories reduces selections and filter tops to non-nested directories. init must run
 * before use because it creates the lists, and subclasses supply the type, file name, description
 * and child listing.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFileConstants;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.cbs.AppContext;
import com.ixdaria.cbs.BackupType;
import com.ixdaria.cbs.Platform;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.Filter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class RestoreSelection implements BackupFileConstants
{
	/**
	 * Both getters below sort their stored list in place with this on every call.
	 */
	private Comparator<RestoreFile> fileComparator = new RestoreFileComparator(this);

	public static final String tempDir = System.getProperty("java.io.tmpdir");
	protected String startTime;
	protected ArrayList<RestoreFile> selectedFiles;
	protected ArrayList<RestoreFile> excludedFiles;
	protected ArrayList<Filter> filters;
	protected AppContext profileContext;
	protected String name;
	protected String sourceName;
	protected String backupJob = "Current";

	/**
	 * Creates fresh empty lists, discarding earlier entries, and records the start time as epoch
	 * milliseconds in decimal text.
	 */
	protected void init(AppContext context, String name, String sourceName)
	{
		this.profileContext = context;
		this.name = name;
		this.sourceName = sourceName;
		startTime = Long.toString(System.currentTimeMillis());
		selectedFiles = new ArrayList();
		excludedFiles = new ArrayList();
		filters = new ArrayList();
	}

	public String getName()
	{
		return name;
	}

	/**
	 * Keeps the caller's list itself, so later addFile calls and sorting change that same list.
	 */
	public void setSelectedFiles(ArrayList<RestoreFile> selected)
	{
		selectedFiles = selected;
	}

	/**
	 * Returns the stored list after an in-place sort by path and job, not a copy.
	 */
	public ArrayList<RestoreFile> getSelectedFiles()
	{
		Collections.sort(selectedFiles, fileComparator);
		return selectedFiles;
	}

	public void setExcludedFiles(ArrayList<RestoreFile> excluded)
	{
		excludedFiles = excluded;
	}

	public ArrayList<RestoreFile> getExcludedFiles()
	{
		Collections.sort(excludedFiles, fileComparator);
		return excludedFiles;
	}

	/**
	 * Each selected entry contributes its parent directory. An entry with no parent, such as a
	 * root, makes every type except FILE return a single empty string, while FILE skips such
	 * entries. On Windows, except for the Exchange Server and VMware types, parents are
	 * canonicalized, and the raw path is kept if that fails.
	 */
	public ArrayList getDirectories()
	{
		ArrayList dirs = new ArrayList(128);

		for (RestoreFile file : selectedFiles)
		{
			String path = file.getFullPath();
			path = new File(path).getParent();
			if (path == null)
			{
				// entries without a parent are skipped for the FILE type
				if ("FILE".equals(getType()) == false)
				{
					dirs.clear();
					dirs.add("");
					return dirs;
				}
			}
			else
			{
				String type = getType();
				if ("Microsoft Exchange Server".equals(type) == false && "VMware Virtualization".equals(type) == false && Platform.IS_WINDOWS)
				{
					try
					{
						File f = new File(path);
						path = f.getCanonicalPath();
					}
					catch (java.io.IOException ie)
					{
						System.out.println(ie.getMessage() + " : " + path);
					}
				}

				dirs.add(path);
			}
		}

		for (Filter filter : filters)
		{
			String dir = filter.getTopDir();
			File curDir = new File(dir);
			// Remove ending '/' if presents, except for UNC, eg. \\drive, or posix root /
			if (curDir.getParentFile() != null && dir.endsWith(File.separator))
			{
				dir = dir.substring(0, dir.length() - 1);
			}

			// Filter tops that are "\\" or "/", or one level below them such as "/home", are
			// skipped. The rest are canonicalized on Windows, falling back to the absolute path.
			if ((dir.startsWith("\\\\") || dir.startsWith("/")) &&
					("\\\\".equals(dir) || "/".equals(dir) || new File(dir).getParent().equals("\\\\") || new File(dir).getParent().equals("/")))
			{
				continue;
			}

			File f = new File(dir);

			if (Platform.IS_WINDOWS)
			{
				try
				{
					dir = f.getCanonicalPath();
				}
				catch (Exception ie)
				{
					dir = f.getAbsolutePath();
				}
			}

			dirs.add(dir);
		}

		removeNestedDirs(dirs);

		return dirs;
	}

	/**
	 * Removes at most one entry per pass and then restarts by recursion, so the loop indices never
	 * go stale. For equal paths the earlier entry is dropped. When one path lies under the other,
	 * the deeper one is dropped unless both have parents and those parents are equal.
	 */
	public void removeNestedDirs(List dirs)
	{
		for (int i = 0; i < dirs.size(); i++)
		{
			for (int j = i + 1; j < dirs.size(); j++)
			{
				String dir1 = (String)dirs.get(i);
				String dir2 = (String)dirs.get(j);
				File file1 = new File(dir1);
				File file2 = new File(dir2);						
				if (file1.equals(file2))
				{
					dirs.remove(i);
					removeNestedDirs(dirs);
					return;
				}
				else if (isChildPath(dir1, dir2))
				{
					if (file2.getParentFile() == null || file1.getParentFile() == null || !file1.getParentFile().equals(file2.getParentFile()))
					{	
						dirs.remove(i);
						removeNestedDirs(dirs);
						return;
					}
				}
				else if (isChildPath(dir2, dir1))
				{
					if (file2.getParentFile() == null || file1.getParentFile() == null || !file1.getParentFile().equals(file2.getParentFile()))
					{
						dirs.remove(j);
						removeNestedDirs(dirs);
						return;
					}
				}
			}
		}
	}
	
	/**
	 * Looks for list entries lying strictly below file. For each one it walks the entry's parent
	 * chain and returns true if file itself is found there; the parent links come from
	 * getChildFiles.
	 */
	protected boolean hasAncestorIn(RestoreFile file, ArrayList<RestoreFile> ancestors)
	{				
		String filePath = getPath(file);
		for(RestoreFile ancestor : ancestors)
		{

			String ancestorPath = getPath(ancestor);
			if (isChildPath(ancestorPath, filePath) && ancestorPath.length() >  filePath.length())
			{
				while (ancestor != null)
				{						
					if (isSameFile(ancestor, file))
						return true;
					else
						ancestor = ancestor.getParentRestoreFile();
				}
			}
		}
		return false;
	}

	/**
	 * True when some entry in either list lies below file and reaches it through its parent chain.
	 */
	public boolean isSelected(RestoreFile file)
	{
		return hasAncestorIn(file, selectedFiles) || hasAncestorIn(file, excludedFiles);
	}

	/**
	 * All five of path, job, in-job, full job and type must match, so one path under two jobs
	 * counts as two files.
	 */
	public static boolean isSameFile(RestoreFile file1, RestoreFile file2)
	{
		return file1.getFullPath().equals(file2.getFullPath())
			&& file1.getBackupJob().equals(file2.getBackupJob())
			&& file1.getInBackupJob().equals(file2.getInBackupJob())
			&& file1.getFullBackupJob().equals(file2.getFullBackupJob())
			&& file1.getType().equals(file2.getType());
	}

	/**
	 * Filter status 0 forces inclusion and 1 forces exclusion. Otherwise a selected entry at or
	 * above file is needed, and if an excluded entry is also on the parent chain, the deeper of
	 * the two wins. Example: selected "/a", excluded "/a/b", file "/a/b/c" compares lengths 2 and
	 * 4, so the file is out.
	 */
	public boolean isFilteredIn(RestoreFile file)
	{
		String fullPath = getPath(file);

		File filePath = new File(fullPath);
		int status = Filter.getStatus(filters, filePath);

		if (status == 0)
		{
			return true;
		}
		if (status == 1)
		{
			return false;
		}
		RestoreFile selectedParent = findSelectedParent(file);
		if (selectedParent == null)
			return false;
		RestoreFile excludedParent = findExcludedParent(file);
		if (excludedParent == null)
			return true;
		return (getPath(selectedParent).length() > getPath(excludedParent).length());
	}

	protected void addExcludedFile(RestoreFile file)
	{
		excludedFiles.add(file);
	}

	protected void addSelectedFile(RestoreFile file)
	{
		selectedFiles.add(file);
	}

	/**
	 * Removes every entry at or below coverFile whose parent chain contains coverFile. The path
	 * test is a quick pre-filter, and i-- keeps the index on the element shifted into the removed
	 * slot.
	 */
	protected void removeCoveredBy(RestoreFile coverFile, ArrayList<RestoreFile> fileList)
	{
		if (coverFile == null || fileList == null)
			return;
		for(int i = 0; i < fileList.size(); i++)
		{
			RestoreFile curFile = fileList.get(i);
			if (!isChildPath(getPath(curFile), getPath(coverFile)))
				continue;
			RestoreFile coverCheck = curFile;
			while (coverCheck != null)
			{
				if (isSameFile(coverFile, coverCheck))
				{
					fileList.remove(i);
					i--;
					break;
				}
				else
					coverCheck = coverCheck.getParentRestoreFile();
			}
		}
	}

	protected void removeCoveredExcluded(RestoreFile file)
	{
		removeCoveredBy(file, excludedFiles);
	}

	protected void removeCoveredSelected(RestoreFile file)
	{
		removeCoveredBy(file, selectedFiles);
	}

	/**
	 * Removes only the first exact match and reports whether one existed.
	 */
	protected boolean removeMatching(RestoreFile coverFile, ArrayList<RestoreFile> fileList)
	{
		if (coverFile == null || fileList == null)
			return false;
		for (int i = 0; i < fileList.size(); i ++)
		{
			RestoreFile curFile = fileList.get(i);
			if (isSameFile(coverFile, curFile))
			{
				fileList.remove(i);
				return true;
			}
		}
		return false;
	}

	protected boolean removeExcluded(RestoreFile file)
	{
		return removeMatching(file, excludedFiles);
	}

	protected boolean removeSelected(RestoreFile file)
	{
		return removeMatching(file, selectedFiles);
	}

	/**
	 * Without entries below file, a second call undoes the first: an exact matching entry is
	 * removed if present; otherwise the file is added to selected when it is out, or to excluded
	 * when it is in. With entries below and file out, all covered entries are cleared, and file is
	 * excluded only if the clearing brings it back in.
	 */
	public void addFile(RestoreFile file)
	{
		if (file == null)
			return;
		boolean isFilteredIn = isFilteredIn(file);
		boolean isSelected = isSelected(file);
		if (isSelected ==  false && isFilteredIn == false)
		{
			if (removeExcluded(file))
				return;
			addSelectedFile(file);
			return;
		}
		if (isSelected ==  false && isFilteredIn == true)
		{
			if (removeSelected(file))
				return;
			addExcludedFile(file);
			return;
		}
		if (isFilteredIn == false)
		{
			removeCoveredSelected(file);
			removeCoveredExcluded(file);
			if (isFilteredIn(file))
			{
				addExcludedFile(file);
			}
			return;
		}
		// Children are tested while the file's own entries are unchanged, so each
		// isFilteredIn(child) sees the old lists. Only then are covered exclusions removed, and
		// either the file's own selected entry is dropped or an exclusion is added for it.
		List<RestoreFile> childFiles = getChildFiles(file);
		for (RestoreFile child : childFiles)
		{
			if (isFilteredIn(child))
			{
				addSelectedFile(child);
			}
		}
		removeCoveredExcluded(file);
		RestoreFile parent = findSelectedParent(file);
		if (parent != null && isSameFile(parent, file))
		{
			removeSelected(parent);
		}
		else
			addExcludedFile(file);
	}

	/**
	 * Returns the entry with the longest path at or above file, or null if there is none. An entry
	 * at the same path must also pass matchesJob, and an entry above is taken unless both have
	 * parents and those parents are equal.
	 */
	protected RestoreFile findParentIn(RestoreFile file, ArrayList<RestoreFile> files)
	{
		if (file == null || files == null)
			return null;
		
		String fullPath = getPath(file);
		File curPath = new File(fullPath);
		
		String maxPath = "";
		RestoreFile maxFile = null;

		for(RestoreFile curFile : files)
		{
			String path = getPath(curFile);
									
			if ((isChildPath(fullPath, path))
					&& maxPath.length() < path.length())
			{													
				File f = new File(path);
				if (curPath.equals(f)) 
				{
						if (matchesJob(file.getBackupJob(), curFile.getBackupJob()))
						{		
							maxPath = path;
							maxFile = curFile;
						}
				}
				else if (curPath.getParentFile() == null || f.getParentFile() == null || !curPath.getParentFile().equals(f.getParentFile()))
				{
					maxPath = path;
					maxFile = curFile;
				}
			}
		}
		return maxFile;
	}

	public RestoreFile findSelectedParent(RestoreFile file)
	{
		return findParentIn(file, selectedFiles);
	}

	/**
	 * Walks up from file itself through parent links and returns the first excluded entry equal
	 * under isSameFile, so the nearest one wins.
	 */
	protected RestoreFile findExcludedParent(RestoreFile file)
	{
		while( file != null)
		{
			for (RestoreFile excludedFile : excludedFiles)
			{
				if (isSameFile(file, excludedFile))
				{
					return excludedFile;
				}
			}
			file = file.getParentRestoreFile();
		}
		return null;
	}

	@Override
	public String toString()
	{
		return describe();
	}

	/**
	 * True when parentPath is path or one of its ancestors. The loop checks that parentPath is a
	 * prefix, and isUnder then enforces component boundaries: "/ab" against "/a" passes the prefix
	 * test but fails, because the parent of "/ab" is "/".
	 */
	private final boolean isChildPath(String path, String parentPath)
	{
		if (path == null || parentPath == null)
			return false;

		if (parentPath.length() > path.length())
			return false;

		char[] path1 = path.toCharArray();
		char[] path2 = parentPath.toCharArray();

		int l1 = path.length();
		int l2 = parentPath.length();

		for (int i = 0; i < l1 && i < l2; i++)	// check upper/lower case if necessary
		{
			char c1 = path1[i];
			char c2 = path2[i];

			if (c1 == c2)
				continue;

			if (Platform.IS_WINDOWS)
			{
				// Accepts the pair only when one char is an upper-case ASCII letter and the other
				// is its lower-case form, 32 higher.
				if (((c1 + 32) != c2) || (65 > c1 || c1 > 90) || (97 > c2 || c2 > 122))
				{
					if (((c2 + 32) != c1) || (65 > c2 || c2 > 90) || (97 > c1 || c1 > 122))
					{
						return false;
					}
				}
			}
			else if (c1 != c2)
			{
				return false;
			}
		}

		return isUnder(path, parentPath);
	}

	protected abstract void collectFiles(List<RestoreFile> files, RestoreFile file, String type);

	/**
	 * Collects every child with job "ALL" and links each one back to file, so the parent-chain
	 * walks in hasAncestorIn, removeCoveredBy and findExcludedParent can reach it.
	 */
	private List<RestoreFile> getChildFiles(RestoreFile file)
	{
		List<RestoreFile> files = new ArrayList();
		collectFiles( files, file, "ALL");
		for (RestoreFile child : files)
		{
			child.setParentRestoreFile(file);
		}
		return files;
	}

	public abstract String describe();

	public abstract String getFileName();

	public void setBackupJob(String backupJob)
	{
		this.backupJob = backupJob;
	}

	public final String getBackupJob()
	{
		return backupJob;
	}

	public abstract String getType();

	public boolean isUnder(String path1, String top)
	{
		if (path1.equals(top))
			return true;

		File file1 = new File(path1);
		File file2 = new File(top);
		File parent = file1.getParentFile();
		while (parent != null)
		{
			if (parent.equals(file2))
				return true;
			parent = parent.getParentFile();
		}
		return false;
	}

	protected static ArrayList<RestoreFile> cloneFiles(ArrayList<RestoreFile> files)
	{
		ArrayList<RestoreFile> copy = new ArrayList();

		for(RestoreFile file : files)
		{
			copy.add((RestoreFile)file.clone());
		}
		return copy;
	}

	protected static ArrayList<Filter> cloneFilters(ArrayList<Filter> filters)
	{
		ArrayList<Filter> copy = new ArrayList();

		for(Filter filter : filters)
		{
			copy.add(filter.clone());
		}
		return copy;
	}

	protected String getSubName()
	{
		return null;
	}

	public String getEncodedSubName()
	{
		String subName = getSubName();
		return LocalFileUtil.getParentPath(subName);
	}

	public boolean isPathIncluded(String path)
	{
		return isIncluded(path, false);
	}

	/**
	 * bt carries the longest matched entry path across calls, and an entry counts only if it is
	 * strictly longer; each hit sets the result to matchDirValue. isIncluded runs selected (true)
	 * and then excluded (false), so the deepest entry wins and a tie favors selected. Example:
	 * selected "/a", excluded "/a/b", path "/a/b/c" matches "/a" and then "/a/b", giving false.
	 */
	protected boolean matchPathInList(String path, ArrayList<RestoreFile> list, boolean matchDirValue, BackupType bt, boolean nodeMatched)
	{
		for( RestoreFile f : list)
		{
			String curPath = getPath(f);
			
			if (!isChildPath(path, curPath) || path.length() < curPath.length())
				continue;
			if (bt.getValue().length() >= curPath.length())
				continue;

			File curFile = new File(curPath);
			File theFile = new File(path);
			while (theFile != null)
			{
				if (theFile.equals(curFile))
				{
					bt.setValue(curPath);
					nodeMatched = matchDirValue;
					break;
				}
				theFile = theFile.getParentFile();
			}
		}
		return nodeMatched;
	}

	/**
	 * With checkNothing and no selections, everything counts as included; otherwise filter status
	 * 0 or 1 decides, and only after that the list entries.
	 */
	public boolean isIncluded(String path, boolean checkNothing)
	{
		if (checkNothing && selectedFiles.size() == 0)
			return true;
		File thisDir = new File(path);
		int status = Filter.getStatus(filters, thisDir);
		if (status == 0)
		{
			return true;
		}
		if (status == 1)
		{
			return false;
		}
		boolean nodeMatched = false;
		BackupType bt = new BackupType("");
		nodeMatched = matchPathInList(path, selectedFiles, true, bt, nodeMatched);
		nodeMatched = matchPathInList(path, excludedFiles, false, bt, nodeMatched);
		return nodeMatched;
	}

	/**
	 * True when some entry lies strictly deeper below path, confirmed through its File ancestors;
	 * isPathSelected applies this to both lists.
	 */
	protected boolean hasChildIn(String path, ArrayList<RestoreFile> files)
	{
		File thisPath = new File(path);

		for (RestoreFile curFile : files )
		{
			String fullPath = getPath(curFile);
			
			if (!isChildPath(fullPath, path))
				continue;

			if (fullPath.length() <= path.length())
				continue;

			File curPath = new File(fullPath);
			while (curPath != null)
			{
				if (curPath.equals(thisPath))
					return true;

				curPath = curPath.getParentFile();
			}
		}
		return false;
	}

	public boolean isPathSelected(String curDir)
	{
		return hasChildIn(curDir, selectedFiles) || hasChildIn(curDir, excludedFiles);
	}

	public String getSourceName()
	{
		return sourceName;
	}

	/**
	 * Uses the source name as the directory only if it exists; otherwise it uses the JVM temp
	 * directory.
	 */
	public File getRestoreDirectory()
	{
		File dir = new File(getSourceName());
		if (dir != null && LocalFileUtil.exists2(dir))
		{
			return dir;
		}
		return new File(tempDir);
	}

	public String getRestoreType()
	{
		String type = getType();
		if ("Microsoft Exchange Mail".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type))
		{
			return "RestoreMail";
		}
		else if ("Microsoft Exchange Server".equals(type) || "Microsoft SQL Server".equals(type) || "MySQL".equals(type))
		{
			return "RestoreDatabase";
		}
        else if ("ShadowProtect Bare Metal".equals(type))
        {
               return "RestoreVolume";
        }
		else if ("Cloud File".equals(type))
		{
			return "RestoreCloudFile";
		}
        else if ("Office 365 Exchange Online".equals(type))
        {
               return "RestoreOffice365ExOnline";
        }
		return "RestoreFile";
	}

	/**
	 * Resolves to restore directory/RestoreSet/getFileName()/restore type; for a plain file set
	 * the last part is "RestoreFile".
	 */
	public File getRestoreSetFile()
	{
		return new File(getRestoreSetDir(), getRestoreType());
	}

	public File getRestoreSetDir()
	{
		return this.getSubDir("RestoreSet");
	}

	public File getSubDir(String type)
	{
		return resolveRestoreDir(getRestoreDirectory(), type);
	}
    
	protected File resolveRestoreDir(File baseDir, String type)
	{
		File restoreDir = new File(baseDir, type);
		return new File(restoreDir, getFileName());
	}

	/**
	 * If either job is "ALL" or the constant timestamp job, the jobs match; otherwise the names
	 * must be equal.
	 */
	protected boolean matchesJob(String curJob, String tarJob)
	{
		if ("ALL".equals(curJob) == false && "ALL".equals(tarJob) == false)
		{
			if ("1970-01-01-00-00-00".equals(curJob) == false && "1970-01-01-00-00-00".equals(tarJob) == false)
				return curJob.equals(tarJob);
		}
		return true;
	}

	/**
	 * Every path comparison in this class goes through here, so an override changes matching
	 * everywhere.
	 */
	protected String getPath(RestoreFile file)
	{
		return file.getFullPath();
	}

	public BackupSet getBackupSet2()
	{
		BackupSet bs = profileContext.getUserProfile().getBackupSet(getFileName());
		return bs;
	}
	
	public AppContext getContext()
	{
		return profileContext;
	}
}
