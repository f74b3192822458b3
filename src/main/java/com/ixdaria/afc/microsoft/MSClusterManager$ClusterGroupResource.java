/*
 * Describes one resource inside a cluster group, extending the group record with a type,
 * dependency names, a name-to-value display property map and the owning group's name. It keeps the
 * group's byte layout and appends the type and a counted list of dependency names, both in write
 * and in parseBytes. Resources use their own status code table and are addressed by name rather
 * than ID. The display property map is printed by toString but not serialized.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.ByteArrayUtil;
import com.ixdaria.afc.util.StringUtil;
import lombok.SneakyThrows;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

public class MSClusterManager$ClusterGroupResource extends MSClusterManager$ClusterGroup
{
    /**
     * Names this resource depends on; written after the type as a 4-byte count followed by one
     * string each.
     */
    private ArrayList<String> dependencies = new ArrayList<String>();
    private String type;
    /**
     * Name-to-value pairs for display; MSClusterManager.init reads the "Vmid" entry from it to set
     * the group's ID.
     */
    private HashMap displayPrivateProperties = new HashMap<String, String>();
    private String groupName;

    /**
     * The argument is stored as groupName; ClusterGroup.addClusterResource passes the parent
     * group's ID here.
     */
    public MSClusterManager$ClusterGroupResource(String groupId)
    {
        groupName = groupId;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String theType)
    {
        type = theType;
    }

    public void addDisplayPrivateProperties(String name, String value)
    {
        displayPrivateProperties.put(name, value);
    }

    /**
     * Returns the live map, not a copy.
     */
    public HashMap getDisplayPrivateProperties()
    {
        return displayPrivateProperties;
    }

    public ArrayList<String> getDependencies()
    {
        return dependencies;
    }

    public void addDependencies(String node)
    {
        dependencies.add(node);
    }

    public String getGroupName()
    {
        return groupName;
    }

    @Override
    public String getStatusString()
    {

        switch (status)
        {
        case 0:
            return "Unknown";
        case 1:
            return "Initializing";
        case 2:
            return "Online";
        case 3:
            return "Offline";
        case 4:
            return "Failed";
        case 0x80:
            return "Pending";
        case 0x81:
            return "OnlinePending";
        case 0x82:
            return "OfflinePending";
        default:
            return "Unknown";
        }
    }

    @Override
    public String getPathName()
    {
        return this.getName();
    }

    @Override
    public String toString()
    {
        String sPreferOwner = "";
        ArrayList oPreferNodes = this.getPreferredNode();
        for (int count = 0; count < oPreferNodes.size(); count++)
        {
            sPreferOwner += oPreferNodes.get(count);
            sPreferOwner += " ";
        }

        String sDependencies = "";
        ArrayList oDependencies = this.getDependencies();
        for (int count = 0; count < oDependencies.size(); count++)
        {
            sDependencies += oDependencies.get(count);
            sDependencies += " ";
        }

        HashMap hm = this.getDisplayPrivateProperties();

        String sResult = ("Resource Name=" + this.getName());
        sResult += " Type=" + getType();
        sResult += " Status=" + getStatusString();
        sResult += " Current Owner=" + this.getCurrentOwner();
        sResult += " PreferOwner=" + sPreferOwner;
        sResult += " Dependencies= " + sDependencies;
        sResult += " Properies=" + hm.toString();
        sResult += " CommonProperties=" + commonProperties.length;
        sResult += " PrivateProperties=" + privateProperties.length;

        return sResult;
    }

    @Override
    public byte[] write()
    {
        int len = getBytesSize();
        byte[] bytes = new byte[len];
        write(bytes, 0, len);
        return bytes;
    }

    @Override
    @SneakyThrows
    public int write(byte[] arrOutput,
            int iIdx,
            int iLength)
    {
        try
        {
            // The group fields come first, so a reader must parse the group layout before the
            // resource fields.
            iIdx = super.write(arrOutput, iIdx, iLength);
            iIdx = StringUtil.writeString(this.getType(), "UTF8", arrOutput, iIdx, true);

            // Count first so parseBytes knows how many dependency strings follow.
            iIdx = ByteArrayUtil.writeInt(dependencies.size(), arrOutput, iIdx, true);

            for (int count = 0; count < dependencies.size(); count++)
            {
                String temp = dependencies.get(count);
                iIdx = StringUtil.writeString(temp, "UTF8", arrOutput, iIdx, true);
            }

        }
        catch (UnsupportedEncodingException ex)
        {
            throw new IOException("[BackupFile.write] Unexpected UnsupportedEncodingException, error=" + ex);
        }

        return iIdx;
    }

    @Override
    public int parseBytes(byte[] arrInput)
            throws IOException
    {
        return parseBytes(arrInput, 0, arrInput.length);
    }

    @Override
    public int parseBytes(byte[] arrInput,
            int iOffset,
            int iLength)
            throws IOException
    {
        int iValue = 0;

        int iIdx = iOffset;

        StringBuffer oOutput = new StringBuffer(1024);
        try
        {
            // The parent parses and range-checks the group part against the same iOffset and
            // iLength before the resource fields are read from the index it returns.
            iIdx = super.parseBytes(arrInput, iOffset, iLength);

            iIdx = StringUtil.readString(arrInput, iIdx, true, "UTF8", oOutput);
            this.setType(oOutput.toString());

            // readInt returns the value, not a new index, so the index is moved past its 4 bytes
            // by hand.
            iValue = ByteArrayUtil.readInt(arrInput, iIdx, true);
            iIdx += 4;

            // The list is replaced, so dependencies from before the parse are discarded.
            dependencies = new ArrayList<String>(iValue);
            for (int count = 0; count < iValue; count++)
            {
                iIdx = StringUtil.readString(arrInput, iIdx, true, "UTF8", oOutput);
                String temp = oOutput.toString();
                dependencies.add(count, temp);
            }

            // Checked only after the whole resource has been read; a read beyond iOffset+iLength
            // is reported here.
            if (iIdx > (iLength + iOffset))
            {
                throw new IOException("[ClusterGroup.parse] "
                        + "iIdx="
                        + iIdx
                        + " > iLength+iOffset="
                        + (iLength
                        + iOffset));
            }

            return iIdx;
        }
        catch (Exception ex)
        {
            throw new IOException("[ClusterGroup.parse] Error='" + ex.getMessage() + "'");
        }
    }
}
