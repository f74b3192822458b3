/*
 * JSON API action that appends one traffic limit, given as a NewTrafficLimit bean, to the
 * replication sender's configuration. It then saves the configuration and writes an admin log
 * entry comparing the limit list before and after. A copy of the sender configuration is taken
 * before any change, so logChanges can render both lists. The action returns null in every path.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.afc.bfs.rps.SenderConfig;
import com.ixdaria.afc.net.IXProtocol;
import com.ixdaria.afc.net.TrafficLimit;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.AdminLog;
import com.ixdaria.obs.core.dbs.admin.ChangeRecord;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddTrafficLimit extends JSONApi {
   @Override
   protected JSONObject doAction(JSONApiCommon.CommonParams _commonParams) throws Exception {
      JSONObject reqParam = _commonParams.getParamJSONObject();
      SenderConfig rpsSender = ServerConfig.getRpsSender();
      // Taken before the add, so logChanges gets the configuration as it was.
      SenderConfig oldConfig = rpsSender.copy();
      IXProtocol.Option.TrafficLimit trafficLimit = rpsSender.getTrafficLimit();
      EditServerConfigForm.LimitBean limitBean = (EditServerConfigForm.LimitBean)Util.getBean(
         reqParam, EditServerConfigForm.LimitBean.class, "NewTrafficLimit"
      );
      // A missing bean means nothing is added, saved or logged.
      if (limitBean != null) {
         String maxTransformPerSec = limitBean.getMaxTransferPerSec();
         // An empty rate skips the add, but the configuration is still saved and logChanges still
         // runs; a non-numeric rate makes parseLong throw before anything is saved.
         if (!"".equals(maxTransformPerSec)) {
            long maxTransformPerSecInLong = Long.parseLong(maxTransformPerSec);
            // The request rate is multiplied by 1024 before it is stored, e.g. 100 becomes 102400;
            // this is plain long arithmetic, so inputs above Long.MAX_VALUE / 1024 overflow.
            TrafficLimit newTLimit = new TrafficLimit(
               limitBean.getInOrOut(),
               limitBean.getStartDayOfWeek(),
               limitBean.getStartHour(),
               limitBean.getStartMin(),
               limitBean.getEndDayOfWeek(),
               limitBean.getEndHour(),
               limitBean.getEndMin(),
               maxTransformPerSecInLong * 1024L
            );
            trafficLimit.add(newTLimit);
         }

         rpsSender.save();
         this.logChanges(_commonParams.getSystemLoginName(), rpsSender, oldConfig);
      }

      return null;
   }

   /**
    * Renders each limit list as concatenated bracketed entries such as [Start Day:1, Start Hour:0,
    * ... Maximum transfer:102400] and passes the old and new strings to AdminLog.addStringChange.
    * An admin action is logged only if that call added a change record.
    */
   private void logChanges(String _sysLoginName, SenderConfig _curConfig, SenderConfig _oldConfig) {
      String msg = "[Replication Config] ";
      ArrayList<ChangeRecord> updates = new ArrayList<>();
      boolean isLimitChanged = false;
      IXProtocol.Option.TrafficLimit trafficLimit = _curConfig.getTrafficLimit();
      IXProtocol.Option.TrafficLimit oldTrafficLimit = _oldConfig.getTrafficLimit();
      List<TrafficLimit> tl = trafficLimit.getAll();
      List<TrafficLimit> oldTl = oldTrafficLimit.getAll();
      String oldLimitStr = "";

      for (TrafficLimit lim : oldTl) {
         oldLimitStr = oldLimitStr + "[";
         oldLimitStr = oldLimitStr + "Start Day:" + lim.getStartDay();
         oldLimitStr = oldLimitStr + ", Start Hour:" + lim.getStartHour();
         oldLimitStr = oldLimitStr + ", Start Minute:" + lim.getStartMinute();
         oldLimitStr = oldLimitStr + ", End Day:" + lim.getEndDay();
         oldLimitStr = oldLimitStr + ", End Hour:" + lim.getEndHour();
         oldLimitStr = oldLimitStr + ", End Minute:" + lim.getEndMinute();
         oldLimitStr = oldLimitStr + ", Maximum transfer:" + lim.getMaxTransfer();
         oldLimitStr = oldLimitStr + "]";
      }

      String newLimitStr = "";

      for (TrafficLimit lim : tl) {
         newLimitStr = newLimitStr + "[";
         newLimitStr = newLimitStr + "Start Day:" + lim.getStartDay();
         newLimitStr = newLimitStr + ", Start Hour:" + lim.getStartHour();
         newLimitStr = newLimitStr + ", Start Minute:" + lim.getStartMinute();
         newLimitStr = newLimitStr + ", End Day:" + lim.getEndDay();
         newLimitStr = newLimitStr + ", End Hour:" + lim.getEndHour();
         newLimitStr = newLimitStr + ", End Minute:" + lim.getEndMinute();
         newLimitStr = newLimitStr + ", Maximum transfer:" + lim.getMaxTransfer();
         newLimitStr = newLimitStr + "]";
      }

      // An empty list renders as [] rather than an empty string, so the log shows it explicitly.
      if (oldLimitStr.length() == 0) {
         oldLimitStr = "[]";
      }

      if (newLimitStr.length() == 0) {
         newLimitStr = "[]";
      }

      AdminLog.addStringChange(updates, "Traffic Limit", oldLimitStr, newLimitStr);
      // Only a recorded change sets isLimitChanged, and with this single field the message never
      // gets the comma.
      if (updates.size() > 0) {
         if (isLimitChanged) {
            msg = msg + ", ";
         } else {
            isLimitChanged = true;
         }

         msg = msg + AdminLog.formatChanges("Traffic Limit", updates);
         updates.clear();
      }

      if (isLimitChanged) {
         ServerConfig.getSystemLogger().logAdminAction(_sysLoginName, msg); // logActivity (in no file) = logAdminAction, as the advertisement actions
      }
   }

   @Override
   protected String getActionName() {
      return "AddTrafficLimit";
   }
}
