/*
 * Fills one database entry from a DATABASE element. Any other tag raises an IOException. GUID,
 * NAME, TYPE and EDB_PATH are then copied into the fields, URL-decoded when URL_ENCODE is exactly
 * "TRUE".
 */
package com.ixdaria.cbs;

import java.io.IOException;

public class DatabaseNode
{

    private String guid = "";

    private String name = "";

    private String edbPath = "";

    private String type = "";

    public void load(XmlElement2 xml) throws IOException
    {
        String tag = xml.getTagName();
        if (!"DATABASE".equals(tag))
        {
            throw new IOException("[Database.load] Tag='" + tag
                    + "' encountered.");
        }

        boolean isUrlEncode = false;
        String val = xml.getAttribute("URL_ENCODE");
        if (val != null)
        {
            isUrlEncode = "TRUE".equals(val);
        }

        // No attribute is null-checked, so an absent attribute replaces the "" default with
        // whatever getAttribute returns for it.
        this.guid = isUrlEncode ? UrlCodec.decode(xml.getAttribute("GUID"))
                : xml.getAttribute("GUID");
        this.name = isUrlEncode ? UrlCodec.decode(xml.getAttribute("NAME"))
                : xml.getAttribute("NAME");
        this.type = isUrlEncode ? UrlCodec.decode(xml.getAttribute("TYPE"))
                : xml.getAttribute("TYPE");
        this.edbPath = isUrlEncode ? UrlCodec.decode(xml
                .getAttribute("EDB_PATH")) : xml.getAttribute("EDB_PATH");

    }

}
