/*
 * Maps shared-folder path prefixes to alternate restore locations, using the map given at
 * construction and held by reference, so later changes to that map are seen. Paths are rewritten
 * by swapping their first two segments for the mapped value. The entries whose keys start with
 * "Team Members" can also be read back with that prefix removed.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.util.StringUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class DropboxBusinessAlternateInfo extends AlternateInfo implements IDropboxConstants
{
	private Map<String, String> altLocations = null;
	
	public DropboxBusinessAlternateInfo(Map<String, String> alt)
	{
		if (alt == null)
		{
			throw new RuntimeException("[DropboxBusinessAlternateInfo] mAltLocations cannot be null.");
		}
		
		altLocations = alt;
	}
	
	/**
	 * Only the first two segments form the lookup key. With "Shared Folders/E2E b" mapped to "X",
	 * the path "Shared Folders/E2E b/aa.txt" becomes "X/aa.txt". A path with fewer than two
	 * segments, or one whose prefix is not mapped, is returned unchanged.
	 */
	public String resolvePath(String path)
	{
		// e.g. Shared Folders/E2E b/aa.txt
		String[] parts = StringUtil.split(path, "/");
		
		if (parts.length < 2)
		{
			return path;
		}
		
		String sharedFolderEntry = parts[0] + "/" + parts[1];
		String sharedFolderName = altLocations.get(sharedFolderEntry);
		
		if (sharedFolderName == null)
		{
			return path;
		}
		
		if (parts.length == 2)
		{
			return sharedFolderName;
		}
		
		StringBuilder builder = new StringBuilder(sharedFolderName);
		
		int size = parts.length;
		for (int i = 2; i < size; i++)
		{
			builder.append("/").append(parts[i]);
		}
		
		return builder.toString();
	}

	public Collection<String> getAlternateValues()
	{
		// This is a live view backed by the map, not a snapshot.
		return altLocations.values();
	}
	
	public Map<String, String> getTeamMemberMap()
	{
		Map<String, String> teamMembersEntries = new HashMap<String, String>();
		
		for (Map.Entry<String, String> entry: altLocations.entrySet())
		{
			String key = entry.getKey();
			
			if (!key.startsWith("Team Members"))
			{
				continue;
			}
			
			String value = entry.getValue();
			
			// Drops the prefix and the one separator character after it, so "Team Members/user1"
			// becomes "user1". The value is cut the same way.
			key = key.substring("Team Members".length() + 1);
			value = value.substring("Team Members".length() + 1);
			
			teamMembersEntries.put(key, value);
		}
		
		// Returns null, not an empty map, when no key has the prefix.
		return teamMembersEntries.isEmpty() ? null : teamMembersEntries;
	}
}
