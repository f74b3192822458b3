/*
 * Holds one cluster group's state and converts it to and from a flat byte layout. The state is a
 * status code, preferred and current owner nodes, raw common and private property blobs and the
 * group's resources. getBytesSize runs write without an output buffer and uses the end index it
 * returns as the size, and write() allocates exactly that many bytes and fills them. parseBytes
 * reads the fields back in the same order: name, ID, preferred-node count and names, then each
 * property blob behind a 2-byte length. Name and parent path are inherited from
 * MSClusterManager$MSCluster, but the group's path name is its ID.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.ByteArrayUtil;
import com.ixdaria.afc.util.StringUtil;
import lombok.SneakyThrows;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class MSClusterManager$ClusterGroup extends MSClusterManager$MSCluster
{
    /**
     * Raw status code that getStatusString maps to text; the default 0 reads as "Online" for a
     * group.
     */
    protected int status = 0;
    /**
     * Raw common property bytes; write and toString read its length, so set it through
     * addCommonProperties before calling them.
     */
    protected byte[] commonProperties;
    protected byte[] privateProperties;
    /**
     * Resources of this group; getClusterResource hands out this same list object, so callers that
     * add or remove through it change the group.
     */
    private ArrayList<MSClusterManager$ClusterGroupResource> clusterResources = new ArrayList<MSClusterManager$ClusterGroupResource>();
    private ArrayList<String> preferredNodes = new ArrayList<String>();
    /**
     * Used as this group's path name; MSClusterManager.init sets it to the Vmid of a virtual
     * machine resource.
     */
    private String groupId;
    private String currentOwner;

    public MSClusterManager$ClusterGroup()
    {
    }

    public void setID(String id)
    {
        groupId = id;
    }

    public String getID()
    {
        return groupId;
    }

    /**
     * The new resource is built with the group's current groupId as its group name, so setID must
     * come first or the resource records null.
     */
    public void addClusterResource(String name)
    {
        MSClusterManager$ClusterGroupResource groupResource = new MSClusterManager$ClusterGroupResource(groupId);
        groupResource.setName(name);
        addClusterResource(groupResource);
    }

    public void addClusterResource(MSClusterManager$ClusterGroupResource vmNode)
    {
        clusterResources.add(vmNode);
    }

    public ArrayList<MSClusterManager$ClusterGroupResource> getClusterResource()
    {
        return clusterResources;
    }

    public void setStatus(int theStatus)
    {
        status = theStatus;
    }

    public int getStatus()
    {
        return status;
    }

    public ArrayList<String> getPreferredNode()
    {
        return preferredNodes;
    }

    public void addPreferredNode(String node)
    {
        preferredNodes.add(node);
    }

    public void setCurrentOwner(String node)
    {
        currentOwner = node;
    }

    public String getCurrentOwner()
    {
        return currentOwner;
    }

    /**
     * Stores a copy, so later changes to the caller's array do not reach this group; a null
     * argument fails at .length.
     */
    public void addCommonProperties(byte[] theCommonProperties)
    {
        commonProperties = new byte[theCommonProperties.length];
        System.arraycopy(theCommonProperties, 0, commonProperties, 0, theCommonProperties.length);
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getCommonProperties()
    {
        return commonProperties;
    }

    public void addPrivateProperties(byte[] thePrivateProperties)
    {
        privateProperties = new byte[thePrivateProperties.length];
        System.arraycopy(thePrivateProperties, 0, privateProperties, 0, thePrivateProperties.length);

    }

    public byte[] getPrivateProperties()
    {
        return privateProperties;
    }

    /**
     * Codes 0 to 4 are named, e.g. 3 gives "PartialOnline"; any other value, such as 7, gives
     * "Unknown".
     */
    public String getStatusString()
    {

        switch (status)
        {
        case 0:
            return "Online";
        case 1:
            return "Offline";
        case 2:
            return "Failed";
        case 3:
            return "PartialOnline";
        case 4:
            return "Pending";
        default:
            return "Unknown";
        }
    }

    @Override
    public String getPathName()
    {
        // Groups are addressed by ID rather than name; MSClusterManager.loadList upper-cases this
        // value to build the group's path key.
        return this.getID();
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

        String sResult = ("Group Name=" + this.getName());
        sResult += " Status=" + getStatusString();
        sResult += " Current Owner=" + this.getCurrentOwner();
        sResult += " PreferOwner=" + sPreferOwner;
        sResult += " CommonProperties=" + commonProperties.length;
        sResult += " PrivateProperties=" + privateProperties.length;

        return sResult;
    }

    /**
     * Passes a null buffer and no length limit; the end index that write returns is the byte
     * count. A subclass that overrides write is sized by its own override.
     */
    public int getBytesSize()
    {
        return write(null, 0, Integer.MAX_VALUE);
    }

    /**
     * Sizing and filling both go through write, so the array is exactly as long as the encoded
     * data.
     */
    public byte[] write()
    {
        int len = getBytesSize();
        byte[] bytes = new byte[len];
        write(bytes, 0, len);
        return bytes;
    }

    @SneakyThrows
    public int write(byte[] arrOutput,
            int iIdx,
            int iLength)
    {
        try
        {
            iIdx = StringUtil.writeString(this.getName(), "UTF8", arrOutput, iIdx, true);

            // The ID is written as the second string, right after the name; parseBytes depends on
            // this order.
            iIdx = StringUtil.writeString(this.getID(), "UTF8", arrOutput, iIdx, true);

            // Count first, then each name, so the reader knows how many strings follow.
            iIdx = ByteArrayUtil.writeInt(preferredNodes.size(), arrOutput, iIdx, true);
            for (int count = 0; count < preferredNodes.size(); count++)
            {
                String temp = preferredNodes.get(count);
                iIdx = StringUtil.writeString(temp, "UTF8", arrOutput, iIdx, true);
            }

            // The length is cast to short, so arrays over 65535 bytes write a wrong length that
            // parseBytes cannot round-trip.
            iIdx = ByteArrayUtil.writeShort((short) (commonProperties.length), arrOutput, iIdx, true);
            iIdx = ByteArrayUtil.writeBytes(commonProperties, arrOutput, iIdx);

            // Same 2-byte length prefix then raw bytes as the common properties.
            iIdx = ByteArrayUtil.writeShort((short) (privateProperties.length), arrOutput, iIdx, true);
            iIdx = ByteArrayUtil.writeBytes(privateProperties, arrOutput, iIdx);
        }
        catch (UnsupportedEncodingException ex)
        {
            throw new IOException("[BackupFile.write] Unexpected UnsupportedEncodingException, error=" + ex.getMessage());
        }

        return iIdx;
    }

    public int parseBytes(byte[] arrInput)
            throws IOException
    {
        return parseBytes(arrInput, 0, arrInput.length);
    }

    /**
     * Each field of this object is replaced as soon as it is read, so a failure partway leaves
     * earlier fields already updated.
     */
    public int parseBytes(byte[] arrInput,
            int iOffset,
            int iLength)
            throws IOException
    {
        short sValue = 0;
        int iValue = 0;

        int iIdx = iOffset;

        byte[] arrByte;
        StringBuffer oOutput = new StringBuffer(1024);
        try
        {
            iIdx = StringUtil.readString(arrInput, iIdx, true, "UTF8", oOutput);
            this.setName(oOutput.toString());

            iIdx = StringUtil.readString(arrInput, iIdx, true, "UTF8", oOutput);
            this.setID(oOutput.toString());

            // readInt returns the value rather than a new index, so the index is advanced by 4 by
            // hand; readShort below is advanced by 2 the same way.
            iValue = ByteArrayUtil.readInt(arrInput, iIdx, true);
            iIdx += 4;
            preferredNodes = new ArrayList<String>(iValue);

            for (int count = 0; count < iValue; count++)
            {
                iIdx = StringUtil.readString(arrInput, iIdx, true, "UTF8", oOutput);
                String temp = oOutput.toString();
                preferredNodes.add(count, temp);
            }

            sValue = ByteArrayUtil.readShort(arrInput, iIdx, true);
            iIdx += 2;
            // The mask reads the length as unsigned, so a stored short of -1 gives a 65535-byte
            // array rather than a negative size.
            arrByte = new byte[sValue & 0xFFFF];
            commonProperties = arrByte;
            iIdx = ByteArrayUtil.readBytes(arrInput, iIdx, arrByte);

            sValue = ByteArrayUtil.readShort(arrInput, iIdx, true);
            iIdx += 2;
            arrByte = new byte[sValue & 0xFFFF];
            privateProperties = arrByte;
            iIdx = ByteArrayUtil.readBytes(arrInput, iIdx, arrByte);

            // The range check runs only after every field is read, so reading past iOffset+iLength
            // is caught here, not while reading.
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
