/*
 * Builds a titled "Backup to Where" section whose setting area holds one destination item panel.
 * loadSettings rebuilds that item panel from the current backup set and shares eventSource with
 * it. When an event on that source carries an AbstractDestination, applyDestination makes it the
 * current set's only destination. saveToBackupSet hands off to the item panel, so loadSettings
 * must run first or it throws.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.cloudbacko.ActionEventArgs;
import com.ixdaria.cloudbacko.AbstractEventListener;
import com.ixdaria.cloudbacko.BandwidthListener;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JQuickStartDestinationPanel extends JBSetBasicPanel implements RestorePanel {
	private UiContext panelContext;

	private Color sectionColor;

	/**
	 * Shared with every item panel that loadSettings creates; the listener added in the
	 * constructor reacts to its events.
	 */
	private BandwidthListener eventSource = new BandwidthListener();

	private BackupSetHandler parentHost;

	private JQuickStartDestinationPanel$JQuickStartDestinationItemPanel itemPanel;

	public JQuickStartDestinationPanel(UiContext panelContext, Color sectionColor, BackupSetHandler parentHost) {
		this.panelContext = panelContext;
		this.sectionColor = sectionColor;
		this.parentHost = parentHost;
		JQuickStartDestinationPanel panel = this;
		try {
			panel.jDestinationPanel = new JPanel();
			panel.titleLabel = new JSectionTitleLabel();
			panel.jDestinationSettingPanel = new JPanel();

			panel.setOpaque(false);
			panel.setLayout(new BorderLayout());

			panel.jDestinationPanel.setOpaque(false);
			panel.jDestinationPanel.setLayout(new BorderLayout());
			// Leaves a 43-pixel gap between the title and the settings below it.
			panel.titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 43, 0));
			// 0 is SwingConstants.CENTER.
			panel.titleLabel.setHorizontalAlignment(0);
			panel.titleLabel.setText("Backup to Where");
			panel.titleLabel.setTextColor(panel.sectionColor);
			panel.jDestinationPanel.add(panel.titleLabel, "North");
			panel.jDestinationSettingPanel.setOpaque(false);
			panel.jDestinationSettingPanel.setLayout(new BorderLayout());
			panel.jDestinationPanel.add(panel.jDestinationSettingPanel, "Center");
			panel.add(panel.jDestinationPanel, "Center");
			// Replaces the fixed text set above with the localized message.
			panel.titleLabel.setText(Messages.messages.getMessage("BACKUP_TO_WHERE"));
			panel.eventSource.addListener(new AbstractEventListener() {
				public final void onEvent(ActionEventArgs actionEvent) {
					Object attached;
					// Events whose value is not a destination are ignored.
					if ((attached = actionEvent.getValue()) instanceof AbstractDestination) {
						panel.applyDestination((AbstractDestination) attached);
						return;
					}
					return;
				}
			});
			return;
		} catch (Exception exception) {
			exception.printStackTrace();
			return;
		}
	}

	protected final void applyDestination(AbstractDestination destination) {
		// Does nothing until a backup set is loaded, or when no destination is given.
		if (currentBackupSet == null || destination == null) {
			return;
		}
		List selectedDests;
		(selectedDests = new ArrayList()).add(destination);
		DestinationSettings destinationSettings;
		(destinationSettings = currentBackupSet.getDestinationSettings()).setDestinationList(selectedDests);
	}

	public final boolean saveToBackupSet() {
		try {
			if (currentBackupSet == null) {
				throw new RuntimeException(
						"[JQuickStartDestinationPanel.saveToBackupSet] Backup Set cannot be NULL.");
			}
			// itemPanel stays null until loadSettings has run.
			if (itemPanel == null) {
				throw new RuntimeException(
						"[JQuickStartDestinationPanel.saveToBackupSet] JQuickStartDestinationItemPanel is not available.");
			}
			try {
				return itemPanel.saveToBackupSet();
			} catch (Throwable throwable) {
				// Rethrow as a plain Exception carrying only the message.
				final Exception exception;
				// Only the message survives; the original type and stack trace are lost.
				throw (exception = new Exception(throwable.getMessage()));
			}
		} catch (Throwable throwable) {
			// Rethrows unchanged, so callers get the RuntimeExceptions above or the plain
			// Exception as they are, without wrapping.
			throw sneakyThrow(throwable);
		}
	}

	protected final String getPrivilegeId() {
		return null;
	}

	protected final void loadSettings() {
		if (currentBackupSet == null) {
			throw new RuntimeException(
					"[JQuickStartDestinationPanel.showSetting] Backup Set cannot be NULL.");
		}
		// Clears the previous item panel so repeated loads do not stack panels.
		jDestinationSettingPanel.removeAll();
		itemPanel = new JQuickStartDestinationPanel$JQuickStartDestinationItemPanel(this,
				panelContext, sectionColor, eventSource, currentBackupSet.cloneBackupSet(), parentHost);
		jDestinationSettingPanel.add(itemPanel, "Center");
	}

	protected final Key getKey() {
		return null;
	}

	protected final void setControlsEnabled(boolean enabled) {
	}

	private JPanel jDestinationPanel;
	private JSectionTitleLabel titleLabel;
	private JPanel jDestinationSettingPanel;

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is erased, so the cast is not checked at run time and any throwable, checked or not,
		// leaves as is; the return type only lets callers write throw.
		throw (T) thrown;
	}
}
