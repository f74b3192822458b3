package unnamed;

import com.ixdaria.core.ProjectInfo;

/**
 * Written for this build (in no file): the client's backup job process, the main class the client's scheduler
 * starts (BasicBackupSetScheduler.runJob, SchedulerConfig.runBackupSetCommand) with its positional arguments:
 * <app home> <backup set id> <destination ids|ALL> <backup type> <setting home> <delta type>
 * <ENABLE-CLEANUP|DISABLE-CLEANUP> <DEBUG|NO-DEBUG> <backup job name> <time limit>. It loads the profile of the
 * setting home as the scheduler loads a user's (ProjectInfo of the application and setting homes) and runs the set's
 * backup through RunBackupSetCmd.run. The server's backup process is the default package's RunBackupSet.
 */
public class RunBackupSet
{
	public static void main(String[] args)
	{
		int exitCode = 0;
		try
		{
			if (args.length < 10)
			{
				throw new IllegalArgumentException("Usage: RunBackupSet <app home> <backup set id> <destination ids|ALL> <backup type> <setting home> <delta type> <ENABLE-CLEANUP|DISABLE-CLEANUP> <DEBUG|NO-DEBUG> <backup job name> <time limit>");
			}
			run(new ProjectInfo(args[0], args[4], false, false, false, true), args);
		}
		catch (Throwable t)
		{
			System.err.println("[RunBackupSet] " + t);
			t.printStackTrace();
			exitCode = 1;
		}
		// The backup leaves worker threads behind it.
		System.exit(exitCode);
	}

	/** The backup of the loaded profile's set, with the scheduler's arguments. */
	static void run(ProjectInfo projectInfo, String[] args) throws Exception
	{
		// The clean-up flag is not read here: the backup runs the set's own retention step (BackupFileCmd).
		new RunBackupSetCmd().run(projectInfo, args[1], args[2], args[8], args[3], args[5], "DEBUG".equals(args[7]), Long.parseLong(args[9]));
	}
}
