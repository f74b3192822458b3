/*
 * Last page shown after a backup set is created: a centred "Congratulations!" title above a
 * scrollable area holding a message that names the set. The title is localised once at
 * construction. The message is filled in by reloadSettings from the current backup set's name. The
 * page has no controls, no privilege id and no key.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JBSetCreateCongratulationPanel extends JBSetBasicPanel implements RestorePanel {

	public JBSetCreateCongratulationPanel() {
		initialize();
	}

	/**
	 * Any failure while building the page is only printed.
	 */
	private void initialize() {
		try {
			initComponents();
			updateTitle();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateTitle() {
		// Adds an exclamation mark after the localised message text.
		titleLabel.setText(Messages.messages.getMessage("CONGRATULATIONS") + "!");
	}

	/**
	 * The page has no controls to enable or disable.
	 */
	@Override
	protected void setControlsEnabled(final boolean enabled) {
	}

	@Override
	protected void reloadSettings() {

		// Requires currentBackupSet to be set before this runs, since it is read without a check.
		String name = currentBackupSet.getName();
		String s = Messages.messages.getMessage("IS_SUCCESSFULLY_CREATED", name);

		messageLabel.setText(s);
	}

	@Override
	protected String getPrivilegeId() {
		return null;
	}

	@Override
	protected Key getKey() {
		return null;
	}

	private void initComponents() {
		jCongratulationPanel = new JPanel();
		titleLabel = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		messageLabel = new JSubTitleLabel();

		setOpaque(false);
		setLayout(new BorderLayout());

		jCongratulationPanel.setOpaque(false);
		jCongratulationPanel.setLayout(new BorderLayout());

		titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 41, 0));
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setText("Congratulations!");
		titleLabel.setTextColor(RestorePanel.BACKUP_SETS_SECTION_COLOR);
		jCongratulationPanel.add(titleLabel, BorderLayout.NORTH);

		scrollPane.setHorizontalScrollBarPolicy(31);

		scrollablePanel.setLayout(new GridBagLayout());

		fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
		fixedWidthPanel.setLayout(new BorderLayout());

		messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// Sample text shown until reloadSettings replaces it with the real set name.
		messageLabel.setText("\"myFileBackupSet-1\" is successfully created.");
		fixedWidthPanel.add(messageLabel, BorderLayout.PAGE_END);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// Vertical fill with both weights at 1 keeps the fixed-width panel centred horizontally
		// and stretched to the full height. The message at its PAGE_END therefore sits at the
		// bottom of the area, above the 50-pixel bottom border.
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		scrollablePanel.add(fixedWidthPanel, gridBagConstraints);

		scrollPane.setViewportView(scrollablePanel);

		jCongratulationPanel.add(scrollPane, BorderLayout.CENTER);

		add(jCongratulationPanel, BorderLayout.CENTER);
	}

	private JPanel jCongratulationPanel;

	private JIxdariaScrollPane scrollPane;

	private JIxdariaScrollablePanel scrollablePanel;

	private JSectionTitleLabel titleLabel;

	private JFixedWidthPanel fixedWidthPanel;

	private JSubTitleLabel messageLabel;
}
