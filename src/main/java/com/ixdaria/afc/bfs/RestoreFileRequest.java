// Written for this build: the restore selection (selected and excluded entries, view, filter, link and delta options) that RestoreXmlWriter lists a backup against; the callers also name it afc.bfs.RestoreContext (RestoreXmlWriter) and BfsIndex (CloudFileRestoreWriter). Members taken from its callers (DownloadFileSetTree.buildFileList, RestoreXmlWriter); the path rule follows 006 RestoreSet.isPathSelected / isPathPartial.
package com.ixdaria.afc.bfs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What a restore lists: the selected entries, the excluded entries, the view (all versions or a
 * point in time), the file filter the listing applies, whether links to folders are followed and
 * whether delta files are merged.
 * <p>
 * A path is in the selection when the deepest entry that is the path itself or one of its
 * ancestors is a selected one; an excluded entry decides only when it is strictly deeper than the
 * selected one. Backup jobs are not compared, as in RestoreSet.isPathSelected.
 */
public class RestoreFileRequest
{
	private final List<RestoreFileEntry> selected;
	private final List<RestoreFileEntry> excluded;
	private final IRestoreConstants.RestoreView restoreView;
	private final BackupFileFilter filter;
	private final boolean followFileSystemObject;
	private final boolean mergeDelta;

	public RestoreFileRequest(List<RestoreFileEntry> selected, List<RestoreFileEntry> excluded, IRestoreConstants.RestoreView restoreView,
			BackupFileFilter filter, boolean followFileSystemObject, boolean mergeDelta)
	{
		this.selected = selected == null ? Collections.<RestoreFileEntry>emptyList() : new ArrayList<RestoreFileEntry>(selected);
		this.excluded = excluded == null ? Collections.<RestoreFileEntry>emptyList() : new ArrayList<RestoreFileEntry>(excluded);
		this.restoreView = restoreView == null ? IRestoreConstants.RestoreView.PIT : restoreView;
		this.filter = filter == null ? new BackupFileFilter() : filter;
		this.followFileSystemObject = followFileSystemObject;
		this.mergeDelta = mergeDelta;
	}

	public List<RestoreFileEntry> getSelectedEntries()
	{
		return Collections.unmodifiableList(selected);
	}

	public List<RestoreFileEntry> getExcludedEntries()
	{
		return Collections.unmodifiableList(excluded);
	}

	public IRestoreConstants.RestoreView getRestoreView()
	{
		return restoreView;
	}

	public BackupFileFilter getFilter()
	{
		return filter;
	}

	public boolean isFollowFileSystemObject()
	{
		return followFileSystemObject;
	}

	public boolean isMergeDelta()
	{
		return mergeDelta;
	}

	/**
	 * Matches a listed file against the selection. The path is the listing path when given (below
	 * the top level), else the file's full path. matched: the deciding entry is a selected one;
	 * skipped: an excluded entry decides; the third flag: the path is itself a selected entry.
	 */
	public FlagSet match(BackupFile file, String path)
	{
		String p = pathOf(file == null ? null : file.getFullPath(), path);
		if (p == null)
			return IRestoreConstants.FLAGS_NONE;

		int iSelected = deepestCovering(p, selected);
		int iExcluded = deepestCovering(p, excluded);
		boolean bExcluded = iExcluded > iSelected;
		boolean bMatched = iSelected >= 0 && !bExcluded;
		return new FlagSet(bMatched, bExcluded, bMatched && iSelected == p.length());
	}

	/**
	 * True when a selected entry lies strictly below the path, so the folder has to be listed to
	 * reach it (RestoreSet.isPathPartial).
	 */
	public boolean isPathSelected(String fullPath, String path)
	{
		String p = pathOf(fullPath, path);
		if (p == null)
			return false;

		for (RestoreFileEntry entry : selected)
		{
			String sub = entry.getFullPath();
			if (sub != null && sub.length() > p.length() && isSameOrUnder(p, sub))
				return true;
		}
		return false;
	}

	private static String pathOf(String fullPath, String path)
	{
		if (path != null && path.length() > 0)
			return path;
		return fullPath;
	}

	/**
	 * The length of the deepest entry path that is the path or one of its ancestors; -1 if none.
	 */
	private static int deepestCovering(String path, List<RestoreFileEntry> entries)
	{
		int iDeepest = -1;
		for (RestoreFileEntry entry : entries)
		{
			String sub = entry.getFullPath();
			if (sub != null && sub.length() > iDeepest && isSameOrUnder(sub, path))
				iDeepest = sub.length();
		}
		return iDeepest;
	}

	/**
	 * True if child is parent or lies below it; either separator ends a path component.
	 */
	static boolean isSameOrUnder(String parent, String child)
	{
		if (!child.startsWith(parent))
			return false;
		if (child.length() == parent.length() || parent.endsWith("/") || parent.endsWith("\\"))
			return true;
		char c = child.charAt(parent.length());
		return c == '/' || c == '\\';
	}

	public String toString()
	{
		return "[RestoreFileRequest] view=" + restoreView + " selected=" + selected + " excluded=" + excluded
				+ " followFileSystemObject=" + followFileSystemObject + " mergeDelta=" + mergeDelta;
	}
}
