/*
 * Wraps a given JSON object and reads back only its uid entry, which comes back as an empty string
 * when that key is absent.
 */
package com.ixdaria.backup.cmd;

import org.json.JSONObject;

public class AvmInfo extends JsonEntity
{
   public AvmInfo(JSONObject pObj)
   {
      super(pObj);
   }

   protected String typeName()
   {
      return "PveAvmInfo";
   }

   private final String keyUid = "uid";
   private final String keyVmHost = "vmht";
   private final String keyVmId = "vmid";

   public String getUid()
   {
      return json.optString(keyUid);
   }
}
