/*
 * Sorts RestoreFile objects by backup job name, earliest job first, and places the job named
 * "Current" after every dated job.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.DateUtil;

import java.util.Comparator;
import java.util.Date;

class BackupJobAscComparator implements Comparator
{
	public int compareValues(RestoreFile file1, RestoreFile file2)
	{
		if (file1 != null && file2 != null)
		{
			String job1 = file1.getBackupJob();
			String job2 = file2.getBackupJob();
			
			// "Current" is matched in any letter case; a Current job sorts after a dated one, and
			// two Current jobs compare as equal.
			if ("Current".toLowerCase().equals(job1.toLowerCase()) && !"Current".toLowerCase().equals(job2.toLowerCase()))
				return 1;
			else if (!"Current".toLowerCase().equals(job1.toLowerCase()) && "Current".toLowerCase().equals(job2.toLowerCase()))
				return -1;
			else if ("Current".toLowerCase().equals(job1.toLowerCase()))
				return 0;
			else
			{
				// All other job names are parsed with this timestamp pattern, so they must follow
				// it for the dates to compare.
				String format = "yyyy-MM-dd-HH-mm-ss";
				Date date1 = DateUtil.parse(job1, format);
				Date date2 = DateUtil.parse(job2, format);
				
				return date1.compareTo(date2);
			}
		}
		return 0;
	}

	@Override
	public int compare(Object object1, Object object2)
	{
		return compareValues((RestoreFile)object1, (RestoreFile)object2);
	}
}
