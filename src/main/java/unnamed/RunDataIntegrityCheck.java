package unnamed;

import com.ixdaria.backup.cmd.JobEventDispatcher;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.util.integritycheck.IntegrityCheck;
import com.ixdaria.obx.util.integritycheck.IntegrityCheckLog;
import com.ixdaria.obx.util.integritycheck.IntegrityCheckManager;
import com.ixdaria.obx.util.integritycheck.IntegrityCheckOption;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Written for this build (in no file): the client's data integrity check process, the main class the client
 * starts for Utilities > Data Integrity Check (JDataIntegrityCheckUtilityPanel's DataIntegrityCheckTask, the
 * PveRunDataIntegrityCheckJob layout): <app home> <setting home> <backup set id> <setting home>
 * <ENABLE-CRC|DISABLE-CRC> <ENABLE-REBUILD|DISABLE-REBUILD> <ENABLE-CLEANUP-RECYCLE-BIN|DISABLE-CLEANUP-RECYCLE-BIN>
 * <destination id|ALL> <job id>. It loads the profile as the client's scheduler loads a user's and runs a full check
 * of the set through the profile's integrity check manager (ProjectInfo.getIntegrityCheckManager), on one
 * destination or all; the server's check process is the default package's RunDataIntegrityCheck.
 */
public class RunDataIntegrityCheck extends CommandBase
{
	public static void main(String[] args)
	{
		int exitCode = 0;
		try
		{
			if (args.length < 9)
			{
				throw new IllegalArgumentException("Usage: RunDataIntegrityCheck <app home> <setting home> <backup set id> <setting home> <ENABLE-CRC|DISABLE-CRC> <ENABLE-REBUILD|DISABLE-REBUILD> <ENABLE-CLEANUP-RECYCLE-BIN|DISABLE-CLEANUP-RECYCLE-BIN> <destination id|ALL> <job id>");
			}
			run(new ProjectInfo(args[0], args[1], false, false, false, true), args, null);
		}
		catch (Throwable t)
		{
			System.err.println("[RunDataIntegrityCheck] " + t);
			t.printStackTrace();
			exitCode = 1;
		}
		System.exit(exitCode);
	}

	/**
	 * The check of the loaded profile's set, with the panel's arguments; its log lines go to the console, or to the
	 * dispatcher given by a panel that runs the job in its own process (JobController, on the free edition).
	 */
	public static void run(ProjectInfo projectInfo, String[] args, JobEventDispatcher dispatcher) throws Exception
	{
		BackupSet backupSet = findBackupSet(projectInfo, args[2]);
		IntegrityCheckOption option = new IntegrityCheckOption(IntegrityCheck.Mode.FULL, false, "ENABLE-CRC".equals(args[4]),
			"ENABLE-REBUILD".equals(args[5]), "ENABLE-CLEANUP-RECYCLE-BIN".equals(args[6]));
		String jobId = args[8];
		IntegrityCheckManager manager = projectInfo.getIntegrityCheckManager();
		IntegrityCheckLog log = manager.getNewLog(jobId, projectInfo.getLocale());
		JobConsoleListener listener = new JobConsoleListener(projectInfo.getLocale(), dispatcher);
		if ("ALL".equals(args[7]))
		{
			manager.runCheckAll(projectInfo, Collections.singletonList(backupSet), jobId, option, listener, new ArrayList<String>(), log, null);
		}
		else
		{
			manager.runCheck(projectInfo, backupSet, findDestination(backupSet, args[7]), jobId, option, listener, new ArrayList<String>(), log, null);
		}
	}
}
