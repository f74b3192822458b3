/*
 * Collects what one restore run needs (restore set, destination, prompt controllers and the event
 * dispatcher) and, as a periodic action, turns the shared RestoreProgressManager figures into UI
 * progress events on each tick. For remote products it also fills ProgressInfo and pushes it to
 * the backup server at an interval the server sets. Util and cloud events are relayed to
 * restoreEvent, and byte-count events are added to the progress manager's written total. Worker
 * code shares a key cache guarded by its own monitor, and asks overwrite questions whose "to all"
 * answers are remembered per folder. ProgressInfo is only changed under its own monitor, while
 * prompts and the tick synchronize on this object.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudEventAdapter;
import com.ixdaria.afc.cloud.CloudEventListener;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.RangeReadable;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.delta.DeltaEventSource;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.util.PeriodicAction;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.afc.util.UtilEventAdapter;
import com.ixdaria.afc.util.UtilEventListener;
import com.ixdaria.afc.util.UtilEventSource;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.CountPair;
import com.ixdaria.cbs.LogMessage;
import com.ixdaria.cbs.ModelEventDispatcher;
import com.ixdaria.cbs.PositionPair;
import com.ixdaria.cbs.Stoppable;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.ui.AdvancedConfirmController;
import com.ixdaria.obx.ui.CallbackController;
import com.ixdaria.obx.ui.EncryptingKeyRequestController;
import com.ixdaria.obx.ui.RequestController;
import com.ixdaria.obx.ui.VMwareHypervisorLoginRequestController;
import lombok.SneakyThrows;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * This class contains the options selected by user through user interface.
 */
public class FileRestoreOption<TCommand extends AbstractCommandInfo> extends PeriodicAction implements RestoreFileConstants {

    /**
     * Worker count used when the concurrency property is not a number: a quarter of the
     * processors, kept between 2 and 9. For example 4 processors give max(1,2)=2, 16 give 4, and
     * 64 give min(16,9)=9.
     */
    private static final int threadCount = Math.min(9, Math.max(SystemInfo.getNumberOfProcessors() / 4, 2));

    /**
     * Overwritten by reportProgress from each server reply, so the gap between pushes follows the
     * server.
     */
    private int serverUpdateIntervalMs = 10 * 1000; // the backup server's recommended update interval. Default is 10s.
    public long startTime = System.currentTimeMillis();
    /**
     * Built in the constructor with the parsed concurrency limit, or threadCount when parsing
     * fails.
     */
    public final ReplicateScheduler taskQueue;

    public final EncryptingKeyRequestController encryptingKeyRequest;
    public final AdvancedConfirmController advancedConfirm;
    public final RequestController restoreDialog;
    public final VMwareHypervisorLoginRequestController vmwareLoginRequest;
    public final CallbackController loginDialog;

    public final String taskName;
    public final RestoreSet<TCommand> restoreSet;

    // cache for fast lookup (EncryptionKeyCache, in no file -> the built CryptoInfoReader the built RestoreContext keeps
    // for the same keys: find -> read, pick -> getNextKey, add)
    private final CryptoInfoReader entryCache = new CryptoInfoReader();

    public final Lock lock = new ReentrantLock();
    public boolean keepOriginal;
    public final RestoreSourceSettings backupSetInfo; // RestoreFileOptions (in no file) -> the built RestoreSourceSettings (RestoreContext.backupSetInfo)
    public boolean cancelled = false;
    protected Stoppable restoreCallback;
    protected AbstractCommandInfo profileOwner;
    protected ProgressInfo progressInfo;
    public boolean flagO, flagP, flagQ;
    private RestoreLocation restoreLocation;
    public LazyFilterSet profileSetting;
    public String statusText = "";
    public final ModelEventDispatcher restoreEvent;
    public final UtilEventSource eventModel = new UtilEventSource();
    public final DeltaEventSource deltaCalculator = new DeltaEventSource();
    private EncryptingKeyRequestController.OPTION encryptKeyOption = EncryptingKeyRequestController.OPTION.UNKNOWN;
    /**
     * Keyed by folder; only "to all" answers are stored, so later prompts for that folder are
     * answered without a dialog.
     */
    private HashMap<String, AdvancedConfirmController.OPTION> rememberedOptions = new HashMap<String, AdvancedConfirmController.OPTION>();
    public boolean showAll = false;
    public boolean flagX, flagY;
    public RestoreJobListUtil jobListUtil = null;

