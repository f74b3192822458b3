package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.db.tmp.TemporaryDatabase;
import com.ixdaria.cbs.EmptyVariant;
import com.ixdaria.obx.core.CommandInfo;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.io.File;

/**
 * Specializes IntegrityRestoreCheck so its skip-missing setting is read from the enclosing
 * IntegrityCheck on each call rather than fixed at construction.
 */
class IntegrityCheck$2 extends IntegrityRestoreCheck
{
	final IntegrityCheck integrityCheck;
	
	IntegrityCheck$2(IntegrityCheck integrityCheck, EmptyVariant emptyVariant,
										TemporaryDatabase destTable,
										CommandInfo commandInfo, String tmpDirName,
										RemoteBDB$Cloud tmpCloud, File tmpDir,
										boolean verifyFile)
	{
		// The superclass is built before integrityCheck is assigned, so isSkipMissing must not be
		// reached during super construction.
		super(emptyVariant, destTable, commandInfo, tmpDirName, tmpCloud, tmpDir, verifyFile);
		this.integrityCheck = integrityCheck;
	}
	
	@Override
	public boolean isSkipMissing()
	{
		return integrityCheck.skipMissing;
	}
}
