package unnamed;

import com.ixdaria.cbs.SpaceFreeUpManager;
import com.ixdaria.backup.cmd.JobEventDispatcher;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;

import java.util.Collections;

/**
 * Written for this build (in no file): the client's space free-up process, the main class the client starts for
 * Utilities > Space Freeing Up (SpaceFreeingUpTask, the PveRunSpaceFreeUpJob layout): <app home> <setting home>
 * <backup set id> <destination id|ALL> <option> <job id>. It loads the profile as the client's scheduler loads a
 * user's and frees up the set's space through the profile's space free-up manager
 * (ProjectInfo.getSpaceFreeUpManager), on one destination or all; the option (the panel's clear-metafile flag) is
 * the manager's flag. The server's free-up process is the default package's RunSpaceFreeUp.
 */
public class RunSpaceFreeUp extends CommandBase
{
	public static void main(String[] args)
	{
		int exitCode = 0;
		try
		{
			if (args.length < 6)
			{
				throw new IllegalArgumentException("Usage: RunSpaceFreeUp <app home> <setting home> <backup set id> <destination id|ALL> <option> <job id>");
			}
			run(new ProjectInfo(args[0], args[1], false, false, false, true), args, null);
		}
		catch (Throwable t)
		{
			System.err.println("[RunSpaceFreeUp] " + t);
			t.printStackTrace();
			exitCode = 1;
		}
		System.exit(exitCode);
	}

	/**
	 * The free-up of the loaded profile's set, with the panel's arguments; its log lines go to the console, or to the
	 * dispatcher given by a panel that runs the job in its own process (JobController, on the free edition).
	 */
	public static void run(ProjectInfo projectInfo, String[] args, JobEventDispatcher dispatcher) throws Exception
	{
		BackupSet backupSet = findBackupSet(projectInfo, args[2]);
		boolean option = Boolean.parseBoolean(args[4]);
		String jobId = args[5];
		SpaceFreeUpManager manager = projectInfo.getSpaceFreeUpManager();
		JobConsoleListener listener = new JobConsoleListener(projectInfo.getLocale(), dispatcher);
		if ("ALL".equals(args[3]))
		{
			manager.spaceFreeUpAllBackupSets(projectInfo, Collections.singletonList(backupSet), jobId, option, manager.newTask(jobId, projectInfo.getLocale()), listener);
		}
		else
		{
			manager.spaceFreeUpBackupSet(projectInfo, backupSet, findDestination(backupSet, args[3]), jobId, option, manager.newTask(jobId, projectInfo.getLocale()), listener);
		}
	}
}
