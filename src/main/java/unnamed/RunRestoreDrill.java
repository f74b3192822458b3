package unnamed;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.ani.util.Base64;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.util.restoredrill.EndStatus;
import com.ixdaria.obx.util.restoredrill.ExitAction;
import com.ixdaria.obx.util.restoredrill.RestoreDrillManager;

/**
 * Written for this build (in no file): the client's restore drill process, the main class the client's restore
 * drill scheduler starts (RestoreDrillJobRunnable.runDrill) with its positional arguments: <app home>
 * <backup set id> <destination id> <setting home> <drill job id> <options, text-encoded JSON> <job options>. It loads
 * the profile as the client's scheduler loads a user's and runs the drill through RestoreDrillCmd, whose
 * RestoreDrillManager takes them as the server's drill process (the default package's RunRestoreDrill) takes its
 * own: the drill id, the progress JSON, the last backup job as the drill's time (none: no limit). It exits with the
 * manager's code (RestoreDrillManager.toExitCode), which the scheduler reads back.
 */
public class RunRestoreDrill
{
	public static void main(String[] args)
	{
		int exitCode = RestoreDrillManager.toExitCode(ExitAction.UNDEFINED, EndStatus.ERROR);
		try
		{
			if (args.length < 7)
			{
				throw new IllegalArgumentException("Usage: RunRestoreDrill <app home> <backup set id> <destination id> <setting home> <drill job id> <options> <job options>");
			}
			exitCode = run(new ProjectInfo(args[0], args[3], false, false, false, true), args);
		}
		catch (Throwable t)
		{
			System.err.println("[RunRestoreDrill] " + t);
			t.printStackTrace();
		}
		System.exit(exitCode);
	}

	/** The drill of the loaded profile's set, with the scheduler's arguments; the manager's exit code. */
	static int run(ProjectInfo projectInfo, String[] args) throws Exception
	{
		long timeout = BackupFile.encodeBackupJob(args[6]);
		return new RestoreDrillCmd().runRestoreDrill(projectInfo, args[1], args[2], args[4], new String(Base64.decode(args[5]), "UTF-8"),
			timeout > 0 ? timeout : Long.MAX_VALUE);
	}
}
