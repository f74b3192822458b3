/*
 * Loads an entity from a JSON object by calling loadEntry once for each top-level key, passing the
 * whole wrapper so each call can read its own value.
 */
package com.renronor.share;

import java.util.Iterator;

public abstract class AbstractJsonMapEntity extends SerializableEntity
{
    protected AbstractJsonMapEntity()
    {
        super();
    }
    
    protected abstract void loadEntry(EntityOptions options, JsonObjectWrapper json, String key);
    
    @Override
    public void load(EntityOptions options, String s)
    {
        JsonObjectWrapper obj = new JsonObjectWrapper(s);
        for (Iterator i = obj.keys(); i.hasNext(); )
        {
            loadEntry(options, obj, (String)i.next());
        }
    }
}
