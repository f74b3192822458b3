/*
 * Holds a B+tree value set whose entries are created as BackupFileLocal objects, and copy() builds
 * a new set through the copy constructor, which passes the source set to the parent class.
 */
package com.ixdaria.cloudbacko.core.bset.file;

import com.ixdaria.afc.bfs.IFileLocalsSet;
import com.ixdaria.afc.db.bdb.IBptree$AbstractValueSet;
import com.ixdaria.afc.db.bdb.IBptree$IValue;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class BackupFileLocalsSet extends IBptree$AbstractValueSet implements IFileLocalsSet
{
	public BackupFileLocalsSet()
	{
		
	}
	
	public BackupFileLocalsSet(BackupFileLocalsSet copyFrom)
	{
		super(copyFrom);
	}
	
	@Override
	public IBptree$IValue newIValue()
	{
		return new BackupFileLocal();
	}

	@Override
	public Object copy()
	{
		return new BackupFileLocalsSet(this);
	}
}
