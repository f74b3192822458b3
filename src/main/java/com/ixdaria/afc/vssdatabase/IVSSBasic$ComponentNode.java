/*
 * Represents one backup component as a node that carries its database entries, file descriptors,
 * backup stamp, owner servers and full, differential and log backup times. The constructor stores
 * the raw COMPONENT XML and parses it into these fields; generateXML writes them back as a
 * COMPONENT element, URL-encoding each value and escaping it through getAttrib, the shared helper
 * that the database and descriptor classes also use for their attributes.
 */
package com.ixdaria.afc.vssdatabase;

import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.blockdb.XmlNode;
import com.ixdaria.blockdb.XmlUtil;

import java.util.ArrayList;
import java.util.Enumeration;

public class IVSSBasic$ComponentNode extends IVSSBasic$Node
{
    /**
     * Kept as passed to the constructor; later changes to fields do not update it, and generateXML
     * builds its output from the fields instead.
     */
    protected String descriptorsXml = "";
    protected String backupStamp = "";
    protected String ownerServers = "";
    /**
     * Filled by parseXml and addDatabases; the getter hands out this live list, so changes by
     * callers show up in generateXML.
     */
    protected ArrayList<IVSSBasic$ComponentNode$Database> databases = new ArrayList();
    protected ArrayList<IVSSBasic$ComponentNode$FileDescriptor> descriptors = new ArrayList();
    protected String fullBackupTime = "";
    protected String diffBackupTime = "";
    protected String logBackupTime = "";

    public ArrayList<IVSSBasic$ComponentNode$FileDescriptor> getDescriptors()
    {
        return this.descriptors;
    }

    /**
     * Reads the GUID back from the selection path, which the constructor sets to its guid
     * argument.
     */
    public String getGuid()
    {
        return FileUtil.getFileName(getSelectionPath());
    }

    public String getDescriptorsXML()
    {
        return this.descriptorsXml;
    }

    public String getBackupStamp()
    {
        return this.backupStamp;
    }

    public String getOwnerServers()
    {
        return this.ownerServers;
    }

    public void setOwnerServers(String ownerServers)
    {
        this.ownerServers = ownerServers;
    }

    /**
     * The display name becomes the node name, but parsing may replace it with the COMPONENT
     * element's NAME attribute.
     */
    public IVSSBasic$ComponentNode(String type, String guid, String displayName, String descriptorsXml)
    {
        super(type, guid, displayName);
        this.descriptorsXml = descriptorsXml;
        initFromXml();
    }

    private void initFromXml()
    {
        if (!"".equals(this.descriptorsXml))
        {
            parseXml(this.descriptorsXml);
        }
    }

    /**
     * Arguments map by position onto the database constructor: databaseTypeName becomes the name,
     * databaseType the type and databaseGrouping the EDB path.
     */
    public void addDatabases(String guid, String databaseTypeName, String databaseType, String databaseGrouping)
    {
        IVSSBasic$ComponentNode$Database edb = new IVSSBasic$ComponentNode$Database(guid, databaseTypeName, databaseType, databaseGrouping);
        this.databases.add(edb);
    }

    public ArrayList<IVSSBasic$ComponentNode$Database> getDatabases()
    {
        return this.databases;
    }

