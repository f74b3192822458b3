/*
 * Marks a backup set as the Linux bare-metal type, taking its name from
 * IConstant$Module.LINUX_BARE_METAL. equals needs the same type plus the base class's equality.
 * clone and copy copy into a new LinuxBareMetalType.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.BackupSetItem;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class LinuxBareMetalType extends AbstractBackupSetType implements BackupSetItem
{
	public LinuxBareMetalType()
	{
		super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.LinuxBareMetalType");
	}

	@Override
	public String getName()
	{
		return IConstant$Module.LINUX_BARE_METAL.getName();
	}

	@Override
	public boolean equals(Object obj)
	{
		// instanceof is false for null, so no separate null check is needed before super.equals.
		if(!(obj instanceof LinuxBareMetalType) || !super.equals(obj))
		{
			return false;
		}

		return true;
	}

	@Override
	public LinuxBareMetalType clone()
	{
		return (LinuxBareMetalType)clone(new LinuxBareMetalType());
	}

	@Override
	public LinuxBareMetalType copy(IKey source)
	{
		// A null source returns a clone, and a key of another type throws
		// IllegalArgumentException.
		if(source == null)
		{
			return clone();
		}
		else if(!(source instanceof LinuxBareMetalType))
		{
			throw new IllegalArgumentException("[LinuxBareMetalType.copy] Incompatible type, LinuxBareMetalType object is required.");
		}
		return (LinuxBareMetalType)super.copy(source);
	}
}
