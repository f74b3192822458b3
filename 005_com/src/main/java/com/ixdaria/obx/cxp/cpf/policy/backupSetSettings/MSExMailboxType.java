/*
 * Marks a backup set as the MSEXCHANGE_MAIL source type through getName. equals needs the same
 * type plus the base class's equality. clone and copy copy into a new MSExMailboxType.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.BackupSetItem;
import com.ixdaria.obx.cxp.cpf.BackupSourceType;

public class MSExMailboxType extends AbstractBackupSetType implements BackupSetItem
{
	public MSExMailboxType()
	{
		super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.MSExMailboxType");
	}

	@Override
	public String getName()
	{
		return BackupSourceType.MSEXCHANGE_MAIL.getName();
	}

	@Override
	public boolean equals(Object obj)
	{
		// Type alone is not enough: super.equals must also hold.
		if(obj == null || (!(obj instanceof MSExMailboxType)) || !super.equals(obj))
		{
			return false;
		}

		return true;
	}

	@Override
	public MSExMailboxType clone()
	{
		return (MSExMailboxType)clone(new MSExMailboxType());
	}

	@Override
	public MSExMailboxType copy(IKey source)
	{
		// A null source returns a clone, and a key of another type throws
		// IllegalArgumentException.
		if(source == null)
		{
			return clone();
		}
		else if(!(source instanceof MSExMailboxType))
		{
			throw new IllegalArgumentException("[MSExMailboxType.copy] Incompatible type, MSExMailboxType object is required.");
		}
		return (MSExMailboxType)super.copy(source);
	}
}
