package com.ixdaria.afc.bfs.openbfs;

import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.afc.adt.UnboundedCacheMap;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.InvalidTargetException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.CorruptedIndexNotifier;
import com.ixdaria.cbs.GeneralEvent;

import java.io.File;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;

import lombok.SneakyThrows;

/**
 * <em>AccessManager</em> is the central manager to coordinate the opening and closing of
 * backup file systems in its multiple instance.
 * It makes sure a user holds no more than a single backup file system to prevent I/O conflict.
 */
public class AccessManager
{
    /**
     * Read once when the class loads; changing the property later has no effect.
     */
    private static final String debugProperty = System.getProperty("com.ixdaria.afc.bfs.AccessManager.debug");
    private static final boolean debug = "true".equalsIgnoreCase(debugProperty);

    /**
     * Monitor threads run in this group. setMaxPriority cannot raise the limit above the parent
     * group's maximum.
     */
    private final ThreadGroup threadGroup = new ThreadGroup("[AccessManager.ThreadGroup@" + Integer.toHexString(this.hashCode()) + "]");
    /**
     * One ResourceMonitor per key, the absolute path of the parent directory of a user home; this
     * map is also the lock.
     */
    private final Cache2<String, ResourceMonitor> monitors = new UnboundedCacheMap<String, ResourceMonitor>(16);
    /**
     * Volatile because getBFS and releaseUnusedMonitors read it before taking the lock.
     */
    private volatile boolean stopped = false;

    /**
     * The user home roots of the server (UpdateServerConfig sets them when the home settings are saved): the
     * folders whose backup file systems this manager opens, its monitors' keys.
     */
    private volatile java.util.List<String> userHomePaths = new java.util.ArrayList<String>();

    private final com.ixdaria.afc.bfs.rps.ReplicationJob rpsManager;

    private final boolean exclusive;

    public AccessManager(com.ixdaria.afc.bfs.rps.ReplicationJob pRpsManager, boolean pExclusive) {
    	rpsManager = pRpsManager;
    	exclusive = pExclusive;
        threadGroup.setMaxPriority(Thread.MAX_PRIORITY);
    }

    /** Sets the user home roots (a copy; each entry as its text). */
    public void setUserHomePaths(java.util.List<?> paths) {
        java.util.List<String> list = new java.util.ArrayList<String>();
        if (paths != null) {
            for (Object path : paths) {
                if (path != null) {
                    list.add(path.toString());
                }
            }
        }
        userHomePaths = list;
    }

    /** The user home roots last set (a copy). */
    public java.util.List<String> getUserHomePaths() {
        return new java.util.ArrayList<String>(userHomePaths);
    }

    /**
     * Uses the manager-wide exclusive flag, not the per-call bExclusive of getBFS.
     */
    protected BackupFileSystem newBFS(String sUserHome, String sBackupSetID, String sBackupSetName, String sAccessMode, GeneralEvent solve) throws com.ixdaria.afc.bfs.BackupFileSystemException, com.ixdaria.afc.db.bdb.BlockFileCorruptedException, com.ixdaria.afc.db.bdb.ConcurrentAccessException {
        return new BackupFileSystem(new File(sUserHome).getName(), sBackupSetID, BackupFileSystem.getIndexDir(sUserHome, sBackupSetID).getPath(), exclusive, rpsManager, new File(sUserHome).getName(), solve, null); // open-BFS ctor: owner and user = the user home's folder (the name ResourceMonitor keys it by), the set's home in it
    }

    /**
     * Opens a new instance of the backup file system represented by given home directory.
     * If the file system already opened, the pre-opened instance is returned;
     * if not, a new instance is created and returned.
     * There would be <b>ONLY</b> one instance of a backup file system for a certain home
     * directory at any time.
     * @param sUserHome <code>String</code>, the backup file system home directory.
     * @param sAccessMode <code>String</code>, the access mode for getting resource monitor instance.
     */
    public BackupFileSystem openBFS(String sUserHome, String sBackupSetID, String sBackupSetName, String sAccessMode, GeneralEvent solve) {
    	return getBFS(sUserHome, sBackupSetID, sBackupSetName, sAccessMode, solve, null,false, null);
    }


