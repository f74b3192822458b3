/*
 * Reapplies a saved Mac file info record to a restored resource. The constructor needs the shared
 * MacUtil and throws IOException without it, which FileRestorer.create passes on. restore cuts the
 * encoded info out of the permission string and compares it with what MacUtil reads from the
 * resource now. Only when they differ does it apply the info, setting or restoring it according to
 * the operation byte. Failures are rethrown or logged as warnings depending on throwException.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.ani.util.UtilException;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.IOException;

/**
 * Mac specific implementation for setting and applying the file permission
 */
public class MacFileRestorer extends FileRestorer
{
    private MacUtil macUtil;

    public MacFileRestorer( AbstractCommandInfo cmdInfo, String restoreDir, String resourcePath, String permissionInfo ) throws IOException 
    {
        super( cmdInfo, restoreDir, resourcePath, permissionInfo );
        macUtil = AbstractCommandInfo.getMacUtil();
        if( macUtil == null )
        {
            throw new IOException( "MacUtil is null" );
        }
    }

    @Override
    public void restore( RestoreContext context, boolean isNameNormalized, byte operation, boolean throwException ) throws UtilException, IOException
    {
        try
        {
            String info = null;
            // indexOf returns -1 when a marker is missing, so a start below the marker's length
            // means INFO= is absent. Example: "INFO=abcFORK=x" gives start 5, end 8 and info
            // "abc".
            int infoStartIndex = permissionInfo.indexOf( "INFO=" ) + "INFO=".length();
            int infoEndIndex = permissionInfo.indexOf( "FORK=" );

            if( ( infoStartIndex < "INFO=".length() ) || ( infoEndIndex < 0 ) )
            {
                throw new IOException( "Permission content not available" );
            }

            info = permissionInfo.substring( infoStartIndex, infoEndIndex );

            // When the current and stored info match, nothing is applied and the resource is only
            // reported as unchanged.
            if( isPermissionEqual( context, macUtil.getInfoEncoded( resourcePath ), info, isNameNormalized ) )
            {
                String message = ObxResources.Messages.getMessage( "BS_SAME_RESOURCE_FOUND", cmdInfo.getLocale(), new Object[] { resourcePath } );
                context.listener.logInfo( message );
                context.listener.notifyProgress( message, "", -1 );
            }
            else
            {
                String message = ObxResources.Messages.getMessage( "BS_FRESOURCE_SET_RESOURCE", cmdInfo.getLocale() );
                context.listener.logInfo( ObxResources.Messages.getMessage( "BS_GENERAL_MSG", cmdInfo.getLocale(), new Object[] { message, resourcePath } ) );
                context.listener.notifyProgress( message, resourcePath, -1 );

                /* skip setting permission if info is empty */
                if( !"".equals( info ) || info == null )
                {
                    // Operation byte '1' selects restoreInfo and any other value uses setInfo;
                    // both are passed context.restorePermission. Empty info skips this step even
                    // though the resource was already reported as being set.
                    if( operation != ( byte ) '1' )
                    {
                        macUtil.setInfo( resourcePath, info, context.restorePermission );
                    }
                    else
                    {
                        macUtil.restoreInfo( resourcePath, info, context.restorePermission );
                    }
                }
            }
        }
        catch( UtilException e )
        {
            if( DEBUG )
            {
                e.printStackTrace();
            }

            if( !throwException )
            {
                throw e; // Let the caller handle the failure
            }

            // On Mac the warning is the exception message followed directly by the path; elsewhere
            // a localized failure message is logged and also sent as progress.
            if( SystemInfo.IS_MAC )
            {
                String message = e.getMessage() + resourcePath;
                context.listener.logWarning( message );
            }
            else
            {
                // Present this warning if permission setting error happened, but the system is not Mac OS X.
                String message = ObxResources.Messages.getMessage( "BS_FPERMIT_SET_RESOURCE_FAIL", cmdInfo.getLocale(), new Object[] { resourcePath } );
                context.listener.logWarning( message );
                context.listener.notifyProgress( message, "", -1 );
            }
        }
        catch( Exception e )
        {
            if( DEBUG )
            {
                e.printStackTrace();
            }

            if( !throwException )
            {
                throw e; // Let the caller handle the failure
            }

            String message = ObxResources.Messages.getMessage( "BS_FPERMIT_SET_RESOURCE_FAIL", cmdInfo.getLocale(), new Object[] { resourcePath } );
            context.listener.logWarning( message );
            context.listener.notifyProgress( message, "", -1 );
        }
    }

    /**
     * Returns false when MacUtil is missing or when decoding or comparing throws, so info that
     * can't be read is treated as different.
     */
    private boolean isPermissionEqual( RestoreContext context, String newPermission, String oldPermission, boolean isNameNormalized )
    {
        if( AbstractCommandInfo.getMacUtil() == null )
        {
            return false;
        }

        try
        {
            return MacUtil.isInfoEqual( Base64Codec.decode( newPermission ), Base64Codec.decode( oldPermission ), isNameNormalized, context.restorePermission );
        }
        catch( Exception e )
        {}

        return false;

    }

}
