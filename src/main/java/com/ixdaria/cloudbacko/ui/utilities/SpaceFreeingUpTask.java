package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunCustomJob;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveRunSpaceFreeUpJob;

import java.util.ArrayList;
import java.util.List;

/**
 * The space free-up run of JSpaceFreeingUpUtilityPanel: launches the client's "unnamed.RunSpaceFreeUp"
 * job (PveRunSpaceFreeUpJob layout: destination as target, the clear-metafile flag as option) for
 * the selected backup set, or each set for "All", and shows its progress and outcome on the panel
 * (status texts of the 008 backup.cmd.SpaceFreeingTask).
 */
class SpaceFreeingUpTask extends JobController
{
	final JSpaceFreeingUpUtilityPanel panel;

	private final String backupSetId;

	private final String destinationId;

	private final boolean clearMetafile;

	SpaceFreeingUpTask(JSpaceFreeingUpUtilityPanel panel, String backupSetId, String destinationId, boolean clearMetafile)
	{
		this.panel = panel;
		this.backupSetId = backupSetId;
		this.destinationId = destinationId;
		this.clearMetafile = clearMetafile;
	}

	@Override
	protected List<PveRunCustomJob> createJobs(String dataDir)
	{
		List<PveRunCustomJob> jobs = new ArrayList<PveRunCustomJob>();
		for (String id : backupSetIds(panel.userProfile, backupSetId))
		{
			jobs.add(new PveRunSpaceFreeUpJob(id, null, destinationArg(destinationId), jobId, String.valueOf(clearMetafile), false, null, false));
		}
		return jobs;
	}

	/** Stops the running space free-up (the panel's stop button). */
	public void cancel()
	{
		stop();
	}

	@Override
	protected void showProgress(String message)
	{
		panel.statusLabel.setText(message);
	}

	@Override
	protected void showFinished(boolean interrupted, boolean failed, String failure)
	{
		if (interrupted)
		{
			panel.statusLabel.setIconType(5);
			panel.statusLabel.setText(Messages.bundle.getMessage("USER_INTERRUPTED"));
		}
		else if (failed)
		{
			panel.statusLabel.setIconType(1);
			panel.statusLabel.setText(failure != null ? failure : Messages.bundle.getMessage("SPACE_FREEING_UP_COMPLETED_WITH_ERROR"));
		}
		else
		{
			panel.statusLabel.setIconType(3);
			panel.statusLabel.setText(Messages.bundle.getMessage("SPACE_FREEING_UP_COMPLETED_SUCCESSFULLY"));
		}
		panel.statusLabel.setVisible(true);
		// As after a stop: the button then offers the log.
		panel.startButton.setVisible(true);
		panel.startButton.setLabel(Messages.bundle.getMessage("VIEW_LOG"));
		panel.startButton.setButtonText(panel.startButton.getLabel());
		panel.setCursor(null);
		panel.setControlsEnabled(false);
	}
}
