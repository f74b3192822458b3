/*
 * Lets the user pick a local folder to restore items into. It shows a title above a scrolling area
 * that holds a "restore to" label and a path picker. The path starts as the JVM working directory,
 * and getDestinationPath reads back whatever the picker holds. init builds the components before
 * it sets their texts and default path, and both of those later steps depend on the components
 * existing.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.obx.core.CoreMessages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JRestoreOffice365DirPanel extends JPanel
{
	protected RestoreOption restoreOption;
	
	public JRestoreOffice365DirPanel(RestoreOption restoreOption)
	{
		super();

		this.restoreOption = restoreOption;
		
		init();
	}
	
	private void init()
	{
		buildUi();
		updateTexts();
		initPath();
	}
	
	/**
	 * Replaces the English placeholders from buildUi, passing the localized "ITEMS" text as the
	 * argument inside each message.
	 */
	private void updateTexts()
	{
		// Update Section Titles
		titleLabel.setText(CoreMessages.Messages.getMessage("CHOOSE_WHERE_TO_BE_RESTORED_TO_TITLE", CoreMessages.Messages.getMessage("ITEMS")));
			
		// Update Section Labels
		restoreToLabel.setText(CoreMessages.Messages.getMessage("RESTORE_TO", CoreMessages.Messages.getMessage("ITEMS")));
	}
	
	/**
	 * "user.dir" is the directory the JVM was started from.
	 */
	private void initPath()
	{
		// Default to the working directory
		pathItem.setPath(System.getProperty("user.dir"));
	}
	
	public void setTitleColor(Color c)
	{
		// A null color is ignored and the current title color is kept.
		if(c == null) return;
		titleLabel.setForeground(c);
	}
	
	public String getDestinationPath()
	{
		return pathItem.getPath();
	} 

	private void buildUi()
	{
		titleLabel = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		jDestinationPanel = new JPanel();
		jRestoreDestinationPanel = new JPanel();
		jDestinationBrowsingPanel = new JPanel();
		restoreToLabel = new JIxdariaTextLabel();
		pathItem = new JFilePathItem();

		// ======== this ========
		setOpaque(false);
		setLayout(new BorderLayout());

		// ---- titleLabel ----
		titleLabel.setForeground(RestorePanel.RESTORE_SECTION_COLOR);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setText("Choose Where The Items To Be Restored");
		add(titleLabel, BorderLayout.NORTH);

		// ======== scrollPane ========
		{
			// The 50-pixel top border puts space between the title and the destination controls.
			scrollPane.setBorder(BorderFactory.createEmptyBorder(50, 0, 0, 0));

			// ======== scrollablePanel ========
			{
				// GridBagLayout with default constraints centers fixedWidthPanel inside the
				// scrolled area.
				scrollablePanel.setLayout(new GridBagLayout());

				// ======== fixedWidthPanel ========
				{
					fixedWidthPanel.setLayout(new BorderLayout());

					// ======== jDestinationPanel ========
					{
						jDestinationPanel.setOpaque(false);
						jDestinationPanel.setLayout(new BorderLayout());

						// ======== jRestoreDestinationPanel ========
						{
							jRestoreDestinationPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
							jRestoreDestinationPanel.setOpaque(false);
							// The 15-pixel vertical gap separates regions of this BorderLayout;
							// only the center region is filled below.
							jRestoreDestinationPanel.setLayout(new BorderLayout(0, 15));

							// ======== jDestinationBrowsingPanel ========
							{
								jDestinationBrowsingPanel.setOpaque(false);
								jDestinationBrowsingPanel.setLayout(new BorderLayout());

								// ---- restoreToLabel ----
								restoreToLabel.setText("Restore items to");
								jDestinationBrowsingPanel.add(restoreToLabel, BorderLayout.PAGE_START);
								jDestinationBrowsingPanel.add(pathItem, BorderLayout.CENTER);
							}
							jRestoreDestinationPanel.add(jDestinationBrowsingPanel, BorderLayout.CENTER);
						}
						jDestinationPanel.add(jRestoreDestinationPanel, BorderLayout.PAGE_START);
					}
					fixedWidthPanel.add(jDestinationPanel, BorderLayout.CENTER);
				}
				scrollablePanel.add(fixedWidthPanel, new GridBagConstraints());
			}
			scrollPane.setViewportView(scrollablePanel);
		}
		add(scrollPane, BorderLayout.CENTER);
	}

	private JPanel jRestoreDestinationPanel;
	private JPanel jDestinationBrowsingPanel;
	private JFixedWidthPanel fixedWidthPanel;
	private JSectionTitleLabel titleLabel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaTextLabel restoreToLabel;
	private JFilePathItem pathItem;
	private JPanel jDestinationPanel;
	private JIxdariaScrollablePanel scrollablePanel;
}
