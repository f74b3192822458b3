/*
 * Names a backup set as the DOMINO module through getName. It supplies typed clone and copy, so
 * callers get a LotusDominoType back without casting.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class LotusDominoType extends AbstractBackupSetType implements IConstant
{
	public LotusDominoType()
	{
		super(LotusDominoType.class.getName());
	}

	@Override
	public String getName()
	{
		return IConstant$Module.DOMINO.getName();
	}

	@Override
	public boolean equals(Object object)
	{
		// The objects are equal only when the other is also a LotusDominoType and the inherited
		// equals agrees. No extra fields are compared.
		if (object == null || !(object instanceof LotusDominoType) || !super.equals(object)) return false;

		LotusDominoType bst = (LotusDominoType)object;

		return true;
	}

	@Override
	public LotusDominoType clone()
	{
		return clone(new LotusDominoType());
	}

	@Override
	public LotusDominoType copy(Key2 object)
	{
		if (object == null)
		{
			return clone();
		}
		else if (!(object instanceof LotusDominoType))
		{
			throw new IllegalArgumentException(
					"[LotusDominoType.copy] Incompatible type, LotusDominoType object is required.");
		}
		else
		{
			return (LotusDominoType)super.copy(object);
		}
	}
}
