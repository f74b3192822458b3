package com.ixdaria.cbs;

import com.ixdaria.obx.core.AbstractCommandInfo;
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
}
