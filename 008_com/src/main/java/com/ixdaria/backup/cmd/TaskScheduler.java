package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.util.delete.DeletionFileManager;
import com.ixdaria.obx.util.integritycheck.IntegrityChecker;
import com.ixdaria.obx.util.restoredrill.RestoreDrillManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Schedule handler, which runs the registered tasks once every minute.
 * 
 */
public class TaskScheduler implements Runnable
{
	/**
	 * Record system internal log
	 */
	private SystemLog systemLog;

	/**
	 * Report events to the event logger
	 */
	private WindowsEventLogger notifier;

	/**
	 * Task list
	 */
	private ArrayList<ReportTask> tasks;


	private final Object lock = new Object();
	private final Sleeper waiter = new Sleeper();
	private volatile boolean stopped = false;
	private File logDir;

	/**
	 * Create timer
	 * 
	 * @param aC System info
	 * @param logDir logs directory
	 * @param permissions event logger settings
	 */
	public TaskScheduler(AbstractCommandInfo aC, File logDir, Permissions permissions)
	{
		systemLog = new SystemLog(logDir, aC.getLocale());
		this.logDir = logDir;
		String logSourceName = aC.getApplicationInfo().getSourceName();

		// The event logger exists only on Windows. Everywhere else notifier stays null and every
		// notify call returns early.
		notifier = SystemInfo.IS_WINDOWS ? new WindowsEventLogger(logSourceName, permissions) : null;

		tasks = new ArrayList();
	}

	/**
	 * Timer
	 */
	@Override
	public void run()
	{
		// The whole loop holds lock, so a second thread calling run blocks until this loop stops.
		synchronized (lock)
		{
			// Clear any earlier stop request and the sleeper state, so that run can be started
			// again after a stop.
			reset();
			
			// start loop

			while (!stopped)
			{
				// calculate remaining time(ms) to next minute
				long next = 60000 - System.currentTimeMillis() % 60000;
				// Round the wait up to a whole second. For example, at 12.3 s past the minute,
				// next is 47700 ms and becomes 48000 ms.
				next += 1000 - next % 1000;

				// and at least wait 1500ms for each minute
				if (next < 1500)
				{
					// Near the minute boundary the rounded wait can fall below 1500 ms. The floor
					// keeps two runs from landing in the same minute.
					next = 1500;
				}

				// wait until next minute
				waiter.sleep(next);

				// run all tasks
				runAllTasks();
			}
		}
	}
	
	private void reset()
	{
		stopped = false;
		waiter.reset();
	}
	
	/**
	 * Add task into list, unless a task of the same class is already there
	 * 
	 * @param task task
	 */
	public void addTask(ReportTask task)
	{
		// Only one task per concrete class is kept. A second instance of the same class is
		// silently ignored.
		synchronized (tasks)
		{
			boolean matched = false;
			for (ReportTask t : tasks)
			{
				if (task.getClass().equals(t.getClass()))
				{
					matched = true;
					break;
				}
			}
			if (!matched)
			{
				tasks.add(task);
			}
		}
	}

	/**
	 * Remove task from list
	 * 
	 * @param task task
	 */
	public void removeTask(ReportTask task)
	{
		synchronized (tasks)
		{
			// Matches by equals, so the caller must pass the same registered instance (or an equal
			// one).
			tasks.remove(task);
		}
	}

	/**
	 * Get logs directory under which system and backup logs are put
	 * 
	 * @return directory
	 */
	public File getLogDir()
	{
		return logDir;
	}

	/**
	 * Update change settings, other wise task will use previous settings
	 * 
	 * @param permissions settings
	 */
	public void updateSettings(Permissions permissions)
	{
		// if notifier not exist, no need to update its settings
		if (notifier == null)
			return;

		// update its settings
		notifier.setSettings(permissions);
	}

	/**
	 * Write log, also notify the event logger if enabled
	 * 
	 * @param source Log source
	 * @param detail Log details, also the name of the tasks to run
	 * @param category Log category
	 */
	public void logInfo(String source, String detail, String category)
	{
		// The detail text is also used as a task name. Any detail that matches no name in runTasks
		// only refreshes the log.
		log(source, category, "INFO", detail);

		// run the matching tasks
		runTasks(detail);
	}

	/**
	 * Write log, also notify the event logger if enabled
	 * 
	 * @param source Log source
	 * @param detail Log details, also the name of the tasks to run
	 * @param category Log category
	 */
	public void logWarn(String source, String detail, String category)
	{
		log(source, category, "WARN", detail);

		// run the matching tasks
		runTasks(detail);
	}

	/**
	 * Write log, also notify the event logger if enabled
	 * 
	 * @param source Log source
	 * @param detail Log details, also the name of the tasks to run
	 * @param category Log category
	 */
	public void logError(String source, String detail, String category)
	{
		log(source, category, "ERROR", detail);

		// run the matching tasks
		runTasks(detail);
	}

	/**
	 * Write log, also notify the event logger if enabled
	 * @param source log source
	 * @param category log category
	 * @param severity log level
	 * @param detail Log details, detail of command
	 */
	public void log(String source, String category, String severity, String detail)
	{
		// append file log
		writeLogRow(category, severity, detail);

		// DEBUG rows go only to the file log and never to the event logger.
		if(!severity.equals("DEBUG"))
		{
			// notify event logger
			notifyRemote(source, category, severity, detail);
		}
	}

