/*
 * Holds Exchange mailbox backup settings on top of the shared application settings: a version, a
 * mode string stored under "mode", and at most one ExchangeServerMailSource held as a sub key. For
 * Exchange 2016 and above the version decides the mode, so getMode can report a value that differs
 * from the stored one. Equality compares the parent fields, the effective mode and the source.
 * Clone and copy follow the same pattern as the other settings classes.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.util.StringUtil;

import java.util.List;

public class MSExMailboxSettings extends AbstractApplicationSettings
{
    public MSExMailboxSettings()
    {
        this( "", null );
    }

    public MSExMailboxSettings( String sVersion, String sMode )
    {
        this( sVersion, sMode, null );
    }

    public MSExMailboxSettings( String sVersion, String sMode, ExchangeServerMailSource aMSESSource )
    {
        this( "com.ixdaria.obx.cxp.cloud.MSExMailboxSettings", sVersion, sMode, aMSESSource, false );
    }

    protected MSExMailboxSettings( String sClassName, String sVersion, String sMode,
                                   ExchangeServerMailSource aMSESSource, boolean isCopyParentAttribs )
    {
        super( sClassName, isCopyParentAttribs );

        setVersion( sVersion );
        setMode( sMode );
        // setSource ignores null, so constructors called without a source add no sub key.
        setSource( aMSESSource );
    }

    /**
     * Get the mode for Microsoft Exchange mailbox backup.
     *
     * @return "MAPI" to backup MAPI Exchange; "EWS" to backup Exchange EWS.
     */
    public String getMode()
    {
        // The version check runs first, so for Exchange 2016 or later the stored mode is ignored.
        // Otherwise a missing value defaults to MAPI, and any failure while reading also gives
        // MAPI.
        if ( MSExchangeBackupManager.isExchange2016orAboveType( getVersion() ) )
        {
            return "EWS"; // Exchange 2016 and above always use EWS
        }
        try
        {
            return getStringValue( "mode", "MAPI" );
        }
        catch ( Throwable e )
        {
            return "MAPI";
        }
    }

    /**
     * Set the mode for Microsoft Exchange mailbox backup.
     *
     * @param sMode "MAPI" to backup MAPI Exchange; "EWS" to backup Exchange EWS.
     */
    public void setMode( String sMode )
    {
            updateValue( "mode", sMode );
    }

    public ExchangeServerMailSource getSource()
    {
        List aMSESSourceList = getSubKeys( ExchangeServerMailSource.class );

        // Only the first ExchangeServerMailSource sub key is returned; when there is none, the
        // result is null.
        return !aMSESSourceList.isEmpty() ? ( ExchangeServerMailSource ) aMSESSourceList.get( 0 ) : null;
    }

    public void setSource( ExchangeServerMailSource aMMSESSource )
    {
        // Null leaves any existing source in place rather than removing it.
        if ( aMMSESSource == null )
        {
            return;
        }

        setSubKey( aMMSESSource, "com.ixdaria.obx.cxp.cloud.ExchangeServerMailSource" );
    }

    @Override
    public boolean equals( Object obj )
    {
        if ( !( obj instanceof MSExMailboxSettings ) )
        {
            return false;
        }

        if ( !super.equals( obj ) )
        {
            return false;
        }

        MSExMailboxSettings msesSetting = ( MSExMailboxSettings ) obj;

        // Compares effective modes, so two Exchange 2016+ settings match on mode even if their
        // stored mode strings differ.
        if ( !StringUtil.isEqual( getMode(), msesSetting.getMode() ) )
        {
            return false;
        }

        if ( !isSourceEqual( getSource(), msesSetting.getSource() ) )
        {
            return false;
        }

        return true;
    }

    private static boolean isSourceEqual( ExchangeServerMailSource aMSESSource1, ExchangeServerMailSource aMSESSource2 )
    {
        // Tolerates nulls: two nulls are equal, while a single null is not.
        return aMSESSource1 != null ? aMSESSource1.equals( aMSESSource2 ) : aMSESSource2 == null;
    }

    @Override
    public String toString()
    {
        return "Microsoft Exchange Mail Level Settings: Version = " + getVersion() +
            ", Mode = " + getMode() + ", Source = " + toString( getSource() );
    }

    @Override
    public MSExMailboxSettings clone()
    {
        return ( MSExMailboxSettings ) clone( new MSExMailboxSettings() );
    }

    @Override
    public MSExMailboxSettings copy( Key2 aKey2 )
    {
        if ( aKey2 == null )
        {
            return clone();
        }

        if ( !( aKey2 instanceof MSExMailboxSettings ) )
        {
            throw new IllegalArgumentException(
                "[MSExMailboxSettings.copy] Incompatible type, MSExMailboxSettings object is required." );
        }

        // A null key falls back to clone, and a non-matching type raises IllegalArgumentException
        // before the cast.
        return copy( ( MSExMailboxSettings ) aKey2 );
    }

    public MSExMailboxSettings copy( MSExMailboxSettings aLevelMMSES )
    {
        if ( aLevelMMSES == null )
        {
            return clone();
        }

        super.copy( aLevelMMSES );

        return aLevelMMSES;
    }
}
