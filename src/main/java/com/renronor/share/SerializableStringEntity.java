/*
 * Keeps the text only when the options are readable, and passes values to the subclass's
 * applyValue only when they are writable; getDescriptor throws while no text is kept.
 */
package com.renronor.share;

public abstract class SerializableStringEntity extends SerializableEntity
{
    private String text;
    
    protected abstract void applyValue(EntityOptions options, String value);
    
    public void store(EntityOptions options, String value)
    {
        // In write-only mode 1 the text becomes null while applyValue still receives the value, so
        // the entity applies the value but cannot describe it.
        if (options.isReadable())
        {
            this.text = value;
        }
        else
        {
            this.text = null;
        }
        if (options.isWritable())
        {
            applyValue(options, value);
        }
    }

    @Override
    public void load(EntityOptions options, String s)
    {
        if (options.isReadable())
        {
            this.text = s;
        }
        else
        {
            this.text = null;
        }
        if (options.isWritable())
        {
            // applyValue gets the kept text rather than s, so in mode 1 it receives null.
            applyValue(options, this.text);
        }
    }
    
    @Override
    public String getDescriptor()
    {
        if (text == null)
        {
            throw new RuntimeException("[SerializableStringEntity.getDescriptor] Attribute is NULL");
        }
        
        return text;
    }
}
