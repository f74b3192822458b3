/*
 * Specializes the hot upload task for one named source. The progress message is a localized
 * reading-from text that wraps the source name in the folder's locale, and paths always use a
 * forward slash whatever the path passed in. Selected sources are required only when the backup
 * set's selection contains an empty-string entry.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.obx.core.backup.file.BackupContext;

public class FileSourceUploadTask extends HotUploadTask {
    protected final String sourceName;

    public FileSourceUploadTask(AbstractCommandInfo folder, BackupContext context, UploadOptions ops, BackupTimestamp setting, String name) throws BackupException {
        super(folder, context, ops, setting);
        sourceName = name;
    }

    @Override
    protected String getMessage() {
        return Messages2.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL",
                folder.getLocale(),
                new Object[] {Messages2.INSTANCE.getMessage("READING_BACKUP_SOURCE_FROM",
                        folder.getLocale(),
                        new Object[] {sourceName})});
    }

    @Override
    protected String getSeparator(String path) {
        return "/";
    }

    @Override
    protected boolean needsSelectedSources() {
        return tracker.getBackupSet().getSelectedSourceList().contains("");
    }

}
