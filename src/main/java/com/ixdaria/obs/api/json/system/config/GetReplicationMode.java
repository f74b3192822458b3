/*
 * Read-only JSON API action that lists each replicator whose key resolves to an existing user and
 * backup set. Each entry gives the login name, backup set ID, replication mode and the file
 * currently in progress, and the global replication enable flag is added under Data. Replicator
 * keys are split into a user name and a backup set folder, and the folder is converted to a backup
 * set ID before lookup.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.afc.cloud.local.ReplicateConfig;
import com.ixdaria.afc.cloud.local.Replicator;
import com.ixdaria.cbs.monitor.live.rps.sender.ShowListReplicationStatus;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetReplicationMode extends JSONApi {
   @Override
   protected JSONObject doAction(JSONApiCommon.CommonParams _commonParams) {
      JSONObject jOut = new JSONObject();
      JSONObject outData = new JSONObject();
      JSONArray replicators = new JSONArray();
      Iterator iterator = ServerConfig.getReplicatorEntries().iterator();

      while (iterator.hasNext()) {
         Map.Entry e = (Map.Entry)iterator.next();
         Replicator replicator = (Replicator)e.getValue();
         ReplicateConfig rpsReplicationConfig = replicator.getConfig();
         // key format: <username>++<backup set folder>
         String backupSetId = (String)e.getKey();
         // lastIndexOf keeps any ++ inside the user name, e.g. key a++b++F gives user a++b and
         // folder F; a key with no ++ makes substring throw, and that is not caught here.
         int sepIndex = backupSetId.lastIndexOf("++");
         String username = backupSetId.substring(0, sepIndex);
         backupSetId = backupSetId.substring(sepIndex + "++".length());
         backupSetId = BackupSet.getIdFromPreemptedFolderFormat(backupSetId);
         User user = null;

         try {
            user = ServerConfig.removeUnsafeUserXmlValues().getUser(username);
         } catch (Exception ex) {
            // unknown user; the entry is skipped
         }

         BackupSet backupSet = null;
         if (user != null) {
            backupSet = user.getBackupSet(backupSetId);
         }

         // A backup set missing from a known user also drops the entry.
         if (backupSet != null) {
            String mode = ShowListReplicationStatus.getMode(rpsReplicationConfig);
            JSONObject j = new JSONObject();
            j.put("LoginName", user.getName());
            j.put("BackupSetID", backupSetId);
            j.put("Mode", mode);
            String file = "";
            // File is path/name only when the path is non-null and the name non-empty, e.g. /data
            // and f1 give /data/f1; otherwise it stays empty.
            if (rpsReplicationConfig.getCurrentPath() != null && rpsReplicationConfig.getCurrentFileName() != null && rpsReplicationConfig.getCurrentFileName().length() > 0) {
               file = rpsReplicationConfig.getCurrentPath() + "/" + rpsReplicationConfig.getCurrentFileName();
            }

            j.put("File", file);
            replicators.put(j);
         }
      }

      outData.put("Replicators", replicators);
      // Enable is reported even when no replicator qualifies.
      outData.put("Enable", ServerConfig.getReplicationSettings().isEnableReplication());
      jOut.put("Data", outData);
      return jOut;
   }

   @Override
   protected String getActionName() {
      return "GetReplicationMode";
   }

   @Override
   protected boolean isReadOnly() {
      return true;
   }
}
