package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.util.UtilEventAdapter;
import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.ani.util.BackupFilterable$SystemFile;
import com.ixdaria.obx.core.ObxMessages;

/**
 * Forwards utility events to the command's destination event at matching severity (its only creator,
 * cbs.BackupCloudFileCmd, is built with the 008 constructor form, which has the event and no dispatcher).
 */
public class FileErrorHandler extends UtilEventAdapter {
   final BackupSetCmd owner;

   public FileErrorHandler(BackupSetCmd owner) {
      this.owner = owner;
   }

   @Override
   public void onInfo(ModelObject event) {
      this.owner.backupEvent.fireLogInfoEvent(event);
   }

   @Override
   public void onWarn(ModelObject event) {
      this.owner.backupEvent.fireLogWarnEvent(event);
   }

   @Override
   public void onError(ModelObject event) {
      this.owner.backupEvent.fireLogErrorEvent(event);
   }

   @Override
   public void onFileError(String path, String reason) {
      // A permission error becomes a warning only for paths the set selects fully or partially.
      // Other paths are ignored.
      if (this.owner.backupSet.isSelected(new BackupFilterable$SystemFile(path)) || this.owner.backupSet.isPartial(path)) {
         this.owner.backupEvent.fireLogWarnEvent(ObxMessages.bundle.getMessage("BS_FILE_PERMISSION_ERROR", this.owner.cmdInfo.getLocale(), new Object[]{path, reason}));
      }

   }
}
