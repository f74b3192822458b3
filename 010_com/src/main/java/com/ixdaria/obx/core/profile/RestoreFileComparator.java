/*
 * Orders RestoreFile entries by full path, then by backup job in descending order, with "Current"
 * treated as "ALL". Both comparisons ignore case on Windows only, and a null on either side
 * compares as equal.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cbs.Platform;

import java.util.Comparator;

class RestoreFileComparator implements Comparator
{
	final RestoreSelection selection;

	RestoreFileComparator(RestoreSelection selections)
	{
		this.selection = selections;
	}

	public int compareFiles(RestoreFile file1, RestoreFile file2)
	{
		if (file1 != null && file2 != null)
		{
			String path1 = file1.getFullPath();
			String path2 = file2.getFullPath();
			String job1 = file1.getBackupJob();
			String job2 = file2.getBackupJob();
			if (job1.equals("Current")) // treat Current as ALL
				job1 = "ALL";
			if (job2.equals("Current"))
				job2 = "ALL";
			int res;
			if (Platform.IS_WINDOWS)
			{
				res = path1.compareToIgnoreCase(path2);
			}
			else
			{
				res =  path1.compareTo(path2);
			}
			if (res != 0)
			{
				return res;
			}
			else
			{
				if (Platform.IS_WINDOWS)
				{
					// The arguments are swapped here, so for the same path a job name that sorts
					// later comes first.
					return job2.compareToIgnoreCase(job1);
				}
				else
				{
					return job2.compareTo(job1);
				}
			}
		}
		return 0;
	}

	@Override
	public int compare(Object o0, Object o1)
	{
		RestoreFile file1 = (RestoreFile)o0;
		RestoreFile file2 = (RestoreFile)o1;
		return compareFiles(file1, file2);
	}
}
