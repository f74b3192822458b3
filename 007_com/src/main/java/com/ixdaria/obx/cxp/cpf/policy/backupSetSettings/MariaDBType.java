/*
 * Describes the MariaDB backup set type as a key node named after the MARIADB module constant,
 * with equality, clone and copy all kept to this class.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class MariaDBType extends AbstractBackupSetType implements IConstant
{
	public MariaDBType()
	{
		super(MariaDBType.class.getName());
	}

	@Override
	public String getName()
	{
		return IConstant$Module.MARIADB.getName();
	}
	
	public boolean equals(Object o)
	{
		// instanceof is false for null, so a null argument returns false before the parent
		// comparison runs.
		if (!(o instanceof MariaDBType)) {
			return false;
		} else if (super.equals(o)) {
			return true;
		}
		
		return false;
	}

	public MariaDBType clone()
	{
		return (MariaDBType) clone(new MariaDBType());
	}
	
	public MariaDBType copy(IKey targetNode)
	{
		// A null target yields a fresh clone; a target of any other class throws before the parent
		// copy runs.
		if (targetNode == null) {
			return clone();
		} else if (!(targetNode instanceof MariaDBType)) {
			throw new IllegalArgumentException("[MariaDBType.copy] Incompatible type, MariaDBType object is required.");
		}
		
		return (MariaDBType) super.copy(targetNode);
	}
	
}
