/*
 * Tags a backup set as the Linux bare metal module. The class holds no fields of its own, so
 * equality rests on the instanceof test plus the inherited equals.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class LinuxBareMetalType extends AbstractBackupSetType implements IConstant
{
	public LinuxBareMetalType()
	{
		super(LinuxBareMetalType.class.getName());
	}

	@Override
	public String getName()
	{
		return IConstant$Module.LINUX_BARE_METAL.getName();
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof LinuxBareMetalType) || !super.equals(object)) return false;

		return true;
	}

	@Override
	public LinuxBareMetalType clone()
	{
		return clone(new LinuxBareMetalType());
	}

	@Override
	public LinuxBareMetalType copy(Key2 object)
	{
		// Only a LinuxBareMetalType source reaches the inherited copy. A null source falls back to
		// a clone of a default instance, and any other type throws.
		if (object == null)
		{
			return clone();
		}
		else if (!(object instanceof LinuxBareMetalType))
		{
			throw new IllegalArgumentException(
					"[LinuxBareMetalType.copy] Incompatible type, LinuxBareMetalType object is required.");
		}
		else
		{
			return (LinuxBareMetalType)super.copy(object);
		}
	}
}
