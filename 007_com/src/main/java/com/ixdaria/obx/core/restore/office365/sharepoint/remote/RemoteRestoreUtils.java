/*
 * Decides how each backed-up SharePoint item is restored and offers small helpers for the remote
 * restore. createRestoreState works out whether a backup file was selected or only related to the
 * selection. createRestoreStateFor turns the item type and these two flags into a restore mode and
 * a detail text. Three system properties, read once when the class loads, switch list and site
 * restore to creating new copies or change the versioning rule. waitForPending lets a caller block
 * until a scheduler's work has drained.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.cbs.RestoreOptions;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;
import com.ixdaria.obx.core.restore.office365.sharepoint.SharePointRestorer2;
import com.renronor.share.SharePointList;

public class RemoteRestoreUtils extends SharePointRestorer2 {
   /**
    * Each flag is true only when its property equals "true" in any letter case. An unset property
    * or any other value gives false.
    */
   private static final boolean noVersion = "true".equalsIgnoreCase(System.getProperty("Restore.Sharepoint.remote.noversion"));
   public static final boolean newList = "true".equalsIgnoreCase(System.getProperty("Restore.Sharepoint.remote.newlist"));
   public static final boolean newSite = "true".equalsIgnoreCase(System.getProperty("Restore.Sharepoint.remote.newsite"));
   /**
    * A list needs a new copy only when versioning is enabled on it, the noversion property is not
    * set, and versions are being restored.
    */
   public static boolean isNewListRequired(SharePointList list, IRestoreUtils utils) {
      return list.isVersioningEnabled() && !noVersion && utils.isRestoreVersions();
   }

   public static RestoreOptions createRestoreState(FileRestoreOption filteredFileRestoreSet, RestoreLocation.Office365SharePointOnline.UserOptions userOptions,
                                                   Constant.MetaDataType metaDataType, BackupFile backupFile, String relativePath) {
      // Both flags stay false for a null backup file or when isSelected throws. A selected file is
      // always also checked, while an unselected one is checked only if isRelated says so; a
      // failure in isRelated leaves checked false.
      boolean checked = false;
      boolean selected = false;

      try {
         if (backupFile != null) {
            RestoreFile item = new RestoreFile(backupFile);
            selected = isSelected(filteredFileRestoreSet, item);
            if (selected) {
               checked = true;
            }
            else {
               checked = isRelated(filteredFileRestoreSet, item);
            }
         }
      }
      catch (Throwable ignored) {

      }

      return createRestoreStateFor(filteredFileRestoreSet, userOptions, metaDataType, checked, selected, relativePath);
   }

   /**
    * Maps the item type and its selection to a restore mode and a detail text.
    */
   public static RestoreOptions createRestoreStateFor(FileRestoreOption filteredFileRestoreSet, RestoreLocation.Office365SharePointOnline.UserOptions userOptions,
                                                      Constant.MetaDataType metaDataType, boolean checked, boolean selected, String relativePath) {
      // Example: a list that is only related (checked true, selected false) gets MERGE_IF_EXIST
      // with detail "Related", or CREATE_NEW_IF_EXIST when the newlist property is set. A site
      // that is only related gets SKIP_IF_EXIST instead.
      if (Constant.MetaDataType.SITE == metaDataType) {
         if (selected) {
            return new RestoreOptions(
                     metaDataType, checked, selected, newSite ? RestoreLocation.Office365SharePointOnline.UserOptions.Mode.CREATE_NEW_IF_EXIST : RestoreLocation.Office365SharePointOnline.UserOptions.Mode.MERGE_IF_EXIST,
                     "Selected");
      }
         else if (checked) {
            return new RestoreOptions(
                     metaDataType, checked, selected, RestoreLocation.Office365SharePointOnline.UserOptions.Mode.SKIP_IF_EXIST,
                     "Related");
         }
         else {
            return new RestoreOptions(metaDataType, checked, selected, RestoreLocation.Office365SharePointOnline.UserOptions.Mode.SKIP_RESTORE, "NotSelected");
         }
      }
      else if (Constant.MetaDataType.LIST == metaDataType) {
         if (selected || checked) {
            return new RestoreOptions(
                     metaDataType, checked, selected, newList ? RestoreLocation.Office365SharePointOnline.UserOptions.Mode.CREATE_NEW_IF_EXIST : RestoreLocation.Office365SharePointOnline.UserOptions.Mode.MERGE_IF_EXIST,
                     selected ? "Selected" : "Related");
         }
         else {
            return new RestoreOptions(metaDataType, checked, selected, RestoreLocation.Office365SharePointOnline.UserOptions.Mode.SKIP_RESTORE, "NotSelected");
         }
      }
      else if (Constant.MetaDataType.LIST_FOLDER_ITEM == metaDataType || Constant.MetaDataType.LIST_FILE_ITEM == metaDataType) {
         // Only a selected folder or file item takes the operation mode from the user options;
         // every other case uses a fixed mode.
         if (selected) {
            return new RestoreOptions(metaDataType, checked, selected, userOptions.getOperationMode(), "Selected");
         }
         else {
            if (checked) {
               return new RestoreOptions(
                        metaDataType, checked, selected, RestoreLocation.Office365SharePointOnline.UserOptions.Mode.SKIP_IF_EXIST,
                        "Related");
            }
            else {
               return new RestoreOptions(metaDataType, checked, selected, RestoreLocation.Office365SharePointOnline.UserOptions.Mode.SKIP_RESTORE, "NotSelected");
            }
         }
      }
      else {
         // Any other type is skipped, with its name in the detail text.
         return new RestoreOptions(metaDataType, checked, selected, RestoreLocation.Office365SharePointOnline.UserOptions.Mode.SKIP_RESTORE, "NotSupport - " + metaDataType.name());
      }
   }

   /**
    * Returns at once for a null scheduler. Otherwise it checks the count once per second and
    * returns when it reaches zero or when the restore is interrupted, so work may still be running
    * after an interruption.
    */
   public static void waitForPending(com.ixdaria.afc.util.ReplicateScheduler inFlight, IRestoreUtils utils) {
      if (inFlight == null) {
         return;
      }

      IdleTask idle = new IdleTask();

      while (inFlight.getCount() > 0 && !utils.isInterrupted()) {
         idle.sleep(1000L);
      }
   }
}
