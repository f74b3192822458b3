/*
 * Holds one job log line as a JSON object keyed by one- or two-letter names: a start value,
 * category, backup set, time, group, level and message.
 */
package com.ixdaria.backup.cmd;

import org.json.JSONObject;

public class RemoteJobLog extends JsonEntity
{
   public RemoteJobLog(JSONObject pObj)
   {
      super(pObj);
   }

   public RemoteJobLog(long pStart, String pCategory, String pBackupSet, long pTm, int pGp, int pLv, String pMg)
   {
      setStart(pStart);
      setCategory(pCategory);
      setBackupSet(pBackupSet);
      setTime(pTm);
      setGroup(pGp);
      setLevel(pLv);
      setMessage(pMg);
   }

   protected String typeName()
   {
      return "PveRemoteJobLog";
   }

   private final String keyStart = "s";
   private final String keyCategory = "c";
   private final String keyBackupSet = "b";
   /**
    * tm and lv are the same keys PveLog uses for time and level, while the message key here is mg
    * rather than msg.
    */
   private final String keyTime = "tm";
   private final String keyGroup = "gp";
   private final String keyLevel = "lv";
   private final String keyMessage = "mg";

   public void setStart(long pTm)
   {
      json.put(keyStart, pTm);
   }

   public void setCategory(String pCategory)
   {
      json.put(keyCategory, pCategory);
   }

   public void setBackupSet(String pBackupSet)
   {
      json.put(keyBackupSet, pBackupSet);
   }

   public void setTime(long pTm)
   {
      json.put(keyTime, pTm);
   }

   /**
    * The only getter; it returns 0 when the gp key is missing, which cannot be told apart from a
    * stored group of 0.
    */
   public int getGroup()
   {
      return json.optInt(keyGroup);
   }

   public void setGroup(int pGp)
   {
      json.put(keyGroup, pGp);
   }

   public void setLevel(int pLv)
   {
      json.put(keyLevel, pLv);
   }

   public void setMessage(String pMg)
   {
      json.put(keyMessage, pMg);
   }
}
