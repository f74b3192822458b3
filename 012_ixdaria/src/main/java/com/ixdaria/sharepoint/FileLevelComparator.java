/*
 * Sorts image file paths by the level the restore object assigns them, so unrecognised files (-1)
 * come first, then full images, then differential and incremental ones.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

public class FileLevelComparator implements Comparator
{
	final ShadowProtectRestore owner;
	
	public FileLevelComparator(ShadowProtectRestore owner)
	{
		this.owner = owner;
	}
	
	public int compareFileLevels(String first, String second)
	{
		int firstLevel = owner.getFileLevel(first);
		int secondLevel = owner.getFileLevel(second);
		// Example: full image (level 1) against d001-i002 (level 4) gives -3, so the full image
		// sorts first.
		return firstLevel - secondLevel;
	}
	
	@Override
	public int compare(Object first, Object second)
	{
		return compareFileLevels((String) first, (String) second);
	}
}
