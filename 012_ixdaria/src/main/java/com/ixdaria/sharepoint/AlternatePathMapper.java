/*
 * Rewrites a slash-separated path by looking up its first two segments, joined with "/", as one
 * key in the mappings. On a hit the mapped value replaces those two segments and the remaining
 * segments are kept. A path with no hit, or with fewer than two segments, comes back unchanged.
 * getValues exposes the mapped targets.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.util.Collection;
import java.util.Map;

/**
 * 
 * AlternatePathMapper which maps an original path (filespace root + path) to an alternate path (filespace root + path).
 *
 */
public class AlternatePathMapper extends AlternateInfo implements DropboxFileStorage
{
	/**
	 * The mappings
	 */
	private Map mappings;

	public String mapPath(String sPath)
	{
		String newPath = null;
		String[] sSegments = StringUtil.splitTokens(sPath, "/");

		if (2 <= sSegments.length)
		{
			// Example: with "rootA/site1" mapped to "rootB/site9", the path
			// "rootA/site1/docs/a.txt" gives "rootB/site9/docs/a.txt", and "rootA/site1" alone
			// gives "rootB/site9".
			newPath = (String) mappings.get(sSegments[0] + "/" + sSegments[1]);

			if (newPath == null)
			{
				newPath = sPath;
			}
			else if (2 == sSegments.length)
			{
				return newPath;
			}
			else
			{
				StringBuilder sFullPath = new StringBuilder(newPath);
				for (int i = 2; i < sSegments.length; i++)
				{
					sFullPath.append("/").append(sSegments[i]);
				}

				newPath = sFullPath.toString();
			}
		}
		else
		{
			newPath = sPath;
		}

		return newPath;
	}
	public Collection getValues()
	{
		return mappings.values();
	}

}