	/**
	 * Write internal log
	 * 
	 * @param category category
	 * @param severity severity
	 * @param detail detail of event
	 */
	private void writeLogRow(String category, String severity, String detail)
	{
		if (systemLog == null)
			return;

		systemLog.writeLog(category, severity, detail);
	}

	/**
	 * Notify event logger
	 * 
	 * @param source source of event
	 * @param category category of event
	 * @param severity severity
	 * @param detail detail of event
	 */
	private void notifyRemote(String source, String category, String severity, String detail)
	{
		// A disabled or missing event logger skips the remote notify, but the file log row is
		// still written.
		if (notifier == null || !notifier.isEnabled())
			return;

		try
		{
			// notify event logger
			if ("INFO".equals(severity) || "DEBUG".equals(severity))
			{
				notifier.logInfo(source, category, detail);
			}
			else if ("WARN".equals(severity))
			{
				notifier.logWarn(source, category, detail);
			}
			else if ("ERROR".equals(severity))
			{
				notifier.logError(source, category, detail);
			}
		}
		catch (Exception e)
		{
			// A failure in the event logger is printed and then swallowed, so logging never throws
			// to the caller.
			e.printStackTrace();
		}
	}
	
	/**
	 * Run the named task on the given items
	 */
	public long runTask(Collection<LogRowBase> items, String taskName, String action, int scriptAction, int destinationInt, String user)
			throws IOException
	{
		synchronized (tasks)
		{
			// Only the first registered task of the matching type handles the call. When no task
			// matches, 0 is returned.
			for (ReportTask task : tasks)
			{
				if ("IntegrityCheck".equals(taskName) && task instanceof IntegrityChecker)
				{
					return ((IntegrityChecker) task).runTask(items, action, scriptAction, destinationInt, user);
				}
				else if ("SpaceFreeUp".equals(taskName) && task instanceof LogStatus)
				{
					return ((LogStatus) task).runTask(items, action, scriptAction, destinationInt, user);
				}
				else if ("delete".equals(taskName) && task instanceof DeletionFileManager)
				{
					return ((DeletionFileManager) task).deleteFiles(items, action, scriptAction, destinationInt, user);
				}
				else if("RestoreDrill".equals(taskName) && task instanceof RestoreDrillManager)
				{
					return ((RestoreDrillManager) task).uploadFiles(items, action, scriptAction, destinationInt, user);
				}
				
			}
			return 0L;
		}
	}

	/**
	 * List the items of the named task
	 */
	public List listTaskItems(String taskName)
	{
		synchronized (tasks)
		{
			for (ReportTask task : tasks)
			{
				if ("IntegrityCheck".equals(taskName) && task instanceof IntegrityChecker)
				{
					return ((IntegrityChecker) task).listFiles(logDir);
				}
				else if ("SpaceFreeUp".equals(taskName) && task instanceof LogStatus)
				{
					return ((LogStatus) task).listFiles(logDir);
				}
				else if ("delete".equals(taskName) && task instanceof DeletionFileManager)
				{
					return ((DeletionFileManager) task).listFiles(logDir);
				}
				else if ("RestoreDrill".equals(taskName) && task instanceof RestoreDrillManager)
				{
					return ((RestoreDrillManager) task).listJobs(logDir);
				}
			}
		}

		// When no task matches, an empty list is returned, never null.
		return new ArrayList(1);
	}

	/**
	 * Run all scheduler tasks
	 */
	public void runAllTasks()
	{
		runTasks("ALL");
	}

	/**
	 * Run specific scheduler tasks
	 * @param taskName action type
	 */
	public void runTasks(String taskName)
	{
		// refresh log file
		if (systemLog != null)
		{
			// The log file is refreshed before any tasks run, even when no task matches the name.
			systemLog.refresh();
		}

		synchronized (tasks)
		{
			for (ReportTask task : tasks)
			{
				// "ALL" reaches every task. Each named case stops at the first task of its
				// matching type.
				if ("ALL".equals(taskName))
				{
					task.stopReporters();
				}
				else if ("Report".equals(taskName) && task instanceof BackupSetRegistry)
				{
					task.stopReporters();
					break;
				}
				else if ("Reminder".equals(taskName) && task instanceof ReminderManager)
				{
					task.stopReporters();
					break;
				}
				else if ("IntegrityCheck".equals(taskName) && task instanceof IntegrityChecker)
				{
					task.stopReporters();
					break;
				}
				else if ("SpaceFreeUp".equals(taskName) && task instanceof LogStatus)
				{
					task.stopReporters();
					break;
				}
				else if ("delete".equals(taskName) && task instanceof DeletionFileManager)
				{
					task.stopReporters();
					break;
				}
				else if("RestoreDrill".equals(taskName) && task instanceof RestoreDrillManager)
				{
					task.stopReporters();
					break;
				}
			}
		}
	}

	/**
	 * Get log file of schedule task
	 */
	public File getLogFile()
	{
		// Throws if systemLog is null, although other methods in this class check it for null.
		return systemLog.getLogFile();
	}

}
