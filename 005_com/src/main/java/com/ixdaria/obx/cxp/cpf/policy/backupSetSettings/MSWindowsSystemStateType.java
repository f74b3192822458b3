/*
 * Backup-set type entry for Windows system state. It reports the SYS_STATE source name and wraps
 * the inherited equality, clone and copy logic with checks that the other object is also a
 * MSWindowsSystemStateType.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.BackupSetItem;
import com.ixdaria.obx.cxp.cpf.BackupSourceType;

public class MSWindowsSystemStateType extends AbstractBackupSetType implements BackupSetItem
{
	public MSWindowsSystemStateType()
	{
		super( MSWindowsSystemStateType.class.getName() );
	}
	
	public String getName()
	{
		return BackupSourceType.SYS_STATE.getName();
	}
	
	public boolean equals( Object obj )
	{
		if( obj == null || !(obj instanceof MSWindowsSystemStateType) )
		{
			return false;
		}
		
		if( !super.equals( obj ) )
		{
			return false;
		}
		
		return true;
	}
	
	public MSWindowsSystemStateType clone()
	{
		// Fills a fresh MSWindowsSystemStateType through the inherited clone overload, then casts
		// the result back.
		return (MSWindowsSystemStateType)clone( new MSWindowsSystemStateType() );
	}
	
	public MSWindowsSystemStateType copy( IKey source )
	{
		if( source == null )
		{
			// A null source falls back to clone(). Any other type throws IllegalArgumentException
			// before super.copy is reached.
			return clone();
		}
		
		if( !(source instanceof MSWindowsSystemStateType) )
		{
			throw new IllegalArgumentException( "[MSWindowsSystemStateType.copy] Incompatible type, MSWindowsSystemStateType object is required." );
		}
		
		return (MSWindowsSystemStateType)super.copy( source );
	}
}
