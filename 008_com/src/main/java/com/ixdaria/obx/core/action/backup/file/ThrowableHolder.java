/*
 * Mutable box for one Throwable, reassignable through its public field.
 */
package com.ixdaria.obx.core.action.backup.file;

public class ThrowableHolder
{
    public Throwable throwable = null;
    
    public ThrowableHolder(Throwable throwable)
    {
        this.throwable = throwable;
    }
}
