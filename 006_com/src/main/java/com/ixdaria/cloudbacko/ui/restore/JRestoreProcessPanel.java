/*
 * A Swing panel that lists restore job rows and drives them. load() takes a RestoreOption and
 * shows the backup set's source and name. It then builds one row for its restore set through the
 * overridable createItem and starts it. Each row reports state changes to completionListener,
 * which runs checkAllStopped. Once every row is stopped, that method wakes any thread blocked in
 * cancelAllJobs and tells processListener. VMRunDirect changes the title, the row type used for
 * migration, and the name shown.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.microsoft.MSExchangeExpt;
import com.ixdaria.cloudbacko.BackupSetItem;
import com.ixdaria.cloudbacko.FileSession;
import com.ixdaria.cloudbacko.VMwareSession;
import com.ixdaria.cloudbacko.core.profile.ActionParameterSet;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.RestoreProfile;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.core.rset.file.FileRestoreLocation;
import com.ixdaria.cloudbacko.core.rset.file.RestoreLocation;
import com.ixdaria.cloudbacko.core.rset.file.VMwareRestoreLocation;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.backup.JBackupProcessPanel;
import com.ixdaria.cloudbacko.ui.backup.StateListener;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class JRestoreProcessPanel extends JBackupProcessPanel {
	protected MessageDisplay parentComponent;

	protected RestoreOption restoreRequest;

	/**
	 * Rows in display order, kept in step with jProcessListPanel; showItem replaces both, so the
	 * list holds at most one row.
	 */
	private ArrayList<JRestoreProcessListItem> listItems = new ArrayList<JRestoreProcessListItem>();
	/**
	 * Added to every row so each state change re-checks whether all jobs have stopped.
	 */
	private StateListener completionListener = new StateListener() {
		public final void onStateChanged() {
			checkAllStopped();
		}
	};
	
	public JRestoreProcessPanel(MessageDisplay componentPanel) {
		super(componentPanel.getContext(), null);
		
		parentComponent = componentPanel;

		try {
			setSectionColor(RESTORE_SECTION_COLOR);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void refreshTitle() {
		sectionTitle.setText(Messages.messages.getMessage("RESTORE"));
	}

	public void load(RestoreOption restoreRequest) throws MSExchangeExpt.ExchangeNotInstalled {
		BackupSet backupSet = null;
		
		// A null request or a request without a backup set leaves the panel and the previously
		// loaded request unchanged.
		if (restoreRequest == null || (backupSet = restoreRequest.getBackupSet()) == null) {
			return;
		}
		
		this.restoreRequest = restoreRequest;
		bSetItem.setBackupSource(BackupSetItem.getSource(backupSet.getType(), 1));
		bSetItem.setName(backupSet.getName());
		
		showItem(restoreRequest.getRestoreSet());

		// The restore starts as soon as the row is shown; ExchangeNotInstalled from the row
		// propagates to the caller.
		startBackup2();
	}
	
	protected final void showItem(RestoreSet restoreSet) {
		
		// Both the visible panel and the list are cleared together; a null restore set leaves them
		// empty.
		jProcessListPanel.removeAll();
		listItems.clear();

		JRestoreProcessListItem item = null;
		if (restoreSet != null) {
			item = createItem(restoreSet);
			item.setSectionColor(sectionColor);
			// The listener is attached before startBackup2 runs, so even a job that stops at once
			// is counted.
			item.addStatusListener(completionListener);
			item.setProgressBusy(true);

			jProcessListPanel.add(item);
			listItems.add(item);
		}
	}

	protected final void startBackup2() throws MSExchangeExpt.ExchangeNotInstalled {
		
		for (JRestoreProcessListItem item : listItems) {
			// Every row reads the same request. If it has no restore set, this returns before
			// starting this row or any later one.
			RestoreSet restoreSet = restoreRequest.getRestoreSet();
			RestoreProfile restoreProfile = restoreRequest.getRestoreProfile();
			RestoreLocation restoreLocation = restoreRequest.getRestoreLocation();
			ActionParameterSet paramSet = restoreRequest.getParameterSet();
			
			if (restoreSet == null) {
				return;
			}
			
			item.restore(restoreLocation, restoreProfile, paramSet);
			item.setPending();
		}
	}
	
	/**
	 * Synchronized because notify() needs this object's monitor and must pair with the wait in
	 * cancelAllJobs. Example: two rows with one stopped gives 1 ≠ 2, so nothing is signalled; an
	 * empty list gives 0 == 0 and signals at once.
	 */
	protected final synchronized void checkAllStopped() {
		
		int nStoppedJobs = 0;
		
		for (JRestoreProcessListItem item : listItems) {
			if ("stopped".equals(item.getStatus())) ++nStoppedJobs;
		}
		
		if (nStoppedJobs == listItems.size()) {
			notify();
			processListener.onAllStopped();
		}
	}
	
	public static class ConfirmCancelAllJobsPanel extends JBackupProcessPanel.ConfirmCancelAllJobsPanel {
		public ConfirmCancelAllJobsPanel(JRestoreProcessPanel target, UiContext context) {
			
			super(target, context);
			setOkText(Messages.messages.getMessage("STOP_THE_RESTORE"));
		}
	}
	
	/**
	 * Returns true when nothing is running or the jobs were cancelled, and false when the user
	 * declines. Running jobs are checked again after the dialog because jobs may finish while it
	 * is open.
	 */
	public final boolean confirmCancelAll() {
		if (!hasRunningJobs()) {
			return true;
		}
		
		ConfirmCancelAllJobsPanel cp = new ConfirmCancelAllJobsPanel(
				this, owner);
		
		cp.showMessageDetailed(JOptionPane.QUESTION_MESSAGE,
				Messages.messages.getMessage("CONFIRM_RESTORE_CANCEL_QUESTION"),
				true);
		if (!cp.isConfirmed())
			return false;
		
		if (hasRunningJobs()) {
			cancelAllJobs();
		}
		
		return true;
	}
	
	protected final void cancelAllJobs() {
		
		// On the event thread rows are cancelled directly; from any other thread each cancel is
		// posted to the event thread.
		final boolean onEventThread = SwingUtilities.isEventDispatchThread();
		for (final JRestoreProcessListItem item : listItems) {
			if (item.isActive()) {
				if (onEventThread) {
					item.cancelJob();
					continue;
				}
				SwingUtilities.invokeLater(new Runnable() {
					public final void run() {
						item.cancelJob();
					}
				});
			}
		}

		// The event thread must not block, since the stop notifications need it.
		if (onEventThread) {
			return;
		}

		// Blocks until checkAllStopped() reports that every job has stopped
		try {
			// Waits until every job reports stopped. An interrupt ends the wait quietly and the
			// method returns.
			synchronized (this) {
				// The loop re-checks the rows after every wake, because checkAllStopped may be
				// signalled before every row has stopped.
				while (!allStopped()) {
					wait();
				}
			}
		} catch (InterruptedException e) {
		}
	}
	
	protected final boolean hasRunningJobs() {
		for (JRestoreProcessListItem item : listItems) {
			if (item.isActive()) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Returns true for an empty list.
	 */
	private boolean allStopped() {
		for (JRestoreProcessListItem item : listItems) {
			if (!"stopped".equals(item.getStatus())) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Factory hook used by showItem; VMRunDirect overrides it to build migration rows.
	 */
	protected JRestoreProcessListItem createItem(RestoreSet restoreSet) {
		return new JRestoreProcessListItem(parentComponent, restoreSet);
	}
	
	public static class VMRunDirect extends JRestoreProcessPanel {
		
		private boolean migrate = false;
		
		public VMRunDirect(MessageDisplay componentPanel, boolean migrate) {
			super(componentPanel);
		
			this.migrate = migrate;
			// Called again here because migrate is only assigned after the parent constructor has
			// run.
			refreshTitle();
		}
		
		public final void refreshTitle() {
			if (migrate) sectionTitle.setText(Messages.messages.getMessage("MIGRATE_VM"));
			else super.refreshTitle();
		}
		
		protected final JRestoreProcessListItem createItem(RestoreSet restoreSet) {
			JRestoreProcessListItem item = null;
			if (migrate) item = new JRestoreProcessListItem.Migrate(parentComponent, restoreSet);
			else item = super.createItem(restoreSet);
			
			// For VMware restore sets the detail labels are hidden through refreshProgress.
			if ("VMware Virtualization".equals(restoreSet.getType())) {
				item.refreshProgress();
			}
			
			return item;
		}
		
		public final void load(RestoreOption restoreRequest) throws MSExchangeExpt.ExchangeNotInstalled {
			BackupSet backupSet = null;
			
			if (restoreRequest == null || (backupSet = restoreRequest.getBackupSet()) == null) {
				return;
			}
			
			this.restoreRequest = restoreRequest;
			RestoreLocation destination = restoreRequest.getRestoreLocation();
			bSetItem.setBackupSource(BackupSetItem.getSource(backupSet.getType(), 1));
			// The name prefers the session carried by a VMware or file restore location. It falls
			// back to the backup set's name when that session is null or the location is of
			// another type.
			if (destination instanceof VMwareRestoreLocation) {
				VMwareSession sm = ((VMwareRestoreLocation) destination).getSession();
				
				if (sm != null) {
					bSetItem.setName(sm.getName());
				}
				else {
					bSetItem.setName(backupSet.getName());	
				}
			}
			else if (destination instanceof FileRestoreLocation) {
				FileSession sm = ((FileRestoreLocation) destination).getSession();
				
				if (sm != null) {
					bSetItem.setName(sm.getName());
				}
				else {
					bSetItem.setName(backupSet.getName());	
				}
			}
			else {
				bSetItem.setName(backupSet.getName());
			}
			
			showItem(restoreRequest.getRestoreSet());

			startBackup2();
		}
		
	}

}
