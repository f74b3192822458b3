package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DepInfo;
import com.ixdaria.cbs.PathUtils;
import com.ixdaria.cbs.RestoreOptions;
import com.ixdaria.cbs.RestoreSiteContext;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;
import com.renronor.share.Field;
import com.renronor.share.ListItem;
import com.renronor.share.SPList;
import com.renronor.share.XmlEntity;

import java.util.List;

/**
 * This class implements the logic for restoring the file which was also the list item type.
 */
public class ListItemFileRestoreTask extends ListItemRestoreTask2
{

  /**
   * Construct a resource file restore task for list item.
   *
   * @param utils          The restore utils.
   * @param backupFile     The list item file to be processed.
   * @param session        The restore session.
   * @param context        The site restore context.
   * @param options        The restore options.
   * @param sourceList     The source list.
   * @param targetList     The target list.
   * @param sourceFields   The source fields.
   * @param targetFields   The target fields.
   * @param targetItem     The pre-processed target item.
   * @param depInfos       The file depcy info.
   * @param updateExisting True for update pre-existing list item, vice vase.
   */
  public ListItemFileRestoreTask(IRestoreUtils utils,
                                 BackupFile backupFile,
                                 FileRestoreSession session,
                                 RestoreSiteContext context,
                                 RestoreOptions options,
                                 SPList sourceList,
                                 SPList targetList,
                                 List<Field> sourceFields,
                                 List<Field> targetFields,
                                 ListItem targetItem,
                                 List<DepInfo> depInfos,
                                 boolean updateExisting)
  {
    // All state is kept by the parent. This subclass only changes what restoreItem does.
    super(utils, backupFile, session, context, options, sourceList, targetList, sourceFields, targetFields, targetItem, depInfos, updateExisting);
  }

  /**
   * Stores the list file related information to the modified field value store.
   *
   * @param session       The restore session.
   * @param context       The restore context.
   * @param options       The restore options.
   * @param sourceList    The source list.
   * @param targetList    The target list.
   * @param sourceFields  The fields to be checked.
   * @param targetFields  The target fields.
   * @param targetItem    The target list item.
   * @param depInfos      The list item related depcy file information.
   * @param targetProp    The xml entity to be updated.
   * @param targetRelPath The relative target path to be displayed if error occurs.
   * @param pendingState  Whether pending file should be created.
   * @param updateEnabled Whether should handle meta data.
   * @return Always return true.
   */
  @Override
  protected boolean restoreItem(FileRestoreSession session,
                                RestoreSiteContext context,
                                RestoreOptions options,
                                SPList sourceList,
                                SPList targetList,
                                List<Field> sourceFields,
                                List<Field> targetFields,
                                ListItem targetItem,
                                List<DepInfo> depInfos,
                                XmlEntity targetProp,
                                String targetRelPath,
                                boolean pendingState,
                                boolean updateEnabled)
  {
    // Nothing is written to the target here. The item, its depcy infos and the XmlEntity are
    // recorded in the modified field store under the normalized full path of the backup file, for
    // a later dependency pass. Any lookup of this entry must use the same normalized path. The
    // method never reports failure; store exceptions propagate to the caller.
    context.modifiedFieldStore.addFileDepcyInfo(PathUtils.normalize(this.backupFile.getFullPath()), options.getMetaDataType(), targetItem, depInfos, targetProp, targetRelPath, pendingState, updateEnabled);

    return true;
  }

  /**
   * Stores the list file related information to the modified field value store.
   *
   * @param session       The restore session.
   * @param context       The restore context.
   * @param options       The restore options.
   * @param sourceList    The source list.
   * @param targetList    The target list.
   * @param sourceFields  The fields to be checked.
   * @param targetFields  The target fields.
   * @param targetItem    The target list item.
   * @param depInfos      The list item related depcy file information.
   * @param currItem      The current list item.
   * @param targetRelPath The relative target path to be displayed if error occurs.
   * @param pendingState  Whether to create or update pending file.
   * @param updateEnabled Whether should handle meta data.
   * @return Always return true.
   */
  @Override
  protected boolean restoreItem(FileRestoreSession session,
                                RestoreSiteContext context,
                                RestoreOptions options,
                                SPList sourceList,
                                SPList targetList,
                                List<Field> sourceFields,
                                List<Field> targetFields,
                                ListItem targetItem,
                                List<DepInfo> depInfos,
                                ListItem currItem,
                                String targetRelPath,
                                boolean pendingState,
                                boolean updateEnabled)
  {
    // Same as the XmlEntity overload, but the current ListItem is recorded in place of an
    // XmlEntity. The entry is keyed by the same normalized backup path, so both overloads write to
    // one key space. The method always returns true.
    context.modifiedFieldStore.addFileDepcyInfo(PathUtils.normalize(this.backupFile.getFullPath()), options.getMetaDataType(), targetItem, depInfos, currItem, targetRelPath, pendingState, updateEnabled);

    return true;
  }
}
