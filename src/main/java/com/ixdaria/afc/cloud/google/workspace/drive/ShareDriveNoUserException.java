/*
 * Cloud exception with a fixed message, raised when no user can access a share drive.
 */
package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.cloud.CloudException;

public class ShareDriveNoUserException extends CloudException
{
    public ShareDriveNoUserException()
    {
        super( "No user available to access the share drive" );
    }
}
