package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.cloud.FileStatistics;
import com.ixdaria.afc.delta.DeltaEventAdapter;
import com.ixdaria.afc.delta.DeltaEventSource;
import com.ixdaria.afc.delta.DeltaStatusListener;
import com.ixdaria.afc.delta.MergeDeltaToFullGenerator;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.obx.core.MessageBundle;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

/**
 * State of one delta merge. The status listener is registered on the delta event source at
 * construction, and cancel stops the worker.
 */
public class DeltaMergeSession
{
    DeltaMerger worker = null;

    DefaultLogModel logger = null;

    private AbstractDestination destination = null;

    private BackupSet backupSet = null;

    private CloudBackupFileSystem context = null;

    RemoteBDB$Cloud cloud = null;

    /**
     * Empty, not null, until a delta error sets it.
     */
    String errorMessage = "";

    /**
     * Set to true when the session is cancelled.
     */
    private boolean cancelled = false;

    private MergeDeltaToFullGenerator merger = null;

    /**
     * An event broadcaster for delta events.
     */
    private final DeltaEventSource deltaTracker = new DeltaEventSource();

    private boolean finished = false;

    private CompletionFlag cancelFlag = new CompletionFlag();

    /**
     * The cloud file statistics
     */
    private FileStatistics cloudInfo = null;

    /**
     * On a delta error, keeps the message, stops any worker and logs a localized
     * DELTA_MERGE_ERROR. cloud must be non-null here, since its command info supplies the locale.
     */
    private DeltaStatusListener statusListener = new DeltaEventAdapter()
    {
        @Override
        public void doError(EventModel.ModelObject context)
        {
            Exception error = (Exception) context.getObject();
            DeltaMergeSession.this.errorMessage = error.getMessage();
            if (worker != null)
            {
                worker.stop();
            }
            logger.logError(MessageBundle.INSTANCE.getMessage("DELTA_MERGE_ERROR", cloud.getCommandInfo()
                .getLocale(), new Object[]
            {
                error.getMessage()
            }));
        }
    };
    private CfsManager manager;
    private String remotePath;

    /**
     * Create a delta merge session.
     * @param context the cloud backup file system
     * @param backupSet the backup set
     * @param manager the manager providing the logger
     * @param cloud the cloud
     * @param remotePath the remote path
     * @param destination the storage destination
     */
    public DeltaMergeSession(CloudBackupFileSystem context, BackupSet backupSet, CfsManager manager,
        RemoteBDB$Cloud cloud, String remotePath, AbstractDestination destination)
    {
        this.deltaTracker.addListener(statusListener);
        this.context = context;
        this.backupSet = backupSet;
        this.manager = manager;
        this.cloud = cloud;
        this.logger = manager.getListener();
        this.remotePath = remotePath;
        this.destination = destination;
    }

    /**
     * Replaces any earlier statistics object; the session keeps only the latest one.
     */
    public FileStatistics newCloudInfo()
    {
        cloudInfo = new FileStatistics();
        return cloudInfo;
    }

    /**
     * Cancel the merge session. This will cancel the
     * delta tracking.
     */
    public void cancel()
    {
        // Both flags are set before any interrupt event or worker stop. The user interrupt is
        // fired only once a merger exists, but the worker is stopped regardless.
        setCancelled(true);

        cancelFlag.markDone();

        if (merger != null)
        {
            deltaTracker.fireInterruptedByUser("");
        }
        if (worker != null)
        {
            worker.stop();
        }
    }

    /**
     * Set the cancellation flag.
     * @param cancelled mark as cancelled.
     */
    private void setCancelled(boolean cancelled)
    {
        this.cancelled = cancelled;
    }
}
