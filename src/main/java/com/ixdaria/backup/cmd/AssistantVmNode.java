/*
 * Holds a VM together with the PVE node and cluster it runs on as a flat JSON object with short
 * keys. The twelve-argument constructor fills it through the setters, while the JSONObject
 * constructor wraps a given object as it is. Each setter writes straight into the json field
 * inherited from JsonEntity, so a later call with the same key replaces the earlier value.
 */
package com.ixdaria.backup.cmd;

import org.json.JSONObject;

public class AssistantVmNode extends JsonEntity
{
   public AssistantVmNode(JSONObject pObj)
   {
      super(pObj);
   }

   /**
    * Calls the implicit no-argument JsonEntity constructor, which creates a fresh JSONObject, so
    * each setter below writes into a new object rather than a shared one.
    */
   public AssistantVmNode(int pId, String pName, String pIp, String pHn, String pNIp, String pNName, String pNId,
         String pNHn, String pNRl, String pNVr, int pCid, String pCnm)
   {
      setId(pId);
      setName(pName);
      setIp(pIp);
      setHostname(pHn);
      setNodeIp(pNIp);
      setNodeName(pNName);
      setNodeId(pNId);
      setNodeHostname(pNHn);
      setNodeRole(pNRl);
      setNodeVersion(pNVr);
      setClusterId(pCid);
      setClusterName(pCnm);
   }

   protected String typeName()
   {
      return "PveAssistantVmNode";
   }

   /**
    * Short keys written by the setters; anyone reading this object must use the same strings, for
    * example the VM name sits under nm and the node name under nnm.
    */
   private final String keyId = "id";
   private final String keyName = "nm";
   private final String keyIp = "ip";
   private final String keyHostname = "hn";
   private final String keyNodeIp = "nip";
   private final String keyNodeName = "nnm";
   private final String keyNodeId = "nid";
   private final String keyNodeHostname = "nhn";
   private final String keyNodeRole = "nrl";
   private final String keyNodeVersion = "nvr";
   private final String keyClusterId = "cid";
   private final String keyClusterName = "cnm";

   public void setId(int pId)
   {
      json.put(keyId, pId);
   }

   public void setName(String pName)
   {
      json.put(keyName, pName);
   }

   public void setIp(String pIp)
   {
      json.put(keyIp, pIp);
   }

   public void setHostname(String pHn)
   {
      json.put(keyHostname, pHn);
   }

   public void setNodeIp(String pIp)
   {
      json.put(keyNodeIp, pIp);
   }

   public void setNodeName(String pName)
   {
      json.put(keyNodeName, pName);
   }

   public void setNodeId(String pId)
   {
      json.put(keyNodeId, pId);
   }

   public void setNodeHostname(String pName)
   {
      json.put(keyNodeHostname, pName);
   }

   public void setNodeRole(String pRole)
   {
      json.put(keyNodeRole, pRole);
   }

   public void setNodeVersion(String pVersion)
   {
      json.put(keyNodeVersion, pVersion);
   }

   public void setClusterId(int pId)
   {
      json.put(keyClusterId, pId);
   }

   public void setClusterName(String pName)
   {
      json.put(keyClusterName, pName);
   }
}
