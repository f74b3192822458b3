/*
 * Builds one backup component from a COMPONENT XML string given to the constructor. The
 * constructor stores that string, and loadXmlIfPresent passes it to parseXml unless it is empty.
 * parseXml reads the name, timestamp, owner servers and the FULL_, DIFF_ and LOG_BACKUP_TIME
 * attributes, URL-decoding them when URL_ENCODE is exactly "TRUE". It then turns FILE_DESCRIPTOR
 * and DATABASE children into FileDescriptorNode and DatabaseNode objects through their load
 * methods. Parse errors are printed rather than thrown, so bad XML leaves a partly filled object.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Enumeration;

public class BackupComponent extends StatusItem
{

    protected String backupName = "";

    protected String backupTimestamp = "";

    protected String ownerServers = "";

    protected ArrayList<DatabaseNode> databases = new ArrayList<DatabaseNode>();

    protected ArrayList<FileDescriptorNode> fileDescriptors = new ArrayList<FileDescriptorNode>();

    protected String fullBackupTime = "";

    protected String diffBackupTime = "";

    protected String logBackupTime = "";

    /**
     * Creates the component and parses the component XML if it is not empty.
     * 
     * @param guid
     * @param oName
     * @param oStatus1
     * @param oBackupName component XML
     */
    public BackupComponent(String guid, String oName, String oStatus1, String oBackupName)
    {
        super(guid, oName, oStatus1);
        this.backupName = oBackupName;
        
        loadXmlIfPresent();
    }

    public ArrayList<FileDescriptorNode> getFileDescriptors()
    {
        return fileDescriptors;
    }

    private void loadXmlIfPresent()
    {
        // Only the empty string skips parsing; a null value passes this check and is handed on to
        // parseXml.
        if (!"".equals(backupName))
        {
            parseXml(backupName);
        }
    }

    protected void parseXml(String oXml)
    {
        if ("".equals(oXml))
        {
            return;
        }

        try
        {
            // Only the first child of the parsed document is used as the component; any further
            // top-level elements are ignored.
            XmlElement2 backup = (XmlElement2) XmlParser.parse(oXml).getChildren().nextElement();
            XmlParser.checkTag(backup, "COMPONENT");

            // The comparison is case-sensitive, so "true" or "True" leaves every attribute
            // undecoded.
            boolean isUrlEncode = false;
            String val = backup.getAttribute("URL_ENCODE");
            if (val != null)
            {
                isUrlEncode = "TRUE".equals(val);
            }

            val = backup.getAttribute("NAME");
            if (val != null)
            {
                // The id set by the superclass constructor is replaced only when NAME is present.
                this.id = isUrlEncode ? UrlCodec.decode(val) : val;
            }

            // These two attributes are assigned without the null check used for the others, so a
            // missing one replaces the "" default with whatever getAttribute returns for it.
            backupTimestamp = isUrlEncode ? UrlCodec.decode(backup
                    .getAttribute("BACKUP_TIMESTAMP")) : backup
                    .getAttribute("BACKUP_TIMESTAMP");
            ownerServers = isUrlEncode ? UrlCodec.decode(backup
                    .getAttribute("OWNER_SERVERS")) : backup
                    .getAttribute("OWNER_SERVERS");

            val = backup.getAttribute("FULL_BACKUP_TIME");
            if (val != null)
            {
                fullBackupTime = isUrlEncode ? UrlCodec.decode(val) : val;
            }

            val = backup.getAttribute("DIFF_BACKUP_TIME");
            if (val != null)
            {
                diffBackupTime = isUrlEncode ? UrlCodec.decode(val) : val;
            }

            val = backup.getAttribute("LOG_BACKUP_TIME");
            if (val != null)
            {
                logBackupTime = isUrlEncode ? UrlCodec.decode(val) : val;
            }

            // Children are appended in document order and any other tag is ignored. The lists are
            // never cleared, so calling parseXml a second time adds the nodes again.
            Enumeration children = backup.getChildren();
            while (children.hasMoreElements())
            {
                XmlElement2 xml2 = (XmlElement2) children.nextElement();
                String tag = xml2.getTagName();
                if ("FILE_DESCRIPTOR".equals(tag))
                {
                    FileDescriptorNode fileDescNode = new FileDescriptorNode();
                    fileDescNode.load(xml2);
                    fileDescriptors.add(fileDescNode);
                } else if ("DATABASE".equals(tag))
                {
                    DatabaseNode databaseNode = new DatabaseNode();
                    databaseNode.load(xml2);
                    databases.add(databaseNode);
                }
            }
        } catch (Exception e)
        {
            // Any exception, including one thrown by a child's load, ends parsing here. Fields and
            // list entries set before the failure are kept.
            System.out.println("Fail to read xml, error = " + e.getMessage());
        }
    }

}
