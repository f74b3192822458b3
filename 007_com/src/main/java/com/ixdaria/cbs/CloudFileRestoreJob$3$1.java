/*
 * Wraps a CloudGroupRestore for a Teams file backup so that its stop check follows the enclosing
 * restore job. The constructor passes every argument, including the group id, straight to the
 * superclass, and only isStopped is overridden.
 */
package com.ixdaria.cbs;

import com.ixdaria.backup.cmd.TeamsFileBackup;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;
import com.ixdaria.obx.ui.AdvancedConfirmController;

class CloudFileRestoreJob$3$1 extends CloudGroupRestore
{
	/**
	 * The work item that created this restore. Its job field decides whether the restore is
	 * stopped.
	 */
	final CloudFileRestoreJob$3 owner;

	  CloudFileRestoreJob$3$1(CloudFileRestoreJob$3 owner, RestoreSet restoreSet, String taskName, RestoreLocation restoreLocation, LazyFilterSet restoreFilter, ProfileOptions profileOptions, ModelEventDispatcher restoreEvent, boolean cancelled, AdvancedConfirmController.OPTION confirmOptionA, AdvancedConfirmController.OPTION confirmOptionB, AdvancedConfirmController.OPTION confirmOptionC, TeamsFileBackup cloudJob, RestoreContext restoreOption, CloudFileRestoreJob job, String groupId)
	{
		super(restoreSet, taskName, restoreLocation, restoreFilter, profileOptions, restoreEvent, cancelled, confirmOptionA, confirmOptionB, confirmOptionC, cloudJob, restoreOption, job, groupId);
		this.owner = owner;
	}

	  @Override
	  public boolean isStopped()
	  {
		// Reads the stop state from the owning item's job, so stopping that job is seen by this
		// group restore on its next check.
		return (this.owner.job.isStopped());
	  }
}
