/*
 * Runs a VMware run-direct restore as a standalone process. main decodes a positional argument
 * list and calls initial, which builds the restore set, selects the VMs, and sets up the restore
 * location, cache limits and options. run then executes the prepared RestoreJobRunner, and cleanup
 * closes the restore set. interrupt fires a skip event on restoreEvt, the dispatcher handed to the
 * runner. main always ends the process after an idle sleep, even after a failure.
 */
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.cbs.ModelEventDispatcher;
import com.ixdaria.cbs.RestoreJobRunner;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.cbs.core.util.CloudBackupUtil;
import com.ixdaria.obs.core.runDirect.RunDirectAlternateLocation;
import com.ixdaria.obs.core.runDirect.RunDirectJobInfo;
import com.ixdaria.obs.core.runDirect.RunDirectVmServerInfo;
import com.ixdaria.obs.core.serverRun.BackupSetOptions;
import com.ixdaria.obs.core.serverRun.ConfirmOptionHandler;
import com.ixdaria.obs.core.serverRun.DefaultRestoreListener;
import com.ixdaria.obs.core.serverRun.NoOpTaskListener;
import com.ixdaria.obs.core.serverRun.SeparateProcessJob;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreSourceSettings;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RunDirectRestoreLocation;
import com.ixdaria.obx.core.restore.file.VmHostOptions;
import com.ixdaria.obx.core.restore.file.ifdv3.CacheControl;
import com.ixdaria.obx.core.restore.file.ifdv3.FileProcessor;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreCacheSettings;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSettings;
import com.ixdaria.obx.core.restore.vmware.VmPlacement;
import com.ixdaria.obx.core.restore.vmware.rundirect.RunDirectManager;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.ui.AdvancedConfirmController;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class RunVMwareRunDirectRestoreJob extends RunSeparateProcessJob
{
	/**
	 * Shared with the runner built in initial; interrupt signals the running restore through it.
	 */
	private final ModelEventDispatcher restoreEvt = new ModelEventDispatcher();

	/**
	 * Closed and set to null on failure in initial and in cleanup, so this field never leads to a
	 * second close.
	 */
	private RestoreSet<SeparateProcessJob> rSet = null;

	/**
	 * Assigned only as the last step of a successful initial, so run does nothing unless initial
	 * completed.
	 */
	private RestoreJobRunner<RestoreSet<SeparateProcessJob>, SeparateProcessJob> restoreCmd = null;

	@Override
	protected String getJobName()
	{
		return "RunVMwareRunDirectRestoreJob";
	}
	
	/**
	 * Resolves to appHome/ipc/BackupSet/backupSetId; for example, "/opt/app" and "42" give
	 * /opt/app/ipc/BackupSet/42.
	 */
	private File buildIpcFile(String appHome, String backupSetId)
	{
		return new File(new File(new File(appHome, "ipc"), "BackupSet"), backupSetId);
	}

	/**
	 * Returns the job ID. Once rSet exists, any failure closes it before the error is rethrown.
	 */
	public String initial(String appHome, String workDir, String settingHome, String loginHost, String loginPort, RunDirectVmServerInfo vmServerInfo, RunDirectJobInfo jobInfo, RunDirectManager runDirectManager, RestoreCacheSettings r11_9_CacheSettings) throws Exception
	{
		System.out.println("[RunVMWareRunDirectRestoreJob.initial] before getUser");
		User user = getUser(vmServerInfo.getHostname(), "", "", vmServerInfo.getPassword(), vmServerInfo.getSshPassword(), vmServerInfo.getVersion(), loginHost, loginPort, vmServerInfo.getSecret(), false);
		System.out.println(System.currentTimeMillis() + " [RunVMWareRunDirectRestoreJob.initial] after getUser");
		
		// create per job dir
		File jobDir = new File(workDir, System.currentTimeMillis() + "-" + jobInfo.getBackupJob());
		// The directory name joins the current milliseconds and the backup job, for example
		// 1700000000000-Job1. Any existing tree at that path is deleted before the directory is
		// created again.
		if (FileUtil.exists(jobDir))
		{
			FileUtil.deleteTree(jobDir);
		}
		FileUtil.mkdirs(jobDir);
		
		SeparateProcessJob commandInfo = getCommandInfo(appHome, vmServerInfo.getUsername(), user, jobInfo.getBackupSetId(), settingHome, jobInfo.getEncryptionKey(), jobInfo.getWorkingDir(), buildIpcFile(vmServerInfo.getUsername(), jobInfo.getBackupSetId()), "restore");
		obsManager.registerCommandInfo(commandInfo);

		// The ID has one-second precision, so two jobs started within the same second get the same
		// ID.
		String jobId = DateUtil.format(new Date(), "yyyy-MM-dd-HH-mm-ss");
		String productName = "cbs";
		BackupSet backupSet = commandInfo.getBackupSet();
		RestoreSourceSettings restoreFileOptions = new RestoreSourceSettings(backupSet, vmServerInfo.getUsername());

		System.out.println(System.currentTimeMillis() + " [RunVMWareRunDirectRestoreJob.initial] before create RestoreSet");
		rSet = new RestoreSet<SeparateProcessJob>(commandInfo, restoreFileOptions, jobInfo.getRestoreSet(), "restore", jobDir.getPath());

		// Resolve selected backup files and folders
		System.out.println(System.currentTimeMillis() + " [RunVMWareRunDirectRestoreJob.initial] before resolve selected source");
		try
		{
			// The mode must be set before findRestoreFile, which lists files under the set's
			// source name.
			rSet.setMode(jobInfo.getBackupJob());
			ArrayList<RestoreFile> restoreFiles = new ArrayList();
			for (String vmName : jobInfo.getSelectedVMs())
			{
				RestoreFile selectedFile = findRestoreFile(rSet, null, vmName);
				// Every selected VM must be found somewhere in the listing; the first one that is
				// missing closes the set and aborts the whole job.
				if (selectedFile == null)
				{
					rSet.close();
					throw new Exception("No VM is selected");
				}
				
				restoreFiles.add(selectedFile);
			}

			rSet.setSelectedFiles(new ArrayList(restoreFiles));
			rSet.setExcludedFiles(new ArrayList());

			System.out.println(System.currentTimeMillis() + " [RunVMWareRunDirectRestoreJob.initial] resolved selected source");

			// Caps the default restore threads and concurrent bak-file tasks at 2: a parent
			// default of 8 becomes 2, while 1 stays 1.
			RestoreSettings restoreSettings = new RestoreSettings() {
				@Override
				protected int getDefaultRestoreThreads()
				{
				    return Math.min(super.getDefaultRestoreThreads(), 2);
				}

				@Override
				protected int getDefaultBakFileConcurrentTasks()
				{
				    return Math.min(super.getDefaultBakFileConcurrentTasks(), 2);
				}
			};
			FileProcessor fileProcessor = null;
			// A cache setting supplied by the caller is used as the file processor as given; only
			// when it is null is a capped CacheControl built.
			if (r11_9_CacheSettings != null)
				fileProcessor = r11_9_CacheSettings;
			else
			{	
				fileProcessor = new CacheControl(restoreSettings, null, false)
				{
					@Override
					protected long getMemoryCeiling(long bytesPerMem)
					{
						// 384 MB = 384 * 1024 * 1024 = 402,653,184 bytes, which applies only when
						// the parent ceiling is higher.
						return Math.min(super.getMemoryCeiling(bytesPerMem), 384L /* MB */ * 1024L * 1024L);
					}
					
					@Override
					protected long getDiskCeiling()
					{
						// 8 GB = 8,589,934,592 bytes, which likewise replaces the parent ceiling
						// only when that is higher.
						return Math.min(super.getDiskCeiling(), 8L /* GB */ * 1024L * 1024L * 1024L);
					}
				};
			}
			RunDirectRestoreLocation runDirectLocation = new RunDirectRestoreLocation(runDirectManager, jobInfo.isMigrate(), jobInfo.isPowerOn(), jobInfo.isMigrateByVMotion(), productName, jobInfo.getPreferredHostIp(), restoreSettings, fileProcessor);
			com.ixdaria.obs.core.runDirect.RunDirectAlternateLocation ali = jobInfo.getHostInfo();
			// A non-null host info switches the location to ALTERNATE and copies its host and
			// placement fields into VmHostOptions; otherwise ORIGINAL is used.
			if (ali != null)
			{
				runDirectLocation.setType(RestoreLocation.TYPE.ALTERNATE);
				runDirectLocation.setAlternateInfo(new VmHostOptions(ali.getHostname(), ali.getUsername(), ali.getPassword(), ali.getSshPassword(), ali.getVersion(), ali.getSecret(), new VmPlacement(ali.getBackupSetInfo(), ali.getRestoreSetId(), ali.getBackupJob(), ali.getEncryptionKey(), ali.getWorkingDir(), ali.getPreferredHost(), ali.getDatastore(), ali.getHome(), ali.getInventory()))); // setVmHostOptions -> the location's alternate info (VmHostOptions is one; VMwareRunDirectRestoreCmd reads it there)
			}
			else
			{
				runDirectLocation.setType(RestoreLocation.TYPE.ORIGINAL);
			}
			
			ProfileOptions profileOptions = new ProfileOptions(false, true, false, false, jobInfo.isVerifyDeltaFileChecksum());
			// Confirmation prompts are handled with the YES_TO_ALL option.
			profileOptions.setControllers(new BackupSetOptions(backupSet), new ConfirmOptionHandler(AdvancedConfirmController.OPTION.YES_TO_ALL), new DefaultRestoreListener(), new NoOpTaskListener());
			
			// Built last, so restoreCmd is non-null only when every earlier step succeeded.
			restoreCmd = new RestoreJobRunner<RestoreSet<SeparateProcessJob>, SeparateProcessJob>(rSet, jobId, runDirectLocation, null, profileOptions, restoreEvt);
			return jobId;
		}
		catch (Throwable e)
		{
			// The set is closed and nulled before the rethrow so that a later cleanup finds
			// nothing to close. A close error is printed, and the original error still propagates.
			try
			{
				rSet.close();
				rSet = null;
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}
			throw e;
		}
	}

	/**
	 * Close errors are printed, not thrown; after the first call rSet is null, so repeated calls
	 * do nothing.
	 */
	@SuppressWarnings("unchecked")
	public void cleanup()
	{
		try
		{
			if (rSet != null)
			{
				rSet.close();
				rSet = null;
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	/**
	 * restoreCmd is cleared only when the restore returns normally, but cleanup runs either way,
	 * so the restore set is closed after every run.
	 */
	@SuppressWarnings("unchecked")
	public void run()
	{
		if (restoreCmd != null)
		{
			try
			{
				restoreCmd.run();
				restoreCmd = null;
			}
			finally
			{
				cleanup();
			}
		}
	}

	/**
	 * Fires a skip with an empty message on the dispatcher the runner was given.
	 */
	public void interrupt()
	{
		restoreEvt.fireSkip("");
	}
	
	/**
	 * Searches the whole listing tree for an exact, case-sensitive name. At each level, all direct
	 * children are compared before any child is descended into, and children are then searched
	 * depth-first in listing order. For example, with root children A and VM1, VM1 is returned at
	 * once even if A also holds a VM1 deeper down. Returns null if nothing matches.
	 */
	private RestoreFile findRestoreFile(RestoreSet<SeparateProcessJob> rSet, RestoreFile parent, String name)
	{
		Collection<RestoreFile> rFiles = rSet.getFileLister().listFiles(rSet.getSourceName(), parent != null ? parent.getFullPath() : "", parent != null ? parent.getVirtualPath() : "", "", ""); // getRestoreSource -> getSourceName: the backup job set by setMode in initial()

		for (RestoreFile rFile : rFiles)
		{
			// Links each listed file to its parent before any match is returned, so a file found
			// deep in the tree carries its chain of parents.
			rFile.setParentRestoreFile(parent);
			
			if (rFile.getName().equals(name))
				return rFile;
		}

		for (RestoreFile rFile : rFiles)
		{
			RestoreFile rf2 = findRestoreFile(rSet, rFile, name);
			
			if (rf2 != null)
				return rf2;
		}
		
		return null;
	}
	
	/**
	 * Arguments are positional, and any missing trailing argument becomes an empty string, except
	 * APP_HOME, which defaults to "..". The hostname, username, passwords and secret are passed
	 * through CloudBackupUtil.decrypt, and a non-empty username must name an existing directory.
	 */
	public static void main(String[] args)
	{
		String logCat = "[RunVMwareRunDirectRestoreJob.main]";
		String stepMsg = "";
		
		CloudBackupUtil.printArgs(args);

		try
		{
			int argIdx = 0;
			
			// parse the arguments
			String appHome = args.length > argIdx ? args[argIdx++] : "..";
			File fAppHome = new File(appHome);
			if (!fAppHome.isDirectory())
			{
				CloudBackupUtil.printArgs(args);
				stepMsg = "The specified application installation location (APP_HOME) '" + fAppHome.getAbsolutePath() + "' does not exist.";
				throw new Exception(logCat + " " + stepMsg);
			}

			String workDir = args.length > argIdx ? args[argIdx++] : "";

			String settingHome = args.length > argIdx ? args[argIdx++] : "";

			String hostname = CloudBackupUtil.decrypt(args.length > argIdx ? args[argIdx++] : "");

			String username = args.length > argIdx ? args[argIdx++] : "";
			if (!"".equals(username))
			{
				username = CloudBackupUtil.decrypt(username);
				
				File fSettingHome = new File(username);
				if (!fSettingHome.isDirectory())
				{
					CloudBackupUtil.printArgs(args);
					stepMsg = "The specified user settings location (SETTING_HOME) '" + fSettingHome.getAbsolutePath() + "' does not exist.";
					throw new Exception(logCat + " " + stepMsg);
				}
			}

			String password = CloudBackupUtil.decrypt(args.length > argIdx ? args[argIdx++] : "");

			String sshPassword = CloudBackupUtil.decrypt(args.length > argIdx ? args[argIdx++] : "");

			String version = args.length > argIdx ? args[argIdx++] : "";
			
			String loginHost = args.length > argIdx ? args[argIdx++] : "";

			String loginPort = args.length > argIdx ? args[argIdx++] : "";
			
			String secret = CloudBackupUtil.decrypt(args.length > argIdx ? args[argIdx++] : "");

			String backupSetId = args.length > argIdx ? args[argIdx++] : "";

			String restoreSet = args.length > argIdx ? args[argIdx++] : "";

			String backupJob = args.length > argIdx ? args[argIdx++] : "";

			String encryptionKey = args.length > argIdx ? args[argIdx++] : "";

			String workingDir = args.length > argIdx ? args[argIdx++] : "";

			String preferredHostIp = args.length > argIdx ? args[argIdx++] : "";

			// Only a single VM name is taken; it is later wrapped in a one-element array.
			String selVM = args.length > argIdx ? args[argIdx++] : "";

			
			String migrate = args.length > argIdx ? args[argIdx++] : "";
			// Only a case-insensitive "true" counts: "TRUE" becomes "true", while "yes" or a
			// missing value becomes "false". The same rule applies to the three flags below.
			migrate = (migrate.equalsIgnoreCase("true")) ? "true" : "false";

			String powerOn = args.length > argIdx ? args[argIdx++] : "";
			powerOn = (powerOn.equalsIgnoreCase("true")) ? "true" : "false";
			
			String migrateMotion = args.length > argIdx ? args[argIdx++] : "";
			migrateMotion = (migrateMotion.equalsIgnoreCase("true")) ? "true" : "false";
			
			String verifyDeltaFileChecksum = args.length > argIdx ? args[argIdx++] : "";
			verifyDeltaFileChecksum = (verifyDeltaFileChecksum.equalsIgnoreCase("true")) ? "true" : "false";

			// The alternate-location values are passed on as given, without the decryption applied
			// to the main host values.
			String ali_hostname = args.length > argIdx ? args[argIdx++] : "";
			String ali_username = args.length > argIdx ? args[argIdx++] : "";
			String ali_password = args.length > argIdx ? args[argIdx++] : "";
			String ali_sshPassword = args.length > argIdx ? args[argIdx++] : "";
			String ali_version = args.length > argIdx ? args[argIdx++] : "";
			String ali_secret = args.length > argIdx ? args[argIdx++] : "";
			String ali_backupSetInfo = args.length > argIdx ? args[argIdx++] : "";
			String ali_restoreSetId = args.length > argIdx ? args[argIdx++] : "";
			String ali_backupJob = args.length > argIdx ? args[argIdx++] : "";
			String ali_encryptionKey = args.length > argIdx ? args[argIdx++] : "";
			String ali_workingDir = args.length > argIdx ? args[argIdx++] : "";
			String ali_preferredHost = args.length > argIdx ? args[argIdx++] : "";
			String ali_datastore = args.length > argIdx ? args[argIdx++] : "";
			String ali_home = args.length > argIdx ? args[argIdx++] : "";
			String ali_inventory = args.length > argIdx ? args[argIdx++] : "";
			
			RunVMwareRunDirectRestoreJob rJob = new RunVMwareRunDirectRestoreJob();
			try
			{
				// No RunDirectManager and no cache settings are passed, so initial builds its own
				// capped CacheControl.
				rJob.initial(appHome, workDir, settingHome, loginHost, loginPort, new RunDirectVmServerInfo(hostname, username, password, sshPassword, version, secret), new RunDirectJobInfo(backupSetId, restoreSet, backupJob, encryptionKey, workingDir, preferredHostIp, new String[] {selVM}, "true".equals(migrate), "true".equals(powerOn), "true".equals(migrateMotion), "true".equals(verifyDeltaFileChecksum), new RunDirectAlternateLocation(ali_hostname, ali_username, ali_password, ali_sshPassword, ali_version, ali_secret, ali_backupSetInfo, ali_restoreSetId, ali_backupJob, ali_encryptionKey, ali_workingDir, ali_preferredHost, ali_datastore, ali_home, ali_inventory)), null, null);
				rJob.run();
			}
			finally
			{
				rJob.cleanup();
			}
			
			// Reached only if initial and run did not throw, and only when a non-empty secret was
			// given.
			if (secret != null && !"".equals(secret))
			{
				rJob.obsManager.cleanupSession(hostname, sshPassword, password);
			}			
		}
		catch (Throwable t)
		{
			System.err.println(ThrowableFormatter.describeThrowable(t));
		}
		finally
		{
			// Runs after success or failure alike, and ends the process with status 0 through
			// System.exit after an IdleTask sleep of 10000.
			new IdleTask().sleep(10000);
			System.exit(0);
		}
	}
}
