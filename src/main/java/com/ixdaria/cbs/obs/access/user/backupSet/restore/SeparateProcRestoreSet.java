/*
 * Restore set whose backup file listing is served by a server-run job that construction starts on
 * its own thread. The constructor checks its arguments and initializes the inherited set with the
 * user's home directory as working directory. It then records the source id and only after that
 * starts the job, because the job reads the inherited destination and source ids. Later requests
 * are JSON objects tagged with a request type and sent in chunks of chunkSize through
 * ListBackupFilesJob.sendRequest.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.cbs.IConstant;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob;
import com.ixdaria.obs.core.serverRun.ListBackupFilesJob;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreSourceSettings; // RestoreFileOptions in no copy: the restore set's source-set settings (RestoreSet's second argument)
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.OutputStream;

import org.json.JSONObject;

public class SeparateProcRestoreSet extends RestoreSet<AbstractCommandInfo>
{

    private final User user;

    private final BackupSet backupSet;

    private ListBackupFilesJob serverRunJob;

    private boolean cancelled;

    /**
     * Chunk size for every request: 64000 unless setChunkSize changes it before a request is sent.
     */
    private int chunkSize = 64_000;

    public SeparateProcRestoreSet(User user, BackupSet set, AbstractCommandInfo cmd, RestoreSourceSettings options, String destId, String sourceId, String restoreSet)
    {
        // A missing command info, options or destination raises IllegalArgumentException; a
        // missing user or backup set raises RuntimeException.
        if (cmd == null) throw new IllegalArgumentException("[SeparateProcRestoreSet] AbstractCommandInfo cannot be null.");
        if (options == null) throw new IllegalArgumentException("[SeparateProcRestoreSet] BackupSetList.Info cannot be null.");
        if (destId == null) throw new IllegalArgumentException("[SeparateProcRestoreSet] Destination ID cannot be null.");

        if (user == null) throw new RuntimeException("[SeparateProcRestoreSet] user is null.");

        this.user = user;

        if (set == null) throw new RuntimeException("[SeparateProcRestoreSet] bSet is null.");

        this.backupSet = set;

        String sWorkingDir = user.getHomeDir();

        if (sWorkingDir == null) throw new IllegalArgumentException("[SeparateProcRestoreSet] Working Dir cannot be null.");

        // An empty source id is stored as null, the same as one not given.
        sourceId = sourceId != null && !sourceId.isEmpty() ? sourceId : null;

        // built RestoreSet.initialize (no doc copy destination) and its source id
        initialize(cmd, options, destId, null, sWorkingDir);
        setSourceId(sourceId);

        parseDate(restoreSet);
    }

    public void createRestoreUtil(boolean i_bCacheMode)
    {
    }

    public void checkDropboxMigration()
    {
        // Only marks the set as cancelled, which isCancelled then reports.
        this.cancelled = true;
    }

    public boolean isCancelled()
    {
        return cancelled;
    }

    public void setChunkSize(int i_ChunkSize)
    {
        this.chunkSize = i_ChunkSize;
    }

    // Starts the listing job in its own thread
    private void parseDate(String i_sName)
    {
        serverRunJob = new ListBackupFilesJob(user, backupSet, destinationId, sourceId, i_sName, true, AbstractServerRunJob.JobType.MANUAL);
        // e.g. "[ListBackupFilesServerRunJob][<user>][<set id>][<destination>]".
        final String jobName = "[ListBackupFilesServerRunJob][" + user.getName() + "][" + backupSet.getID() + "][" + destinationId + "]";
        new Thread(IConstant.JOB_THREAD_GROUP, serverRunJob, jobName).start();
    }

    public void closeBackupIndex(OutputStream out, JSONObject i_JSONObject)
    {
        // The caller's object is changed in place before it is sent.
        i_JSONObject.put( "RequestType", "CloseBackupIndex" );

        ListBackupFilesJob.sendRequest( out, i_JSONObject, chunkSize );
    }

    public void listBackupFiles(OutputStream out, JSONObject i_JSONObject)
    {
        i_JSONObject.put( "RequestType", "ListBackupFiles" );

        ListBackupFilesJob.sendRequest( out, i_JSONObject, chunkSize );
    }

    public void getListBackupFilesResult(OutputStream out, JSONObject i_JSONObject)
    {
        i_JSONObject.put( "RequestType", "GetListBackupFilesResult" );

        ListBackupFilesJob.sendRequest( out, i_JSONObject, chunkSize );
    }
}
