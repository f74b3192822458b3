/*
 * Describes the Office 365 backup set type as a key node; its name comes from the
 * OFFICE365_EXCHANGE_ONLINE module constant, and equality, clone and copy stay within this class.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class Office365Type extends AbstractBackupSetType implements IConstant
{
	public Office365Type()
	{
		super(Office365Type.class.getName());
	}

	@Override
	public String getName()
	{
		return IConstant$Module.OFFICE365_EXCHANGE_ONLINE.getName();
	}
	
	public boolean equals(Object o)
	{
		// Null and foreign classes return false; only another Office365Type reaches the parent
		// comparison.
		if (o == null) {
			return false;
		} else if (!(o instanceof Office365Type)) {
			return false;
		} else if (super.equals(o)) {
			return true;
		}
		
		return false;
	}

	public Office365Type clone()
	{
		return (Office365Type) clone(new Office365Type());
	}
	
	public Office365Type copy(IKey targetNode)
	{
		// A null target gives a clone; a target that is not an Office365Type throws before the
		// parent copy.
		if (targetNode == null) {
			return clone();
		} else if (!(targetNode instanceof Office365Type)) {
			throw new IllegalArgumentException("[Office365Type.copy] Incompatible type, Office365Type object is required.");
		}
		
		return (Office365Type) super.copy(targetNode);
	}
	
}
