/*
 * Specializes BackupSetDeletePanel to remove only the owner's destination. confirmAndDelete marks
 * that destination pending, queues a BackupDataDeletionTask for it and asks the user. The
 * performDeletion and onDeletionComplete overrides pass removal and refresh to the owner, and both
 * are skipped when userInterrupted is set.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.cloudbacko.uicomponent.ParentDialog;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.profile.DestinationHandler;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.ui.BasicConfirmController;

/**
 * Deletes the destination of the owning {@code DestinationItemPanel}.
 */
public class DestinationDeleteTask extends BackupSetDeletePanel {

	/**
	 * Item panel whose destination is deleted and which is told when deletion finishes.
	 */
	final DestinationItemPanel owner;

	public DestinationDeleteTask(DestinationItemPanel owner, MainController controller, BackupSet backupSet) {
		super(controller, backupSet);
		this.owner = owner;
	}

	@Override
	protected void performDeletion() {
		if (!this.userInterrupted) {
			owner.deleteDestination();
		}
	}

	@Override
	protected void onDeletionComplete() {
		if (!this.userInterrupted) {
			owner.afterDestinationDeleted();
		}
	}

	@Override
	public void confirmAndDelete() {

		// Only the owner's destination is pending
		pendingDestinations.add(owner.destination);

		ProjectInfo projectInfo = backupSet.getProjectInfo();

		User user = projectInfo.getUserProfile();
		// When there is no user profile, the deletion task receives a null user id.
		String userId = user != null ? user.getID() : null;

		deletionManager.addTask(new BackupDataDeletionTask(projectInfo, owner.destination, backupSet, userId));

		// A non-local system destination with delete disabled triggers abortDeletion before the
		// question is asked.
		if (DestinationHandler.isNonLocalSystemDestination(owner.destination) && owner.destination.isDeleteDisabled()) {
			abortDeletion();
		}

		// When the answer comes back UNKNOWN, a notice reports that the destination deletion was
		// cancelled.
		if (askDeleteDestination(this, owner.destination) == BasicConfirmController.OPTION.UNKNOWN) {
			ParentDialog dialog = new ParentDialog(this.mainController);
			dialog.setSectionColor(bg);
			dialog.showMessage(1, MessageBundle.bundle.getMessage("DELETION_CANCELLED_MSG", MessageBundle.bundle.getMessage("DESTINATION")), true);
		}

	}
}
