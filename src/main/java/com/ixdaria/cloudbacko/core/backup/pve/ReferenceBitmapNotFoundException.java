/*
 * Checked exception raised when an incremental backup requires a reference bitmap that cannot be
 * loaded.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

public class ReferenceBitmapNotFoundException extends Exception
{
    public ReferenceBitmapNotFoundException(String mesg)
    {
        super(mesg);
    }
}
