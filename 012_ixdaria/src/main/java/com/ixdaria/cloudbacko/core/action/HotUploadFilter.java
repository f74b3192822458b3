/*
 * Upload task used by Hyper-V commands. For each item, it checks the item's mapped path against
 * the filter and names the upload target after the last item in the current batch before adding it
 * to the valid upload list. Path mapping comes from the owning command's hyperVHelper.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.ani.util.FileInfo;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.obx.core.backup.file.BackupFileList;
import com.ixdaria.obx.core.backup.hotUpload.BatchUploadList;
import com.ixdaria.obx.core.backup.hotUpload.UploadManager;

import java.util.ArrayList;
import java.util.Iterator;

class HotUploadFilter extends com.ixdaria.obx.core.backup.hotUpload.ManualUploadTask {

    final HyperVBackupCmd owner;


    HotUploadFilter(final HyperVBackupCmd owner, final AbstractCommandInfo backupFolder, final BackupFileList backupFiles, final UploadManager uploadManager, final BackupTimestamp backupSetting, final String accountOwner, int numOfThread) throws BackupException {
        super(backupFolder, backupFiles, uploadManager, backupSetting, accountOwner, numOfThread);
        this.owner = owner;
    }

    /**
     * Returns without change once stopped. An excluded item is still added with an empty target
     * name, unless prevNewName is "". An included item takes the batch's last item name and is
     * skipped when that name is null, empty or equal to prevNewName.
     */
    @Override
    protected void filterAndRenameItem(final BackupFileLocal item, final ArrayList validUploadList, final BatchUploadList batchUploadList, String prevNewName) {
        try {
            if (this.stopped) {
                return;
            }

            // The filter sees the mapped path together with the item's own type, size and
            // modification time.
            boolean result = this.filter.isIncluded(new FileInfo(this.owner.hyperVHelper.mapPath(item.getPath(), true), item.isDir(),
                    item.getExtType(), item.getFileSize(), item.getLastModified()), true, true, true);
            if (!result) {
                if ("".equals(prevNewName)) {
                    return;
                }
                item.setTargetName("");
                this.backupFiles.addUploadItem(item, validUploadList);
                return;
            }

            String newName = this.getLastItemName(batchUploadList);
            if (newName == null || "".equals(newName) || (prevNewName != null && prevNewName.equals(newName))) {
                return;
            }

            item.setTargetName(newName);
            this.backupFiles.addUploadItem(item, validUploadList);

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Walks the whole batch and keeps the last item name seen. An empty batch yields "", which
     * makes filterAndRenameItem skip included items.
     */
    protected String getLastItemName(final BatchUploadList batchUploadList) {
        Iterator itor = batchUploadList.iterator();
        String itemName = "";
        while (itor.hasNext()) {
            BackupFileLocal item = (BackupFileLocal) itor.next();
            itemName = item.getItemName();
        }
        return itemName;
    }

    /**
     * Always true, so this task never disables itself.
     */
    @Override
    protected boolean isEnabled() {
        return true;
    }
}
