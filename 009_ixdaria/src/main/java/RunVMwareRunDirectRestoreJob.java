/*
 * Runs one VMware run-direct restore, either in its own process via main or driven by a caller.
 * initial() logs in, prepares a fresh work directory, registers the command info, and resolves
 * each selected source by name in the backup job's tree. It then builds thread, cache, location
 * and profile options into a RestoreCommand. run() executes that command and always closes the
 * restore set afterwards, and interrupt() cancels the event the command was built with. initial
 * must succeed before run does anything.
 */
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ThreadSleeper;
import com.ixdaria.cbs.ExceptionUtil;
import com.ixdaria.cbs.RestoreCommand;
import com.ixdaria.cbs.RestoreEvent;
import com.ixdaria.cbs.core.util.CommandLineUtil;
import com.ixdaria.obs.core.runDirect.RunDirectAlternateLocation;
import com.ixdaria.obs.core.runDirect.RunDirectLogin;
import com.ixdaria.obs.core.runDirect.RunDirectRestoreRequest;
import com.ixdaria.obs.core.serverRun.CommandInfo;
import com.ixdaria.obs.core.serverRun.ServerRunBackupSetHandler;
import com.ixdaria.obs.core.serverRun.ServerRunConfirmHandler;
import com.ixdaria.obs.core.serverRun.ServerRunInputHandler;
import com.ixdaria.obs.core.serverRun.ServerRunStatusHandler;
import com.ixdaria.obx.core.profile.RestoreProfile;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.AlternateLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreOptions;
import com.ixdaria.obx.core.restore.file.RestoreSource;
import com.ixdaria.obx.core.restore.file.ifdv3.IfdCache;
import com.ixdaria.obx.core.restore.file.ifdv3.IfdFileCache;
import com.ixdaria.obx.core.restore.file.ifdv3.IfdRestoreSettings;
import com.ixdaria.obx.core.restore.file.ifdv3.IfdSharedCache;
import com.ixdaria.obx.core.restore.vmware.VMwareAlternateSettings;
import com.ixdaria.obx.core.restore.vmware.rundirect.VMwareRunDirectContext;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.ui.AdvancedConfirmController;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Holds one restore set and one command between initial() and run(); cleanup() releases the set.
 */
public class RunVMwareRunDirectRestoreJob extends RunSeparateProcessJob
{
	/**
	 * The same event object goes into the command and is cancelled by interrupt(), which links the
	 * two.
	 */
	private final RestoreEvent restoreEvt = new RestoreEvent();

	private RestoreSet rSet = null;

	private RestoreCommand restoreCmd = null;

	@Override
	protected String getJobName()
	{
		return "RunVMwareRunDirectRestoreJob";
	}

	private File getBackupSetDir(String settingHome, String backupSetId)
	{
		// For example, settingHome "/u/s" and id "42" give /u/s/ipc/BackupSet/42.
		return new File(new File(new File(settingHome, "ipc"), "BackupSet"), backupSetId);
	}

