/*
 * Turns listing progress and cache retry notices into localized text for the owning task's
 * eventSink, dropping any other info message. Unlike ZUClosure3, the text has no bracketed path
 * prefix and the retry notice carries no prefix tag.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudListener;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.cache.CloudCacheInfoEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.obx.core.ObxResources;

// reports listing progress and cache retries
class ZUClosure8 extends CloudListener {
   final Office365BackupTask owner;

   ZUClosure8(Office365BackupTask owner) {
      this.owner = owner;
   }

   @Override
   public void doInfo(LogMessage2<?> message) {
      String text;
      if (message instanceof FileAttributeIterator.ListProgress) {
         FileAttributeIterator.ListProgress progress = (FileAttributeIterator.ListProgress)message;
         // The item type's enum name is the resource key for its localized label.
         String type = ObxResources.resources.getMessage(progress.getItemType().name(), this.owner.commandInfo.getLocale());
         // A known total yields percentage, count, total, type and path; an unknown one yields
         // count, the type twice and path.
         if (progress.isTotalCountKnown()) {
            text = ObxResources.resources
               .getMessage(
                  "LIST_ITEM_PROGRESS",
                  this.owner.commandInfo.getLocale(),
                  new Object[]{progress.getPercentage(), progress.getCount(), progress.getTotalCount(), type, progress.getPath()}
               );
         } else {
            text = ObxResources.resources
               .getMessage(
                  "LIST_ITEM_PROGRESS_TOTAL_COUNT_UNKNOWN",
                  this.owner.commandInfo.getLocale(),
                  new Object[]{progress.getCount(), type, type, progress.getPath()}
               );
         }
      } else {
         if (!(message instanceof CloudCacheInfoEvent)) {
            return;
         }

         CloudCacheInfoEvent cacheEvent = (CloudCacheInfoEvent)message;
         // Only the raw cache key goes to the hidden log, with no prefix in front of it.
         this.owner.eventSink.fireLogHideInfoEvent(cacheEvent.getKey());
         // The time is integer-divided by 1000, so 1500 appears as 1.
         text = ObxResources.resources.getMessage("RETRY", this.owner.commandInfo.getLocale(), new Object[]{cacheEvent.getTime() / 1000L});
      }

      LogEvent event = new LogEvent();
      event.message = text;
      event.detail = "";
      event.code = -1;
      this.owner.eventSink.fireLogBackupEvent(event);
      // The text is logged twice: as a backup log event and as an InfoMessage with flags true and
      // false.
      this.owner.eventSink.fireLogInfoEvent(new InfoMessage(text, true, false));
   }

   @Override
   public void doHideInfo(LogMessage2<?> message) {
      this.owner.eventSink.fireHideInfoEvent(message.toString());
   }
}
