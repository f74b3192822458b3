/*
 * A checked exception created with no message and no cause.
 */
package com.ixdaria.obx.core.backup.file;

public class FileException extends Exception
{
    public FileException()
    {
        super();
    }
}
