/*
 * Wraps an OutlookRestore so that its stop check follows the enclosing restore job. Every
 * constructor argument, including the Outlook target, goes straight to the superclass, and only
 * isStopped is overridden.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;
import com.ixdaria.obx.ui.AdvancedConfirmController;

class CloudFileRestoreJob$5$1 extends OutlookRestore
{
	/**
	 * The work item that created this restore. Its job field is the source of the stop state.
	 */
	final CloudFileRestoreJob$5 owner;

	CloudFileRestoreJob$5$1(CloudFileRestoreJob$5 owner, RestoreSet restoreSet, String taskName, RestoreLocation restoreLocation, LazyFilterSet restoreFilter, ProfileOptions profileOptions, ModelEventDispatcher restoreEvent, boolean cancelled, AdvancedConfirmController.OPTION confirmOptionA, AdvancedConfirmController.OPTION confirmOptionB, AdvancedConfirmController.OPTION confirmOptionC, OutlookRestoreTarget target, RestoreContext restoreOption, CloudFileRestoreJob job)
	{
		super(restoreSet, taskName, restoreLocation, restoreFilter, profileOptions, restoreEvent, cancelled, confirmOptionA, confirmOptionB, confirmOptionC, target, restoreOption, job);
		this.owner = owner;
	}

	@Override
	public boolean isStopped()
	{
		// Delegates to the owning item's job, so stopping that job is seen by this Outlook restore
		// on its next check.
		return (this.owner.job.isStopped());
	}
}
