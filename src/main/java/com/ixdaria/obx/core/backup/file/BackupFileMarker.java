/*
 * Declares an empty class whose only member is a no-argument constructor.
 */
package com.ixdaria.obx.core.backup.file;

public class BackupFileMarker
{
    public BackupFileMarker()
    {
        /* default constructor */
    }
}
