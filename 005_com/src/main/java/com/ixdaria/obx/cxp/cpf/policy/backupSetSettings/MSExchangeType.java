/*
 * Backup-set type entry for Microsoft Exchange. It reports the MSEXCHANGE source name and adds
 * type-checked equality, cloning and copying, leaving the shared comparison and copy work to
 * AbstractBackupSetType.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.BackupSetItem;
import com.ixdaria.obx.cxp.cpf.BackupSourceType;

public class MSExchangeType extends AbstractBackupSetType implements BackupSetItem
{
	public MSExchangeType()
	{
		super( MSExchangeType.class.getName() );
	}
	
	public String getName()
	{
		return BackupSourceType.MSEXCHANGE.getName();
	}
	
	public boolean equals( Object obj )
	{
		if( obj == null || !(obj instanceof MSExchangeType) )
		{
			return false;
		}
		
		if( !super.equals( obj ) )
		{
			return false;
		}
		
		return true;
	}
	
	public MSExchangeType clone()
	{
		// Fills a fresh MSExchangeType through the inherited clone overload and narrows the
		// result.
		return (MSExchangeType)clone( new MSExchangeType() );
	}
	
	public MSExchangeType copy( IKey source )
	{
		if( source == null )
		{
			// A null source gives a clone of this object instead of an error. Any source that is
			// not an MSExchangeType throws before super.copy runs.
			return clone();
		}
		
		if( !(source instanceof MSExchangeType) )
		{
			throw new IllegalArgumentException( "[MSExchangeType.copy] Incompatible type, MSExchangeType object is required." );
		}
		
		return (MSExchangeType)super.copy( source );
	}
}
