/*
 * Restore-destination page: a centred title, then a label and a file-path chooser in a fixed-width
 * column that scrolls only vertically. The constructor builds all components and then calls
 * refresh, which fills in the bundle texts; getSelectedPath reads the current path from the
 * chooser. Any Throwable during setup is printed and the constructor still returns.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;

import java.awt.Color;

import javax.swing.JPanel;

public class JOpenDirectSelectLocationPanel extends javax.swing.JPanel implements RestorePanel {
	private MainController context = null;

	/**
	 * Colour applied to the title label.
	 */
	private Color sectionColor;

	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaScrollPane scrollPane;
	private JFixedWidthPanel fixedWidthPanel;
	private JFilePathItem pathItem;

	private JPanel jRestoreContentPanel;
	private JIxdariaTextLabel restoreLabel;
	private JPanel jRestorePanel;
	private JSectionTitleLabel titleLabel;

	public JOpenDirectSelectLocationPanel(MainController context, Color sectionColor) {
		this.context = context;
		this.sectionColor = sectionColor;
		initialize();
	}

	private void initialize() {
		try {
			createComponents();
			// refresh must follow createComponents because it writes to the labels and path item
			// created there.
			refresh();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	public void refresh() {
		// Both texts come from message templates filled with the "FILE" type title, replacing the
		// fixed English texts set in createComponents.
		String t = Messages.bundle.getMessage("CHOOSE_WHERE_TO_BE_RESTORED_TO_TITLE",
				JRestoreSelectSourcePanel.getTypeTitle("FILE", true)); //$NON-NLS-1$
		titleLabel.setText(t);
		String s = Messages.bundle.getMessage("RESTORE_TO", JRestoreSelectSourcePanel.getTypeTitle("FILE", false)); //$NON-NLS-1$
		restoreLabel.setText(s);
		pathItem.setDefaultTexts();
	}

	public String getSelectedPath() {
		// Returns the chooser's current path as it is; no check is made here.
		return pathItem.getPath();
	}

	private void createComponents() {
		titleLabel = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		jRestorePanel = new JPanel();
		jRestoreContentPanel = new JPanel();
		restoreLabel = new JIxdariaTextLabel();
		pathItem = new JFilePathItem();

		setOpaque(false);
		setLayout(new java.awt.BorderLayout());

		titleLabel.setForeground(sectionColor);
		titleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		titleLabel.setText("Choose Where The Files To Be Restored");
		add(titleLabel, java.awt.BorderLayout.NORTH);

		// The 49-pixel top border leaves space below the title, and the horizontal bar is never
		// shown, so only vertical scrolling is offered.
		scrollPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(49, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 15, 0));
		scrollablePanel.setLayout(new java.awt.GridBagLayout());

		fixedWidthPanel.setLayout(new java.awt.BorderLayout());

		jRestorePanel.setOpaque(false);
		jRestorePanel.setLayout(new java.awt.BorderLayout());

		jRestoreContentPanel.setOpaque(false);
		jRestoreContentPanel.setLayout(new java.awt.BorderLayout());

		restoreLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
		restoreLabel.setText("Restore files to");
		jRestoreContentPanel.add(restoreLabel, java.awt.BorderLayout.NORTH);

		pathItem.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		jRestoreContentPanel.add(pathItem, java.awt.BorderLayout.CENTER);

		// Nesting each panel at NORTH keeps the label and path chooser at the top at their
		// preferred height instead of stretched down the page.
		jRestorePanel.add(jRestoreContentPanel, java.awt.BorderLayout.NORTH);

		fixedWidthPanel.add(jRestorePanel, java.awt.BorderLayout.NORTH);

		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		// Vertical fill with full weights and the default centre anchor stretches the column to
		// full height while keeping it horizontally centred at its own width.
		gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		scrollablePanel.add(fixedWidthPanel, gridBagConstraints);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, java.awt.BorderLayout.CENTER);
	}
}
