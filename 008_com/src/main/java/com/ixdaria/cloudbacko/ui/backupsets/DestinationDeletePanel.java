/*
 * Provides the delete footer for a destination item panel. Enter saves the owner's changes on a
 * worker thread. The delete link starts another worker thread, which locks the backup set with a
 * BackupMonitorThread and refuses to go on if another task already holds the lock. It then either
 * shows a mobile device verification panel, parking the monitor in heldMonitor until verification
 * or escape, or asks for confirmation at once. confirmDelete passes the removal to
 * DestinationDeleteTask. heldMonitor is shared by the worker thread, the verification callback and
 * escape, and only takeHeldMonitor reads it.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.MobileDeviceListPanel;
import com.ixdaria.cloudbacko.uicomponent.ConfirmDialogPanel;
import com.ixdaria.cloudbacko.uicomponent.DeleteItemPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.BackupMonitorThread;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Delete and confirm footer that works on the destination of one DestinationItemPanel.
 */
public class DestinationDeletePanel extends DeleteItemPanel {

	/**
	 * Item panel that supplies the destination, backup set and section color, and whose edit is
	 * saved or cancelled from here.
	 */
	final DestinationItemPanel owner;

	/**
	 * Monitor kept locked while mobile verification is pending. takeHeldMonitor swaps it to null
	 * under this object's lock, so only one of escape or verification gets it back to release.
	 */
	private BackupMonitorThread heldMonitor;

	public DestinationDeletePanel(DestinationItemPanel owner, MainController controller, JPanel panel) {
		super(controller);
		this.owner = owner;

		this.initComponents();
		this.setContentPanel(panel);
	}

