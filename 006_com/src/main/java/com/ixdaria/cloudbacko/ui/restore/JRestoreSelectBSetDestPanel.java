/*
 * Shows one backup set as an icon with its name, above a scrollable list of that set's
 * destinations, and reports which destination the user picks. setBackupSet fills the header and
 * the list. An action in the list runs performSelection through selectionListener, which either
 * warns through messageDisplay or passes the chosen destination's ID to the handlers given to
 * setSelectionHandler. A viewport listener keeps the header lined up with the list when the
 * vertical scroll bar appears or disappears.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.ColorCustomizable;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.BSetListItem;
import com.ixdaria.cloudbacko.DestinationListItem;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UIConstants;
import com.ixdaria.cloudbacko.uicomponent.JDefaultList;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JIconTwoRowTextItem;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.ListActionHandler;
import com.ixdaria.cloudbacko.uicomponent.MessageHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class JRestoreSelectBSetDestPanel extends JPanel implements ColorCustomizable, UIConstants
{
	private JSectionTitleLabel titleLabel;
	private JPanel jSelectBSetDestPanel;
	private JPanel jBSetPanel;
	private JFixedWidthPanel bSetItemPanel;
	private JIconTwoRowTextItem bSetItem;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollContent;
	private JFixedWidthPanel destinationWrapper;
	private JPanel jDestinationPanel;
	private JDefaultList destinationList;
	
	/**
	 * Last set passed to setBackupSet; its trimmed ID decides whether a later call is skipped.
	 */
	private BackupSet backupSet;
	
	private MessageHandler messageDisplay;
	
	/**
	 * Collects the handlers given to setSelectionHandler; performSelection fires them with a
	 * destination ID.
	 */
	private DestinationSelectionNotifier destinationSelector = new DestinationSelectionNotifier();
	/**
	 * Installed on destinationList at the end of the constructor, so that list actions reach
	 * performSelection.
	 */
	private ListActionHandler selectionListener = new ListActionHandler()
	{
		public void onAction()
		{
			performSelection();
		}
	};
	
	public JRestoreSelectBSetDestPanel(MessageHandler messageDisplay)
	{
		this.messageDisplay = messageDisplay;
		
		// Any exception while building the components is printed and swallowed, so the constructor
		// still returns a panel.
		try
		{
			titleLabel = new JSectionTitleLabel();
			jSelectBSetDestPanel = new JPanel();
			jBSetPanel = new JPanel();
			bSetItemPanel = new JFixedWidthPanel();
			bSetItem = new JIconTwoRowTextItem();
			scrollPane = new JIxdariaScrollPane();
			scrollContent = new JIxdariaScrollablePanel();
			destinationWrapper = new JFixedWidthPanel();
			jDestinationPanel = new JPanel();
			destinationList = new JDefaultList();
			
			setOpaque(false);
			setLayout(new BorderLayout());
			
			titleLabel.setForeground(RESTORE_SECTION_COLOR);
			titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
			titleLabel.setText("Select The Destination From Which To Restore Data");
			add(titleLabel, BorderLayout.NORTH);
			
			jSelectBSetDestPanel.setOpaque(false);
			jSelectBSetDestPanel.setLayout(new BorderLayout());
			
			jBSetPanel.setOpaque(false);
			jBSetPanel.setLayout(new GridBagLayout());
			
			// The 49-pixel top padding sets the gap between the title and the backup set item.
			bSetItemPanel.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
			bSetItemPanel.setLayout(new BorderLayout());
			bSetItem.setTitleFont(bSetListItemTitleFont);
			bSetItem.setIconSize(48);
			bSetItemPanel.add(bSetItem, BorderLayout.CENTER);
			
			// A single cell at column 0, row 0 with default constraints keeps the item at its
			// preferred size and centred across the panel width.
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			
			jBSetPanel.add(bSetItemPanel, gbc);
			jSelectBSetDestPanel.add(jBSetPanel, BorderLayout.NORTH);
			
			scrollPane.setBorder(BorderFactory.createEmptyBorder(40, 0, 0, 0));
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			
			scrollContent.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
			scrollContent.setLayout(new GridBagLayout());
			
			destinationWrapper.setLayout(new BorderLayout());
			
			jDestinationPanel.setOpaque(false);
			jDestinationPanel.setLayout(new BorderLayout());
			
			jDestinationPanel.add(destinationList, BorderLayout.CENTER);
			
			destinationWrapper.add(jDestinationPanel, BorderLayout.CENTER);
			
			// VERTICAL fill with both weights at 1.0 stretches the fixed-width wrapper to the
			// viewport height while keeping it centred horizontally.
			gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.VERTICAL;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			scrollContent.add(destinationWrapper, gbc);
			
			scrollPane.setViewportView(scrollContent);
			jSelectBSetDestPanel.add(scrollPane, BorderLayout.CENTER);
			add(jSelectBSetDestPanel, BorderLayout.CENTER);
			
            scrollPane.getViewport().setBackground(Color.WHITE);
			// Scrolling is left to scrollPane, which holds the list through scrollContent.
			destinationList.setScrollEnabled(false);
			
			// The bundle text replaces the literal title set above.
			titleLabel.setText(Messages.bundle.getMessage("SELECT_DESTINATION_FROM_WHICH_TO_RESTORE_TITLE"));

			// Pad the backup set panel on the right by the width of the vertical scroll bar when it is shown
			scrollPane.getViewport().addChangeListener(new ChangeListener()
			{
				public void stateChanged(ChangeEvent event)
				{
					// Example: a visible 15-pixel scroll bar narrows the list's viewport by 15
					// pixels, and a 15-pixel right border narrows the header area by the same
					// amount, so both stay centred on the same axis.
					int offset = 0;

					if (scrollPane.getVerticalScrollBar().isVisible())
					{
						offset = scrollPane.getVerticalScrollBar().getWidth();
						jBSetPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, offset));
					}
					else
					{
						jBSetPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
					}
					updateUI();
				}
			});
			
			// Registered last, after the list has been placed in its containers.
			destinationList.setActionListener(selectionListener);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows a backup set and rebuilds the destination list from its destination settings. Both IDs
	 * are trimmed and a blank ID is compared as null, so " 7 " and "7" compare as the same string.
	 * When StringUtil.isEqual reports a match, the method returns early and the stored set, icon,
	 * name and list keep their previous contents. A null set that replaces a set with an ID clears
	 * the icon and name and empties the list.
	 */
	public final void setBackupSet(BackupSet backupSet)
	{
		String pid = backupSet != null ? backupSet.getID() : null;
		String bid = this.backupSet != null ? this.backupSet.getID() : null;
		
		if (pid != null)
		{
			pid = pid.trim();
			pid = "".equals(pid) ? null : pid;
		}
		
		if (bid != null)
		{
			bid = bid.trim();
			bid = "".equals(bid) ? null : bid;
		}
		
		if (StringUtil.isEqual(pid, bid))
		{
			return;
		}
		
		this.backupSet = backupSet;
		
		bSetItem.setIcon(backupSet != null ? BSetListItem.getIcon(backupSet.getType(), 1) : null);
		bSetItem.setName(backupSet != null ? backupSet.getName() : null);

		BackupSet curBackupSet = backupSet;
		ArrayList<AbstractDestination> destinationList = null;
		ArrayList<ListItem> items = new ArrayList<ListItem>();
		
		// The assignment inside the condition reads the destination list once; a null set or a
		// null list leaves items empty, so the shown list is emptied rather than kept.
		if (curBackupSet != null && (destinationList = curBackupSet.getDestinationSettings().getDestinationList()) != null)
		{
			for (AbstractDestination destination : destinationList)
			{
				DestinationListItem item = new DestinationListItem(destination);
				items.add(item);
			}
		}
		
		// The this prefix is needed because the local destinationList hides the field.
		this.destinationList.setItems(items);
	}

	/**
	 * A null colour is ignored and the current title colour stays.
	 */
	public final void setTitleColor(Color color)
	{
		if (color == null)
		{
			return;
		}

		titleLabel.setForeground(color);
	}

	/**
	 * Hands the handler to destinationSelector; performSelection is what fires it.
	 */
	public final void setSelectionHandler(DestinationSelectionListener handler)
	{
		destinationSelector.addListener(handler);
	}

	/**
	 * Reads the selected list item. Anything that is not a DestinationListItem, including null,
	 * shows the NO_DESTINATION_SELECTED_MSG message; otherwise the destination's ID is fired to
	 * the registered handlers.
	 */
	void performSelection()
	{
		ListItem item = destinationList.getSelectedItem();
		
		DestinationListItem destItem = item instanceof DestinationListItem ? (DestinationListItem)item : null;

		if (destItem == null)
		{
			messageDisplay.showMessage(2, Messages.bundle.getMessage("NO_DESTINATION_SELECTED_MSG"));
		}
		else
		{
			destinationSelector.fireSelected(destItem.getDestination().getID());
		}

		// Clearing in both branches leaves no item selected once the action has been handled.
		destinationList.clearSelection();
	}
}
