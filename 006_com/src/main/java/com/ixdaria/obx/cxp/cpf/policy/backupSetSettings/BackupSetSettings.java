package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The backup set settings structure.
 */
@JsonIgnoreProperties( {
		"Values",
		"ValueList",
		"ValueSize",
		"SubKeyList",
		"SubKeys",
		"SubKeySize",
		"Attributes",
		"AttributeList",
		"AttributeSize",
		"NestedValues",
		"IPriority",
		"Priority",
		"InheritParentAttribs",
		"Content",
		"ReadOnly",
		"AllowMultiple",
		"KeyName",
		"Id"
} )
public class BackupSetSettings extends Key
{
	/**
	 * Instantiates a new backup set settings.
	 */
	public BackupSetSettings()
	{
		this( new ExcludeFileSettings(), new BackupSetTypeSettings() );
	}

	/**
	 * Instantiates a new backup set settings.
	 * 
	 * @param excludeFileSettings the exclude file settings
	 * @param backupSetTypeSettings the backup set type settings
	 */
	public BackupSetSettings( ExcludeFileSettings excludeFileSettings, BackupSetTypeSettings backupSetTypeSettings )
	{
		super( "com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings" );

		setExcludeFileSettings( excludeFileSettings );
		setBackupSetTypeSettings( backupSetTypeSettings );
	}

	/**
	 * Returns the exclude file settings.
	 * 
	 * @return the exclude file settings
	 */
	public ExcludeFileSettings getExcludeFileSettings()
	{
		BackupSetSettings target = this;

		Key key = null;
		try
		{
			key = (Key)target.getSubKeys( "com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings" ).get( 0 );
		}
		catch( ElementNotFoundExpt expt )
		{
		}

		if( key instanceof ExcludeFileSettings )
			return (ExcludeFileSettings)key;
		else
			return new ExcludeFileSettings();
	}

	/**
	 * Sets the exclude file settings.
	 * 
	 * @param settings the exclude file settings
	 */
	public void setExcludeFileSettings( ExcludeFileSettings settings )
	{
		BackupSetSettings target = this;

		if( settings == null )
			return;

		target.setSubKey( settings );
	}

	/**
	 * Returns the backup set type settings.
	 * 
	 * @return the backup set type settings
	 */
	public BackupSetTypeSettings getBackupSetTypeSettings()
	{
		BackupSetSettings target = this;

		Key key = null;
		try
		{
			key = (Key)target.getSubKeys( "com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings" ).get( 0 );
		}
		catch( ElementNotFoundExpt exp )
		{
		}

		if( key instanceof BackupSetTypeSettings )
			return (BackupSetTypeSettings)key;
		else
			return new BackupSetTypeSettings();
	}

	/**
	 * Sets the backup set type settings.
	 * 
	 * @param settings the backup set type settings
	 */
	public void setBackupSetTypeSettings( BackupSetTypeSettings settings )
	{
		BackupSetSettings target = this;

		if( settings == null )
			return;

		target.setSubKey( settings );
	}

	@Override
	public boolean equals( Object target )
	{
		if( target == null || !( target instanceof BackupSetSettings ) )
			return false;
		BackupSetSettings t = (BackupSetSettings)target;

		if( !isEqual( this.getExcludeFileSettings(), t.getExcludeFileSettings() ) )
			return false;

		if( !isEqual( this.getBackupSetTypeSettings(), t.getBackupSetTypeSettings() ) )
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		BackupSetSettings target = this;

		return new StringBuilder().append( "Backup Set Settings : " ).append( "Exclude File Settings = [" ).append( toString( target.getExcludeFileSettings() ) ).append( "]" ).append( ", Backup Set Type Settings = [" ).append( toString( target.getBackupSetTypeSettings() ) ).append( "]" ).toString();
	}

	@Override
	public BackupSetSettings clone()
	{
		return clone( new BackupSetSettings() );
	}

	public BackupSetSettings clone( BackupSetSettings target )
	{
		if( target == null )
			return clone();

		super.clone( target );

		return target;
	}
}
