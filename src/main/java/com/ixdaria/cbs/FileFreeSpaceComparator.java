/*
 * Orders File objects by the free space of their partition, smallest first, and then by path
 * string. File.getFreeSpace returns 0 for a path that names no partition, so such files sort among
 * the first. The sizes are compared as zero-padded 19-digit strings, which for non-negative values
 * matches numeric order. An error is logged and answered with the difference of the two sizes.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.io.File;
import java.util.Comparator;

final class FileFreeSpaceComparator implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		RecordComparator.checkBothNotNull(o1, o2, "cmpFileFreeSpace");
		if (!(o1 instanceof File))
		{
			throw new RuntimeException("[cmpFileFreeSpace] o1 is not an instance of File");
		}
		else if (!(o2 instanceof File))
		{
			throw new RuntimeException("[cmpFileFreeSpace] o2 is not an instance of File");
		}

		long lFreeSpace1 = 0l;
		long lFreeSpace2 = 0l;
		String strFreeSpace1 = "";
		String strFreeSpace2 = "";
		try
		{
			lFreeSpace1 = ((File) o1).getFreeSpace();
			lFreeSpace2 = ((File) o2).getFreeSpace();

			strFreeSpace1 = String.format("%019d", lFreeSpace1); // format the number with 0s to 19 digit
			strFreeSpace2 = String.format("%019d", lFreeSpace2);
			RecordComparator.checkBothNotNull(strFreeSpace1, strFreeSpace2, "cmpFileFreeSpace");
			// Ascending order, unlike DestinationFreeSpaceComparator; for example, 500 comes
			// before 1200.
			int result = strFreeSpace1.compareTo(strFreeSpace2);
			if (result != 0)
			{
				return result;
			}
			else
			{
				// toString gives the path as it was built, so a relative path and an absolute path
				// to the same file compare as different.
				String strFileName1 = ((File) o1).toString();
				String strFileName2 = ((File) o2).toString();
				RecordComparator.checkBothNotNull(strFileName1, strFileName2, "cmpFileFreeSpace");
				return strFileName1.compareTo(strFileName2);
			}
		}
		catch (Exception err)
		{
			com.ixdaria.obs.core.ServerConfig.getSystemLogger().logError("[cmpFileFreeSpace]", err, Type.SystemStatusError);
			return (int) (lFreeSpace1 - lFreeSpace2);
		}
	}
}
