/*
 * Backup-set type entry for Oracle databases. It reports the ORACLE_DB source name and limits
 * equality and copying to other OracleType objects before delegating to the superclass.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.BackupSetItem;
import com.ixdaria.obx.cxp.cpf.BackupSourceType;

public class OracleType extends AbstractBackupSetType implements BackupSetItem
{
	public OracleType()
	{
		super( OracleType.class.getName() );
	}
	
	public String getName()
	{
		return BackupSourceType.ORACLE_DB.getName();
	}
	
	public boolean equals( Object obj )
	{
		if( obj == null || !(obj instanceof OracleType) )
		{
			return false;
		}
		
		if( !super.equals( obj ) )
		{
			return false;
		}
		
		return true;
	}
	
	public OracleType clone()
	{
		// Fills a fresh OracleType through the inherited clone overload.
		return (OracleType)clone( new OracleType() );
	}
	
	public OracleType copy( IKey source )
	{
		if( source == null )
		{
			// A null source falls back to clone(). A mismatched type throws before super.copy.
			return clone();
		}
		
		if( !(source instanceof OracleType) )
		{
			throw new IllegalArgumentException( "[OracleType.copy] Incompatible type, OracleType object is required." );
		}
		
		return (OracleType)super.copy( source );
	}
}
