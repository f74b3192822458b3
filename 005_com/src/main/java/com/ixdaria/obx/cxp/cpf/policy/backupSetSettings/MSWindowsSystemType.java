/*
 * Backup-set type entry for Windows system backup. Its name comes from the
 * MSWINSERVER2008_BARE_METAL source type, and its equality and copying accept only other
 * MSWindowsSystemType objects before delegating to the superclass.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.BackupSetItem;
import com.ixdaria.obx.cxp.cpf.BackupSourceType;

public class MSWindowsSystemType extends AbstractBackupSetType implements BackupSetItem
{
	public MSWindowsSystemType()
	{
		super( MSWindowsSystemType.class.getName() );
	}
	
	public String getName()
	{
		// The reported name is the bare-metal source name, not one derived from this class's own
		// name.
		return BackupSourceType.MSWINSERVER2008_BARE_METAL.getName();
	}
	
	public boolean equals( Object obj )
	{
		if( obj == null || !(obj instanceof MSWindowsSystemType) )
		{
			return false;
		}
		
		if( !super.equals( obj ) )
		{
			return false;
		}
		
		return true;
	}
	
	public MSWindowsSystemType clone()
	{
		// Fills a fresh MSWindowsSystemType through the inherited clone overload.
		return (MSWindowsSystemType)clone( new MSWindowsSystemType() );
	}
	
	public MSWindowsSystemType copy( IKey source )
	{
		if( source == null )
		{
			// A null source gives a clone. A mismatched type throws IllegalArgumentException.
			return clone();
		}
		
		if( !(source instanceof MSWindowsSystemType) )
		{
			throw new IllegalArgumentException( "[MSWindowsSystemType.copy] Incompatible type, MSWindowsSystemType object is required." );
		}
		
		return (MSWindowsSystemType)super.copy( source );
	}
}