    private CloudEvent cloudStorage;
    /**
     * Each event's object must be an Integer byte count, which is added to the progress manager's
     * written total; any other object type fails the cast.
     */
    public CloudEventListener cloudListener = new CloudEventAdapter() {
        @Override
        public void onEventM(EventModel.ModelObject object) {
            int pushed = (Integer) object.getObject();
            progressManager.addWritten(pushed);
        }
    };

    /**
     * Registered on eventModel in the constructor and removed in finalize; info maps to
     * fireComplete, warn to fireError and error to fireCancel, so the dispatcher's method names do
     * not match the severity words one to one.
     */
    public UtilEventListener eventListener = new UtilEventAdapter() {

        @Override
        public void onInfo(EventModel.ModelObject object) {
            restoreEvent.fireComplete(object);
        }

        @Override
        public void onWarn(EventModel.ModelObject object) {
            restoreEvent.fireError(object);
        }

        @Override
        public void onError(EventModel.ModelObject object) {
            restoreEvent.fireCancel(object);
        }

        @Override
        public void onFileError(String source, String errMsg) {
            // Builds a localized permission message from the source path and error text in the
            // owner's locale, and reports it as an error rather than a cancel.
            String msg = ObxMessages.MessageBundle.getMessage("BS_FILE_PERMISSION_ERROR", profileOwner.getLocale(), new Object[]{source, errMsg});
            restoreEvent.fireError(msg);
        }
    };

    private String statusKey;
    private String progressKey;

    public final RestoreProgressManager progressManager;
    public final boolean flagBg;

