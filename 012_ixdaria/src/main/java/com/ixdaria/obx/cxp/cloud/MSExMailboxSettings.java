/*
 * Holds Exchange mailbox-level backup settings: a version, an access mode and at most one
 * ExchangeServerMailSource stored as a sub-key. The effective mode depends on the version, so
 * equals and toString use getMode rather than the stored value. Constructors chain to the
 * protected one, which sets version, mode and source in that order.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.util.StringUtil;

import java.util.List;

public class MSExMailboxSettings extends AbstractApplicationSettings
{
	
	public MSExMailboxSettings()
	{
		// Builds the blank instance used by clone; its mode is null and it has no source, because
		// setSource ignores null.
		this( "", null );
	}
	
	public MSExMailboxSettings( String string, String string1 )
	{
		this( string, string1, null );
	}
	
	public MSExMailboxSettings( String string, String string1, ExchangeServerMailSource exchangeServerMailSource )
	{
		// The class name goes to the superclass, and the caller's first two strings become the
		// version and the mode.
		this( "com.ixdaria.obx.cxp.cloud.MSExMailboxSettings", string, string1, exchangeServerMailSource, false );
	}
	
	protected MSExMailboxSettings( String string, String string1, String string2, ExchangeServerMailSource exchangeServerMailSource, boolean isNeedConversion )
	{
		super( string, isNeedConversion );
		
		setVersion( string1 );
		
		setMode( string2 );
		setSource( exchangeServerMailSource );
	}
	
	public String getMode()
	{
		// Versions that MSExchangeBackupManager reports as Exchange 2016 or later always give
		// "EWS", whatever mode is stored.
		if ( MSExchangeBackupManager.isExchange2016OrLater( getVersion() ) )
		{
			return ( "EWS" );
		}
		
		String mode;
		try
		{
			// Otherwise the stored mode is used, and it falls back to "MAPI" when the value is
			// missing or reading it throws anything.
			mode = getStringValue( "mode", "MAPI" );
		}
		catch ( Throwable ex )
		{
			mode = "MAPI";
		}
		
		return ( mode );
	}
	
	public void setMode( String string )
	{
		updateValue( "mode", string );
	}
	
	public ExchangeServerMailSource getSource()
	{
		ExchangeServerMailSource exchangeServerMailSource = null;
		// Only the first sub-key of this class is returned, or null when there is none.
		List subKeys = getSubKeys( ExchangeServerMailSource.class );
		
		if ( !subKeys.isEmpty() )
		{
			exchangeServerMailSource = (ExchangeServerMailSource)subKeys.get( 0 );
		}
		
		return ( exchangeServerMailSource );
	}
	
	public void setSource( ExchangeServerMailSource exchangeServerMailSource )
	{
		// A null source is ignored, so an existing source is kept rather than removed.
		if ( exchangeServerMailSource == null )
		{
			return;
		}
		
		setSubKey( exchangeServerMailSource, ExchangeServerMailSource.class.getCanonicalName() );
	}
	
	public boolean equals( Object obj )
	{
		if ( !(obj instanceof MSExMailboxSettings) )
		{
			return ( false );
		}
		
		if ( !super.equals( obj ) )
		{
			return ( false );
		}
		
		MSExMailboxSettings mswbSettings = (MSExMailboxSettings)obj;
		
		// Compares effective modes, so two settings at 2016 or later with different stored modes
		// still count as equal here.
		if ( !StringUtil.isEqual( this.getMode(), mswbSettings.getMode() ) )
		{
			return ( false );
		}
		
		if ( !isSourceEqual( getSource(), mswbSettings.getSource() ) )
		{
			return ( false );
		}
		
		return ( true );
	}
	
	/**
	 * Two null sources are equal; a null source against a non-null one is not.
	 */
	private static boolean isSourceEqual( ExchangeServerMailSource exchangeServerMailSource, ExchangeServerMailSource exchangeServerMailSourceOther )
	{
		boolean isEqual;
		
		if ( exchangeServerMailSource != null )
		{
			isEqual = exchangeServerMailSource.equals( exchangeServerMailSourceOther );
		}
		else
		{
			isEqual = ( exchangeServerMailSourceOther == null );
		}
		
		return ( isEqual );
	}
	
	public String toString()
	{
		return ( "Microsoft Exchange Mail Level Settings: " + "Version = " + this.getVersion() + ", " + "Mode = " + this.getMode() + ", " + "Source = " + this.toString( getSource() ) );
	}
	
	public MSExMailboxSettings clone()
	{
		return ( (MSExMailboxSettings)clone( new MSExMailboxSettings() ) );
	}
	
	public MSExMailboxSettings copy( IKey ikey )
	{
		if ( ikey == null )
		{
			return ( clone() );
		}
		else if ( !(ikey instanceof MSExMailboxSettings) )
		{
			throw ( new IllegalArgumentException( "[MSExMailboxSettings.copy] Incompatible type, MSExMailboxSettings object is required." ) );
		}
		
		return ( copy( (MSExMailboxSettings)ikey ) );
	}
	
	public MSExMailboxSettings copy( MSExMailboxSettings mswbSettings )
	{
		if ( mswbSettings == null )
		{
			return ( clone() );
		}
		
		// Returns the argument after super.copy has run on it.
		super.copy( mswbSettings );
		
		return ( mswbSettings );
	}
	
	public IKey copy_2( IKey ikey )
	{
		return ( copy( ikey ) );
	}
	
}
