/*
 * Holds one Office 365 customization entry as key values: an enable flag, a region, a client ID
 * and two redirect URIs. Each public setter routes to a private overload. The constructor calls
 * those overloads with the predecessor flag false, while the public setters pass true. Getters
 * read the stored value and fall back to a default both when the value is absent and when it has
 * the wrong type. The region doubles as the key's ID, and the container uses that ID to tell its
 * regional entries apart.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetItem;

public class O365CustomizationSetting extends Key implements BackupSetItem
{
	/**
	 * Default returned by the client ID and both URI getters when a value is missing or mistyped,
	 * so callers of those getters must handle null.
	 */
	private static final String NULL_VALUE = null;
	
	public O365CustomizationSetting()
	{
		// The no-argument form builds a disabled "global" entry with empty client ID and URIs.
		// clone() uses it as its target.
		this( "global" );
	}
	
	public O365CustomizationSetting( String region )
	{
		this( false, region, "", "", "" );
	}
	
	public O365CustomizationSetting( boolean enable,
																	 String region,
																	 String clientID,
																	 String redirectURI,
																	 String redirectGrantAppPermissionURI )
	{
		super( O365CustomizationSetting.class.getName(), false, true );
		
		// Initial values go through the private setters with the flag false, unlike later edits
		// made through the public setters.
		setEnable( enable, false );
		setRegion( region, false );
		setClientID( clientID, false );
		setRedirectURI( redirectURI, false );
		setRedirectGrantAppPermissionURI( redirectGrantAppPermissionURI, false );
	}
	
	public boolean isEnable()
	{
		try
		{
			// Both a missing value and a non-boolean value read as false.
			return getBooleanValue( "enable", false );
		}
		catch( SettingException$InvalidValueTypeExpt e )
		{
			return false;
		}
	}
	
	public void setEnable( boolean b )
	{
		setEnable( b, true );
	}
	
	private void setEnable( boolean b, boolean isHasPredecessor )
	{
		updateValue( "enable", b, isHasPredecessor );
	}
	
	public String getRegion()
	{
		try
		{
			// The region falls back to "global" both when it is missing and when the stored value
			// is not a string.
			return getStringValue( "region", "global" );
		}
		catch( SettingException$InvalidValueTypeExpt e )
		{
			return "global";
		}
	}
	
	public void setRegion( String region )
	{
		setRegion( region, true );
	}
	
	private void setRegion( String region, boolean isHasPredecessor )
	{
		updateValue( "region", region, isHasPredecessor );
	}
	
	public String getClientID()
	{
		try
		{
			return getStringValue( "client-id", NULL_VALUE );
		}
		catch( SettingException$InvalidValueTypeExpt e )
		{
			return NULL_VALUE;
		}
	}
	
	public void setClientID( String clientid )
	{
		setClientID( clientid, true );
	}
	
	private void setClientID( String clientid, boolean isHasPredecessor )
	{
		updateValue( "client-id", clientid, isHasPredecessor );
	}
	
	public String getRedirectGrantAppPermissionURI()
	{
		try
		{
			return getStringValue( "redirect-grant-app-permission-uri", NULL_VALUE );
		}
		catch( SettingException$InvalidValueTypeExpt e )
		{
			return NULL_VALUE;
		}
	}
	
	public void setRedirectGrantAppPermissionURI( String redirectGrantAppPermissionURI )
	{
		setRedirectGrantAppPermissionURI( redirectGrantAppPermissionURI, true );
	}
	
	private void setRedirectGrantAppPermissionURI( String redirectGrantAppPermissionURI, boolean isHasPredecessor )
	{
		updateValue( "redirect-grant-app-permission-uri", redirectGrantAppPermissionURI, isHasPredecessor );
	}
	
	public String getRedirectURI()
	{
		try
		{
			return getStringValue( "redirect-uri", NULL_VALUE );
		}
		catch( SettingException$InvalidValueTypeExpt e )
		{
			return NULL_VALUE;
		}
	}
	
	public void setRedirectURI( String redirectURI )
	{
		setRedirectURI( redirectURI, true );
	}
	
	private void setRedirectURI( String redirectURI, boolean isHasPredecessor )
	{
		updateValue( "redirect-uri", redirectURI, isHasPredecessor );
	}
	
	private int getCustomizableValueIndex()
	{
		return 0;
	}
	
	@Override
	public String getID()
	{
		// Returning the region ties the ID to setRegion, so changing the region changes which ID
		// check in the container matches this entry.
		return getRegion();
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		
		sb.append( "O365 Customization Setting: " )
			.append( "Enable = " ).append( isEnable() )
			.append( ", Region = " ).append( getRegion() )
			.append( ", Client ID = " ).append( getClientID() )
			.append( ", Redirect URI = " ).append( getRedirectURI() )
			.append( ", Redirect Grant App Permission URI = " ).append( getRedirectGrantAppPermissionURI() );
			
		return sb.toString();
	}
	
	@Override
	public boolean equals( Object o )
	{
		// Only the five values are compared, each through its getter so that defaults apply on
		// both sides. super.equals is never consulted.
		if( !(o instanceof O365CustomizationSetting) )
		{
			return false;
		}
		
		O365CustomizationSetting os = (O365CustomizationSetting)o;
		
		if( isEnable() != os.isEnable() )
		{
			return false;
		}
		
		if( !StringUtil.isEqual( getRegion(), os.getRegion() ) )
		{
			return false;
		}
		
		if( !StringUtil.isEqual( getClientID(), os.getClientID() ) )
		{
			return false;
		}
		
		if( !StringUtil.isEqual( getRedirectURI(), os.getRedirectURI() ) )
		{
			return false;
		}
		
		if( !StringUtil.isEqual( getRedirectGrantAppPermissionURI(), os.getRedirectGrantAppPermissionURI() ) )
		{
			return false;
		}
		
		return true;
	}
	
	public O365CustomizationSetting clone()
	{
		// The target is a default "global" instance, which the inherited clone overload then
		// fills.
		return (O365CustomizationSetting)clone( new O365CustomizationSetting() );
	}
	
	public O365CustomizationSetting copy( IKey source )
	{
		if( source == null )
		{
			// A null source falls back to clone(). A source of another type throws
			// IllegalArgumentException instead of reaching super.copy.
			return clone();
		}
		
		if( !(source instanceof O365CustomizationSetting) )
		{
			throw new IllegalArgumentException( "[O365CustomizationSetting.copy] Incompatible type, O365CustomizationSetting object is required." );
		}
		
		return (O365CustomizationSetting)super.copy( source );
	}
}
