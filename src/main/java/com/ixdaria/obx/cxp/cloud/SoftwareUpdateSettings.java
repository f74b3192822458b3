/*
 * Holds a single software-update flag under the key "enable", which defaults to on. Both the
 * no-argument constructor and the type-mismatch fallback in isEnabled give true, so a value that
 * cannot be read counts as enabled. equals and toString cover only this flag. The ID and read-only
 * accessors are overridden only to add JsonIgnore, which keeps them out of the JSON form.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class SoftwareUpdateSettings extends Key
{
	public SoftwareUpdateSettings()
	{
		// The default is enabled, matching the fallback in isEnabled.
		this( true );
	}

	public SoftwareUpdateSettings( boolean isEnabled )
	{
		super( "com.ixdaria.obx.cxp.cloud.SoftwareUpdateSettings" );
		setEnabled( isEnabled );
	}

	// Property: Enabled
	public boolean isEnabled()
	{
		try
		{
			return getBooleanValue( "enable" );
		}
		catch ( SettingException$InvalidValueTypeExpt ex )
		{
			// The fallback is true, unlike the other boolean settings in this package, which fall
			// back to false.
			return true;
		}
	}
	
	public void setEnabled( boolean isEnabled )
	{
		updateValue( "enable", isEnabled );
	}
		
	// Object overrides ========================================================

	@Override
	public boolean equals( Object obj )
	{
		if ( !(obj instanceof SoftwareUpdateSettings ) )
		{
			return false;
		}
		SoftwareUpdateSettings other = ( SoftwareUpdateSettings ) obj;

		// The superclass comparison is not called, so only the flag decides equality.
		if ( isEnabled() != other.isEnabled() )
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder buffer = new StringBuilder();
		buffer.append( "Software Update Settings: " );
		buffer.append( "Enabled = " ).append( isEnabled() );
		return buffer.toString();
	}

	// Cloneable implementation ================================================

	@Override
	public SoftwareUpdateSettings clone()
	{
		return ( SoftwareUpdateSettings ) clone( new SoftwareUpdateSettings() );
	}

	@Override
	public SoftwareUpdateSettings copy( IKey object )
	{
		if ( object == null )
		{
			return clone();
		}

		if ( !(object instanceof SoftwareUpdateSettings) )
		{
			throw new IllegalArgumentException( "[SoftwareUpdateSettings.copy] Incompatible type, SoftwareUpdateSettings object is required." );
		}

		return copy( ( SoftwareUpdateSettings ) object	);
	}

	public SoftwareUpdateSettings copy( SoftwareUpdateSettings object	)
	{
		if ( object == null )
		{
			return clone();
		}

		// Hands the argument to the inherited copy and returns that argument, not this object.
		super.copy(	object );
		return object;
	}

	// Getters and Setters =====================================================

	@Override
	@JsonIgnore
	public String getID()
	{
	    return super.getID();
	}
	
	@Override
	@JsonIgnore
	public boolean isReadOnly()
	{
	    return super.isReadOnly();
	}
}
