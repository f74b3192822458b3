/*
 * Builds the page that confirms a new backup set: a centered section title above a scroll pane
 * whose subtitle reports that the set was created. jbInit assembles the widgets with literal
 * English text, then replaces the title with a localized message. loadSettings later rewrites the
 * subtitle with the name of currentBackupSet. The other hooks do nothing or return null.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JBSetCreateCongratulationPanel extends JBSetBasicPanel implements RestorePanel
{
	private javax.swing.JPanel jCongratulationPanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JSectionTitleLabel sectionTitleLabel;
	private JFixedWidthPanel fixedWidthPanel;
	private JSubTitleLabel subTitleLabel;

	/**
	 * Any exception from jbInit is only printed, so construction still succeeds, possibly with a
	 * partly built panel.
	 */
	public JBSetCreateCongratulationPanel()
	{
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	void jbInit() throws Exception
	{
		jCongratulationPanel = new javax.swing.JPanel();
		sectionTitleLabel = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		subTitleLabel = new JSubTitleLabel();

		this.setOpaque(false);
		this.setLayout(new BorderLayout());

		jCongratulationPanel.setOpaque(false);
		jCongratulationPanel.setLayout(new BorderLayout());

		sectionTitleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 41, 0));
		sectionTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		sectionTitleLabel.setText("Congratulations!");
		sectionTitleLabel.setSectionColor(BACKUP_SETS_SECTION_COLOR);
		jCongratulationPanel.add(sectionTitleLabel, BorderLayout.NORTH);

		// Only vertical scrolling is offered; wide content is not scrolled sideways.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new GridBagLayout());

		fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
		fixedWidthPanel.setLayout(new BorderLayout());

		subTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		subTitleLabel.setText("\"myFileBackupSet-1\" is successfully created.");
		fixedWidthPanel.add(subTitleLabel, BorderLayout.PAGE_END);

		GridBagConstraints c = new GridBagConstraints();

		// The single grid cell takes all spare space because both weights are 1.0. With VERTICAL
		// fill the fixed-width panel stretches to the cell's height but keeps its width and stays
		// centered. The subtitle at PAGE_END therefore sits at the bottom, above the 50-pixel
		// empty border.
		c.fill = GridBagConstraints.VERTICAL;
		c.weightx = 1.0d;
		c.weighty = 1.0d;
		scrollablePanel.add(fixedWidthPanel, c);

		scrollPane.setViewportView(scrollablePanel);

		jCongratulationPanel.add(scrollPane, BorderLayout.CENTER);

		this.add(jCongratulationPanel, BorderLayout.CENTER);

		// Overwrites the literal title set above with the localized text plus "!".
		sectionTitleLabel.setText(Messages.instance.getMessage("CONGRATULATIONS") + "!");
	}

	protected final void setControlsEnabled(boolean b)
	{}

	protected final void loadSettings()
	{
		// currentBackupSet must be set before this runs; if it is null, getName throws a
		// NullPointerException.
		String backuSetName = currentBackupSet.getName();
		String successfulMsg = Messages.instance.getMessage("IS_SUCCESSFULLY_CREATED", backuSetName);
		subTitleLabel.setText(successfulMsg);
	}

	/**
	 * This page supplies neither a key nor a privilege id.
	 */
	protected final Key getKey()
	{
		return null;
	}

	protected final String getPrivilegeId()
	{
		return null;
	}

}
