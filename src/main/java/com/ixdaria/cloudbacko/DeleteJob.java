// Written for this build (in no file): the job the v10 backup set delete panel
// (JBSetDeleteProgressPanel) runs for one destination of a deleted backup set. The delete itself is
// the built cbs.DeleteAllFilesCmd ("deletes every file of one backup set from one destination");
// this job runs it on its own thread and hands its cloud events to the panel's EventDispatcher:
// progress notes (I events) as info, errors (J events) as messages, the end (K event) as finished.
package com.ixdaria.cloudbacko;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudEventAdapter;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.DeleteAllFilesCmd;

public class DeleteJob
{
	private final DeleteAllFilesCmd command;
	private final EventDispatcher events;
	private final CloudEvent cloudEvent;
	private final String destinationId;
	/** The client's report manager the job was created with (ProjectInfo.getReportManager). */
	private final ReportManager reportManager;
	private volatile Thread thread;
	private volatile boolean cancelled = false;
	/** The last error the command reported; null while it has reported none. */
	private volatile String lastError = null;

	private final CloudEventAdapter cloudListener = new CloudEventAdapter()
	{
		@Override
		public void onEventI(EventModel.ModelObject<?> model)
		{
			if (model != null && model.getObject() != null)
			{
				events.fireInfo(DeleteJob.this, model.getObject().toString());
			}
		}

		@Override
		public void onEventJ(EventModel.ModelObject<?> model)
		{
			if (model != null && model.getObject() != null)
			{
				lastError = model.getObject().toString();
				events.fireMessage(DeleteJob.this, lastError);
			}
		}
	};

	public DeleteJob(DeleteAllFilesCmd command, CloudEvent cloudEvent, EventDispatcher events, String destinationId, ReportManager reportManager)
	{
		this.reportManager = reportManager;
		this.command = command;
		this.cloudEvent = cloudEvent;
		this.events = events;
		this.destinationId = destinationId;
		cloudEvent.addListener(cloudListener);
	}

	public String getDestinationId()
	{
		return destinationId;
	}

	public ReportManager getReportManager()
	{
		return reportManager;
	}

	public CloudEvent getCloudEvent()
	{
		return cloudEvent;
	}

	/** Starts the delete on a daemon thread; the dispatcher hears finished or failed when it ends. */
	public synchronized void start()
	{
		if (thread != null)
		{
			return;
		}
		thread = new Thread("DeleteJob-" + destinationId)
		{
			@Override
			public void run()
			{
				try
				{
					command.run();
				}
				catch (Throwable t)
				{
					cloudEvent.removeListener(cloudListener);
					events.fireFailed(DeleteJob.this, t.getMessage() != null ? t.getMessage() : t.toString());
					return;
				}
				cloudEvent.removeListener(cloudListener);
				// The command turns its failures into J events (already shown); the end note
				// carries the last of them so the panel shows it as a warning.
				events.fireFinished(DeleteJob.this, lastError);
			}
		};
		thread.setDaemon(true);
		thread.start();
	}

	/** Asks the running delete to stop. */
	public void cancel()
	{
		cancelled = true;
		command.interrupt();
		Thread t = thread;
		if (t != null)
		{
			t.interrupt();
		}
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public boolean isRunning()
	{
		Thread t = thread;
		return t != null && t.isAlive();
	}
}
