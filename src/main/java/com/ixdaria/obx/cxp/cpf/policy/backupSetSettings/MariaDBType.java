/*
 * Backup-set type entry for MariaDB. Its name comes from IConstant$Module rather than
 * BackupSourceType, and equality and copying accept only other MariaDBType objects.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.BackupSetItem;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class MariaDBType extends AbstractBackupSetType implements BackupSetItem
{
	public MariaDBType()
	{
		super( MariaDBType.class.getName() );
	}
	
	public String getName()
	{
		return IConstant$Module.MARIADB.getName();
	}
	
	public boolean equals( Object obj )
	{
		// instanceof already returns false for null, so null needs no separate check.
		if( !(obj instanceof MariaDBType) )
		{
			return false;
		}
		
		if( !super.equals( obj ) )
		{
			return false;
		}
		
		return true;
	}
	
	public MariaDBType clone()
	{
		// Fills a fresh MariaDBType through the inherited clone overload.
		return (MariaDBType)clone( new MariaDBType() );
	}
	
	public MariaDBType copy( IKey source )
	{
		if( source == null )
		{
			// A null source yields a clone. Any other type throws IllegalArgumentException.
			return clone();
		}
		
		if( !(source instanceof MariaDBType) )
		{
			throw new IllegalArgumentException( "[MariaDBType.copy] Incompatible type, MariaDBType object is required." );
		}
		
		return (MariaDBType)super.copy( source );
	}
}
