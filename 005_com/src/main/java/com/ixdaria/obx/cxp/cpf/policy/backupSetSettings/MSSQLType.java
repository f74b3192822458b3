/*
 * Backup-set type entry for Microsoft SQL Server. It reports the MSSQL source name and limits
 * equality and copying to other MSSQLType instances before delegating to AbstractBackupSetType.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.BackupSetItem;
import com.ixdaria.obx.cxp.cpf.BackupSourceType;

public class MSSQLType extends AbstractBackupSetType implements BackupSetItem
{
	public MSSQLType()
	{
		super( MSSQLType.class.getName() );
	}
	
	public String getName()
	{
		return BackupSourceType.MSSQL.getName();
	}
	
	public boolean equals( Object obj )
	{
		if( obj == null || !(obj instanceof MSSQLType) )
		{
			return false;
		}
		
		if( !super.equals( obj ) )
		{
			return false;
		}
		
		return true;
	}
	
	public MSSQLType clone()
	{
		// Fills a fresh MSSQLType through the inherited clone overload and narrows the result.
		return (MSSQLType)clone( new MSSQLType() );
	}
	
	public MSSQLType copy( IKey source )
	{
		if( source == null )
		{
			// A null source yields a clone. A mismatched type throws instead of reaching
			// super.copy.
			return clone();
		}
		
		if( !(source instanceof MSSQLType) )
		{
			throw new IllegalArgumentException( "[MSSQLType.copy] Incompatible type, MSSQLType object is required." );
		}
		
		return (MSSQLType)super.copy( source );
	}
}