    /**
     * restoreSet, its progress info, restoreLocation and restoreEvent must be non-null or a
     * RuntimeException is thrown; the dialog controllers are not checked here. The progress info
     * takes taskName as its job id, the util and cloud listeners are attached, and the key cache
     * is read once when the set has crypto settings.
     */
    public FileRestoreOption(RestoreSet<TCommand> restoreSet, String taskName, RestoreLocation restoreLocation, boolean keepOriginal, EncryptingKeyRequestController encryptingKeyRequest, AdvancedConfirmController advancedConfirm, RequestController restoreDialog, VMwareHypervisorLoginRequestController vmwareLoginRequest, CallbackController loginDialog, ModelEventDispatcher restoreEvent, Stoppable callback, boolean showAll, String statusKey, String progressKey, RestoreProgressManager manager, boolean flagBg) {
        super(500L); // interval for time based action
        if (restoreSet == null)
            throw new RuntimeException("[RestoreOption.<init>] Restore Set cannot be null.");

        this.restoreSet = restoreSet;
        // getInfo / getOwner / getJobId (in no built RestoreSet) -> getSourceSettings / getCore / getDestinationId, as
        // the built RestoreContext constructor reads them
        backupSetInfo = restoreSet.getSourceSettings();
        profileOwner = restoreSet.getCore();
        progressInfo = profileOwner.getProgressInfo(null, restoreSet.getBackupSetId(), restoreSet.getDestinationId(), taskName, "restore");
        if (progressInfo == null) throw new RuntimeException("[RestoreOption.<init>] Progress Info cannot be null.");
        progressInfo.setJobId(taskName);
        if (restoreLocation == null) throw new RuntimeException("[RestoreOption.<init>] Restore Location cannot be null.");
        this.restoreLocation = restoreLocation;
        this.keepOriginal = keepOriginal;
        this.taskName = taskName;
        // Integer.parseInt throws NumberFormatException for null or non-numeric text, so a missing
        // or malformed property keeps threadCount, while a property of "4" gives a scheduler of 4.
        int maxConcurrent = threadCount;
        try {
            maxConcurrent = Integer.parseInt(RequestGenerator.maxConcurrentRequestProperty);
        }
        catch (NumberFormatException ignored) {
        }
        taskQueue = new ReplicateScheduler(maxConcurrent);

        // Paired with removeListener in finalize.
        eventModel.addUtilListener(eventListener);
        this.encryptingKeyRequest = encryptingKeyRequest;
        this.advancedConfirm = advancedConfirm;
        this.restoreDialog = restoreDialog;
        this.vmwareLoginRequest = vmwareLoginRequest;
        this.loginDialog = loginDialog;
        if (restoreEvent == null)
            throw new RuntimeException("[RestoreOption.<init>] RestoreEvent cannot be null.");
        this.restoreEvent = restoreEvent;

        restoreCallback = callback;
        this.showAll = showAll;
        // The key is looked up only when the set carries a CryptoSettings, and the returned list is not
        // kept.
        CryptoSettings c = restoreSet.getCrypto();
        if (c != null) {
            findFiles(c.getKey());
        }
        // set cloud storage object
        cloudStorage = this.restoreSet.getCloudEvent();
        // Relays storage events to restoreEvent (hidden info becomes progress, info becomes
        // complete, warn becomes error, error becomes cancel), each only while canReport() is
        // true; byte-count events are always added to the progress manager.
        cloudStorage.addListener(new CloudEventAdapter() {

            @Override
            public void doHideInfo(EventModel.ModelObject object) {
                if (canReport()) {
                    restoreEvent.fireProgress(object);
                }
            }

            @Override
            public void onEventM(EventModel.ModelObject object) {
                int pushed = (Integer) object.getObject();
                progressManager.addWritten(pushed);
            }

            @Override
            public void doInfo(EventModel.ModelObject object) {
                if (canReport()) {
                    restoreEvent.fireComplete(object);
                }
            }

            @Override
            public void doWarn(EventModel.ModelObject object) {
                if (canReport()) {
                    restoreEvent.fireError(object);
                }
            }

            @Override
            public void doError(EventModel.ModelObject object) {
                if (canReport()) {
                    restoreEvent.fireCancel(object);
                }
            }
        });
        this.statusKey = statusKey;
        this.progressKey = progressKey;
        // Falls back to a new manager when none is passed.
        this.progressManager = (manager != null) ? manager : new RestoreProgressManager();
        this.flagBg = flagBg;
    }

    /**
     * Gate for the cloud-event relay; it always answers true here, and because it is protected a
     * subclass can override it to mute those UI events.
     */
    protected boolean canReport() {
        return true;
    }

    /**
     * Reads matching entries under the cache's monitor; a key equal to "" is read with a null
     * cloud, and any other key with the restore set's cloud.
     */
    public List<CryptoInfo> findFiles(String key) {
        List<CryptoInfo> keys;
        synchronized (entryCache) {
            keys = entryCache.read(key, "".equals(key) ? null : restoreSet.getCloud());
        }
        return keys;
    }

    /**
     * Uses the same monitor as findFiles and addFiles, so a pick never sees a half-added batch.
     */
    public CryptoInfo pickFile(CryptoInfo container, CryptoInfo target) {
        CryptoInfo z;
        synchronized (entryCache) {
            z = entryCache.getNextKey(container, target);
        }
        return z;
    }

    /**
     * Holds the monitor for the whole list, so concurrent readers see either none or all of the
     * batch.
     */
    public void addFiles(List<CryptoInfo> z) {
        synchronized (entryCache) {
            for (CryptoInfo z1 : z) {
                entryCache.add(z1);
            }
        }
    }

    public AbstractCommandInfo getOwner() {
        return profileOwner;
    }

    public RestoreLocation getRestoreLocation() {
        return restoreLocation;
    }

