/*
 * Sorts files by the base name of their absolute path in descending order; for base names "b" and
 * "a", "b" comes first.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.util.Comparator;

class FileNameDescComparator implements Comparator
{
	public int compareFileNames(File file1, File file2)
	{
		// A null file or base name throws a RuntimeException tagged with the method name.
		UsageComparators.checkNotNull(file1, file2, "cmpFileNameDesc");
		// Descending order
		String fn1 = FileUtil.getBaseName(file1.getAbsolutePath());
		String fn2 = FileUtil.getBaseName(file2.getAbsolutePath());

		UsageComparators.checkNotNull(fn1, fn2, "cmpFileNameDesc.FileName");

		// Swapped operands give descending order.
		return fn2.compareTo(fn1);
	}
	
	@Override
	public int compare(Object arg0, Object arg1)
	{
		return compareFileNames((File) arg0, (File) arg1);
	}
}
