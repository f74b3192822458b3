/*
 * Decides whether a file entry passes a filter by resolving its path to a node under a restore set
 * and then applying the custom criteria. Subclasses supply a path map and a map name. matches
 * rewrites pattern paths through them with resolveMappedItem, which looks the result up via
 * findItem. Site-collection restores and date-type filters take separate routes that skip the
 * mapping. Both matches and equals read the searchRoot field, so it has to be set first.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class EffectiveSearchFilter extends EffectiveFilter
{
	/**
	 * Restore set searched for the nodes that entry paths resolve to; equals also compares it.
	 */
	protected RestoreSet searchRoot;

	protected abstract Map getPathMap();

	protected abstract String getMapName();

	/**
	 * Check if the entry matches the item found for its path.
	 * 
	 * @param filter Filter that owns this effective filter
	 * @param fileEntry Entry to match
	 * @param customFilter Custom filter criteria
	 * @return True if the entry passes the filter
	 */
	@Override
	public boolean matches(Office365FileFilter filter, FileEntry5 fileEntry, List customFilter)
	{
		boolean dateFilter = filter.isDateFilterType();

		String rawPath = fileEntry.getPath();

		if (filter.restoreSiteCollections)
		{
			// Site-collection restores accept only non-date filters on pattern paths that pass the
			// custom criteria, and only when the raw path resolves to a node with exactly that
			// path.
			if (dateFilter == false && PathPatterns.isPattern(rawPath) && filter.matchesCustomFilter(fileEntry, customFilter, true))
			{
				FileNode fileItem = findItem(searchRoot, rawPath, filter.restoreSiteCollections, "Office365EffectiveSearchFilter");

				return fileItem != null && rawPath.equals(fileItem.getPath());
			}
			else
			{
				return false;
			}
		}

		FileEntry5 fileNode = fileEntry;
		// Date-type filters never resolve paths: a special path is rejected, and any other entry
		// is checked as it stands.
		if (dateFilter)
		{
			return filter.isSpecialPath(rawPath) == false && filter.matchesCustomFilter(fileNode, customFilter, true);
		}
		else
		{
			// Non-pattern paths keep the original entry; a pattern path is replaced by the node it
			// maps to, or fails if none is found.
			if (PathPatterns.isPattern(rawPath))
			{
				// Map the path to its destination path before searching
				FileNode fileItem = resolveMappedItem(searchRoot, rawPath, getPathMap(), getMapName(), filter.restoreSiteCollections, "Office365EffectiveSearchFilter");
				if (fileItem == null)
				{
					return false;
				}
				else
				{
					// Metadata and system folders are rejected even when they resolve.
					if (Office365Util.isMetadataFolder(fileItem.getPath()) || Office365Util.isSystemFolder(fileItem.getPath()))
					{
						fileNode = null;
					}
					else
					{
						fileNode = fileItem;
					}
				}
			}
		}

		// For pattern paths the criteria are checked against the resolved node, not the original
		// entry.
		return fileNode != null && filter.matchesCustomFilter(fileNode, customFilter, true);
	}

	/**
	 * Rewrites val using the first source path that matches under mapName (any name when mapName
	 * is null), then resolves the result; returns null when the rewritten value is still a pattern
	 * or resolves to a node with a different path.
	 */
	public static FileNode resolveMappedItem(RestoreSet searchRoot, String val, Map pathMap, String mapName, boolean restoreSiteCollections, String callerName)
	{
		String newVal = null;
		if (pathMap != null)
		{
			Set uas = pathMap.entrySet();

			for (Iterator itUAs = uas.iterator(); itUAs.hasNext();)
			{
				Map.Entry mePathMap = (Map.Entry) itUAs.next();

				if (mapName != null && mapName.equals(mePathMap.getKey()) == false)
				{
					// Only use the mappings of the given map name
					continue;
				}

				List typeInfoLst = (List) mePathMap.getValue();

				for (Iterator itTypeInfos = typeInfoLst.iterator(); itTypeInfos.hasNext();)
				{
					BackupTypeInfo typeInfo = (BackupTypeInfo) itTypeInfos.next();

					String srcPath = typeInfo.getSourcePath();
					String destPath = typeInfo.getDestinationPath();

					// Example: source /a/b with destination /x maps /a/b to /x and /a/b/c to /x/c;
					// /a/bc is left alone because a slash must follow the prefix.
					if (val.equals(srcPath))
					{
						newVal = destPath;
						break;
					}
					else if (val.startsWith(srcPath + '/'))
					{
						newVal = destPath + val.substring(srcPath.length());
						break;
					}
				}

				// The first match wins, in the map's iteration order.
				if (newVal != null)
					break;
			}
		}

		// With no matching mapping, the path is searched unchanged.
		if (newVal == null)
			newVal = val;

		if (PathPatterns.isPattern(newVal) == false)
		{
			FileNode fileItem = findItem(searchRoot, newVal, restoreSiteCollections, callerName);
			if (fileItem != null)
			{
				// Accepts the item only when its path equals the mapped value.
				if (newVal.equals(fileItem.getPath()))
				{
					return fileItem;
				}
			}
		}

		return null;
	}

	/**
	 * Passes restoreSiteCollections as the resolver's allowInvisible flag and callerName as its
	 * restoreRoot, and resolves from the root node of searchRoot.
	 */
	public static FileNode findItem(RestoreSet searchRoot, String val, boolean restoreSiteCollections, String callerName)
	{
		FileNode fileItem = null;
		try
		{
			fileItem = new VisibleRestoreFilter(restoreSiteCollections, callerName).resolveRestoreFile(searchRoot, val, "", searchRoot.getRootNode(), null, null);
		}
		catch (Throwable ti)
		{
			// Unresolvable paths yield no item
		}

		return fileItem;
	}

	/**
	 * Equal only when the inherited equals holds and both search roots are equal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof EffectiveSearchFilter == false)
			return false;
		if (super.equals(obj) == false)
			return false;

		EffectiveSearchFilter otherObject = (EffectiveSearchFilter) obj;

		if (this.searchRoot.equals(otherObject.searchRoot) == false)
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "[EffectiveSearchFilter]";
	}
}