    /**
     * Delegates to the stop callback passed to the constructor; resolveOption checks it before
     * prompting.
     */
    public boolean isStopping() {
        return restoreCallback.isStopped();
    }

    /**
     * Runs on each tick and is synchronized with the prompt methods. It first rotates the rate
     * slots so that rates cover the latest interval, then fires detail, status and log events. For
     * remote products it also refreshes ProgressInfo and pushes it once the server's interval has
     * passed.
     */
    @Override
    protected synchronized void doAction2() {
        // Rotate counter slot to compute rate speed by time slot
        progressManager.advanceSlot();
        if (transferCounter != null) transferCounter.rotate();
        for (Map.Entry<Long, TransferRateCounter> entry : threadCounters.entrySet()) {
            entry.getValue().rotate();
        }
        int percent = progressManager.getPercentComplete();
        long left = progressManager.getBytesRemaining();
        long speed = progressManager.getRecentRate();
        long eta = progressManager.estimateRemainingTime(startTime);
        long size = progressManager.getBytesRestored();
        // CountPair carries start=ETA and end=bytes left, and PositionPair carries start=bytes
        // restored and end=bytes scanned.
        CountPair countPair = new CountPair();
        countPair.start = eta;
        countPair.end = left;
        PositionPair positionPair = new PositionPair();
        positionPair.end = progressManager.getBytesScanned();
        positionPair.start = size;
        // Percent is sent only once the manager reports ready, so early ticks update sizes and
        // speed without a percent.
        if (progressManager.isReady()) {
            restoreEvent.fireWarning(progressManager.getPercentComplete());
        }
        // update progress to UI
        restoreEvent.fireDetail(countPair);
        restoreEvent.fireStatus(speed);
        restoreEvent.fireLog(positionPair);
        // Logs only on every reportInterval-th call, and never while transferCounter is null.
        reportTransferRate();

        if (profileOwner.isRemoteProduct()) {
            // record stats for remote side progress
            updateStats(percent, eta, left, size, speed);
            // The copy is taken under the monitor so that the network call below runs without
            // holding progressInfo. For example, with a 10000 ms interval and the last push at 0,
            // a tick at 9900 skips and one at 10400 pushes and stamps the time anew.
            ProgressInfo info;
            synchronized (progressInfo) {
                info = progressInfo.copyInfo();
            }
            long now = System.currentTimeMillis();
            if ((now - info.getLastUpdateTime()) >= serverUpdateIntervalMs) {
                reportProgress(info);
                synchronized (progressInfo) {
                    progressInfo.setLastUpdateTime(System.currentTimeMillis());
                }
            }
        }
    }

    // send current progress stats to remote side
    public void flushProgress() {
        // Pushes at once regardless of the server interval, holding the monitor for the whole call
        // so that no stats change mid-report.
        synchronized (progressInfo) {
            reportProgress(progressInfo);
            progressInfo.setLastUpdateTime(System.currentTimeMillis());
        }
    }

    private void reportProgress(ProgressInfo info) {
        // Progress whose operation is "openDirect" is never sent to the server.
        if ("openDirect".equals(info.getOperation())) return;
        String source = "[RestoreOption.internalUpdateProgress]";
        try {
            // The server answers in seconds: 5 becomes 5000 ms, and 0 or a negative reply resets
            // the interval to 10000 ms. On any Throwable the interval is kept, a localized failure
            // is logged under statusKey, and the restore continues.
            int newInterval = profileOwner.getObsStorage().getProgress(info);
            // get interval from server reply
            serverUpdateIntervalMs = newInterval > 0 ? newInterval * 1000 : 10000;
        }
        catch (Throwable t) {
            String msg = ObxMessages.MessageBundle.getMessage("FAILED_TO_UPDATE_PROGRESS_TO_SERVER", profileOwner.getLocale()) + " " + t.getMessage();
            profileOwner.getStorageContext().logError(source, statusKey, msg);
        }
    }

