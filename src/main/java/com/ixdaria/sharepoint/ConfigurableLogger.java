/*
 * Writes event-log entries at levels 0, 1 and 2, each passing two gates. info, warn and error
 * first look up "INFO", "WARN" or "ERROR" in the config's category flags. log then looks up the
 * passed category in the level flags before calling logEvent with a bracketed prefix. Missing keys
 * count as disabled, and the constructor reads flags.isEnabled(), so flags must not be null.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.EventLogger;
import com.ixdaria.afc.util.ExceptionUtil;

public class ConfigurableLogger
    extends EventLogger
{
    private LogConfig flags;

    public ConfigurableLogger( String name, LogConfig flags )
    {
        super( name, flags.isEnabled() );
        this.flags = flags;
    }

    public void info( String messageID, String message, String category )
    {
        Boolean infoEnabled = ( Boolean ) flags.getCategoryFlags().get( "INFO" );
        if( infoEnabled != null && infoEnabled.booleanValue() )
        {
            log( 0, message, messageID, category );
        }
    }

    public void warn( String messageID, String message, String category )
    {
        Boolean warnEnabled = ( Boolean ) flags.getCategoryFlags().get( "WARN" );
        if( warnEnabled != null && warnEnabled.booleanValue() )
        {
            log( 1, message, messageID, category );
        }
    }

    public void error( String messageID, String message, String category )
    {
        Boolean errorEnabled = ( Boolean ) flags.getCategoryFlags().get( "ERROR" );
        if( errorEnabled != null && errorEnabled.booleanValue() )
        {
            log( 2, message, messageID, category );
        }
    }

    private void log( int level, String message, String messageID, String category )
    {
        // Only the exact category "License" passes true as logEvent's last argument.
        boolean ifLicense = "License".equals( category );

        Boolean LOGEnabled = ( Boolean ) flags.getLevelFlags().get( category );
        if( LOGEnabled != null && LOGEnabled.booleanValue() )
        {
            logEvent( level, formatPrefix( messageID, category ) + " " + message, ifLicense );
        }
    }

    /**
     * For category "Backup", ID "M7" and debug on, the prefix is "[Backup][M7]"; with debug off it
     * is just "[Backup]". An empty category adds nothing.
     */
    private String formatPrefix( String messageID, String category )
    {
        String prefix = "";

        if( category.length() > 0 )
        {
            prefix += "[" + category + "]";
        }

        if( ExceptionUtil.debug && messageID.length() > 0 )
        {
            prefix += "[" + messageID + "]";
        }

        return prefix;
    }
}
