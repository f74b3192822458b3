/*
 * Marks a backup set as the Domino source type, with getName reporting BackupSourceType.DOMINO's
 * name. equals needs the same type and the base class's equality. clone and copy copy into a new
 * LotusDominoType.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.BackupSetItem;
import com.ixdaria.obx.cxp.cpf.BackupSourceType;

public class LotusDominoType extends AbstractBackupSetType implements BackupSetItem
{
	public LotusDominoType()
	{
		super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.LotusDominoType");
	}

	@Override
	public String getName()
	{
		return BackupSourceType.DOMINO.getName();
	}

	@Override
	public boolean equals(Object obj)
	{
		// The instanceof test already rejects null, and super.equals adds the
		// AbstractBackupSetType comparison.
		if(obj == null || (!(obj instanceof LotusDominoType)) || !super.equals(obj))
		{
			return false;
		}

		LotusDominoType other = (LotusDominoType)obj;

		return true;
	}

	@Override
	public LotusDominoType clone()
	{
		return (LotusDominoType)clone(new LotusDominoType());
	}

	@Override
	public LotusDominoType copy(IKey source)
	{
		// A null source returns a clone, and a key of another type throws
		// IllegalArgumentException.
		if(source == null)
		{
			return clone();
		}
		else if(!(source instanceof LotusDominoType))
		{
			throw new IllegalArgumentException("[LotusDominoType.copy] Incompatible type, LotusDominoType object is required.");
		}
		return (LotusDominoType)super.copy(source);
	}
}
