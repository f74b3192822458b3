/*
 * Reads the GUID, NAME, TYPE and EDB_PATH attributes of a DATABASE tree node into private fields.
 * The values are URL-decoded when the node's URL_ENCODE attribute is TRUE.
 */
package com.ixdaria.afc.vssdatabase;

import com.ixdaria.sharepoint.TreeNode;
import com.ixdaria.sharepoint.UrlEncoder;

import java.io.IOException;

public class DatabaseNode {
    private String guid = "";
    private String name = "";
    private String edbPath = "";
    private String type = "";
    public DatabaseNode() {}

    public void load(TreeNode node) throws IOException {
        String tag = node.getName();
        // Any other tag is rejected with an IOException naming that tag.
        if (!"DATABASE".equals(tag)) {
            throw new IOException("[Database.load] Tag='" + tag + "' encountered.");
        }
        String attStr = null;
        boolean isUrlEncode = false;
        attStr = node.getAttribute("URL_ENCODE");
        if (attStr != null) {
            // Only the exact string "TRUE" turns on decoding. A value such as "true" leaves the
            // attributes as stored.
            isUrlEncode = "TRUE".equals(attStr);
        }
        attStr = node.getAttribute("GUID");
        this.guid = isUrlEncode ? UrlEncoder.decode(attStr) : attStr;
        attStr = node.getAttribute("NAME");
        this.name = isUrlEncode ? UrlEncoder.decode(attStr) : attStr;
        attStr = node.getAttribute("TYPE");
        this.type = isUrlEncode ? UrlEncoder.decode(attStr) : attStr;
        attStr = node.getAttribute("EDB_PATH");
        this.edbPath = isUrlEncode ? UrlEncoder.decode(attStr) : attStr;
    }
}
