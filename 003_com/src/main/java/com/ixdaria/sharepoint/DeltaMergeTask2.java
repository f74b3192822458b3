/*
 * Holds the state of one delta-merge run and lets it be cancelled. The constructor registers a
 * DeltaMergeErrorListener on the event source. That listener reads and writes this task's
 * errorMessage, merger, log and backupTask fields directly, which is why those fields are
 * package-visible.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class DeltaMergeTask2
{
	private boolean stopped = false;
	private MergeDeltaToFullGenerator sourceStream;
	DeltaMerger merger;
	private final DeltaOptions eventSource = new DeltaOptions();
	String errorMessage = "";
	private boolean running = false;
	private MergeCompletion completion = new MergeCompletion();
	CfsDestinationContext log;
	private CfsManager context;
	RemoteBDB$Cloud backupTask;
	private BackupSet backupSet;
	private CloudBfs listener;
	private String jobName;
	private DedupeStatistics stats;
	private AbstractDestination destination;
	/**
	 * This is created at field initialization, before the constructor adds it to eventSource.
	 */
	private MergeCallback errorListener = new DeltaMergeErrorListener(this);

	public DeltaMergeTask2(CloudBfs listener, BackupSet backupSet, CfsManager context, RemoteBDB$Cloud backupTask, String jobName, AbstractDestination destination)
	{
		this.eventSource.addCallback(errorListener);
		this.listener = listener;
		this.backupSet = backupSet;
		this.context = context;
		this.backupTask = backupTask;
		this.log = context.getLog();
		this.jobName = jobName;
		this.destination = destination;
	}

	/**
	 * Replaces any earlier statistics object; the new one is kept and returned.
	 */
	public DedupeStatistics newStats()
	{
		this.stats = new DedupeStatistics();
		return this.stats;
	}

	/**
	 * The order is: mark stopped, mark completion done, signal the event source only when a source
	 * stream exists, then cancel the merger if present.
	 */
	public void cancel()
	{
		setStopped(true);
		this.completion.markDone();
		if (this.sourceStream != null) this.eventSource.signal("");
		if (this.merger != null) this.merger.cancel();
	}

	private void setStopped(boolean stopped)
	{
		this.stopped = stopped;
	}
}
