/*
 * Holds server connection and license values, a supported-languages sub-key, interval and limit
 * numbers, a public hostname and an owner string in the Key settings tree. Each getter reads one
 * key and returns a fixed fallback when the stored value has the wrong type: an empty string,
 * false, or -1 for numbers. The constructors write only some of these values, and the rest are
 * left for their setters. equals and toString both go through the getters, so they see the
 * fallback values whenever a value cannot be read.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

import java.util.List;

public class ServerSettings extends Key implements IConstant
{
    public ServerSettings()
    {
        // Empty host with SSL off; this path never writes the port.
        this( "", false );
    }

    public ServerSettings( String host, boolean isSSLEnabled )
    {
        // Only host and SSL are written here; port, license and the other values are left for
        // later setters.
        super( "com.ixdaria.obx.cxp.cloud.ServerSettings" );
        setHost( host );
        setSSLEnabled( isSSLEnabled );
    }

    public ServerSettings( String host, int port, boolean isSSLEnabled )
    {
        this( host, isSSLEnabled );
        // Port is written after chaining, since the two-argument constructor does not set it.
        setPort( port );
    }

    public ServerSettings( String name, String key )
    {
        // Chains to the default constructor, so the host is empty and SSL is off before the
        // license values are written.
        this();
        setLicenseeName( name );
        setLicenseKey( key );
    }

    // Property: Host
    public String getHost()
    {
        try
        {
            return getStringValue( "host" );
        }
        catch ( SettingException$InvalidValueTypeExpt ex )
        {
            return "";
        }
    }

    public void setHost( String host )
    {
        updateValue( "host", host );
    }

    // Property: Port
    public int getPort()
    {
        try
        {
            return getIntegerValue( "port" );
        }
        catch ( SettingException$InvalidValueTypeExpt ex )
        {
            // A non-integer port reads as -1, unlike the destination classes, which fall back to
            // 0.
            return -1;
        }
    }

    public void setPort( int port )
    {
        updateValue( "port", port );
    }

    // Property: SSLEnabled
    public boolean isSSLEnabled()
    {
        try
        {
            return getBooleanValue( "ssl-enabled" );
        }
        catch ( SettingException$InvalidValueTypeExpt ex )
        {
            return false;
        }
    }

    public void setSSLEnabled( boolean isSSLEnabled )
    {
        updateValue( "ssl-enabled", isSSLEnabled );
    }

    // Property: Licensee Name
    public String getLicenseeName()
    {
        try
        {
            return getStringValue( "licensee-name" );
        }
        catch ( SettingException$InvalidValueTypeExpt ex )
        {
            return "";
        }
    }

    public void setLicenseeName( String name )
    {
        updateValue( "licensee-name", name );
    }

    // Property: License Key
    public String getLicenseKey()
    {
        try
        {
            return getStringValue( "license-key" );
        }
        catch ( SettingException$InvalidValueTypeExpt ex )
        {
            return "";
        }
    }

    public void setLicenseKey( String key )
    {
        updateValue( "license-key", key );
    }

    public SupportedLanguages getSupportedLanguages()
    {
        List languagesList = getSubKeys( SupportedLanguages.class );
        // Returns the first SupportedLanguages sub-key, or a new empty instance when there is
        // none. That new instance is returned without being stored here, so changes to it only
        // stick if it is passed to setSupportedLanguages.
        return languagesList.isEmpty() ? new SupportedLanguages() : ( SupportedLanguages ) languagesList.get( 0 );
    }

    public void setSupportedLanguages( SupportedLanguages languages )
    {
        // Null removes every SupportedLanguages sub-key rather than storing a null value.
        if ( languages == null )
        {
            removeSubKeys( SupportedLanguages.class );
            return;
        }

        setSubKey( languages );
    }

    public boolean isProgressiveDICEnabled()
    {
        try
        {
            return getBooleanValue( "progressive-dic-enabled" );
        }
        catch ( SettingException$InvalidValueTypeExpt ex )
        {
            return false;
        }
    }

    public void setProgressiveDICEnabled( boolean enabled )
    {
        updateValue( "progressive-dic-enabled", enabled );
    }

    public int getProgressiveDICInterval()
    {
        try
        {
            return getIntegerValue( "progressive-dic-interval" );
        }
        catch ( SettingException$InvalidValueTypeExpt ex )
        {
            // -1 is the fallback when the interval is not an integer.
            return -1;
        }
    }

    public void setProgressiveDICInterval( int interval )
    {
        updateValue( "progressive-dic-interval", interval );
    }

    /**
     * Get public hostname
     *
     * @return the public hostname, or an empty string if the value cannot be read
     */
    public String getPublicHostname()
    {
        try
        {
            return getStringValue( "public-hostname" );
        }
        catch ( SettingException$InvalidValueTypeExpt e )
        {
            return "";
        }
    }

    /**
     * Set public hostname
     *
     * @param publicHostname the public hostname of the server
     */
    public void setPublicHostname( String publicHostname )
    {
        updateValue( "public-hostname", publicHostname );
    }

    public boolean is2FARecoverySupported()
    {
        try
        {
            return getBooleanValue( "support-2fa-recovery" );
        }
        catch ( SettingException$InvalidValueTypeExpt ex )
        {
            return false;
        }
    }

    public void set2FARecoverySupported( boolean supported )
    {
        // Passes true for notify to the private overload, which forwards the flag to updateValue.
        set2FARecoverySupported( supported, true );
    }

    private void set2FARecoverySupported( boolean supported, boolean notify )
    {
        updateValue( "support-2fa-recovery", supported, notify );
    }

    public long getRosPeriodicBackupInterval()
    {
        try
        {
            // Read as a long, giving -1 when the stored value is not one.
            return getLongValue( "ros-periodic-backup-interval" );
        }
        catch ( SettingException$InvalidValueTypeExpt ex )
        {
            return -1L;
        }
    }

    public void setRosPeriodicBackupInterval( long interval )
    {
        updateValue( "ros-periodic-backup-interval", interval );
    }

    public long getRestoreDrillDiskLimit()
    {
        try
        {
            // Unlike the other getters, this one passes -1 along with the key and also returns -1
            // on a type error, so both paths yield the same value.
            return getLongValue( "restore-drill-disk-limit", -1L );
        }
        catch ( SettingException$InvalidValueTypeExpt ex )
        {
            return -1L;
        }
    }

    public void getRestoreDrillDiskLimit( long limit )
    {
        // Writes the value that getRestoreDrillDiskLimit() with no argument reads back.
        updateValue( "restore-drill-disk-limit", limit );
    }

    public String getROSOwner()
    {
        try
        {
            return getStringValue( "ros-owner" );
        }
        catch ( SettingException$InvalidValueTypeExpt ex )
        {
            return "";
        }
    }

    public void setROSOwner( String rosOwner )
    {
        updateValue( "ros-owner", rosOwner );
    }

    // Object overrides ========================================================

    @Override
    public boolean equals( Object obj )
    {
        // The superclass comparison is not called. Each property below is compared in turn, and
        // the method returns false at the first difference.
        if ( !(obj instanceof ServerSettings) )
        {
            return false;
        }
        ServerSettings other = ( ServerSettings )obj;

        if ( !StringUtil.isEqual( getHost(), other.getHost() ) )
        {
            return false;
        }
        if ( getPort() != other.getPort() )
        {
            return false;
        }
        if ( isSSLEnabled() != other.isSSLEnabled() )
        {
            return false;
        }
        if ( !StringUtil.isEqual( getLicenseeName(), other.getLicenseeName() ) )
        {
            return false;
        }
        if ( !StringUtil.isEqual( getLicenseKey(), other.getLicenseKey() ) )
        {
            return false;
        }
        // Uses the inherited isEqual for the languages sub-key. Because the getter returns a fresh
        // empty instance when none is stored, an object without languages is compared through that
        // empty instance.
        if ( !isEqual( getSupportedLanguages(), other.getSupportedLanguages() ) )
        {
            return false;
        }
        if ( isProgressiveDICEnabled() != other.isProgressiveDICEnabled() )
        {
            return false;
        }
        if ( getProgressiveDICInterval() != other.getProgressiveDICInterval() )
        {
            return false;
        }
        if ( getRosPeriodicBackupInterval() != other.getRosPeriodicBackupInterval() )
        {
            return false;
        }
        if ( getRestoreDrillDiskLimit() != other.getRestoreDrillDiskLimit() )
        {
            return false;
        }
        if ( !StringUtil.isEqual( getPublicHostname(), other.getPublicHostname() ) )
        {
            return false;
        }
        if ( is2FARecoverySupported() != other.is2FARecoverySupported() )
        {
            return false;
        }
        if ( !StringUtil.isEqual( getROSOwner(), other.getROSOwner() ) )
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append( "Server Settings: " );
        buffer.append( "Host = " ).append( getHost() );
        buffer.append( ", Port = " ).append( getPort() );
        buffer.append( ", SSL Enabled = " ).append( isSSLEnabled() );
        buffer.append( ", Licensee Name = " ).append( getLicenseeName() );
        buffer.append( ", License Key = " ).append( getLicenseKey() );
        // The sub-key is formatted by the inherited toString(Object) helper.
        buffer.append( ", Supported Languages = " ).append( toString( getSupportedLanguages() ) );
        buffer.append( ", Progressive DIC Enabled = " ).append( isProgressiveDICEnabled() );
        buffer.append( ", Progressive DIC Interval = " ).append( getProgressiveDICInterval() );
        buffer.append( ", ROS Periodic Backup Interval = " ).append( getRosPeriodicBackupInterval() );
        buffer.append( ", Restore Drill Disk Limit = " ).append( getRestoreDrillDiskLimit() );
        buffer.append( ", Public Hostname = " ).append( getPublicHostname() );
        buffer.append( ", 2FA Recovery Supported = " ).append( is2FARecoverySupported() );
        buffer.append( ", ROS Owner = " ).append( getROSOwner() );
        return buffer.toString();
    }

    // Cloneable implementation

    @Override
    public ServerSettings clone()
    {
        return ( ServerSettings ) clone( new ServerSettings() );
    }

    @Override
    public ServerSettings copy( IKey object )
    {
        if ( object == null )
        {
            return clone();
        }

        if ( ! ( object instanceof ServerSettings ) )
        {
            throw new IllegalArgumentException( "[ServerSettings.copy] Incompatible type, ServerSettings object is required." );
        }

        return copy( ( ServerSettings )object );
    }

    public ServerSettings copy( ServerSettings object )
    {
        if ( object == null )
        {
            return clone();
        }

        // Hands the argument to the inherited copy and returns that argument.
        super.copy( object );
        return object;
    }
}
