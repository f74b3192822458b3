/*
 * Adapts the Exchange restore file to the online service by deciding whether a path names a mail
 * item. The constructor passes every argument unchanged to ExchangeRestoreFile, including the
 * shared map of batch uploaders keyed by BatchUploader$Key.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.office365.exchange.BatchUploader;
import com.ixdaria.obx.core.restore.office365.exchange.BatchUploader$Key;
import com.ixdaria.obx.core.restore.office365.exchange.ExchangeRestoreFile;

import java.io.File;
import java.util.Map;

public class ExchangeOnlineRestoreFileSet extends ExchangeRestoreFile {
    public ExchangeOnlineRestoreFileSet(RestoreContext context,
                                        DownloadFileSet fileSet,
                                        File localFile,
                                        String destinationPath,
                                        BlockDB attributesDB,
                                        BlockDB restoreReportDB,
                                        CloudExchangeRestoreJob job,
                                        AbstractCloudBackupMgr<?, ?> backupMgr,
                                        Map<BatchUploader$Key, BatchUploader> batchUploaders) throws CloudException {
        super(context, fileSet, localFile, destinationPath, attributesDB, restoreReportDB, job, backupMgr, batchUploaders);
    }

    @Override
    protected boolean isOnlineMailPath(String s) {
        // The backup manager's cloud manager must be an ExchangeOnlineManager, or this cast throws
        // ClassCastException. The raw string is wrapped in a ResourcePath, so the manager's own
        // path rules decide the answer.
        ExchangeOnlineManager mgr = (ExchangeOnlineManager) backupMgr.getCloudManager();
        return mgr.isMailPath(new ResourcePath(s));
    }
}
