/*
 * Shows a file explorer for picking a backup set's sources inside a scrollable, fixed-width
 * section under a subtitle. The constructor keeps the given set in backupSet and binds the
 * explorer to a clone in editedBackupSet. openPopup hands the scrollable panel to a new popup.
 * That popup's enter action may check UNC paths, then calls editedBackupSet.clone(backupSet) and
 * onClose.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileExplorer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JBSetAdvancedBackupSourcePanel extends JPanel implements RestorePanel {

	// define BackupSet 

	protected BackupSet backupSet = null;

	protected BackupSet editedBackupSet = null;

	private UiContext wizard;

	private Color sectionColor;

	private JFileExplorer sourceExplorer = null;

	public JBSetAdvancedBackupSourcePanel(UiContext uicontext, Color sectionColor, BackupSet profile) throws Exception {
		this.wizard = uicontext;

		// The color must be stored before initComponents runs, because initComponents reads it for
		// the subtitle.
		this.sectionColor = sectionColor;

		backupSet = profile;

		editedBackupSet = backupSet.clone();

		try {
			initComponents();
			// This runs after initComponents so that the localized title replaces the literal text
			// set there.
			subTitleLabel.setText(Messages.bundle.getMessage("ADVANCED_BACKUP_SOURCE"));
		} catch (Exception error) {
			error.printStackTrace();
		}

		if (sourceExplorer == null) {
			sourceExplorer = new JFileExplorer(wizard);

			if (backupSet != null) {
				// The explorer gets the clone, not the original, so edits stay in editedBackupSet
				// until the popup's enter action calls clone.
				sourceExplorer.setBackupSet(editedBackupSet);
				sourceExplorer.reset();
			}

		}

		// Clearing first makes the explorer the only child in the content area's CENTER slot.
		jContentPanel.removeAll();

		jContentPanel.add(sourceExplorer, BorderLayout.CENTER);
	}

	/**
	 * Each call builds a new popup that shows this panel's content with its explorer.
	 */
	public final void openPopup() {
		(new JBSetAdvancedBackupSourcePanel$JBSetAdvancedBackupSourcePopupPanel(this, wizard, scrollablePanel)).open(); // showPopup = JSectionPopupBasePanel.open
	}

	/**
	 * This is an empty hook that the popup calls after copying the edited set; subclasses may
	 * override it.
	 */
	public void onClose() {
	}

	private JIxdariaScrollPane scrollPane;

	/**
	 * This panel is the content handed to the popup by openPopup, so the popup shows the whole
	 * section.
	 */
	private JIxdariaScrollablePanel scrollablePanel;

	private JPanel jContentPanel;

	private JFixedWidthPanel fixedWidthPanel;

	private JSubTitleLabel subTitleLabel;

	/** Builds the panel's components. */
	private final void initComponents() {
		// The tree built here is: this panel, then scrollPane, then scrollablePanel (GridBag),
		// then fixedWidthPanel, which holds the subtitle at NORTH and jContentPanel at CENTER.
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		subTitleLabel = new JSubTitleLabel();
		jContentPanel = new JPanel();

		setOpaque(false);
		setLayout(new BorderLayout());

		// Only vertical scrolling is offered, because the width is set by the fixed-width panel.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new GridBagLayout());

		fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		fixedWidthPanel.setLayout(new BorderLayout(0, 20));

		subTitleLabel.setForeground(sectionColor);
		subTitleLabel.setText("Advanced Backup Source");
		fixedWidthPanel.add(subTitleLabel, BorderLayout.NORTH);

		jContentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 20, 0));
		jContentPanel.setOpaque(false);
		jContentPanel.setLayout(new BorderLayout());
		fixedWidthPanel.add(jContentPanel, BorderLayout.CENTER);

		// Vertical fill with both weights at 1 stretches the fixed-width panel to the viewport's
		// height and centers it horizontally under the default CENTER anchor.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		scrollablePanel.add(fixedWidthPanel, gridBagConstraints);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
	}

	static void initPanel(JBSetAdvancedBackupSourcePanel panel) {
		panel.initComponents();
	}

	/**
	 * The popup uses this to give its section the same color as this panel.
	 */
	static Color getSectionColor(JBSetAdvancedBackupSourcePanel panel) {
		return panel.sectionColor;
	}

}
