/*
 * Holds the connection settings of an SFTP offsite destination as named values in the inherited
 * settings store, and builds an SftpAccessInfo from them on demand. Each property getter reads one
 * string or integer key and returns an empty string or 0 when the stored value has the wrong type,
 * so callers never see that exception. setAccessInfo moves values from an access-info object into
 * the store, and getAccessInfo builds a new access-info object from the store, adding a proxy and
 * a caller-given directory. equals, clone and copy first rely on the superclass routines and then
 * handle the SFTP-specific keys.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class SftpDestination extends OffsiteDestination
{
	/**
	 * Starts with a freshly generated ID, an empty name, an access info with empty strings and
	 * port 0, and the destination disabled.
	 */
	public SftpDestination()
	{
		this( generateID(), "", new SftpAccessInfo( "", 0, "", "", "", "", "" ), false );
	}
	
	public SftpDestination( String id, String name, SftpAccessInfo accessInfo, boolean isEnable )
	{
		this( id, name, accessInfo, isEnable, new Statistics(), "" );	
	}
	
	public SftpDestination( String id, String name, SftpAccessInfo accessInfo, boolean isEnable, Statistics statistics, String remark )
	{
		this( "com.ixdaria.obx.cxp.cloud.SftpDestination", id, name, accessInfo, isEnable, statistics, remark );
	}
	
	protected SftpDestination( String id, String name, String key, IAccessInfo accessInfo, boolean isEnable, Statistics statistics, String remark )
	{
		super( id, name, key, accessInfo, isEnable, statistics, remark );
	}
	
	// Destination overrides ===================================================
	
	@Override
	public String getType()
	{
		// Returns the SFTP constant's enum name, which is the same name that isCloud compares
		// against.
		return IConstant$Cloud.SFTP.name();
	}
	
	@Override
	public IAccessInfo getAccessInfo( String topDir, ProxySettings proxySettings )
	{
		// The proxy is resolved from the supplied settings on every call through the inherited
		// getEffectiveProxyInfo. It is not stored on this object.
		ProxyInfo proxyInfo = getEffectiveProxyInfo( proxySettings );
		
		// The stored top directory and the caller's topDir are passed as separate constructor
		// arguments. The stored public-key value fills the key slot.
		return new SftpAccessInfo( getHostName(), getPort(), getUserName(), getPassword(), getPublicKey(), getTopDir(), topDir, proxyInfo );
	}
	
	@Override
	public void setAccessInfo( IAccessInfo accessInfo )
	{
		// Any other access-info type is rejected before the cast, so it fails with
		// IllegalArgumentException rather than ClassCastException. A null argument also fails
		// here, because instanceof is false for null.
		if ( !( accessInfo instanceof SftpAccessInfo ) )
		{
			throw new IllegalArgumentException( "[SftpDestination.setAccessInfo] Incompatible type, IAccessInfo.Sftp object is required." );
		}
		
		SftpAccessInfo accessInfo_Sftp = ( SftpAccessInfo ) accessInfo;
		
		setTopDir( accessInfo_Sftp.getTopDir() );
		setHostName( accessInfo_Sftp.getHost() );
		setPort( accessInfo_Sftp.getPort() );
		setUserName( accessInfo_Sftp.getUsername() );
		setPassword( accessInfo_Sftp.getPassword() );
		// The access info's private-key path is stored under the public-key property. This is the
		// same value that getAccessInfo later passes back as the key argument.
		setPublicKey( accessInfo_Sftp.getPrivateKeyPath() );
	}
	
	// Property: Host Name
	public String getHostName()
	{
		// A stored value of the wrong type yields an empty string instead of an exception. The
		// other string getters in this class follow the same rule.
		try
		{
			return getStringValue( "host-name" );
		}
		catch ( SettingException$InvalidValueTypeExpt ex )
		{
			return "";
		}
	}
	
	public void setHostName( String hostName )
	{
		updateValue( "host-name", hostName );
	}
	
	// Property: Port
	public int getPort()
	{
		try
		{
			// A non-integer value reads as 0, which is the same port the default constructor uses.
			return getIntegerValue( "port" );
		}
		catch ( SettingException$InvalidValueTypeExpt ex )
		{
			return 0;
		}
	}
	
	public void setPort( int port )
	{
		updateValue( "port", port );
	}
	
	// Property: User Name
	public String getUserName()
	{
		try
		{
			return getStringValue( "user-name" );
		}
		catch ( SettingException$InvalidValueTypeExpt ex )
		{
			return "";
		}
	}
	
	public void setUserName( String userName )
	{
		updateValue( "user-name", userName );
	}
	
	// Property: Password
	public String getPassword()
	{
		try
		{
			return getStringValue( "password" );
		}
		catch ( SettingException$InvalidValueTypeExpt ex )
		{
			return "";
		}
	}	
			
	public void setPassword( String password )
	{
		updateValue( "password", password );
	}
	
	// Property: Public Key
	public String getPublicKey()
	{
		try
		{
			return getStringValue( "public-key" );
		}
		catch ( SettingException$InvalidValueTypeExpt ex )
		{
			return "";
		}
	}
			
	public void setPublicKey( String publicKey )
	{
		updateValue( "public-key", publicKey );
	}
	
	// Object overrides ========================================================

	@Override
	public boolean equals( Object obj )
	{
		if ( !( obj instanceof SftpDestination ) )
		{
			return false;
		}
		
		// The inherited comparison runs first, so the SFTP fields are only compared when the
		// inherited state already matches.
		if ( !super.equals( obj	) )
		{
			return false;
		}
		
		SftpDestination other = ( SftpDestination ) obj;
		
		if ( !StringUtil.isEqual( getHostName(), other.getHostName() ) )
		{
			return false;
		}
		if ( getPort() != other.getPort() )
		{
			return false;
		}
		if ( !StringUtil.isEqual( getUserName(), other.getUserName() ) )
		{
			return false;
		}
		// The password takes part in equality even though getCloudInfo leaves it out of the text.
		if ( !StringUtil.isEqual( getPassword(), other.getPassword() ) )
		{
			return false;
		}
		if ( !StringUtil.isEqual( getPublicKey(), other.getPublicKey() ) )
		{
			return false;
		}
		return true;
	}
	
	@Override
	protected String getCloudInfo()
	{
		// Builds only the SFTP-specific tail of a description. Each part begins with ", ", so the
		// result is meant to be appended after other text.
		StringBuilder buffer = new StringBuilder();
		buffer.append( ", Top Dir = " ).append( getTopDir() );
		buffer.append( ", Host Name = " ).append( getHostName() );
		buffer.append( ", Port = " ).append( getPort() );
		// The user name is passed through StringUtil.maskLongKeyPartially, and the password is not
		// appended at all.
		buffer.append( ", Username = " ).append( StringUtil.maskLongKeyPartially( getUserName() ) );
		buffer.append( ", Public Key = " ).append( getPublicKey() );

		return buffer.toString();
	}
	
	// Cloneable implementation ================================================

	@Override
	public SftpDestination clone()
	{		
		// The inherited clone(target) helper fills a default-constructed instance, and its result
		// is cast back to this type.
		return ( SftpDestination ) clone( new SftpDestination() );
	}
	
	@Override
	public SftpDestination copy( IKey object )
	{
		// A null source falls back to clone(), so copy(null) returns a fresh copy of this object.
		if ( object == null )
		{
			return clone();
		}
		
		// Keys of any other type are rejected, and SFTP ones go to the typed overload below.
		if ( !( object instanceof SftpDestination ) )
		{
			throw new IllegalArgumentException( "[SftpDestination.copy] Incompatible type, SftpDestination object is required." );
		}
		
		return copy( ( SftpDestination ) object	);
	}
	
	public SftpDestination copy( SftpDestination object	)
	{
		if ( object == null )
		{
			return clone();
		}
		
		// The inherited copy routine is given the argument, and the argument itself is returned,
		// not this object.
		super.copy( object	);
		return object;
	}
	
	// OffsiteDestination ======================================================

	@Override
	public boolean isCloud( IConstant$Cloud cloud )
	{		
		// Compares enum names rather than references, and a null cloud gives false.
		return ( cloud != null ) && IConstant$Cloud.SFTP.name().equals( cloud.name() );
	}
}
