/*
 * A backup-set type key whose display name comes from the TIBERO_DB module constant. Equality,
 * cloning and copying all require the same class.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.BackupSetItem;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class TiberoType extends AbstractBackupSetType implements BackupSetItem
{
	public TiberoType()
	{
		super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.TiberoType");
	}

	@Override
	public String getName()
	{
		return IConstant$Module.TIBERO_DB.getName();
	}

	@Override
	public boolean equals(Object poObj)
	{
		if (poObj instanceof TiberoType)
		{
			return super.equals(poObj);
		}

		return false;
	}

	public TiberoType clone()
	{
		return (TiberoType) clone(new TiberoType());
	}

	@Override
	public TiberoType copy(IKey source)
	{
		// A null source gives a fresh clone, and any other type throws IllegalArgumentException
		// before the inherited copy runs.
		if (source == null)
		{
			return clone();
		}

		if (!(source instanceof TiberoType))
		{
			throw new IllegalArgumentException("[TiberoType.copy] Incompatible type, TiberoType object is required.");
		}

		return (TiberoType) super.copy(source);
	}
}
