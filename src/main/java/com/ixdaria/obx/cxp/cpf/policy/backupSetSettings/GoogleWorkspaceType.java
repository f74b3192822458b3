/*
 * Marks a backup set as the Google Workspace type, taking its name from IConstant$Module rather
 * than BackupSourceType. equals needs the same type plus the base class's equality. clone and copy
 * copy into a new GoogleWorkspaceType.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.BackupSetItem;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class GoogleWorkspaceType extends AbstractBackupSetType implements BackupSetItem
{
	public GoogleWorkspaceType()
	{
		super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.GoogleWorkspaceType");
	}

	@Override
	public String getName()
	{
		return IConstant$Module.GOOGLE_WORKSPACE.getName();
	}

	@Override
	public boolean equals(Object obj)
	{
		// Both the type check and AbstractBackupSetType's equality must pass.
		if(obj == null || !(obj instanceof GoogleWorkspaceType) || !super.equals(obj))
		{
			return false;
		}

		return true;
	}

	@Override
	public GoogleWorkspaceType clone()
	{
		return (GoogleWorkspaceType)clone(new GoogleWorkspaceType());
	}

	@Override
	public GoogleWorkspaceType copy(IKey source)
	{
		// A null source returns a clone, and a key of another type throws
		// IllegalArgumentException.
		if(source == null)
		{
			return clone();
		}
		else if(!(source instanceof GoogleWorkspaceType))
		{
			throw new IllegalArgumentException("[GoogleWorkspaceType.copy] Incompatible type, GoogleWorkspaceType object is required.");
		}
		return (GoogleWorkspaceType)super.copy(source);
	}
}
