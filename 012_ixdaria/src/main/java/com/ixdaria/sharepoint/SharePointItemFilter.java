/*
 * Selects restore entries for a SharePoint backup task: accept rejects every file node, while
 * acceptPath admits a chunk record when the restore context contains it directly or contains a
 * name item derived from it.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public class SharePointItemFilter extends DropboxBusinessFileSelector
{
  
  final SharePointBackupTask owner4;

  protected SharePointItemFilter(SharePointBackupTask owner, RestoreContext restoreContext)
  {
    super(owner, restoreContext);
    owner4 = owner;
  }

  @Override
  public boolean accept(FileNode node)
  {
    return false;
  }
  
  @Override
  public boolean acceptPath(ChunkRecordEntry entry)
  {
    if (ItemMatchUtil.containsItem(restoreContext, entry))
    {
      return true;
    }
    
    if (ItemMatchUtil.containsName(restoreContext, toSharePointItem(entry)))
    {
      return true;
    }
    
    return false;
  }

  private BackupFileItem toSharePointItem(ChunkRecordEntry entry)
  {
    // The version prefix is stripped from the entry name before the item type is read, so the
    // version marker does not affect the type check.
    String itemName = VersionFileType.stripPrefix(entry.getName());
    ItemTypeCode itemType = ItemTypeCode.fromPrefixedCode(itemName);
    
    // only site, list and list folder item metadata are matched by name
    if (ItemTypeCode.SITE != itemType && ItemTypeCode.LIST != itemType && ItemTypeCode.LIST_FOLDER_ITEM != itemType)
    {
      return null;
    }

    String fullItemPath = entry.getPathValue();
    String parentFolderId = FileUtil.getParent(fullItemPath);
    // The object id sits two levels above the entry path; for a/b/c, FileUtil.getParent gives a/b
    // and then a.
    String objId = FileUtil.getParent(parentFolderId);
    
    return new BackupFileItem(objId, entry.getOffset(), entry.getFlag(), entry.getExtType());
  }
}
