/*
 * Holds an enabled flag and a list of Phone sub-keys in the Key settings tree. The constructor
 * writes the flag without notification, while the public setEnable notifies. Phones are stored as
 * sub-keys and read back by their class. equals and toString look only at the flag and the phone
 * list. JsonIgnore keeps the private two-argument setter, addPhone and the overridden ID and
 * read-only accessors out of Jackson serialization.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class SecuritySettings extends Key
{
	public SecuritySettings()
	{
		// Starts disabled with a null phone list.
		this( false, null );
	}

	public SecuritySettings( boolean isEnable, List< Phone > phoneList )
	{
		this( "com.ixdaria.obx.cxp.cloud.SecuritySettings", isEnable, phoneList );
	}
	
	protected SecuritySettings( String id, boolean isEnable, List< Phone > phoneList )
	{
		super( id );
		// The constructor writes the flag without notification, whereas the public setEnable
		// passes true.
		setEnable( isEnable, false );
		
		addSubKeys( phoneList, false );
	}
	
	// Property: Enable
	public boolean isEnable()
	{
		try
		{
			// A stored value that is not a boolean counts as disabled.
			return getBooleanValue( "enabled" );
		}
		catch ( SettingException$InvalidValueTypeExpt ex )
		{
			return false;
		}
	}

	public void setEnable( boolean isEnable )
	{
		setEnable( isEnable, true );
	}
	
	@JsonIgnore
	private void setEnable( boolean isEnable, boolean doNotify )
	{
		updateValue( "enabled", isEnable, doNotify );
	}
	
	public List< Phone > getPhoneList()
	{
		return getSubKeys( Phone.class, true );
	}

	public void setPhoneList( List< Phone > phoneList )
	{
		// setSubKeys is given the Phone class's fully qualified name as the kind of sub-key to
		// set.
		setSubKeys( phoneList, "com.ixdaria.obx.cxp.cloud.Phone" );
	}
	
	@JsonIgnore
	public void addPhone( Phone phone )
	{
		// A null phone is ignored instead of being added.
		if ( phone == null )
		{
			return;
		}
		
		setSubKey( phone );
	}
	
	// Object overrides ========================================================

	@Override
	public boolean equals( Object obj )
	{
		if ( !(obj instanceof SecuritySettings) )
		{
			return false;
		}
		SecuritySettings other = ( SecuritySettings ) obj;
		
		// The superclass comparison is not called, so only the flag and the phone list decide
		// equality.
		if ( isEnable() != other.isEnable() )
		{
			return false;
		}
		if ( !ListUtil.equalsNullable( getPhoneList(), other.getPhoneList() ) )
		{
			return false;
		}
		return true;
	}
	
	@Override
	public String toString()
	{
		StringBuilder buffer = new StringBuilder();
		buffer.append( "Security Settings: " );
		buffer.append( "Enable = " ).append( isEnable() );
		buffer.append( ", Phone List = " ).append( ListUtil.listToString( getPhoneList() ) );
		return buffer.toString();
	}
	
	// Cloneable implementation ================================================

	@Override
	public SecuritySettings clone()
	{
		return ( SecuritySettings ) clone( new SecuritySettings() );
	}

	@Override
	public SecuritySettings copy( IKey object )
	{
		if ( object == null )
		{
			return clone();
		}
		
		if ( !(object instanceof SecuritySettings) )
		{
			throw new IllegalArgumentException( "[SecuritySettings.copy] Incompatible type, SecuritySettings object is required." );
		}
		
		return copy( ( SecuritySettings ) object	);
	}
	
	public SecuritySettings copy( SecuritySettings object )
	{
		if ( object == null )
		{
			return clone();
		}
		
		super.copy( object	);
		return object;
	}
	
	// Getters and Setters =====================================================

	@Override
	@JsonIgnore
	public boolean isReadOnly()
	{
	    // Overridden only to attach JsonIgnore; the inherited result is returned unchanged.
	    return super.isReadOnly();
	}

	@Override
	@JsonIgnore
	public String getID()
	{
	    // Overridden only to attach JsonIgnore, so the ID stays out of the JSON form.
	    return super.getID();
	}
}
