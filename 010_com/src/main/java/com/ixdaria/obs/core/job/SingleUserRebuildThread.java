/*
 * Runs a rebuild of one user's storage home, either for every backup set ("ALL") or for a single
 * backup set. The choice is made by the BackupSetRef options given at construction. Other threads
 * can watch progress through the status, start time and end time, which run and rebuildUser
 * update. The user is reloaded from the database by name and owner. The file manager then rebuilds
 * the home directory, and the resulting sizes and file counts are logged. Any Throwable is logged
 * and sent as an SNMP trap instead of escaping the thread.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.bfs.RebuildResult;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.cbs.AccountUtil;
import com.ixdaria.cbs.BackupSetRef;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.text.MessageFormat;

public class SingleUserRebuildThread extends Thread
{
    private static final Object OBJ_LOCK = new Object();

    private User user;

    private BackupSetRef options;

    /**
     * These fields are volatile because they are written by the rebuild thread and read through
     * the getters by other threads that poll progress.
     */
    private volatile String status;

    private volatile long startTime;

    private volatile long endTime;

    /**
     * The thread is named after the username argument, and status and times start as "Not yet
     * started" and -1 until run begins.
     */
    public SingleUserRebuildThread(ThreadGroup tg, String username, User user, BackupSetRef options)
    {
        super(tg, username);
        this.status = "Not yet started";
        this.startTime = -1;
        this.endTime = -1;
        this.user = user;
        this.options = options;
    }

    @Override
    public void run()
    {
        // Marking the thread as running before the rebuild makes getStartTime non-negative for the
        // whole time the rebuild is in progress.
        markRunning();
        rebuildUser(user.getName(), user.getOwner());
    }

    private void markRunning()
    {
        status = "Running";
        startTime = System.currentTimeMillis();
    }

    private void markFinished()
    {
        status = "Finished";
        endTime = System.currentTimeMillis();
    }

    public void rebuildUser(String dir, String owner)
    {
        ServerContext.ensureInitialized();

        // This combined name is used as the node field on every log entry and SNMP trap from this
        // rebuild.
        String node = AccountUtil.formatUserName(dir, owner);
        String threadName = Thread.currentThread().getName();

        ServerContext.getSystemLogger().logInfo(threadName + "Starting single user rebuild", node, "", SystemLog.Type.RoutineJobInfo);

        RebuildResult result;

        BfsManager fileManager = ServerContext.getBfsManager();
        DbsManager dbsManager = ServerContext.getDbsManager();

        try
        {
            try
            {
                if(DebugConfig.debugUserLock)
                    ServerContext.getSystemLogger().logInfo("[Debug:UserLock] SingleUserRebuilder. Thread=" + Thread.currentThread().getName(), node, "", SystemLog.Type.RoutineJobInfo);

                // The user is reloaded from the database rather than taken from the stored field,
                // which supplies only the name and owner.
                User realUser = dbsManager.loadUser(dir, true, owner);
                String home = realUser.getHomeDir();

                // In MessageFormat, a doubled single quote prints one literal quote, so this
                // prints User='name'.
                String start = MessageFormat.format("{0} [SingleUserRebuild] User=''{1}'' Home=''{2}''", threadName, dir, home);
                ServerContext.getSystemLogger().logInfo(start, node, "", SystemLog.Type.RoutineJobInfo);

                long startTime = System.currentTimeMillis();

                // Rebuild users home
                result = fileManager.rebuildUserBfs(home, options, realUser);

                String finish;

                // "ALL" selects the whole-user message. Any other ID is treated as a single backup
                // set, and its name is looked up on the reloaded user, with an empty name if that
                // ID is not found.
                if("ALL".equals(options.getBackupSetId()))
                {
                    finish = MessageFormat.format("{0} [SingleUserRebuild] Finished single user rebuild. User=''{1}'' Owner=''{2}'' DataSize(compressed)={3} DataSize={4} DataFileNo={5} RetentionSize(compressed)={6} RetentionSize={7}" + " RetentionFileNo={8}", threadName, realUser.getName(), realUser.getOwner(), ByteUtil.formatSize(result.dataCompressedSize), ByteUtil.formatSize(result.dataSize), new Long(result.dataFileCount), ByteUtil.formatSize(result.retentionCompressedSize), ByteUtil.formatSize(result.retentionSize), new Long(result.retentionFileCount));
                }
                else
                {
                    finish = MessageFormat.format("{0} [SingleBackupSetRebuild] Finished single backup set rebuild. User=''{1}'' Owner=''{2}'' Backup Set=''{3}({4})''" + " DataSize(compressed)={5} DataSize={6} DataFileNo={7} RetentionSize(compressed)={8}" + " RetentionSize={9} RetentionFileNo={10}", threadName, realUser.getName(), realUser.getOwner(), realUser.getBackupSet(options.getBackupSetId()) == null ? "" : realUser.getBackupSet(options.getBackupSetId()).getName(), options.getBackupSetId(), ByteUtil.formatSize(result.dataCompressedSize), ByteUtil.formatSize(result.dataSize), new Long(result.dataFileCount), ByteUtil.formatSize(result.retentionCompressedSize), ByteUtil.formatSize(result.retentionSize), new Long(result.retentionFileCount));
                }

                ServerContext.getSystemLogger().logInfo(finish, node, "", SystemLog.Type.RoutineJobInfo);
            }
            finally
            {
                // This runs in finally, so status becomes "Finished" and endTime is set even when
                // loading or rebuilding fails. If rebuildUser is called directly instead of
                // through run, startTime stays -1.
                markFinished();
            }
        }
        catch(Throwable t)
        {
            // Throwable is caught so that errors as well as exceptions are logged and trapped
            // instead of ending the thread without a record.
            String err = MessageFormat.format("{0} [SingleUserRebuild] User=''{1}''", threadName, dir);
            ServerContext.getSystemLogger().logError(err, t, node, "", SystemLog.Type.RoutineJobError);
            SnmpTrapSender.sendTrap(node, "1.3.6.1.4.1.45927.1.1.5.6", t.getMessage());
        }
    }

    public BackupSetRef getOptions()
    {
        return options;
    }

    public String getStatus()
    {
        return status;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public long getEndTime()
    {
        return endTime;
    }
}
