/*
 * A Swing list row that runs one restore job and shows its progress. restore() attaches a
 * RestoreListener to the item's RestoreEvent, which turns worker messages into updates on the
 * progress panel. It then gives the parameter set three prompt panels and calls startRestore2.
 * startRestore2 picks a RestoreWorker by restore set type and runs it on a new thread. The
 * returned session ID is kept in statusText and later opens the log viewer, while cancelJob
 * interrupts through the same RestoreEvent. The nested Migrate subclass keeps that flow but picks
 * migration workers instead.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.event.BackupSetMessage;
import com.ixdaria.afc.microsoft.MSExchangeExpt;
import com.ixdaria.afc.util.TimeUtil;
import com.ixdaria.cloudbacko.EstimatedTime;
import com.ixdaria.cloudbacko.HyperVMigrateWorker;
import com.ixdaria.cloudbacko.HyperVRestoreWorker;
import com.ixdaria.cloudbacko.LotusDominoRestoreWorker;
import com.ixdaria.cloudbacko.LotusNotesRestoreWorker;
import com.ixdaria.cloudbacko.MSSQLRestoreWorker;
import com.ixdaria.cloudbacko.OracleRestoreWorker;
import com.ixdaria.cloudbacko.RestoreEvent;
import com.ixdaria.cloudbacko.RestoreListener;
import com.ixdaria.cloudbacko.RestoreWorker;
import com.ixdaria.cloudbacko.SizeInfo;
import com.ixdaria.cloudbacko.StatusMessage;
import com.ixdaria.cloudbacko.TaskInfo;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.VMwareMigrateWorker;
import com.ixdaria.cloudbacko.VMwareRestoreWorker;
import com.ixdaria.cloudbacko.core.profile.ActionParameterSet;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.DecryptRestoreSet;
import com.ixdaria.cloudbacko.core.profile.RestoreProfile;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.core.rset.file.RestoreLocation;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.backup.JBackupProcessListItem;
import com.ixdaria.cloudbacko.uicomponent.JAdvancedConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JDecryptLogPanel;
import com.ixdaria.cloudbacko.uicomponent.JEncryptingKeyRequestPanel;
import com.ixdaria.cloudbacko.uicomponent.JMultiConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JRestoreLogPanel;
import com.ixdaria.cloudbacko.uicomponent.JVMwareHypervisorLoginPanel;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;

import javax.swing.JOptionPane;

public class JRestoreProcessListItem extends JBackupProcessListItem {
	/**
	 * Shared between this row and the worker it starts. Listeners are attached here and cancelJob
	 * interrupts through it; one instance is reused for every restore() call on this row.
	 */
	protected RestoreEvent restoreEvent = new RestoreEvent();
	protected RestoreSet restoreSet = null;

	public JRestoreProcessListItem(MessageDisplay componentPanel, RestoreSet restoreSet) {
		super(componentPanel.getContext(), restoreSet.getBackupSet(), restoreSet.getDestinationID());

		this.restoreSet = restoreSet;
		
		// Failures while setting the colour or resetting labels are printed and ignored, so the
		// row is still built.
		try {
			setSectionColor(RESTORE_SECTION_COLOR);
			progressStatusPanel.resetLabels();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void restore(RestoreLocation destination, RestoreProfile restoreProfile, ActionParameterSet paramSet) throws MSExchangeExpt.ExchangeNotInstalled {
		// With no restore set this returns quietly, without touching listeners, status or the
		// parameter set.
		if (restoreSet == null) {
			return;
		}
		
		// Clearing first means a second restore() on the same row leaves one listener, so each
		// message updates the panel once rather than once per earlier call.
		restoreEvent.removeAllListeners();
		restoreEvent.addListener(new RestoreListener() {
			public final void onStart(BackupSetMessage e) {
				JRestoreProcessListItem.this.setRunning();
			}

			public final void onStop(BackupSetMessage e) {
				JRestoreProcessListItem.this.setStopped();
				
				// A stop message may carry a TaskInfo summary for the panel; any other payload is
				// ignored and only the stopped state is shown.
				Object obj = e.getData();
				if (obj instanceof TaskInfo) {
					JRestoreProcessListItem.this.progressStatusPanel.setTaskInfo((TaskInfo) obj);
				}
			}

			public final void onStatus(BackupSetMessage e) {
				// Each handler checks the payload type and silently drops payloads of any other
				// type, so a worker sending the wrong type changes nothing on screen.
				Object obj = e.getData();
				if (obj instanceof StatusMessage) {
					JRestoreProcessListItem.this.updateProgress(((StatusMessage) obj).title, ((StatusMessage) obj).text, ((StatusMessage) obj).type);
				}
			}

			public final void onProgress(BackupSetMessage e) {
				Object obj = e.getData();
				if (obj instanceof Integer) {
					JRestoreProcessListItem.this.progressStatusPanel.setProgress(((Integer) obj).intValue());
				}
			}

			public final void onEstimatedTime(BackupSetMessage e) {
				Object obj = e.getData();
				if (obj instanceof EstimatedTime) {
					JRestoreProcessListItem.this.progressStatusPanel.setEstimatedTime(((EstimatedTime) obj).elapsed, ((EstimatedTime) obj).remaining);
				}
			}

			public final void onBackedUpSize(BackupSetMessage e) {
				Object obj = e.getData();
				if (obj instanceof SizeInfo) {
					JRestoreProcessListItem.this.progressStatusPanel.setBackedUpSize(((SizeInfo) obj).processed, ((SizeInfo) obj).total);
				}
			}

			public final void onTransferRate(BackupSetMessage e) {
				Object obj = e.getData();
				if (obj instanceof Long) {
					JRestoreProcessListItem.this.progressStatusPanel.setTransferRate(((Long) obj).longValue());
				}
			}

			public final void onDataSize(BackupSetMessage e) {
				Object obj = e.getData();
				if (obj instanceof Long) {
					JRestoreProcessListItem.this.progressStatusPanel.setDataSize(((Long) obj).longValue());
				}
			}
		});

		try {
			// The panels are set on the parameter set before the worker is created, so the worker
			// can reach them to prompt the user while it runs.
			paramSet.setControllers(new Object[] {
					new JEncryptingKeyRequestPanel(context, sectionColor),
					new JAdvancedConfirmPanel(context, sectionColor),
					new JVMwareHypervisorLoginPanel(context, sectionColor)});
			// The session ID returned is kept in statusText; viewLog passes it to the log panel to
			// open this run's log.
			this.statusText = startRestore2(destination, restoreProfile, paramSet, new JMultiConfirmPanel(context, sectionColor));
		} catch (Exception e) {
			// If starting fails (ExchangeNotInstalled, or the RuntimeExceptions thrown by
			// startRestore2), the row is marked stopped so it does not stay shown as running, and
			// the same exception is rethrown to the caller.
			setStopped();
			throw e;
		}
	}
	
	// Starts the restore worker matching the backup set type and returns the backup session ID
	protected String startRestore2(RestoreLocation destination, RestoreProfile restoreProfile, ActionParameterSet paramSet, JMultiConfirmPanel multiConfirmController) throws MSExchangeExpt.ExchangeNotInstalled {
		// A missing restore set or event raises NullPointerException, while a missing backup set
		// raises a plain RuntimeException; restore() rethrows both after marking the row stopped.
		if (restoreSet == null) throw new NullPointerException
			("[UI][ActionHandler][startRestore(RestoreSet, String, RestoreEvent, JEncryptingKeyRequestDialog, JFileReplaceConfirmDialog)] RestoreSet = null");
		if (restoreEvent == null) throw new NullPointerException
			("[UI][ActionHandler][startRestore(RestoreSet, String, RestoreEvent, JEncryptingKeyRequestDialog, JFileReplaceConfirmDialog)] RestoreEvent = null");
		
		BackupSet backupSet = restoreSet.getBackupSet();
		
		if (backupSet == null) {
			throw new RuntimeException
				("[UI][ActionHandler][startRestore(RestoreSet, String, RestoreEvent, JEncryptingKeyRequestDialog, JFileReplaceConfirmDialog)] BackupSet = null");
		}

		backupSet.getDestination(restoreSet.getDestinationID());
		
		// The session ID is the start time formatted by TimeUtil, taken just before the worker is
		// built.
		String bsessionID = TimeUtil.formatTimestamp(System.currentTimeMillis());

		RestoreWorker restoreWorker = null;

		// Types are matched by exact string equality. Any other value, including null, falls to
		// the generic RestoreWorker, which is the only worker given restoreProfile; only the
		// VMware worker gets multiConfirmController.
		String type = restoreSet.getType();

		if ("Microsoft Windows Virtualization".equals(type)) {
			restoreWorker = new HyperVRestoreWorker(
					restoreSet,
					bsessionID,
					destination,
					paramSet,
					restoreEvent);
		} else if ("Lotus Domino".equals(type)) {		
			// The Lotus branches call ThemeColors.prepare with the backup set before their worker is
			// built.
			ThemeColors.prepare(backupSet);
			
			restoreWorker = new LotusDominoRestoreWorker(
					restoreSet,
					bsessionID,
					destination,
					paramSet,
					restoreEvent);
		} else if ("Lotus Notes".equals(type)) {
			ThemeColors.prepare(backupSet);
			
			restoreWorker = new LotusNotesRestoreWorker(
					restoreSet,
					bsessionID,
					destination,
					paramSet,
					restoreEvent);
		} else if ("VMware Virtualization".equals(type)) {
			restoreWorker = new VMwareRestoreWorker(
					restoreSet,
					bsessionID,
					destination,
					paramSet,
					restoreEvent,
					multiConfirmController);
		} else if ("Oracle Database Server".equals(type)) {
			restoreWorker = new OracleRestoreWorker(
					restoreSet,
					bsessionID,
					destination,
					paramSet,
					restoreEvent);			
		} else if ("Microsoft SQL Server".equals(type)) {
			restoreWorker = new MSSQLRestoreWorker(
					restoreSet,
					bsessionID,
					destination,
					paramSet,
					restoreEvent);
		} else {
			restoreWorker = new RestoreWorker(
					restoreSet,
					bsessionID,
					destination,
					restoreProfile,
					paramSet,
					restoreEvent);
		}

		// The worker runs on its own thread, so this returns at once. All later progress reaches
		// the row only through restoreEvent.
		new Thread(restoreWorker).start();
		
		return bsessionID;
	}
	
	/**
	 * Cancelling only asks the worker to stop, with a localized reason. The button is disabled so
	 * it cannot be pressed twice, and the stopped state arrives later through onStop. Without an
	 * event there is nothing to interrupt, so the row is simply marked stopped.
	 */
	protected final void cancelJob() {
		if (restoreEvent != null) {
			restoreEvent.interrupt(Messages.messages.getMessage("USER_INTERRUPTED"));
			cancelButton.setEnabled(false);
		} else {
			setStopped();
		}
	}	

	/**
	 * Confirmation panel for stopping one restore row, drawn in that row's colour and labelled
	 * with the stop-restore text.
	 */
	public static class ConfirmCancelJobPanel extends JBackupProcessListItem.ConfirmCancelJobPanel {
		public ConfirmCancelJobPanel(JRestoreProcessListItem target, UiContext context) {
			super(target, context);
			
			setSectionColor(target.sectionColor);
			setOkText(Messages.messages.getMessage("STOP_THE_RESTORE"));
		}
	}
	
	protected final void confirmCancel() {
		ConfirmCancelJobPanel p = new ConfirmCancelJobPanel(
				this, context);
		p.showMessage(JOptionPane.QUESTION_MESSAGE,
				Messages.messages.getMessage("CONFIRM_RESTORE_CANCEL_QUESTION"));
	}	
	
	protected final void viewLog() {
		if (restoreSet == null) return;
		
		// A DecryptRestoreSet gets the decrypt log panel and any other set the restore log panel;
		// both open on the backup set ID and the session ID kept in statusText.
		JRestoreLogPanel taskPanel = (restoreSet instanceof DecryptRestoreSet)
			? new JDecryptLogPanel(
					context, sectionColor, restoreSet.getBackupSetID(),
					statusText, "")
			: new JRestoreLogPanel(
					context, sectionColor, restoreSet.getBackupSetID(),
					statusText, "");
		taskPanel.hideBackupSetControls(false);
		taskPanel.hideLogDateControls(false);
		taskPanel.display();		
	}
	
	/**
	 * Hides the detail labels of the progress panel; JRestoreProcessPanel.VMRunDirect calls this
	 * for VMware restore sets.
	 */
	public final void refreshProgress() {
		progressStatusPanel.hideDetailLabels();
	}

	/**
	 * Row that runs a VM migration instead of a restore; only worker selection differs, so
	 * listener setup and cancelling come from the parent.
	 */
	public static class Migrate extends JRestoreProcessListItem {
		
		public Migrate(MessageDisplay componentPanel, RestoreSet restoreSet) {
			super(componentPanel, restoreSet);
		}
		
		protected final String startRestore2(RestoreLocation destination, RestoreProfile restoreProfile, ActionParameterSet paramSet, JMultiConfirmPanel multiConfirmController) throws MSExchangeExpt.ExchangeNotInstalled {
			if (restoreSet == null) throw new NullPointerException
				("[UI][ActionHandler][startMigrate(RestoreSet, RestoreLocation, RestoreEvent, ActionParameterSet, MultiConfirmController)] RestoreSet = null");
			if (restoreEvent == null) throw new NullPointerException
				("[UI][ActionHandler][startMigrate(RestoreSet, RestoreLocation, RestoreEvent, ActionParameterSet, MultiConfirmController)] RestoreEvent = null");
			
			BackupSet backupSet = restoreSet.getBackupSet();
			
			if (backupSet == null) {
				throw new RuntimeException
					("[UI][ActionHandler][startMigrate(RestoreSet, RestoreLocation, RestoreEvent, ActionParameterSet, MultiConfirmController)] BackupSet = null");
			}

			backupSet.getDestination(restoreSet.getDestinationID());
			
			String bsessionID = TimeUtil.formatTimestamp(System.currentTimeMillis());

			RestoreWorker restoreWorker = null;

			// Unlike the parent, this branches on the backup set's type rather than the restore
			// set's, and ignores restoreProfile. Any type other than VMware or Hyper-V throws,
			// which restore() turns into a stopped row plus the rethrown exception.
			if ("VMware Virtualization".equals(backupSet.getType())) {
				restoreWorker = new VMwareMigrateWorker(
						restoreSet,
						bsessionID,
						destination,
						paramSet,
						restoreEvent,
						multiConfirmController);
			} else if ("Microsoft Windows Virtualization".equals(backupSet.getType())) {
				restoreWorker = new HyperVMigrateWorker(
						restoreSet,
						bsessionID,
						destination,
						paramSet,
						restoreEvent);
			} else {
				throw new RuntimeException
					("[UI][ActionHandler][startMigrate(RestoreSet, RestoreLocation, RestoreEvent, ActionParameterSet, MultiConfirmController)] " +
						"Unknown backup set type");
			}

			new Thread(restoreWorker).start();
			
			return bsessionID;
		}
	}
}
