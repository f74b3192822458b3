/*
 * Backup-set type entry for MySQL. It reports the MYSQL source name and adds type-checked
 * equality, cloning and copying on top of AbstractBackupSetType.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.BackupSetItem;
import com.ixdaria.obx.cxp.cpf.BackupSourceType;

public class MySQLType extends AbstractBackupSetType implements BackupSetItem
{
	public MySQLType()
	{
		super( MySQLType.class.getName() );
	}
	
	public String getName()
	{
		return BackupSourceType.MYSQL.getName();
	}
	
	public boolean equals( Object obj )
	{
		// Without an explicit null check, instanceof still returns false for null, so null is
		// unequal here too.
		if( !(obj instanceof MySQLType) )
		{
			return false;
		}
		
		if( !super.equals( obj ) )
		{
			return false;
		}
		
		return true;
	}
	
	public MySQLType clone()
	{
		// Fills a fresh MySQLType through the inherited clone overload.
		return (MySQLType)clone( new MySQLType() );
	}
	
	public MySQLType copy( IKey source )
	{
		if( source == null )
		{
			// A null source yields a clone. A non-MySQLType source throws.
			return clone();
		}
		
		if( !(source instanceof MySQLType) )
		{
			throw new IllegalArgumentException( "[MySQLType.copy] Incompatible type, MySQLType object is required." );
		}
		
		return (MySQLType)super.copy( source );
	}
}
