/*
 * Gathers restore files by walking the restore tree depth first from its root and keeping only
 * entries whose path is included or selected. Each entry's path comes from getPath, which follows
 * the chain of parent restore files and rewrites the path wherever an ancestor carries a
 * target-path prefix. Listing itself is inherited from RestoreSet.listFiles, so the walk depends
 * on that set's current backup job.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.AppContext;
import com.ixdaria.obx.core.restore.file.RestoreInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class RecursiveRestoreSet extends RestoreSet
{
	public RecursiveRestoreSet(AppContext cmdInfo, RestoreInfo restoreInfo, String mailId, String typeName)
	{
		super(cmdInfo, restoreInfo, mailId, typeName);		
	}

	/**
	 * A null parent stands for the root: it is not added, but its children are still listed. Any
	 * other entry is added, and its children are visited, only when its path is empty, included or
	 * selected. Otherwise the method returns before listing, so a whole excluded subtree is never
	 * queried. Entries are added in pre-order, with each parent before its children.
	 */
	private void collectRecursive(RestoreFile parentFile, ArrayList<RestoreFile> fileList)
	{
		if (parentFile != null)
		{
			String relativePath = getPath(parentFile);
			boolean include = isPathIncluded(relativePath) || isPathSelected(relativePath);
			if ("".equals(relativePath) || include)
			{
				fileList.add(parentFile);
			}
			else
			{
				return;
			}
		}

		Collection<RestoreFile> files = listFiles(parentFile, "", "", "");
		for (Iterator<RestoreFile> it = files.iterator(); it.hasNext(); )
		{
			RestoreFile file = (RestoreFile) it.next();
			collectRecursive(file, fileList);
		}
	}

	public Collection<RestoreFile> listAllFiles()
	{
		ArrayList<RestoreFile> fileList = new ArrayList<RestoreFile>();
		collectRecursive(null, fileList);
		return fileList;
	}

	/**
	 * For example, an ancestor with full path "/link" and target prefix "/real/dir" turns
	 * "/real/dir/f" into "/link/f". The result is then passed to that ancestor's own parent, so
	 * rewrites are applied from the nearest ancestor up to the root.
	 */
	private String resolveTargetPath(RestoreFile file, String targetPath)
	{
		if (file != null)
		{
			String filePath = file.getFullPath();
			String targetPrefix = file.getFileSystemObjectTargetPath();
			if (targetPrefix != null && !"".equals(targetPrefix) && targetPath.startsWith(targetPrefix))
			{
				targetPath = filePath + targetPath.substring(targetPrefix.length());
			}
			targetPath = resolveTargetPath(file.getParentRestoreFile(), targetPath);
		}

		return targetPath;

	}

	@Override
	protected String getPath(RestoreFile file)
	{
		String targetPath = "";
		if (file != null)
		{
			RestoreFile parentFile = file.getParentRestoreFile();
			targetPath = resolveTargetPath(parentFile, file.getFullPath());
		}
		return targetPath;
	}
	
	@Override
	public Object clone()
	{
		return super.copy();
	}
}
