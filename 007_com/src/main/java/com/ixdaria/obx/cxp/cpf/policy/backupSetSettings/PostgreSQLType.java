/*
 * Describes the PostgreSQL backup set type as a key node named after the POSTGRESQL module
 * constant, with equality, clone and copy kept to this class.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class PostgreSQLType extends AbstractBackupSetType implements IConstant
{
	public PostgreSQLType()
	{
		super(PostgreSQLType.class.getName());
	}

	@Override
	public String getName()
	{
		return IConstant$Module.POSTGRESQL.getName();
	}
	
	public boolean equals(Object o)
	{
		// instanceof rejects null as well as other classes, so only a PostgreSQLType reaches the
		// parent check.
		if (!(o instanceof PostgreSQLType)) {
			return false;
		} else if (super.equals(o)) {
			return true;
		}
		
		return false;
	}

	public PostgreSQLType clone()
	{
		return (PostgreSQLType) clone(new PostgreSQLType());
	}
	
	public PostgreSQLType copy(IKey targetNode)
	{
		// A null target returns a clone; any other class throws IllegalArgumentException before
		// copying.
		if (targetNode == null) {
			return clone();
		} else if (!(targetNode instanceof PostgreSQLType)) {
			throw new IllegalArgumentException("[PostgreSQLType.copy] Incompatible type, PostgreSQLType object is required.");
		}
		
		return (PostgreSQLType) super.copy(targetNode);
	}
	
}
