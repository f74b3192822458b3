/*
 * Orders retention directory beans among themselves, and retention file beans among themselves, by
 * name ignoring case. Any other pair throws a RuntimeException, as does a null bean or name.
 */
package com.ixdaria.cbs;

import com.ixdaria.ars.www.system.recv.RetentionDirBean;
import com.ixdaria.ars.www.system.recv.RetentionFileBean;

import java.util.Comparator;

final class RetentFileNameComparator implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		FileComparators.checkArgs(o1, o2, "cmpRetentFileNameCI");

		String name, name2;
				
		 // Unlike the general file-name comparator, this one does not accept plain directory and
		 // file beans.
		 if (o1 instanceof RetentionDirBean && o2 instanceof RetentionDirBean)
		{
			RetentionDirBean b1 = (RetentionDirBean) o1;
			RetentionDirBean b2 = (RetentionDirBean) o2;
			name = b1.getName();
			name2 = b2.getName();
		}
		else if (o1 instanceof RetentionFileBean && o2 instanceof RetentionFileBean)
		{
			RetentionFileBean b1 = (RetentionFileBean) o1;
			RetentionFileBean b2 = (RetentionFileBean) o2;
			name = b1.getName();
			name2 = b2.getName();
		}		
		else
			throw new RuntimeException("[cmpRetentFileNameCI] o1 is not DirBean or FileBean");

		FileComparators.checkArgs(name, name2, "cmpRetentFileNameCI.name");
		return name.compareToIgnoreCase(name2);
	}
}
