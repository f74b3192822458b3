/*
 * Stores a string verbatim as its own descriptor and leaves the options passed in unused;
 * getDescriptor throws until a value is set, and loadDescriptor simply delegates to load.
 */
package com.renronor.share;

public class SerializableRawStringEntity extends SerializableEntity
{
    private String rawString;

    public void setRawString(EntityOptions options, String value)
    {
        rawString = value;
    }
    
    public String getRawString()
    {
        return rawString;
    }
    
    /** The name WebPartPage2 reads a stored attribute by. */
    public void loadDescriptor(EntityOptions options, String s)
    {
        load(options, s);
    }

    @Override
    public void load(EntityOptions options, String s)
    {
        rawString = s;
    }
    
    @Override
    public String getDescriptor()
    {
        // An empty string counts as set; only null throws.
        if (rawString == null)
        {
            throw new RuntimeException("[SerializableRawStringEntity.getDescriptor] Attribute is NULL");
        }
        
        return rawString;
    }
}
