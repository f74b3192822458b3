/*
 * Marks a backup set as the Notes source type, with getName reporting BackupSourceType.NOTES's
 * name. equals needs a LotusNotesType that also passes the base equality. clone and copy copy into
 * a new LotusNotesType.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.BackupSetItem;
import com.ixdaria.obx.cxp.cpf.BackupSourceType;

public class LotusNotesType extends AbstractBackupSetType implements BackupSetItem
{
	public LotusNotesType()
	{
		super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.LotusNotesType");
	}

	@Override
	public String getName()
	{
		return BackupSourceType.NOTES.getName();
	}

	@Override
	public boolean equals(Object obj)
	{
		// Both the type check and AbstractBackupSetType's equality must pass for two objects to be
		// equal.
		if(obj == null || (!(obj instanceof LotusNotesType)) || !super.equals(obj))
		{
			return false;
		}

		LotusNotesType other = (LotusNotesType)obj;

		return true;
	}

	@Override
	public LotusNotesType clone()
	{
		return (LotusNotesType)clone(new LotusNotesType());
	}

	@Override
	public LotusNotesType copy(IKey source)
	{
		// A null source returns a clone, and a key of another type throws
		// IllegalArgumentException.
		if(source == null)
		{
			return clone();
		}
		else if(!(source instanceof LotusNotesType))
		{
			throw new IllegalArgumentException("[LotusNotesType.copy] Incompatible type, LotusNotesType object is required.");
		}
		return (LotusNotesType)super.copy(source);
	}
}
