/*
 * Describes the Hyper-V backup set type as a key node whose name is taken from the MSVM module
 * constant, with equality, clone and copy kept to this class.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class MSHypervType extends AbstractBackupSetType implements IConstant
{
	public MSHypervType()
	{
		super(MSHypervType.class.getName());
	}

	@Override
	public String getName()
	{
		return IConstant$Module.MSVM.getName();
	}
	
	public boolean equals(Object o)
	{
		// Null and other classes return false; only an MSHypervType reaches the parent check.
		if (o == null) {
			return false;
		} else if (!(o instanceof MSHypervType)) {
			return false;
		} else if (super.equals(o)) {
			return true;
		}
		
		return false;
	}

	public MSHypervType clone()
	{
		return (MSHypervType) clone(new MSHypervType());
	}
	
	public MSHypervType copy(IKey targetNode)
	{
		// A null target gives a clone; a target of another class throws before the parent copy.
		if (targetNode == null) {
			return clone();
		} else if (!(targetNode instanceof MSHypervType)) {
			throw new IllegalArgumentException("[MSHypervType.copy] Incompatible type, MSHypervType object is required.");
		}
		
		return (MSHypervType) super.copy(targetNode);
	}
	
}
