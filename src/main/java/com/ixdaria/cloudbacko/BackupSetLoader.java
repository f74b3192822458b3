// Written for this build (in no file): the delete engine of the delete-backup-data utility
// (JDeleteBackupDataUtilityPanel), in the names of the version it was written for. The work is the
// built one: RestoreListUtil (this class's base, the built "CloudRestoreListUtil": it lists a set's
// backup data and queues the delete commands), cbs.DeleteAllFilesCmd (every file of one set from one
// destination) and cbs.DeleteBackupFilesCmd (the selected files of a restore set). The commands
// report on a built afc.cloud.CloudEvent (I: progress note, J: error, K: a destination is done);
// CloudEvent / CloudEventListener below give the panel those reports in its older listener form
// (processEvent with a type and a DeleteEvent, removeSession with the finished destination's id),
// and a delete's end to a CloudTaskListener (onCompleted with a DeleteFileResult / DeleteBackupDataResult).
package com.ixdaria.cloudbacko;

import com.ixdaria.afc.cloud.CloudEventAdapter;
import com.ixdaria.afc.cloud.CloudTaskListener;
import com.ixdaria.afc.event.TaskEvent;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.DeleteAllFilesCmd;
import com.ixdaria.cbs.DeleteBackupFilesCmd;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.RestoreListUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackupSetLoader extends RestoreListUtil
{
	/** processEvent types: a delete status report (an error of the delete), progress, the delete failed. */
	public static final int EVENT_STATUS = 0;
	public static final int EVENT_PROGRESS = 1;
	public static final int EVENT_FAILED = 2;

	public BackupSetLoader(RemoteBDB$Cloud cloud)
	{
		super(cloud);
	}

	/** The delete engine of a restore set's backup data (the set's own cloud); null without a set. */
	public static BackupSetLoader getCloudRestoreListUtil(RestoreSet restoreSet)
	{
		if (restoreSet == null || restoreSet.getRestoreListUtil() == null)
		{
			return null;
		}
		return new BackupSetLoader(restoreSet.getRestoreListUtil().getCloud());
	}

	/** The backup sets that have destinations to delete from (the utility's set list). */
	public static Collection<BackupSet> getRestoreSets(AbstractCommandInfo info)
	{
		return getBackupSetsWithDestinations(info);
	}

	/** Deletes every file of every backup set of the profile from all its destinations. */
	public static void deleteAllBackupSets(AbstractCommandInfo info, String sessionId, CloudEvent task)
	{
		List<BackupSet> backupSets = new ArrayList<BackupSet>(getBackupSetsWithDestinations(info));
		buildDestinationTasks(info, backupSets, sessionId, task);
	}

	/** Deletes every file of one backup set from all its destinations. */
	public static void deleteBackupSet(AbstractCommandInfo info, BackupSet backupSet, String sessionId, CloudEvent task)
	{
		buildDestinationTasks(info, backupSet, sessionId, task);
	}

	/** Deletes every file of one backup set from one destination. */
	public static void deleteDestination(AbstractCommandInfo info, BackupSet backupSet, String destId, String sessionId, CloudEvent task)
	{
		buildDestinationTask(info, backupSet, destId, sessionId, task);
	}

	/** The cloud this engine works on, whose event source reports the selected-files delete. */
	public CloudManager getCloudManager()
	{
		return new CloudManager(getCloud());
	}

	/**
	 * Deletes the files selected in restoreSet: deleteOption 0 the selection of the chosen backup
	 * job (point in time), 1 the selection in all jobs; filter limits it to the matching files (none:
	 * all). The job name is sessionId. followLink is the panel's follow-link choice: the built
	 * delete command removes backed-up entries as stored (a link is one entry), so it takes no such
	 * option. Runs on the caller's thread (the panel's delete thread) until the command ends.
	 */
	public void deleteFiles(RestoreSet restoreSet, String sessionId, int deleteOption, CloudFileFilterHolder filter,
		Locale locale, boolean followLink)
	{
		AbstractCommandInfo cmdInfo = restoreSet.getCore();
		LazyFilterSet rule = (filter == null) ? null : new LazyFilterSet(filter.getPattern(), filter.getType(), filter.getTarget());
		// reportOnly false: a real delete, as the server's delete job runs it
		DeleteBackupFilesCmd cmd = new DeleteBackupFilesCmd(cmdInfo, restoreSet, sessionId, deleteOption, rule, locale, false,
			getCloud(), cmdInfo.getStorageContext());
		cmd.run();
	}

	/** The cloud of a delete: its event source in the panel's listener form. */
	public static class CloudManager
	{
		private final RemoteBDB$Cloud cloud;

		CloudManager(RemoteBDB$Cloud cloud)
		{
			this.cloud = cloud;
		}

		public CloudEvent getEventHandler()
		{
			return new CloudEvent(cloud.getCloudEvent(), cloud.getDestinationId());
		}
	}

	/** The panel's listener form of the delete reports. */
	public interface CloudEventListener
	{
		/** The delete of destination id has ended (done or failed). */
		void removeSession(CloudEvent source, String id);

		/** A report of the delete: source.getType() tells which, source.getBusinessObject() holds its DeleteEvent. */
		void processEvent(CloudEvent source);
	}

	/**
	 * The event source the delete commands report on (a built afc.cloud.CloudEvent, itself when
	 * made with new CloudEvent(), else the cloud's), seen by the panel's listeners: each report is
	 * handed over as the last report held here (getType, getBusinessObject), which the listener
	 * releases with clearConnectionPool once read.
	 */
	public static class CloudEvent extends com.ixdaria.afc.cloud.CloudEvent
	{
		private final com.ixdaria.afc.cloud.CloudEvent source;
		/** The destination of a selected-files delete (its commands carry none in their end report). */
		private final String destinationId;
		private final Map<CloudEventListener, CloudEventAdapter> bridges = new ConcurrentHashMap<CloudEventListener, CloudEventAdapter>();
		private volatile int type = -1;
		private volatile Object businessObject;
		private volatile CloudTaskListener taskListener;

		public CloudEvent()
		{
			this.source = this;
			this.destinationId = null;
		}

		CloudEvent(com.ixdaria.afc.cloud.CloudEvent source, String destinationId)
		{
			this.source = source;
			this.destinationId = destinationId;
		}

		public int getType()
		{
			return type;
		}

		public Object getBusinessObject()
		{
			return businessObject;
		}

		/** Releases the report held (the listener has read it); it then holds businessObject. */
		public void clearConnectionPool(Object businessObject)
		{
			this.businessObject = businessObject;
		}

		public void addListener(final CloudEventListener listener)
		{
			if (listener == null || bridges.containsKey(listener))
			{
				return;
			}
			CloudEventAdapter bridge = new CloudEventAdapter()
			{
				@Override
				public void onEventI(EventModel.ModelObject<?> model)
				{
					Object note = (model != null) ? model.getObject() : null;
					if (note != null)
					{
						deliver(listener, EVENT_PROGRESS, new DeleteEvent(null, null, null, note.toString()));
					}
				}

				@Override
				public void onEventJ(EventModel.ModelObject<?> model)
				{
					Object error = (model != null) ? model.getObject() : null;
					deliver(listener, EVENT_STATUS, new DeleteEvent(new DeleteStatus(error != null ? error.toString() : null, null, null, null), null, null, null));
				}

				@Override
				public void onEventK(EventModel.ModelObject<?> model)
				{
					Object command = (model != null) ? model.getObject() : null;
					String id = (command instanceof DeleteAllFilesCmd) ? ((DeleteAllFilesCmd) command).getDestinationId() : destinationId;
					listener.removeSession(CloudEvent.this, id);
					if (taskListener != null)
					{
						taskListener.onCompleted(new TaskEvent((command instanceof DeleteAllFilesCmd) ? new DeleteBackupDataResult(id, "") : new DeleteFileResult(id, "")));
					}
				}
			};
			bridges.put(listener, bridge);
			source.addListener(bridge);
		}

		/**
		 * The listener of the delete's end: after the listeners' removeSession, told the result of the
		 * destination's delete (its errors came before, as status reports).
		 */
		public void addListener(CloudTaskListener listener)
		{
			taskListener = listener;
		}

		public void removeListener(CloudEventListener listener)
		{
			CloudEventAdapter bridge = (listener != null) ? bridges.remove(listener) : null;
			if (bridge != null)
			{
				source.removeListener(bridge);
			}
		}

		private synchronized void deliver(CloudEventListener listener, int eventType, Object report)
		{
			type = eventType;
			businessObject = report;
			listener.processEvent(this);
		}
	}

	/** One report of a delete: a status report (an error), the entry being deleted, or a user's name. */
	public static class DeleteEvent
	{
		private final DeleteStatus deleteStatus;
		private final SourceFile sourceFile;
		private final String user;
		private final String fileName;

		public DeleteEvent(DeleteStatus deleteStatus, SourceFile sourceFile, String user, String fileName)
		{
			this.deleteStatus = deleteStatus;
			this.sourceFile = sourceFile;
			this.user = user;
			this.fileName = fileName;
		}

		public DeleteStatus getDeleteStatus()
		{
			return deleteStatus;
		}

		public SourceFile getSourceFile()
		{
			return sourceFile;
		}

		public String getUser()
		{
			return user;
		}

		public String getFileName()
		{
			return fileName;
		}
	}

	/** A backed-up entry being deleted, with the entry it lies under (null at the top). */
	public static class SourceFile
	{
		private final String name;
		private final SourceFile base;

		public SourceFile(String name, SourceFile base)
		{
			this.name = name;
			this.base = base;
		}

		public String getName()
		{
			return name;
		}

		public SourceFile getBase()
		{
			return base;
		}
	}

	/**
	 * The status report of a delete that did not finish cleanly: its message, the file it stopped
	 * at, the files still to delete and the files deleted (null when the report does not know).
	 */
	public static class DeleteStatus
	{
		private final String message;
		private final File file;
		private final Collection<String> pendingFilesToDelete;
		private final Collection<String> filesDeleted;

		public DeleteStatus(String message, File file, Collection<String> pendingFilesToDelete, Collection<String> filesDeleted)
		{
			this.message = message;
			this.file = file;
			this.pendingFilesToDelete = pendingFilesToDelete;
			this.filesDeleted = filesDeleted;
		}

		public String getMessage()
		{
			return message;
		}

		public File getFile()
		{
			return file;
		}

		public Collection<String> getPendingFilesToDelete()
		{
			return pendingFilesToDelete;
		}

		public Collection<String> getFilesDeleted()
		{
			return filesDeleted;
		}
	}
}
