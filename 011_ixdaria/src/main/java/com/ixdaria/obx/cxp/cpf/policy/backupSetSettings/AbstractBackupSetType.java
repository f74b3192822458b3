/*
 * Abstract base for the backup set type markers kept in a type list, whose toString prints the
 * subclass's name. Its equals treats any two instances as equal unless a subclass overrides it.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.Key;

public abstract class AbstractBackupSetType
	extends Key
{
	protected AbstractBackupSetType(String ID)
	{
		super(ID);
	}
	
	public abstract String getName();
	
	public boolean equals(Object obj)
	{
		if (obj == null || !(obj instanceof AbstractBackupSetType))
		{
			return false;
		}
		
		return true;
	}
	
	public String toString()
	{
		return getName();
	}
	
	public abstract AbstractBackupSetType clone();
}
