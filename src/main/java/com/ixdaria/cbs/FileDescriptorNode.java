/*
 * Holds one file entry read from a FILE_DESCRIPTOR element. load rejects any other tag with an
 * IOException. It then copies PATH and FILE_SPEC and, only when the element carries IS_LINK_TYPE,
 * the link fields, the alternate path and the display-path flag. Values are URL-decoded when
 * URL_ENCODE is exactly "TRUE". Only the file spec and the display-path flag are readable from
 * outside.
 */
package com.ixdaria.cbs;

import java.io.IOException;

public class FileDescriptorNode
{

    private String path = "";

    private String fileSpec = "";

    private boolean isLink = false;

    private String linkSrc = "";

    private String linkTarget = "";

    private String linkType = "";

    /**
     * Stays true when IS_LINK_TYPE is absent, because load touches it only inside the link block.
     */
    private boolean isDbDisplayPath = true;

    private String alternatePath = "";

    public String getFileSpec()
    {
        return fileSpec;
    }

    public boolean isDbDisplayPathSet()
    {
        return isDbDisplayPath;
    }

    public void load(XmlElement2 xml) throws IOException
    {
        String tag = xml.getTagName();
        if (!"FILE_DESCRIPTOR".equals(tag))
        {
            throw new IOException("[ComponentNode.load] Tag='" + tag
                    + "' encountered.");
        }

        boolean isUrlEncode = false;
        String val = xml.getAttribute("URL_ENCODE");
        if (val != null)
        {
            isUrlEncode = "TRUE".equals(val);
        }
        this.path = isUrlEncode ? UrlCodec.decode(xml.getAttribute("PATH"))
                : xml.getAttribute("PATH");
        this.fileSpec = isUrlEncode ? UrlCodec.decode(xml
                .getAttribute("FILE_SPEC")) : xml.getAttribute("FILE_SPEC");

        val = xml.getAttribute("IS_LINK_TYPE");
        // The presence of IS_LINK_TYPE, not its value, opens this block. For example,
        // IS_LINK_TYPE="FALSE" still reads the link attributes while isLink stays false.
        if (val != null)
        {
            this.isLink = "TRUE".equals(val);
            this.linkSrc = isUrlEncode ? UrlCodec.decode(xml
                    .getAttribute("LINK_SRC")) : xml.getAttribute("LINK_SRC");
            this.linkTarget = isUrlEncode ? UrlCodec.decode(xml
                    .getAttribute("LINK_TARGET")) : xml
                    .getAttribute("LINK_TARGET");
            this.linkType = isUrlEncode ? UrlCodec.decode(xml
                    .getAttribute("LINK_TPYE")) : xml.getAttribute("LINK_TPYE");
            val = xml.getAttribute("IS_DB_DISPLAY_PATH");
            // Inside the block the true default is lost: a link element without
            // IS_DB_DISPLAY_PATH, or with any value other than "TRUE", sets the flag to false.
            isDbDisplayPath = (val != null && "TRUE".equals(val));
            this.alternatePath = isUrlEncode ? UrlCodec.decode(xml
                    .getAttribute("ALTERNATE_PATH")) : xml
                    .getAttribute("ALTERNATE_PATH");
        }
    }

}
