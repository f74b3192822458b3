/*
 * A BackupFileSetBase built with the symbolic-link and junction-point flags and an extra boolean
 * kept in a final field. The manager argument is accepted but not stored.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.obx.core.backup.file.BackupFileSetBase;

class IntegrityCheckManager$2
	extends BackupFileSetBase
{
	final boolean extra;

	IntegrityCheckManager$2(IntegrityCheckManager manager,
			boolean allowSymbolicLink, boolean allowJunctionPoint,
			boolean extra)
	{
		this.extra = extra;
		super(allowSymbolicLink, allowJunctionPoint);
	}

}
