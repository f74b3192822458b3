/*
 * Raw Vector of BackupSetInfo entries. add casts, so any other element type throws
 * ClassCastException, and both add methods always return true.
 */
package com.ixdaria.sharepoint;

import java.util.Vector;

public class BackupSetList extends Vector
{
	public boolean addBackupSet(BackupSetInfo backupSet)
	{
		this.addElement(backupSet);
		
		return true;
	}

	@Override
	public boolean add(Object backupSet)
	{
		return addBackupSet((BackupSetInfo) backupSet);
	}
}
