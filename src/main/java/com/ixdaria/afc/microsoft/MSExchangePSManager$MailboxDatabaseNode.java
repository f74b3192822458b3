/*
 * Describes one mailbox database node and renders it as an XML component fragment. The
 * constructors chain toward the twelve-argument form. The five-argument form fills in mounted as
 * true, an empty guid, paths and group, and circular logging as off. The eleven-argument form adds
 * the type tag "MAILBOX_DATABASE_TYPE". The last form cuts verDisplayStr down to a file name
 * before calling StorageGroupNode, then keeps the group and the mount flag. generateXML combines
 * the inherited serverName, edbFilePath and logFolderPath with the tag names assigned in the
 * static block.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

public class MSExchangePSManager$MailboxDatabaseNode
    extends MSExchangePSManager$StorageGroupNode
{
    /**
     * Empty by default but always overwritten by the twelve-argument constructor, which every
     * other constructor reaches.
     */
    private String group = "";

    private boolean mounted;

    public String getGroup()
    {
        return group;
    }

    public boolean isMounted()
    {
        return mounted;
    }

    public MSExchangePSManager$MailboxDatabaseNode(String serverName, String verDisplayStr,
        String displayName, String memberServers, String witnessServer)
    {
        this(serverName, verDisplayStr, displayName, memberServers, witnessServer, true, "", "", "",
            "", false);
    }

    public MSExchangePSManager$MailboxDatabaseNode(String serverName, String verDisplayStr,
        String displayName, String memberServers, String witnessServer, boolean mounted,
        String guid, String edbFilePath, String logFolderPath, String group,
        boolean circularLoggingEnabled)
    {
        this(serverName, verDisplayStr, displayName, "MAILBOX_DATABASE_TYPE", memberServers,
            witnessServer, mounted, guid, edbFilePath, logFolderPath, group,
            circularLoggingEnabled);
    }

    public MSExchangePSManager$MailboxDatabaseNode(String serverName, String verDisplayStr,
        String displayName, String name, String memberServers, String witnessServer,
        boolean mounted, String guid, String edbFilePath, String logFolderPath, String group,
        boolean circularLoggingEnabled)
    {
        // verDisplayStr is reduced with FileUtil.getFileName here, so subclasses that pass through
        // this constructor get the trimmed value without doing it themselves.
        super(serverName, FileUtil.getFileName(verDisplayStr), displayName, name, memberServers,
            witnessServer, guid, edbFilePath, logFolderPath, circularLoggingEnabled);
        this.group = group;
        this.mounted = mounted;
    }

    /**
     * Opens a COMPONENT element with NAME, an always empty BACKUP_TIMESTAMP, and OWNER_SERVERS set
     * to this node's own serverName, not its member list. It then adds one FILE_DESCRIPTOR for the
     * database file and one for the log folder, and closes with the same tag name.
     */
    @Override
    public String generateXML()
    {
        String s = "";
        s += "<";
        s += componentTag;
        s += getAttrib(nameTag, getName());
        s += getAttrib(backupTimestampTag, "");
        s += getAttrib(ownerServersTag, serverName);
        s += ">";
        s += generateFileXML(edbFilePath);
        s += generateFileXML(logFolderPath);
        s += "</" + componentTag + ">";
        return s;
    }
    
    /**
     * Splits path with FileUtil into parent path and file name and emits a self-closing
     * FILE_DESCRIPTOR element with PATH and FILE_SPEC attributes. For a log folder, the folder's
     * own name becomes FILE_SPEC.
     */
    public String generateFileXML(String path)
    {
        String s = "";
        s += "<";
        s += fileDescriptorTag;
        s += getAttrib(pathTag, FileUtil.getParentPath(path));
        s += getAttrib(fileSpecTag, FileUtil.getFileName(path));
        s += "/>";
        return s;
    }
    
    /**
     * Builds a space, the key, an equals sign and the quoted value escaped by
     * StringUtil.escapeXml. A null key drops the attribute entirely, while a null value yields
     * empty quotes, so key NAME with null gives NAME="".
     */
    public static String getAttrib(Object obj1, Object obj2)
    {
        if (obj1 == null)
        {
            return "";
        }
        // 100 is only the starting capacity; longer values make the buffer grow.
        StringBuffer stringbuffer = new StringBuffer(100);
        stringbuffer.append(" ");
        stringbuffer.append(obj1.toString());
        stringbuffer.append("=\"");
        if (obj2 != null)
        {
            stringbuffer.append(StringUtil.escapeXml(obj2.toString()));
        }
        stringbuffer.append("\"");
        return stringbuffer.toString();
    }
    
    /**
     * These tag names are assigned in the static block below, not at declaration, and every
     * instance shares them.
     */
    private static String fileDescriptorTag;

    private static String componentTag;

    private static String pathTag;

    private static String fileSpecTag;

    private static String ownerServersTag;

    private static String nameTag;

    private static String backupTimestampTag;
    
    static
    {
        componentTag = "COMPONENT";
        nameTag = "NAME";
        backupTimestampTag = "BACKUP_TIMESTAMP";
        pathTag = "PATH";
        fileSpecTag = "FILE_SPEC";
        ownerServersTag = "OWNER_SERVERS";
        fileDescriptorTag = "FILE_DESCRIPTOR";
    }
}
