/*
 * Comparator that CustomFiles.getFile uses to choose one FileBean among entries matching the same
 * type, name and path.
 */
package com.ixdaria.afc.acp.brand.obc.customFiles;

import com.ixdaria.afc.acp.brand.FileBean;

import java.util.Comparator;

// Orders by last upload time, newest first; nulls go last
class CustomFiles$1 implements Comparator
{
	/**
	 * The CustomFiles argument is not used.
	 */
	CustomFiles$1(CustomFiles customFiles)
	{
	}

	public int compare(Object o1, Object o2)
	{
		FileBean fileBean1 = (FileBean) o1;
		FileBean fileBean2 = (FileBean) o2;

		if (fileBean1 == null)
			return fileBean2 == null ? 0 : 1;

		// Comparing uploads at 200 and 100 gives -1, so 200 sorts first. Equal times give 0, and
		// the stable Collections.sort then keeps their list order.
		if (fileBean2 == null)
			return -1;
		else if (fileBean1.getLastUploaded() <= fileBean2.getLastUploaded())
			return fileBean1.getLastUploaded() == fileBean2.getLastUploaded() ? 0 : 1;
		else
			return -1;
	}
}