	public String initial(String appHome, String tempHome, String dataHome, String loginServer, String loginProtocol, RunDirectLogin login, RunDirectRestoreRequest request, VMwareRunDirectContext context, IfdSharedCache sharedCache)
		throws Exception
	{
		System.out.println("[RunVMWareRunDirectRestoreJob.initial] before getUser");
		// Login happens first, so a failure here propagates before any directory or restore set
		// exists.
		User user = getUser(login.getUserName(), "", "", login.getUserPassword(), login.getEncryptionKey(), login.getConfirmPassword(), loginServer, loginProtocol, login.getAuthToken(), false);
		System.out.println(System.currentTimeMillis() + " [RunVMWareRunDirectRestoreJob.initial] after getUser");
		// The folder is named <currentMillis>-<backupJob> under tempHome. A leftover folder with
		// the same name is deleted whole and recreated, so the restore starts in an empty folder.
		File workDir = new File(tempHome, System.currentTimeMillis() + "-" + request.getBackupJob());
		if (FileUtil.exists(workDir))
		{
			FileUtil.deleteTree(workDir);
		}
		FileUtil.mkdirs(workDir);
		CommandInfo commandInfo = getCommandInfo(appHome, login.getSettingHome(), user, request.getBackupSetId(), dataHome, request.getRequestId(), request.getRequestSource(), getBackupSetDir(login.getSettingHome(), request.getBackupSetId()), "restore");

		obsManager.addCommandInfo(commandInfo);
		// The session key has one-second resolution and is returned to the caller, so two jobs
		// started in the same second get the same key.
		String sessKey = DateUtil.format(new Date(), "yyyy-MM-dd-HH-mm-ss");

		String moduleName = "cbs";

		BackupSet backupSet = commandInfo.getBackupSet();
		RestoreSource restoreSource = new RestoreSource(backupSet, login.getSettingHome());
		System.out.println(System.currentTimeMillis() + " [RunVMWareRunDirectRestoreJob.initial] before create RestoreSet");
		this.rSet = new RestoreSet(commandInfo, restoreSource, request.getDestinationId(), "restore", workDir.getPath());
		System.out.println(System.currentTimeMillis() + " [RunVMWareRunDirectRestoreJob.initial] before resolve selected source");

		// Any failure from here on closes the restore set and clears the field before rethrowing,
		// so run() and cleanup() never see a half-built set.
		try
		{
			this.rSet.setBackupJob(request.getBackupJob());

			ArrayList selectedFiles = new ArrayList();
			// Every requested source must be found somewhere in the backup job's tree; the first
			// name not found aborts the whole setup.
			for (String selFile : request.getSelectedSources())
			{
				RestoreFile restoreFile = findRestoreFile(this.rSet, null, selFile);
				if (restoreFile == null)
				{
					this.rSet.close();
					throw new Exception("No VM is selected");
				}
				selectedFiles.add(restoreFile);
			}
			this.rSet.setSelectedFiles(new ArrayList(selectedFiles));

			this.rSet.setDeselectedFiles(new ArrayList());
			System.out.println(System.currentTimeMillis() + " [RunVMWareRunDirectRestoreJob.initial] resolved selected source");

			// Limit both thread counts to at most 2
			IfdRestoreSettings settings = new IfdRestoreSettings()
			{
				@Override
				protected int getMaxReadThreads()
				{
					return Math.min(super.getMaxReadThreads(), 2);
				}

				@Override
				protected int getMaxWriteThreads()
				{
					return Math.min(super.getMaxWriteThreads(), 2);
				}

			};

			IfdCache cache;
			// A shared cache passed by the caller is reused as is; otherwise each job gets its own
			// file cache built on the same thread settings.
			if (sharedCache != null)
			{
				cache = sharedCache;
			}
			else
			{
				// Cap the cache sizes at 384 MB and 8 GB
				cache = new IfdFileCache(settings, null, false)
				{
					@Override
					protected long getBlockCacheSize(long size)
					{
						return Math.min(super.getBlockCacheSize(size), 402653184l);
					}

					@Override
					protected long getMaxCacheSize()
					{
						return Math.min(super.getMaxCacheSize(), 8589934592l);
					}

				};
			}
			RestoreOptions options = new RestoreOptions(context, request.isAutoMigrate(), request.isAutoPowerOn(), request.isOverwrite(), moduleName, request.getRestoreOption(), settings, cache);
			RunDirectAlternateLocation alternate = request.getAlternateLocation();
			// A non-null alternate location switches to ALTERNATE and copies every field. main
			// always passes a non-null one, even when all its fields are empty strings, so
			// command-line runs always take this branch.
			if (alternate != null)
			{
				options.setLocationType(RestoreLocation.TYPE.ALTERNATE);
				options.setAlternateLocation(new AlternateLocation(alternate.getServerHost(), alternate.getServerPort(), alternate.getServerUser(), alternate.getServerPassword(), alternate.getTargetDatastore(), alternate.getResourcePool(), new VMwareAlternateSettings(alternate.getVmFolder(), alternate.getNetwork(), alternate.getHostName(), alternate.getNamePrefix(), alternate.getReplaceString(), alternate.getDiskType(), alternate.getPowerOn(), alternate.getLocationTag(), alternate.getVmSetting())));
			}
			else
			{
				options.setLocationType(RestoreLocation.TYPE.ORIGINAL);
			}
			// The last flag is the request's debug mode; the other flags are fixed for this job.
			RestoreProfile profile = new RestoreProfile(false, true, false, false, request.isDebugMode());

			profile.setHandlers(new ServerRunBackupSetHandler(backupSet), new ServerRunConfirmHandler(AdvancedConfirmController.OPTION.YES_TO_ALL), new ServerRunInputHandler(), new ServerRunStatusHandler());
			// Only after this line is restoreCmd non-null, which is what lets run() proceed.
			this.restoreCmd = new RestoreCommand(this.rSet, sessKey, options, null, profile, this.restoreEvt);
		}
		catch (Throwable t)
		{
			// Errors while closing are only printed, so the original failure is the one rethrown.
			try
			{
				this.rSet.close();
				this.rSet = null;
			}
			catch (Throwable closeError)
			{
				closeError.printStackTrace();
			}
			throw t;
		}
		return sessKey;
	}

