/*
 * Raw Comparator for Office365GroupSource objects; compare casts both arguments, so any other
 * element type fails with a ClassCastException.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.backup.cmd.Office365GroupSource;

import java.util.Comparator;

public class GroupNameComparator2
		implements Comparator
{
	public GroupNameComparator2(JBSetOffice365UsersSelectionPanel panel)
	{
	}

	// The "Ungrouped" group always sorts last
	public int compareGroupedNames(Office365GroupSource matrix1, Office365GroupSource matrix2)
	{
		final String NAME_UNGROUPED = "Ungrouped";

		if (matrix1.getGroupName().equals(NAME_UNGROUPED))
		{
			return 1;
		}

		if (matrix2.getGroupName().equals(NAME_UNGROUPED))
		{
			return -1;
		}

		// Other groups are ordered by group ID, not by name, ignoring case, so "b1" and "B1"
		// compare as equal.
		return matrix1.getGroupId().compareToIgnoreCase(matrix2.getGroupId());
	}

	@Override
	public int compare(Object object1, Object object2)
	{
		return compareGroupedNames((Office365GroupSource)object1, (Office365GroupSource)object2);
	}
}
