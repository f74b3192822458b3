/*
 * Keeps a JsonObjectWrapper whose JSON text is its descriptor; load parses the string, options go
 * unused, and getDescriptor throws while no JSON has been set.
 */
package com.renronor.share;

public class SerializableJsonEntity extends SerializableEntity
{
    private JsonObjectWrapper json;
    
    public void setJson(EntityOptions options, JsonObjectWrapper value)
    {
        json = value;
    }
    
    public JsonObjectWrapper getJson()
    {
        return json;
    }
    
    @Override
    public void load(EntityOptions options, String s)
    {
        json = new JsonObjectWrapper(s);
    }
    
    @Override
    public String getDescriptor()
    {
        if (json == null)
        {
            throw new RuntimeException("[SerializableJsonEntity.getDescriptor] Attribute is NULL");
        }
        
        return json.toString();
    }
}
