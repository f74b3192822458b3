package com.ixdaria.afc.vssdatabase;

import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.blockdb.XmlNode;
import com.ixdaria.blockdb.XmlParser;
import com.ixdaria.blockdb.XmlUtil;

import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Collection of backup file path information
 */
public class Component extends VssNode {
    protected String xml = ""; // xml
    protected String backupTimestamp = "";
    protected String ownerServers = "";
    protected ArrayList databases = new ArrayList(); // list<DatabaseNode>
    protected ArrayList fileDescriptors = new ArrayList(); // list<FileDescriptor>
    protected String fullBackupTime = "";
    protected String diffBackupTime = "";
    protected String logBackupTime = "";

    /**
     * Parses xml at once. An empty string leaves all fields at their defaults.
     */
    public Component(String id, String sId, String sName, String xml) {
        super(id, sId, sName);
        this.xml = xml;
        init();
    }

    /**
     * Sets the Fully Backup time of the Database.
     * 
     * @param fullBackupTime the Fully Backup time of the Database.
     */
    public void setFullBackupTime(String fullBackupTime) {
        this.fullBackupTime = fullBackupTime;
    }

    /**
     * Sets the Diff Backup time of the Database.
     * 
     * @param diffBackupTime the Diff Backup time of the Database.
     */
    public void setDiffBackupTime(String diffBackupTime) {
        this.diffBackupTime = diffBackupTime;
    }

    /**
     * Sets the Log Backup time of the Database.
     * 
     * @param logBackupTime the Log Backup time of the Database.
     */
    public void setLogBackupTime(String logBackupTime) {
        this.logBackupTime = logBackupTime;
    }

    /**
     * get the fileDescriptors
     * @return Returns the fileDescriptors.
     */
    public ArrayList getFileDescriptors() {
        return fileDescriptors;
    }

    /***
     * parse the parameter xml
     */
    private void init() {
        if (!"".equals(xml)) {
            parseXml(xml);
        }
    }

    /**
     * parse xml from tree structure
     * @param xml
     */
    protected void parseXml(String xml) {
        if ("".equals(xml)) {
            return;
        }
        try {
            XmlNode tr = XmlParser.parse(xml);
            Enumeration eu = tr.getChildren();
            // Only the first child of the root is read, and it must be tagged COMPONENT.
            XmlNode node = (XmlNode)eu.nextElement();
            XmlUtil.checkTagName(node, "COMPONENT");
            boolean isUrlEncode = false;
            String attStr = node.getAttribute("URL_ENCODE");
            if (attStr != null) {
                // Only the exact, case-sensitive value TRUE turns on URL decoding for every
                // attribute below.
                isUrlEncode = "TRUE".equals(attStr);
            }
            attStr = node.getAttribute("NAME");
            if (attStr != null) {
                // NAME and the three backup times keep their current values when absent, while
                // BACKUP_TIMESTAMP and OWNER_SERVERS are assigned without a null check.
                this.name = isUrlEncode ? UrlEncoder.decode(attStr) : attStr;
            }
            attStr = node.getAttribute("BACKUP_TIMESTAMP");
            this.backupTimestamp = isUrlEncode ? UrlEncoder.decode(attStr) : attStr;
            attStr = node.getAttribute("OWNER_SERVERS");
            this.ownerServers = isUrlEncode ? UrlEncoder.decode(attStr) : attStr;
            attStr = node.getAttribute("FULL_BACKUP_TIME");
            if (attStr != null) {
                this.fullBackupTime = isUrlEncode ? UrlEncoder.decode(attStr) : attStr;
            }
            attStr = node.getAttribute("DIFF_BACKUP_TIME");
            if (attStr != null) {
                this.diffBackupTime = isUrlEncode ? UrlEncoder.decode(attStr) : attStr;
            }
            attStr = node.getAttribute("LOG_BACKUP_TIME");
            if (attStr != null) {
                this.logBackupTime = isUrlEncode ? UrlEncoder.decode(attStr) : attStr;
            }
            
            Enumeration <?>children = node.getChildren();
            while (children.hasMoreElements()) {
                XmlNode node2 = (XmlNode)children.nextElement();
                String tag = node2.getName();
                // Children with other tags are ignored. Entries keep document order.
                if ("FILE_DESCRIPTOR".equals(tag)) {
                    FileDescriptor fd = new FileDescriptor();
                    fd.load(node2);
                    fileDescriptors.add(fd);
                } else if ("DATABASE".equals(tag)) {
                    DatabaseNode dbNode = new DatabaseNode();
                    dbNode.load(node2);
                    databases.add(dbNode);
                }
            }
        } catch (Exception ex) {
            // Any failure is printed and rethrown unchecked, so the caller sees it.
            System.out.println("Fail to read xml, error = " + ex.getMessage());
            throw new IllegalArgumentException("Fail to read xml, error = " + ex.getMessage(), ex);
        }
    }
    
}
