package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.BackupJob;

import java.util.Comparator;

/**
 * Sorts BackupJob objects in reverse of compareWith(), so the first element is the greatest. The
 * loader argument is not used.
 */
class RestorePointDescendingComparator implements Comparator
{

	RestorePointDescendingComparator(RestorePointLoader loader) {}

	public int compareReverse(BackupJob rpOne, BackupJob rpTwo) {
		return rpTwo.compareWith(rpOne);
	}

	public int compare(Object o1, Object o2)
	{
		return compareReverse((BackupJob) o1, (BackupJob) o2);
	}


}