    /**
     * SneakyThrows lets the checked InvalidTargetException and the monitor's exceptions pass
     * without a throws clause.
     */
    @SneakyThrows
    public BackupFileSystem getBFS(String sUserHome, String sBackupSetID, String sBackupSetName, String sAccessMode, GeneralEvent solve, String sBackupJob, boolean bExclusive, CorruptedIndexNotifier cie) {

        if (this.stopped) {
            throw new InvalidTargetException("AccessManager has been stopped already");
        }
        if (debug) {
            String message = MessageFormat.format("[AccessManager.getBFS] sUserHome={0} sBackupSetID={1} sBackupSetName={2} sAccessMode={3} sBackupJob={4} bExclusive={5}", sUserHome, sBackupSetID, sBackupSetName, sAccessMode, sBackupJob, bExclusive);
            solve.logDebug(message);
       }

        try
        {
            // The ID must parse as a long; the parsed value itself is not kept.
            Long.parseLong(sBackupSetID);
        }
        catch (NumberFormatException e)
        {
            throw new InvalidTargetException("[AccessManager.getBFS] Invalid Backup Set ID '" + sBackupSetID + "' in data home '" + BackupFileSystem.getBackupSetsDir(sUserHome) + "' ", e);
        }

        // Keys on the parent directory, so sibling user homes under one directory share one
        // monitor.
        final String key = new File(sUserHome).getParentFile().getAbsolutePath();

        // Lookup, creation and the monitor's getBFS run under one lock, so at most one monitor and
        // thread exist per key.
        synchronized (monitors)
        {
        	if(BfsConstants.TRACE_ENABLED && BfsConstants.TRACE_BACKUP_SET_ID.equals(sBackupSetID))
        	{
        		solve.logTrace("[AccessManager.getBFS] Start synchronized block");
        	}
        	ResourceMonitor monitor = monitors.get(key);
        	if (monitor == null) // new created
        	{
               	if(BfsConstants.TRACE_ENABLED && BfsConstants.TRACE_BACKUP_SET_ID.equals(sBackupSetID))
            	{
            		solve.logTrace("[AccessManager.getBFS] Resource monitor does not exist.");
            	}
            	if (cie != null)
        		{
        			monitor = new ResourceMonitor(this, key, solve, cie);
        		}
        		else
        		{
        			monitor = new ResourceMonitor(this, key, solve, null);
        		}
                monitors.put(key, monitor);
                final String threadName = "[ResourceMonitor@" + Integer.toHexString(monitor.hashCode()) + "("+key+")]";
                // Each new monitor gets its own thread, stopped when the monitor is released or
                // the manager stops.
                Thread thread = new Thread(threadGroup, monitor, threadName);
                thread.setPriority(Thread.MAX_PRIORITY);
                thread.start();

                if (debug)
                {
                	String message = MessageFormat.format("[AccessManager.getBFS] Starting thread, {0}", threadName);
                	solve.logDebug(message);
                }
            }
        	else
        	{
        		if(BfsConstants.TRACE_ENABLED && BfsConstants.TRACE_BACKUP_SET_ID.equals(sBackupSetID))
            	{
            		solve.logTrace("[AccessManager.getBFS] Resource monitor already exists. " + monitor);
            	}
        	}

            // The monitor receives only the last name component of sUserHome; its parent is the
            // key.
            BackupFileSystem bs = monitor.getBFS(FileUtil.getName(sUserHome), sBackupSetID, sBackupSetName, sAccessMode, sBackupJob, bExclusive);
            if(BfsConstants.TRACE_ENABLED && BfsConstants.TRACE_BACKUP_SET_ID.equals(sBackupSetID))
        	{
        		solve.logTrace("[AccessManager.getBFS] End synchronized block");
        	}
            return bs;
        }
    }

