/*
 * Describes the Windows system backup set type as a key node whose name is taken from the
 * MSWINSERVER2008_BARE_METAL module constant, with equality, clone and copy kept to this class.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class MSWindowsSystemType extends AbstractBackupSetType implements IConstant
{
	public MSWindowsSystemType()
	{
		super(MSWindowsSystemType.class.getName());
	}

	@Override
	public String getName()
	{
		return IConstant$Module.MSWINSERVER2008_BARE_METAL.getName();
	}
	
	public boolean equals(Object o)
	{
		// Null and other classes return false; only an MSWindowsSystemType is handed to the parent
		// check.
		if (o == null) {
			return false;
		} else if (!(o instanceof MSWindowsSystemType)) {
			return false;
		} else if (super.equals(o)) {
			return true;
		}
		
		return false;
	}

	public MSWindowsSystemType clone()
	{
		return (MSWindowsSystemType) clone(new MSWindowsSystemType());
	}
	
	public MSWindowsSystemType copy(IKey targetNode)
	{
		// A null target gives a clone; a target of another class throws before the parent copy.
		if (targetNode == null) {
			return clone();
		} else if (!(targetNode instanceof MSWindowsSystemType)) {
			throw new IllegalArgumentException("[MSWindowsSystemType.copy] Incompatible type, MSWindowsSystemType object is required.");
		}
		
		return (MSWindowsSystemType) super.copy(targetNode);
	}
	
}
