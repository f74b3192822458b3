package com.ixdaria.cbs;

import java.util.Comparator;

final class LogDateComparator implements Comparator
{
	/**
	 * Sorts log records by date, newest first.
	 * 
	 * @throws RuntimeException if o1 and o2 are not both of the same supported log type.
	 */
	@Override
	public int compare(Object o1, Object o2)
	{
		// Both arguments must be the same supported type; mixing types throws even if each one is
		// supported on its own.
		RecordComparator.checkBothNotNull(o1, o2, "cmpLogDate");

		if (o1 instanceof com.ixdaria.cbs.system.config.LogEntryRecord && o2 instanceof com.ixdaria.cbs.system.config.LogEntryRecord)
		{
			com.ixdaria.cbs.system.config.LogEntryRecord e1 = (com.ixdaria.cbs.system.config.LogEntryRecord) o1;
			com.ixdaria.cbs.system.config.LogEntryRecord e2 = (com.ixdaria.cbs.system.config.LogEntryRecord) o2;

			// Arguments are swapped so the later log date comes first.
			return e2.getLogDate().compareTo(e1.getLogDate());
		}

		else if (o1 instanceof com.ixdaria.cbs.LogRecord && o2 instanceof com.ixdaria.cbs.LogRecord)
		{
			com.ixdaria.cbs.LogRecord r1 = (com.ixdaria.cbs.LogRecord) o1;
			com.ixdaria.cbs.LogRecord r2 = (com.ixdaria.cbs.LogRecord) o2;

			long millis1 = r1.getTimeInMillis();
			long millis2 = r2.getTimeInMillis();

			if (millis1 > millis2)
			{
				return -1;
			}
			else if (millis1 < millis2)
			{
				return 1;
			}

			// Equal times return 0, so ties compare as equal and keep the Comparator contract.
			return 0;
		}

		else if (o1 instanceof com.ixdaria.cbs.system.config.MonthlyLogEntryRecord && o2 instanceof com.ixdaria.cbs.system.config.MonthlyLogEntryRecord)
		{
			com.ixdaria.cbs.system.config.MonthlyLogEntryRecord m1 = (com.ixdaria.cbs.system.config.MonthlyLogEntryRecord) o1;
			com.ixdaria.cbs.system.config.MonthlyLogEntryRecord m2 = (com.ixdaria.cbs.system.config.MonthlyLogEntryRecord) o2;

			long millis1 = m1.getTimeInMillis();
			long millis2 = m2.getTimeInMillis();

			if (millis1 > millis2)
			{
				return -1;
			}
			else if (millis1 < millis2)
			{
				return 1;
			}

			// Equal times return 0 here too, with the same effect on ties.
			return 0;
		}

		// Type does not match
		else
		{
			throw new RuntimeException("[cmpLogDate] Type does not match");
		}
	}
}
