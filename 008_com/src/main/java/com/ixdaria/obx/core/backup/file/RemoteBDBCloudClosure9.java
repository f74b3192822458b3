/*
 * Log handler that records each message's text in the command context's global values, keyed by
 * "RemoteBDBCloud.runOneTimeFixes" and the owning cloud's name.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.event.LogMessageHandler;
import com.ixdaria.backup.cmd.LogMessage2;

class RemoteBDBCloudClosure9 extends LogMessageHandler {
   final RemoteBDB$Cloud cloud;

   RemoteBDBCloudClosure9(RemoteBDB$Cloud cloud) {
      this.cloud = cloud;
   }

   @Override
   public void handle(LogMessage2 message) {
      this.cloud.commandInfo.getGVContext().setValue("RemoteBDBCloud.runOneTimeFixes", this.cloud.cloudName, message.toString());
   }
}