	private void initComponents() {
		try {
			// Layout failures are printed and swallowed, so the constructor still sets the content
			// panel.
			this.buildLayout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void buildLayout() {
		this.setSectionColor(owner.sectionColor);
		this.jDeleteItemTextLink.setLinkText(MessageBundle.bundle.getMessage("DELETE_THIS_STORAGE_DESTINATION"));

		// The delete link is shown only when the owner already has a destination to remove.
		this.jDeleteItemTextLink.setVisible(owner.destination != null);
	}

	protected void setDeleteLinkFlag(boolean highlighted)
	{
		jDeleteItemTextLink.setHighlighted(highlighted);
	}

	protected void setDeleteLinkVisible(boolean visible)
	{
		jDeleteItemTextLink.setVisible(visible);
	}

	protected void setDeleteLinkText(String text)
	{
		jDeleteItemTextLink.setLinkText(text);
	}

	@Override
	protected void onHelpClick() {
		if (this.mainController == null) {
			return;
		}

		String helpTopic = owner.getHelpTopic();
		this.mainController.showHelp(helpTopic, this.getHexSectionColor());
	}

	@Override
	protected void onEnter() {
		// Saving runs on a new thread, so the caller does not wait. The owner is disabled for the
		// duration and re-enabled in finally even when saveChanges throws. The base enter action
		// runs only when saveChanges returns true. Any Throwable is shown with its full exception
		// detail.
		Thread enterThread = new Thread() {

			@Override
			public void run() {
				owner.setEnabled(false);

				try {
					if (owner.saveChanges()) {
						DestinationDeletePanel.super.onEnter();
					}
				} catch (Throwable e) {
					MessageDialog.show(DestinationDeletePanel.this.mainController, owner.sectionColor, 0, DebugLog.getExceptionDetail(e), true);
				} finally {
					owner.setEnabled(true);
				}

			}
		};
		enterThread.start();
	}

	@Override
	protected void onEscape() {
		// Any monitor parked for verification is released before the edit is cancelled, so
		// cancelling never leaves the backup set locked.
		BackupMonitorThread held = takeHeldMonitor();
		if (held != null) {
			held.release();
		}
		owner.cancelEdit();
		super.onEscape();
	}

	@Override
	protected void onDeleteClick() {

		Thread deleteThread = new Thread() {

			@Override
			public void run() {
				String taskName = null;
				BackupMonitorThread monitor = null;
				boolean monitorHeld = false;

				// The task name combines the set type, the set name and the DELETE_DEST tag.
				taskName = BackupMonitorThread.createName(owner.backupSet.getType(), owner.backupSet.getName(), "DELETE_DEST");

				ProjectInfo projectInfo = owner.backupSet.getProjectInfo();

				try {

					// If the monitor cannot be created, the message is shown and the thread ends,
					// because there is nothing to release.
					monitor = new BackupMonitorThread(projectInfo.getBackupSetPath(owner.backupSet.getID()), taskName, projectInfo.getWorkPath(), null);
				} catch (Throwable e) {
					MessageDialog.show(DestinationDeletePanel.this.mainController, owner.sectionColor, 0, e.getMessage());
					return;
				}

				// When another task holds the lock, its lock info is inserted into
				// CANNOT_DELETE_DEST_MSG and deletion stops.
				if (monitor.isLocked() == true) {
					String message = monitor.getLockInfo();
					message = MessageBundle.bundle.getMessage("CANNOT_DELETE_DEST_MSG", message);
					MessageDialog.show(DestinationDeletePanel.this.mainController, owner.sectionColor, 0, message);
					return;
				}

				// The monitor is released in finally on every path after the lock check, except
				// while waiting on mobile verification, where verification or cancel releases it.
				try {
					monitor.start();

					MobileAuthenticationSettings authSettings = projectInfo.getUserProfile().getMobileAuthenticationSettings();
					// Verification is required only when auth settings exist, are enabled and list
					// at least one device.
					if (authSettings != null && authSettings.isEnable() && !authSettings.getDeviceList().isEmpty()) {

						MobileDeviceListPanel deviceListPanel = new MobileDeviceListPanel(DestinationDeletePanel.this.mainController, owner.sectionColor, authSettings.getDeviceList(), BackupSetFactory.getMobileAuthHandler()) {

							@Override
							public void onVerified() {
								// The monitor is taken before calling onEscape, so onEscape finds
								// heldMonitor null and leaves it locked. It stays locked through
								// confirmDelete and is released in finally.
								BackupMonitorThread held = takeHeldMonitor();
								DestinationDeletePanel.this.onEscape();

								try {
									DestinationDeletePanel.this.confirmDelete(true);
								} catch (Throwable e) {
									MessageDialog.show(DestinationDeletePanel.this.mainController, owner.sectionColor, 0, e.getMessage());
								} finally {
									if (held != null) {
										held.release();
									}
								}

							}
						};
						// The link and OK are hidden, leaving Cancel, which leads to onEscape, as
						// the way out of verification.
						jDeleteItemTextLink.setVisible(false);
						jOKButton.setVisible(false);
						jCancelButton.setVisible(true);

						// The monitor is published under the lock so escape or verification can
						// take it. monitorHeld tells finally below to leave it locked.
						synchronized (DestinationDeletePanel.this) {
							heldMonitor = monitor;
						}
						monitorHeld = true;
						DestinationDeletePanel.this.setContentPanel(deviceListPanel);
						deviceListPanel.requestFocus();
					}
					else {
						// An immutable destination cannot be deleted without mobile auth. The
						// thrown message points to Profile > Authentication, the catch below shows
						// it, and the monitor is released.
						if (owner.destination.isImmutable()) {
							throw new Throwable(ObxResources.resources.getMessage("MOBILE_AUTH_NOT_SETUP", MessageBundle.bundle.getMessage("PROFILE") + " > " + MessageBundle.bundle.getMessage("SETTINGS_TAB_AUTHENTICATION")));
						}

						// Confirmation runs on this worker thread while the monitor is still held.
						// finally releases the monitor afterwards.
						confirmDelete(false);
					}

				} catch (Throwable e) {
					MessageDialog.show(DestinationDeletePanel.this.mainController, owner.sectionColor, 0, e.getMessage());
					return;
				} finally {
					if (!monitorHeld) {
						monitor.release();
					}
				}

			}
		};
		deleteThread.start();
	}

	/**
	 * Reads and clears heldMonitor in one synchronized step, so two callers never both receive the
	 * same monitor.
	 */
	private synchronized BackupMonitorThread takeHeldMonitor() {
		BackupMonitorThread held = heldMonitor;
		heldMonitor = null;
		return held;
	}

	/**
	 * Asks a yes/no question naming the destination and returns on anything but yes.
	 * inlineMessages picks the task variant that shows its messages inside this panel.
	 */
	final void confirmDelete(boolean inlineMessages) {

		ConfirmDialogPanel dialog = new ConfirmDialogPanel(DestinationDeletePanel.this.mainController);
		dialog.setSectionColor(owner.sectionColor);
		dialog.showMessage(3, MessageBundle.bundle.getMessage("CONFIRM_DELETE_DESTINATION_QUESTION", owner.destination.getName()), true);

		if (!dialog.isYes()) {
			return;
		}

		// The inline variant does nothing when mainController is null. Otherwise it posts the text
		// to messageLabel on the Swing event thread and scrolls to it. When waitForReply is set,
		// the caller blocks on the task object until notified; an interrupt ends the wait
		// silently.
		DestinationDeleteTask task = inlineMessages ? new DestinationDeleteTask(owner, DestinationDeletePanel.this.mainController, owner.backupSet) {

			@Override
			public void showMessage(final int type, final String message, boolean waitForReply) {

				if (mainController == null) {
					return;
				}

				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						setMessageType(type);
						messageLabel.setText(message);

						mainController.scrollTo(messagePanel, -1);
						messagePanel.revalidate();
					}
				});

				if (waitForReply) {
					try {
						synchronized (this) {
							this.wait();
						}
					} catch (InterruptedException e) {
					}
				}

			}
		} : new DestinationDeleteTask(owner, DestinationDeletePanel.this.mainController, owner.backupSet);
		task.confirmAndDelete();
	}

	/**
	 * The OK, Cancel and Help buttons follow the flag directly.
	 */
	final void setControlsEnabled(boolean enabled) {
		this.jOKButton.setEnabled(enabled);
		this.jCancelButton.setEnabled(enabled);
		this.jHelpButton.setEnabled(enabled);

		// Deletion is only allowed for backup sets run on the client
		this.jDeleteItemTextLink.setEnabled(enabled && owner.backupSet.isRunOnClient());
	}
}
