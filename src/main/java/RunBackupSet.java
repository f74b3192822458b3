/*
 * Runs one backup set as a standalone process. main reads and decrypts positional arguments, logs
 * in a user and calls runBackupJob, which builds the options through createBackupJob, wires log
 * listeners onto one event dispatcher per selected destination and runs the backup. It then waits
 * for the run to stop, detaches the listeners and finishes the backup manager that the options
 * subclass stored in backupManager. The bsEvent field is overwritten for each destination, so
 * later code that uses it touches only the dispatcher created last.
 */
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupOptions;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.ModelEventListener;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.cbs.core.util.CloudBackupUtil;
import com.ixdaria.obs.core.InitFile2;
import com.ixdaria.obs.core.serverRun.AbstractCommandJob;
import com.ixdaria.obx.core.backup.file.BackupPathResolver;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RunBackupSet extends RunSeparateProcessJob
{
	/**
	 * Set by the options subclass when the backup creates its manager; while it is still null,
	 * closeBackupManager skips finish.
	 */
	BackupPathResolver backupManager;

	private BackupSetEventDispatcher bsEvent;
	/**
	 * One listener shared by all destinations: runBackupJob adds it to every dispatcher alongside
	 * a per-destination listener.
	 */
	private BackupSetLogListener listener = new BackupSetLogListener(this, "");

	private BackupOptions<AbstractCommandJob> createBackupJob(String obHome, String userHome, User<BackupSet> user, String onePass, String inputPath, String logPath, String dbPath, String inFileDeltaType, boolean isLogTruncateEnable,
										  String sessionKey, String ver, int delayIdleMs, String sessionID)
	{
		AbstractCommandJob jobInfo = getCommandInfo(obHome, userHome, user, onePass, sessionKey, null, sessionID, "backup");
		obsManager.setCommandInfo(jobInfo);
		BackupSet bs = jobInfo.getBackupSet();

		// A backup set with no destinations cannot run, so a null list and an empty list both
		// abort with a RuntimeException before any options are built.
		List<AbstractDestination> destList = bs.getDestinationSettings().getDestinationList();
		if (destList == null || destList.isEmpty())
		{
			throw new RuntimeException("[BackupManager.createBackupManager] No destination defined.");
		}
		else
		{
			List<AbstractDestination> selectedDestList = new ArrayList<>();
			// "ALL" is matched without regard to case. Any other value is a comma-separated ID
			// list: "d1, ,d2" trims to "d1", "", "d2", the blank entry is skipped, and d1 then d2
			// are selected in that order.
			if ("ALL".equalsIgnoreCase(inputPath))
			{
				selectedDestList = destList;
			}
			else
			{
				String[] selectedDestIDs = StringUtil.split(inputPath, ",");
				for (String selectedDestID : selectedDestIDs)
				{
					selectedDestID = selectedDestID.trim();
					if (!selectedDestID.isEmpty())
					{
						selectedDestList.add(bs.getDestination(selectedDestID));
					}
				}
			}

			// No path resolver or controller is passed, and the timeout is -1.
			return new RunBackupSet$1(this, jobInfo, null, bs, logPath, dbPath, createBackupEvents(selectedDestList), inFileDeltaType, -1L, null, bs);
		}
	}

	/**
	 * Returns without action when the options were never built. An exception from finish is
	 * printed and swallowed so the caller's remaining cleanup still runs.
	 */
	private void closeBackupManager(BackupOptions backupOption)
	{
		if (backupOption == null)
		{
			return;
		}

		try
		{
			if (backupManager != null)
			{
				backupManager.finish();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private ArrayList<BackupSetEventDispatcher> createBackupEvents(List<AbstractDestination> destList)
	{
		ArrayList<BackupSetEventDispatcher> list = new ArrayList<>();
		for (AbstractDestination dest : destList)
		{
			bsEvent = new BackupSetEventDispatcher(dest.getID());
			bsEvent.addListener(this.backupEvtLsnr);
			list.add(bsEvent);
		}
		return list;
	}

	/**
	 * Declared after the methods but still initialised with the other fields during construction,
	 * so it is set before createBackupEvents reads it.
	 */
	private ModelEventListener backupEvtLsnr = new RunBackupSet$2(this);

	@Override
	protected String getJobName()
	{
		return "RunBackupSet";
	}

	/**
	 * Returns true only when the set's type string and its settings class agree for one of three
	 * application kinds and that settings object reports running on the server. A "Cloud File" set
	 * whose settings are some other class yields false.
	 */
	public static boolean isServerRun(BackupSet backupSet)
	{
		boolean rtn = false;
		if ("Cloud File".equals(backupSet.getType()) && backupSet.getApplicationSettings() instanceof CloudFileSettings)
		{
			rtn = ((CloudFileSettings)backupSet.getApplicationSettings()).isRunOnServer();
		}
		else if ("Office 365 Exchange Online".equals(backupSet.getType()) && backupSet.getApplicationSettings() instanceof Office365ExchangeOnlineSettings)
		{
			rtn = ((Office365ExchangeOnlineSettings)backupSet.getApplicationSettings()).isRunOnServer();
		}
		else if ("Google Workspace".equals(backupSet.getType()) && backupSet.getApplicationSettings() instanceof GoogleWorkspaceSettings)
		{
			rtn = ((GoogleWorkspaceSettings)backupSet.getApplicationSettings()).isRunOnServer();
		}
		return rtn;
	}

	private void runBackupJob(String obHome, String userHome, User<BackupSet> user, String onePass, String inputPath, String logPath, String dbPath, String inFileDeltaType, boolean isLogTruncateEnable,
							  String sessionKey, String ver, String desc, int delayIdleMs, String sessionID)
	{
		BackupOptions backupJob = null;

		try
		{
			user.setClientType(ver);

			try
			{
				backupJob = createBackupJob(obHome, userHome, user, onePass, inputPath, logPath, dbPath, inFileDeltaType, isLogTruncateEnable, sessionKey, desc, delayIdleMs, sessionID);
				Map<String, BackupSetLogListener> bsMap = new HashMap<String, BackupSetLogListener>();
				// Each dispatcher gets a listener named after its ID, recorded in bsMap so that
				// same instance can be removed later, plus the shared listener.
				for (BackupSetEventDispatcher bsEvent : (List<BackupSetEventDispatcher>) backupJob.getBackupSetEvents())
				{
					BackupSetLogListener l = new BackupSetLogListener(this, bsEvent.getBackupSetId());
					bsMap.put(bsEvent.getBackupSetId(), l);
					bsEvent.addListener(l);
					bsEvent.addListener(this.listener);
				}

				try
				{
					backupJob.run();
				}
				finally
				{
					// wait for the job to stop, reporting a lost server connection meanwhile
					while (backupJob.isRunning())
					{
						// Checked once per second while the job still reports running. Past three
						// connection errors, both the last-created dispatcher and the options' own
						// dispatcher are told the run was interrupted, and this repeats each
						// second until the job stops.
						if (aiConnectionErrCount[0] > 3)
						{
							String desc2 = "Cannot connect to server";

							bsEvent.fireInterruptedByUser(desc2);
							backupJob.getBackupSetEvent().fireInterruptedByUser(desc2);
						}

						new IdleTask().sleep(1000);
					}

					// Removing from bsMap hands back the listener recorded for that ID, which is
					// then detached from its dispatcher.
					for (BackupSetEventDispatcher bsEvent : (List<BackupSetEventDispatcher>) backupJob.getBackupSetEvents())
					{
						bsEvent.removeListener(bsMap.remove(bsEvent.getBackupSetId()));
					}
				}

			}
			finally
			{
				closeBackupManager(backupJob);
			}
		}
		finally
		{
			if (bsEvent != null)
			{
				bsEvent.removeListener(this.listener);
			}
		}
	}

	public static void main(String[] args)
	{
		RunBackupSet j = new RunBackupSet();
		String SOURCE = "[RunBackupSet.main]";
		CloudBackupUtil.printArgs(args);
		InitFile2.loadStartupOptions();

		String desc = "";
		try
		{
			// Arguments are positional and optional; missing ones fall back to defaults, ".." for
			// the application home and "ALL" for the destination selector.
			String obHome = ( (args.length > 0) ? args[0] : ".." );

			File appHomeDir = new File(obHome);
			if (!appHomeDir.isDirectory())
			{
				CloudBackupUtil.printArgs(args);
				String msg = SOURCE + " The specified application installation location (APP_HOME) '" + appHomeDir.getAbsolutePath() + "' does not exist.";
				throw new Exception(msg);
			}

			String bsid = ( (args.length > 1) ? args[1] : "" );
			String dest = ( (args.length > 2) ? args[2] : "ALL" );
			String dbPath = ( (args.length > 3) ? args[3] : "" );
			String userHome = ( (args.length > 4) ? args[4] : "" );
			// The user settings location arrives encrypted and is checked only when supplied.
			if (! "".equals(userHome))
			{
				userHome = CloudBackupUtil.decrypt(userHome);

				File userHomeDir = new File(userHome);
				if (!userHomeDir.isDirectory())
				{
					CloudBackupUtil.printArgs(args);
					String msg = SOURCE + " The specified user settings location (SETTING_HOME) '" + userHomeDir.getAbsolutePath() + "' does not exist.";
					throw new Exception(msg);
				}
			}

			String inFileDeltaType = ( (args.length > 5) ? args[5] : "" );
			inFileDeltaType = inFileDeltaType.toUpperCase();
			if (!"".equals(inFileDeltaType) && !"F".equals(inFileDeltaType) && !"D".equals(inFileDeltaType) && !"I".equals(inFileDeltaType))
			{
				CloudBackupUtil.printArgs(args);
				String msg = "The specified IN-FILE DELTA MODE '" + ( (args.length > 5) ? args[5] : "" ) + "' is invalid";
				throw new Exception(msg);
			}
			// True only when the seventh argument exists and parses as "true", ignoring case.
			boolean isEnableLogTruncate = ( ((args.length > 6) && Boolean.parseBoolean(args[6])) ? true : false);

			String logPath = ( (args.length > 7) ? args[7] : "" );
			String sa = ( (args.length > 8) ? args[8] : "" );
			String sap = ( (args.length > 9) ? args[9] : "" );
			String ut = ( (args.length > 10) ? args[10] : "" );
			String dp = ( (args.length > 11) ? args[11] : "" );
			String ver = ( (args.length > 12) ? args[12] : "" );
			String desc1 = ( (args.length > 13) ? args[13] : "" );
			String conAttp = ( (args.length > 14) ? args[14] : "" );
			String ownr = ( (args.length > 15) ? args[15] : "" );
			String sk = ( (args.length > 16) ? args[16] : "" );

			sa = CloudBackupUtil.decrypt(sa);
			sap = CloudBackupUtil.decrypt(sap);
			ut = CloudBackupUtil.decrypt(ut);
			dp = CloudBackupUtil.decrypt(dp);
			ownr = CloudBackupUtil.decrypt(ownr);
			sk = CloudBackupUtil.decrypt(sk);
			User user = j.getUser(sa, "", "", sap, ut, ver, desc1, conAttp, sk, true);
			// The second argument goes in as onePass and the third as the destination list. The
			// connection-attempt string must parse as an int, so an empty or non-numeric value
			// throws here and is reported by the catch below.
			j.runBackupJob(obHome, userHome, user, bsid, dest, logPath, "", inFileDeltaType, isEnableLogTruncate, dp, ver, desc1, Integer.parseInt(conAttp), ownr);

			// Logs out only when a non-empty value remains after decrypting the seventeenth
			// argument.
			if (sk != null && !"".equals(sk))
			{
				j.obsManager.logout(sa, ut, sap);
			}
		}
		catch (Throwable t)
		{
			System.err.println(ThrowableFormatter.describeThrowable(t));
		}
		finally
		{
			// Every outcome, success or failure, ends with a ten-second pause and exit status 0.
			IdleTask idleTask = new IdleTask();
			idleTask.sleep(10000L);
			System.exit(0);
		}
	}
}
