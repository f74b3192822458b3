/*
 * Describes a remote job as a JSON object holding an id, a job class name, a backup set id and an
 * ipcs count. The is-methods classify the job by comparing the stored class name against fixed
 * names.
 */
package com.ixdaria.backup.cmd;

import org.json.JSONObject;

public class ProcessingJob extends JsonEntity
{
   public ProcessingJob(JSONObject pObj)
   {
      super(pObj);
   }

   public ProcessingJob(String pId, String pClz, String pBsId)
   {
      setId(pId);
      setClassName(pClz);
      setBackupSetId(pBsId);
   }

   protected String typeName()
   {
      return "PveProcessingJob";
   }

   private final String keyId = "id";
   private final String keyClass = "cls";
   private final String keyBackupSetId = "bsid";
   private final String keyIpcs = "ipcs";

   public String getId()
   {
      return json.optString(keyId);
   }

   public void setId(String pId)
   {
      json.put(keyId, pId);
   }

   public String getClassName()
   {
      return json.optString(keyClass);
   }

   public void setClassName(String pClz)
   {
      json.put(keyClass, pClz);
   }

   public String getBackupSetId()
   {
      return json.optString(keyBackupSetId);
   }

   public void setBackupSetId(String pBsId)
   {
      json.put(keyBackupSetId, pBsId);
   }

   public void setIpcs(int pIpcs)
   {
      json.put(keyIpcs, pIpcs);
   }

   /**
    * Matching ignores case, so RUNBACKUPSET also counts. When cls is absent, getClassName returns
    * an empty string and every such check is false.
    */
   public boolean isRunBackupSet()
   {
      return "RunBackupSet".equalsIgnoreCase(getClassName());
   }

   public boolean isRestore()
   {
      return "Restore".equalsIgnoreCase(getClassName());
   }

   public boolean isDataIntegrityCheck()
   {
      return "RunDataIntegrityCheck".equalsIgnoreCase(getClassName());
   }

   public boolean isSpaceFreeUp()
   {
      return "RunSpaceFreeUp".equalsIgnoreCase(getClassName());
   }

   public boolean isDeleteBackupSetData()
   {
      return "RunDeleteBackupSetData".equalsIgnoreCase(getClassName());
   }

   /**
    * True only for the five class names checked by the methods above; an empty or any other name
    * yields false.
    */
   public boolean isAnyJob()
   {
      return isRunBackupSet() || isRestore() || isDataIntegrityCheck() || isSpaceFreeUp() || isDeleteBackupSetData();
   }
}
