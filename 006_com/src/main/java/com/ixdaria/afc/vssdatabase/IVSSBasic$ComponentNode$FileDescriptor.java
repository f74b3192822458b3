/*
 * Holds a path and a file specification and converts them to and from a self-closing
 * FILE_DESCRIPTOR XML element. Values are always written URL-encoded with URL_ENCODE=TRUE. load
 * decodes them only when that attribute is exactly TRUE and otherwise reads them verbatim.
 */
package com.ixdaria.afc.vssdatabase;

import com.ixdaria.cloudbacko.XmlNode;

import java.io.IOException;

import unnamed.ColorUtil;

public class IVSSBasic$ComponentNode$FileDescriptor
{
    private String path = "";
    private String fileSpec = "";
    public String getPath() { return path; }
    public String getFileSpec() { return fileSpec; }

    public IVSSBasic$ComponentNode$FileDescriptor() {}
    public IVSSBasic$ComponentNode$FileDescriptor(String path, String filespec)
    {
        this.path = path;
        this.fileSpec = filespec;
    }

    /**
     * Writes both values encoded regardless of their content, so load must see URL_ENCODE=TRUE to
     * restore them.
     */
    public String generateXML()
    {
        String strXML = "";
        strXML += "<";
        strXML += "FILE_DESCRIPTOR";

        strXML += IVSSBasic$ComponentNode.getAttrib("PATH", ColorUtil.urlEncode(path));
        strXML += IVSSBasic$ComponentNode.getAttrib("FILE_SPEC", ColorUtil.urlEncode(fileSpec));
        strXML += IVSSBasic$ComponentNode.getAttrib("URL_ENCODE", "TRUE");
        strXML += "/>";

        return strXML;
    }

    public void load(XmlNode xmlnode) throws IOException
    {
        String tag = xmlnode.getTagName();
        if (!"FILE_DESCRIPTOR".equals(tag))
        {
            // A wrong tag throws before path or fileSpec change.
            throw new IOException("[ComponentNode.load] Tag='" + tag + "' encountered.");
        }

        boolean URLEncode = false;
        String strURLEncode = null;
        if( (strURLEncode = xmlnode.getAttribute("URL_ENCODE")) != null )
        {
            // Case-sensitive: only the exact value TRUE turns on decoding, and a missing attribute
            // also means raw values.
            URLEncode =  "TRUE".equals(strURLEncode);
        }

        path = URLEncode ? ColorUtil.urlDecode(xmlnode.getAttribute("PATH")) : xmlnode.getAttribute("PATH");
        fileSpec = URLEncode ? ColorUtil.urlDecode(xmlnode.getAttribute("FILE_SPEC")) : xmlnode.getAttribute("FILE_SPEC");
    }
}
