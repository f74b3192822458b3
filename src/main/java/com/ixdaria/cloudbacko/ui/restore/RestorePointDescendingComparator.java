package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.BackupJobRef; // BackupJob = built BackupJobRef

import java.util.Comparator;

/**
 * Sorts BackupJob objects in reverse of compareWith(), so the first element is the greatest. The
 * loader argument is not used.
 */
class RestorePointDescendingComparator implements Comparator
{

	RestorePointDescendingComparator(RestorePointLoader loader) {}

	public int compareReverse(BackupJobRef rpOne, BackupJobRef rpTwo) {
		// compareWith = job order: the job id encodes the job's time (BackupFile.encodeBackupJob), later jobs larger
		return Long.compare(rpTwo.getJobId(), rpOne.getJobId());
	}

	public int compare(Object o1, Object o2)
	{
		return compareReverse((BackupJobRef) o1, (BackupJobRef) o2);
	}


}
