package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.backup.cmd.RestoreEventAdapter;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.uicomponent.HasMainController;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Written from its callers (OpenDirectRestorePanel, in no file): the one task item of an open
 * direct restore. Besides the restore task it runs, it gives the panel a header that shows the
 * open direct status text (updateStatusText), and the restore handler the panel was made with
 * follows the run's events (one of the task's extra listeners).
 */
public class OpenDirectRestoreItem extends RestoreTaskPanel {
	protected final OpenDirectRestorePanel ownerPanel;
	protected final RestoreEventAdapter restoreHandler;
	protected JPanel headerPanel;
	protected TextLabel statusLabel;

	public OpenDirectRestoreItem(HasMainController parentPanel, OpenDirectRestorePanel ownerPanel, CloudRestoreSet restoreSet,
			RestoreEventAdapter restoreHandler) {
		super(parentPanel, restoreSet);
		this.ownerPanel = ownerPanel;
		this.restoreHandler = restoreHandler;

		statusLabel = new TextLabel();
		headerPanel = new JPanel(new BorderLayout());
		headerPanel.setOpaque(false);
		headerPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
		headerPanel.add(statusLabel, BorderLayout.CENTER);
	}

	/** The header the open direct panel shows above its item: the status text. */
	public JPanel getHeaderPanel() {
		return headerPanel;
	}

	/** Whether this item's restore is pending or running (JBackupProcessListItem.isActive). */
	public boolean isRunning() {
		return isActive();
	}

	/** Shows text as the open direct status in the header (on the event thread). */
	public void updateStatusText(final String text) {
		if (SwingUtilities.isEventDispatchThread()) {
			statusLabel.setText(text == null ? "" : text);
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					statusLabel.setText(text == null ? "" : text);
				}
			});
		}
	}

	/** The panel's restore handler follows this run's events, after the built-in progress listener. */
	@Override
	protected RestoreEventAdapter[] createExtraListeners() {
		return (restoreHandler == null) ? null : new RestoreEventAdapter[] { restoreHandler };
	}
}
