package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.util.UtilEventAdapter;
import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.ani.util.BackupFilterable$SystemFile;
import com.ixdaria.obx.core.ObxMessages;

/**
 * Forwards utility events to the backup reporter at matching severity.
 */
public class FileErrorHandler extends UtilEventAdapter {
   final BackupSetCmd owner;

   public FileErrorHandler(BackupSetCmd owner) {
      this.owner = owner;
   }

   @Override
   public void onInfo(ModelObject<?> event) {
      this.owner.backupReporter.addInfo(event);
   }

   @Override
   public void onWarn(ModelObject<?> event) {
      this.owner.backupReporter.addWarning(event);
   }

   @Override
   public void onError(ModelObject<?> event) {
      this.owner.backupReporter.addError(event);
   }

   @Override
   public void onFileError(String path, String reason) {
      // A permission error becomes a warning only for paths the set selects fully or partially.
      // Other paths are ignored.
      if (this.owner.backupSet.isSelected(new BackupFilterable$SystemFile(path)) || this.owner.backupSet.isPartial(path)) {
         this.owner.backupReporter.addWarning(ObxMessages.bundle.getMessage("BS_FILE_PERMISSION_ERROR", this.owner.defaultHelper.getLocale(), new Object[]{path, reason}));
      }

   }
}
