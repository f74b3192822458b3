/*
 * Runs one backup job for a backup set from the command line. run checks the trial state and sets
 * the language. runBackupSet then resolves the set and its destinations, applies the
 * on-this-computer checks and fills in a missing backup type and job name. It then drives a
 * BackupCmd to completion. Output comes from ConsoleLogListener instances, one set-wide and one
 * per destination event, all removed in finally blocks. Handler-backed set types are set up before
 * the job and shut down after it, with retries.
 */
package unnamed;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.obs.ProgressInfo$Operation;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.SystemUtil;
import com.ixdaria.ani.util.NativeUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.BackupCmd;
import com.ixdaria.cbs.BackupSetEventAdapter;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.VMwareUtils;
import com.ixdaria.obx.core.action.backup.file.BackupSetCmd;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.file.BackupRequestTask;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.JOptionPane;

public class RunBackupSetCmd extends CommandBase
{
	/**
	 * True only on a non-headless system whose UI system property equals true, ignoring case; it
	 * picks a dialog over a console prompt for the backup type and for the no-source error.
	 */
	private static final boolean uiMode = !SystemInfo.IS_AWT_HEADLESS && "true".equalsIgnoreCase(System.getProperty("com.CloudBacko.UI"));

	Locale locale = Locale.getDefault();

	/**
	 * Set from the project's isHourInDay at the start of each run and read by listeners when they
	 * format timestamps.
	 */
	boolean keepRunning = true;

	private BackupSet backupSet = null;

	private static NativeUtil logger = SystemUtil.getHelper();

	static AssistantWrapper assistant = AssistantWrapper.getInstance();

	/**
	 * Set-wide listener with an empty destination, so its lines carry no bracket tag.
	 */
	private ConsoleLogListener listener = new ConsoleLogListener(this, "");

	public RunBackupSetCmd() {}

	private static String getBackupTypeName(BackupSet aBSet) throws Exception
	{
		if (uiMode)
		{
			return selectBackupType(aBSet);
		}
		else
		{
			return BackupTypePrompt.promptBackupType(aBSet);
		}
	}

	/**
	 * A single type is returned without a dialog and no types give an empty string. Otherwise the
	 * dialog lists the type names, and the chosen index picks the value.
	 */
	private static String selectBackupType(BackupSet aBSet)
	{
		OptionItem[] lBTs = aBSet.getBackupTypes();
		String[] lTypes = new String[lBTs.length];

		if (lBTs != null && lBTs.length > 0)
		{
			if (lBTs.length == 1)
			{
				return lBTs[0].getValue();
			}
			else
			{
				for (int i = 0; i < lBTs.length; i++)
				{
					lTypes[i] = lBTs[i].getName();
				}
				return lBTs[JOptionPane.showOptionDialog(null, ObcRes.resource.getMessage("UI_M_INF_SELECTTYPE"), aBSet.getName(), JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, lTypes, 0)].getValue();
			}
		}

		return "";
	}

	private static boolean isNoSourceSelected(BackupSet aBSet)
	{
		return aBSet == null || aBSet.isNoBackupSourceSelected();
	}

