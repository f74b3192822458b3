/*
 * Keeps a version, an install location, an encryption algorithm number and an encryption password
 * as typed values in the inherited application-settings store. The getters read their key and
 * return an empty string or 0 when the stored value has the wrong type. equals adds the three
 * local properties to the superclass comparison. toString prints them with the password masked,
 * and clone and copy delegate to the inherited helpers.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class ShadowProtectSettings extends AbstractApplicationSettings
{
	/**
	 * Defaults to empty strings and algorithm 0, which toString reports as encryption disabled.
	 */
	public ShadowProtectSettings()
	{
		this( "", "", 0, "" );
	}

	public ShadowProtectSettings( String version, String installLocation, int encryptionAlgorithm, String encryptionPassword )
	{
		// The class name string is passed as the id, and the settings start disabled.
		this( "com.ixdaria.obx.cxp.cloud.ShadowProtectSettings", version, installLocation, encryptionAlgorithm, encryptionPassword, false );
	}

	protected ShadowProtectSettings( String id, String version, String installLocation, int encryptionAlgorithm, String encryptionPassword, boolean isEnabled )
	{
		super( id, isEnabled );

		// setVersion is inherited, and the remaining setters are defined below. All of them write
		// into the store set up by the superclass.
		setVersion( version );
		setInstallLocation( installLocation );
		setEncryptionAlgorithm( encryptionAlgorithm );
		setEncryptionPassword( encryptionPassword );
	}

	// Property: Install Location
	public String getInstallLocation()
	{
		try
		{
			return getStringValue( "install-location" );
		}
		catch ( SettingException$InvalidValueTypeExpt ex )
		{
			return "";
		}
	}

	public void setInstallLocation( String installLocation )
	{
		updateValue( "install-location", installLocation );
	}

	// Property: Encryption Algorithm
	public int getEncryptionAlgorithm()
	{
		try
		{
			// A non-integer value reads as 0, which toString treats as encryption being off.
			return getIntegerValue( "encryption-algorithm" );
		}
		catch ( SettingException$InvalidValueTypeExpt ex )
		{
			return 0;
		}
	}

	public void setEncryptionAlgorithm( int encryptionAlgorithm )
	{
		updateValue( "encryption-algorithm", encryptionAlgorithm );
	}

	// Property: Encryption Password
	public String getEncryptionPassword()
	{
		try
		{
			return getStringValue( "encryption-password" );
		}
		catch ( SettingException$InvalidValueTypeExpt ex )
		{
			return "";
		}
	}

	public void setEncryptionPassword( String encryptionPassword )
	{
		updateValue( "encryption-password", encryptionPassword );
	}

 	// Object overrides ========================================================

	@Override
	public boolean equals( Object obj )
	{
		if ( !( obj instanceof ShadowProtectSettings ) )
		{
			return false;
		}

		if ( !super.equals( obj	) )
		{
			return false;
		}

		ShadowProtectSettings other = ( ShadowProtectSettings ) obj;

		if ( !StringUtil.isEqual( getInstallLocation(), other.getInstallLocation() ) )
		{
			return false;
		}
		if ( getEncryptionAlgorithm() != other.getEncryptionAlgorithm() )
		{
			return false;
		}
		// The password is compared as stored, although toString never prints it.
		if ( !StringUtil.isEqual( getEncryptionPassword(), other.getEncryptionPassword() ) )
		{
			return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder buffer = new StringBuilder();
		buffer.append( "StorageCraft ShadowProtect Settings: " );
		buffer.append( "Version = " ).append( getVersion() );
		buffer.append( ", Install Location = " ).append( getInstallLocation() );
		// No separate flag is stored: any nonzero algorithm counts as enabled. For example, 2
		// gives true and 0 gives false.
		buffer.append( ", Encryption Enabled = " ).append( getEncryptionAlgorithm() != 0 );
		buffer.append( ", Encryption Algorithm = " ).append( getEncryptionAlgorithm() );
		// A fixed mask is printed whatever the password is, so not even its length shows.
		buffer.append( ", Encryption Password = " ).append( "********" );

		return buffer.toString();
	}

	// Cloneable implementation ================================================

	@Override
	public ShadowProtectSettings clone()
	{
		return ( ShadowProtectSettings ) clone( new ShadowProtectSettings() );
	}

	@Override
	public ShadowProtectSettings copy( IKey object )
	{
		if ( object == null )
		{
			return clone();
		}

		if ( !( object instanceof ShadowProtectSettings ) )
		{
			throw new IllegalArgumentException( "[ShadowProtectSettings.copy] Incompatible type, ShadowProtectSettings object is required." );
		}

		return copy( ( ShadowProtectSettings ) object	);
	}

	public ShadowProtectSettings copy( ShadowProtectSettings object	)
	{
		if ( object == null )
		{
			return clone();
		}

		// Hands the argument to the inherited copy and returns that argument.
		super.copy( object	);
		return object;
	}
}
