/*
 * Untyped Vector that takes BackupSetInfo entries through add or addInfo.
 */
package com.ixdaria.sharepoint;

import java.util.Vector;

public class BackupSetInfoList extends Vector
{
	public boolean addInfo(BackupSetInfo o)
	{
		addElement(o);
		return true;
	}

	/**
	 * Casts the argument, so add accepts only BackupSetInfo values; addInfo always reports true.
	 */
	public boolean add(Object o)
	{
		return addInfo((BackupSetInfo)o);
	}
}
