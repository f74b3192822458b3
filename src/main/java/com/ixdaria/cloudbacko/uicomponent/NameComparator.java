/*
 * Orders backup set list items by name with case-sensitive String.compareTo, so "B" sorts before
 * "a"; other pairs compare equal.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.BackupSetListItem;

import java.util.Comparator;

public class NameComparator implements Comparator<Object>
{
	@Override
	public int compare(Object a, Object b)
	{
		if(a instanceof BackupSetListItem && b instanceof BackupSetListItem)
		{
			return ((BackupSetListItem)a).getName().compareTo(((BackupSetListItem)b).getName());
		}
		return 0;
	}
}
