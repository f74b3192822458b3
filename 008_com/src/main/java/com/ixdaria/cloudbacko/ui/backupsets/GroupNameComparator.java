/*
 * Orders Google Workspace group sources case-insensitively by group name, with the entry whose
 * group id is "Ungrouped" placed after the others.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.GoogleWorkspaceGroupSource;

import java.util.Comparator;

class GroupNameComparator
		implements Comparator
{
	public int compareByGroupAndName(GoogleWorkspaceGroupSource group1, GoogleWorkspaceGroupSource group2)
	{
		// the ungrouped entry is always sorted last
		if (group1.getGroupId().equals("Ungrouped")) {
			return 1;
		}
		if (group2.getGroupId().equals("Ungrouped")) {
			return -1;
		}
		return StringUtil.compareToIgnoreCase(group1.getGroupName(), group2.getGroupName());
	}

	@Override
	public int compare(Object object1, Object object2)
	{
		// Raw Comparator entry point; any element that is not a GoogleWorkspaceGroupSource fails
		// the cast with ClassCastException.
		return compareByGroupAndName((GoogleWorkspaceGroupSource)object1, (GoogleWorkspaceGroupSource)object2);
	}
}
