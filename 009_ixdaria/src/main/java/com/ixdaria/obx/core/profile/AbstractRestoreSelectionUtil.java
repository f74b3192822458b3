/*
 * Tracks which backup items a restore should cover, as two lists of selected and excluded files
 * plus a list of filters, and answers whether a given item or path is allowed by them. Allow
 * checks ask the filters first; when the filters give no decision, the longest matching path wins,
 * so an exclusion deeper than a selection overrides it. updateSelection toggles one item and
 * rewrites both lists so covered entries are not kept twice. getRestorePaths turns the selection
 * and the filter top directories into a list of restore paths with no path nested under another.
 * Subclasses supply child and parent listings, the backup type, virtual-path use, the backup set
 * and the backup directory.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.StringHolder;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.RestoreSelectionHolder;
import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.ani.util.RestoreFilterable;
import com.ixdaria.cbs.StackTraceFormatter;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class AbstractRestoreSelectionUtil<R extends FileItemBase> implements RestoreSelectionHolder
{
	/**
	 * Item lists are replaced whole by the setters; callers of the getters receive the live lists,
	 * not copies.
	 */
	protected ArrayList<R> _selectedFiles;
	protected ArrayList<R> _excludedFiles;
	protected ArrayList<AbstractFilter> _filters;
	/**
	 * Held by the six list accessors while they swap, sort or return the list references.
	 */
	private final Object _listLock = new Object();

	/**
	 * Orders by full path (case-insensitive on Windows), then by backup job in descending order,
	 * with "Current" treated as "ALL"; a null on either side compares as equal.
	 */
	protected Comparator<R> _pathComparator = new Comparator<R>()
	{

		@Override
		public int compare(R o1, R o2)
		{
			if (o1 == null || o2 == null)
			{
				return 0;
			}
			else
			{
				String path1 = o1.getFullPath();
				String path2 = o2.getFullPath();
				String job1  = o1.getBackupJob();
				String job2  = o2.getBackupJob();

				if (job1.equals("Current"))
				{
					job1 = "ALL";
				}
				if (job2.equals("Current"))
				{
					job2 = "ALL";
				}

				int result = (SystemInfo.IS_WINDOWS) ? path1.compareToIgnoreCase(path2) : path1.compareTo(path2);
				if (result != 0)
				{
					return result;
				}
				else
				{
					// Arguments are reversed, so for one path the later job string sorts first.
					return (SystemInfo.IS_WINDOWS) ? job2.compareToIgnoreCase(job1) : job2.compareTo(job1);
				}
			}
		}
	};

	protected void initLists()
	{
		_selectedFiles = new ArrayList<R>();
		_excludedFiles = new ArrayList<R>();
		_filters = new ArrayList<AbstractFilter>();
	}

	public void setSelectedFiles(ArrayList<R> selectedFiles)
	{
		synchronized (_listLock)
		{
			this._selectedFiles = selectedFiles;
		}
	}

	/**
	 * Sorts the live list in place before returning it, so getSelectedFiles sees the new order
	 * afterwards.
	 */
	public ArrayList<R> getSortedSelectedFiles()
	{
		synchronized (_listLock)
		{
			Collections.sort(_selectedFiles, _pathComparator);
			return _selectedFiles;
		}
	}

	public ArrayList<R> getSelectedFiles()
	{
		synchronized (_listLock)
		{
			return _selectedFiles;
		}
	}

	public void setExcludedFiles(ArrayList<R> excludedFiles)
	{
		synchronized (_listLock)
		{
			this._excludedFiles = excludedFiles;
		}
	}

	public ArrayList<R> getSortedExcludedFiles()
	{
		synchronized (_listLock)
		{
			Collections.sort(_excludedFiles, _pathComparator);
			return _excludedFiles;
		}
	}

	public ArrayList<R> getExcludedFiles()
	{
		synchronized (_listLock)
		{
			return _excludedFiles;
		}
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof RestoreSelectionUtil))
		{
			return false;
		}
		else
		{
			RestoreSelectionUtil obj = (RestoreSelectionUtil) o;
			return (CompareUtil.isEqual(_selectedFiles, obj._selectedFiles) && CompareUtil.isEqual(_excludedFiles, obj._excludedFiles) && CompareUtil.isEqual(_filters, obj._filters));
		}
	}

	/*
	 * Returns a list of restore paths. Restore paths are the top level paths where the restore engine starts to pick up files to restore.
	 * Therefore they can not hold each other as their ancestor.
	 */
	public ArrayList<String> getRestorePaths()
	{
		// Each selected item contributes its parent directory rather than its own path.
		ArrayList<String> restorePaths = new ArrayList<String>(128);
		for (FileItemBase rf : _selectedFiles)
		{
			String fullpath = rf.getFullPath();
			String path     = new File(fullpath).getParent();
			// An item at a root has no parent. For a "FILE" backup it is skipped; for any other
			// type the whole result becomes the single entry "", ending the method early.
			if (path == null)
			{
				if ("FILE".equals(getBackupType()))
				{
					continue;
				}
				else
				{
					restorePaths.clear();
					restorePaths.add("");
					return restorePaths;
				}
			}
			else // if (path != null)
			{
				String type = getBackupType();
				// Canonicalisation only runs on Windows and not for Exchange or VMware types; a
				// failure keeps the uncanonicalised path.
				if (!"Microsoft Exchange Server".equals(type) &&
					!"VMware Virtualization".equals(type) &&
					SystemInfo.IS_WINDOWS)
				{
					try
					{
						path = new File(path).getCanonicalPath();
					}
					catch (IOException e)
					{
						if (StackTraceFormatter.debug)
						{
							System.out.println(e.getMessage() + " : " + path);
						}
					}
				}
				restorePaths.add(path);
			}
		} // for

		// Filter path
		for (AbstractFilter absfilter : _filters)
		{
			String path = absfilter.getTopDir();
			// Trailing separators are stripped unless the path is a root, so "/" stays as it is.
			if (new File(path).getParentFile() != null &&
				path.endsWith(File.separator))
			{
				path = path.substring(0, path.length()-1);
			}

			// Top directories that are "\\\\" or "/" themselves, or lie directly under one of
			// them, are not added.
			if (!(
				(path.startsWith("\\\\") || path.startsWith("/")) && ("\\\\".equals(path) || "/".equals(path) ||
				new File(path).getParent().equals("\\\\") || new File(path).getParent().equals("/"))
				))
			{
				if (SystemInfo.IS_WINDOWS)
				{
					try
					{
						File f = new File(path);
						path = f.getCanonicalPath();
					}
					catch (Exception e)
					{
						// When canonicalisation throws, the absolute path is used instead.
						path = new File(path).getAbsolutePath();
					}
				}
				restorePaths.add(path);
			}
		}
		removeNestedPaths(restorePaths);
		return restorePaths;
	}

	/**
	 * Removes duplicates and nested entries from the list in place. After each removal the scan
	 * restarts from the beginning by recursion, because removing an element shifts the indices.
	 * For example ["/a", "/a/b"] becomes ["/a"], because "/a/b" is under "/a". A nested pair is
	 * left alone when both paths have the same non-null parent.
	 */
	public void removeNestedPaths(List<String> paths)
	{
		for (int i=0; i<paths.size(); i++)
		{
			for (int j=i+1; j<paths.size(); j++)
			{
				// Check this path against other in the list for nested path
				String path1 = paths.get(i);
				String path2 = paths.get(j);

				File f1 = new File(path1);
				File f2 = new File(path2);

				if (f1.equals(f2))
				{
					paths.remove(i);
					removeNestedPaths(paths);
					return;
				}
				else if (isSubPath(path1, path2)) // path1 is under path2
				{
					if (!(f2.getParentFile() != null && f1.getParentFile() != null && f1.getParentFile().equals(f2.getParentFile())))
					{
						paths.remove(i);
						removeNestedPaths(paths);
						return;
					}
				}
				else if (isSubPath(path2, path1)) // path2 is under path1
				{
					if (!(f2.getParentFile() != null && f1.getParentFile() != null && f1.getParentFile().equals(f2.getParentFile())))
					{
						paths.remove(j);
						removeNestedPaths(paths);
						return;
					}
				}

			}
		}
		return;
	}

	/**
	 * Returns true when some entry in files lies strictly below restoreFile's path and walking
	 * that entry's getParentRestoreFile chain reaches an item that isSameFile treats as
	 * restoreFile.
	 */
	protected boolean hasAncestorIn(R restoreFile, ArrayList<R> files)
	{
		String path = getPathOf(restoreFile);
		for (FileItemBase file: files)
		{
			String myPath = getPathOf((R) file);
			if (isSubPath(myPath, path) && myPath.length() > path.length())
			{
				FileItemBase temp = file;
				while (temp != null)
				{
					if (isSameFile(temp, restoreFile))
					{
						return true;
					}
					temp = temp.getParentRestoreFile();
				}
			}
		}
		return false;
	}

	public boolean isSelected(R restoreFile)
	{
		// updateSelection uses this to learn whether either list already holds an entry under this
		// item.
		return hasAncestorIn(restoreFile, _selectedFiles) || hasAncestorIn(restoreFile, _excludedFiles);
	}

	/**
	 * Two items are the same only when full path, backup job, in-backup job, full backup job and
	 * type all match exactly; the paths are compared case-sensitively.
	 */
	public static boolean isSameFile(FileItemBase a, FileItemBase b)
	{
		return a.getFullPath().equals(b.getFullPath()) &&
			a.getBackupJob().equals(b.getBackupJob()) &&
			a.getInBackupJob().equals(b.getInBackupJob()) &&
			a.getFullBackupJob().equals(b.getFullBackupJob()) &&
			a.getType().equals(b.getType());
	}

	/**
	 * Check if this particular file is allowed by the selection, but doesn't conside its parents etc.
	 */
	public boolean isSelectionMatch(R restoreFile)
	{
		return isSelectionAllowed(new Selection(restoreFile.getFullPath(), restoreFile.getBackupJob(), restoreFile.getTypeCode(), restoreFile.getExtType()));
	}

	/**
	 * Check if this particular file is allowed by the selection, but doesn't conside its parents etc.
	 */
	public boolean isSelectionAllowed(Selection sel)
	{
		// Filter status 0 means allowed, 1 means denied, and any other value means the filters do
		// not decide.
		int stat = AbstractFilter.getStatus(_filters, sel, SystemInfo.IS_WINDOWS);
		if (stat == 0)
		{
			return true;
		}
		else if (stat == 1)
		{
			return false;
		}
		else
		{
			// Without a covering selected entry the item is not allowed. With one, the longer of
			// the best selected match and the best excluded match wins. For example, with "/a"
			// selected and "/a/b" excluded, "/a/b/c" compares 2 against 4 and is denied.
			FileItemBase matchInc = findBestMatch(sel, _selectedFiles);
			if (matchInc == null)
			{
				return false;
			}
			FileItemBase matchExc = findBestMatch(sel, _excludedFiles);
			if (matchExc == null)
			{
				return true;
			}
			else
			{
				int incLen = getPathOf((R) matchInc).length();
				int excLen = getPathOf((R) matchExc).length();
				return (incLen > excLen);
			}
		}
	}

	protected void addExcluded(R file)
	{
		_excludedFiles.add(file);
	}

	protected void addSelected(R file)
	{
		_selectedFiles.add(file);
	}

	protected void removeCovered(R file, ArrayList<R> list)
	{
		if (file == null || list == null)
		{
			return;
		}
		for (int i = 0; i < list.size(); i++)
		{
			FileItemBase temp = list.get(i);
			String path1 = getPathOf((R) temp);
			String path2 = getPathOf(file);
			if (!isSubPath(path1, path2))
			{
				continue;
			}
			else
			{
				while (temp != null)
				{
					if (isSameFile(file, temp))
					{
						list.remove(i--);
						break;
					}
					temp = temp.getParentRestoreFile();
				}
			}
		}
	}

	protected void removeCoveredExcluded(R file)
	{
		removeCovered(file, _excludedFiles);
	}

	protected void removeCoveredSelected(R file)
	{
		removeCovered(file, _selectedFiles);
	}

	protected boolean removeMatching(R file, ArrayList<R> list)
	{
		if (file == null || list == null)
		{
			return false;
		}
		for (int i = 0; i < list.size(); i++)
		{
			R cur = list.get(i);
			if (isSameFile(file, cur))
			{
				list.remove(i);
				return true;
			}
		}
		return false;
	}

	protected boolean removeExcluded(R file)
	{
		return removeMatching(file, _excludedFiles);
	}

	protected boolean removeSelected(R file)
	{
		return removeMatching(file, _selectedFiles);
	}

	/**
	 * Flips the item's effective state. With no list entry below it, an existing opposite entry is
	 * removed or a new one is added. When entries exist below it, those entries are cleared so the
	 * new state applies to the whole subtree.
	 */
	public void updateSelection(R file)
	{
		if (file == null)
		{
			return;
		}
		boolean nowSelectable = isSelectionMatch(file);
		boolean hasAncestors  = isSelected(file);

		// Currently denied: removing an exclusion is enough to re-allow the item, otherwise it is
		// added as selected.
		if (!hasAncestors && !nowSelectable)
		{
			if (removeExcluded(file))
			{
				return;
			}
			else
			{
				addSelected(file);
			}
		}
		else if (!hasAncestors && nowSelectable)
		{
			// Currently allowed: removing its own selection is enough to deny the item, otherwise
			// it is added as excluded.
			if (removeSelected(file))
			{
				return;
			}
			else
			{
				addExcluded(file);
			}
		}
		else if (!nowSelectable)
		{
			// Remove from both newly covered by Included list as well as Excluded list
			removeCoveredSelected(file);
			removeCoveredExcluded(file);
			// After the covered entries are dropped, the item is re-checked; if a remaining
			// ancestor selection still allows it, an exclusion is needed.
			if (isSelectionMatch(file))
			{
				addExcluded(file);
			}
		}
		else
		{
			// Check for children Arraylist and its children, add to Included list
			List<R> children = getChildFiles(file);
			for (FileItemBase child : children)
			{
				if (isSelectionMatch((R) child))
				{
					addSelected((R) child);
				}
			}
			// Remove from Excluded list
			removeCoveredExcluded(file);
			// Check Included list for any exact match like myself
			R match = findSelectedMatch(file);
			if (match != null && isSameFile(match, file))
			{
				removeSelected(match);
			}
			else
			{
				addExcluded(file);
			}
		}
	}

	protected R findMatching(R file, ArrayList<R> list)
	{
		if (file == null)
		{
			return null;
		}
		Selection sel = new Selection(getPathOf(file), file.getBackupJob(), file.getTypeCode(), file.getExtType());
		return findBestMatch(sel, list);
	}

	/**
	 * Returns the entry with the longest path that is the same as or an ancestor of sel's path, or
	 * null. Directories match any job; other entries need a compatible job. Entries with the same
	 * parent directory that are not equal to the path are skipped. A null or empty path gives
	 * null.
	 */
	protected R findBestMatch(Selection sel, ArrayList<R> list)
	{
		if (sel == null || list == null)
		{
			return null;
		}
		R result      = null;
		String path   = sel.getPath();

		if (path == null || path.isEmpty())
		{
			return null;
		}

		File pfile    = new File(path);
		String bestStr = "";

		for (R cur : list)
		{
			String backupjob = cur.getBackupJob();
			if (cur.isDir() || isSameBackupJob(sel.getBackupJob(), backupjob))
			{
				String loopPath = getPathOf(cur);
				File curFile = new File(loopPath);
				// The strict length test means that, among entries of equal length, the first one
				// in the list is kept.
				if (isSubPath(path, loopPath) && bestStr.length() < loopPath.length())
				{
					if (pfile.equals(curFile))
					{
						bestStr = loopPath;
						result  = cur;
					}
					else if (pfile.getParentFile() != null &&
					         curFile.getParentFile() != null &&
						 pfile.getParentFile().equals(curFile.getParentFile()))
					{
						continue;
					}
					else
					{
						bestStr = loopPath;
						result  = cur;
					}
				}
			}
		}
		return result;
	}

	public R findSelectedMatch(R file)
	{
		return findMatching(file, _selectedFiles);
	}

	// Returns true if the second path equals the first one or is one of its ancestors (case-insensitive on Windows).
	private final boolean isSubPath(String parent, String child)
	{
		if (parent == null || child == null || child.length() > parent.length())
		{
			return false;
		}

		char[] fp = parent.toCharArray();
		char[] cp = child.toCharArray();
		int len1  = parent.length();
		int len2  = child.length();

		for (int idx = 0; idx < len1 && idx < len2; idx++)
		{
			if (fp[idx] != cp[idx])
			{
				if ((SystemInfo.IS_WINDOWS) && ((fp[idx] + 32 == cp[idx] &&
				                                 'A' <= fp[idx] && fp[idx] <= 'Z' &&
				                                 'a' <= cp[idx] && cp[idx] <= 'z') ||
				                                (cp[idx] + 32 == fp[idx] &&
				                                 'A' <= cp[idx] && cp[idx] <= 'Z' &&
				                                 'a' <= fp[idx] && fp[idx] <= 'z')))
				{
					continue;
				}
				else
				{
					return false;
				}
			}
		}
		return isSameOrUnder(parent, child);
	}

	protected abstract void addChildFiles(List<R> fileList, R parent, String jobSelected);

	/**
	 * Collects children across every job through the "ALL" value, then lets the subclass append
	 * its parent files to the same list.
	 */
	private List<R> getChildFiles(R file)
	{
		List<R> list = new ArrayList<R>();
		String type = "ALL";

		addChildFiles(list, file, type);
		addParentFiles(file, list);
		return list;
	}

	protected abstract void addParentFiles(R file, List<R> list);

	public abstract String getBackupType();

	/**
	 * Walks parentPath's ancestors with File.equals. For example, "/a/b/c" against "/a" returns
	 * true at the second step.
	 */
	public boolean isSameOrUnder(String parentPath, String childPath)
	{
		if (parentPath.equals(childPath))
		{
			return true;
		}
		File par = new File(parentPath).getParentFile();
		File c = new File(childPath);
		while (par != null)
		{
			if (par.equals(c))
			{
				return true;
			}
			else
			{
				par = par.getParentFile();
			}
		}
		return false;
	}

	public boolean isPathSelected(String path)
	{
		return isPathAllowed(path, false);
	}

	/**
	 * Examines entries that are an ancestor of or equal to srcPath and longer than the match
	 * recorded so far. A confirmed entry is recorded in matchPath and curValue becomes value. The
	 * holder is shared across calls, so a later list only overrides a strictly longer earlier
	 * match.
	 */
	protected boolean markMatchingPaths(String srcPath, ArrayList<R> list, boolean value, StringHolder matchPath, boolean curValue)
	{
		for (FileItemBase file: list)
		{
			String tarPath = getPathOf((R) file);
			if (isSubPath(srcPath, tarPath) && srcPath.length() >= tarPath.length() &&
			    matchPath.get().length() < tarPath.length())
			{
				File tar = new File(tarPath);
				File par = new File(srcPath);
				while (par != null)
				{
					if (par.equals(tar))
					{
						matchPath.set(tarPath);
						curValue = value;
						break;
					}
					par = par.getParentFile();
				}
			}
		}
		return curValue;
	}

	/**
	 * When onlyFilters is set and nothing is selected, every path is allowed before the filters
	 * are consulted.
	 */
	public boolean isPathAllowed(String path, boolean onlyFilters)
	{
		if (onlyFilters && _selectedFiles.size() == 0)
		{
			return true;
		}

		int stat = AbstractFilter.getStatus(_filters, new RestoreFilterable.SystemFile(path), SystemInfo.IS_WINDOWS);
		if (stat == 0)
		{
			return true;
		}
		else if (stat == 1)
		{
			return false;
		}
		else
		{
			boolean isFound = false;
			StringHolder selPath = new StringHolder("");
			// Selected entries are scanned before excluded ones, so at equal length the selection
			// wins. With "/a" selected and "/a/b" excluded, "/a/b/c" ends false.
			isFound = markMatchingPaths(path, _selectedFiles, true, selPath, isFound);
			isFound = markMatchingPaths(path, _excludedFiles, false, selPath, isFound);
			return isFound;
		}
	}

	/**
	 * True when some entry lies strictly below path, confirmed by walking the entry's parent
	 * directories up to path.
	 */
	protected boolean hasChildIn(String path, ArrayList<R> list)
	{
		File parent = new File(path);
		for (FileItemBase file : list)
		{
			String childPath = getPathOf((R) file);
			if (isSubPath(childPath, path) && childPath.length() > path.length())
			{
				File child = new File(childPath);
				while (child != null)
				{
					if (child.equals(parent))
					{
						return true;
					}
					else
					{
						child = child.getParentFile();
					}
				}
			}
		}
		return false;
	}

	public boolean isPathInSelection(String path)
	{
		return hasChildIn(path, _selectedFiles) || hasChildIn(path, _excludedFiles);
	}

	// To check if two restore files are from the same backup job
	protected boolean isSameBackupJob(String job1, String job2)
	{
		// "ALL" or the "1970-01-01-00-00-00" value on either side matches any job; otherwise the
		// names must be equal.
		return ("ALL".equals(job1) || "ALL".equals(job2))
			|| ("1970-01-01-00-00-00".equals(job1) || "1970-01-01-00-00-00".equals(job2))
			|| job1.equals(job2);
	}

	protected String getPathOf(R file)
	{
		// A null item yields "", and findBestMatch treats an empty path as having no match.
		return (file != null) ? file.getFullPath() : "";
	}

	public String getDisplayPath(R file)
	{
		// The virtual path replaces the full path only when the subclass enables it for this item
		// and the virtual path is non-empty.
		String path = file.getFullPath();
		if (usesVirtualPath(file))
		{
			String vpath = file.getVirtualPath();
			if (vpath != null && !vpath.isEmpty())
			{
				path = vpath;
			}
		}
		return path;
	}

	protected abstract boolean usesVirtualPath(R aFile);

	public abstract BackupSet getBackupSet2();

	public abstract File getBackupDir();
}
