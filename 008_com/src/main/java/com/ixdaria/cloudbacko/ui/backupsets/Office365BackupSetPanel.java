/*
 * Builds the Office 365 backup set creation page. The constructor stores the backup set and builds
 * a scroll pane whose content holds an Office365ActionPanel, which passes next and previous back
 * to this class. buildForm then replaces that content with a centered form holding the description
 * label and the navigation panel, and puts a title above it. buildForm depends on contentPanel,
 * which is created only during construction.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.obx.core.ObxResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class Office365BackupSetPanel extends BackupSetFormPanel
{
	/**
	 * The controller passed to the constructor, handed on to the action panel when it is built.
	 */
	private MainController mainController = null;

	private ScrollPane scrollPane;

	private ContentPanel contentPanel;

	private JPanel innerPanel;

	private BackupSetFormPanel actionPanel;
	
	private JPanel outerPanel;

	public Office365BackupSetPanel(MainController mainController, Color color, BackupSet set) {
		super(mainController, color);
		this.mainController = mainController;

		setBackupSet(set);
		initialize();
	}

	private void initialize() {
		try {
			// A failure while building is only printed, so the panel can be left partly built.
			buildLayout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void buildForm() {
		// Removes everything from contentPanel, including the outerPanel that holds the action
		// panel, before the layout changes from BorderLayout to GridBagLayout.
		contentPanel.removeAll();

		contentPanel.setLayout(new GridBagLayout());
		// Drops the 50/40 padding set in buildLayout.
		contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		FixedWidthPanel formPanel = new FixedWidthPanel();
		GridBagConstraints gblc = new GridBagConstraints();
		// One cell with vertical fill and full weights keeps the fixed-width form centered across
		// the width while it stretches to the available height.
		gblc.fill = GridBagConstraints.VERTICAL;
		gblc.weightx = 1.0;
		gblc.weighty = 1.0;
		
		final int CONTENT_PANEL_BOTTOM_PADDING = 50;
		formPanel.setLayout(new BorderLayout());
		formPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, CONTENT_PANEL_BOTTOM_PADDING, 0));
		// descriptionLabel and navigationPanel come from the superclass; the form reuses them as
		// they are.
		formPanel.add(descriptionLabel, BorderLayout.CENTER);
		formPanel.add(navigationPanel, BorderLayout.SOUTH);
		contentPanel.add(formPanel, gblc);

		TitleLabel panelTitle = new TitleLabel();
		panelTitle.setText(Messages.bundle.getMessage("CREATE_BACKUP_SET"));
		panelTitle.setTitleColor(themeColor);
		panelTitle.setHorizontalAlignment(SwingConstants.CENTER);
		
		final int PANEL_TITLE_BOTTOM_PADDING = 43;
		panelTitle.setBorder(BorderFactory.createEmptyBorder(0, 0, PANEL_TITLE_BOTTOM_PADDING, 0));

		// The title goes into this panel's NORTH slot, above the scroll pane that buildLayout put
		// at CENTER.
		add(panelTitle, BorderLayout.NORTH);

		descriptionLabel.setVisible(true);
		descriptionLabel.setForeground(Color.BLACK);
		descriptionLabel.setText(ObxResources.resources.getMessage("OFFICE365"));
	}

	private void buildLayout() {
		scrollPane = new ScrollPane();
		contentPanel = new ContentPanel();
		outerPanel = new JPanel();
		innerPanel = new JPanel();
		// Built with the controller saved in the constructor, which must be assigned before
		// initialize runs, and with this panel's themeColor.
		actionPanel = new Office365ActionPanel(this, mainController, themeColor);

		// With horizontal scrolling turned off, the content must fit the viewport width.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
		contentPanel.setLayout(new BorderLayout());

		outerPanel.setOpaque(false);
		outerPanel.setLayout(new BorderLayout());
		
		innerPanel.setOpaque(false);
		innerPanel.setLayout(new BorderLayout());
		innerPanel.add(actionPanel, BorderLayout.CENTER);
		outerPanel.add(innerPanel, BorderLayout.CENTER);
		
		// NORTH keeps outerPanel at its preferred height at the top of the content.
		contentPanel.add(outerPanel, BorderLayout.NORTH);

		scrollPane.setViewportView(contentPanel);

		add(scrollPane, BorderLayout.CENTER);
	}
}
