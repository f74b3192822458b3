package com.ixdaria.obs.core.job;

import com.ixdaria.afc.bfs.BackupFileTotals;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.FileCheckSetting;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.text.MessageFormat;

/**
 * Class SingleUserRebuildThread provides logic to rebuild user index.dat files using
 * a separate thread.
 */
public class SingleUserRebuildThread extends Thread {
    private static final Object LOCK = new Object();
    private User user;

    private FileCheckSetting rebuildSettings;
    /**
     * The status and time fields are not volatile, so a polling thread is not guaranteed to see
     * updates without other synchronisation.
     */
    private volatile String status = "Not yet started";
    private volatile long startTime = -1;
    private volatile long endTime = -1;

    /**
     * Constructs a new SingleUserRebuildThread object instance.
     *
     * @param threadGroup    Reference to the thread group this instance should be added
     * @param threadName    Name of this thread
     * @param user            User object at time of thread initialization
     * @param rebuildOption    Settings of this rebuild
     */
    public SingleUserRebuildThread(ThreadGroup threadGroup, String threadName, User user, FileCheckSetting rebuildOption) {
        super(threadGroup, threadName);
        this.user = user;
        this.rebuildSettings = rebuildOption;
    }

    /**
     * Rebuilds BFS for the user.
     */
    @Override
    public void run() {
        markRunning();
        // Only the name and owner are taken from the passed-in user; rebuildUser reloads the full
        // profile.
        rebuildUser(user.getName(), user.getOwner());
    }

    /**
     * Marks the current status of this thread Running. Timestamp of this event is also recorded.
     */
    private void markRunning() {
        status = "Running";
        startTime = System.currentTimeMillis();
    }

    /**
     * Marks the current status of this thread Finished. Timestamp of this event is also recorded.
     */
    private void markFinished() {
        status = "Finished";
        endTime = System.currentTimeMillis();
    }

    /**
     * Rebuilds user index.dat.
     *
     * @param userName        Name of the user.
     * @param owner        Owner of the user.
     */
    public void rebuildUser(String userName, String owner) {
    	String obmName = ServerContext.getUserAccessManager().appendOwnerSuffix(userName, owner);
    	String threadName = Thread.currentThread().getName();
    	ServerContext.getLogger().logUserMessage(threadName + "Starting single user rebuild", obmName, "", SystemLog.Type.RoutineJobInfo);
        
        BfsManager bfsMgr = ServerContext.getBfsManager();
        DbsManager dbsMgr = ServerContext.getDbsManager();
        
        try {
            try {
                if(DebugFlags2.coreLbDebug) ServerContext.getLogger().logUserMessage("[Debug:UserLock] SingleUserRebuilder. Thread=" + Thread.currentThread().getName(), obmName, "", SystemLog.Type.RoutineJobInfo);
                // This local shadows the user field, so the log uses the freshly loaded profile.
                User user = dbsMgr.getUser(userName, true, owner);
                String userHome = user.getHomeDir();
                
    			String userLogMessage = MessageFormat.format("{0} [SingleUserRebuild] User=''{1}'' Home=''{2}''", new Object [] { threadName, userName, userHome });
    			ServerContext.getLogger().logUserMessage(userLogMessage, obmName, "", SystemLog.Type.RoutineJobInfo);
    			
    			long userStartTime = System.currentTimeMillis();
    			BackupFileTotals  totalStats = bfsMgr.rebuildUserBFS(userHome, rebuildSettings, user);
    			String messageTemplate = null;
    			Object [] params = null;

    			// The id "ALL" means the whole user was rebuilt; any other id gets the
    			// per-backup-set message.
    			if ("ALL".equals(rebuildSettings.getBackupSetId())) {
    				messageTemplate = "{0} [SingleUserRebuild] Finished single user rebuild. " + 
    	                          "User=''{1}'' Owner=''{2}'' " + 
    							  "DataSize(compressed)={3} " + 
    	                          "DataSize={4} " + 
    							  "DataFileNo={5} " +
    	                          "RetentionSize(compressed)={6} " + 
    							  "RetentionSize={7} " + 
    	                          "RetentionFileNo={8}";
    				// Doubled single quotes in the template produce literal quotes in
    				// MessageFormat output.
    				params = new Object [] { 
    					threadName,
    					user.getName(),
    					user.getOwner(),
    					NumberUtil.formatSize(totalStats.compressedSize),
    					NumberUtil.formatSize(totalStats.size),
    					new Long(totalStats.fileCount),
    					NumberUtil.formatSize(totalStats.retentionCompressedSize),
    					NumberUtil.formatSize(totalStats.retentionSize),
    					new Long(totalStats.retentionFileCount)
    				};
    			} else {
    				messageTemplate = "{0} [SingleBackupSetRebuild] Finished single backup set rebuild. " + 
    	                          "User=''{1}'' Owner=''{2}'' " + 
    							  "Backup Set=''{3}({4})'' " +
    							  "DataSize(compressed)={5} " + 
    	                          "DataSize={6} " + 
    							  "DataFileNo={7} " +
    	                          "RetentionSize(compressed)={8} " + 
    							  "RetentionSize={9} " + 
    	                          "RetentionFileNo={10}";
    				BackupSet bs = user.getBackupSet(rebuildSettings.getBackupSetId());
    				params = new Object [] { 
    					threadName,
    					user.getName(),
    					user.getOwner(),
    					bs == null?"":bs.getName(),
    					rebuildSettings.getBackupSetId(),
    					NumberUtil.formatSize(totalStats.compressedSize),
    					NumberUtil.formatSize(totalStats.size),
    					new Long(totalStats.fileCount),
    					NumberUtil.formatSize(totalStats.retentionCompressedSize),
    					NumberUtil.formatSize(totalStats.retentionSize),
    					new Long(totalStats.retentionFileCount)
    				};
    			}
    			String rebuildCompletedMessage = MessageFormat.format(messageTemplate, params);
    			ServerContext.getLogger().logUserMessage(rebuildCompletedMessage, obmName, "", SystemLog.Type.RoutineJobInfo);
            }
            finally {
                // Marked finished in every case, including failure, so an end time is always
                // recorded once the rebuild stops.
                markFinished();
            }
        }
	    catch (Throwable e) {
	    	String userErrorMessage = MessageFormat.format("{0} [SingleUserRebuild] User=''{1}''", new Object [] { threadName, userName });
			ServerContext.getLogger().logErrorWithStack(userErrorMessage, e, obmName, "", SystemLog.Type.RoutineJobError);
            SnmpAgent.logError(obmName, "1.3.6.1.4.1.45927.1.1.5.6", e.getMessage());
	    }
    }

    /**
     * Returns a reference to the rebuild settings used for initializing this thread.
     *
     * @return Reference to the rebuild settings.
     */
    public FileCheckSetting getRebuildSettings() {
        return this.rebuildSettings;
    }

    /**
     * Returns a String variable representing status of this thread.
     * All possible values: "Not yet started", "Running" and "Finished".
     *
     * @return String containing status information.
     */
    public String getStatus() {
        return this.status;
    }

    /**
     * Returns the time (milliseconds elapsed since January 1, 1970 UTC) when rebuilding of user BFS has started.
     * The value is -1 if the thread has not yet started.
     *
     * @return time when the thread starts to rebuild the user BFS.
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * Returns the time (milliseconds elapsed since January 1, 1970 UTC) when rebuilding of user BFS has finished.
     * The value is -1 if the thread has not yet started, or the thread is still running.
     *
     * @return time when the thread finishes rebuilding the user BFS.
     */
    public long getEndTime() {
        return endTime;
    }
}
