/*
 * Orders backup set list items by ascending creation time of their sets. Any other pair compares
 * equal, and an item whose set is null throws NullPointerException.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.BackupSetListItem;

import java.util.Comparator;

public class CreationTimeComparator implements Comparator<Object>
{
	@Override
	public int compare(Object a, Object b)
	{
		if(a instanceof BackupSetListItem && b instanceof BackupSetListItem)
		{
			Long time1 = Long.valueOf(((BackupSetListItem)a).getBackupSet().getCreationTime());
			Long time2 = Long.valueOf(((BackupSetListItem)b).getBackupSet().getCreationTime());
			return time1.compareTo(time2);
		}		
		return 0;
	}
}
