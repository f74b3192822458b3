/*
 * Keeps a fixed copy of a VM tree node's fields so it can be stored as JSON and rebuilt later
 * without the live PVE API. copyOf reads each value once from a live VmNode, toJson writes them
 * under short keys, and fromJson turns such an object back into a snapshot. The getters just
 * return the stored values.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.bset.pve.PveConstant;

import org.json.JSONObject;

/**
 * Serialisable copy of a {@link VmNode}: {@link #toJson()} stores it, {@link #fromJson}
 * reads it back and {@link #copyOf} takes it from a live node.
 */
public class NodeSnapshot implements VmNode
{
   /**
    * Set only by the constructor's caller: fromJson takes it as a parameter, copyOf passes null,
    * and toJson does not write it.
    */
   private final String serverId;
   private final String key;
   private final String resourceName;
   private final PveConstant.NodeType nodeType;
   private final PveConstant.VmDiskNodeType diskType;
   private final String configName;
   private final String configNodeName;
   private final boolean vmFlag;
   private final boolean diskFlag;
   private final boolean containerFlag;

   public NodeSnapshot(String pServerId, String pKey, String pResourceName,
                       PveConstant.NodeType pNodeType, PveConstant.VmDiskNodeType pDiskType,
                       String pConfigName, String pConfigNodeName,
                       boolean pVmFlag, boolean pDiskFlag, boolean pContainerFlag)
   {
      serverId = pServerId;
      key = pKey;
      resourceName = pResourceName;
      nodeType = pNodeType;
      diskType = pDiskType;
      configName = pConfigName;
      configNodeName = pConfigNodeName;
      vmFlag = pVmFlag;
      diskFlag = pDiskFlag;
      containerFlag = pContainerFlag;
   }

   @Override
   public String getId()
   {
      return key;
   }

   @Override
   public String getName()
   {
      return resourceName;
   }

   @Override
   public PveConstant.NodeType getNodeType()
   {
      return nodeType;
   }

   @Override
   public PveConstant.VmDiskNodeType getDiskType()
   {
      return diskType;
   }

   @Override
   public String getNodeName()
   {
      return configName;
   }

   @Override
   public String getPoolName()
   {
      return configNodeName;
   }

   @Override
   public boolean isVmNode()
   {
      return vmFlag;
   }

   @Override
   public boolean isDiskNode()
   {
      return diskFlag;
   }

   @Override
   public boolean isContainerNode()
   {
      return containerFlag;
   }

   public JSONObject toJson()
   {
      JSONObject jObj = new JSONObject();
      jObj.put("ky", key);
      jObj.put("rn", resourceName);
      jObj.put("t", nodeType.getValue());
      // The disk type is stored by its ordinal and left out when null, so fromJson's default of -1
      // restores null; a stored ordinal of 2 is read back through getInstance(2).
      if (diskType != null)
         jObj.put("vdt", diskType.ordinal());
      jObj.put("cni", configName);
      jObj.put("cnn", configNodeName);
      // Booleans are written as 1 or 0 and fromJson reads them back as optInt(...) > 0. A missing
      // key reads as 0, so a stored "s":1 gives containerFlag true and an absent s gives false.
      jObj.put("d", vmFlag ? 1 : 0);
      jObj.put("e", diskFlag ? 1 : 0);
      jObj.put("s", containerFlag ? 1 : 0);
      return jObj;
   }

   @Override
   public String toString()
   {
      return toJson().toString();
   }

   /**
    * Missing string keys come back from optString as empty strings, not null, so a round trip
    * turns a null name into an empty one.
    */
   public static NodeSnapshot fromJson(String pServerId, JSONObject pJObj)
   {
      int lDt = pJObj.optInt("vdt", -1);
      return new NodeSnapshot(
         pServerId,
         pJObj.optString("ky"),
         pJObj.optString("rn"),
         PveConstant.NodeType.getInstanceByValue(pJObj.optString("t")),
         lDt != -1 ? PveConstant.VmDiskNodeType.getInstance(lDt) : null,
         pJObj.optString("cni"),
         pJObj.optString("cnn"),
         pJObj.optInt("d") > 0,
         pJObj.optInt("e") > 0,
         pJObj.optInt("s") > 0
      );
   }

   public static NodeSnapshot copyOf(VmNode pNode)
   {
      if (pNode == null)
         return null;
      return new NodeSnapshot(
         null,
         pNode.getId(),
         pNode.getName(),
         pNode.getNodeType(),
         pNode.getDiskType(),
         pNode.getNodeName(),
         pNode.getPoolName(),
         pNode.isVmNode(),
         pNode.isDiskNode(),
         pNode.isContainerNode()
      );
   }
}
