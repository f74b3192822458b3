/*
 * Decodes a cluster group record from a byte buffer and formats it as text. parse reads the fields
 * in a fixed order with the StringUtil and NumberUtil readers, each returning or advancing a
 * running index: cluster name, group name, an int owner count followed by that many owner strings,
 * then two blocks that each hold an unsigned short length and that many bytes. ClusterResource
 * extends this class and keeps reading where this parse stops. toString needs both property
 * arrays, so parse must run before it.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A class to hold the cluster group information and to display of these information, a process by
 * way of deserialization.
 */
public class ClusterGroup extends ClusterInfo
{
   private ArrayList<ClusterResource> resources = new ArrayList<ClusterResource>();
   /**
    * Starts at 0, which getStatusName reports as Online. Subclasses read this field with their own
    * code table.
    */
   protected int state = 0;
   private String groupName;
   protected ArrayList<String> preferredOwners = new ArrayList<String>();
   protected byte[] commonProperties;
   protected byte[] privateProperties;
   private String currentOwner;

   public void setGroupName(String groupName)
   {
      this.groupName = groupName;
   }

   public ArrayList<String> getPreferredOwners()
   {
      return (this.preferredOwners);
   }

   public String getCurrentOwner()
   {
      return (this.currentOwner);
   }

   public String getStatusName()
   {
      switch (this.state)
      {
         case 0:
            return ("Online");
         case 1:
            return ("Offline");
         case 2:
            return ("Failed");
         case 3:
            return ("PartialOnline");
         case 4:
            return ("Pending");
      }
      return ("Unknown");
   }

   /**
    * commonProperties and privateProperties stay null until parse fills them, so calling this
    * before parse throws a NullPointerException. Owner names are each followed by one space, so
    * two owners give "a b ".
    */
   public String toString()
   {
      String owners = "";
      ArrayList locals0 = this.getPreferredOwners();
      for (int i4 = 0; i4 < locals0.size(); i4++)
      {
         owners = owners + locals0.get(i4);
         owners = owners + " ";
      }
      return ("Group Name=" + this.groupName + " Status=" + this.getStatusName() + " Current Owner=" + this.getCurrentOwner() + " PreferOwner=" + owners
            + " CommonProperties=" + commonProperties.length + " PrivateProperties=" + privateProperties.length);
   }

   public int parse(byte[] buffer)
                                  throws IOException
   {
      return (this.parse(buffer, 0, buffer.length));
   }

   /**
    * Returns the index just past the last byte read, which lets a subclass continue from there.
    * Every failure leaves as an IOException. The fields already parsed keep whatever values they
    * were given before the failure.
    */
   public int parse(byte[] buffer, int offset, int length)
                                                          throws IOException
   {
      StringBuffer sb = new StringBuffer(1024);
      int iIdx = offset;

      try
      {
         // Cluster Name
         iIdx = StringUtil.readString(buffer, iIdx, true, "UTF8", sb);
         this.setClusterName(sb.toString());

         // Group Name
         iIdx = StringUtil.readString(buffer, iIdx, true, "UTF8", sb);
         this.setGroupName(sb.toString());

         // get number of preferred owners
         int iNum = NumberUtil.readInt(buffer, iIdx, true);
         // readInt returns the value and not a new index, so the 4-byte count is skipped here by
         // hand.
         iIdx += 4;

         // get a list of owners
         this.preferredOwners = new ArrayList<String>(iNum);
         for (int i4 = 0; i4 < iNum; i4++)
         {
            // repeat for number of owners
            iIdx = StringUtil.readString(buffer, iIdx, true, "UTF8", sb);
            String child = sb.toString();
            // Owners are appended in the order they appear in the buffer. A count of 0 leaves the
            // list empty.
            this.preferredOwners.add(i4, child);
         }

         // CommonProperties Size
         short iLon = NumberUtil.readShort(buffer, iIdx, true);
         // The size is an unsigned short, as the writer stores it.
         iIdx += 2;

         // The mask reads the stored length as unsigned. A stored 0x8000 comes back as the short
         // -32768, and the mask turns it into 32768.
         this.commonProperties = new byte[iLon & 0xFFFF];
         iIdx = NumberUtil.readBytes(buffer, iIdx, this.commonProperties);

         // PrivateProperties Size
         iLon = NumberUtil.readShort(buffer, iIdx, true);
         iIdx += 2;

         this.privateProperties = new byte[iLon & 0xFFFF];
         iIdx = NumberUtil.readBytes(buffer, iIdx, this.privateProperties);

         // Overrunning the declared range is only detected here, after all reads are done. With
         // offset 10 and length 50, an end index of 61 fails because it is past 60.
         if (iIdx > (length + offset))
         {
            throw new IOException("[ClusterGroup.parse] iIdx=" + iIdx + " > iLength+iOffset=" + (length + offset));
         }
         return (iIdx);
      }
      catch (Exception e)
      {
         // The IOException thrown just above is also caught here and wrapped again, so its text
         // appears nested inside this message.
         throw new IOException("[ClusterGroup.parse] Error='" + e.getMessage() + "'");
      }
   }
}
