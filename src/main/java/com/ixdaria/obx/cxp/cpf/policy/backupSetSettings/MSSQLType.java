/*
 * Describes the SQL Server backup set type as a key node named after the MSSQL module constant,
 * with equality, clone and copy kept to this class.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class MSSQLType extends AbstractBackupSetType implements IConstant
{
	public MSSQLType()
	{
		super(MSSQLType.class.getName());
	}

	@Override
	public String getName()
	{
		return IConstant$Module.MSSQL.getName();
	}
	
	public boolean equals(Object o)
	{
		// Null and foreign classes return false; only an MSSQLType is compared by the parent.
		if (o == null) {
			return false;
		} else if (!(o instanceof MSSQLType)) {
			return false;
		} else if (super.equals(o)) {
			return true;
		}
		
		return false;
	}

	public MSSQLType clone()
	{
		return (MSSQLType) clone(new MSSQLType());
	}
	
	public MSSQLType copy(IKey targetNode)
	{
		// A null target returns a clone; any other class throws before copying.
		if (targetNode == null) {
			return clone();
		} else if (!(targetNode instanceof MSSQLType)) {
			throw new IllegalArgumentException("[MSSQLType.copy] Incompatible type, MSSQLType object is required.");
		}
		
		return (MSSQLType) super.copy(targetNode);
	}
	
}
