/*
 * Watches the file backup sets of every user home under homeDir for continuous data protection and
 * starts a backup when a set's interval has passed. Each scheduled round reloads the home list
 * when home.txt's timestamp changes, reloads user profiles, rebuilds backupSetGroups keyed by
 * "backup set ID@home", and passes the merged root folders to native code through updateCDP only
 * when they change. Per-destination FileBackupEntry objects in each group decide in runScheduled
 * whether a run goes ahead, and subclasses do the actual work in runBackup. onStart registers the
 * file backup set; stopBackup unregisters it, cancels pending entries and stops the native watcher
 * identified by cdpId.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.ThreadBase;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.TimeUtil;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.sharepoint.FileLogger;
import com.ixdaria.sharepoint.AsyncLogBase;
import com.ixdaria.sharepoint.ShortcutSupport;
import com.ixdaria.sharepoint.WindowsShortcutManager;
import com.ixdaria.sharepoint.StorageProviderBase;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.sharepoint.BackupDiagnosticThread;
import com.ixdaria.sharepoint.BSetHandler;
import com.ixdaria.sharepoint.OsUtil;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.cloudbacko.core.idlebkp.ActivityConsole;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.obx.core.backup.file.FileBackupEntry;
import com.ixdaria.obx.core.backup.file.FileBackupHandler;
import com.ixdaria.obx.core.backup.file.FileBackupListener;
import com.ixdaria.obx.core.backup.file.FileBackupSet;
import com.ixdaria.obx.cxp.cloud.AbstractCDPSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.FileCDPSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.ani.util.PathSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public abstract class RunCDPCmd
extends ThreadBase implements FileBackupListener {
    /**
     * Set by stopBackup; volatile so the write is visible to other threads without locking.
     */
    private volatile boolean stopped;
    private Idle idleMonitor;
    private FileBackupHandler fileBackup;
    private FileBackupSet fileBackupSet;
    /**
     * The folder list last sent to updateCDP, kept so the native call can be skipped when nothing
     * changed.
     */
    private ArrayList watchList;
    protected ConcurrencyManager queueManager;
    private static RegistryAccess pipeClient = null;
    /**
     * Maps each home name from OsUtil.listHomes to its ProfileInfo; refreshHomes replaces its
     * contents and loadUsers reads it.
     */
    private volatile HashMap homeProfiles;
    /**
     * Maps "backupSetID@homeKey" to BackupStatistics, whose extras map holds one FileBackupEntry
     * per destination ID.
     */
    private volatile HashMap backupSetGroups;
    /**
     * Last-modified time of homeTxtFile seen by refreshHomes, or -1 after the file was missing; an
     * unchanged value skips the reload.
     */
    private long homeTxtTimestamp;
    private File homeTxtFile;
    protected File homeDir;
    /**
     * Identifier passed to the native updateCDP and stopCDP calls.
     */
    protected long cdpId;
    private String pipeName;
    private FileLogger logger;
    private StorageProviderBase cdpVersionInfo;

    static {
        // A failure to load the native libraries is only printed, so the class still initializes.
        try {
            ActivityConsole.loadDLL();
            if (SystemInfo.is64Bit) {
                System.loadLibrary((String)"cbsX64");
            } else {
                System.loadLibrary("cbsX86");
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        // Sets the JVM address cache lifetime to 3600 seconds (one hour) under both property
        // names.
        Security.setProperty("sun.net.inetaddr.ttl", "3600");
        Security.setProperty("networkaddress.cache.ttl", "3600");
        try {
            // pipeClient stays null if this fails, and stopBackup then skips sending STOP.
            pipeClient = OsUtil.getPipeClient();
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        // Paired with the unregister call in stopBackup.
        this.fileBackup.register(this.fileBackupSet);
    }

    @Override
    public void run() {
        Thread thread = Thread.currentThread();
        // The logger runs on its own daemon thread in this command's thread group and is started
        // before the first log line is written; as a daemon it does not keep the JVM alive.
        Thread thLogger = new Thread(this.threadGroup, this.logger, "[Logger-" + thread.getName() + "]");
        thLogger.setDaemon(true);
        thLogger.start();
        this.logInfo("Operating System Name = '" + SystemInfo.osName + "'");
        this.logInfo("Operating System Version = '" + SystemInfo.osVersion + "'");
        this.logInfo("Continuous Backup Version = '" + this.cdpVersionInfo.getVersion() + "'");
        // The home.txt path is logged only in debug mode and only when homeTxtFile is set.
        if (this.debug && this.homeTxtFile != null) {
            this.logInfo("home.txt Location = '" + this.homeTxtFile.getPath() + "'");
        }
        this.logInfo("Continuous Backup Start");
        super.run();
    }

    @Override
    public void runScheduled() {
        // Any exception ends the whole round: it is logged, and groups not yet visited wait for
        // the next call.
        try {
            this.loadUsers();
            for (BackupStatistics stats : (Collection<BackupStatistics>)this.backupSetGroups.values()) {
                BackupSet bSet = stats.getBackupSet();
                AbstractCDPSettings cdpSetting = bSet.getCdpSettings();
                // The interval is in minutes; for example 15 gives 15 × 60000 = 900000 ms, so a
                // set last backed up at time T is due once the clock passes T + 900000.
                long interval = ((FileCDPSettings)cdpSetting).getBackupInterval() * 60000L;
                boolean bTimeToBackup = System.currentTimeMillis() > stats.getBackupTime() + interval;
                if (!bTimeToBackup) continue;
                String backupLogFolderName = BackupDiagnosticThread.formatLogPrefix(bSet.getType(), bSet.getName(), "BACKUP", "CDP");
                BackupDiagnosticThread backupExpiredThread = new BackupDiagnosticThread(bSet.getIpcDir(), backupLogFolderName, stats.getProjectInfo().getUserHome(), null);
                // A set whose diagnostic thread reports done is skipped in this round.
                boolean bLiveFramework = backupExpiredThread.isDone();
                if (bLiveFramework) continue;
                // bSkip stays true when every destination entry is ready; otherwise each entry
                // that is not ready is cancelled and the backup goes ahead. For example, with two
                // destinations and one not ready, that one is cancelled and bSkip becomes false.
                boolean bSkip = true;
                HashMap extras = stats.getExtras();
                for (FileBackupEntry fe : (Collection<FileBackupEntry>)extras.values()) {
                    if (fe.isReady()) continue;
                    fe.cancel();
                    bSkip = false;
                }
                if (bSkip) continue;
                // The job ID is the current time in milliseconds.
                long runJobId = System.currentTimeMillis();
                OsUtil oProjectInfo = stats.getProjectInfo();
                String localTimestamp = TimeUtil.formatTime(System.currentTimeMillis());
                HashMap extraDestinations = stats.getExtras();
                // One BackupSetEvent is built per destination ID key in extras, so every
                // destination of the set, ready or not, is passed to runBackup.
                ArrayList<BackupSetEvent> destinationList = new ArrayList<BackupSetEvent>(extraDestinations.size());
                Set ds = extraDestinations.keySet();
                Iterator db = ds.iterator();
                while (db.hasNext()) {
                    String s = (String)db.next();
                    destinationList.add(new BackupSetEvent(s));
                }
                this.runBackup(oProjectInfo, bSet, localTimestamp, destinationList, bSet.getDeltaType(), runJobId);
                // The due time moves forward only after runBackup returns; if it throws, the set
                // stays due for the next round.
                stats.refreshBackupTime();
            }
        }
        catch (Throwable e) {
            this.logErrorMessage("Failed to run. Error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void stopBackup() {
        // Order matters: the flag and idle monitor stop first, pending entries are cancelled, then
        // the native side gets STOP before the file set is unregistered and the queue is shut
        // down.
        this.stopped = true;
        this.idleMonitor.stop();
        Iterator<BackupStatistics> it = this.backupSetGroups.values().iterator();
        while (it.hasNext()) {
            HashMap extras = it.next().getExtras();
            for (FileBackupEntry fe : (Collection<FileBackupEntry>)extras.values()) {
                // Each cancel failure is logged on its own, so the remaining entries are still
                // cancelled.
                if (fe.isReady()) continue;
                try {
                    fe.cancel();
                }
                catch (IOException e) {
                    this.logError(e);
                }
            }
        }
        // Runs before unregistering and shutting down the queue. It is skipped if pipeClient could
        // not be obtained.
        if (pipeClient != null) {
            pipeClient.sendPipe(this.pipeName, "STOP");
        }
        try {
            this.fileBackup.unregister(this.fileBackupSet);
            this.queueManager.shutdown(true);
        }
        catch (Exception e) {
            this.logError(e);
        }
        finally {
            // Runs even if unregister or shutdown throws; the stop message is logged before
            // logger.stop so it is still written.
            ActivityConsole.shutdownAll();
            this.logInfo("Continuous Data Protection stop");
            this.logger.stop();
        }
        // The native stop comes last, after the logger has stopped, so nothing about it is logged
        // here.
        this.stopCDP(this.cdpId);
    }

    public native void stopCDP(long cdpId);

    /**
     * Subclasses perform one backup run; runScheduled calls it with the set's destination events,
     * its delta type and a millisecond job ID.
     */
    protected abstract void runBackup(OsUtil projectInfo, BackupSet backupSet, String timestamp, ArrayList destinationList, String deltaType, long jobId);

    /**
     * Native call that receives the watched root folders; count is the list size.
     */
    public native void updateCDP(long cdpId, int count, ArrayList watchList);

    /**
     * Overridable lookup of a home's user profile; loadUsers skips the home when this returns
     * null.
     */
    protected UserProfile getUserProfile(OsUtil oProjectInfo) {
        return oProjectInfo.getUserProfile();
    }

    protected void loadUsers() throws IOException {
        // refreshHomes rebuilds homeProfiles only when home.txt's timestamp has changed.
        this.refreshHomes();
        // With no homes, every existing group's queue is reset and the watch list is recomputed,
        // which sends an empty list to native code unless the last list sent was already empty.
        if (this.homeProfiles.isEmpty()) {
            if (!this.backupSetGroups.isEmpty()) {
                Iterator<BackupStatistics> it = this.backupSetGroups.values().iterator();
                while (it.hasNext()) {
                    RunCDPCmd.resetQueue(it.next());
                }
                this.backupSetGroups.clear();
                this.loadWatchList();
            }
            this.logInfo("No user defined!");
            return;
        }
        HashMap<String, BackupStatistics> newBackupSetGroups = new HashMap<String, BackupStatistics>();
        Set ds = this.homeProfiles.entrySet();
        Iterator di = ds.iterator();
        while (di.hasNext()) {
            Map.Entry entry = (Map.Entry)di.next();
            String homeKey = (String)entry.getKey();
            // A failure for one home is logged and the loop moves on to the next home.
            try {
                ProfileInfo profileInfo = (ProfileInfo)entry.getValue();
                OsUtil oProjectInfo = profileInfo.connection;
                UserProfile uProfile = this.getUserProfile(oProjectInfo);
                if (uProfile == null) {
                    if (!this.debug) continue;
                    this.logInfo("UserProfile not found in: " + homeKey);
                    continue;
                }
                String uName = uProfile.getName() + " (" + homeKey + ")";
                if (!uProfile.isCDPEnabled()) {
                    if (!this.debug) continue;
                    this.logInfo("CDP module is disabled for user: " + uName);
                    continue;
                }
                // The profile is reloaded only when its file time differs from the one stored in
                // ProfileInfo, and the new time is then stored.
                long fileTime = ProfileInfo.getFileTime(profileInfo.connection);
                if (profileInfo.timestamp != fileTime) {
                    oProjectInfo.reload();
                    uProfile = oProjectInfo.getUserProfile();
                    profileInfo.timestamp = fileTime;
                }
                List backupSetList = uProfile.getBackupSetList();
                if (backupSetList == null || backupSetList.isEmpty()) {
                    if (!this.debug) continue;
                    this.logInfo("No backup set defined for user: " + uName);
                    continue;
                }
                this.logInfo("Load user: " + uName);
                // loadBackupSets removes each reused group from backupSetGroups, so after this
                // loop the old map holds only groups whose sets are no longer loaded.
                this.loadBackupSets(homeKey, backupSetList, newBackupSetGroups);
            }
            catch (Exception e) {
                this.logError(e);
            }
        }
        // Those leftover groups have their queue marker deleted and their entries released before
        // the map is filled from the new one.
        if (!this.backupSetGroups.isEmpty()) {
            Iterator<BackupStatistics> it = this.backupSetGroups.values().iterator();
            while (it.hasNext()) {
                RunCDPCmd.resetQueue(it.next());
            }
            this.backupSetGroups.clear();
        }
        this.backupSetGroups.putAll(newBackupSetGroups);
        this.loadWatchList();
    }

    protected void logError(Throwable t) {
        // The message is always logged; the stack trace only in debug mode.
        this.logErrorMessage(t.getMessage());
        if (this.debug) {
            ((AsyncLogBase)this.logger).logThrowable(t);
        }
    }

    protected void logErrorMessage(String errorMessage) {
        // Lines take the form "<time>[erro] message"; logInfo writes "[info]" instead.
        this.logger.log(TimeUtil.getCurrentTimeString() + "[" + "erro" + "] " + errorMessage);
    }

    protected void logInfo(String errorMessage) {
        this.logger.log(TimeUtil.getCurrentTimeString() + "[" + "info" + "] " + errorMessage);
    }

    private void loadWatchList() {
        // The list is rebuilt from scratch on each call, from the root sources of every loaded
        // group.
        ArrayList tmpWatchList = new ArrayList(64);
        Iterator<BackupStatistics> i = this.backupSetGroups.values().iterator();
        while (i.hasNext()) {
            BackupSet bSet = i.next().getBackupSet();
            List<String> rootDirList = bSet.getRootSources(true);
            for (String d : rootDirList) {
                try {
                    boolean b;
                    // normalizePath can throw FileNotFoundException; such a root is left out of
                    // the watch list with no log entry.
                    d = FileUtil.normalizePath(d);
                    if (this.debug) {
                        this.logInfo(" loadWatchList: " + d);
                    }
                    b = false;
                    // a directory already covered by a watched parent is not added again
                    ListIterator<String> wl = tmpWatchList.listIterator();
                    while (wl.hasNext()) {
                        String s = wl.next();
                        // Matches an equal entry, or a listed entry that is a parent folder of d.
                        // After the first match, further matches are removed.
                        if (!s.equals(d) && (!d.startsWith(s) || s.length() >= d.length() || !s.endsWith(File.separator) && d.charAt(s.length()) != File.separatorChar)) continue;
                        if (b) {
                            wl.remove();
                            continue;
                        }
                        wl.set(s);
                        b = true;
                    }
                    // For example, with C:\Data listed, C:\Data\Docs matches because its next
                    // character is the separator and is skipped here, while C:\Database fails that
                    // check and is added; a folder added after one of its subfolders is appended
                    // and the subfolder stays in the list.
                    if (b) continue;
                    if (this.debug) {
                        this.logInfo(" addWatchList: " + d);
                    }
                    tmpWatchList.add(d);
                }
                catch (FileNotFoundException e) {
                }
            }
        }
        // The comparison ignores order and case, so the native call happens only when the set of
        // folders changed.
        boolean bIdentical = RunCDPCmd.isIdentical(this.watchList, tmpWatchList);
        if (this.debug) {
            this.logInfo(" bIdentical: " + bIdentical);
        }
        if (bIdentical) {
            return;
        }
        if (this.debug) {
            this.logInfo(" updateCDP: " + tmpWatchList.size());
        }
        this.updateCDP(this.cdpId, tmpWatchList.size(), tmpWatchList);
        // Stored only after updateCDP returns.
        this.watchList = tmpWatchList;
    }

    /**
     * Two nulls are identical and one null is not; otherwise the sizes must match and, after both
     * lists are sorted in place with comparator, each pair must be equal ignoring case, so the
     * stored watchList is reordered as well.
     */
    private static boolean isIdentical(ArrayList list, ArrayList list2) {
        if (list == null) {
            return list2 == null;
        }
        if (list2 == null) {
            return false;
        }
        if (list.size() != list2.size()) {
            return false;
        }
        Collections.sort(list, comparator);
        Collections.sort(list2, comparator);
        for (int i = 0; i < list.size(); ++i) {
            if (((String)list.get(i)).equalsIgnoreCase((String)list2.get(i))) continue;
            return false;
        }
        return true;
    }

    /**
     * Returns the key of the first entry whose ProfileInfo name matches fullName under
     * StringUtil.isSame, or null for an empty map or empty name; refreshHomes uses it to reject a
     * second home with the same login.
     */
    private static String findHomeByUser(HashMap groups, String fullName) {
        if (groups == null || groups.isEmpty() || fullName == null || "".equals(fullName)) {
            return null;
        }
        Set ds = groups.entrySet();
        Iterator it = ds.iterator();
        while (it.hasNext()) {
            Map.Entry e = (Map.Entry)it.next();
            ProfileInfo existingProfileInfo = (ProfileInfo)e.getValue();
            if (!StringUtil.isSame(fullName, existingProfileInfo.name)) continue;
            return (String)e.getKey();
        }
        return null;
    }

    private void refreshHomes() throws IOException {
        // A missing home.txt clears all homes and sets the timestamp to -1, so the file's next
        // appearance triggers a reload.
        if (!this.homeTxtFile.exists()) {
            this.homeProfiles.clear();
            this.homeTxtTimestamp = -1;
            return;
        }
        long newTimestamp = this.homeTxtFile.lastModified();
        // An unchanged timestamp keeps homeProfiles as it is.
        if (this.homeTxtTimestamp == newTimestamp) {
            return;
        }
        String jobDir = this.homeDir.getCanonicalPath();
        List usernames = OsUtil.listHomes(this.homeDir);
        // An empty or null home list still records the timestamp, so the same file is not read
        // again.
        if (usernames == null || usernames.size() == 0) {
            this.homeProfiles.clear();
            this.homeTxtTimestamp = newTimestamp;
            return;
        }
        HashMap<String, ProfileInfo> newHomes = new HashMap<String, ProfileInfo>();
        // Homes are visited from last to first; a home already in homeProfiles keeps its
        // ProfileInfo, including its connection and stored file time, and a name repeated in the
        // list is skipped.
        for (int i = usernames.size() - 1; i >= 0; --i) {
            String home = (String)usernames.get(i);
            if (home == null || "".equals(home)) continue;
            String homeKey = home;
            ProfileInfo profileInfo = (ProfileInfo)this.homeProfiles.remove(homeKey);
            if (profileInfo != null) {
                newHomes.put(homeKey, profileInfo);
                continue;
            }
            profileInfo = (ProfileInfo)newHomes.get(homeKey);
            if (profileInfo != null) continue;
            OsUtil oProjectInfo;
            try {
                // Failing to build the connection only skips this home, with an error logged.
                oProjectInfo = new OsUtil(jobDir, home, false, false, false, true);
            }
            catch (Throwable t) {
                this.logErrorMessage("Do not run Continuous Data Protection for Home: '" + home + "'. Reason: Failed to load user profile.");
                continue;
            }
            String userName = ProfileInfo.getProfileName(oProjectInfo);
            long librariesTimestamp = ProfileInfo.getFileTime(oProjectInfo);
            // In server mode the stored name becomes "user@server"; an empty user or server part
            // skips the home, as does a login already taken by a home accepted earlier in this
            // pass.
            if (oProjectInfo.isServerMode()) {
                String serverAddress = ProfileInfo.getServerAddress(oProjectInfo);
                String loginName = userName + "@" + serverAddress;
                if (serverAddress == null || "".equals(serverAddress) || userName == null || "".equals(userName)) {
                    this.logErrorMessage("Do not run Continuous Data Protection for User:'" + loginName + "', Home: '" + home + "'. Reason: Server and user settings are not defined correctly.");
                    continue;
                }
                String duplicatedHome = RunCDPCmd.findHomeByUser(newHomes, loginName);
                if (duplicatedHome != null) {
                    this.logErrorMessage("Do not run Continuous Data Protection for User:'" + loginName + "', Home:'" + home + "'. Reason: Another home (" + duplicatedHome + ") contains the same user.");
                    continue;
                }
                userName = loginName;
            }
            newHomes.put(homeKey, new ProfileInfo(oProjectInfo, userName, librariesTimestamp));
        }
        // Homes no longer listed are dropped here, because only newHomes is kept.
        this.homeProfiles.clear();
        this.homeProfiles.putAll(newHomes);
        this.homeTxtTimestamp = newTimestamp;
    }

    /**
     * Synchronized on this command; idle is fixed to false, so the check on ActivityConsole below
     * never excludes a set.
     */
    private synchronized void loadBackupSets(String homeKey, List backupSetList, HashMap newBackupSetGroups) throws IOException {
        // the idle-time upload check is switched off
        boolean idle = false;

        Iterator<BackupSet> bs = backupSetList.iterator();
        while (bs.hasNext()) {
            BackupSet bSet = bs.next();
            String bSetId = bSet.getName() + " (" + bSet.getID() + ")";
            // Only "FILE" sets are handled; others are skipped and logged only in debug mode.
            if (!"FILE".equals(bSet.getType())) {
                if (!this.debug) continue;
                this.logInfo(bSetId + " is not a file type backup set. Type: " + bSet.getType());
                continue;
            }
            if (!bSet.isRunCdpOnThisComputer()) {
                String hostInCDP;
                AbstractCDPSettings cdpSetting = bSet.getCdpSettings();
                hostInCDP = cdpSetting != null ? cdpSetting.getComputerName() : null;
                // A null, empty or "?" host name is reported as unset; any other value is logged
                // next to this computer's name.
                if (hostInCDP == null || "".equals(hostInCDP) || "?".equals(hostInCDP)) {
                    this.logInfo("BackupSet '" + bSetId + "' not run on this computer because CDP host variable does not set.");
                    continue;
                }
                this.logInfo("BackupSet '" + bSetId + "' not run on this computer because CDP host variable is set to '" + hostInCDP + "' instead of '" + SystemInfo.getComputerName() + "'");
                continue;
            }
            if (idle && !ActivityConsole.isLoaded()) {
                this.logInfo("BackupSet '" + bSet.getName() + " (" + bSet.getID() + ")' is excluded from CDP!  Reason: this backup set is configured to upload during computer is inactive; but the native code cannot be loaded successfully, therefore cannot detect the activity of computer.");
                continue;
            }
            if (this.debug) {
                this.logInfo("Load Backup Set: " + bSetId);
            }
            // Shortcut sources are resolved before the group is reused or created, so
            // updateBackupSet compares the resolved set.
            this.resolveShortcutSources(bSet);
            String bSetKey = bSet.getID() + "@" + homeKey;
            // Removing the existing group from backupSetGroups marks it as still in use, so
            // loadUsers does not reset it afterwards.
            BackupStatistics backupStatistics = (BackupStatistics)this.backupSetGroups.remove(bSetKey);
            if (backupStatistics != null) {
                RunCDPCmd.updateBackupSet(backupStatistics, bSet);
            } else {
                // A new group gets one FileBackupEntry per destination, keyed by destination ID.
                HashMap<String, FileBackupEntry> extras = new HashMap<String, FileBackupEntry>();
                List dl = bSet.getDestinationSettings().getDestinationList();
                for (AbstractDestination d : (List<AbstractDestination>)dl) {
                    FileBackupEntry fileBackupEntry = new FileBackupEntry(bSet, d);
                    extras.put(d.getID(), fileBackupEntry);
                }
                backupStatistics = new BackupStatistics(bSet, extras);
            }
            File ipcDir = bSet.getIpcDir();
            File emptyQueueFile = new File(ipcDir, "cdp-empty-queue");
            // A "cdp-empty-queue" file in the set's IPC folder requests a reset: resetQueue
            // deletes it and releases every entry.
            if (FileUtil.exists(emptyQueueFile)) {
                RunCDPCmd.resetQueue(backupStatistics);
            }
            newBackupSetGroups.put(bSetKey, backupStatistics);
        }
    }

    protected void resolveShortcutSources(BackupSet bSet) {
        // Runs only when file backup is enabled, the set is of type FILE and shortcuts are
        // supported for its settings.
        if (!SystemInfo.fileBackupEnabled || !"FILE".equals(bSet.getType())) {
            return;
        }
        try {
            FileSettings fSetting = (FileSettings)bSet.getApplicationSettings();
            if (!ShortcutSupport.isSupported(fSetting)) {
                return;
            }
            boolean bShortcutSourceChanged = false;
            List keys = bSet.getSelectedSourceKeyList();
            ArrayList<String> newList = WindowsShortcutManager.updateSelectedShortcuts(fSetting, bSet, true);
            List newKeys = bSet.getSelectedSourceKeyList();
            // The source keys count as changed when their count differs or a new key is missing
            // from the old list; matched keys are removed from the old list, so a duplicate key
            // must be matched twice.
            if (keys.size() != newKeys.size()) {
                bShortcutSourceChanged = true;
            } else {
                Iterator i = newKeys.iterator();
                while (i.hasNext()) {
                    SelectedSource newKey = (SelectedSource)i.next();
                    if (keys.remove(newKey)) continue;
                    bShortcutSourceChanged = true;
                    break;
                }
            }
            OsUtil oProjectInfo = bSet.getProjectInfo();
            UserProfile userProfile = oProjectInfo.getUserProfile();
            List list = userProfile.getBackupSetList();
            // The updated key list is copied onto the set with the same ID in the user profile,
            // and that list is set back on the profile.
            for (BackupSet bs : (List<BackupSet>)list) {
                if (!bs.getID().equals(bSet.getID())) continue;
                bs.setSelectedSourceKeyList(bSet.getSelectedSourceKeyList());
                break;
            }
            userProfile.setBackupSetList(list);
            // saveBackupSet is called only when the shortcut sources changed.
            if (bShortcutSourceChanged) {
                oProjectInfo.saveBackupSet(bSet.getID(), false, false, false, false, true, false, false, false, false, false);
            }
            Iterator ns = newList.iterator();
            // Each path returned by updateSelectedShortcuts is then selected as a source of the
            // set.
            while (ns.hasNext()) {
                String sName = (String)ns.next();
                BSetHandler.selectSource(bSet, new PathSource(sName));
            }
        }
        catch (Throwable t) {
            // Any failure is logged with a localized message and loading of the set continues.
            this.logErrorMessage(Messages2.messages.getMessage("FAILED_TO_RESOLVE_BACKUP_SOURCE_SHORTCUT_PATH", t.getMessage()));
        }
    }

    /**
     * An equal set leaves the group untouched; otherwise the group takes the new set and its
     * entries map is edited in place. For example, destinations {A, B} changing to {B, C} keep B's
     * entry, create one for C and release A's.
     */
    private static void updateBackupSet(BackupStatistics backupStatistics, BackupSet bSet) throws IOException {
        BackupSet oldBSet = backupStatistics.getBackupSet();
        if (oldBSet.equals(bSet)) {
            return;
        }
        backupStatistics.setBackupSet(bSet);
        HashMap<String, FileBackupEntry> extras = backupStatistics.getExtras();
        HashMap<String, FileBackupEntry> updatedEntries = new HashMap<String, FileBackupEntry>();
        Iterator<AbstractDestination> dn = bSet.getDestinationSettings().getDestinationList().iterator();
        while (dn.hasNext()) {
            String key;
            FileBackupEntry fileBackupEntry;
            AbstractDestination d = dn.next();
            fileBackupEntry = (FileBackupEntry)extras.remove(key = d.getID());
            if (fileBackupEntry == null) {
                fileBackupEntry = new FileBackupEntry(bSet, d);
            }
            updatedEntries.put(key, fileBackupEntry);
        }
        if (!extras.isEmpty()) {
            Collection extrasValues = extras.values();
            Iterator values = extrasValues.iterator();
            while (values.hasNext()) {
                FileBackupEntry fe = (FileBackupEntry)values.next();
                fe.release();
            }
            extras.clear();
        }
        extras.putAll(updatedEntries);
    }

    /**
     * Deletes the "cdp-empty-queue" marker if present and releases every entry; the entries stay
     * in the extras map.
     */
    private static void resetQueue(BackupStatistics backupStatistics) throws IOException {
        BackupSet bSet = backupStatistics.getBackupSet();
        File ipcDir = bSet.getIpcDir();
        File emptyQueueFile = new File(ipcDir, "cdp-empty-queue");
        if (FileUtil.exists(emptyQueueFile)) {
            FileUtil.delete(emptyQueueFile);
        }
        HashMap extras = backupStatistics.getExtras();
        Collection extrasValues = extras.values();
        Iterator values = extrasValues.iterator();
        while (values.hasNext()) {
            FileBackupEntry fe = (FileBackupEntry)values.next();
            fe.release();
        }
    }
}
