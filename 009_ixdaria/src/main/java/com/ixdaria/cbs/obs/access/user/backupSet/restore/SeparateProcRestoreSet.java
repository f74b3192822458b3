package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.cbs.IConstant;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob.JobType;
import com.ixdaria.obs.core.serverRun.ListBackupFilesJob;
import com.ixdaria.obx.core.CommandInfo;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.BackupSetInfo;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.OutputStream;

import org.json.JSONObject;

/**
 * Restore set that lists backup files through a {@link ListBackupFilesJob}
 * running on its own thread.
 */

public class SeparateProcRestoreSet extends RestoreSet {

	private final User            user;
	private final BackupSet       backupSet;
	private       ListBackupFilesJob listJob;	
	private       boolean         cancelled;
	/**
	 * Chunk size used by every pipeJsonToSocket call below; setChunkSize affects only later calls.
	 */
	private       int             chunkSize = 64000;
	
	/**
	 * Constructs the object to restore.
	 * 
	 * @param oUser      obs user
	 * @param bSet       obs backup set     
	 * @param cmdInfo    restore command info
	 * @param bSetInfo   backup set info
	 * @param dstId      destination id to restore
	 * @param bkType     backup type, null or empty for none
	 * @param resultFilter value passed to the listing job
	 */
	public SeparateProcRestoreSet(User oUser, BackupSet bSet, CommandInfo cmdInfo, BackupSetInfo bSetInfo, String dstId, String bkType, String resultFilter)
	{
		if (cmdInfo == null)
			throw new IllegalArgumentException("[SeparateProcRestoreSet] AbstractCommandInfo cannot be null.");
		
		if (bSetInfo == null)
			throw new IllegalArgumentException("[SeparateProcRestoreSet] BackupSetList.Info cannot be null.");
		
		if (dstId == null)
			throw new IllegalArgumentException("[SeparateProcRestoreSet] Destination ID cannot be null.");
		
		if (oUser == null)
			throw new RuntimeException("[SeparateProcRestoreSet] user is null.");
		user = oUser;
		
		if (bSet == null)
			throw new RuntimeException("[SeparateProcRestoreSet] bSet is null.");
		backupSet = bSet;

		String workingDir = oUser.getHomeDir();
		if (workingDir == null)
			throw new IllegalArgumentException("[SeparateProcRestoreSet] Working Dir cannot be null.");

		// An empty backup type is treated the same as null, meaning none.
		if (bkType == null || bkType.isEmpty())
		 {
		 	bkType = null;
		}
		
		init(cmdInfo, bSetInfo, dstId, bkType, workingDir);
		// The listing thread starts as soon as the object is constructed. startJob reads
		// destinationId and backupType, so it must run after init.
		startJob(resultFilter);
	}
	
	/**
	 * Intentionally empty: the replace flag is ignored for this set.
	 */
	@Override
	public void setReplace(boolean replace)
	{
	}
	
	/**
	 * Sets the cancellation flag.
	 */
	public void cancel()
	{
		// Only sets the flag; the listing job and its thread are not touched here.
		cancelled = true;
	}
	
	/**
	 * Returns the cancellation flag.
	 */
	public boolean isCancelled()
	{
		return cancelled;
	}
	
	public void setChunkSize(int size)
	{
		chunkSize = size;
	}

	private void startJob(String resultFilter) {
		listJob = new ListBackupFilesJob(user, backupSet, destinationId, backupType, resultFilter, true, JobType.MANUAL);
		String threadName =
			"[ListBackupFilesServerRunJob]" + 
			"[" + user.getName() + "]" +
			"[" + backupSet.getID() + "]" +
			"[" + destinationId + "]";
		// The thread reference is not kept, so nothing here can join or interrupt it.
		Thread listThread = new Thread(IConstant.THREAD_GROUP, listJob, threadName);
		listThread.start();
	}
	
	/**
	 * Each request method writes RequestType into the caller's json before piping it, overwriting
	 * any existing value.
	 */
	public void closeBackupIndex(OutputStream outputStream, JSONObject json) {
		json.put("RequestType", "CloseBackupIndex");
		ListBackupFilesJob.pipeJsonToSocket(outputStream, json, chunkSize);
	}
	
	public void listBackupFiles(OutputStream outputStream, JSONObject json) {
		json.put("RequestType", "ListBackupFiles");
		ListBackupFilesJob.pipeJsonToSocket(outputStream, json, chunkSize);
	}
	
	public void getListBackupFilesResult(OutputStream outputStream, JSONObject json) {
		json.put("RequestType", "GetListBackupFilesResult");
		ListBackupFilesJob.pipeJsonToSocket(outputStream, json, chunkSize);
	}
}
