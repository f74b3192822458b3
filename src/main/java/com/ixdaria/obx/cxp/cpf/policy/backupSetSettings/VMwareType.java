/*
 * A backup-set type key named after the VMWARE module constant. equals requires another VMwareType
 * and then defers to the inherited comparison.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.BackupSetItem;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class VMwareType extends AbstractBackupSetType implements BackupSetItem
{
	public VMwareType()
	{
		super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.VMwareType");
	}

	@Override
	public String getName()
	{
		return IConstant$Module.VMWARE.getName();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null || !(obj instanceof VMwareType))
		{
			return false;
		}

		if (!super.equals(obj))
		{
			return false;
		}

		return true;
	}

	/**
	 * Fills a new VMwareType through the inherited clone(IKey); copy falls back to this method
	 * when its source is null.
	 */
	public VMwareType clone()
	{
		return (VMwareType) clone(new VMwareType());
	}

	@Override
	public VMwareType copy(IKey source)
	{
		if (source == null)
		{
			return clone();
		}

		if (!(source instanceof VMwareType))
		{
			throw new IllegalArgumentException("[VMwareType.copy] Incompatible type, VMwareType object is required.");
		}

		return (VMwareType) super.copy(source);
	}
}