    /**
     * Appends to the existing lists without clearing them, so parsing the same XML twice
     * duplicates every descriptor and database.
     */
    protected void parseXml(String descriptorsXml)
    {
        if ("".equals(descriptorsXml))
        {
            return;
        }
        try
        {
            // Only the first child of the parsed document is used as the COMPONENT root; any
            // sibling elements are ignored.
            XmlNode xmlNode = (XmlNode)XmlUtil.parse(descriptorsXml).getChildren().nextElement();
            XmlUtil.checkTagName(xmlNode, "COMPONENT");

            boolean isEncoded = false;
            String s = xmlNode.getAttribute("URL_ENCODE");
            if (s != null)
            {
                isEncoded = "TRUE".equals(s);
            }
            // NAME replaces the node name only when present, so the constructor's display name
            // survives otherwise.
            s = xmlNode.getAttribute("NAME");
            if (s != null) {
                this.name = (isEncoded ? UrlEncoder.decode(s) : s);
            }
            // These two are assigned whether or not the attributes exist, so their empty defaults
            // do not survive parsing.
            this.backupStamp = (isEncoded ? UrlEncoder.decode(xmlNode.getAttribute("BACKUP_TIMESTAMP")) : xmlNode.getAttribute("BACKUP_TIMESTAMP"));
            this.ownerServers = (isEncoded ? UrlEncoder.decode(xmlNode.getAttribute("OWNER_SERVERS")) : xmlNode.getAttribute("OWNER_SERVERS"));

            // The three backup times keep their empty defaults when their attributes are absent.
            s = xmlNode.getAttribute("FULL_BACKUP_TIME");;
            if (s != null)
            {
                this.fullBackupTime = (isEncoded ? UrlEncoder.decode(s) : s);
            }

            s = xmlNode.getAttribute("DIFF_BACKUP_TIME");
            if (s != null)
            {
                this.diffBackupTime = (isEncoded ? UrlEncoder.decode(s) : s);
            }

            s = xmlNode.getAttribute("LOG_BACKUP_TIME");
            if (s != null)
            {
                this.logBackupTime = (isEncoded ? UrlEncoder.decode(s) : s);
            }
            // Children other than FILE_DESCRIPTOR and DATABASE are skipped; the two kinds may
            // appear in any order.
            Enumeration em = xmlNode.getChildren();
            while (em.hasMoreElements())
            {
                XmlNode child = (XmlNode)em.nextElement();
                String tagName = child.getName();
                if ("FILE_DESCRIPTOR".equals(tagName))
                {
                    IVSSBasic$ComponentNode$FileDescriptor file = new IVSSBasic$ComponentNode$FileDescriptor();
                    file.load(child);
                    this.descriptors.add(file);
                }
                else if ("DATABASE".equals(tagName))
                {
                    IVSSBasic$ComponentNode$Database edb = new IVSSBasic$ComponentNode$Database();
                    edb.load(child);
                    this.databases.add(edb);
                }
            }
        }
        catch (Exception ex)
        {
            // Any failure only prints a message; entries added before it stay, and the rest of the
            // XML is not read.
            System.out.println("Fail to read xml, error = " + ex.getMessage());
        }
    }

    @Override
    public String generateXML()
    {
        String xml = "";

        xml = xml + "<";

        xml = xml + "COMPONENT";
        // Attribute order carries no meaning, since parseXml looks attributes up by name.
        xml = xml + getAttrib("URL_ENCODE", "TRUE");

        xml = xml + getAttrib("NAME", UrlEncoder.encode(getName()));
        xml = xml + getAttrib("BACKUP_TIMESTAMP", UrlEncoder.encode(getBackupStamp()));
        xml = xml + getAttrib("OWNER_SERVERS", UrlEncoder.encode(getOwnerServers()));

        xml = xml + getAttrib("FULL_BACKUP_TIME", UrlEncoder.encode(getFullBackupTime()));
        xml = xml + getAttrib("DIFF_BACKUP_TIME", UrlEncoder.encode(getDiffBackupTime()));
        xml = xml + getAttrib("LOG_BACKUP_TIME", UrlEncoder.encode(getLogBackupTime()));

        xml = xml + ">";
        // Descriptors are written before databases, and parseXml accepts either order when reading
        // back.
        for (IVSSBasic$ComponentNode$FileDescriptor file : this.descriptors)
        {
            xml = xml + file.generateXML();
        }
        for (IVSSBasic$ComponentNode$Database edb : this.databases)
        {
            xml = xml + edb.generateXML();
        }
        return xml + "</COMPONENT>";
    }

    /**
     * Builds one attribute with a leading space, e.g. getAttrib("URL_ENCODE", "TRUE") gives `
     * URL_ENCODE="TRUE"`; a null key yields an empty string and a null value yields empty quotes.
     */
    public static String getAttrib(Object key, Object value)
    {
        if (key == null)
        {
            return "";
        }
        StringBuffer buf = new StringBuffer(100);
        buf.append(" ");
        buf.append(key.toString());
        buf.append("=");
        buf.append("\"");
        if (value != null)
        {
            // Escaping keeps quotes and angle brackets in values from breaking the element.
            buf.append(StringUtil.escapeXml(value.toString()));
        }
        buf.append("\"");

        return buf.toString();
    }

    public String getFullBackupTime()
    {
        return this.fullBackupTime;
    }

    public void setFullBackupTime(String fullBackupTime)
    {
        this.fullBackupTime = fullBackupTime;
    }

    public String getDiffBackupTime()
    {
        return this.diffBackupTime;
    }

    public void setDiffBackupTime(String diffBackupTime)
    {
        this.diffBackupTime = diffBackupTime;
    }

    public String getLogBackupTime()
    {
        return this.logBackupTime;
    }

    public void setLogBackupTime(String logBackupTime)
    {
        this.logBackupTime = logBackupTime;
    }
}
