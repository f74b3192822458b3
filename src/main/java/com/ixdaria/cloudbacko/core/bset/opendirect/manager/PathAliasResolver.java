/*
 * Maps backup paths to display paths for VM disks, keeping state across calls. Each call records
 * VM nodes with their display names, and hard-disk nodes in a list, then replaces a recorded VM
 * prefix with its display name. An alias is returned only for paths on or under a recorded disk
 * path, so a VM node and its disks must be resolved before their children.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect.manager;

import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.util.FileUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class PathAliasResolver
{
	private final Map<String, String> pathAliases = new HashMap<String, String>();
	private final List<String> diskPaths = new LinkedList<String>();

	protected abstract boolean isVmNode(BackupFileMetadata file);
	
	protected abstract boolean isVmHardDisk(BackupFileMetadata file);
	
	protected String getNodeDisplayName(BackupFileMetadata file)
	{
		return file.getDisplayName();
	}
	
	/**
	 * Example with / as separator: after VM node /dc/vm1 with display name Web and disk
	 * /dc/vm1/d1, the path /dc/vm1/d1/f becomes Web/d1/f. The path /dc/vm1/other gets null because
	 * no disk path covers it. Null and empty paths come back unchanged.
	 */
	protected String resolvePath(String path, BackupFileMetadata file)
	{
		if (path == null || "".equals(path))
		{
			return path;
		}

		if (isVmNode(file))
		{
			pathAliases.put(path, getNodeDisplayName(file));		
		}
		else if (isVmHardDisk(file) && !diskPaths.contains(path))
		{
			diskPaths.add(path);
		}

		String alias = null;
		String directorySeparator = FileUtil.getFileSeparatorString(path);
		for (Iterator<Map.Entry<String, String>> i = pathAliases.entrySet().iterator(); i.hasNext();)
		{
			Map.Entry<String, String> e = i.next();
			if (path.equals(e.getKey()))
			{
				alias = e.getValue();
				break;
			}
			else if (path.startsWith(e.getKey() + directorySeparator))
			{
				alias = e.getValue() + path.substring(e.getKey().length());
				break;
			}
		}

		// keep the resolved alias only for paths on or under a known disk path
		if (alias != null && !"".equals(alias))
		{
			for (Iterator<String> i = diskPaths.iterator(); i.hasNext();)
			{
				String diskPath = i.next();
				if (path.equals(diskPath) || path.startsWith(diskPath + directorySeparator))
				{
					return alias;
				}
			}
			return null;
		}
		else
		{
			return alias;
		}
	}
}
