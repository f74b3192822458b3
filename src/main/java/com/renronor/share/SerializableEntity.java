/*
 * Base for entities that load themselves from a string under given options and write themselves
 * back as a descriptor string.
 */
package com.renronor.share;

import java.io.Serializable;

public abstract class SerializableEntity implements Serializable
{    
    protected SerializableEntity()
    {
        super();
    }
    
    public abstract void load(EntityOptions options, String s);
 
    public abstract String getDescriptor() throws Exception;
}
