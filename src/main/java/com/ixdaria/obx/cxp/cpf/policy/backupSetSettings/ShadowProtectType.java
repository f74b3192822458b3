/*
 * Backup-set type entry for ShadowProtect bare-metal backup. Its name comes from IConstant$Module,
 * and its equality and copying accept only other ShadowProtectType objects before delegating to
 * the superclass.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.BackupSetItem;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class ShadowProtectType extends AbstractBackupSetType implements BackupSetItem
{
	public ShadowProtectType()
	{
		super( ShadowProtectType.class.getName() );
	}
	
	public String getName()
	{
		return IConstant$Module.SHADOWPROTECT_BARE_METAL.getName();
	}
	
	public boolean equals( Object obj )
	{
		if( obj == null || !(obj instanceof ShadowProtectType) )
		{
			return false;
		}
		
		if( !super.equals( obj ) )
		{
			return false;
		}
		
		return true;
	}
	
	public ShadowProtectType clone()
	{
		// Fills a fresh ShadowProtectType through the inherited clone overload and narrows the
		// result.
		return (ShadowProtectType)clone( new ShadowProtectType() );
	}
	
	public ShadowProtectType copy( IKey source )
	{
		if( source == null )
		{
			// A null source falls back to clone(). A mismatched type throws
			// IllegalArgumentException instead of reaching super.copy.
			return clone();
		}
		
		if( !(source instanceof ShadowProtectType) )
		{
			throw new IllegalArgumentException( "[ShadowProtectType.copy] Incompatible type, ShadowProtectType object is required." );
		}
		
		return (ShadowProtectType)super.copy( source );
	}
}
