/*
 * Holds a delta disk format and its variant and converts them to and from a JSON object keyed
 * deltaDiskFormat and deltaDiskFormatVariant. toString leaves out empty fields. parse restores
 * missing keys as empty strings, so "{}" round-trips to two empty fields.
 */
package com.ixdaria.afc.vmware.attrib;

import org.json.JSONObject;

public class DeltaDiskFormat 
{
    private String format = "";
    private String variant = "";
    
    private DeltaDiskFormat(String format, String variant)
    {
        this.format = format;
        this.variant = variant;
    }
    
    public String getFormat()
    {
        return this.format;
    }

    public String getVariant()
    {
        return this.variant;
    }
    
    @Override
    public String toString()
    {
        JSONObject json = new JSONObject();
        if (!"".equals(this.format)) 
        {
            json.put("deltaDiskFormat", this.format);
        }
        
        if (!"".equals(this.variant)) 
        {
            json.put("deltaDiskFormatVariant", this.variant);
        }
        
        return json.toString();
    }
    
    public static DeltaDiskFormat parse(String text)
    {
        try
        {
            JSONObject json = new JSONObject(text);
            // Any parse failure is swallowed, and the method returns null.
            return new DeltaDiskFormat(json.optString("deltaDiskFormat"), json.optString("deltaDiskFormatVariant"));
        }
        catch (Throwable t)
        {}
        
        return null;
    }
}
