/*
 * Upload task run at the caller's request: begin and end expose the lifecycle hooks, and start
 * records the backup set and runs one pass over the source with the mode fixed at construction. It
 * always uses a full scan and never requires selected sources.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.AppException;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.ServiceException2;
import com.ixdaria.obx.core.backup.file.BackupContext;
import com.ixdaria.obx.core.backup.file.BackupFileListException;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.IOException;
import java.sql.SQLException;

public class ManualUploadTask extends FileSourceUploadTask {
    protected final int mode;

    public ManualUploadTask(AbstractCommandInfo folder, BackupContext context, UploadOptions ops, BackupTimestamp setting, String name, int mode) throws BackupException {
        super(folder, context, ops, setting, name);
        this.mode = mode;
    }

    public void begin() {
        onBegin();
    }

    public void end() {
        onEnd();
    }

    /**
     * The backup set is stored before run is called, so run sees the set passed here.
     */
    public void start(BackupSet set, UploadSource source) throws ServiceException2, AppException, BackupFileListException, IOException,
            ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException {
        backupSet = set;
        run(source, false, mode);
    }

    @Override
    protected boolean usesFullScan() {
        return true;
    }

    @Override
    protected boolean needsSelectedSources() {
        return false;
    }

}
