/*
 * Describes the MySQL backup set type as a key node named after the MYSQL module constant, with
 * equality, clone and copy kept to this class.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class MySQLType extends AbstractBackupSetType implements IConstant
{
	public MySQLType()
	{
		super(MySQLType.class.getName());
	}

	@Override
	public String getName()
	{
		return IConstant$Module.MYSQL.getName();
	}
	
	public boolean equals(Object o)
	{
		// instanceof rejects null and other classes, so only a MySQLType reaches the parent check.
		if (!(o instanceof MySQLType)) {
			return false;
		} else if (super.equals(o)) {
			return true;
		}
		
		return false;
	}

	public MySQLType clone()
	{
		return (MySQLType) clone(new MySQLType());
	}
	
	public MySQLType copy(IKey targetNode)
	{
		// A null target returns a clone; any other class throws before copying.
		if (targetNode == null) {
			return clone();
		} else if (!(targetNode instanceof MySQLType)) {
			throw new IllegalArgumentException("[MySQLType.copy] Incompatible type, MySQLType object is required.");
		}
		
		return (MySQLType) super.copy(targetNode);
	}
	
}
