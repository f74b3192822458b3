/*
 * Holds one database entry of a component (GUID, name, type and EDB path) and round-trips it
 * through a self-closing DATABASE element. generateXML URL-encodes every value and marks the
 * element with URL_ENCODE set to TRUE; load decodes only when that marker reads exactly TRUE, so
 * elements written without it load their values as they are.
 */
package com.ixdaria.afc.vssdatabase;

import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.blockdb.XmlNode;

import java.io.IOException;

public class IVSSBasic$ComponentNode$Database
{
    private String guid = "";
    private String name = "";
    private String edbPath = "";
    private String type = "";

    /**
     * Leaves all four fields as empty strings; load fills them from an element.
     */
    public IVSSBasic$ComponentNode$Database()
    {
    }

    public IVSSBasic$ComponentNode$Database(String guid, String name, String type, String edbPath)
    {
        this.guid = guid;
        this.name = name;
        this.edbPath = edbPath;
        this.type = type;
    }

    public String getGUID()
    {
        return this.guid;
    }

    public String getName()
    {
        return this.name;
    }

    public String getEdbPath()
    {
        return this.edbPath;
    }

    public String getType()
    {
        return this.type;
    }

    public String generateXML()
    {
        String xml = "";

        xml = xml + "<";

        xml = xml + "DATABASE";
        // Values are URL-encoded first and then XML-escaped by getAttrib, so load decodes only
        // after the XML parser has unescaped the attribute.
        xml = xml + IVSSBasic$ComponentNode.getAttrib("GUID", UrlEncoder.encode(this.guid));
        xml = xml + IVSSBasic$ComponentNode.getAttrib("NAME", UrlEncoder.encode(this.name));
        xml = xml + IVSSBasic$ComponentNode.getAttrib("TYPE", UrlEncoder.encode(this.type));
        xml = xml + IVSSBasic$ComponentNode.getAttrib("EDB_PATH", UrlEncoder.encode(this.edbPath));
        xml = xml + IVSSBasic$ComponentNode.getAttrib("URL_ENCODE", "TRUE");
        return xml + "/>";
    }

    public void load(XmlNode node)
      throws IOException
    {
        String s = node.getName();
        // A node with any other tag aborts the load with an IOException before any field changes.
        if (!"DATABASE".equals(s))
        {
            throw new IOException("[Database.load] Tag='" + s + "' encountered.");
        }
        boolean isEncoded = false;
        s = node.getAttribute("URL_ENCODE");
        if (s != null)
        {
            isEncoded = "TRUE".equals(s);
        }
        // Each field is overwritten with whatever getAttribute returns, even for an attribute the
        // element lacks, so the empty defaults do not survive a load.
        this.guid = (isEncoded ? UrlEncoder.decode(node.getAttribute("GUID")) : node.getAttribute("GUID"));
        this.name = (isEncoded ? UrlEncoder.decode(node.getAttribute("NAME")) : node.getAttribute("NAME"));

        this.type = (isEncoded ? UrlEncoder.decode(node.getAttribute("TYPE")) : node.getAttribute("TYPE"));
        this.edbPath = (isEncoded ? UrlEncoder.decode(node.getAttribute("EDB_PATH")) : node.getAttribute("EDB_PATH"));
    }
}
