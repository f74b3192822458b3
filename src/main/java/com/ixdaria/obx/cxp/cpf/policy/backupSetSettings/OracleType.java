/*
 * Describes the Oracle database backup set type as a key node named after the ORACLE_DB module
 * constant, with equality, clone and copy kept to this class.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class OracleType extends AbstractBackupSetType implements IConstant
{
	public OracleType()
	{
		super(OracleType.class.getName());
	}

	@Override
	public String getName()
	{
		return IConstant$Module.ORACLE_DB.getName();
	}
	
	public boolean equals(Object o)
	{
		// Null and foreign classes return false; only an OracleType reaches the parent comparison.
		if (o == null) {
			return false;
		} else if (!(o instanceof OracleType)) {
			return false;
		} else if (super.equals(o)) {
			return true;
		}
		
		return false;
	}

	public OracleType clone()
	{
		return (OracleType) clone(new OracleType());
	}
	
	public OracleType copy(IKey targetNode)
	{
		// A null target returns a clone; any other class throws IllegalArgumentException before
		// copying.
		if (targetNode == null) {
			return clone();
		} else if (!(targetNode instanceof OracleType)) {
			throw new IllegalArgumentException("[OracleType.copy] Incompatible type, OracleType object is required.");
		}
		
		return (OracleType) super.copy(targetNode);
	}
	
}
