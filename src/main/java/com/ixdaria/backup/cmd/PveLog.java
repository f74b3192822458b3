/*
 * Holds one log entry as a JSON object with a time, an owner, a level and a message under short
 * keys; the four-argument constructor fills a fresh object through the setters.
 */
package com.ixdaria.backup.cmd;

import org.json.JSONObject;

public class PveLog extends JsonEntity
{
   public PveLog(JSONObject pObj)
   {
      super(pObj);
   }

   public PveLog(long pTm, String pOwner, int pLv, String pMg)
   {
      setTime(pTm);
      setOwner(pOwner);
      setLevel(pLv);
      setMessage(pMg);
   }

   protected String typeName()
   {
      return "PveLog";
   }

   private final String keyTime = "tm";
   private final String keyOwner = "own";
   private final String keyLevel = "lv";
   private final String keyMessage = "msg";

   /**
    * Stored as given; the code does not fix a time unit.
    */
   public void setTime(long pTm)
   {
      json.put(keyTime, pTm);
   }

   public void setOwner(String pOwner)
   {
      json.put(keyOwner, pOwner);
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
