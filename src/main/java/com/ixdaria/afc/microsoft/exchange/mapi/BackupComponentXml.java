/*
 * Renders an Exchange component as an XML fragment. toXml opens a COMPONENT element with name,
 * empty timestamp and local owner server attributes, then nests one FILE_DESCRIPTOR element for
 * the metadata path and one for the range path. Every attribute goes through buildAttribute, and
 * the component state comes from ExchangeComponentBase.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

public class BackupComponentXml extends ExchangeComponentBase {

    /**
     * These tag names are public and static but not final, so reassigning one changes the markup
     * that every instance produces.
     */
    public static String fileDescriptorTag = "FILE_DESCRIPTOR";
    public static String componentTag = "COMPONENT";
    public static String nameTag = "NAME";
    public static String backupTimestampTag = "BACKUP_TIMESTAMP";
    public static String pathTag = "PATH";
    public static String fileSpecTag = "FILE_SPEC";
    public static String ownerServersTag = "OWNER_SERVERS";
    public static String rangeTag = "RANGE";
    public static String metadataTag = "METADATA";

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    /** The database this component backs up, by the component's name (MAPI manager reads mailbox databases by getName). */
    public String getDatabaseName() {
        return getName();
    }

    /** The path the component's data is uploaded under (MSExchangePSManager sets parent path + "\\" + database name). */
    private String uploadPath;

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    @Override
    public String toXml() {
        String sXml = "";

        sXml += "<";
        sXml += componentTag;
        sXml += buildAttribute(nameTag, getName());
        sXml += buildAttribute(backupTimestampTag, "");
        sXml += buildAttribute(ownerServersTag, localServerName);
        sXml += ">";

        // The order is fixed: the metadata descriptor always precedes the range descriptor inside
        // the component element.
        sXml += toFileDescriptorXml(metadata);
        sXml += toFileDescriptorXml(range);

        sXml += "</";
        sXml += componentTag;
        sXml += ">";

        return sXml;
    }

    public String toFileDescriptorXml(String psPath) {
        String sXml = "";

        sXml += "<";
        sXml += fileDescriptorTag;

        // The path is split into two attributes, PATH from FileUtil.getParentPath and FILE_SPEC
        // from FileUtil.getFileName, and the element closes itself.
        String sPath = FileUtil.getParentPath(psPath);
        sXml += buildAttribute(pathTag, sPath);

        String sFileSpec = FileUtil.getFileName(psPath);
        sXml += buildAttribute(fileSpecTag, sFileSpec);

        sXml += "/>";

        return sXml;
    }

    public static String buildAttribute(Object o_name, Object value) {
        // A null name drops the attribute entirely, but a null value still writes it empty:
        // buildAttribute(pathTag, null) yields PATH="" with a leading space. That leading space
        // lets each result be appended straight after a tag name or another attribute.
        if (o_name == null) return "";

        StringBuffer sb = new StringBuffer(100);
        sb.append(" ");
        sb.append(o_name.toString());
        sb.append("=\"");
        if (value != null)
            sb.append(StringUtil.escapeXml(value.toString()));
        sb.append("\"");

        return sb.toString();
    }
}
