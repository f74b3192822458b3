package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.TaskPool;
import com.ixdaria.ani.util.PathNode;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.sharepoint.AbstractMetadataElement;
import com.ixdaria.sharepoint.BackgroundTask;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.sharepoint.DependencyItem;
import com.ixdaria.sharepoint.FolderListItem;
import com.ixdaria.sharepoint.ItemType;
import com.ixdaria.sharepoint.ListItemElement;
import com.ixdaria.sharepoint.PageLoader;
import com.ixdaria.sharepoint.SharePointAttribute;
import com.ixdaria.sharepoint.SharePointBackupMgr;
import com.ixdaria.sharepoint.SharePointChangeTokenUtil;
import com.ixdaria.sharepoint.SharePointElement;
import com.ixdaria.sharepoint.SharePointManager;
import com.ixdaria.backup.cmd.FileEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * SharePoint backup that collects deselected paths and honours them when selecting.
 */
public class DeselectAwareBackup extends FlaggedCloudBackup {
  protected ArrayList deselectedSources;
  protected SharePointChangeTokenUtil filter;

  public DeselectAwareBackup(AbstractCommandInfo command, SharePointBackupMgr fileSystem, BackupSet bset, BackupTimestamp timestamp, String rootNoBs, SharePointChangeTokenUtil filter) {
    // filter must not be null here, because its enabled state becomes the flag.
    super(command, fileSystem, bset, timestamp, rootNoBs, filter.isEnabled());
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
    if (ItemType.RAW_FOLDER.name().equals(type)) {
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
    String name = item.getFileName();
    // An empty name falls back to the client path. A null name is returned as it is.
    return !"".equals(name) ? name : item.getClientPath();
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
    // fileSystem must be a SharePointBackupMgr, or this cast throws.
    FileEntry fileObject = ((SharePointBackupMgr) fileSystem).findSite(name, createRoot);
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
    SharePointBackupMgr metaIf = (SharePointBackupMgr) fileSystem;

    for (Iterator iterator = deselected.iterator(); iterator.hasNext();) {
      String o = (String) iterator.next();
      try {
        Object item = metaIf.getItemByPath(o);
        if (item instanceof SharePointAttribute) {
          SharePointAttribute attr = (SharePointAttribute) item;
          SharePointElement meta = attr.getElement();
          if (meta != null) {
            AbstractMetadataElement node = null;
            // Root list items are rebuilt as folder list items before being deselected.
            if (meta instanceof ListItemElement && meta.getDescriptor().isRoot()) {
              // rebuild as a folder list item
              ListItemElement ling = (ListItemElement) meta;
              FolderListItem fold = new FolderListItem((PageLoader) ling.getLoader(), ling.getItemName(), ling.getParentId(), ling.getOwnerName(), ling.getVersionInfo(), ling.getController());
              node = fold;
            } else if (meta instanceof AbstractMetadataElement) node = (AbstractMetadataElement) meta;
            if (node != null) {
              BackgroundTask task = new DeselectTask(this, node);
              pool.submit(task, "Deselect - " + task.getDescription());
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
      DependencyItem dep = (DependencyItem) iterator.next();
      for (Iterator iterator2 = dep.getPathList().iterator(); iterator2.hasNext();) {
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
      ItemType type = ItemType.fromName(FileUtil.getBaseName(node));
      // The first meta-type component decides the result. The path is selected only if the meta
      // folder path for newPath contains "/"; any failure means it is not selected.
      if(ItemType.isMetaType(type)) {
        try {
          String uniqueMetaFolderName = SharePointManager.getPath(newPath, ItemType.META_FOLDER);
          return uniqueMetaFolderName.contains("/") ? true : false;
        } catch (Throwable t) {
          return false;
        }
      }
      // Any container type except UNKNOWN selects the path.
      if (type.isContainer() && !ItemType.UNKNOWN.equals(type)) {
        return true;
      }
      if (ItemType.MANAGED_METADATA.equals(type) || ItemType.EXTERNAL_CONTENT_TYPES.equals(type)) {
        return true;
      }
    }

    return false;
  }

  protected SharePointChangeTokenUtil getFilter() {
    return filter;
  }
}
