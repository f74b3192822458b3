/*
 * Decodes one cluster group record from a byte array and formats it as a single text line. parse
 * reads, in order, the cluster name, the group name, a four-byte owner count followed by that many
 * strings, and then two property blobs, each preceded by its size. It returns the index just past
 * the record so a caller can go on from there. toString reads the lengths of both property arrays,
 * so parse must run before it.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;
import lombok.SneakyThrows;

import java.io.IOException;
import java.util.ArrayList;

public class ClusterGroup
  extends Cluster
{
  private ArrayList<ClusterGroup2> items = new ArrayList<ClusterGroup2>();
  /**
   * Starts at 0, which getStatusName shows as Online.
   */
  protected int status = 0;
  protected ArrayList<String> preferOwners = new ArrayList<String>();
  protected byte[] commonProperties;
  protected byte[] privateProperties;
  private String currentOwner;
  private String groupName;

  public void setGroupName(String aGroupName)
  {
    groupName = aGroupName;
  }

  public ArrayList<String> getPreferOwners()
  {
    return preferOwners;
  }

  public String getCurrentOwner()
  {
    return currentOwner;
  }

  public String getStatusName()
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
  public String toString()
  {
    String preferOwner = "";
    ArrayList lPreferOwners = getPreferOwners();
    for (int i = 0; i < lPreferOwners.size(); i++)
    {
      preferOwner = preferOwner + (String) lPreferOwners.get(i);
      preferOwner = preferOwner + " ";
    }

    return "Group Name=" + groupName + " Status=" + getStatusName() + " Current Owner=" + getCurrentOwner() + " PreferOwner=" + preferOwner + " CommonProperties=" + commonProperties.length + " PrivateProperties=" + privateProperties.length;

  }

  /**
   * Parses the whole array, from index 0 for its full length.
   */
  public int parse(byte data[])
  {
    return parse(data, 0, data.length);
  }

  @SneakyThrows
  public int parse(byte data[], int aOffset, int aLength)
  {
    StringBuffer buffer = new StringBuffer(1024);
    int i = aOffset;
    try
    {
      // Cluster name
      i = StringUtil.parseString(data, i, true, "UTF8", buffer);
      setName(buffer.toString());

      // Group name
      i = StringUtil.parseString(data, i, true, "UTF8", buffer);
      setGroupName(buffer.toString());

      // Prefer Owner Count
      int iPreferOwnerCount = ByteUtil.readInt(data, i, true);
      i += 4;
      // Replaces any earlier owner list and is sized to the count just read.
      preferOwners = new ArrayList<String>(iPreferOwnerCount);

      for (int j = 0; j < iPreferOwnerCount; j++)
      {
        i = StringUtil.parseString(data, i, true, "UTF8", buffer);
        String s = buffer.toString();
        preferOwners.add(j, s);
      }

      // Common Properties Size, Common Properties
      short iSize = ByteUtil.readShort(data, i, true);
      i += 2;
      // The mask reads the 16-bit size as unsigned, so a stored 0xFFFF means 65535 bytes, not -1.
      commonProperties = new byte[iSize & 0xFFFF];
      i = ByteUtil.readBytes(data, i, commonProperties);

      // Private Properties Size, Private Properties
      iSize = ByteUtil.readShort(data, i, true);
      i += 2;
      privateProperties = new byte[iSize & 0xFFFF];
      i = ByteUtil.readBytes(data, i, privateProperties);

      // Example: with aOffset 10 and aLength 50, a record ending at index 64 fails because 64 >
      // 60.
      if (i > (aLength + aOffset))
      {
        throw new IOException("[ClusterGroup.parse] iIdx=" + i + " > iLength+iOffset=" + (aLength + aOffset));
      }
    }
    catch (Exception ex)
    {
      throw new IOException("[ClusterGroup.parse] Error='" + ex.getMessage() + "'");
    }

    return i;
  }
}
