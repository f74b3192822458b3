/*
 * Renders listing progress and cache retry notices from a cloud listener as localized text for the
 * owning task's eventSink. Any other info message is ignored, while warnings, errors and hidden
 * info pass through as their toString text. Unlike ZUClosure2, the info text is sent wrapped in an
 * InfoMessage rather than as a bare string.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudListener;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.cache.CloudCacheInfoEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.obx.core.ObxResources;

class ZUClosure3 extends CloudListener {
   final Office365BackupTask owner;

   ZUClosure3(Office365BackupTask owner) {
      this.owner = owner;
   }

   @Override
   public void doInfo(LogMessage2<?> message) {
      String text;
      if (message instanceof FileAttributeIterator.ListProgress) {
         FileAttributeIterator.ListProgress progress = (FileAttributeIterator.ListProgress)message;
         StringBuilder sb = new StringBuilder();
         // The item type's enum name doubles as a resource key, so its localized label appears in
         // either progress message.
         String type = ObxResources.resources.getMessage(progress.getItemType().name(), this.owner.commandInfo.getLocale());
         sb.append("[").append(progress.getPath()).append("] ");
         // A known total gives the message percentage, count, total, type and path; an unknown
         // total gives only count, the type twice and path.
         if (progress.isTotalCountKnown()) {
            sb.append(
               ObxResources.resources
                  .getMessage(
                     "LIST_ITEM_PROGRESS",
                     this.owner.commandInfo.getLocale(),
                     new Object[]{progress.getPercentage(), progress.getCount(), progress.getTotalCount(), type, progress.getPath()}
                  )
            );
         } else {
            sb.append(
               ObxResources.resources
                  .getMessage(
                     "LIST_ITEM_PROGRESS_TOTAL_COUNT_UNKNOWN",
                     this.owner.commandInfo.getLocale(),
                     new Object[]{progress.getCount(), type, type, progress.getPath()}
                  )
            );
         }

         text = sb.toString();
      } else {
         if (!(message instanceof CloudCacheInfoEvent)) {
            return;
         }

         CloudCacheInfoEvent cacheEvent = (CloudCacheInfoEvent)message;
         String prefix = cacheEvent.getPrefixTag();
         // the key only goes to the hidden log
         this.owner.eventSink.fireLogHideInfoEvent(prefix + cacheEvent.getKey());
         // The prefix tag leads both the hidden key log and the visible RETRY text, and the time
         // is integer-divided by 1000, so 4999 shows as 4.
         text = prefix + ObxResources.resources.getMessage("RETRY", this.owner.commandInfo.getLocale(), new Object[]{cacheEvent.getTime() / 1000L});
      }

      LogEvent event = new LogEvent();
      event.message = text;
      event.detail = "";
      event.code = -1;
      this.owner.eventSink.fireLogBackupEvent(event);
      // The same text goes to the backup log and, wrapped in an InfoMessage with flags true and
      // false, to the info log.
      this.owner.eventSink.fireLogInfoEvent(new InfoMessage(text, true, false));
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
