/*
 * Backup-set type entry for Office 365. It reports the OFFICE365_EXCHANGE_ONLINE source name and
 * checks the type before delegating equality, cloning and copying to AbstractBackupSetType.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.BackupSetItem;
import com.ixdaria.obx.cxp.cpf.BackupSourceType;

public class Office365Type extends AbstractBackupSetType implements BackupSetItem
{
	public Office365Type()
	{
		super( Office365Type.class.getName() );
	}
	
	public String getName()
	{
		return BackupSourceType.OFFICE365_EXCHANGE_ONLINE.getName();
	}
	
	public boolean equals( Object obj )
	{
		if( obj == null || !(obj instanceof Office365Type) )
		{
			return false;
		}
		
		if( !super.equals( obj ) )
		{
			return false;
		}
		
		return true;
	}
	
	public Office365Type clone()
	{
		// Fills a fresh Office365Type through the inherited clone overload and narrows the result.
		return (Office365Type)clone( new Office365Type() );
	}
	
	public Office365Type copy( IKey source )
	{
		if( source == null )
		{
			// A null source gives a clone. Any source that is not an Office365Type throws
			// IllegalArgumentException.
			return clone();
		}
		
		if( !(source instanceof Office365Type) )
		{
			throw new IllegalArgumentException( "[Office365Type.copy] Incompatible type, Office365Type object is required." );
		}
		
		return (Office365Type)super.copy( source );
	}
}
