/*
 * Ranks restore report rows by a three-level key and moves to the next level only on a tie. Each
 * branch stores its answer in result, which is returned once at the end. The string levels are
 * compared case-sensitively with the arguments swapped, so job "B" sorts before job "A".
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;

import java.util.Comparator;

final class RestoreReportComparator implements Comparator
{
	/**
	 * <p> Restore Report Comparator.</p> 
	 * 
	 * <p> Restore jobs are compared first, then backup set name, then destination name,
	 * each in descending order; a missing value sorts after a present one.</p>
	 * 
	 * @throws RuntimeException if o1 or o2 is not an instance of RestoreJobSummaryRecord
	 */
	@Override
	public int compare(Object o1, Object o2)
	{
		RecordComparator.checkBothNotNull(o1, o2, "cmpRestoreReport");
		if (!(o1 instanceof RestoreJobSummaryRecord))
		{
			throw new RuntimeException("[cmpRestoreReport] o1 is not an instance of RestoreJobSummaryLog.Record");
		}
		else if (!(o2 instanceof RestoreJobSummaryRecord))
		{
			throw new RuntimeException("[cmpRestoreReport] o2 is not an instance of RestoreJobSummaryLog.Record");
		}

		int result = 0;

		RestoreJobSummaryRecord r1 = (RestoreJobSummaryRecord) o1;
		RestoreJobSummaryRecord r2 = (RestoreJobSummaryRecord) o2;

		String strJobName1 = r1.getRestoreJob();
		String strJobName2 = r2.getRestoreJob();
		RecordComparator.checkBothNotNull(strJobName1, strJobName2, "cmpRestoreReport.JobID");

		// Unequal strings always give a nonzero compareTo, so testing equals first reaches the
		// same result as testing compareTo for 0.
		if (!strJobName1.equals(strJobName2))
		{
			result = strJobName2.compareTo(strJobName1);
		}
		else
		{
			// The missing flags are checked before the names are read, so getBackupSetName runs
			// only when both records have a backup set.
			boolean bIsBackupSetNameEmpty1 = r1.isBackupSetMissing();
			boolean bIsBackupSetNameEmpty2 = r2.isBackupSetMissing();
			// When both backup sets are missing the records tie at 0, and the destinations are not
			// looked at.
			if (bIsBackupSetNameEmpty1 && bIsBackupSetNameEmpty2)
			{
				result = 0;
			}
			else if (bIsBackupSetNameEmpty1)
			{
				result = 1;
			}
			else if (bIsBackupSetNameEmpty2)
			{
				result = -1;
			}
			else
			{
				String strBackupSetName1 = r1.getBackupSetName();
				String strBackupSetName2 = r2.getBackupSetName();
				RecordComparator.checkBothNotNull(strBackupSetName1, strBackupSetName2,
				"cmpRestoreReport.BackupSetName");

				if (!strBackupSetName1.equals(strBackupSetName2))
				{
					// Example: backup sets "Daily" and "Weekly" give "Weekly" first.
					result = strBackupSetName2.compareTo(strBackupSetName1);
				}
				else
				{
					boolean bIsDestinationNameEmpty1 = r1.isDestinationMissing();
					boolean bIsDestinationNameEmpty2 = r2.isDestinationMissing();
					// The same missing-last rule as for backup sets, applied only when the job and
					// the backup set name both match.
					if (bIsDestinationNameEmpty1 && bIsDestinationNameEmpty2)
					{
						result = 0;
					}
					else if (bIsDestinationNameEmpty1)
					{
						result = 1;
					}
					else if (bIsDestinationNameEmpty2)
					{
						result = -1;
					}
					else
					{
						String strDestinationName1 = r1.getDestinationName();
						String strDestinationName2 = r2.getDestinationName();
						RecordComparator.checkBothNotNull(strDestinationName1, strDestinationName2,
						"cmpRestoreReport.DestinationName");

						// Equal destination names leave result at 0, and no further key breaks the
						// tie.
						result = strDestinationName2.compareTo(strDestinationName1);
					}
				}
			}
		}

		return result;
	}
}
