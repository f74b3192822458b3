/*
 * Adds description access to a QEMU VM handle: fetchStatus returns the description from the VM
 * config, and setDescription posts a new one to the node's config endpoint and can reload the
 * config.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.PveApiManager;
import com.ixdaria.afc.pve.api.QemuNode;
import com.ixdaria.afc.pve.api.QemuVm;

import org.json.JSONObject;

public class PveQemuApi extends QemuVm
{
   public PveQemuApi(QemuNode node)
   {
      super(node);
   }

   public PveQemuApi(PveApiManager handle, String nodeName, int vmid)
   {
      super(handle, nodeName, vmid);
   }

   @Override
   protected String getName()
   {
      return "PveApiAssistantQemu";
   }

   public String fetchStatus(boolean forceReload)
   {
      JSONObject desc = fetchConfig(forceReload);
      // optString gives an empty string when the config has no description.
      String result = desc.optString("description");
      return result;
   }

   public void setDescription(String value, boolean refresh)
   {
      // A null value skips the request, while an empty string is still posted.
      if (value == null) return; /* Skip update, if null */
      JSONObject params = new JSONObject();
      params.put("description", value);
      client.post("/nodes/" + getNodeSegment() + "/qemu/" + getVmIdString() + "/config", params, getName() + "-setDescription");
      if (refresh)
      {
         // Forces a reload of the config after the post.
         fetchConfig(true);
      }
   }
}
