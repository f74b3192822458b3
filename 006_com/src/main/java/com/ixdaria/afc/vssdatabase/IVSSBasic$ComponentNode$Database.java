/*
 * Holds the GUID, name, type and EDB path of one database entry and converts it to and from a
 * self-closing DATABASE XML element. generateXML always URL-encodes the four values and adds
 * URL_ENCODE=TRUE. load decodes them only when that attribute is exactly TRUE and otherwise reads
 * them verbatim, so both encoded and plain elements load.
 */
package com.ixdaria.afc.vssdatabase;

import com.ixdaria.cloudbacko.XmlNode;

import java.io.IOException;

import unnamed.ColorUtil;

public class IVSSBasic$ComponentNode$Database
{
    private String guid = "";
    private String name = "";
    private String edbPath = "";
    private String type = "";

    public IVSSBasic$ComponentNode$Database() {}
    /**
     * The argument order is guid, name, type, edbPath, which differs from the field order.
     */
    public IVSSBasic$ComponentNode$Database(String guid, String name, String type, String edbPath)
    {
        this.guid = guid;
        this.name = name;
        this.edbPath = edbPath;
        this.type = type;
    }

    public String getGUID() { return guid; }
    public String getName() { return name; }
    public String getEdbPath() { return edbPath; }
    public String getType() { return type;}

    /**
     * The URL_ENCODE marker must stay, because without it load reads the encoded values as they
     * are.
     */
    public String generateXML()
    {
        String strXML = "";
        strXML += "<";
        strXML += "DATABASE";

        strXML += IVSSBasic$ComponentNode.getAttrib("GUID", ColorUtil.urlEncode(guid));
        strXML += IVSSBasic$ComponentNode.getAttrib("NAME", ColorUtil.urlEncode(name));
        strXML += IVSSBasic$ComponentNode.getAttrib("TYPE", ColorUtil.urlEncode(type));
        strXML += IVSSBasic$ComponentNode.getAttrib("EDB_PATH", ColorUtil.urlEncode(edbPath));
        strXML += IVSSBasic$ComponentNode.getAttrib("URL_ENCODE", "TRUE");
        strXML += "/>";

        return strXML;
    }

    public void load(XmlNode xmlnode) throws IOException
    {
        String tag = xmlnode.getTagName();
        if(!"DATABASE".equals(tag))
        {
            // A mismatched tag throws before any field is touched, so the object keeps its
            // previous values.
            throw new IOException("[Database.load] Tag='" + tag + "' encountered.");
        }

        boolean URLEncode = false;
        String strURLEncode = null;
        if( (strURLEncode = xmlnode.getAttribute("URL_ENCODE")) != null )
        {
            // The comparison is case-sensitive: TRUE turns on decoding, while true, any other
            // value or a missing attribute means raw values.
            URLEncode =  "TRUE".equals(strURLEncode);
        }

        guid = URLEncode ? ColorUtil.urlDecode(xmlnode.getAttribute("GUID")) : xmlnode.getAttribute("GUID");
        name = URLEncode ? ColorUtil.urlDecode(xmlnode.getAttribute("NAME")) : xmlnode.getAttribute("NAME");
        type = URLEncode ? ColorUtil.urlDecode(xmlnode.getAttribute("TYPE")) : xmlnode.getAttribute("TYPE");
        edbPath = URLEncode ? ColorUtil.urlDecode(xmlnode.getAttribute("EDB_PATH")) : xmlnode.getAttribute("EDB_PATH");
    }
}