    // update remote side progress info
    public void updateStats(int percent, long eta, long left, long size, long speed) {
        // Clamps values for the server: a percent of 130 becomes 100, and a negative ETA or size
        // left becomes 0. Written bytes fill the compressed size and restored bytes fill the
        // uncompressed size.
        synchronized (progressInfo) {
            progressInfo.setOperation(progressKey);
            progressInfo.setOverallPercent(Math.min(percent, 100));
            progressInfo.setEstimatedTimeLeft(Math.max(eta, 0));
            progressInfo.setSizeLeft(Math.max(left, 0));
            progressInfo.setTotalCompletedSize(size);
            progressInfo.setTotalFilesCompleted(progressManager.getBytesScanned());
            progressInfo.setTransferRate(speed);

            progressInfo.setDownloadFileCompressedSize(progressManager.getBytesWritten());
            progressInfo.setDownloadFileUncompressedSize(progressManager.getBytesRestored());
            progressInfo.setNumOfDownloadFiles(progressManager.getBytesScanned());
        }
    }

    public void setStatus(String status, String message) {
        synchronized (progressInfo) {
            progressInfo.setStatus(status);
            progressInfo.setLastMessage(message);
        }
    }

    /**
     * Sets the operation name before forcing a push, so the last report carries progressKey even
     * if no tick ran since.
     */
    public void completeProgress() {
        synchronized (progressInfo) {
            progressInfo.setOperation(progressKey);
        }
        flushProgress();
    }

    public void setCurrentFile(String file, int percent) {
        synchronized (progressInfo) {
            progressInfo.setCurrentFile(file);
            progressInfo.setCurrentFilePercent(percent);
        }
    }

    public void setTotalBytes(long bytes) {
        synchronized (progressInfo) {
            progressInfo.setElapsedTime(bytes);
        }
    }

    public BackupSet getBackupSet() {
        return restoreSet.getBackupSet();
    }

    public synchronized EncryptingKeyRequestController.OPTION getEncryptKeyOption() {
        return encryptKeyOption;
    }

    /**
     * Shows the dialog and reads its answer while holding this object's monitor, so only one
     * confirmation per run is open at a time; without a controller it answers UNKNOWN and shows
     * nothing.
     */
    public synchronized AdvancedConfirmController.OPTION askConfirm(int which, String... args) {
        if (advancedConfirm == null) return AdvancedConfirmController.OPTION.UNKNOWN;
        advancedConfirm.show(which, args);
        AdvancedConfirmController.OPTION result = advancedConfirm.getOption();
        return result;
    }

    /**
     * Same as askConfirm, but passes the conflict flag through to the controller.
     */
    private synchronized AdvancedConfirmController.OPTION askConfirmWith(boolean conflict, int which, String... args) {
        if (advancedConfirm == null) {
            return AdvancedConfirmController.OPTION.UNKNOWN;
        }
        advancedConfirm.show(conflict, which, args);
        return advancedConfirm.getOption();
    }

    @Override
    @SneakyThrows
    protected void finalize() {
        // Detaches the util listener after the superclass cleanup; @SneakyThrows lets any checked
        // exception from super.finalize pass without a throws clause.
        super.finalize();
        eventModel.removeListener(eventListener);
    }

    public boolean isShowAll() {
        // The system property can only turn showing all on, and only when debugEnabled is set.
        // With showAll false, " true " trims to "true" and turns it on, while "TRUE", "yes" or a
        // blank value leave it off.
        boolean toShowAll = showAll;
        if (debugEnabled) {
            String debugProp = System.getProperty("RESTORE_SHOWALL");
            if (debugProp != null) {
                String trim = debugProp.trim();
                if (!"".equals(trim)) {
                    boolean isOn = trim.equals("true");
                    toShowAll |= isOn;
                }
            }
        }
        return toShowAll;
    }

