/*
 * Orders two beans of the same kind by name, ignoring case. Directory, file, retention directory
 * and retention file beans are supported, and each is compared only with a bean of its own kind.
 * Null beans, null names and unsupported pairs throw a RuntimeException.
 */
package com.ixdaria.cbs;

import com.ixdaria.ars.www.system.recv.DirBean;
import com.ixdaria.ars.www.system.recv.FileBean;
import com.ixdaria.ars.www.system.recv.RetentionDirBean;
import com.ixdaria.ars.www.system.recv.RetentionFileBean;

import java.util.Comparator;

final class FileNameComparator implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		FileComparators.checkArgs(o1, o2, "cmpFileNameCI");

		String name, name2;
		// Both arguments must pass the same instanceof test. A pair that fits none of these tests
		// falls through to the exception below.
		if (o1 instanceof DirBean && o2 instanceof DirBean)
		{
			DirBean b1 = (DirBean) o1;
			DirBean b2 = (DirBean) o2;
			name = b1.getName();
			name2 = b2.getName();
		}
		else if (o1 instanceof FileBean && o2 instanceof FileBean)
		{
			FileBean b1 = (FileBean) o1;
			FileBean b2 = (FileBean) o2;
			name = b1.getName();
			name2 = b2.getName();
		}
		else if (o1 instanceof RetentionDirBean && o2 instanceof RetentionDirBean)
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
			throw new RuntimeException("[cmpFileNameCI] o1 is not DirBean or FileBean");

		FileComparators.checkArgs(name, name2, "cmpFileNameCI.name");
		// The comparison ignores case, so "Readme" and "readme" compare equal and "apple" sorts
		// before "Banana".
		return name.compareToIgnoreCase(name2);
	}
}
