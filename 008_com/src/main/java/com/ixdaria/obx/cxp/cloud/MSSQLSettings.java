/*
 * SQL Server backup settings stored as string values under fixed keys: version, backup mode,
 * server, authentication, login ID and password. Each getter returns an empty string when reading
 * fails, and authentication defaults to "0" when absent. toString prints the password only through
 * StringUtil.maskLongKeyPartially. getDisplayString maps codes to display names through
 * SQLServerMgr and adds the login ID only when authentication is "0". Equality compares all five
 * fields after the parent's.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.setting.Value;
import com.ixdaria.afc.microsoft.SQLServerMgr;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class MSSQLSettings extends AbstractApplicationSettings
{
    public MSSQLSettings()
    {
        // Defaults are an empty version, server, login and password, with backup mode and
        // authentication set to "0"; clone copies into this instance.
        this( "", "0", "", "0", "", "" );
    }

    public MSSQLSettings( String sVersion, String sBackupMode, String sServer, String sAuthentication,
                          String sLoginID, String sPassword )
    {
        this( "com.ixdaria.obx.cxp.cloud.MSSQLSettings", sVersion, sBackupMode, sServer, sAuthentication, sLoginID,
              sPassword, false );
    }

    protected MSSQLSettings( String sClassName, String sVersion, String sBackupMode, String sServer,
                             String sAuthentication, String sLoginID, String sPassword, boolean isCopyParentAttribs )
    {
        super( sClassName, isCopyParentAttribs );

        setVersion( sVersion );
        setBackupMode( sBackupMode );
        setServer( sServer );
        setAuthentication( sAuthentication );
        setLoginID( sLoginID );
        setPassword( sPassword );
    }

    public String getBackupMode()
    {
        try
        {
            // No default is given, so a missing key goes down the exception path and returns an
            // empty string.
            return getStringValue( "backup-mode" );
        } catch ( DefaultSettingException e )
        {
            return "";
        }
    }

    public void setBackupMode( String sBackupMode )
    {
        updateValue( "backup-mode", sBackupMode );
    }

    public String getServer()
    {
        try
        {
            return getStringValue( "server" );
        }
        catch ( DefaultSettingException e )
        {
            return "";
        }
    }

    public void setServer( String sServer )
    {
        updateValue( "server", sServer );
    }

    public String getAuthentication()
    {
        try
        {
            // A missing key reads as "0", but a read failure returns an empty string, so the two
            // cases differ both in equals and in getDisplayString's login check.
            return getStringValue( "authentication", "0" );
        }
        catch ( DefaultSettingException e )
        {
            return "";
        }
    }

    public void setAuthentication( String sAuthentication )
    {
        updateValue( "authentication", sAuthentication );
    }

    @JsonIgnore
    public Value getAuthValue() {
        // Returns the raw Value object rather than a string, and is excluded from JSON.
        return getValue( "authentication" );
    }

    public String getLoginID()
    {
        try
        {
            return getStringValue( "login-id" );
        }
        catch ( DefaultSettingException e )
        {
            return "";
        }
    }

    public void setLoginID( String sLoginID )
    {
        updateValue( "login-id", sLoginID );
    }

    public String getPassword()
    {
        try
        {
            // Getter and setter both use the key "Password" with a capital P; they must keep the
            // same spelling, or values written by one will not be read by the other.
            return getStringValue( "Password" );
        }
        catch ( DefaultSettingException e )
        {
            return "";
        }
    }

    public void setPassword( String sPassword )
    {
        updateValue( "Password", sPassword );
    }

    @Override
    public boolean equals( Object obj )
    {
        if ( !( obj instanceof MSSQLSettings ) )
        {
            return false;
        }

        if ( !super.equals( obj ) )
        {
            return false;
        }

        MSSQLSettings mssqlSetting = ( MSSQLSettings ) obj;

        if ( !StringUtil.isEqual( getBackupMode(), mssqlSetting.getBackupMode() ) )
        {
            return false;
        }

        if ( !StringUtil.isEqual( getServer(), mssqlSetting.getServer() ) )
        {
            return false;
        }

        if ( !StringUtil.isEqual( getAuthentication(), mssqlSetting.getAuthentication() ) )
        {
            return false;
        }

        if ( !StringUtil.isEqual( getLoginID(), mssqlSetting.getLoginID() ) )
        {
            return false;
        }

        // The password takes part in equality, so settings that differ only in password are
        // unequal.
        if ( !StringUtil.isEqual( getPassword(), mssqlSetting.getPassword() ) )
        {
            return false;
        }

        return true;
    }

    @Override
    public String toString()
    {
        // The password is masked before printing, while the other fields appear as stored.
        return "Microsoft SQL Server Settings: Version = " + getVersion() +
            ", Backup Mode = " + getBackupMode() +
            ", Server = " + getServer() +
            ", Authentication = " + getAuthentication() +
            ", LoginID = " + getLoginID() +
            ", Password = " + StringUtil.maskLongKeyPartially( getPassword() );
    }

    @Override
    public MSSQLSettings clone()
    {
        return ( MSSQLSettings ) clone( new MSSQLSettings() );
    }

    @Override
    public MSSQLSettings copy( Key2 aKey2 )
    {
        if ( aKey2 == null )
        {
            return clone();
        }

        if ( !( aKey2 instanceof MSSQLSettings ) )
        {
            throw new IllegalArgumentException(
                "[MSSQLSettings.copy] Incompatible type, MSSQLSettings object is required." );
        }

        return copy( ( MSSQLSettings ) aKey2 );
    }

    public MSSQLSettings copy( MSSQLSettings aMSSQLSettings )
    {
        if ( aMSSQLSettings == null )
        {
            return clone();
        }

        super.copy( aMSSQLSettings );

        return aMSSQLSettings;
    }

    @Override
    public String getDisplayString()
    {
        // Version, backup mode, server and authentication codes are each turned into display names
        // by SQLServerMgr.
        String sValue = "Microsoft SQL Server Settings: Version: " +
                SQLServerMgr.getVersionDisplayName( getVersion() ) +
                ", Backup Mode = " + SQLServerMgr.getBackupModeDisplayName( getBackupMode() ) +
                ", Server = " + SQLServerMgr.getSelectedServerDisplayName( getServer() ) +
                ", Authentication = " + SQLServerMgr.getAuthModeDisplayName( getAuthentication() );

        // The login ID is appended only when authentication is exactly "0"; the empty string
        // returned on a read failure does not match.
        if ( "0".equals( getAuthentication() ) )
        {
            sValue += ", LoginID = " + getLoginID();
        }

        return sValue ;
    }
}
