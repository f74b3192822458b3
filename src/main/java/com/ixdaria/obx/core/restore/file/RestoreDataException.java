/*
 * A RestoreException subtype that carries only a message.
 */
package com.ixdaria.obx.core.restore.file;

public class RestoreDataException extends RestoreException
{
    public RestoreDataException(String message)
    {
        super(message);
    }
}