	private void runBackupSet(ProjectInfo aProjInfo, String aBSetNameOrID, String aStrDestNameOrsIDs, String aBackupJobName, String aBackupTypeName, String aDeltaMode, boolean aOverrideDebugFlag, long aJobMaxFileTime) throws Exception
	{
		BackupSetEvent lBackupSetEvent = new BackupSetEvent();

		lBackupSetEvent.addListener(this.listener);

		try
		{
			keepRunning = aProjInfo.isHourInDay();

			backupSet = findBackupSet(aProjInfo, aBSetNameOrID);
			backupSet.validateBackupSetRunnable();

			ArrayList<BackupSetEvent> lBackupSetEventList = null;
			String lTempStrDestNameOrsIDs = aStrDestNameOrsIDs != null ? aStrDestNameOrsIDs.trim() : "";

			// ALL in any case leaves the list null, and a blank argument gives an empty list.
			// Otherwise each comma-separated entry that is non-blank after trimming must resolve,
			// or findDestination throws. The null and empty cases reach BackupCmd as distinct
			// values.
			if (!"".equals(lTempStrDestNameOrsIDs))
			{
				if ("ALL".equalsIgnoreCase(lTempStrDestNameOrsIDs))
				{
					lBackupSetEventList = null;
				}
				else
				{
					lBackupSetEventList = new ArrayList<BackupSetEvent>();
					String[] lTempDestNameOrsIDs = StringUtil.split(lTempStrDestNameOrsIDs, ",");
					for (String lTempDestNameOrID : lTempDestNameOrsIDs)
					{
						String lTempStrDestNameOrID = lTempDestNameOrID.trim();
						if (!"".equals(lTempStrDestNameOrID))
						{
							AbstractDestination lTempDestination = findDestination(backupSet, lTempStrDestNameOrID);

							BackupSetEvent lButBackupEventForBackup = new BackupSetEvent(lTempDestination.getID());

							lBackupSetEventList.add(lButBackupEventForBackup);
						}
					}
				}
			}
			else
			{
				lBackupSetEventList = new ArrayList<BackupSetEvent>();
			}

			String lBSetName = backupSet.getName();
			String lBSetCurrentComputerName = SystemInfo.getLocalhostName();
			// A positive max file time makes this true and skips the check below; otherwise the
			// set's CDP-on-this-computer flag decides. Only in scheduler mode does a false value
			// lead to the schedule check.
			boolean lbIsRunningThisBackupSet = (aJobMaxFileTime > 0 ? true : backupSet.isRunCdpOnThisComputer());

			if (!lbIsRunningThisBackupSet && BackupSetCmd.schedulerEnabled)
			{
				if (!backupSet.isRunScheduleOnThisComputer())
				{
					System.out.println("Scheduled backup is not enabled to run on this machine, '" + lBSetCurrentComputerName + "'.");
					// Returning here still runs the outer finally, so the set-wide listener is
					// removed.
					return;
				}
			}

			BackupRequestTask.enableBackupPrivilege(backupSet, new BackupSetEventAdapter(lBackupSetEvent));

			// Overwrites the global debug flag for the rest of the process, not just for this job.
			DebugLog.debugEnabled = aOverrideDebugFlag;

			if (aOverrideDebugFlag)
			{
				DebugLog.debugLog("RunBackupSet.runBackupJob", "sBSetName: " + lBSetName);
				DebugLog.debugLog("RunBackupSet.runBackupJob", "sBackupJob: " + aBackupJobName);
				DebugLog.debugLog("RunBackupSet.runBackupJob", "sBackupType: " + aBackupTypeName);
				DebugLog.debugLog("RunBackupSet.runBackupJob", "sDeltaMode: " + aDeltaMode);
			}

			// The job ends with a message but no exception, so callers see a normal return.
			if (isNoSourceSelected(backupSet))
			{
				String lErrMsg = "There are no files selected in backup set '" + lBSetName + "'";
				if (uiMode)
				{
					MessageDialog.showMessage(null, "Error", JOptionPane.ERROR_MESSAGE, lErrMsg);
				}
				else
				{
					System.err.println(lErrMsg);
				}

				return;
			}

			DebugLog.debugLog("RunBackupSet", "Running [" + backupSet.getName() + "] ");

			if (aBackupTypeName == null || "".equals(aBackupTypeName))
			{
				aBackupTypeName = getBackupTypeName(backupSet);
			}

			if (aBackupJobName == null || "".equals(aBackupJobName.trim()))
			{
				aBackupJobName = backupSet.getBackupJobName();
			}

			BackupApplicationManager lBackupHandler = null;
			BackupRetryRunner lBackupRetryRunner = null;

			String lBsetType = backupSet.getType();
			// Only mail sets of this type outside EWS mode, and the two other listed types, get a
			// handler that needs setup; for every other type the handler stays null and BackupCmd
			// receives null.
			boolean lIsMAPI = "Microsoft Exchange Mail (MAPI)".equals(lBsetType) && !"EWS".equals(backupSet.getExchangeServerMailMode());
			boolean lIsLotus = "Lotus Domino".equals(lBsetType) || "Lotus Notes".equals(lBsetType);
			if (lIsMAPI || lIsLotus)
			{
				lBackupHandler = backupSet.getApplicationManager("");
				lBackupRetryRunner = new BackupRetryRunner();
				// Setup must succeed within four attempts before the job is built; a failure
				// propagates, and no shutdown runs because the inner try has not been entered yet.
				lBackupRetryRunner.runWithRetry(lBackupHandler, ProjectInfo.getWorkingDir(aProjInfo.getAppHome()), backupSet);
			}

			try
			{
				// the job's coordinator (built BackupCmd, same ctor); a positive max file time is the CDP job's cut-off, i.e. its time
				BackupCmd lBackupRequest = new BackupCmd(aProjInfo, lBackupHandler, backupSet, aBackupJobName, aBackupTypeName, lBackupSetEventList, aDeltaMode, aJobMaxFileTime > 0 ? aJobMaxFileTime : System.currentTimeMillis(), null);

				// Register one backup destination event listener to each destination for
				// providing status update to the console during backup
				Map<String, EventListener> lDestinationToEventListenerMap = new HashMap<String, EventListener>();

				for (BackupSetEvent lDest : lBackupRequest.getEvents())
				{
					ConsoleLogListener lDestinationEventListener = new ConsoleLogListener(this, lDest.getDestinationID());

					lDestinationToEventListenerMap.put(lDest.getDestinationID(), lDestinationEventListener);

					lDest.addListener(lDestinationEventListener);
				}

				try
				{
					lBackupRequest.run();
				}
				finally
				{
					// Wait until the backup job has finished
					while (lBackupRequest.hasPendingTasks())
					{
						new Sleeper().sleep(1000L);
					}

					// Remove destination event listeners
					for (BackupSetEvent lDest : lBackupRequest.getEvents())
					{
						lDest.removeListener(lDestinationToEventListenerMap.remove(lDest.getDestinationID()));
					}
				}
			}
			finally
			{
				// Both are non-null only for handler-backed types, and shutdown then runs with
				// retries even after a failed job.
				if (lBackupHandler != null && lBackupRetryRunner != null)
				{
					lBackupRetryRunner.stopWithRetry(lBackupHandler);
				}
				// Sets whose type equals this string trigger initVddk after every job, whatever
				// its outcome.
				if ("VMware Virtualization".equals(backupSet.getType()))
				{
					VMwareUtils.initVddk();
				}
			}
		}
		finally
		{
			// De-register the event listener
			lBackupSetEvent.removeListener(listener);
		}
	}

	public void run(ProjectInfo aProjInfo, String aBackupSetNameOrID, String aStrDestNameOrsIDs, String aBackupJobName, String aBackupTypeName, String aDeltaMode, boolean aOverrideDebugFlag, long aJobMaxFileTime) throws Exception
	{
		UserProfile lUserProfile = aProjInfo.getUserProfile();

		// check trial period
		if (aProjInfo.isCustomSettingsEnabled() && lUserProfile.getTrialExpiryDate() <= 0)
		{
			throw new Exception("User expired, unable to run backup job.");
		}
		ObcRes.setLanguage(lUserProfile.getLanguage());
		runBackupSet(aProjInfo, aBackupSetNameOrID, aStrDestNameOrsIDs, aBackupJobName, aBackupTypeName, aDeltaMode, aOverrideDebugFlag, aJobMaxFileTime);
	}
}
