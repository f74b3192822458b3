/*
 * Marks the file backup set type as a sub-key of BackupSetTypeSettings, whose isBackupSetType maps
 * it to IConstant$Module.FILE. It stores no values of its own: its name comes from that module
 * constant, and it equals any other FileType.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public class FileType extends AbstractBackupSetType implements IConstant
{
	/**
	 * Instantiates a {@link FileType}.
	 */
	public FileType()
	{
		super( "com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.FileType" );
	}

	@Override
	public String getName()
	{
		return IConstant$Module.FILE.getName();
	}

	@Override
	public void validate() throws SettingException
	{
		FileType target = this;
		if( !target.getKeyName().equals( "com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.FileType" ) )
		{
			throw new SettingException( "Namespace must be com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.FileType" );
		}
	}

	@Override
	public boolean equals( Object target )
	{
		if( target == null || !( target instanceof FileType ) )
			return false;
		FileType t = (FileType)target;

		if( !super.equals( target ) )
			return false;

		return true;
	}

	@Override
	public FileType clone()
	{
		return clone( new FileType() );
	}

	@Override
	public FileType clone( AbstractBackupSetType target )
	{
		// A null target falls back to a fresh copy. A target of another backup set type is
		// rejected with IllegalArgumentException before any state is copied.
		if( target == null )
			return clone();
		else if( !( target instanceof FileType ) )
			throw new IllegalArgumentException( "[FileType.clone] Incompatible type, FileType object is required." );

		FileType t = (FileType)target;

		super.clone( t );

		return t;
	}
}
