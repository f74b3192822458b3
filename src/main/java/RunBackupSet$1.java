/*
 * Supplies backup options whose manager factory ignores the input path and builds a handler from
 * the captured backup set. It stores that handler on the owning job so the job can finish it once
 * the backup ends.
 */
import com.ixdaria.cbs.BackupOptions;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.obs.core.serverRun.AbstractCommandJob;
import com.ixdaria.obs.core.serverRun.BackupRunJob;
import com.ixdaria.obx.core.backup.file.BackupPathResolver;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.ui.RequestController;

import java.util.List;

class RunBackupSet$1 extends BackupOptions<AbstractCommandJob> {
    final RunBackupSet job;
    final BackupSet bs;

    /**
     * The trailing bs is kept apart from the backupSet handed to the superclass so
     * createBackupManager can use it; RunBackupSet passes the same set for both.
     */
    RunBackupSet$1(RunBackupSet job, AbstractCommandJob jobInfo, BackupPathResolver resolver, BackupSet backupSet, String logPath, String dbPath, List<BackupSetEventDispatcher> events, String inFileDeltaType, long timeout, RequestController controller, BackupSet bs)
    {
        super(jobInfo, resolver, backupSet, logPath, dbPath, events, inFileDeltaType, timeout, controller);
        this.job = job;
        this.bs = bs;
    }

    @Override
    public BackupPathResolver createBackupManager(String inputPath)
    {
        return job.backupManager = BackupRunJob.createBackupHandler(bs);
    }
}
