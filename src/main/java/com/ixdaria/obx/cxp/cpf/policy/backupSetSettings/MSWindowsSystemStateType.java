/*
 * Describes the Windows system state backup set type as a key node whose name is taken from the
 * SYS_STATE module constant; equality, clone and copy accept only this class.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class MSWindowsSystemStateType extends AbstractBackupSetType implements IConstant
{
	public MSWindowsSystemStateType()
	{
		super(MSWindowsSystemStateType.class.getName());
	}

	@Override
	public String getName()
	{
		return IConstant$Module.SYS_STATE.getName();
	}
	
	public boolean equals(Object o)
	{
		// Null and other classes return false; only an MSWindowsSystemStateType reaches the parent
		// comparison.
		if (o == null) {
			return false;
		} else if (!(o instanceof MSWindowsSystemStateType)) {
			return false;
		} else if (super.equals(o)) {
			return true;
		}
		
		return false;
	}

	public MSWindowsSystemStateType clone()
	{
		return (MSWindowsSystemStateType) clone(new MSWindowsSystemStateType());
	}
	
	public MSWindowsSystemStateType copy(IKey targetNode)
	{
		// A null target returns a fresh clone; a target of another class throws
		// IllegalArgumentException before the parent copy runs.
		if (targetNode == null) {
			return clone();
		} else if (!(targetNode instanceof MSWindowsSystemStateType)) {
			throw new IllegalArgumentException("[MSWindowsSystemStateType.copy] Incompatible type, MSWindowsSystemStateType object is required.");
		}
		
		return (MSWindowsSystemStateType) super.copy(targetNode);
	}
	
}
