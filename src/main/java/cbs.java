// Written for this build (in no file): the client scheduler's main, the class the first commit names
// "cbs" (unnamed.RunCdpCmd's owner type, now BackupScheduler; PveSchedulerProcessInfo: the process whose
// main class is "cbs"; scripts Scheduler.sh/StopScheduler.sh). It starts BackupScheduler for an
// application home and keeps its IPC folder <home>/ipc/Scheduler (CheckSchedulerRunning's "running"
// marker); "stop" writes that folder's stop status, as auas shutdown does for ipc/auas. The IPC thread is
// the built MacSchedulerIpcThread (003's copy of 008's unbuilt SchedulerIpcThread, same folder and checks).
// Beside the scheduler it runs the two jobs whose owner it is: the update agent (unnamed.AutoUpdateAgent,
// <home>/aua/config.xml) and the continuous backup watcher (unnamed.RunCdpCmd, native CDP library); each
// one that can't start says why and the scheduler goes on without it.
import com.ixdaria.backup.cmd.BackupScheduler;
import com.ixdaria.cloudbacko.core.profile.IniConfig;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.sharepoint.MacSchedulerIpcThread;
import unnamed.AutoUpdateAgent;
import unnamed.RunCdpCmd;

import java.io.File;
import java.io.IOException;

public class cbs
{
	public static void main(String[] args) throws Exception
	{
		if (args.length < 1 || args.length > 3)
		{
			printUsage();
		}

		File appHome = new File(args[0]).getCanonicalFile();
		String cmd = args.length > 1 ? args[1] : "start";
		if (!appHome.isDirectory())
		{
			System.err.println("Application home \"" + appHome + "\" is not a folder");
			System.exit(1);
		}

		// The folder that holds home.txt and log/scheduler.log (BackupScheduler's own), whose
		// ipc/Scheduler is the scheduler's IPC folder (the application home except on Windows).
		File projectPath = ProjectInfo.getProjectPath(appHome);

		if (cmd.equals("stop") && args.length == 2)
		{
			MacSchedulerIpcThread ipc = new MacSchedulerIpcThread(projectPath);
			// Only writes the stop status; the running scheduler's IPC thread sees it and stops.
			ipc.writeStopStatus("shutdown");
			System.out.println("Stop requested: " + ipc.getStopFile());
			return;
		}
		if (!cmd.equals("start"))
		{
			printUsage();
		}

		// The installed product comes from the application home's config.ini, as
		// ProjectInfo.initialize chooses it. Each user's own ProjectInfo (and its edition and
		// licence checks) is still built by the scheduler for that user's home.
		IniConfig config = null;
		try
		{
			config = new IniConfig(ProjectInfo.getDefaultConfiginiFile(appHome));
		}
		catch (IOException e)
		{
			System.err.println(e.getMessage());
			System.exit(1);
		}
		ProjectConstant product = ProjectConstant.forName(config.getProductName());

		// Without a setting home, the product's default one (ProjectInfo.getDefaultSettingHome).
		String settingHome = args.length > 2 ? args[2]
			: System.getProperty("user.home") + File.separator + "." + product.getProductType();

		final BackupScheduler[] scheduler = new BackupScheduler[1];
		MacSchedulerIpcThread ipc = new MacSchedulerIpcThread(projectPath)
		{
			@Override
			protected void onStopped()
			{
				scheduler[0].stop();
			}
		};
		// A running scheduler refreshes its marker every 20 s (checked every 2 s), so a marker just
		// past its window is looked at again after one refresh before this start goes on.
		boolean marked = ipc.getRunningFile().exists();
		boolean running = ipc.isRunning2();
		if (!running && marked)
		{
			Thread.sleep(3000L);
			running = ipc.isRunning2();
		}
		if (running)
		{
			System.err.println("Scheduler is already running: " + ipc.getRunningFile());
			System.exit(1);
		}

		scheduler[0] = new BackupScheduler(appHome.getPath(), settingHome, product, null);
		ipc.setDaemon(true);
		ipc.start();

		AutoUpdateAgent agent = null;
		try
		{
			agent = new AutoUpdateAgent(appHome.getPath());
			startDaemon(agent, "AutoUpdateAgent");
		}
		catch (Exception e)
		{
			// AutoUpdateAgent has printed why it can't start.
		}
		RunCdpCmd cdp = null;
		try
		{
			cdp = new RunCdpCmd(scheduler[0], appHome.getPath());
			startDaemon(cdp, "CDP");
		}
		catch (IOException | LinkageError e)
		{
			System.err.println("Continuous backup not started: " + e);
		}

		try
		{
			scheduler[0].run();
		}
		finally
		{
			if (agent != null)
			{
				agent.stop();
			}
			if (cdp != null)
			{
				cdp.stop();
			}
			// Ends the IPC thread, which removes the running marker, before the JVM exits.
			ipc.stopRunning2();
			ipc.join(10000L);
		}
	}

	private static void startDaemon(Runnable job, String name)
	{
		Thread t = new Thread(job, name);
		t.setDaemon(true);
		t.start();
	}

	private static void printUsage()
	{
		System.out.println("Usage:");
		System.out.println("java -cp $CLASSPATH cbs <app home> [start [<setting home>]]");
		System.out.println("java -cp $CLASSPATH cbs <app home> stop");
		System.exit(1);
	}
}
