package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.backup.cmd.ExternalCommandRunner;
import com.ixdaria.backup.cmd.JavaRuntime;
import com.ixdaria.backup.cmd.JobEventDispatcher;
import com.ixdaria.backup.cmd.JobListenerAdapter;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunCustomJob;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunDataIntegrityCheckJob;

import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingWorker;

/**
 * Runs one utility job of the client (space free-up, data integrity check) as its own process,
 * off the event thread, the way the client's scheduler spawns a custom job (BasicBackupSetScheduler
 * with a PveCustomBSetJob): the client JavaRuntime's java command, JVM options, library path and
 * class path, then the job entity's positional command (main class, home, data dir, backup set
 * ID, job arguments). Each output line of the job is published to the panel as status text;
 * the job's error lines are counted. The utility panels keep the controller to stop the running job.
 * On the free edition, whose profile the GUI reads at its account server with a sign-in no job process
 * has, the job's main body runs here on the GUI's project info instead, with the same arguments (as the
 * 008 backup.cmd.SpaceFreeingTask runs the space freeing in the GUI's process).
 */
abstract class JobController extends SwingWorker<Integer, String>
{
	/** Job ID of this run, also passed to the job as its last argument. */
	protected final long jobId = System.currentTimeMillis();

	/** Error lines of the job's log (" [erro] ") it wrote to its error stream. */
	int errorCount = 0;

	/** Set by stop() on the free edition: the job stopped through its manager ends here, and then shows as interrupted. */
	private volatile boolean stopped = false;

	/**
	 * Builds the job entities (one per backup set) whose prepareExecuteCommand lays out each job's
	 * arguments; they run one after another.
	 */
	protected abstract List<PveRunCustomJob> createJobs(String dataDir);

	/** Shows a status line of the running job on the panel (event thread). */
	protected abstract void showProgress(String message);

	/**
	 * Shows the outcome on the panel (event thread): interrupted when stopped, else failed when
	 * the job ended with a non-zero exit code or wrote error lines, else completed.
	 */
	protected abstract void showFinished(boolean interrupted, boolean failed, String failure);

	@Override
	protected Integer doInBackground() throws Exception
	{
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		if (projectInfo == null)
		{
			throw new IllegalStateException("No project info: the utility job cannot be started");
		}
		JavaRuntime runtime = new JavaRuntime(projectInfo);

		JobEventDispatcher dispatcher = new JobEventDispatcher();
		dispatcher.addListener(new JobListenerAdapter()
		{
			@Override
			public void onOutput(LogMessage2 msg)
			{
				publish(msg.getMessage());
			}

			@Override
			public void onError(LogMessage2 msg)
			{
				// The job's errors are the lines its log writes as errors (as the 008 SpaceFreeingTask counts its
				// listener's doError); the JVM's and libraries' notices on the error stream are not.
				if (msg.getMessage().contains(" [erro] "))
				{
					errorCount++;
				}
				publish(msg.getMessage());
			}
		});

		// The first non-zero exit code is kept; a stopped run skips the remaining sets.
		int result = 0;
		for (PveRunCustomJob job : createJobs(runtime.getDataDir()))
		{
			if (isCancelled() || stopped)
			{
				break;
			}
			List<String> command = new LinkedList<String>();
			command.add(runtime.getJavaCommand());
			command.addAll(runtime.getBaseJvmOptions());
			command.add(runtime.getLibraryPath());
			command.add("-cp");
			command.add(runtime.getClasspath());
			job.prepareExecuteCommand(runtime.getHomeDir(), runtime.getDataDir(), command);
			if ("cbf".equals(ProjectInfo.getEdition().getCode()))
			{
				String[] args = command.subList(command.indexOf(job.getMainClass()) + 1, command.size()).toArray(new String[0]);
				if (job instanceof PveRunDataIntegrityCheckJob) unnamed.RunDataIntegrityCheck.run(projectInfo, args, dispatcher);
				else unnamed.RunSpaceFreeUp.run(projectInfo, args, dispatcher);
				continue;
			}
			// Blocks until the job ends; stop() interrupts this thread, which ends the job's process.
			int exitCode = ExternalCommandRunner.run(command.toArray(new String[0]), null, runtime.getBinDir(), dispatcher);
			if (result == 0)
			{
				result = exitCode;
			}
		}
		return result;
	}

	@Override
	protected void process(List<String> chunks)
	{
		// Lines may arrive merged; only the newest is shown.
		if (!isCancelled() && !stopped && !chunks.isEmpty())
		{
			showProgress(chunks.get(chunks.size() - 1));
		}
	}

	@Override
	protected void done()
	{
		if (isCancelled() || stopped)
		{
			showFinished(true, false, null);
			return;
		}
		try
		{
			int exitCode = get();
			showFinished(false, exitCode != 0 || errorCount > 0, null);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			showFinished(true, false, null);
		}
		catch (Exception e)
		{
			Throwable cause = e.getCause() instanceof UncheckedIOException ? e.getCause().getCause() : e.getCause();
			showFinished(false, true, cause != null ? cause.getMessage() : e.getMessage());
		}
	}

	/**
	 * The backup sets a run covers: every set of the profile for "All", else the one selected.
	 */
	protected static List<String> backupSetIds(UserProfile userProfile, String backupSetId)
	{
		List<String> ids = new ArrayList<String>();
		if ("All".equals(backupSetId))
		{
			// The profile's list is untyped; its elements are the client's backup sets.
			for (Object backupSet : userProfile.getBackupSetList())
			{
				ids.add(((BackupSet) backupSet).getID());
			}
		}
		else
		{
			ids.add(backupSetId);
		}
		return ids;
	}

	/** The destination argument of a job: "ALL" for "All" or no selection, else the ID. */
	protected static String destinationArg(String destinationId)
	{
		return ("All".equals(destinationId) || "".equals(destinationId)) ? "ALL" : destinationId;
	}

	/**
	 * Stops the running job: interrupting the worker ends the job's process. On the free edition the job runs here
	 * and is stopped through the manager it runs on (as the 008 SpaceFreeingTask.cancelSpaceFreeing does), and done()
	 * follows once its body has returned.
	 */
	public void stop()
	{
		if ("cbf".equals(ProjectInfo.getEdition().getCode()))
		{
			stopped = true;
			if (this instanceof SpaceFreeingUpTask) AppContext.getProjectInfo().getSpaceFreeUpManager().cancel();
			else AppContext.getProjectInfo().getIntegrityCheckManager().stop();
			return;
		}
		cancel(true);
	}
}
