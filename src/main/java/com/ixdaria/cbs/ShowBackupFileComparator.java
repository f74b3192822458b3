/*
 * Orders the entries of a backup-file browsing view: backup sets, backup jobs, directories, files
 * and point-in-time entries. Each is compared only with a bean of its own kind. The arguments and
 * compared strings first go through CompareUtil.checkNotNull, tagged per field. Sets and
 * directories sort by name, ascending, ignoring case. Jobs sort with "Current" first and the rest
 * descending. Files sort by name, then by job in reverse. Point-in-time values sort descending.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm$PointInTimeJobsBean;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm$FileBean;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm$DirBean;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm$BackupSetBean;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm$BackupJobBean;

import java.util.Comparator;

final class ShowBackupFileComparator implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		CompareUtil.checkNotNull(o1, o2, "cmpShowBkpFile");

		// Ascending, without regard to case, e.g. "docs" before "Photos".
		if (o1 instanceof ShowBackupFileForm$BackupSetBean
			&& o2 instanceof ShowBackupFileForm$BackupSetBean)
		{
			ShowBackupFileForm$BackupSetBean b1 = (ShowBackupFileForm$BackupSetBean) o1;
			ShowBackupFileForm$BackupSetBean b2 = (ShowBackupFileForm$BackupSetBean) o2;
			String s1 = b1.getName();
			String s2 = b2.getName();
			CompareUtil.checkNotNull(s1, s2, "cmpShowBkpFile.name");
			return s1.compareToIgnoreCase(s2);
		}
		else if (o1 instanceof ShowBackupFileForm$BackupJobBean
			&& o2 instanceof ShowBackupFileForm$BackupJobBean)
		{
			ShowBackupFileForm$BackupJobBean j1 = (ShowBackupFileForm$BackupJobBean) o1;
			ShowBackupFileForm$BackupJobBean j2 = (ShowBackupFileForm$BackupJobBean) o2;
			String s1 = j1.getBackupJobName();
			String s2 = j2.getBackupJobName();
			CompareUtil.checkNotNull(s1, s2, "cmpShowBkpFile.job");

			// "Current" MUST be the first
			if ("Current".equals(s1)) return -1;
			else if ("Current".equals(s2)) return 1;

			// Negating the result gives descending order, e.g. "Job-B" before "Job-A".
			return s1.compareToIgnoreCase(s2) * -1;
		}
		else if (o1 instanceof ShowBackupFileForm$DirBean
			&& o2 instanceof ShowBackupFileForm$DirBean)
		{
			ShowBackupFileForm$DirBean d1 = (ShowBackupFileForm$DirBean) o1;
			ShowBackupFileForm$DirBean d2 = (ShowBackupFileForm$DirBean) o2;
			String s1 = d1.getName();
			String s2 = d2.getName();
			CompareUtil.checkNotNull(s1, s2, "cmpShowBkpFile.dir.name");
			return s1.compareToIgnoreCase(s2);
		}
		else if (o1 instanceof ShowBackupFileForm$FileBean
			&& o2 instanceof ShowBackupFileForm$FileBean)
		{
			ShowBackupFileForm$FileBean f1 = (ShowBackupFileForm$FileBean) o1;
			ShowBackupFileForm$FileBean f2 = (ShowBackupFileForm$FileBean) o2;
			String s1 = f1.getName();
			String s2 = f2.getName();
			CompareUtil.checkNotNull(s1, s2, "cmpShowBkpFile.file.name");

			// Equal names, ignoring case, fall through to the job tie-break; otherwise name order
			// decides.
			int result = s1.compareToIgnoreCase(s2);
			if (result != 0) return result;

			s1 = f1.getInBackupJob();
			s2 = f2.getInBackupJob();
			CompareUtil.checkNotNull(s1, s2, "cmpShowBkpFile.file.inJob");

			// Unlike the name, this comparison is case-sensitive. Files named "a.txt" in jobs "J2"
			// and "J1" put "J2" first, since s2.compareTo(s1) is "J1".compareTo("J2"), which is
			// negative.
			return (s2.compareTo(s1)); // Reverse order of the backup job
		}
    	else if (o1 instanceof ShowBackupFileForm$PointInTimeJobsBean
    			&& o2 instanceof ShowBackupFileForm$PointInTimeJobsBean)
		{
			ShowBackupFileForm$PointInTimeJobsBean p1 = (ShowBackupFileForm$PointInTimeJobsBean) o1;
			ShowBackupFileForm$PointInTimeJobsBean p2 = (ShowBackupFileForm$PointInTimeJobsBean) o2;
			String s1 = p1.getValue();
			String s2 = p2.getValue();
			CompareUtil.checkNotNull(s1, s2, "cmpShowBkpFile.pit.name");
			// Swapping the arguments yields descending order, e.g. value "B" before "A".
			return (s2.compareToIgnoreCase(s1)); // Reverse order of the value
		}
		else
		{
			// Raised for a mixed pair or any other type.
			throw new RuntimeException("[cmpShowBkpFile] Type does not match");
		}
	}
}
