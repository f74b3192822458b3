/*
 * Decodes a cluster resource record, which is a cluster group record followed by a type name, an
 * int count and that many dependency name strings. parse first lets ClusterGroup.parse read the
 * group fields and then continues from the index it returns. getStatusName reads the shared state
 * field with its own code table, different from the group table. The properties map is only read
 * here, by toString.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A container deserialized to hold the display information of the ClusterResource
 */
public class ClusterResource extends ClusterGroup
{
   private String initialName;
   private String resourceType;
   private HashMap properties = new HashMap();
   private ArrayList<String> dependencies = new ArrayList<String>();

   /**
    * public constructor
    * @param name of the resource.
    */
   public ClusterResource(String name)
   {
      super();
      this.initialName = name;
   }

   public String getResourceType()
   {
      return (this.resourceType);
   }

   public void setResourceType(String resourceType)
   {
      this.resourceType = resourceType;
   }

   public HashMap getProperties()
   {
      return (this.properties);
   }

   public ArrayList<String> getDependencies()
   {
      return (this.dependencies);
   }

   /**
    * Resource codes differ from group codes. For example, 2 means Online here but Failed in
    * ClusterGroup, and 128 to 130 are the pending variants.
    */
   public String getStatusName()
   {
      switch (this.state)
      {
         case 1:
            return ("Initializing");
         case 2:
            return ("Online");
         case 3:
            return ("Offline");
         case 4:
            return ("Failed");
         case 128:
            return ("Pending");
         case 129:
            return ("OnlinePending");
         case 130:
            return ("OfflinePending");
      }
      return ("Unknown");
   }

   /**
    * The cluster name read first from the buffer is what appears as the resource name. Like the
    * group form, this needs parse to have filled both property arrays.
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

      String dependencies = "";
      ArrayList locals1 = this.getDependencies();
      for (int i4 = 0; i4 < locals1.size(); i4++)
      {
         dependencies = dependencies + locals1.get(i4);
         dependencies = dependencies + " ";
      }

      HashMap locals2 = this.getProperties();
      return ("Resource Name=" + this.getClusterName() + " Type=" + this.getResourceType() + " Status=" + this.getStatusName() + " Current Owner=" + this.getCurrentOwner()
            + " PreferOwner=" + owners + " Dependencies= " + dependencies
            + " Properies=" + locals2.toString()
            + " CommonProperties=" + commonProperties.length + " PrivateProperties=" + privateProperties.length);
   }

   public int parse(byte[] buffer)
                                  throws IOException
   {
      return (this.parse(buffer, 0, buffer.length));
   }

   /**
    * ClusterGroup.parse(byte[]) calls this overload through dynamic dispatch, so a one-argument
    * call on a resource also reads the resource fields.
    */
   public int parse(byte[] buffer, int offset, int length)
                                                          throws IOException
   {
      StringBuffer sb = new StringBuffer(1024);
      int iIdx = offset;

      try
      {
         // An error from the group part arrives already wrapped, and the catch below wraps it a
         // second time, giving a message like "[ClusterGroup.parse] Error='[ClusterGroup.parse]
         // Error='...''".
         iIdx = super.parse(buffer, iIdx, length);

         // TypeName
         iIdx = StringUtil.readString(buffer, iIdx, true, "UTF8", sb);
         this.setResourceType(sb.toString());

         // number of dependencies
         int iNum = NumberUtil.readInt(buffer, iIdx, true);
         // Skips the 4-byte dependency count, because readInt does not move the index.
         iIdx += 4;

         // list of dependencies
         this.dependencies = new ArrayList<String>(iNum);
         for (int i4 = 0; i4 < iNum; i4++)
         {
            // dependency name
            iIdx = StringUtil.readString(buffer, iIdx, true, "UTF8", sb);
            String child = sb.toString();
            this.dependencies.add(i4, child);
         }

         // The same end limit is checked again to cover the bytes read after the group part.
         if (iIdx > (length + offset))
         {
            throw new IOException("[ClusterGroup.parse] iIdx=" + iIdx + " > iLength+iOffset=" + (length + offset));
         }
         return (iIdx);
      }
      catch (Exception e)
      {
         throw new IOException("[ClusterGroup.parse] Error='" + e.getMessage() + "'");
      }
   }
}
