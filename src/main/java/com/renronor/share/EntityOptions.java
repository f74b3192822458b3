/*
 * Mode 0 is readable and writable, mode 1 is writable only, mode 2 is readable only, and any other
 * value is neither; enabled is a separate flag that is false unless given.
 */
package com.renronor.share;

import java.io.Serializable;

public class EntityOptions implements Serializable
{
    private int mode;
    private boolean enabled;

    public EntityOptions(int mode)
    {
        this(mode, false);
    }
    
    public EntityOptions(int mode, boolean enabled)
    {
        this.mode = mode;
        this.enabled = enabled;
    }
    
    protected EntityOptions(EntityOptions o)
    {
        this(o.mode, o.enabled);
    }
    
    public boolean isReadable()
    {
        return (mode == 0 || mode == 2);
    }
    
    public boolean isWritable()
    {
        return (mode == 0 || mode == 1);
    }
    
    public boolean isEnabled()
    {
        return enabled;
    }
}