	/**
	 * Idempotent: the null check means the restore set is closed at most once, even when both
	 * run() and main's finally call this.
	 */
	public void cleanup()
	{
		try
		{
			if (this.rSet != null)
			{
				this.rSet.close();
				this.rSet = null;
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	/**
	 * Does nothing unless initial() succeeded. restoreCmd is cleared only after a normal finish,
	 * and the restore set is closed whether the command returns or throws.
	 */
	public void run()
	{
		if (this.restoreCmd != null)
		{
			try
			{
				this.restoreCmd.run();
				this.restoreCmd = null;
			}
			finally
			{
				cleanup();
			}
		}
	}

	/**
	 * Cancels the event shared with the running command; the reason passed is empty.
	 */
	public void interrupt()
	{
		this.restoreEvt.cancel("");
	}

	// Checks the direct children first, then searches each child's subtree
	private RestoreFile findRestoreFile(RestoreSet restoreSet, RestoreFile parent, String name)
	{
		// A null parent lists the job's root, with empty paths. Each child gets its parent link
		// before the name test, so a returned file carries its full ancestor chain.
		Collection<RestoreFile> children = restoreSet.getFileBrowser().listFiles(restoreSet.getBackupJob(), parent != null ? parent.getFullPath() : "", parent != null ? parent.getVirtualPath() : "", "", "");
		for (RestoreFile child : children)
		{
			child.setParentRestoreFile(parent);
			if (child.getName().equals(name))
			{
				return child;
			}
		}
		// The search goes fully into one child's subtree before looking at the next child. For
		// example, with root children A and B, a "VM" found under A/sub wins over B/VM, because
		// B's children are only listed after all of A's subtree.
		for (RestoreFile child : children)
		{
			RestoreFile found = findRestoreFile(restoreSet, child, name);
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	/**
	 * Reads positional arguments, counting them with i; any missing argument becomes "" (app home
	 * defaults to ".."). Argument 0 is the app home and 1–18 are paths, credentials, request
	 * fields and flags. Arguments 19–33 form the alternate location. It then runs one job, logs
	 * out when a token was given, and always exits with status 0 after a 10-second pause.
	 */
	public static void main(String[] args)
	{
		String logPrefix = "[RunVMwareRunDirectRestoreJob.main]";
		CommandLineUtil.printArguments(args);
		try
		{
			int i = 0;

			String appHome = args.length > i ? args[i] : "..";
			++i;

			File localFile = new File(appHome);
			if (!localFile.isDirectory())
			{
				CommandLineUtil.printArguments(args);
				String message = logPrefix + " The specified application installation location (APP_HOME) '" + localFile.getAbsolutePath() + "' does not exist.";

				throw new Exception(message);
			}
			String tempHome = args.length > i ? args[i] : "";
			++i;
			String dataHome = args.length > i ? args[i] : "";
			++i;

			// The user name, password, encryption key and auth token, plus the setting home when
			// given, go through decodeArgument; the other arguments are used as passed.
			String userName = CommandLineUtil.decodeArgument(args.length > i ? args[i] : "");
			++i;

			String settingHome = args.length > i ? args[i] : "";
			++i;

			// The setting home is only checked when one was given; an empty one is passed on
			// unchecked.
			if (!"".equals(settingHome))
			{
				settingHome = CommandLineUtil.decodeArgument(settingHome);

				localFile = new File(settingHome);
				if (!localFile.isDirectory())
				{
					CommandLineUtil.printArguments(args);
					String message = logPrefix + " The specified user settings location (SETTING_HOME) '" + localFile.getAbsolutePath() + "' does not exist.";

					throw new Exception(message);
				}
			}

			String userPass = CommandLineUtil.decodeArgument(args.length > i ? args[i] : "");
			++i;
			String encKey = CommandLineUtil.decodeArgument(args.length > i ? args[i] : "");
			++i;
			String againPass = args.length > i ? args[i] : "";
			++i;
			String loginServer = args.length > i ? args[i] : "";
			++i;
			String loginProtocol = args.length > i ? args[i] : "";
			++i;
			String authToken = CommandLineUtil.decodeArgument(args.length > i ? args[i] : "");
			++i;
			String backupSetId = args.length > i ? args[i] : "";
			++i;
			String destinationId = args.length > i ? args[i] : "";
			++i;
			String backupJob = args.length > i ? args[i] : "";
			++i;
			String requestId = args.length > i ? args[i] : "";
			++i;
			String requestSource = args.length > i ? args[i] : "";
			++i;
			String restoreOption = args.length > i ? args[i] : "";
			++i;
			String sourcePath = args.length > i ? args[i] : "";
			++i;
			// Only a case-insensitive "true" sets a flag; "TRUE" gives true, while "yes" or a
			// missing argument gives false.
			boolean autoMigrate = (args.length > i ? args[i] : "").equalsIgnoreCase("true");
			++i;
			boolean autoPowerOn = (args.length > i ? args[i] : "").equalsIgnoreCase("true");
			++i;
			boolean overwrite = (args.length > i ? args[i] : "").equalsIgnoreCase("true");
			++i;
			boolean debugMode = (args.length > i ? args[i] : "").equalsIgnoreCase("true");

			++i;

			String serverHost = args.length > i ? args[i] : "";
			++i;
			String serverPort = args.length > i ? args[i] : "";
			++i;
			String serverUser = args.length > i ? args[i] : "";
			++i;
			String serverPassword = args.length > i ? args[i] : "";
			++i;
			String targetDitastore = args.length > i ? args[i] : "";
			++i;
			String resourcePool = args.length > i ? args[i] : "";
			++i;
			String vmFolder = args.length > i ? args[i] : "";
			++i;
			String network = args.length > i ? args[i] : "";
			++i;
			String hostName = args.length > i ? args[i] : "";
			++i;
			String namePrefix = args.length > i ? args[i] : "";
			++i;
			String replaceString = args.length > i ? args[i] : "";
			++i;
			String diskType = args.length > i ? args[i] : "";
			++i;
			String powerOn = args.length > i ? args[i] : "";
			++i;
			String locationTag = args.length > i ? args[i] : "";
			++i;
			String vmSetting = args.length > i ? args[i] : "";

			RunVMwareRunDirectRestoreJob job = new RunVMwareRunDirectRestoreJob();
			try
			{
				// A single source path is requested. The null context and null shared cache make
				// initial build its own file cache.
				job.initial(appHome, tempHome, dataHome, loginServer, loginProtocol, new RunDirectLogin(userName, settingHome, userPass, encKey, againPass, authToken), new RunDirectRestoreRequest(backupSetId, destinationId, backupJob, requestId, requestSource, restoreOption, new String[]
					{
						sourcePath
					}, autoMigrate, autoPowerOn, overwrite, debugMode, new RunDirectAlternateLocation(serverHost, serverPort, serverUser, serverPassword, targetDitastore, resourcePool, vmFolder, network, hostName, namePrefix, replaceString, diskType, powerOn, locationTag, vmSetting)), null, null);

				job.run();
			}
			finally
			{
				job.cleanup();
			}
			// Logout runs only after a normal finish with a non-empty token; an exception skips it
			// and goes straight to the catch.
			if ((authToken != null) && (!"".equals(authToken)))
			{
				job.obsManager.logoutUser(userName, encKey, userPass);
			}
		}
		catch (Throwable t)
		{
			// Failures are written to stderr only; the exit status set in finally is still 0.
			System.err.println(ExceptionUtil.getStackTraceString(t));
		}
		finally
		{
			// Pauses 10 seconds, then exits with status 0 whether the restore succeeded or not.
			new ThreadSleeper().sleep(10000l);

			System.exit(0);
		}
	}
}
