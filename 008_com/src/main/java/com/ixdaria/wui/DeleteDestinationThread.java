/*
 * Deletes a backup set's data from one, several or all of its destinations on a separate thread
 * and keeps status available for polling. run() resets the listeners and calls runDeletion, which
 * starts one CloudSearcher deletion per destination. Each destination gets its own event listener,
 * held in both the listeners list and the TaskLogger hub, plus a LockedDeletionTask in
 * deletionManager. isComplete, getDeletionsJson and toJson read those tasks. pauseDelete and
 * interruptDelete act on the remover started last.
 */
package com.ixdaria.wui;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.ProfileManager;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.CfsBackupSetRemover;
import com.ixdaria.backup.cmd.CloudSearcher;
import com.ixdaria.backup.cmd.TaskLogger;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.util.delete.BackupDataDeletionManager;
import com.ixdaria.obx.util.delete.BackupDataDeletionManager.DataDeletionStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeleteDestinationThread extends Thread
{
	/**
	 * Not assigned in this class, so getSessionId returns 0 by default.
	 */
	protected long sessionId;

	protected String backupSetId;

	/**
	 * Comma-separated destination IDs; an empty string or "ALL" selects every destination of the
	 * set.
	 */
	protected String destinationIds;

	private BackupSet backupSet = null;
	
	private int status = -1;
	private boolean interrupted = false;

	protected EventQueue<DeleteDestinationCmdEventListener.Event> events = new EventQueue<DeleteDestinationCmdEventListener.Event>();

	protected List<DeleteDestinationCmdEventListener> listeners = new CopyOnWriteArrayList<DeleteDestinationCmdEventListener>();

	protected BackupDataDeletionManager<LockedDeletionTask> deletionManager;

	protected CfsBackupSetRemover deleteTask = null;

	protected TaskLogger deleteListenerHub = new TaskLogger();

	/**
	 * The set is looked up when the thread is created, not when it runs. If the lookup gives null,
	 * runDeletion fails on its first line and run() reports that as an exception event.
	 */
	public DeleteDestinationThread(String backupSetId, String destinationId)
	{
		this.backupSetId = backupSetId;
		UserProfile userProfile = ProfileManager.getUserProfile();
		this.backupSet = userProfile.getBackupSet(backupSetId);
		
		this.destinationIds = destinationId;

		this.status = -1;

		this.deletionManager = new BackupDataDeletionManager<>();
	}

	protected void runDeletion()
	{
		this.backupSet.setDelete(true);

		if (DebugFlags.debug)
		{
			System.out.println("Preparing to delete data from destination(s): " + this.destinationIds);
		}

		AbstractDestination dst = null;

		// Clearing drops any tasks left from an earlier runDeletion on this object.
		this.deletionManager.clear();

		ProjectInfo ui = this.backupSet.getProjectInfo();
		User user = ui.getUserProfile();
		String userId = ((user != null) ? user.getID() : null);

		if ("".equals(this.destinationIds) || "ALL".equals(this.destinationIds))
		{
			for (AbstractDestination tmpDst : this.backupSet.getDestinationSettings().getDestinationList())
			{
				deleteFromDestination(ui, tmpDst,this.backupSet, userId);
			}
		}
		else
		{
			// An unknown ID, or one whose lookup throws, still gets a task marked NOT_DELETED, so
			// it appears among the manager's tasks.
			for (String dstId : StringUtil.split(this.destinationIds, ","))
			{
				try
				{
					dst = this.backupSet.getDestination(dstId);
				}
				catch (Throwable e)
				{
					dst = null;
				}

				if (dst != null)
				{
					deleteFromDestination(ui, dst, this.backupSet, userId);
				} else
				{
					LockedDeletionTask task = new LockedDeletionTask(ui, dst, this.backupSet, userId);
					task.setStatusOnce(DataDeletionStatus.NOT_DELETED, "");
					this.deletionManager.add(task);
				}
			}
		}
	}

	/**
	 * Returns true once the deletion has been started and false if any step threw. A failure
	 * becomes an "erro" event, and a listener already added stays registered.
	 */
	protected boolean deleteFromDestination(AbstractCommandInfo ui, AbstractDestination dst, BackupSet bSet, String user)
	{

		try
		{
			String dstId = dst.getID();
			if (DebugFlags.debug)
			{
				System.out.println("Delete data from destination: " + dstId);
			}

			DeleteDestinationCmdEventListener eventListener = new DeleteDestinationCmdEventListener();
			eventListener.hourInDay = AppSettings.getProjectInfo().getSettingsStore().isHourInDay();
			eventListener.sessionId = DateUtil.formatTime(System.currentTimeMillis());
			eventListener.destinationId = dstId;
			eventListener.setEventQueue(this.events);
			// Every destination's listener is kept for toJson and the counts, as in the hub.
			listeners.add(eventListener);
			deleteListenerHub.addListener(eventListener);

			LockedDeletionTask task = new LockedDeletionTask(ui, dst, bSet, user);
			deletionManager.add(task);

			// deleteTask is overwritten for each destination, so after the loop it holds the
			// remover of the last one started.
			deleteTask = CloudSearcher.startDeletion(ui, backupSet, dst, deleteListenerHub, AppSettings.getProjectInfo().getReportQueue(), AppSettings.getProjectInfo().getStorageStatProvider(), new AtomicBoolean(false), task);
			return true;
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			DeleteDestinationCmdEventListener.Event event = DeleteDestinationCmdEventListener.createEvent("Exception: " + e.getMessage(), "erro");
			events.add(event);
			System.err.println("Exception: " + e.getMessage());
		}

		return false;
	}

	@Override
	public void run()
	{
		if (DebugFlags.verbose)
		{
			System.out.println("Ready to start deletebackupdata");
		}

		try
		{
			// Both the hub and the list are emptied first, so a repeated run does not keep old
			// listeners.
			this.deleteListenerHub.removeAllListeners();
			this.listeners.clear();
			this.runDeletion();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			DeleteDestinationCmdEventListener.Event event = DeleteDestinationCmdEventListener.createEvent("Exception: " + e.getMessage(), "erro");
			this.events.add(event);
			System.err.println("Exception: " + e.getMessage());
		}
	}

	public long getSessionId()
	{
		return this.sessionId;
	}

	public List<DeleteDestinationCmdEventListener.Event> getEvents()
	{
		return this.events.toList();
	}

	public int getErrorCount()
	{
		int count = 0;
		for (DeleteDestinationCmdEventListener listener : this.listeners)
		{
			count += listener.errorCount;
		}

		return count;
	}

	public int getWarningCount()
	{
		int count = 0;
		for (DeleteDestinationCmdEventListener listener : this.listeners)
		{
			count += listener.warningCount;
		}

		return count;
	}

	public JSONArray toJson()
	{
		JSONArray json = new JSONArray();
		for (DeleteDestinationCmdEventListener listener : this.listeners)
		{
			JSONObject obj = new JSONObject();

			String id = listener.destinationId;
			obj.put("id", id);
			obj.put("erro", listener.errorCount);
			obj.put("warn", listener.warningCount);
			obj.put("comp", listener.complete);
			obj.put("last", StringUtil.utf8ToUnicode(listener.lastMessage));

			// Tasks are matched to listeners by destination ID; status fields are added only once
			// the task reports it has started.
			LockedDeletionTask task = deletionManager.getTask(id);
			if (task != null)
			{
				obj.put("details", StringUtil.utf8ToUnicode(task.getName()));
				if (task.isStarted())
				{
					obj.put("statusType", task.getStatusTypeName());
					obj.put("statusMessage", StringUtil.utf8ToUnicode(task.getStatusMessage()));
				}
			}

			json.put(obj);
		}

		return json;
	}

	/**
	 * With no tasks, the result depends on the set: no destinations means done (true), otherwise
	 * tasks are not registered yet (false). With tasks, the result is true only if none holds its
	 * lock, that is, every delete() has reached cleanup(). For example, two tasks with one still
	 * locked gives false.
	 */
	public boolean isComplete()
	{
		Collection<LockedDeletionTask> tasks = deletionManager.getTasks();
		if (tasks == null || tasks.isEmpty())
		{
			if (backupSet.getDestinationSettings().getDestinationList().isEmpty())
			{
				return true;
			}
			else
			{
				return false;
			}
		}

		for (LockedDeletionTask task : tasks)
		{
			if (task.isLocked())
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns null rather than an empty array when there are no tasks.
	 */
	public JSONArray getDeletionsJson()
	{
		JSONArray status = new JSONArray();
		Collection<LockedDeletionTask> tasks = deletionManager.getTasks();
		if (tasks == null || tasks.isEmpty())
		{
			return null;
		}

		for (LockedDeletionTask task : tasks)
		{
			JSONObject st = new JSONObject();
			String destinationId = task.getDestinationId();
			st.put("id", destinationId);
			st.put("statusType", task.getStatusTypeName());
			st.put("statusMessage", StringUtil.utf8ToUnicode(task.getStatusMessage()));
			st.put("details", StringUtil.utf8ToUnicode(task.getName()));
			status.put(st);
		}

		return status;
	}

	/**
	 * Blocks until every task's lock is free. awaitUnlock takes and releases the lock, so a task
	 * that never locked returns at once.
	 */
	public void waitForAllUnlocks()
	{
		Collection<LockedDeletionTask> tasks = deletionManager.getTasks();
		for (LockedDeletionTask task : tasks)
		{
			task.awaitUnlock();
		}
	}

	/**
	 * Skips further deletion on the last remover, then blocks the caller until every task is
	 * unlocked.
	 */
	public void pauseDelete()
	{
		if (deleteTask != null)
		{
			deleteTask.skipDeletion();
			waitForAllUnlocks();
		}
	}
	
	/**
	 * Only the last-started remover is interrupted.
	 */
	public void interruptDelete()
	{
		interrupted = true;
		
		if (deleteTask != null)
		{
			System.out.println("Firing Delete Data File Interrupt");
			deleteTask.interrupt();
		}
	}
}
