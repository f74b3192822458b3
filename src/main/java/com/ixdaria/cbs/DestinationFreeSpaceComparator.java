/*
 * Orders destination beans by free space, largest first, and then by name. Both free-space values
 * are written as 19-digit zero-padded strings and compared as text, so the text order follows the
 * numeric order. If any step throws, the error goes to the system logger and a result is worked
 * out from the raw values instead.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;

import java.util.Comparator;

final class DestinationFreeSpaceComparator implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		RecordComparator.checkBothNotNull(o1, o2, "cmpDestinationFreeSpace");
		if (!(o1 instanceof EditDestinationBean))
		{
			throw new RuntimeException("[cmpDestinationFreeSpace] o1 is not an instance of EditDestinationBean");
		}
		else if (!(o2 instanceof EditDestinationBean))
		{
			throw new RuntimeException("[cmpDestinationFreeSpace] o2 is not an instance of EditDestinationBean");
		}

		// The value stays -1 when getFreeSpace is negative, so every negative size maps to the
		// same value.
		long lFreeSpace1 = -1l;
		long lFreeSpace2 = -1l;
		String strFreeSpace1 = "";
		String strFreeSpace2 = "";
		try
		{
			EditDestinationBean destination1 = (EditDestinationBean) o1;
			EditDestinationBean destination2 = (EditDestinationBean) o2;

			if (destination1.getFreeSpace() >= 0) lFreeSpace1 = destination1.getFreeSpace();
			if (destination2.getFreeSpace() >= 0) lFreeSpace2 = destination2.getFreeSpace();

			// A width of 19 fits Long.MAX_VALUE. The value -1 formats as "-000000000000000001",
			// and '-' sorts before '0', so it ends up last in the descending order. Example: 1200
			// and 500 become ...0001200 and ...0000500, so 1200 sorts first.
			strFreeSpace1 = String.format("%019d", lFreeSpace1); // format the number with 0s to 19 digit
			strFreeSpace2 = String.format("%019d", lFreeSpace2);
			RecordComparator.checkBothNotNull(strFreeSpace1, strFreeSpace2, "cmpFileFreeSpace");
			// The arguments are swapped here to get descending order.
			int result = strFreeSpace2.compareTo(strFreeSpace1);
			if (result != 0)
			{
				return result;
			}
			else
			{
				String strDestinationName1 = destination1.getName();
				String strDestinationName2 = destination2.getName();
				RecordComparator.checkBothNotNull(strDestinationName1, strDestinationName2, "cmpDestinationFreeSpace");
				// A tie on free space falls back to the names, compared case-sensitively in
				// ascending order.
				return strDestinationName1.compareTo(strDestinationName2);
			}
		}
		catch (Exception err)
		{
			com.ixdaria.obs.core.ServerConfig.getSystemLogger().logError("[cmpDestinationFreeSpace]", err, Type.SystemStatusError);
			if ((lFreeSpace1 - lFreeSpace2) != 0)
			{
				return (int) (lFreeSpace1 - lFreeSpace2);
			}
			else
			{
				return (int) (Long.parseLong(((EditDestinationBean) o1).getName()) - Long.parseLong(((EditDestinationBean) o2).getName()));
			}
		}
	}
}
