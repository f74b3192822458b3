/*
 * Cloud exception with a fixed message, raised when no user can access any shared drive.
 */
package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.cloud.CloudException;

public class SharedDriveNoUserException extends CloudException
{
    public SharedDriveNoUserException()
    {
        super( "No user available to access shared drives" );
    }
}
