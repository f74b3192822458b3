/*
 * Backup-set type entry for Hyper-V. It reports the MSVM source name and wraps the inherited
 * equality, clone and copy logic with checks for MSHypervType.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.BackupSetItem;
import com.ixdaria.obx.cxp.cpf.BackupSourceType;

public class MSHypervType extends AbstractBackupSetType implements BackupSetItem
{
	public MSHypervType()
	{
		super( MSHypervType.class.getName() );
	}
	
	public String getName()
	{
		return BackupSourceType.MSVM.getName();
	}
	
	public boolean equals( Object obj )
	{
		if( obj == null || !(obj instanceof MSHypervType) )
		{
			return false;
		}
		
		if( !super.equals( obj ) )
		{
			return false;
		}
		
		return true;
	}
	
	public MSHypervType clone()
	{
		// Fills a new default MSHypervType through the inherited clone overload, then casts the
		// result back.
		return (MSHypervType)clone( new MSHypervType() );
	}
	
	public MSHypervType copy( IKey source )
	{
		if( source == null )
		{
			// A null source falls back to clone(). A source of another type is rejected with
			// IllegalArgumentException.
			return clone();
		}
		
		if( !(source instanceof MSHypervType) )
		{
			throw new IllegalArgumentException( "[MSHypervType.copy] Incompatible type, MSHypervType object is required." );
		}
		
		return (MSHypervType)super.copy( source );
	}
}
