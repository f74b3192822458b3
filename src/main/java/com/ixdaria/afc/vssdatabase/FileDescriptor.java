/*
 * Loads one FILE_DESCRIPTOR tree node. PATH and FILE_SPEC are always read, while the link fields
 * and the display flag are read only when IS_LINK_TYPE is present. Values are URL-decoded when
 * URL_ENCODE is exactly TRUE. Only fileSpec and displayPath have getters here.
 */
package com.ixdaria.afc.vssdatabase;

import com.ixdaria.sharepoint.TreeNode;
import com.ixdaria.afc.codec.UrlEncoder;

import java.io.IOException;

/**
 * File descriptor of a component
 */
public class FileDescriptor {
    private String path = "";
    private String fileSpec = "";
    
    private boolean isLink = false;
    private String linkSrc = "";
    private String linkTarget = "";
    private String linkType = "";
    /**
     * Defaults to true and keeps that value for nodes without IS_LINK_TYPE.
     */
    private boolean displayPath = true;
    private String alternatePath = "";

    public FileDescriptor() {
    }

    /**
     * @return Returns the fileSpec.
     */
    public String getFileSpec() {
        return fileSpec;
    }
    
    /**
     * @return Returns the displayPath.
     */
    public boolean isDisplayPath() {
        return displayPath;
    }
    
    public void load(TreeNode node) throws IOException {
        String tag = node.getName();
        // Any other tag is rejected with an IOException naming that tag.
        if (!"FILE_DESCRIPTOR".equals(tag)) {
            throw new IOException("[ComponentNode.load] Tag='" + tag + "' encountered.");
        }
        String attStr = null;
        boolean isUrlEncode = false;
        attStr = node.getAttribute("URL_ENCODE");
        if (attStr != null) {
            // Only the exact string "TRUE" turns on decoding.
            isUrlEncode = "TRUE".equals(attStr);
        }
        attStr = node.getAttribute("PATH");
        this.path = isUrlEncode ? UrlEncoder.decode(attStr) : attStr;
        attStr = node.getAttribute("FILE_SPEC");
        this.fileSpec = isUrlEncode ? UrlEncoder.decode(attStr) : attStr;
        attStr = node.getAttribute("IS_LINK_TYPE");
        // The presence of IS_LINK_TYPE, not its value, controls this block. IS_LINK_TYPE="FALSE"
        // still loads the link fields, with isLink set to false.
        if (attStr != null) {
            this.isLink = "TRUE".equals(attStr);
            attStr = node.getAttribute("LINK_SRC");
            this.linkSrc = isUrlEncode ? UrlEncoder.decode(attStr) : attStr;
            attStr = node.getAttribute("LINK_TARGET");
            this.linkTarget = isUrlEncode ? UrlEncoder.decode(attStr) : attStr;
            // Reads the attribute spelled LINK_TPYE.
            attStr = node.getAttribute("LINK_TPYE");
            this.linkType = isUrlEncode ? UrlEncoder.decode(attStr) : attStr;
            attStr = node.getAttribute("IS_DB_DISPLAY_PATH");
            // Inside this block a missing or non-TRUE IS_DB_DISPLAY_PATH makes displayPath false,
            // replacing the default of true.
            this.displayPath = attStr != null && "TRUE".equals(attStr);
            attStr = node.getAttribute("ALTERNATE_PATH");
            this.alternatePath = isUrlEncode ? UrlEncoder.decode(attStr) : attStr;
        }
    }
}
