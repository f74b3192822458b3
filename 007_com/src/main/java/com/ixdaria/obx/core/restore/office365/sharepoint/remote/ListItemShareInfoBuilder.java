/*
 * Rebuilds lookup values of restored list items against a target SharePoint list during the
 * file-dependency phase. The constructor loads the target list's items once. Every later
 * buildDependencies call passes that same cached item list, together with the source and target
 * lists and the current item, to ListItemLookupUtil.rebuildLookup. It then reports the backup file
 * to the restore utility as skipped, so this builder writes no file content of its own.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DependencyElement;
import com.ixdaria.cbs.ListItemLookupUtil;
import com.ixdaria.cbs.ListItemUtil;
import com.ixdaria.cbs.RestoreOptions;
import com.ixdaria.cbs.RestoreSiteContext;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;
import com.renronor.share.ListItem;
import com.renronor.share.SharePointList;
import com.renronor.share.ShareException;

import java.util.List;
import java.util.Map;

/**
 * This {@link FileDependencyBuilder} build the share entry for each list item found from the file dependency
 */
public class ListItemShareInfoBuilder extends FileDependencyBuilder {
  private RestoreSiteContext site;
  private SharePointList sourceList;
  private SharePointList targetList;
  private List<ListItem> listItems; // The list items of the target list
  
  protected ListItemShareInfoBuilder(FileRestoreOption option, RestoreLocation.Office365SharePointOnline.UserOptions userOptions,
                                     RestoreSiteContext site, SharePointList sourceList, SharePointList targetList) {
    super(option, userOptions);
    this.site = site;
    this.sourceList = sourceList;
    this.targetList = targetList;
    // Loaded once at construction, so items added to the target list after this point are not seen
    // by later buildDependencies calls.
    this.listItems = ListItemUtil.getListItems(site, targetList, null, false); // Get the list items of the target list
  }
  
  @Override
  protected String getTaskName() {
    return "ListItemShareInfoBuilder";
  }
  
  @Override
  public RestoreOptions buildMetaDataTask(BackupFile backupFile, Constant.MetaDataType type) {
    // The state is built from the inherited restoreFile and restoreLocationOptions fields; the
    // backupFile argument is not used.
    return RemoteRestoreUtils.createRestoreStateFor(restoreFile, restoreLocationOptions, type, true, true, getTaskName());
  }
  
  @Override
  public void buildDependencies(IRestoreUtils restoreUtil, BackupFile backupFile, RestoreOptions backupInfo, ListItem listItem,
                                Map<DependencyElement, BackupFile> dependencyMap)
      throws ShareException, InterruptedException {
    ListItemLookupUtil.rebuildLookup(site, sourceList, targetList, listItem, listItems, true, false);
    // Reported as skipped only after the lookup rebuild has returned; if rebuildLookup throws, the
    // file is not reported at all.
    restoreUtil.onFileSkipped(backupFile);
  }
  
}