    @Override
    protected void postStop2() {
        // Final report after stopping: ETA and bytes left are both zero, percent is 100, and the
        // rate is averaged over the whole run since startTime.
        CountPair countPair = new CountPair();
        countPair.start = 0;
        countPair.end   = 0;
        restoreEvent.fireDetail(countPair);
        restoreEvent.fireWarning(100);
        long chkRate = progressManager.computeOverallRate(startTime);
        restoreEvent.fireStatus(chkRate);
        if (profileOwner.isRemoteProduct()) {
            // record last stats before stop updating
            long totalSize = progressManager.getBytesRestored();
            // For remote products the last stats are written and flushed at once, bypassing the
            // server interval.
            updateStats(100, countPair.start, countPair.end, totalSize, chkRate);
            flushProgress();
        }
    }

    public synchronized void showEncryptKeyDialog(String toUserBackupSetID, String srcUserBackupSetID) {
        // After the user cancels or skips all, later requests return at once without a dialog, so
        // one choice covers the rest of the run.
        if (EncryptingKeyRequestController.OPTION.CANCEL == encryptKeyOption || EncryptingKeyRequestController.OPTION.SKIP_ALL == encryptKeyOption)
            return;
        // The missing-controller error is raised only when a dialog would actually be shown.
        if (encryptingKeyRequest == null)
            throw new RuntimeException("[RestoreOption.showInputEncryptKeyDialog] EncryptingKeyRequestController ENCRYPT_DIALOG cannot be null.");
        encryptingKeyRequest.showKeyRequest(toUserBackupSetID, srcUserBackupSetID);
        // The saved answer is what getEncryptKeyOption returns.
        encryptKeyOption = encryptingKeyRequest.getOption();
    }

    /**
     * Acts only while a job list is held. The finally block clears the field and fires the stop
     * event even when release throws, so a second call returns at once and stop fires once per
     * held list.
     */
    public void handleError(Throwable error) {
        if (jobListUtil == null)
            return;
        try {
            jobListUtil.release();
        }
        finally {
            jobListUtil = null;
            restoreEvent.fireStop(error);
        }
    }

    /**
     * A null location is never raw.
     */
    public boolean isRawRestore() {
        BackupSet set = getBackupSet();
        String type = set.getType();
        RestoreLocation restoreLocation = getRestoreLocation();
        if (restoreLocation == null) {
            return false;
        }
        if (restoreLocation.isArchive()) {
            // ArchiveOptions / RawArchiveOptions (in no file) -> the built LocationInfo getArchiveOptions answers,
            // decided by its type alone (as the built twin RestoreContext.isTempFileInTargetDir)
            LocationInfo opt = restoreLocation.getArchiveOptions();
            // For archive destinations the answer rests only on the archive options' type; missing
            // options mean not raw.
            return opt != null && opt.getType() == RestoreLocation.TYPE.RAW;
        }
        // For other destinations most set types are raw. "Cloud File", "Google Workspace", "Office
        // 365 Exchange Online" and MAPI Exchange in EWS mode are not raw, unless the location type
        // is RAW. For example, MAPI Exchange in any mode other than "EWS" is raw, and "Cloud File"
        // to a non-RAW location is not.
        return (!"Cloud File".equals(type) && !"Google Workspace".equals(type) &&
                !"Office 365 Exchange Online".equals(type) &&
                !("Microsoft Exchange Mail (MAPI)".equals(type) && "EWS".equals(set.getExchangeServerMailMode()))) ||
                restoreLocation.getType() == RestoreLocation.TYPE.RAW;
    }

    /**
     * A later call for the same folder replaces the stored answer.
     */
    public void rememberOption(String folder, AdvancedConfirmController.OPTION option) {
        rememberedOptions.put(folder, option);
    }

    /**
     * Treats every answer but YES, including RENAME, as no, and never flags a conflict to the
     * dialog.
     */
    public synchronized boolean confirmYes(String folder, int which, String... args) {
        return AdvancedConfirmController.OPTION.YES == resolveOption(folder, false, which, args);
    }

