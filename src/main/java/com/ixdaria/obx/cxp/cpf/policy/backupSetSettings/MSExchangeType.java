/*
 * Describes the Exchange backup set type as a key node named after the MSEXCHANGE module constant;
 * equality, clone and copy accept only this class.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class MSExchangeType extends AbstractBackupSetType implements IConstant
{
	public MSExchangeType()
	{
		super(MSExchangeType.class.getName());
	}

	@Override
	public String getName()
	{
		return IConstant$Module.MSEXCHANGE.getName();
	}
	
	public boolean equals(Object o)
	{
		// Null and other classes return false; only an MSExchangeType is handed to the parent
		// comparison.
		if (o == null) {
			return false;
		} else if (!(o instanceof MSExchangeType)) {
			return false;
		} else if (super.equals(o)) {
			return true;
		}
		
		return false;
	}

	public MSExchangeType clone()
	{
		return (MSExchangeType) clone(new MSExchangeType());
	}
	
	public MSExchangeType copy(IKey targetNode)
	{
		// A null target returns a fresh clone; a target of another class throws before the parent
		// copy runs.
		if (targetNode == null) {
			return clone();
		} else if (!(targetNode instanceof MSExchangeType)) {
			throw new IllegalArgumentException("[MSExchangeType.copy] Incompatible type, MSExchangeType object is required.");
		}
		
		return (MSExchangeType) super.copy(targetNode);
	}
	
}
