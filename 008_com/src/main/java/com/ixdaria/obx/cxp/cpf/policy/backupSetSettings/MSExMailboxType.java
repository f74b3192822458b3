/*
 * Marks a backup set as the MSEXCHANGE_MAIL module through getName. Its equals, clone and copy
 * follow the same pattern as the other types: a type check first, then the inherited behaviour.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class MSExMailboxType extends AbstractBackupSetType implements IConstant
{
	public MSExMailboxType()
	{
		super(MSExMailboxType.class.getName());
	}

	@Override
	public String getName()
	{
		return IConstant$Module.MSEXCHANGE_MAIL.getName();
	}

	@Override
	public boolean equals(Object object)
	{
		if (object == null || !(object instanceof MSExMailboxType) || !super.equals(object)) return false;

		return true;
	}

	@Override
	public MSExMailboxType clone()
	{
		return clone(new MSExMailboxType());
	}

	@Override
	public MSExMailboxType copy(Key2 object)
	{
		// A null source returns a clone of a default instance. A source that is not an
		// MSExMailboxType throws IllegalArgumentException.
		if (object == null)
		{
			return clone();
		}
		else if (!(object instanceof MSExMailboxType))
		{
			throw new IllegalArgumentException(
					"[MSExMailboxType.copy] Incompatible type, MSExMailboxType object is required.");
		}
		else
		{
			return (MSExMailboxType)super.copy(object);
		}
	}
}