    /**
     * Releases the backup file system's registration against its usage. This allows AccessManager
     * to release the backup file system for later used by other users. If there are no other users
     * registered, the backup file system will be actually closed.
     * @param bs the backup file which should be released by AccessManager.
     */
    public void releaseBFS(BackupFileSystem bs)
    {
    	releaseBFSForJob(bs, null, false);
    }

    /**
     * Releases the backup file system's registration against its usage. This allows AccessManager
     * to release the backup file system for later used by other users. If there are no other users
     * registered, the backup file system will be actually closed.
     * @param bs the backup file which should be released by AccessManager.
     */
    public void releaseBFSForJob(BackupFileSystem bs, String sBackupJob, boolean bExclusive)
    {
    	releaseBFSExt(bs, sBackupJob, bExclusive, false);
    }

    /**
     * bForceClose is handed to the monitor's releaseBFS.
     */
    public void releaseBFSExt(BackupFileSystem bs, String sBackupJob, boolean bExclusive, boolean bForceClose)
    {
        if (debug)
        {
        	String message = MessageFormat.format("[AccessManager.releaseBFS] bs={0} sBackupJob={1} bExclusive={2}", bs, sBackupJob, bExclusive);
        	bs.getGeneralEvent().logDebug(message);
        }

        synchronized (monitors)
        {
        	if(bs != null)
        	{
            	if(BfsConstants.TRACE_ENABLED && BfsConstants.TRACE_BACKUP_SET_ID.equals(bs.getBackupSetId()))
            	{
            		bs.getGeneralEvent().logTrace("[AccessManager.releaseBFS] Start synchronized block");
            	}
        	}
            // After stop, releases are ignored without error.
            if (this.stopped) {
                return;
            }

            // Must give the same string as the key built in getBFS, or the monitor is not found
            // and the release is skipped silently.
            final String sUserHome = bs.getHomeDir().getParent();
            final ResourceMonitor monitor = monitors.get(sUserHome);
            if (monitor == null) {
                return;
            }

            monitor.releaseBFS(bs, sBackupJob, bForceClose);

            // With no users left, the monitor is stopped and its key dropped, so the next getBFS
            // creates a fresh monitor.
            if (monitor.size() == 0) {
                monitor.stop();
                monitors.remove(sUserHome);
                if(bs != null)
                {
                    if(BfsConstants.TRACE_ENABLED && BfsConstants.TRACE_BACKUP_SET_ID.equals(bs.getBackupSetId()))
                    {
                    	bs.getGeneralEvent().logTrace("[AccessManager.releaseBFS] Removed user home from cache, rmCache = " + monitors.get(sUserHome));
                    }
                }
            }

            if(bs != null)
            {
            	if(BfsConstants.TRACE_ENABLED && BfsConstants.TRACE_BACKUP_SET_ID.equals(bs.getBackupSetId()))
            	{
            		bs.getGeneralEvent().logTrace("[AccessManager.releaseBFS] End synchronized block");
            	}
            }
        }
    }

    /**
     * Stops every monitor whose key is not in activeUserHomes; those entries must be the same
     * parent-directory paths used as keys.
     */
    public void releaseUnusedMonitors(Collection activeUserHomes) throws InvalidTargetException {

        if (this.stopped)
        {
            throw new InvalidTargetException("AccessManager has been stopped already");
        }

        synchronized (monitors)
        {
            for (Iterator it = monitors.iterator(); it.hasNext(); )
            {
                CacheEntry2 e = (CacheEntry2)it.next();

                if (activeUserHomes.contains(e.getKey()))
                {
                    continue;
                }

                ResourceMonitor m = (ResourceMonitor)e.getValue();
                m.stop();
                // Removal goes through the iterator while the lock is held.
                it.remove();
            }
        }
    }

    public void stop()
    {
        synchronized (monitors)
        {
            for (Iterator it = monitors.iterator(true); it.hasNext(); )
            {
                CacheEntry2 e = (CacheEntry2)it.next();
                ResourceMonitor m = (ResourceMonitor)e.getValue();
                m.stop();
            }

            monitors.clear();

            // Set last, under the lock; later getBFS and releaseUnusedMonitors calls throw
            // InvalidTargetException.
            this.stopped = true;
        }
    }

}
