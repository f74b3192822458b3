/*
 * Exchange server settings with a version and a boolean flag stored under "backup-system-state",
 * both written at construction. A missing or unreadable flag reads as false, and that value also
 * feeds equality and toString. Clone copies into a blank instance from the no-argument
 * constructor, and copy accepts only this type.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key2;

public class MSExchangeSettings extends AbstractApplicationSettings
{
    public MSExchangeSettings()
    {
        this( "", false );
    }

    public MSExchangeSettings( String sVersion, boolean isBackupSystemState )
    {
        this( "com.ixdaria.obx.cxp.cloud.MSExchangeSettings", sVersion, isBackupSystemState, false );
    }

    protected MSExchangeSettings( String sClassName, String sVersion, boolean isBackupSystemState,
                                  boolean isCopyParentAttribs )
    {
        super( sClassName, isCopyParentAttribs );

        setVersion( sVersion );
        setBackupSystemState( isBackupSystemState );
    }

    public boolean isBackupSystemState()
    {
        try
        {
            return getBooleanValue( "backup-system-state" );
        }
        catch ( DefaultSettingException e )
        {
            // This default applies when the key is absent or unreadable, so equals treats a
            // missing flag and a false flag as the same.
            return false;
        }
    }

    public void setBackupSystemState( boolean isBackupSystemState )
    {
        updateValue( "backup-system-state", isBackupSystemState );
    }

    @Override
    public boolean equals( Object obj )
    {
        if ( !( obj instanceof MSExchangeSettings ) )
        {
            return false;
        }

        if ( !super.equals( obj ) )
        {
            return false;
        }

        MSExchangeSettings meSetting = ( MSExchangeSettings ) obj;

        // Compared only after the parent's fields have matched.
        if ( isBackupSystemState() != meSetting.isBackupSystemState() )
        {
            return false;
        }

        return true;
    }

    @Override
    public String toString()
    {
        return "Microsoft Exchange Settings: Version = " + getVersion() +
            ", Backup System State = " + isBackupSystemState();
    }

    @Override
    public MSExchangeSettings clone()
    {
        return ( MSExchangeSettings ) clone( new MSExchangeSettings() );
    }

    @Override
    public MSExchangeSettings copy( Key2 aKey2 )
    {
        if ( aKey2 == null )
        {
            return clone();
        }

        // Rejects other Key2 types before the cast, with an IllegalArgumentException naming the
        // required type.
        if ( !( aKey2 instanceof MSExchangeSettings ) )
        {
            throw new IllegalArgumentException(
                "[MSExchangeSettings.copy] Incompatible type, MSExchangeSettings object is required." );
        }

        return copy( ( MSExchangeSettings ) aKey2 );
    }

    public MSExchangeSettings copy( MSExchangeSettings aMSExchangeSettings )
    {
        if ( aMSExchangeSettings == null )
        {
            return clone();
        }

        super.copy( aMSExchangeSettings );

        return aMSExchangeSettings;
    }
}
