/*
 * Turns cloud listener messages into events on the owning task's eventSink. Three kinds of info
 * message are rendered as localized text: mailbox listing progress, cache retry notices and plain
 * messages. That text is sent both as a backup log event and as an info event, and any other info
 * message is dropped. Warnings, errors and hidden info are forwarded as their toString text.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudListener;
import com.ixdaria.afc.cloud.cache.CloudCacheInfoEvent;
import com.ixdaria.afc.cloud.office365.exchange.MailboxListProgress;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.obx.core.ObxResources;

class ZUClosure2 extends CloudListener {
   final Office365BackupTask owner;

   ZUClosure2(Office365BackupTask owner) {
      this.owner = owner;
   }

   @Override
   public void doInfo(LogMessage2<?> message) {
      String text;
      if (message instanceof MailboxListProgress) {
         MailboxListProgress progress = (MailboxListProgress)message;
         StringBuilder sb = new StringBuilder();
         // The path is shown in brackets ahead of the localized message, which also receives it as
         // its last argument.
         sb.append("[").append(progress.getPath()).append("] ");
         sb.append(
            ObxResources.resources
               .getMessage(
                  "LIST_MAILBOX_PROGRESS",
                  this.owner.commandInfo.getLocale(),
                  new Object[]{progress.getPercentage(), progress.getCount(), progress.getTotalCount(), progress.getItemName(), progress.getPath()}
               )
         );
         text = sb.toString();
      } else if (message instanceof CloudCacheInfoEvent) {
         CloudCacheInfoEvent cacheEvent = (CloudCacheInfoEvent)message;
         String prefix = cacheEvent.getPrefixTag();
         // the key only goes to the hidden log
         this.owner.eventSink.fireLogHideInfoEvent(prefix + cacheEvent.getKey());
         // The time is integer-divided by 1000, so a value of 2500 appears as 2 in the RETRY text.
         text = prefix + ObxResources.resources.getMessage("RETRY", this.owner.commandInfo.getLocale(), new Object[]{cacheEvent.getTime() / 1000L});
      } else {
         if (!(message instanceof PlainMessage)) {
            return;
         }

         text = message.toString();
      }

      LogEvent event = new LogEvent();
      event.message = text;
      event.detail = "";
      event.code = -1;
      // Each rendered message goes out twice: once as a backup log event and once as a plain info
      // string.
      this.owner.eventSink.fireLogBackupEvent(event);
      this.owner.eventSink.fireLogInfoEvent(text);
   }

   @Override
   public void doWarn(LogMessage2<?> message) {
      this.owner.eventSink.fireWarnEvent(message.toString());
   }

   @Override
   public void doError(LogMessage2<?> message) {
      this.owner.eventSink.fireErrorEvent(message.toString());
   }

   @Override
   public void doHideInfo(LogMessage2<?> message) {
      this.owner.eventSink.fireHideInfoEvent(message.toString());
   }
}
