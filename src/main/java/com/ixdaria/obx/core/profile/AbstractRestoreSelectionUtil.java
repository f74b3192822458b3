/*
 * Tracks which backup entries a restore will include, using a list of selected entries, a list of
 * excluded entries and a list of filters. Filters decide first; when they give no answer, the
 * deepest listed ancestor-or-equal entry decides, and an exclusion wins unless the selected match
 * is deeper. applySelection toggles an item by adding or removing entries in the two lists
 * according to the item's current state. The item's state is read through isSelected, which finds
 * entries below it, and isSelectionFor, which tells whether it is included. Subclasses supply the
 * children of an entry, the application name and the display-path rule. Path tests go through
 * isPathPrefix, which folds ASCII case on Windows and requires a true ancestor relation, not just
 * a string prefix.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.RestoreFileView;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.BackupFilterable$SystemFile;
import com.ixdaria.ani.util.Filterable;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.PersistedField;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class AbstractRestoreSelectionUtil<R extends RestoreFileView<R>> implements BfsConstants
{
	/**
	 * Orders entries by full path, case-insensitively on Windows, then by backup job in descending
	 * order, so entries for the same path stay adjacent after a sort.
	 */
	protected Comparator<R> sortComparator = new Comparator<R>()
	{
		@Override
		public int compare(R rfv1, R rfv2)
		{
			return compareRestoreFiles(rfv1, rfv2);
		}

		private int compareRestoreFiles(R rfv1, R rfv2)
		{
			int nResult = 0;
			if (rfv1 != null && rfv2 != null)
			{
				String sPath1 = rfv1.getFullPath();
				String sPath2 = rfv2.getFullPath();
				String sCurrent1 = rfv1.getBackupJob();
				String sCurrent2 = rfv2.getBackupJob();

				// A "Current" job sorts as "ALL", so the two names take the same place among the
				// other jobs of a path.
				if (sCurrent1.equals("Current"))
					sCurrent1 = "ALL";

				if (sCurrent2.equals("Current"))
					sCurrent2 = "ALL";

				int nCompare = 0;

				if (SystemInfo.IS_WINDOWS)
					nCompare = sPath1.compareToIgnoreCase(sPath2);
				else
					nCompare = sPath1.compareTo(sPath2);

				if (nCompare != 0)
					return nCompare;

				// backup jobs are ordered in reverse
				if (SystemInfo.IS_WINDOWS)
				{
					// The arguments are swapped to get descending order: for jobs "ALL" and "B",
					// "B".compareTo("ALL") is positive, so the "B" entry sorts before the "ALL"
					// entry.
					nCompare = sCurrent2.compareToIgnoreCase(sCurrent1);
				}
				else
				{
					nCompare = sCurrent2.compareTo(sCurrent1);
				}

				return nCompare;
			}
			// If either entry is null, the comparator reports equality instead of throwing.
			return nResult;
		}
	};

	/**
	 * These lists have no initializer and stay null until initLists or the setters run. Most
	 * methods below iterate them directly.
	 */
	protected ArrayList<R> selectedFiles;
	protected ArrayList<R> excludedFiles;
	protected ArrayList<AbstractFilter> filters;
	private final Object listLock = new Object();

	protected void initLists()
	{
		this.selectedFiles = new ArrayList<R>();
		this.excludedFiles = new ArrayList<R>();
		this.filters = new ArrayList<AbstractFilter>();
	}

	/**
	 * One lock guards both lists, so a set and a read or in-place sort cannot run at once.
	 */
	public void setSelectedFiles(ArrayList<R> item)
	{
		synchronized (this.listLock)
		{
			this.selectedFiles = item;
		}
	}

	/**
	 * Sorts the live list in place and returns the field itself, not a copy, so the caller sees
	 * and shares the sorted list.
	 */
	public ArrayList<R> getSortedSelectedFiles()
	{
		synchronized (this.listLock)
		{
			Collections.sort(this.selectedFiles, this.sortComparator);
			return this.selectedFiles;
		}
	}

	public ArrayList<R> getSelectedFiles()
	{
		synchronized (this.listLock)
		{
			return this.selectedFiles;
		}
	}

	public void setExcludedFiles(ArrayList<R> item)
	{
		synchronized (this.listLock)
		{
			this.excludedFiles = item;
		}
	}

	public ArrayList<R> getSortedExcludedFiles()
	{
		synchronized (this.listLock)
		{
			Collections.sort(this.excludedFiles, this.sortComparator);
			return this.excludedFiles;
		}
	}

	public ArrayList<R> getExcludedFiles()
	{
		synchronized (this.listLock)
		{
			return this.excludedFiles;
		}
	}
	
	/**
	 * Equality compares the selected, excluded and filter lists, using CompareUtil, against an
	 * AbstractRestoreSet argument; any other type is unequal.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof AbstractRestoreSet))
			return false;

		AbstractRestoreSet a = (AbstractRestoreSet) o;

		if (!CompareUtil.isEqual(this.selectedFiles, a.selectedFiles))
			return false;

		if (!CompareUtil.isEqual(this.excludedFiles, a.excludedFiles))
			return false;

		if (!CompareUtil.isEqual(this.filters, a.filters))
			return false;

		return true;
	}

	/**
	 * Collects the parent directory of each selected entry plus the top directory of each filter,
	 * then drops duplicates and nested paths. The result lists the directories a restore touches.
	 */
	public ArrayList<String> getParentDirs()
	{
		ArrayList<String> pl = new ArrayList<String>(128);
		
		for (R prf: this.selectedFiles)
		{
			String fullPath = prf.getFullPath();
			File pf = new File(fullPath);
			String parent = pf.getParent();

			// A selected entry with no parent, such as a root, is skipped only for the FILE agent.
			// For every other agent the method returns at once with a single empty string, and the
			// filters are never looked at.
			if (parent == null)
			{
				String appName = getAppName();
				
				if ("FILE".equals(appName))
				{
					// Empty parent is allowed for file agent
					continue;
				}
				
				// for any other agent, a path without parent reduces the result to a single empty entry
				pl.clear();
				pl.add("");
				return pl;
			}

			// Except for Microsoft Exchange Server and VMware virtualization, use the canonical path on Windows
			String appName = getAppName();
			// On Windows the parent is canonicalised, so different spellings of one directory
			// collapse into one entry in removeNestedPaths. The two named applications keep their
			// paths as recorded.
			if (!"Microsoft Exchange Server".equals(appName) && 
				!"VMware Virtualization".equals(appName) && 
                SystemInfo.IS_WINDOWS)
            {
            	try
            	{
            		parent = new File(parent).getCanonicalPath();
            	}
            	catch (IOException ioe)
            	{
            		// If canonicalisation fails, the uncanonicalised parent is still added; the
            		// error is only printed when debug logging is on.
            		if (DebugLog.debugEnabled)
            			System.out.println(ioe.getMessage() + " : " + parent);
            	}
            }
			
			pl.add(parent);
		}

		for (AbstractFilter af: this.filters)
		{
			String topDir = af.getTopDir();
			File f = new File(topDir);

			// A trailing separator is removed only from non-root paths, so "/data/" becomes
			// "/data" while "/" stays as it is.
			if (f.getParentFile() != null)
			{
				if (topDir.endsWith(File.separator))
					topDir = topDir.substring(0, topDir.length() - 1);
			}

			// Top directories that are the "/" or "\\\\" root, or that sit directly under one of
			// these, are left out. For example, "/home" is skipped because its parent is "/".
			if ( (topDir.startsWith("\\\\") || topDir.startsWith("/")) &&
			     ("\\\\".equals(topDir) || "/".equals(topDir) || new File(topDir).getParent().equals("\\\\") || new File(topDir).getParent().equals("/")) )
				continue;

			f = new File(topDir);
			if (SystemInfo.IS_WINDOWS) 
	        { 
	        	try 
	        	{
					topDir = f.getCanonicalPath();
				} catch (Exception e)
				{
					// Falls back to the absolute path when canonicalisation throws, so the filter
					// directory is still added.
					topDir = f.getAbsolutePath();
				}
	        }
			
			pl.add(topDir);
		}

		removeNestedPaths(pl);

		return pl;
	}

	/**
	 * Removes duplicates and nested paths, starting over after each removal. Example: ["/a/b",
	 * "/a", "/a/b/c"] first loses "/a/b" because "/a" is its ancestor, then loses "/a/b/c",
	 * leaving ["/a"]. Because it restarts after every removal, each removal adds one level of
	 * recursion.
	 */
	public void removeNestedPaths(List pl)
	{
		for (int i = 0; i < pl.size(); i++)
		{
			for (int j = i+1; j < pl.size(); j++)
			{
				String path1 = (String)pl.get(i);
				String path2 = (String)pl.get(j);
				
				File df1 = new File(path1);
				File df2 = new File(path2);
				
				// File equality, which ignores case on Windows, treats the two paths as the same
				// directory, so only the later copy is kept.
				if (df1.equals(df2))
				{
					pl.remove(i);
					removeNestedPaths(pl); // start over
					return;
				}

				// path2 is path1 or an ancestor of path1, so the deeper path1 is dropped unless
				// both have the same non-null parent.
				if (isPathPrefix(path1, path2))
				{
					if (df2.getParentFile() == null || df1.getParentFile() == null || 
						!df1.getParentFile().equals(df2.getParentFile()))
					{
						pl.remove(i);
						removeNestedPaths(pl); // start over
						return;
					}
					else
					{ // same parent directory, keep both
					}
				}
				else if (isPathPrefix(path2, path1))
				{
					if (df2.getParentFile() == null || df1.getParentFile() == null || 
							!df1.getParentFile().equals(df2.getParentFile()))
					{
						pl.remove(j);
						removeNestedPaths(pl); // start over
						return;
					}
					else
					{ // same parent directory, keep both
					}
				}
			}
		}
	}

	/**
	 * True when some entry in the list lies strictly below restoreFile and restoreFile appears in
	 * that entry's parent chain. The match must be the same selection, meaning the same path, jobs
	 * and type, not merely the same path.
	 */
	protected boolean isCoveredBy(R restoreFile, ArrayList<R> restoreFiles)
	{
		String sPath1 = getPathOf(restoreFile);
		for (R f : restoreFiles)
		{
			String sPath2 = getPathOf(f);

			// The length test excludes the entry for restoreFile itself, so only descendants
			// count.
			boolean isPathPrefix = isPathPrefix(sPath2, sPath1) && sPath2.length() > sPath1.length();

			if (isPathPrefix)
			{
				R s = f;

				while (s != null)
				{
					if (isSameSelection(s, restoreFile))
					{
						return true;
					}

					s = s.getParentRestoreFile();
				}
			}
		}
		return false;
	}

	/**
	 * Despite its name, this reports whether either list holds an entry below the file. It does
	 * not report whether the file itself is included; isSelectionFor answers that.
	 */
	public boolean isSelected(R file)
	{
		return isCoveredBy(file, this.selectedFiles) || isCoveredBy(file, this.excludedFiles);
	}

	/**
	 * Two views are the same selection only when path, backup job, in-backup job, full backup job
	 * and type are all equal with equals(). A null value in any of these throws.
	 */
	public static boolean isSameSelection(RestoreFileView f1, RestoreFileView f2)
	{
		return f1.getFullPath().equals(f2.getFullPath()) && f1.getBackupJob().equals(f2.getBackupJob())
				&& f1.getInBackupJob().equals(f2.getInBackupJob())
				&& f1.getFullBackupJob().equals(f2.getFullBackupJob()) && f1.getType().equals(f2.getType());
	}

	public boolean isSelectionFor(R file)
	{
		return isSelectionIncluded(new Selection(file.getFullPath(), file.getBackupJob(), file.getTypeCode(), file.getExtType()));
	}

	/**
	 * Filter status 0 includes and status 1 excludes; any other status falls back to the two
	 * lists. Example: with "/data" selected and "/data/tmp" excluded, "/data/tmp/x" matches at
	 * lengths 5 and 9, so 5 > 9 fails and the path is excluded.
	 */
	public boolean isSelectionIncluded(Selection selection)
	{
		int status = AbstractFilter.getStatus(this.filters, selection, SystemInfo.IS_WINDOWS);

		// status 0: the filters include the selection, status 1: the filters exclude it
		if (status == 0)
		{
			return true;
		}
		else if (status == 1)
		{
			return false;
		}

		R selectedFile = findBySelection(selection, this.selectedFiles);

		if (selectedFile == null)
		{
			return false;
		}

		R excludedFile = findBySelection(selection, this.excludedFiles);

		if (excludedFile == null)
		{
			return true;
		} else
		{
			// When the two matches have equal length, this is false, so the exclusion wins.
			return getPathOf(selectedFile).length() > getPathOf(excludedFile).length();
		}
	}

	/**
	 * The number of applySelection calls depends on the state before the call. Three calls are
	 * made when entries lie below and the item is included, two when entries lie below and it is
	 * not. One call is made when nothing lies below and it is not included, and none when it is
	 * included with nothing below. Each call sees the lists left by the previous call.
	 */
	public void refreshSelection(R restoreFile)
	{
		boolean isSelectionFor = isSelectionFor(restoreFile);
		if (isSelected(restoreFile))
		{
			if (isSelectionFor)
			{
				applySelection(restoreFile);
				applySelection(restoreFile);
				applySelection(restoreFile);
			}
			else
			{
				applySelection(restoreFile);
				applySelection(restoreFile);
			}
		}
		else if (!isSelectionFor)
		{
			applySelection(restoreFile);
		}
	}

	/**
	 * Applies the toggle once whenever entries lie below the item, or when nothing lies below and
	 * the item is included. A second toggle follows only if, after the first, entries still lie
	 * below and the item is no longer included.
	 */
	public void refreshSelectionInverse(R restoreFile)
	{
		boolean isSelectionFor = isSelectionFor(restoreFile);
		if (isSelected(restoreFile))
		{
			if (isSelectionFor)
			{
				applySelection(restoreFile);
				isSelectionFor = isSelectionFor(restoreFile);
				if (isSelected(restoreFile) && !isSelectionFor)
				{
					applySelection(restoreFile);
				}
			}
			else
			{
				applySelection(restoreFile);
			}
		}
		else if (isSelectionFor)
		{
			applySelection(restoreFile);
		}
	}

	protected void addExcluded(R restoreFile)
	{
		this.excludedFiles.add(restoreFile);
	}

	protected void addSelected(R restoreFile)
	{
		this.selectedFiles.add(restoreFile);
	}

	/**
	 * Removes every list entry at or below restoreFile whose parent chain, starting with the entry
	 * itself, contains the same selection as restoreFile.
	 */
	protected void removeCoveredBy(R restoreFile, ArrayList<R> list)
	{
		if (restoreFile != null && list != null)
		{
			for (int i = 0; i < list.size(); i++)
			{
				R sFile = list.get(i);

				if (isPathPrefix(getPathOf(sFile), getPathOf(restoreFile)))
				{
					R s = sFile;

					while (s != null)
					{
						if (isSameSelection(restoreFile, s))
						{
							list.remove(i);
							// Stepping the index back after a removal keeps the element that
							// shifted into slot i from being skipped.
							i--;
							break;
						}

						s = s.getParentRestoreFile();
					}
				}
			}
		}
	}

	protected void removeCoveredExcluded(R restoreFile)
	{
		removeCoveredBy(restoreFile, this.excludedFiles);
	}

	protected void removeCoveredSelected(R restoreFile)
	{
		removeCoveredBy(restoreFile, this.selectedFiles);
	}

	/**
	 * Removes only the first exact selection match and reports whether one was found. A null file
	 * or list counts as no match.
	 */
	protected boolean removeFirstMatch(R restoreFile, ArrayList<R> list)
	{
		if (restoreFile != null && list != null)
		{
			for (int i = 0; i < list.size(); i++)
			{
				if (isSameSelection(restoreFile, list.get(i)))
				{
					list.remove(i);
					return true;
				}
			}

			return false; // no match was found in list
		}

		return false;
	}

	protected boolean removeExcluded(R restoreFile)
	{
		return removeFirstMatch(restoreFile, this.excludedFiles);
	}

	protected boolean removeSelected(R restoreFile)
	{
		return removeFirstMatch(restoreFile, this.selectedFiles);
	}

	/**
	 * Toggles an item according to two facts: whether entries lie below it (isSelected) and
	 * whether it is currently included (isSelectionFor). The first two branches handle items with
	 * nothing listed below them; the last two clear or adjust the entries underneath.
	 */
	public void applySelection(R restoreFile)
	{
		if (restoreFile == null)
			return;

		boolean isDescendantOfSelection = isSelectionFor(restoreFile);

		boolean isSelected = isSelected(restoreFile);
		if (!isSelected && !isDescendantOfSelection)
		{
			// An exact exclusion for the item is removed instead of adding a new selection.
			if (removeExcluded(restoreFile))
				return; // toggling off an exact match ends here

			addSelected(restoreFile);
		}
		else if (!isSelected && isDescendantOfSelection)
		{
			// An exact selection for the item is removed; only an item included through an
			// ancestor gets an exclusion entry.
			if (removeSelected(restoreFile))
				return; // toggling off an exact match ends here

			addExcluded(restoreFile);
		}

		else if (!isDescendantOfSelection)
		{
			// clear covered entries in both lists

			removeCoveredSelected(restoreFile);
			removeCoveredExcluded(restoreFile);

			// Inclusion is checked again because the removals above may have dropped the item's
			// own exclusion, leaving it included through a selected ancestor. Re-excluding it
			// keeps it deselected.
			if (isSelectionFor(restoreFile))
			{
				addExcluded(restoreFile);
			}

		}
		else
		{

			// select the children, then clear covered entries in the excluded files

			for (R rec : getChildren(restoreFile))
			{
				// Each child of the item that is still included becomes an explicit selection
				// before the item itself is turned off below.
				if (isSelectionFor(rec))
				{
					addSelected(rec);
				}
			}

			removeCoveredExcluded(restoreFile);

			// If the deepest selected match is exactly this item, that entry is removed; otherwise
			// the item is included through an ancestor and gets an exclusion.
			R f = findSelectedMatch(restoreFile);

			if (f == null || !isSameSelection(f, restoreFile))
			{
				addExcluded(restoreFile);
			}
			else
			{
				removeSelected(f);
			}
		}
	}

	protected R findMatch(R restoreFile, ArrayList<R> list)
	{
		R match = null;

		if (restoreFile == null)
			return null;

		String fullPath = getPathOf(restoreFile);
		Selection selection = new Selection(fullPath, restoreFile.getBackupJob(),
				restoreFile.getTypeCode(), restoreFile.getExtType());

		match = findBySelection(selection, list);
		return match;
	}

	/**
	 * Returns the deepest entry whose path equals or is an ancestor of the selection's path.
	 * Example: with entries "/data" and "/data/docs", "/data/docs/a.txt" yields "/data/docs",
	 * because 10 > 5. On equal lengths the earlier entry stays.
	 */
	protected R findBySelection(Selection selection, ArrayList<R> list)
	{
		if (selection == null || list == null)
		{
			return null;
		}

		String sPath = selection.getFullPath();
		if (sPath == null || sPath.isEmpty())
		{
			return null;
		}
		
		File f = new File(sPath);

		String sInvalidPath = "";
		R match = null;

		for (R f1 : list)
		{
			String sBackupJob = f1.getBackupJob();
			// Directory entries match any job; file entries must pass isJobMatch against the
			// selection's job.
			if (!f1.isDir() && !isJobMatch(selection.getBackupJob(), sBackupJob))
				continue;
			
			String sPath1 = getPathOf(f1);
			File f2 = new File(sPath1);

			// sInvalidPath holds the path of the current best match; it starts empty, so the first
			// matching entry of non-zero length is taken.
			if (isPathPrefix(sPath, sPath1) && sInvalidPath.length() < sPath1.length())
			{
				// take the longer path unless both items share the same parent directory

				if (f.equals(f2))
				{
					sInvalidPath = sPath1;
					match = f1;
				}
				else if (f.getParentFile() == null || f2.getParentFile() == null
						|| !f.getParentFile().equals(f2.getParentFile()))
				{
					sInvalidPath = sPath1;
					match = f1;
				}
				else
				{
					// both parents exist and are the same, so the item is ignored
				}
			}
		}

		return match;
	}

	public R findSelectedMatch(R restoreFile)
	{
		return findMatch(restoreFile, this.selectedFiles);
	}

	/**
	 * True when sFilePath2 equals sFilePath1 or names one of its ancestors. Example: ("/a/b/c",
	 * "/a/b") is true, but ("/a/bc", "/a/b") is false because "/a/b" is only a string prefix
	 * there, not a parent. A null path, or a second path longer than the first, gives false.
	 */
	private final boolean isPathPrefix(String sFilePath1, String sFilePath2)
	{
		if (sFilePath1 == null || sFilePath2 == null || sFilePath2.length() > sFilePath1.length())
			return false;

		int nLen1 = sFilePath1.length();
		int nLen2 = sFilePath2.length();
		char chr1;
		char chr2;

		if (SystemInfo.IS_WINDOWS) // ASCII letters compare case-insensitively
		{
			char[] chrs1 = sFilePath1.toCharArray();
			char[] chrs2 = sFilePath2.toCharArray();

			for (int i = 0; (i < nLen1) && (i < nLen2); i++)
			{
				chr1 = chrs1[i];
				chr2 = chrs2[i];

				// Only A-Z and a-z fold, by their difference of 32; 'C' and 'c' match, but
				// non-ASCII letters must be identical.
				if (chr1 != chr2
						&& !((chr1 + 32 == chr2) && 'A' <= chr1 && chr1 <= 'Z' && 'a' <= chr2 && chr2 <= 'z')
						&& !((chr2 + 32 == chr1) && 'A' <= chr2 && chr2 <= 'Z' && 'a' <= chr1 && chr1 <= 'z'))
				{
					return false;
				}
			}
		}
		else
		{
			if (!(sFilePath1.startsWith(sFilePath2) || sFilePath2.startsWith(sFilePath1)))
				return false;
		}

		return isSameOrAncestorPath(sFilePath1, sFilePath2);
	}

	/**
	 * Fills allRestoreViews with the children of rvFullPath from the backup data of the given job,
	 * where "ALL" is used for every job.
	 */
	protected abstract void collectChildren(List<R> allRestoreViews, R rvFullPath, String backupByJob);

	/**
	 * Children across all jobs, narrowed by the subclass filter; used by applySelection to select
	 * children one by one.
	 */
	private List<R> getChildren(R rvFullPath)
	{
		ArrayList<R> restoreViews = new ArrayList<R>();
		collectChildren(restoreViews, rvFullPath, "ALL");
		filterChildren(rvFullPath, restoreViews);
		return restoreViews;
	}

	protected abstract void filterChildren(R rvFullPath, List<R> restoreViews);

	public boolean canBeSelected(R restoreFile)
	{
		if (restoreFile == null)
			return false;

		if (!isNotConflicting(restoreFile, this.selectedFiles))
		{
			return false;
		}

		return true;
	}

	/**
	 * The first decisive list entry wins. An exact same selection means no conflict. An entry with
	 * the identical path string, where either side is a directory, means a conflict.
	 */
	public boolean isNotConflicting(R restoreFile, ArrayList<R> list)
	{
		String fullPath = getPathOf(restoreFile);
		for (R item : list)
		{
			if (isSameSelection(item, restoreFile))
				return true;

			if (getPathOf(item).equals(fullPath) && (restoreFile.isDir() || item.isDir()))
				return false;
		}

		return true;
	}

	public abstract String getAppName();

	/**
	 * @return true if both paths are equal or the second path is a direct or indirect parent of the first.
	 */

	public boolean isSameOrAncestorPath(String strPath1, String strPath2)
	{
		// Checks plain string equality first, then walks the parents of the first path using File
		// equality, which ignores case on Windows.
		if (strPath1.equals(strPath2))
			return true;

		File f1 = new File(strPath1);
		File f2 = new File(strPath2);

		File parent1 = f1.getParentFile();
		while (parent1 != null)
		{
			if (parent1.equals(f2))
			{
				return true;
			}
			parent1 = parent1.getParentFile();
		}

		return false;
	}

	public boolean isPathIncluded(String path)
	{
		return checkPathStatus(path, false);
	}

	/**
	 * Returns applyValue if the checked path lies under a listed file that is more specific
	 * than the one recorded in checkResult, otherwise defaultVal.
	 */
	protected boolean applyAncestorMatch(String sCheckedPath, ArrayList<R> files, boolean applyValue, 
			                             OptionItem checkResult, boolean defaultVal)
	{   
		// checkResult carries the path of the best match found so far, across calls. A file only
		// overrides the result when its path is longer than that recorded match.
		boolean result = defaultVal;

		for (R file : files)
		{
			String sPath = getPathOf(file);
	
			// The file's path must equal the checked path or be an ancestor of it, and must be
			// deeper than the best match recorded so far.
			if (isPathPrefix(sCheckedPath, sPath) && sCheckedPath.length() >= sPath.length() && checkResult.getValue().length() < sPath.length())
			{
				File f1 = new File(sPath);
				File f2 = new File(sCheckedPath);
		
				File fa = f2;
				
				while (fa != null)
				{
					if (fa.equals(f1))
					{
						checkResult.setValue(sPath);
						result = applyValue;
						break;
						// Keep iterating over the files; the most specific match wins.
					}
					fa = fa.getParentFile();
				}
			}
		}
		
		return result;
	}

	/**
	 * Example: with "/data" selected and "/data/tmp" excluded, "/data/tmp/x" is first marked
	 * included at depth "/data", then excluded by the longer "/data/tmp". "/data/x" stays
	 * included. With no filter decision and no match at all, the path is not included.
	 */
	public boolean checkPathStatus(String sPath, boolean filterPath)
	{
		if (filterPath && selectedFiles.size() == 0)
			return true;

		Filterable selection = new BackupFilterable$SystemFile(sPath);
		int status = AbstractFilter.getStatus(this.filters, selection, SystemInfo.IS_WINDOWS);

		if (status == 0)
			return true;

		if (status == 1)
			return false;

		// Starts empty so that any matching selected entry is longer and can be recorded.
		OptionItem checkResult = new OptionItem("");

		boolean result = false;

		result = applyAncestorMatch(sPath, this.selectedFiles, true, checkResult, result);

		// Exclusions run second and share checkResult, so they win only when deeper than the
		// selected match.
		result = applyAncestorMatch(sPath, this.excludedFiles, false, checkResult, result);

		return result;
	}

	/**
	 * @return true if any of the files lies strictly below sCheckPath.
	 */
	protected boolean containsDescendantOf(String sCheckPath, ArrayList<R> files)
	{
		// Only entries strictly deeper than sCheckPath are examined, and their parent chains must
		// reach it, so the path itself never counts.
		File checkFile = new File(sCheckPath);
		
		for (R file : files)
		{
			String sPath = getPathOf(file);
			
			if (isPathPrefix(sPath, sCheckPath) && sPath.length() > sCheckPath.length())
			{
				File f = new File(sPath);

				File f1 = f;

				while (f1 != null)
				{
					if (f1.equals(checkFile))
					{
						return true;
					}
					f1 = f1.getParentFile();
				}
			}
		}
		return false;
	}

	/**
	 * The entry of this restore set's selection (a selected or excluded entry, or one of their
	 * parents) at the given full path; null when the selection holds nothing at or under it.
	 */
	public R getItem(String sPath)
	{
		for (ArrayList<R> files : java.util.Arrays.asList(this.selectedFiles, this.excludedFiles))
		{
			for (R f : files)
			{
				for (R s = f; s != null; s = s.getParentRestoreFile())
				{
					String sPath1 = getPathOf(s);
					if (SystemInfo.IS_WINDOWS ? sPath1.equalsIgnoreCase(sPath) : sPath1.equals(sPath))
						return s;
				}
			}
		}
		return null;
	}

	/**
	 * The children of rvParent in the backup data (collectChildren + filterChildren) of the given
	 * backup job (empty or null: "ALL"), narrowed to names that contain sName and to type sType
	 * when these are not empty.
	 */
	public List<R> listItems(R rvParent, String sBackupJob, String sName, String sType)
	{
		ArrayList<R> restoreViews = new ArrayList<R>();
		// An empty or null job means every job, passed on as "ALL".
		collectChildren(restoreViews, rvParent, (sBackupJob == null || sBackupJob.isEmpty()) ? "ALL" : sBackupJob);
		filterChildren(rvParent, restoreViews);
		ArrayList<R> items = new ArrayList<R>();
		for (R rv : restoreViews)
		{
			// The name filter is a case-sensitive substring test; a view with a null name is
			// dropped whenever a name is given.
			if (sName != null && !sName.isEmpty() && (rv.getName() == null || !rv.getName().contains(sName)))
				continue;
			if (sType != null && !sType.isEmpty() && !sType.equals(rv.getType()))
				continue;
			items.add(rv);
		}
		return items;
	}

	/**
	 * True when the item itself is not selected for restore but an entry below it is selected.
	 */
	public boolean isPartiallySelected(R file)
	{
		return !isSelectionFor(file) && containsDescendantOf(getPathOf(file), this.selectedFiles);
	}

	public boolean isPathListed(String sCheckPath)
	{
		return containsDescendantOf(sCheckPath, this.selectedFiles) || containsDescendantOf(sCheckPath, this.excludedFiles);
	}

	/**
	 * Either side being "ALL", or the fixed job name tested in the next check, matches any job.
	 * Otherwise the names must be equal, which throws if job is null.
	 */
	protected boolean isJobMatch(String job, String pairedJob)
	{
		if ("ALL".equals(job) || "ALL".equals(pairedJob))
			return true;

		if ("1970-01-01-00-00-00".equals(job) || "1970-01-01-00-00-00".equals(pairedJob))
			return true;

		return job.equals(pairedJob);
	}

	/**
	 * A null view yields an empty path, so callers comparing paths do not throw.
	 */
	protected String getPathOf(R restoreFile)
	{
		return (restoreFile != null) ? restoreFile.getFullPath() : "";
	}

	public String getDisplayPath(R selectedFile)
	{
		String path = selectedFile.getFullPath();

		if (usesVirtualPath(selectedFile))
		{
			String virtualPath = selectedFile.getVirtualPath();

			if (virtualPath != null && !virtualPath.isEmpty())
			{
				path = virtualPath;
			}
		}

		return path;
	}

	protected abstract boolean usesVirtualPath(R selectedFile);

	/**
	 * Key of a selection as stored in a temporary table; the declared sort keys and
	 * compareSelection use the same field order.
	 */
	@SortKeys(fields = {"sFullPath", "sBackupByJob", "byFileType", "sExtType"},
			orders = {TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND,
					TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND})
	public static class Selection extends Filterable implements TableRow
	{
		@PersistedField
		protected String sFullPath;
		@PersistedField
		protected String sBackupByJob;
		@PersistedField
		protected byte byFileType;
		@PersistedField
		protected String sExtType;

		// Nothing in this class calls the no-argument constructor, so it is reachable only by
		// reflection.
		@SuppressWarnings("unused")
		private Selection()
		{
		}

		public Selection(String sFullPath, String sBackupByJob, byte fileType, String extType)
		{
			this.sFullPath = sFullPath;
			this.sBackupByJob = sBackupByJob;
			this.byFileType = fileType;
			this.sExtType = extType;
		}

		public String getFullPath()
		{
			return this.sFullPath;
		}

		public String getBackupJob()
		{
			return this.sBackupByJob;
		}

		@Override
		public String getPath()
		{
			return getFullPath();
		}

		/**
		 * @return true for file type code 0, which denotes a directory.
		 */
		@Override
		public boolean isDir()
		{
			return 0 == this.byFileType;
		}

		@Override
		public String getExtType()
		{
			return this.sExtType;
		}

		// Compares path, job, file type and extension type in that order; a null argument sorts
		// before this one.
		public int compareSelection(Selection o)
		{
			if (o == null)
				return 1;

			int n = StringUtil.compareTo(this.sFullPath, o.sFullPath);
			if (n != 0)
				return n;

			n = StringUtil.compareTo(this.sBackupByJob, o.sBackupByJob);
			if (n != 0)
				return n;

			// Subtracting two bytes cannot overflow an int, so the sign gives the order directly.
			n = this.byFileType - o.byFileType;
			if (n != 0)
				return n;

			return StringUtil.compareTo(this.sExtType, o.sExtType);
		}

		@Override
		public int compareTo(Object o)
		{
			// The argument is cast to Selection, so any other type throws ClassCastException.
			return (compareSelection((Selection) o));
		}
	}
}
