/*
 * Marks the Domino backup set type as a sub-key of BackupSetTypeSettings, which maps it to
 * IConstant$Module.DOMINO in isBackupSetType. It holds no values of its own, so its name is the
 * module's name, and two instances are equal whenever both are LotusDominoType.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class LotusDominoType extends AbstractBackupSetType implements IConstant
{
	/**
	 * Instantiates a {@link LotusDominoType}.
	 */
	public LotusDominoType()
	{
		super( "com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.LotusDominoType" );
	}

	@Override
	public String getName()
	{
		return IConstant$Module.DOMINO.getName();
	}

	@Override
	public void validate() throws SettingException
	{
		LotusDominoType target = this;
		if( !target.getKeyName().equals( "com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.LotusDominoType" ) )
		{
			throw new SettingException( "Namespace must be com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.LotusDominoType" );
		}
	}

	@Override
	public boolean equals( Object target )
	{
		if( target == null || !( target instanceof LotusDominoType ) )
			return false;
		LotusDominoType t = (LotusDominoType)target;

		if( !super.equals( target ) )
			return false;

		return true;
	}

	@Override
	public LotusDominoType clone()
	{
		return clone( new LotusDominoType() );
	}

	@Override
	public LotusDominoType clone( AbstractBackupSetType target )
	{
		// A null target gives a new copy through clone(). Any other AbstractBackupSetType subclass
		// throws IllegalArgumentException, so Key.clone only ever fills a LotusDominoType.
		if( target == null )
			return clone();
		else if( !( target instanceof LotusDominoType ) )
			throw new IllegalArgumentException( "[LotusDominoType.clone] Incompatible type, LotusDominoType object is required." );

		LotusDominoType t = (LotusDominoType)target;

		super.clone( t );

		return t;
	}
}
