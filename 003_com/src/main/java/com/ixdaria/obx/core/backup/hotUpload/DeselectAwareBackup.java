package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.TaskPool;
import com.ixdaria.ani.util.PathNode;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointMetadataElement;
import com.ixdaria.backup.cmd.AsyncTask;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DeselectionElement;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointListItemElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointListItemMetadata;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.SharePointChangeManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.FileEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * SharePoint backup that collects deselected paths and honours them when selecting.
 */
public class DeselectAwareBackup extends FlaggedCloudBackup {
  protected ArrayList deselectedSources;
  protected SharePointChangeManager filter;

  public DeselectAwareBackup(AbstractCommandInfo command, Office365SharePointOnlineBackupMgr fileSystem, BackupSet bset, BackupTimestamp timestamp, String rootNoBs, SharePointChangeManager filter) {
    // filter must not be null here, because its enabled state becomes the flag.
    super(command, fileSystem, bset, timestamp, rootNoBs, filter.getEnabled());
    deselectedSources = new ArrayList();
    this.filter = filter;
  }

  /**
   * Raw folders are never skipped.
   *
   * @param item node for current meta data item.
   *
   * @return true if the item should not be backed up, false otherwise.
   */
  @Override
  public boolean shouldSkip(BackupFileLocal item) {
    String type = item.getExtType();
    if (Constant.FolderType.RAW_FOLDER.name().equals(type)) {
      return false;
    }
    return super.shouldSkip(item);
  }

  /**
   * Get node name for registering and when reporting an error or exclusion.
   *
   * @param item to backup.
   *
   * @return the item's name, or its client path if the name is empty.
   */
  @Override
  public String getItemPath(BackupFileLocal item) {
    String name = item.getExMailSubject();
    // An empty name falls back to the client path. A null name is returned as it is.
    return !"".equals(name) ? name : item.getFullPath();
  }

  public FileInfoResult isIgnoredName(String path) throws CloudException2 {
    return lookupItem(path, false);
  }

  /**
   * Look up the item at path.
   *
   * @param name path of the item.
   * @param createRoot passed on to the lookup.
   *
   * @return the info or null if not found
   *
   * @throws CloudException2 for any error.
   */
  public FileInfoResult lookupItem(String name, boolean createRoot) throws CloudException2 {
    // fileSystem must be an Office365SharePointOnlineBackupMgr, or this cast throws.
    FileEntry fileObject = ((Office365SharePointOnlineBackupMgr) fileSystem).findItem(name, createRoot);
    if (fileObject == null) {
      return null;
    }
    return new FileEntryHolder(fileObject);
  }

  // Collects the paths under each deselected source in parallel.
  public void deselectAll() {
    List deselected = backupSet.getDeselectedSourceList();
    if (deselected.isEmpty()) return;

    TaskPool pool = new TaskPool(4, 100);
    Office365SharePointOnlineBackupMgr metaIf = (Office365SharePointOnlineBackupMgr) fileSystem;

    for (Iterator iterator = deselected.iterator(); iterator.hasNext();) {
      String o = (String) iterator.next();
      try {
        Object item = metaIf.getAttribute(o);
        if (item instanceof SharePointAttribute) {
          SharePointAttribute attr = (SharePointAttribute) item;
          SharePointElement meta = attr.getElement();
          if (meta != null) {
            SharePointMetadataElement node = null;
            // Folder list items are rebuilt as list item metadata before being deselected.
            if (meta instanceof SharePointListItemElement && meta.getFsoType().isDir()) {
              // rebuild as a folder list item
              SharePointListItemElement ling = (SharePointListItemElement) meta;
              SharePointListItemMetadata fold = new SharePointListItemMetadata(ling.getTitle(), ling.getSiteUrl(), ling.getFullPath(), ling.getDisplayPath(), ling.getManager(), ling.getDependencyController());
              node = fold;
            } else if (meta instanceof SharePointMetadataElement) node = (SharePointMetadataElement) meta;
            if (node != null) {
              AsyncTask task = new DeselectTask(this, node);
              pool.submit(task, "Deselect - " + task.getTaskName());
            }
          }
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }

    try {
      // Anything thrown while the pool runs is discarded, so the method always returns normally.
      pool.runAll(this);
    } catch (Throwable tx) {
    }
  }

  /**
   * Adds the path names of each matched item to the deselected sources.
   *
   * @param matches items whose path names are to be added.
   */
  private synchronized void addDeselected(List matches) {
    for (Iterator iterator = matches.iterator(); iterator.hasNext();) {
      DeselectionElement dep = (DeselectionElement) iterator.next();
      for (Iterator iterator2 = dep.getDeselectedPaths().iterator(); iterator2.hasNext();) {
        Object item = iterator2.next();
        deselectedSources.add(new DeselectedSource((String) item));
      }
    }
  }

  public boolean acceptsEntry(GoodList href, PathNode node, boolean main) {
    // Checked against the paths collected by deselectAll.
    return isSelectedWithLists(node, href, deselectedSources, null, main);
  }

  public boolean acceptsPath(GoodList href, String node, boolean main) {
    return isPartialPath(href, node, deselectedSources, null, main);
  }

  @Override
  protected FileIterator newListing(HotUploader task, String root, String shortName, String encoding) throws CloudException2 {
    return new CountingIterator(this, fileSystem, task, root, shortName, skipMissing, false, encoding);
  }

  /**
   * Tells whether the path is part of the selection.
   *
   * @param path the path to check.
   * @param newPath the destination path.
   *
   * @return true if the path is selected.
   */
  @Override
  public boolean isSelectedSource(String path, String newPath) {
    if (filter != null) {
      // A path the change-token filter removes counts as selected before any other check.
      if (filter.removeFile(path)) {
        return true;
      } 
    }
    if (super.isSelectedSource(path, newPath)) {
      return true;
    }
    // Walks from the path up through each parent until getParentPath returns null.
    for (String node = path; node != null; node = FileUtil.getParentPath(node)) {
      Constant.FolderType type = Constant.FolderType.parseFolderTypeByFolderName(FileUtil.getBaseName(node));
      // The first meta-type component decides the result. The path is selected only if the meta
      // folder path for newPath contains "/"; any failure means it is not selected.
      if(Constant.FolderType.isMetaFolderType(type)) {
        try {
          String uniqueMetaFolderName = SharePointBaseManager.getMetaFolderPath(newPath, Constant.FolderType.META_FOLDER);
          return uniqueMetaFolderName.contains("/") ? true : false;
        } catch (Throwable t) {
          return false;
        }
      }
      // Any hidden folder type except UNKNOWN selects the path.
      if (type.isHidden() && !Constant.FolderType.UNKNOWN.equals(type)) {
        return true;
      }
      if (Constant.FolderType.MANAGED_METADATA.equals(type) || Constant.FolderType.EXTERNAL_CONTENT_TYPES.equals(type)) {
        return true;
      }
    }

    return false;
  }

  protected SharePointChangeManager getFilter() {
    return filter;
  }
}
