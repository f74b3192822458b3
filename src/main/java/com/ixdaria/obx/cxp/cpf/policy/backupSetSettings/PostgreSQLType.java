/*
 * Backup-set type entry for PostgreSQL. It takes its name from IConstant$Module and adds
 * type-checked equality, cloning and copying on top of AbstractBackupSetType.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.BackupSetItem;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class PostgreSQLType extends AbstractBackupSetType implements BackupSetItem
{
	public PostgreSQLType()
	{
		super( PostgreSQLType.class.getName() );
	}
	
	public String getName()
	{
		return IConstant$Module.POSTGRESQL.getName();
	}
	
	public boolean equals( Object obj )
	{
		// instanceof returns false for null, so a null argument is unequal without a separate
		// check.
		if( !(obj instanceof PostgreSQLType) )
		{
			return false;
		}
		
		if( !super.equals( obj ) )
		{
			return false;
		}
		
		return true;
	}
	
	public PostgreSQLType clone()
	{
		// Fills a fresh PostgreSQLType through the inherited clone overload.
		return (PostgreSQLType)clone( new PostgreSQLType() );
	}
	
	public PostgreSQLType copy( IKey source )
	{
		if( source == null )
		{
			// A null source gives a clone. A source of any other type throws.
			return clone();
		}
		
		if( !(source instanceof PostgreSQLType) )
		{
			throw new IllegalArgumentException( "[PostgreSQLType.copy] Incompatible type, PostgreSQLType object is required." );
		}
		
		return (PostgreSQLType)super.copy( source );
	}
}