    public synchronized AdvancedConfirmController.OPTION confirmOption(String folder, int which, String... args) {
        // Returns the full answer, flagging a conflict to the dialog only when the set's
        // application name is "FILE".
        return resolveOption(folder, "FILE".equals(restoreSet.getAppName()), which, args);
    }

    /**
     * A stopping run answers NO without asking; otherwise a stored per-folder answer is replayed,
     * and only then is the dialog shown. For example, choosing NO_TO_ALL for folder "A" returns NO
     * and stores it, so the next prompt for "A" returns NO silently while folder "B" still asks.
     */
    private synchronized AdvancedConfirmController.OPTION resolveOption(String folder, boolean resolveAtHandler, int which, String... args) {
        if (isStopping()) {
            return AdvancedConfirmController.OPTION.NO;
        }
        AdvancedConfirmController.OPTION option = rememberedOptions.get(folder);
        if (option == null) {
            option = optionUnknown;
        }
        if (option == optionYesToAll) {
            return AdvancedConfirmController.OPTION.YES;
        }
        else if (option == optionNoToAll) {
            return AdvancedConfirmController.OPTION.NO;
        }
        else if (option == AdvancedConfirmController.OPTION.RENAME_ALL) {
            return AdvancedConfirmController.OPTION.RENAME;
        }
        else {
            // YES, NO and RENAME apply to this item only, while the "to all" variants are stored
            // for the folder before returning.
            option = askConfirmWith(resolveAtHandler, which, args);
            switch (option) {
                case YES:
                    // yes to this one only
                    return AdvancedConfirmController.OPTION.YES;
                case NO:
                    return AdvancedConfirmController.OPTION.NO;
                case YES_TO_ALL:
                    rememberOption(folder, optionYesToAll); // Asking next time will return YES.
                    return AdvancedConfirmController.OPTION.YES;
                case NO_TO_ALL:
                    rememberOption(folder, optionNoToAll); // Asking next time will return NO.
                    return AdvancedConfirmController.OPTION.NO;
                case RENAME:
                    return AdvancedConfirmController.OPTION.RENAME;
                case RENAME_ALL:
                    rememberOption(folder, AdvancedConfirmController.OPTION.RENAME_ALL);
                    return AdvancedConfirmController.OPTION.RENAME;
                // An UNKNOWN answer breaks out to the exception below, because the caller needs a
                // decision; any option not listed counts as YES.
                case UNKNOWN:
                    break;
                default:
                    return AdvancedConfirmController.OPTION.YES;
            }
        }
        throw new RuntimeException("[RestoreOption.isUserSelectedYesOption] User option cannot be unknown.");
    }

    /**
     * Walks the files the cloud yields for restoreFile and decides on the first one
     * resolveChatLink accepts, by comparing its backup job with restoreFile's; if none is accepted
     * it returns false. Any Throwable, including one from close, is fired as a cancel event with
     * its message and also gives false.
     */
    public boolean isSameJob(RestoreFile restoreFile) {
        CloudBasic cloud = restoreSet.getCloudBasic2();
        try {
            DatabaseBackupFileIterator it = null;
            try {
                it = cloud.getFileIterator(restoreFile);
                while (it.hasNext()) {
                    BackupFile entry = it.nextFile(); // takeNextFile (in no file) -> the built DatabaseBackupFileIterator.nextFile
                    RestoreFile foundFile = new RestoreFile(entry);
                    if (restoreSet.resolveChatLink(foundFile)) {
                        return foundFile.getBackupJob().equals(restoreFile.getBackupJob());
                    }
                }
                return false;
            }
            finally {
                if (it != null) {
                    it.close(); // refresh (in no file) -> the built iterator's close (released on every exit path)
                }
            }
        }
        catch (Throwable t) {
            restoreEvent.fireCancel(t.getMessage());
            return false;
        }
    }

    /**
     * The set's job id must parse as a long; otherwise NumberFormatException leaves this method
     * before any lookup.
     */
    public boolean checkJobFile() {
        var dest2Cloud = restoreSet.getDest2Cloud();
        RestoreFile jobFile = dest2Cloud.getJobFile(Long.parseLong(restoreSet.getJobId()));
        return isSameJob(jobFile);
    }

