/*
 * Wraps a ParticipantNode with the RestoreFileSet it restores from and a ProgressTracker. When a
 * set is given, the tracker takes the set's restore path and delta merge handler; otherwise it
 * takes the node's path and no handler. It also gets the node's estimated size and a localized
 * restore-file label.
 */
package com.ixdaria.sharepoint;

public class RestoreFileEntry extends ParticipantNode
{
	protected RestoreFileSet restoreSet;

	protected final ProgressTracker tracker;

	public RestoreFileEntry(RestoreTask task, ParticipantNode node, RestoreFileSet s)
	{
		super(node);

		this.parent = node.getParent();
		this.name = node.getName6();
		this.restoreSet = s;

		tracker = new ProgressTracker(task, node, s != null ? s.getRestorePath() : node.getRestorePath(),
				Restorer.getEstimatedSize(node),
				ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL",
						task.getTaskInfo().getLocale(),
						new Object[]
						{ ObxResources.resources.getMessage("BS_RESTORE_FILE",
								task.getTaskInfo().getLocale()) }),
				s != null ? s.getDeltaMergeHandler() : null);
	}

	public RestoreFileSet getBackupSource()
	{
		return restoreSet;
	}

	public ProgressTracker getRestoreLog()
	{
		return tracker;
	}
}
