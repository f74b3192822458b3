/*
 * Base for the command entities: each subclass reads and writes one JSONObject and names itself
 * through typeName, which toString prints beside the JSON.
 */
package com.ixdaria.backup.cmd;

import org.json.JSONObject;

public abstract class JsonEntity
{
   protected final JSONObject json;

   public JsonEntity()
   {
      this(new JSONObject());
   }

   public JsonEntity(JSONObject pJson)
   {
      json = pJson;
   }

   protected abstract String typeName();

   public JSONObject getJson()
   {
      return json;
   }

   public String toString()
   {
      return "[" + typeName() + "] object='" + getJson() + "'"; 
   }
}
