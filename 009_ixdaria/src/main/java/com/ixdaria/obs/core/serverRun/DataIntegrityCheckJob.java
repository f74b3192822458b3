/*
 * Runs a data integrity check for one backup set in a child JVM started through ProcessLauncher.
 * run calls runIntegrityCheck and then, in all cases, tells the job manager the job finished,
 * because launch failures are logged and not rethrown. interrupt does not touch the process
 * directly. It writes a stop request into the set's IPC directory, and only when a running marker
 * file is present there. The child's heap bounds come from server config, with defaults when the
 * config value is -1 or lower.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.CbsServices;
import com.ixdaria.cbs.MessageUtil;
import com.ixdaria.cbs.ProcessType;
import com.ixdaria.cbs.ProductInfo;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.rpt.ReportResource;
import com.ixdaria.cbs.core.util.ProcessLauncher;
import com.ixdaria.obs.core.ObsCore;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.TimeZoneUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class DataIntegrityCheckJob extends AbstractServerRunJob
{
	/**
	 * Both heap bounds are in MB and are read once, when the class loads. A config value of -1 or
	 * lower falls back to 2048 for the maximum and 128 for the minimum.
	 */
	private static long maxHeapMb = ServerConfig.dataIntegrityCheckMaxHeap > -1L ? ServerConfig.dataIntegrityCheckMaxHeap : 2048L;
	private static long minHeapMb = ServerConfig.dataIntegrityCheckMinHeap > -1L ? ServerConfig.dataIntegrityCheckMinHeap : 128L;

	private boolean checkBlocks = false;

	private boolean checkFiles = false;
	
	private boolean checkHashes = false;

	/**
	 * The job name is fixed to the integrity-check name, and the fourth value passed up is the
	 * construction time formatted as a timestamp.
	 */
	public DataIntegrityCheckJob(User user, BackupSet backupSet, String selection, boolean checkBlocks, boolean checkFiles, boolean resetCheckPoint, JobType jobType, boolean checkHashes)
	{
		super(user, backupSet, ServerJob.DATA_INTEGRITY_CHECK.getName(), selection, DateUtil.formatTimestamp(System.currentTimeMillis()), resetCheckPoint, jobType);
		this.checkBlocks = checkBlocks;
		this.checkFiles = checkFiles;
		this.checkHashes = checkHashes;
	}

	public void runIntegrityCheck()
	{
		try
		{
			// Manual runs are forced enabled before launch; other job types keep their current
			// setting.
			if (JobType.MANUAL.equals(getJobType()))
			{
				setEnabled(true);
			}

			User _user = getUser();
			String jobId = getJobId();

			// Uses the English bundle entry for the CBS destination name when the default language
			// is configured. Otherwise it asks the resource manager for the owner's name in the
			// user's language.
			String destPainVal = ObsCore.useDefaultLanguage() ? MessageUtil.getMessage("en", ReportResource.getBundleName(_user.getOwner()), "jsp.obs.access.user.backupSets.destination.CBS") : CbsServices.getResourceManager().getCbsDestinationName(_user.getOwner(), _user.getLanguage());
			
			// The timezone ID is passed only when the set has a custom timezone, and null
			// otherwise. After the main class name, the positional arguments follow a fixed order
			// that the child reads by position, so adding or reordering arguments breaks that
			// contract. Free-text values are escaped, and flags are passed as "true" or "false".
			ProcessLauncher.execute(ProcessLauncher.buildCommand(minHeapMb, maxHeapMb, _user.getTempDir() + File.separator + getBackupSetId(),
			(TimeZoneUtil.hasCustomTimeZone(getBackupSet()) ? TimeZoneUtil.resolveTimeZone(_user, getBackupSet()).getID() : null),
			"-Dcom.ixdaria.obcs.sch.serverinit=" + JobType.SERVERINIT.equals(getJobType()), "RunDataIntegrityCheck", ObsCore.cbsHome,
			ProcessLauncher.escape(_user.getHomeDir()), getBackupSetId(), jobId, getSelection(), Boolean.toString(checkBlocks),
			Boolean.toString(checkFiles), Boolean.toString(checkHashes), ProcessLauncher.escape(getUserName()), ProcessLauncher.escape(_user.getAccessToken()),
			ProcessLauncher.escape(_user.getPassword()), ProcessLauncher.escape(destPainVal), _user.getClientType(),
			ProductInfo.BUILD, ProductInfo.VERSION, ProcessLauncher.escape(_user.getTempDir()), 
			ProcessLauncher.escape(_user.getApiSecretKey())),
			getUserName(), getOperatorName(), null, ProcessType.DATA_INTEGRITY_CHECK, getBackupSet().getName(), getBackupSetId(), jobId);
		}
		catch (Throwable e)
		{
			// Catching Throwable means errors are logged too, and run still reaches jobFinished.
			CbsServices.getSystemLog().logError("Unable to run data integrity check", e, SystemLog.Type.DataIntegrityCheckError);
		}
	}

	@Override
	public void interrupt()
	{
		try
		{
			// IPC directory of the backup set
			File ipcDir = new File(new File(new File(getUser().getUserHome(), "ipc"), "BackupSet"), getBackupSetId());
			// The directory is created if missing, so the checks and writes below have a place to
			// work.
			FileUtil.mkdirs(ipcDir, true);

			// nothing to stop without a running file
			File running = new File(ipcDir, "running");
			if (!FileUtil.exists(running))
			{
				return;
			}

			// build the stop file
			File stopFile = new File(ipcDir, "stop");
			FileUtil.createFile(stopFile);

			// write the stop request
			String s = "[LAST_MODIFIED=" + System.currentTimeMillis() +
					   "][CLIENT_VERSION=10.1.0.24][JOB_ID=" + getJobId() + "]";

			// Opening the stream truncates the file that createFile made, so this request replaces
			// any earlier stop content.
			OutputStream out = new FileOutputStream(stopFile);
			try
			{
				out.write(s.getBytes(StandardCharsets.UTF_8));
			}
			finally
			{
				out.close();
			}
		}
		catch (IOException e)
		{
			// After an IOException the manual-stop line below is still logged. Only the early
			// return, taken when no running file exists, skips it.
			e.printStackTrace();
		}
		CbsServices.getSystemLog().log("The data integrity check job is stopped manually.", SystemLog.Type.DataIntegrityCheckInfo);
	}

	@Override
	public void run()
	{
		try
		{
			runIntegrityCheck();
		}
		finally
		{
			// In the finally block, so the job manager is released even if runIntegrityCheck
			// throws.
			ObsCore.getJobManager().jobFinished(getUserName(), getBackupSetId(), getJobId(), getJobType());
		}
	}
}
