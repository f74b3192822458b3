/*
 * Restores one backed-up SharePoint site collection onto an existing target site in two calls that
 * share state through the fields. The constructor works out the target path, possibly renamed by
 * an alternate location, and the restore state. restoreSiteCollection loads the source and target,
 * registers the id and path mapping, restores the site, and saves a copy of its properties.
 * finishSiteCollection then restores site metadata and writes the saved properties back. If
 * restoreSiteCollection never reached the target site and its context, finishSiteCollection only
 * reports the file as skipped.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointPath;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SiteCollectionElement;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.RestoreSession;
import com.ixdaria.cbs.RestoreItemInfo;
import com.ixdaria.cbs.SiteIdMapping;
import com.ixdaria.cbs.RestoreOptions;
import com.ixdaria.cbs.SiteRestoreUtil;
import com.ixdaria.cbs.SitePropertyEditor;
import com.ixdaria.cbs.SiteRestoreContext;
import com.ixdaria.cbs.SitePathEntry;
import com.ixdaria.cbs.SitePathManager;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.Office365AlternateInfo;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.office365.sharepoint.SharePointRestoreContext;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ExceptionFormatter;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.LogType;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.SiteRestoreLog;
import com.renronor.share.GuidUtil;
import com.renronor.share.SharePointSite;
import com.renronor.share.SiteProperties;

public class SiteCollectionRestorer extends SiteRestoreBase {
   private BackupFile backupFile;
   private String fullPath;
   private String siteId;
   private String targetPath;
   private String targetKey;
   private RestoreOptions restoreState;
   private SharePointSite sourceSite = null;
   private SharePointSite targetSite = null;
   private SiteRestoreContext siteContext = null;
   private SitePropertyEditor savedProperties = null;
   private SiteProperties propertiesBackup = null;

   public SiteCollectionRestorer(FileRestoreOption<?> filteredFileRestoreSet, RestoreLocation.Office365SharePointOnline.UserOptions userOptions, BackupFile backupFile, SharePointRestoreContext globalContext) {
      super(filteredFileRestoreSet, userOptions);
      this.backupFile = backupFile;
      // The backup file is reported as restored as soon as the restorer is built.
      // finishSiteCollection later reports it as skipped in its outer finally.
      globalContext.onFileRestored(backupFile);
      this.fullPath = backupFile.getFullPath();
      this.siteId = GuidUtil.normalize(backupFile.getSiteID());
      String altName = null;
      RestoreLocation restoreLocation = filteredFileRestoreSet.getRestoreLocation();
      // For an Office 365 alternate location, only the name part of the path mapped for this site
      // is kept. It is joined to the parent of the original path.
      if (restoreLocation.isAlternate() && restoreLocation.getAlternateInfo() instanceof Office365AlternateInfo) {
         altName = FileUtil.getName((String)((Office365AlternateInfo)restoreLocation.getAlternateInfo()).getAltLocations().get(this.fullPath));
      }

      String parent = SharePointPath.getParent(this.fullPath);
      if (altName != null) {
         this.targetPath = parent + "/" + altName;
      }
      else {
         this.targetPath = this.fullPath;
      }

      this.targetKey = RemoteRestoreUtils.toSiteUrl(this.targetPath);
      this.restoreState = this.buildSiteTask(backupFile);
      // When getIncludeAttachments is false, the site's metadata file is still added to the
      // restore set if the global context has it.
      if (!this.restoreState.getIncludeAttachments()) {
         BackupFile metaFile = globalContext.getBackupFile(RemoteRestoreUtils.getMetaPath(this.fullPath, Constant.MetaDataType.SITE));
         if (metaFile != null) {
            filteredFileRestoreSet.restoreSet.getRestoreFiles().add(new RestoreFile(metaFile));
         }
      }

      // Raw logging marks sites with an X when getIncludeAttachments is true and with a blank
      // otherwise.
      if (globalContext.isRawEnabled()) {
         globalContext.log(
                  "[" + (this.restoreState.getIncludeAttachments() ? "X" : " ") + "] Site Collection: '" + this.fullPath + "' -> '" + this.targetPath + "'");
      }
   }

   @Override
   protected String getLogName() {
      return "SiteCollectionRestoreManager";
   }

   public String getTargetPath() {
      return this.targetPath;
   }

   public void restoreSiteCollection(SharePointBaseManager factory, FileRestoreSession fileRestoreSession, SitePathManager pathManager, SharePointRestoreContext globalContext, RestoreSession restoreSession) throws Exception {
      this.sourceSite = SiteRestoreUtil.loadSourceSite(globalContext, fileRestoreSession, this.fullPath);
      // The target comes from the factory's root attribute and is only accepted when its element
      // is a site collection. Anything else leads to the exception below.
      SharePointAttribute attribute = factory.getAttribute("");
      SharePointElement element = attribute != null ? attribute.getElement() : null;
      if (element instanceof SiteCollectionElement) {
         this.targetSite = (SharePointSite)((SiteCollectionElement)element).getSiteFactory().create(element);
      }

      if (this.targetSite == null) {
         throw new Exception("Failed to get restore target site collection - '" + this.targetKey + "'");
      }
      else {
         // The id pair and the source-to-target path pair are registered before the item info and
         // site context are built from the path manager.
         SiteIdMapping idMapping = new SiteIdMapping(this.siteId, this.targetSite.getId());
         pathManager.addPair(new SitePathEntry(this.fullPath, this.targetPath, idMapping), idMapping);
         RestoreItemInfo listInfo = new RestoreItemInfo(pathManager, this.fullPath, this.siteId, factory.getConnection().getAccount().getName());
         this.siteContext = new SiteRestoreContext(factory, listInfo.getTargetUrl(), globalContext, restoreSession);
         this.restoreSite(this.siteContext, this.sourceSite, this.targetSite);

         // Saving the properties may fail without stopping the restore. propertiesBackup then
         // stays null, and finishSiteCollection does not write properties back.
         try {
            this.savedProperties = new SitePropertyEditor(factory, this.siteContext.siteUrl);
            this.propertiesBackup = SiteRestoreUtil.saveProperties(this.savedProperties);
         }
         catch (Throwable e) {
            globalContext.log(
                     "Fail to update site collection properties - '" + this.siteContext.siteUrl + "'. Reason = '" + ExceptionFormatter.format(e) + "'");
         }

      }
   }

   public void finishSiteCollection(SharePointRestoreContext globalContext) {
      try {
         // Nothing is restored when restoreSiteCollection failed before the target site and site
         // context were set.
         if (this.targetSite != null && this.siteContext != null) {
            try {
               SiteRestoreLog siteLogger = new SiteRestoreLog(this.siteContext.restoreContext);
               siteLogger.setSite(this.targetSite);

               // A target that fails the check is logged and left unchanged. Returning here still
               // runs both finally blocks.
               try {
                  SiteRestoreUtil.checkTarget(this.sourceSite, this.targetSite, this.targetKey);
               }
               catch (Throwable e) {
                  siteLogger.log(LogType.SkipUpdate, e.getMessage());
                  return;
               }

               boolean skipMeta = false;
               // Metadata is skipped when getIncludeAttachments is false or the state skips
               // existing sites, and the state's detail text is logged.
               if (!this.restoreState.getIncludeAttachments() || this.restoreState.shouldSkip(true)) {
                  siteLogger.log(LogType.SkipUpdate, this.restoreState.getDetails());
                  skipMeta = true;
               }

               if (!skipMeta) {
                  SharePointSite refreshed = SiteRestoreUtil.restoreSiteMeta(this.siteContext, this.sourceSite, this.targetSite, siteLogger);
                  // The target site is replaced only when the metadata restore returns a refreshed
                  // site.
                  if (refreshed != null) {
                     this.targetSite = refreshed;
                  }
               }
            }
            finally {
               // The saved properties are written back whether or not the metadata restore
               // succeeded, and a failure is only logged.
               if (this.savedProperties != null && this.propertiesBackup != null) {
                  try {
                     SiteRestoreUtil.restoreProperties(this.savedProperties, this.propertiesBackup);
                  }
                  catch (Throwable e) {
                     this.siteContext.restoreContext
                              .log("Failed to recover site collection properties - '" + this.siteContext.siteUrl + "'. Reason = " + ExceptionFormatter.format(e));
                  }
               }

            }

         }
      }
      finally {
         // Always runs, even when the site was never loaded.
         globalContext.onFileSkipped(this.backupFile);
      }

   }
}