    /**
     * Accepts only the three storage kinds tested here; any other implementation, or null, gives
     * false.
     */
    public static boolean isSupportedCloud(CloudStorage cloud) {
        return cloud instanceof LocalDiskManager ||
                cloud instanceof CloudErrorChecker ||
                cloud instanceof RangeReadable;
    }

    /**
     * Volatile so that the unsynchronized first check sees a value set under the lock by another
     * thread.
     */
    private volatile boolean finished4 = false;

    /**
     * Double-checked, so stop is called at most once per run, on whichever task arrives first;
     * later calls do nothing, even with a different task. The flag is set after stop, so if stop
     * throws, the flag stays false and a later call tries again.
     */
    public void stopOnce(DownloadTask task) {
        if (finished4) {
            return;
        }
        synchronized (this) {
            if (finished4) {
                return;
            }
            task.stop(); // signal stop
            finished4 = true;
        }
    }

    private TransferRateCounter transferCounter = null;
    /**
     * Keyed by thread id; the linked map keeps first-use order, so the log lists threads in the
     * order they first recorded bytes.
     */
    private final Map<Long, TransferRateCounter> threadCounters = Collections.synchronizedMap(new LinkedHashMap<Long, TransferRateCounter>());

    /**
     * On a 500 ms tick, 20 calls give one rate log line about every 10 seconds.
     */
    private final long reportInterval = 20L;
    private long reportCounter = 0L;

    /**
     * The get and put are not atomic, but each thread touches only its own id, so no two threads
     * race on one key.
     */
    private TransferRateCounter currentThreadStats() {
        TransferRateCounter counter = threadCounters.get(Thread.currentThread().threadId());
        if (counter == null) {
            counter = new TransferRateCounter();
            threadCounters.put(Thread.currentThread().threadId(), counter);
        }
        return counter;
    }

    private AtomicBoolean transferEnabled = new AtomicBoolean(false);

    public void startTransfer() {
        if (!transferEnabled.get()) {
            // do not gather statistics when disabled
            return;
        }
    }

    public void endTransfer() {
        if (!transferEnabled.get()) {
            // do not gather statistics when disabled
            return;
        }
    }

    /**
     * When enabled, bytes go to the overall counter, if present, and to the calling thread's own
     * counter.
     */
    public void recordTransfer(int bytes) {
        if (!transferEnabled.get()) {
            // do not gather statistics when disabled
            return;
        }
        if (transferCounter != null) transferCounter.add2(bytes);
        currentThreadStats().add2(bytes);
    }

    public void reportTransferRate() {
        if (transferCounter == null) return;
        reportCounter++;
        // Calls 1 to 19 return early, and call 20 resets the count and builds a line such as
        // "TransferRate:[Overall=R][Thread#id(1/n)=R]", with one bracket per thread.
        if (reportCounter < reportInterval) return;
        reportCounter = 0L;

        StringBuffer sb = new StringBuffer();
        Iterator<Map.Entry<Long, TransferRateCounter>> it = threadCounters.entrySet().iterator();
        sb.append("TransferRate:");
        // compute overall rate
        sb.append("[Overall=").append(TransferRateCounter.formatRate(transferCounter.computeRate())).append("]");
        int count = 0;
        // compute rate for each thread
        while (it.hasNext()) {
            Map.Entry<Long, TransferRateCounter> entry = it.next();
            sb.append("[Thread#").append(entry.getKey());
            // The position and total mark each thread, such as (2/3) for the second of three.
            sb.append("(").append(++count).append("/").append(threadCounters.size()).append(")=");
            sb.append(TransferRateCounter.formatRate(entry.getValue().computeRate()));
            sb.append("]");
        }
        String msg = sb.toString();
        restoreEvent.fireProgress(new LogMessage(msg, true, false));
    }
}
