/*
 * Picks and runs the platform-specific step that reapplies saved file permissions during a
 * restore. create reads the three characters after the OS= marker in the stored permission string
 * and builds the Windows, Linux or Mac subclass. Each subclass receives the values kept in the
 * protected fields and implements the four-argument restore.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.ani.util.UtilException;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.IOException;

/**
 * Abstract class to set correct file permission when perform file restore
 */
public abstract class FileRestorer
{
    /**
     * Read once at class load and true only when the system property equals "true", ignoring case.
     */
    public static final boolean DEBUG = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.cloudbacko.core.rset.file.debug" ) );

    protected AbstractCommandInfo cmdInfo;

    protected String restoreDir;

    protected String resourcePath;

    protected String permissionInfo;

    public FileRestorer( AbstractCommandInfo cmdInfo, String restoreDir, String resourcePath, String permissionInfo )
    {
        this.cmdInfo = cmdInfo;
        this.restoreDir = restoreDir;
        this.resourcePath = resourcePath;
        this.permissionInfo = permissionInfo;
    }

    public void restore( RestoreContext context, boolean isNameNormalized, byte operation ) throws UtilException, IOException
    {
        // Passes throwException as true; in MacFileRestorer, true means failures are logged as
        // warnings, and false means they are rethrown.
        restore( context, isNameNormalized, operation, true );
    }

    public abstract void restore( RestoreContext context, boolean isNameNormalized, byte operation, boolean throwException ) throws UtilException, IOException;

    public static FileRestorer create( AbstractCommandInfo cmdInfo, RestoreSet restoreSet, String restoreDir, String resourcePath, String permissionInfo ) throws IOException
    {

        FileRestorer pRestore = null;

        // Example: "OS=LIN…" gives index 3 and osInfo "LIN". Without the marker, indexOf returns
        // -1, so index becomes 2. Returns null for a string that is too short or has an unmatched
        // code.
        int index = permissionInfo.indexOf( "OS=" ) + "OS=".length();

        if( permissionInfo.length() >= ( index + 3 ) )
        {
            String osInfo = permissionInfo.substring( index, index + 3 );
            if( "WIN".equals( osInfo ) )
            {
                pRestore = new WindowsPermissionRestorer( cmdInfo, restoreDir, resourcePath, permissionInfo );
            }
            else if( "LIN".equals( osInfo ) )
            {
                pRestore = new NixPermissionRestorer( cmdInfo, restoreDir, resourcePath, permissionInfo );
            }
            else if( "MAC".equals( osInfo ) )
            {
                pRestore = new MacFileRestorer( cmdInfo, restoreDir, resourcePath, permissionInfo );
            }
        }

        return pRestore;
    }
}
