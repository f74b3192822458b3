package com.ixdaria.cbs;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.backup.cmd.BackupCmd;
import com.ixdaria.backup.cmd.InfoMessage;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.file.BackupPathResolver;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.ui.RequestController;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of one backup job of a backup set (written for this build: in no file; members as
 * the job commands and RunBackupSet use them): the command information, the backup set, its log
 * and index paths, the in-file delta type, the time-out and the request controller, and one event
 * dispatcher per selected destination. The job's own dispatcher passes an interrupt it is told of
 * (by the scheduler or the user) on to every destination's dispatcher.
 */
public class BackupOptions<T extends AbstractCommandInfo>
{
	protected final T commandInfo;
	protected final BackupPathResolver backupManager;
	protected final BackupSet backupSet;
	protected final String logPath;
	protected final String dbPath;
	protected final List<BackupSetEventDispatcher> backupSetEvents;
	protected final String inFileDeltaType;
	protected final long timeout;
	protected final RequestController controller;
	final List<DestinationHolder> destinationHolders = new ArrayList<>();
	private final BackupSetEventDispatcher backupSetEvent;

	public BackupOptions(T commandInfo, BackupPathResolver backupManager, BackupSet backupSet, String logPath, String dbPath, List<BackupSetEventDispatcher> backupSetEvents, String inFileDeltaType, long timeout, RequestController controller)
	{
		this.commandInfo = commandInfo;
		this.backupManager = backupManager;
		this.backupSet = backupSet;
		this.logPath = logPath;
		this.dbPath = dbPath;
		this.backupSetEvents = backupSetEvents;
		this.inFileDeltaType = inFileDeltaType;
		this.timeout = timeout;
		this.controller = controller;
		// A destination dispatcher is made for a destination ID (RunBackupSet.createBackupEvents).
		for (BackupSetEventDispatcher event : backupSetEvents)
		{
			destinationHolders.add(new DestinationHolder(backupSet.getDestination(event.getBackupSetId()), event));
		}
		this.backupSetEvent = new BackupSetEventDispatcher(backupSet.getID());
		this.backupSetEvent.addListener(new BackupOptions$1(this));
	}

	/** The job's own dispatcher. */
	public BackupSetEventDispatcher getBackupSetEvent()
	{
		return backupSetEvent;
	}

	/** One dispatcher per selected destination. */
	public List<BackupSetEventDispatcher> getBackupSetEvents()
	{
		return backupSetEvents;
	}

	/** The path resolver of the job: the one given (RunBackupSet's options build it from the backup set). */
	public BackupPathResolver createBackupManager(String inputPath)
	{
		return backupManager;
	}

	/** The coordinator the job runs on, made by run (null before). */
	private volatile BackupCmd coordinator;

	/**
	 * Runs the backup and returns when every destination's task has ended. The work is the built
	 * coordinator's (008 BackupCmd, this class's client twin: its constructor takes the same values
	 * in the same order, as 008 RunBackupSetCmd passes them): one task per destination, chosen by
	 * the set's type, run in its pool. Each destination runs on a BackupSetEvent of its ID that is
	 * joined to the destination's dispatcher: the task's log lines reach the dispatcher's listeners,
	 * and an interrupt by the user or the scheduler fired on the dispatcher reaches the task. The log
	 * path and database path are the coordinator's job name and backup type; a time-out above zero is
	 * its start time, else now.
	 */
	public void run()
	{
		List<BackupSetEvent> events = new ArrayList<>();
		for (BackupSetEventDispatcher dispatcher : backupSetEvents)
		{
			BackupSetEvent event = new BackupSetEvent(dispatcher.getBackupSetId());
			event.addListener(new TaskLog(dispatcher));
			dispatcher.addListener(new TaskInterrupt(event));
			events.add(event);
		}
		coordinator = new Coordinator(this, events);
		coordinator.run();
	}

	/** True while a destination's task is still active. */
	public boolean isRunning()
	{
		BackupCmd job = coordinator;
		return job != null && job.hasPendingTasks();
	}

	/** The coordinator of a job: the application manager it makes comes from createBackupManager, else from the set. */
	private static class Coordinator extends BackupCmd
	{
		private final BackupOptions<?> options;

		Coordinator(BackupOptions<?> options, List<BackupSetEvent> events)
		{
			// A blank job name becomes the set's (as 008 RunBackupSetCmd); BackupSetCmd.getJobLogger rejects a blank one.
			super(options.commandInfo, options.backupManager, options.backupSet,
					options.logPath == null || options.logPath.trim().isEmpty() ? options.backupSet.getBackupJobName() : options.logPath, options.dbPath, events,
					options.inFileDeltaType, options.timeout > 0 ? options.timeout : System.currentTimeMillis(), null);
			this.options = options;
		}

		@Override
		public BackupApplicationManager getApplicationManager(String managerType)
		{
			BackupApplicationManager manager = options.createBackupManager(managerType);
			return manager != null ? manager : super.getApplicationManager(managerType);
		}
	}

	/**
	 * Passes a task's log lines to the destination's dispatcher by level (the lines for all
	 * destinations to the all-destination ones). A line the task marks as not shown goes on as a
	 * suppressed LogMessage.
	 */
	private static class TaskLog extends com.ixdaria.afc.event.LogEventAdapter
	{
		private final BackupSetEventDispatcher dispatcher;

		TaskLog(BackupSetEventDispatcher dispatcher)
		{
			this.dispatcher = dispatcher;
		}

		private static Object content(LogMessage2 message)
		{
			Object data = message.getData();
			return data instanceof InfoMessage ? new LogMessage(((InfoMessage) data).getContent(), false, !((InfoMessage) data).isShown()) : data;
		}

		@Override
		public void onInfo(LogMessage2 message)
		{
			dispatcher.fireLogInfo(content(message), true);
		}

		@Override
		public void onWarn(LogMessage2 message)
		{
			dispatcher.fireLogWarn(content(message));
		}

		@Override
		public void onError(LogMessage2 message)
		{
			dispatcher.fireLogError(content(message));
		}

		@Override
		public void onGeneralInfo(LogMessage2 message)
		{
			dispatcher.fireLogAllDestinationInfo(content(message));
		}

		@Override
		public void onGeneralWarn(LogMessage2 message)
		{
			dispatcher.fireLogAllDestinationWarn(content(message));
		}

		@Override
		public void onGeneralError(LogMessage2 message)
		{
			dispatcher.fireLogAllDestinationError(content(message));
		}
	}

	/** Passes an interrupt by the user or the scheduler fired on a destination's dispatcher to its task's event. */
	private static class TaskInterrupt extends DefaultModelListener
	{
		private final BackupSetEvent event;

		TaskInterrupt(BackupSetEvent event)
		{
			this.event = event;
		}

		@Override
		public void onAddEvent(EventModel.ModelObject<?> e)
		{
			event.fireInterruptedByUserEvent(e.getObject());
		}

		@Override
		public void onCompleteEvent(EventModel.ModelObject<?> e)
		{
			event.fireInterruptedBySchedulerEvent(e.getObject());
		}
	}
}
