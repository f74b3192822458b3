/*
 * Identifies a backup set as the NOTES module by returning that module constant from getName.
 * Equality, cloning and copying all defer to inherited logic after checking the concrete type.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class LotusNotesType extends AbstractBackupSetType implements IConstant
{
	public LotusNotesType()
	{
		super(LotusNotesType.class.getName());
	}

	@Override
	public String getName()
	{
		return IConstant$Module.NOTES.getName();
	}

	@Override
	public boolean equals(Object object)
	{
		if (object == null || !(object instanceof LotusNotesType) || !super.equals(object)) return false;

		LotusNotesType bst = (LotusNotesType)object;

		return true;
	}

	@Override
	public LotusNotesType clone()
	{
		// Builds a default LotusNotesType and passes it to the inherited clone overload, so the
		// result keeps this concrete type.
		return clone(new LotusNotesType());
	}

	@Override
	public LotusNotesType copy(Key2 object)
	{
		if (object == null)
		{
			return clone();
		}
		else if (!(object instanceof LotusNotesType))
		{
			throw new IllegalArgumentException(
					"[LotusNotesType.copy] Incompatible type, LotusNotesType object is required.");
		}
		else
		{
			return (LotusNotesType)super.copy(object);
		}
	}
}
