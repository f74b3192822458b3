package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obs.core.dbs.admin.BackupJobRecord;

import java.util.Comparator;

/**
 * Backup report comparator.
 */
final class BackupReportComparator implements Comparator
{
	/**
	 * <p> Backup Report Comparator.</p> 
	 *  
	 * <p> Left side is smaller if its time is bigger.</p>
	 * <p> Backup set names and destination names are then compared in descending order.</p>
	 * <p> A record with a missing backup set or destination sorts after the others.</p>
	 *  
	 * @throws RuntimeException if o1 or o2 is not an instance of BackupJobRecord or string getter is null
	 */
	@Override
	public int compare(Object o1, Object o2)
	{
		// Null records are rejected before the type checks, so a null never reaches the instanceof
		// tests below.
		RecordComparator.checkBothNotNull(o1, o2, "cmpBackupReport");
		if (!(o1 instanceof BackupJobRecord))
		{
			throw new RuntimeException("[cmpBackupReport] o1 is not an instance of BackupJobSummaryLog.Record");
		}
		else if (!(o2 instanceof BackupJobRecord))
		{
			throw new RuntimeException("[cmpBackupReport] o2 is not an instance of BackupJobSummaryLog.Record");
		}

		int result = 0;

		BackupJobRecord b1 = (BackupJobRecord) o1;
		BackupJobRecord b2 = (BackupJobRecord) o2;

		String strStatus1 = b1.getStatus();
		String strStatus2 = b2.getStatus();
		RecordComparator.checkBothNotNull(strStatus1, strStatus2, "cmpBackupReport.Status");

		long timeInMillis1 = 0l;
		long timeInMillis2 = 0l;

		// Missed-backup records carry their time only as text, so it is parsed with the same
		// pattern, for example "2020-01-31-23-59-00"; other statuses use the stored millisecond
		// value.
		if (DailyLog.backupStatus_MISSED_BACKUP.equals(strStatus1))
		{
			timeInMillis1 = DateUtil.parse(b1.getTimeText(),
			"yyyy-MM-dd-HH-mm-ss").getTime();
		}
		else
		{
			timeInMillis1 = b1.getTimeMillis();
		}

		if (DailyLog.backupStatus_MISSED_BACKUP.equals(strStatus2))
		{
			timeInMillis2 = DateUtil.parse(b2.getTimeText(),
			"yyyy-MM-dd-HH-mm-ss").getTime();
		}
		else
		{
			timeInMillis2 = b2.getTimeMillis();
		}

		// Larger time returns -1, so the newest job comes first.
		if (timeInMillis1 > timeInMillis2)
		{
			return -1;
		}
		else if (timeInMillis1 < timeInMillis2)
		{
			return 1;
		}

		// On equal times, a missing backup set sorts after a present one, and two missing ones
		// compare equal without looking at the destination.
		boolean bIsBackupSetNameEmpty1 = b1.isBackupSetMissing();
		boolean bIsBackupSetNameEmpty2 = b2.isBackupSetMissing();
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
			String strBackupSetName1 = b1.getBackupSetName();
			String strBackupSetName2 = b2.getBackupSetName();
			RecordComparator.checkBothNotNull(strBackupSetName1, strBackupSetName2,
			"cmpBackupReport.BackupSetName");

			if (!strBackupSetName1.equals(strBackupSetName2))
			{
				// Arguments are swapped so names sort in descending order, "b" before "a".
				result = strBackupSetName2.compareTo(strBackupSetName1);
			}
			else
			{
				// Destinations are compared only when the backup set names are equal, using the
				// same missing-last, descending rule.
				boolean bIsDestinationNameEmpty1 = b1.isDestinationMissing();
				boolean bIsDestinationNameEmpty2 = b2.isDestinationMissing();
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
					String strDestinationName1 = b1.getDestinationName();
					String strDestinationName2 = b2.getDestinationName();
					RecordComparator.checkBothNotNull(strDestinationName1, strDestinationName2,
					"cmpBackupReport.DestinationName");

					result = strDestinationName2.compareTo(strDestinationName1);
				}
			}
		}

		return result;
	}
}
