import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.core.ProjectInfo;

import unnamed.RunBackupSetCmd;

import java.io.File;

/**
 * Client-side separate-process backup job: the client scheduler (BasicBackupSetScheduler.runJob)
 * spawns "java ... -cp <classpath> RunBackupSet <args>" for a backup job (SchedulerConfig.runBackupSetCommand)
 * and runs one backup set through RunBackupSetCmd. The arguments are positional, in the order the
 * scheduler adds them:
 * <ol>
 * <li>application home (APP_HOME)</li>
 * <li>backup set ID</li>
 * <li>destination IDs, comma separated, or "ALL"</li>
 * <li>backup type (e.g. "FILE"; "NOTDEFINED" for virtualization sets)</li>
 * <li>user setting home (SETTING_HOME, the scheduler's data dir)</li>
 * <li>in-file delta type</li>
 * <li>"ENABLE-CLEANUP" or "DISABLE-CLEANUP" (space free-up after backup)</li>
 * <li>"DEBUG" or "NO-DEBUG"</li>
 * <li>backup job name (the scheduler's job identifier)</li>
 * <li>time limit: the job's max file time; not positive means "now"</li>
 * </ol>
 * Exits 0 when the backup job ran, 1 when it could not be run. Licence and trial checks stay with
 * the scheduler (checkLicense) and RunBackupSetCmd.run (trial expiry).
 */
public class RunBackupSet
{
	/** The scheduler's value for a backup with space free-up (BasicBackupSetScheduler.runJob). */
	static final String ENABLE_CLEANUP = "ENABLE-CLEANUP";

	/** The scheduler's value for a debug run (BasicBackupSetScheduler.runJob). */
	static final String DEBUG = "DEBUG";

	public static void main(String[] args)
	{
		final String SOURCE = "[RunBackupSet.main]";
		int exitCode = 1;
		try
		{
			int index = 0;
			String appHome = args.length > index ? args[index++] : "..";
			File appHomeDir = new File(appHome);
			if (!appHomeDir.isDirectory())
			{
				throw new Exception(SOURCE + " The specified application installation location (APP_HOME) '" + appHomeDir.getAbsolutePath() + "' does not exist.");
			}

			String bSetID = args.length > index ? args[index++] : "";
			String destIDs = args.length > index ? args[index++] : "ALL";
			String backupType = args.length > index ? args[index++] : "";
			String settingHome = args.length > index ? args[index++] : "";
			if (!"".equals(settingHome) && !new File(settingHome).isDirectory())
			{
				throw new Exception(SOURCE + " The specified user settings location (SETTING_HOME) '" + new File(settingHome).getAbsolutePath() + "' does not exist.");
			}
			String deltaType = args.length > index ? args[index++] : "";
			boolean cleanupEnabled = ENABLE_CLEANUP.equalsIgnoreCase(args.length > index ? args[index++] : "");
			boolean debug = DEBUG.equalsIgnoreCase(args.length > index ? args[index++] : "");
			String backupJobName = args.length > index ? args[index++] : "";
			long timeLimit = Long.MIN_VALUE;
			if (args.length > index)
			{
				timeLimit = Long.parseLong(args[index++].trim());
			}

			if (debug)
			{
				DebugLog.debugLog("RunBackupSet.main", "bSetID: " + bSetID + ", destIDs: " + destIDs + ", backupType: " + backupType
						+ ", deltaType: " + deltaType + ", cleanup: " + cleanupEnabled + ", job: " + backupJobName + ", timeLimit: " + timeLimit);
			}

			// An empty setting home leaves the product's default (ProjectInfo(appHome, null)).
			ProjectInfo projInfo = new ProjectInfo(appHome, "".equals(settingHome) ? null : settingHome);

			new RunBackupSetCmd().run(projInfo, bSetID, destIDs, backupJobName, backupType, deltaType, debug, timeLimit);
			exitCode = 0;
		}
		catch (Throwable t)
		{
			System.err.println(SOURCE + " Backup job failed. Reason = " + DebugLog.getExceptionDetail(t, true));
		}
		finally
		{
			System.exit(exitCode);
		}
	}
}
