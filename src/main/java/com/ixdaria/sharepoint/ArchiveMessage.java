package com.ixdaria.sharepoint;

import org.json.JSONObject;

/**
 * data to be stored in meter queue-messages for tibero archive log backup
 * 
 */
public class ArchiveMessage
{

    /**
     * json represented data
     */
    private JSONObject json;

    /**
     * Constructor
     * 
     * @param type type of this message
     * @param info info of this message
     */
    public ArchiveMessage(TiberoFileType type, String info)
    {
        json = new JSONObject();
        // The type is stored by enum name so fromName can restore it.
        json.put("type", type.name());
        json.put("info", info);
    }

    /**
     * Constructor
     * 
     * @param json json string
     */
    public ArchiveMessage(String json)
    {
        try
        {
            this.json = new JSONObject(json);
        }
        catch (Throwable e)
        {
            // Bad JSON yields an empty object, so getters return defaults.
            this.json = new JSONObject();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        return this.json.toString();
    }

    /**
     * Get type of this message
     * 
     * @return type of this message
     */
    public TiberoFileType getType()
    {
        // Missing type passes null to fromName.
        return TiberoFileType.fromName(json.optString("type", null));
    }

    /**
     * Get info of this message
     * 
     * @return info of this message
     */
    public String getInfo()
    {
        return json.optString("info");
    }
}
