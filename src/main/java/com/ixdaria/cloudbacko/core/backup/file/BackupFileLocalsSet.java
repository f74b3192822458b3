/*
 * Value set holding BackupFileLocal entries for the IBptree tree: newIValue supplies an empty
 * BackupFileLocal for each value, and copy builds a new set through the copy constructor from this
 * one.
 */
package com.ixdaria.cloudbacko.core.backup.file;

import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$AbstractValueSet;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class BackupFileLocalsSet extends IBptree$AbstractValueSet<BackupFileLocal> implements BfsConstants
{
	public BackupFileLocalsSet()
	{
		super();
	}

	public BackupFileLocalsSet(BackupFileLocalsSet prev)
	{
		super(prev);
	}

	@Override
	public BackupFileLocal newIValue()
	{
		return new BackupFileLocal();
	}

	@Override
	public BackupFileLocalsSet copy()
	{
		return new BackupFileLocalsSet(this);
	}
}
