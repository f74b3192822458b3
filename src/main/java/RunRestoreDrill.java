import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.ani.util.Base64;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.util.restoredrill.EndStatus;
import com.ixdaria.obx.util.restoredrill.ExitAction;
import com.ixdaria.obx.util.restoredrill.RestoreDrillManager;

import unnamed.RestoreDrillCmd;

import java.io.File;

/**
 * Client-side separate-process restore drill: RestoreDrillJobRunnable.runDrill spawns
 * "java ... -cp <classpath> RunRestoreDrill <args>" and maps the exit code back with
 * RestoreDrillManager.toExitAction / toEndStatus. The arguments are positional, in the order the
 * runnable adds them:
 * <ol>
 * <li>application home (APP_HOME)</li>
 * <li>backup set ID</li>
 * <li>destination ID</li>
 * <li>user setting home (SETTING_HOME, the runtime's data dir)</li>
 * <li>drill (job) ID</li>
 * <li>progress detail of a resumed drill: UTF-8 JSON in Base64 ("{}" for a new one)</li>
 * <li>last backup job of the drill (encoded with BackupFile.encodeBackupJob, as the server's
 * RunRestoreDrill does with its job argument; none means no limit)</li>
 * </ol>
 * The drill runs through RestoreDrillCmd. Exits with RestoreDrillManager's exit code, or
 * toExitCode(UNDEFINED, ERROR) when the drill could not be started.
 */
public class RunRestoreDrill
{
	public static void main(String[] args)
	{
		final String SOURCE = "[RunRestoreDrill.main]";
		// Kept when any step throws before the drill returns; the finally exits with it.
		int exitCode = RestoreDrillManager.toExitCode(ExitAction.UNDEFINED, EndStatus.ERROR);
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
			String destID = args.length > index ? args[index++] : "";
			String settingHome = args.length > index ? args[index++] : "";
			if (!"".equals(settingHome) && !new File(settingHome).isDirectory())
			{
				throw new Exception(SOURCE + " The specified user settings location (SETTING_HOME) '" + new File(settingHome).getAbsolutePath() + "' does not exist.");
			}
			String drillID = args.length > index ? args[index++] : "";
			String encodedProgress = args.length > index ? args[index++] : "";
			String progressDetail = "".equals(encodedProgress) ? "" : new String(Base64.decode(encodedProgress), "UTF-8");
			String lastBackupJob = args.length > index ? args[index++] : "";

			// Same rule as the server's RunRestoreDrill: a missing or unusable job value means no limit.
			long maxBackupJob = -1;
			try
			{
				maxBackupJob = BackupFile.encodeBackupJob(lastBackupJob);
			}
			catch (Throwable e)
			{
			}
			if (maxBackupJob <= 0)
			{
				maxBackupJob = Long.MAX_VALUE;
			}

			// An empty setting home leaves the product's default (ProjectInfo(appHome, null)).
			ProjectInfo projInfo = new ProjectInfo(appHome, "".equals(settingHome) ? null : settingHome);

			exitCode = new RestoreDrillCmd().runRestoreDrill(projInfo, bSetID, destID, drillID, progressDetail, maxBackupJob);
		}
		catch (Throwable t)
		{
			System.err.println(SOURCE + " Unexpected Throwable, stack=" + DebugLog.getExceptionDetail(t, true));
		}
		finally
		{
			System.exit(exitCode);
		}
	}
}
