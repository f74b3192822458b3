/*
 * Restores one backed-up SharePoint list into a target site. It finds or creates the target list,
 * changes list settings, restores folders and items, and then walks the list's backed-up files
 * through a worker. restoreList drives the whole sequence and calls the protected hooks below, and
 * each hook hands its work to a static helper. Validation and versioning changes made before items
 * are written are put back in a finally block. Another finally block then calls
 * resumeModifiedFields for the source and target pair.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.RestoreItemInfo;
import com.ixdaria.cbs.RestoreOptions;
import com.ixdaria.cbs.RestoreSiteContext;
import com.ixdaria.cbs.ListFolderReader;
import com.ixdaria.cbs.ListItemReader;
import com.ixdaria.cbs.ListSettingsUtils;
import com.ixdaria.cbs.ListFolderUtil;
import com.ixdaria.cbs.ListItemUtil;
import com.ixdaria.cbs.ListFileWalker;
import com.ixdaria.cbs.ListRestoreHelper;
import com.ixdaria.cbs.ListMetaUtil;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ExceptionFormatter;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.FolderRestoreLog;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ItemRestoreLog;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ListRestoreLog;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.LogType;
import com.renronor.share.FieldValue;
import com.renronor.share.ListCreator;
import com.renronor.share.ListFolder;
import com.renronor.share.ListItem;
import com.renronor.share.ListSettings;
import com.renronor.share.ShareException;
import com.renronor.share.ShareRequestException;
import com.renronor.share.SharePointList;
import com.renronor.share.TextUtil;
import lombok.SneakyThrows;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ListRestorer extends RemoteRestoreBase {
   /**
    * Passed to the file worker as its limiter, then polled by RemoteRestoreUtils.waitForPending
    * until its count falls to zero. As an instance field it is shared by every restoreList call on
    * this restorer.
    */
   protected final com.ixdaria.afc.util.ReplicateScheduler inFlight = new com.ixdaria.afc.util.ReplicateScheduler(2);

   public ListRestorer(FileRestoreOption fileRestoreOption, RestoreLocation.Office365SharePointOnline.UserOptions userOptions) {
      super(fileRestoreOption, userOptions);
   }

   @Override
   protected String getTaskName() {
      return "ListRestorer";
   }

   /**
    * SneakyThrows lets checked exceptions, such as the one thrown when no target list can be
    * obtained, leave this method without a throws clause. A null target means no list exists yet.
    * metaOnly is passed on to item preparation, item matching and the file workers, while mode
    * only decides whether versioning is prepared.
    */
   @SneakyThrows
   public void restoreList(FileRestoreSession fileRestoreSession, RestoreOptions state, RestoreSiteContext ctx, RestoreItemInfo listInfo, SharePointList source, SharePointList target, boolean metaOnly, ListRestoreTask.Mode mode) {
      String listPath = listInfo.getPath();
      boolean newList = false;
      int loop = 0;
      String listName = source.getTitle();
      // The site-relative path is the list URL with the site URL cut off. If the site URL is S and
      // the list URL is S + "Lists/Tasks", the result is "Lists/Tasks", and the check below turns
      // it into "/Lists/Tasks".
      String listFullPath = source.getUrl().substring(source.getSiteUrl().length());
      if (!listFullPath.startsWith("/")) {
         listFullPath = "/" + listFullPath;
      }

      ListRestoreLog logger = new ListRestoreLog(ctx.restoreUtils, source);
      logger.setList(listName, source);
      // An existing target is only reported when the state does not skip existing items. In
      // create-new mode the target is then dropped and the name search starts at index 1, so the
      // original name and path are not tried.
      if (target != null && !state.shouldSkip(true)) {
         logger.log(LogType.AlreadyExist, !state.getIncludeAttachments());
         if (state.createsNewIfExists()) {
            loop = 1;
            target = null;
         }
      }

      if (target == null) {
         try {
            // A failed check does not abort the restore. It switches the state to SKIP_RESTORE
            // with the formatted error as detail, and the shouldSkip(false) test below then
            // evaluates that state.
            ListMetaUtil.checkNewList(source, listPath);
         } catch (Throwable checkError) {
            state.updateMode(RestoreLocation.Office365SharePointOnline.UserOptions.Mode.SKIP_RESTORE, state.getDetails(), ExceptionFormatter.format(checkError));
         }

         if (state.shouldSkip(false)) {
            logger.log(LogType.SkipCreate, state.getDetails(), false);
            return;
         }

         // Tries name candidates in turn. Loop 0 keeps the original title and path, and loop n
         // appends index n to the title and to the last path segment. A candidate whose folder
         // already exists is passed over, and the first one not found is created.
         findName: while (true) {
            String newListName;
            String newListPath;
            if (loop == 0) {
               newListName = listName;
               newListPath = listFullPath;
            } else {
               newListName = RemoteRestoreUtils.appendIndex(listName, loop);
               String parent = FileUtil.getParent(listFullPath);
               if (!parent.endsWith("/")) {
                  parent = parent + "/";
               }

               // For listFullPath "/Lists/My Tasks" and loop 2, the parent from FileUtil.getParent
               // gets a trailing slash if it lacks one. appendIndex("My Tasks", 2) then has its
               // spaces turned into underscores and is added after it.
               newListPath = parent + StringUtil.StringReplace(RemoteRestoreUtils.appendIndex(FileUtil.getName(listFullPath), loop), " ", "_");
            }

            ++loop;

            try {
               // The leading slash is removed before the folder lookup. The stripped form is what
               // ends up in listFullPath and in the new list's URL.
               if (newListPath.startsWith("/")) {
                  newListPath = newListPath.substring(1);
               }

               // A folder at this path means the name is taken, so the next index is tried. Any
               // failure of the lookup lands in the catch below, just like the explicit throw for
               // a missing folder, and counts as a free name.
               if (ctx.siteAccess.getFolder(ctx.siteName, newListPath, null, false, ctx.listAccess) != null) {
                  continue;
               }

               throw new Exception("Folder not found");
            } catch (Throwable notFound) {
               listName = newListName;
               listFullPath = newListPath;

               logger.setList(listName, source);
               logger.logProgress(LogType.Creating);
               // The new list is built from a copy of the source definition, with the chosen title
               // and URL.
               SharePointList creator = source.copy();
               creator.setTitle(listName);
               creator.setUrl(listFullPath);

               try {
                  // the list is created under a random title that is not in use yet
                  while (true) {
                     String p = RemoteRestoreUtils.randomName(8);

                     try {
                        SharePointList temp = ctx.siteAccess.getListByTitle(ctx.siteName, p, com.ixdaria.afc.cloud.office365.sharepoint.ListQuery.of(0), ctx.listAccess);
                        if (temp == null) {
                           throw new Exception();
                        }
                     } catch (Throwable titleFree) {
                        creator.setTitle(p);
                        // The value returned by ListCreator.create is stored in listFullPath and
                        // then used as the id for getListById. The list keeps the random title
                        // here; the non-item branch further down sets Title back to listName.
                        listFullPath = ListCreator.create(ctx.siteAccess, ctx.siteName, creator, ctx.listAccess);
                        newList = true;
                        logger.logProgress(LogType.Created);
                        target = ctx.siteAccess.getListById(ctx.siteName, listFullPath, com.ixdaria.afc.cloud.office365.sharepoint.ListQuery.of(1), ctx.listAccess);
                        break findName;
                     }
                  }
               } catch (Throwable createError) {
                  // If creation or the reload fails, the list is looked up by the random title
                  // just used. In every outcome the unlabeled break leaves the name search,
                  // because the inner while loop does not enclose this catch. If the lookup also
                  // fails, target stays null and the exception below is thrown. A list found here
                  // keeps newList false unless the reload was the failing step.
                  try {
                     target = ctx.siteAccess.getListByTitle(ctx.siteName, creator.getTitle(), com.ixdaria.afc.cloud.office365.sharepoint.ListQuery.of(1), ctx.listAccess);
                     if (target == null) {
                        throw new Exception();
                     }
                     break;
                  } catch (Throwable lookupError) {
                     logger.logError(LogType.FailCreate, createError);
                     break;
                  }
               }
            }
         }
      }

      if (target == null) {
         throw new Exception("Failed to get restore target list - '" + listInfo.getPath() + "'");
      } else {
         // These checks run only for a list that was not created here. A failure again downgrades
         // the state to SKIP_RESTORE instead of aborting.
         if (!newList) {
            try {
               ListMetaUtil.checkExistingList(source, target, listPath);
            } catch (Throwable checkError) {
               state.updateMode(RestoreLocation.Office365SharePointOnline.UserOptions.Mode.SKIP_RESTORE, state.getDetails(), ExceptionFormatter.format(checkError));
            }
         }

         try {
            // shouldSkip receives true for an existing list and false for a new one. Items and
            // settings are restored only when attachments are included, and the file walk also
            // runs in recursive mode.
            boolean restoreListItem = state.getIncludeAttachments() && !state.shouldSkip(!newList);
            boolean restoreRecursive = (state.getRecursive() || state.getIncludeAttachments()) && !state.shouldSkip(!newList);
            FolderRestoreLog folderLogger = new FolderRestoreLog(ctx.restoreUtils, target);
            ItemRestoreLog itemLogger = new ItemRestoreLog(ctx.restoreUtils);
            ListSettings settings = ListRestoreHelper.getListSettings(fileRestoreSession, ctx.restoreUtils, listInfo);
            // original starts as a fresh ListSettings object. It is handed to the helpers that
            // change general settings, validation, versioning and views, and then to
            // applyListSettings in the finally block below.
            ListSettings original = ListSettingsUtils.create();
            List<ListItem> sourceItems = ListItemUtil.loadSourceItems(fileRestoreSession, ctx.restoreUtils, listInfo);
            // Target items and folders are read by the target list's id, after any list creation
            // above.
            List<ListItem> targetItems = ListItemReader.read(ctx, target.getId());
            List<ListFolder> sourceFolders = ListFolderUtil.loadSourceFolders(fileRestoreSession, ctx.restoreUtils, listInfo);
            List<ListFolder> targetFolders = ListFolderReader.read(ctx, target.getId());
            List<String> viewChanges = null;
            try {
            if (restoreListItem) {
               target = ListRestoreHelper.restoreListProperties(ctx, source, target, logger);
               ListRestoreHelper.applyGeneralSettings(ctx, target, settings, original);
               ListRestoreHelper.disableValidation(ctx, target, settings, original);
               // Versioning is prepared only when the mode is not a granular build type.
               if (!mode.isGranularBuildType()) {
                  ListRestoreHelper.prepareVersioning(ctx, target, original);
               }

               // The folders returned here are reused by restoreFolderItems once the items exist.
               // targetItems is replaced by the items that restoreListItems returns, and the file
               // worker later receives that list.
               List<ListFolder> converted = ListFolderUtil.createFolders(ctx, target, sourceFolders, targetFolders, folderLogger);
               viewChanges = ListRestoreHelper.collectViewChanges(ctx, target, settings, original);
               List<ListItem> collected = ListItemUtil.prepareItems(ctx, ctx.site.getPath(), source, target, sourceItems, targetItems, viewChanges, metaOnly, itemLogger);
               targetItems = this.restoreListItems(ctx, ctx.site.getPath(), source, target, sourceItems, collected, viewChanges, metaOnly, itemLogger);
               this.restoreFolderItems(ctx, target, targetItems, sourceFolders, converted, folderLogger);
            } else {
               // Without an item restore, a list created under a random title is renamed back to
               // listName by updating its Title field and reloading it. Source and target items
               // and folders are then matched, not written.
               if (newList && !TextUtil.isEqual(target.getTitle(), listName)) {
                  Map values = new LinkedHashMap<>();
                  values.put("Title", new FieldValue(listName));
                  ctx.siteAccess.updateList(ctx.siteName, target.getId(), SharePointList.of(values), ctx.listAccess);
                  target = ctx.siteAccess.getListById(ctx.siteName, target.getId(), com.ixdaria.afc.cloud.office365.sharepoint.ListQuery.of(1), ctx.listAccess);
               }

               viewChanges = ListRestoreHelper.collectViewChanges(ctx, target, settings, original);
               ListItemUtil.matchItems(ctx, source, sourceItems, targetItems, metaOnly, true);
               ListFolderUtil.matchFolders(ctx, sourceFolders, targetFolders);
            }

            // The worker walks every backed-up file under the list's full path. waitForPending
            // blocks until the inFlight count drops to zero or the restore is interrupted, and the
            // worker is closed even if the walk throws.
            if (restoreRecursive) {
               FileDependencyBuilder fileWorker = this.createListRestoreWorker(this.restoreFile, this.userOptions, fileRestoreSession, this.inFlight, ctx, source, target, sourceItems, targetItems, metaOnly);

               try {
                  ListFileWalker.walk(ctx.restoreUtils, fileRestoreSession, listInfo.getFullPath(), fileWorker);
                  RemoteRestoreUtils.waitForPending(this.inFlight, ctx.restoreUtils);
               } finally {
                  fileWorker.close();
               }
            } else if (metaOnly) {
               ListItemShareInfoBuilder sharingWorker = new ListItemShareInfoBuilder(this.restoreFile, this.userOptions, ctx, source, target);

               try {
                  ListFileWalker.walk(ctx.restoreUtils, fileRestoreSession, listInfo.getFullPath(), sharingWorker);
               } finally {
                  sharingWorker.close();
               }
            }

            } finally {
            // Settings are applied from settings and original even when the restore above throws,
            // but only on the item path that changed them.
            if (restoreListItem) {
               this.applyListSettings(ctx, target, settings, original);
            }
            }

            // Runs only when everything above succeeded. finishListRestore runs in the outer
            // finally once a target exists.
            this.logListRestore(ctx, listInfo.getFullPath(), source, target, settings, sourceFolders, viewChanges, sourceItems, newList, restoreListItem, restoreRecursive, metaOnly);
         } finally {
            this.finishListRestore(ctx, source, target);
         }

      }
   }

   /**
    * Creates and then updates the items, returning the target items that restoreList passes to the
    * folder step and the file worker.
    */
   protected List<ListItem> restoreListItems(RestoreSiteContext ctx, String oldListPath, SharePointList source, SharePointList target, List<ListItem> sourceItems, List<ListItem> metaOnlyItems, List<String> contentTypesInSubList, boolean metaOnly, ItemRestoreLog logger) {
      return collectListItems(ctx, oldListPath, source, target, sourceItems, metaOnlyItems, contentTypesInSubList, metaOnly, logger);
   }

   /**
    * Returns the result of ListFolderUtil.updateFolders, which restoreList does not keep.
    */
   protected List<ListFolder> restoreFolderItems(RestoreSiteContext ctx, SharePointList target, List<ListItem> targetItems, List<ListFolder> originalSourceFolders, List<ListFolder> metaOnlyFolders, FolderRestoreLog logger) {
      return collectFolderItems(ctx, target, targetItems, originalSourceFolders, metaOnlyFolders, logger);
   }

   /**
    * Called from a finally block, so an exception thrown here replaces any exception already
    * leaving the item restore.
    */
   protected void applyListSettings(RestoreSiteContext ctx, SharePointList target, ListSettings settings, ListSettings originalSettings) throws ShareException, ShareRequestException {
      applyListSettingsStatic(ctx, target, settings, originalSettings);
   }

   /**
    * The last argument receives restoreList's metaOnly flag.
    */
   protected FileDependencyBuilder createListRestoreWorker(FileRestoreOption filteredFileRestoreSet, RestoreLocation.Office365SharePointOnline.UserOptions userOptions, FileRestoreSession session, com.ixdaria.afc.util.ReplicateScheduler limiter, RestoreSiteContext ctx, SharePointList source, SharePointList target, List<ListItem> sourceItems, List<ListItem> targetItems, boolean restoreListSettings) {
      return new ListItemRestorer(filteredFileRestoreSet, userOptions, session, limiter, ctx, source, target, sourceItems, targetItems, restoreListSettings);
   }

   /**
    * Records the source-to-target list pair and the metaOnly flag in the site registry.
    */
   protected void logListRestore(RestoreSiteContext ctx, String oldListName, SharePointList source, SharePointList target, ListSettings settings, List<ListFolder> sourceFolders, List<String> viewChanges, List<ListItem> sourceItems, boolean newList, boolean restoreListSettings, boolean restoreRecursive, boolean metaOnly) {
      ctx.siteRegistry.addList(source, target, metaOnly);
   }

   /**
    * Calls resumeModifiedFields with the source and target list ids. It runs even when the restore
    * failed after a target was found.
    */
   protected void finishListRestore(RestoreSiteContext ctx, SharePointList source, SharePointList target) {
      unlinkList(ctx, source, target);
   }

   /**
    * createItems returns the created items, and updateItems applies updates to them and returns
    * the final list.
    */
   protected static List<ListItem> collectListItems(RestoreSiteContext ctx, String oldListName, SharePointList source, SharePointList target, List<ListItem> sourceItems, List<ListItem> updated, List<String> contentTypes, boolean restoreSharing, ItemRestoreLog logger) {
      List<ListItem> createItems = ListItemUtil.createItems(ctx, oldListName, source, target, sourceItems, updated, contentTypes, restoreSharing, logger);
      return ListItemUtil.updateItems(ctx, target, sourceItems, createItems, logger);
   }

   protected static List<ListFolder> collectFolderItems(RestoreSiteContext ctx, SharePointList target, List<ListItem> updated, List<ListFolder> originalSourceFolders, List<ListFolder> updatedFolders, FolderRestoreLog logger) {
      return ListFolderUtil.updateFolders(ctx, target, updated, originalSourceFolders, updatedFolders, logger);
   }

   /**
    * Validation is handled before versioning.
    */
   protected static void applyListSettingsStatic(RestoreSiteContext ctx, SharePointList target, ListSettings settings, ListSettings originalSettings) throws ShareException, ShareRequestException {
      ListRestoreHelper.updateValidation(ctx, target, settings, originalSettings);
      ListRestoreHelper.applyVersioning(ctx, target, settings, originalSettings);
   }

   protected static void unlinkList(RestoreSiteContext ctx, SharePointList source, SharePointList target) {
      ctx.resumeModifiedFields(source.getId(), target.getId());
   }
}
