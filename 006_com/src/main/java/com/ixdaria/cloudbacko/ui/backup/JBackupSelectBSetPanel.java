/*
 * Lists the backup sets of the current user profile so one can be picked for backup.
 * loadBackupSets refills the list. A list change event calls onSelectionChanged, which passes the
 * chosen BackupSet to every listener registered through setSelectionListener and then clears the
 * list selection.
 */
package com.ixdaria.cloudbacko.ui.backup;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.BackupSetItem;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UserProfileProvider;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBackupSetList;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.ListEventListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JBackupSelectBSetPanel extends JPanel implements RestorePanel
{
	/**
	 * It holds the listeners added by setSelectionListener and calls them through fireSelected.
	 */
	protected SelectionHandler selector = new SelectionHandler();
	private ListEventListener listListener = new JBackupSelectBSetPanel$1(this);
	protected JBackupSetList bSetList;
	private JIxdariaScrollablePanel scrollablePanel;
	protected JIxdariaScrollPane scrollPane;
	private JFixedWidthPanel listWrapperPanel;
	protected JSectionTitleLabel sectionTitle;

	/**
	 * Errors while building the panel are printed and swallowed; the list listener is attached
	 * only after jbInit has created the list.
	 */
	public JBackupSelectBSetPanel(UiContext uiContext)
	{
		try
		{
			jbInit();

			scrollPane.getViewport().setBackground(Color.WHITE);

			refreshTitle();
			bSetList.setActionListener(listListener);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Lays out the title above a scroll pane whose fixed-width list wrapper is stretched to full
	 * height and centred across the width.
	 */
	private void jbInit() throws Exception
	{
		sectionTitle = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		listWrapperPanel = new JFixedWidthPanel();
		bSetList = new JBackupSetList();

		setOpaque(false);
		setLayout(new BorderLayout());
		sectionTitle.setForeground(BACKUP_SECTION_COLOR);
		sectionTitle.setHorizontalAlignment(SwingConstants.CENTER);
		sectionTitle.setText("Please Select The Backup Set To Backup");
		add(sectionTitle, BorderLayout.NORTH);

		scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
		scrollablePanel.setLayout(new GridBagLayout());
		listWrapperPanel.setLayout(new BorderLayout());
		listWrapperPanel.add(bSetList, BorderLayout.CENTER);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.VERTICAL;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		scrollablePanel.add(listWrapperPanel, constraints);
		scrollPane.setViewportView(scrollablePanel);
		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Replaces the fixed English text from jbInit with the localized title.
	 */
	public void refreshTitle()
	{
		sectionTitle.setText(Messages.bundle.getMessage("PLEASE_SELECT_BACKUP_SET_TO_BACKUP"));
	}

	/**
	 * Load the backup sets into the list
	 */
	public void loadBackupSets()
	{
		// Clears the list first and adds one item per backup set of the current profile; a null or
		// empty result leaves the list empty, and the view is scrolled back to the top in every
		// case.
		bSetList.clear();
		ArrayList<BackupSet> bsets =
				BSetHandler.backupSetsOf(UserProfileProvider.getProfile());
		if (bsets != null && bsets.size() > 0)
		{
			for (BackupSet bset : bsets)
			{
				bSetList.addItem(new BackupSetItem(bset));
			}
		}

		scrollPane.scrollToTop();
	}

	protected void onSelectionChanged()
	{
		// Only a BackupSetItem leads to a notification; any other kind of item is ignored.
		ListItem item = bSetList.getSelectedItem();
		if (item instanceof BackupSetItem)
		{
			BackupSetItem bSetItem = (BackupSetItem)item;
			BackupSet bset = bSetItem.getBackupSet();
			selector.fireSelected(bset);
		}
		// The selection is cleared after every change, whether or not a backup set was passed on.
		bSetList.clearSelection();
	}

	//---------------------------------------------------------------------------------
	//
	// Methods implemented to define the correct theme for the current colour scheme.
	//
	//---------------------------------------------------------------------------------

	public final void setSectionColor(Color color)
	{
		// A null colour is ignored, and the title keeps its current colour.
		if (color == null)
		{
			return;
		}

		sectionTitle.setForeground(color);
	}

	public final void clearSelections()
	{
		// Calls resetSelection on every BackupSetItem in the list and skips any other kind of
		// item.
		ArrayList<ListItem> items = bSetList.getItems();
		ListItem item = null;
		for (Iterator<ListItem> i = items.iterator(); i.hasNext(); )
		{
			item = (ListItem)i.next();
			if (item instanceof BackupSetItem)
			{
				((BackupSetItem)item).resetSelection();
			}
		}
	}

	/**
	 * Each listener added here receives the backup set chosen in onSelectionChanged.
	 */
	public final void setSelectionListener(RestoreFileTreeNode listener)
	{
		selector.addListener(listener);
	}
}
