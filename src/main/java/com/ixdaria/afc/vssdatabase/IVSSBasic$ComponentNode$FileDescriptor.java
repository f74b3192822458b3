/*
 * Describes one file entry of a component: a path and file spec, optional link details, a display
 * flag and an alternate path, serialised as a self-closing FILE_DESCRIPTOR element. generateXML
 * URL-encodes the string values and writes the two booleans as TRUE or FALSE; load decodes only
 * when URL_ENCODE is TRUE. Link details, the display flag and the alternate path are read only
 * when IS_LINK_TYPE is present, and the selected flag is never written or read.
 */
package com.ixdaria.afc.vssdatabase;

import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.blockdb.XmlNode;

import java.io.IOException;

public class IVSSBasic$ComponentNode$FileDescriptor
{
    private String path = "";
    private String fileSpec = "";
    private boolean linked = false;
    private String linkSrc = "";
    private String linkTarget = "";
    private String linkType = "";
    /**
     * Starts true, but a load that sees IS_LINK_TYPE and no IS_DB_DISPLAY_PATH sets it to false.
     */
    private boolean dbDisplayPath = true;
    private String alternatePath = "";
    /**
     * Whether the descriptor is among the files picked for an alternate-database restore (the
     * restore panel lists only selected SQL Server descriptors). Nothing in the component XML
     * clears it, so every descriptor is selected unless a caller says otherwise.
     */
    private boolean selected = true;

    public boolean isSelected()
    {
        return this.selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public IVSSBasic$ComponentNode$FileDescriptor()
    {
    }

    /**
     * The second argument becomes the file spec; link fields and the alternate path stay empty.
     */
    public IVSSBasic$ComponentNode$FileDescriptor(String path, String filePath)
    {
        this.path = path;
        this.fileSpec = filePath;
    }

    public String getPath()
    {
        return this.path;
    }

    public String getFileSpec()
    {
        return this.fileSpec;
    }

    public boolean isLinkType()
    {
        return this.linked;
    }

    public String getLinkSrc()
    {
        return this.linkSrc;
    }

    public String getLinkTarget()
    {
        return this.linkTarget;
    }

    public String getLinkType()
    {
        return this.linkType;
    }

    public boolean isDBDisplayPath()
    {
        return this.dbDisplayPath;
    }

    public String getAlternatePath()
    {
        return this.alternatePath;
    }

    public String generateXML()
    {
        String xml = "";

        xml = xml + "<";

        xml = xml + "FILE_DESCRIPTOR";
        xml = xml + IVSSBasic$ComponentNode.getAttrib("PATH", UrlEncoder.encode(this.path));
        xml = xml + IVSSBasic$ComponentNode.getAttrib("FILE_SPEC", UrlEncoder.encode(this.fileSpec));
        // This marker tells load to decode; generateXML always writes it, so its own output always
        // decodes on reload.
        xml = xml + IVSSBasic$ComponentNode.getAttrib("URL_ENCODE", "TRUE");

        // Booleans are written as plain TRUE or FALSE without encoding, which is what load
        // compares against.
        xml = xml + IVSSBasic$ComponentNode.getAttrib("IS_LINK_TYPE", this.linked ? "TRUE" : "FALSE");
        xml = xml + IVSSBasic$ComponentNode.getAttrib("LINK_SRC", UrlEncoder.encode(this.linkSrc));
        xml = xml + IVSSBasic$ComponentNode.getAttrib("LINK_TARGET", UrlEncoder.encode(this.linkTarget));
        // The attribute name here must stay exactly the one load reads, or link types are lost
        // when a descriptor is written and read back.
        xml = xml + IVSSBasic$ComponentNode.getAttrib("LINK_TPYE", UrlEncoder.encode(this.linkType));
        xml = xml + IVSSBasic$ComponentNode.getAttrib("IS_DB_DISPLAY_PATH", this.dbDisplayPath ? "TRUE" : "FALSE");
        xml = xml + IVSSBasic$ComponentNode.getAttrib("ALTERNATE_PATH", UrlEncoder.encode(this.alternatePath));

        return xml + "/>";
    }

    public void load(XmlNode node)
      throws IOException
    {
        String s = node.getName();
        // A node with any other tag aborts the load with an IOException before any field changes.
        if (!"FILE_DESCRIPTOR".equals(s))
        {
            throw new IOException("[ComponentNode.load] Tag='" + s + "' encountered.");
        }
        boolean isEncoded = false;
        s = node.getAttribute("URL_ENCODE");
        if (s != null)
        {
            isEncoded = "TRUE".equals(s);
        }
        this.path = (isEncoded ? UrlEncoder.decode(node.getAttribute("PATH")) : node.getAttribute("PATH"));
        this.fileSpec = (isEncoded ? UrlEncoder.decode(node.getAttribute("FILE_SPEC")) : node.getAttribute("FILE_SPEC"));

        // IS_LINK_TYPE gates everything after it: an element without it keeps linked false, empty
        // link fields, an empty alternate path and the display flag at its current value.
        s = node.getAttribute("IS_LINK_TYPE");
        if (s != null)
        {
            this.linked = "TRUE".equals(s);
            this.linkSrc = (isEncoded ? UrlEncoder.decode(node.getAttribute("LINK_SRC")) : node.getAttribute("LINK_SRC"));
            this.linkTarget = (isEncoded ? UrlEncoder.decode(node.getAttribute("LINK_TARGET")) : node.getAttribute("LINK_TARGET"));
            this.linkType = (isEncoded ? UrlEncoder.decode(node.getAttribute("LINK_TPYE")) : node.getAttribute("LINK_TPYE"));

            s = node.getAttribute("IS_DB_DISPLAY_PATH");
            // Inside the block a missing attribute means false, unlike the field default of true;
            // for example IS_LINK_TYPE="FALSE" with no IS_DB_DISPLAY_PATH yields false.
            this.dbDisplayPath = ((s != null) && ("TRUE".equals(s)));

            this.alternatePath = (isEncoded ? UrlEncoder.decode(node.getAttribute("ALTERNATE_PATH")) : node.getAttribute("ALTERNATE_PATH"));
        }
    }
}
