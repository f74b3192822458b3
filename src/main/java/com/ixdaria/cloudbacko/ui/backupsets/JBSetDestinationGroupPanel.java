/*
 * Edits one pooled destination of a backup set through a working clone of that set. The
 * constructor either builds a new PooledDestination, optionally seeded with one existing
 * destination moved out of the top-level list, or finds an existing pool by ID. jbInit then builds
 * the Swing tree and wires the list, the arrow buttons, a resize listener and a private
 * BackupSetWrapper hub, which item popups use to report destinations back. Each add, remove,
 * reorder or rename changes the visible list and the pool together, and the caller's backup set is
 * only written by saveSettings after validation.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.uicomponent.IxdariaArrowButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.ListEvent;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JAddNewDestList;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.PooledDestination;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import unnamed.ColorUtil;

public class JBSetDestinationGroupPanel extends JPanel implements RestorePanel
{
	/**
	 * Passed unchanged to every item popup opened from this panel.
	 */
	private MainController uiContext; // UiContext -> MainController (the v10 window type the 008 item panels and Closure17 pass)
	
	protected Color sectionColor;
	
	/**
	 * Notified only from saveSettings; when null, saveSettings still validates and trims the name
	 * but copies nothing back to backupSet.
	 */
	private BackupSetWrapper settingsListener;
	
	/**
	 * The caller's backup set, which is written only in saveSettings.
	 */
	private BackupSet backupSet;
	
	/**
	 * Clone taken in the constructor; all editing happens here, so an unsaved session leaves
	 * backupSet untouched.
	 */
	private BackupSet workingBackupSet = null;
	
	private BackupSetProvider panelContext = null;
	
	private boolean isNew;

	/**
	 * Never null once the constructor returns, because each branch either assigns it or throws.
	 */
	private PooledDestination pooledDestination = null;
	
	/**
	 * Private hub shared with item popups; the listener registered in jbInit turns each reported
	 * destination into a pool entry.
	 */
	private BackupSetWrapper settingsHub = new BackupSetWrapper();
	
	protected JBSetDestinationGroupPanel(MainController uiContext, Color sectionColor, BackupSetWrapper settingsListener, BackupSet backupSet, BackupSetProvider panelContext, String poolId, boolean isNew)
	{
		if (backupSet == null)
			throw new RuntimeException("[JBSetDestinationGroupPanel] BackupSet cannot be null.");
		
		this.uiContext = uiContext;
		
		this.sectionColor = sectionColor;
		
		this.settingsListener = settingsListener;
		
		this.backupSet = backupSet;
		
		this.panelContext = panelContext;
		
		this.isNew = isNew;
		
		// Cloning first means destinations removed or added below affect only the working copy.
		workingBackupSet = backupSet.clone();
		
		DestinationSettings destinationSettings = workingBackupSet.getDestinationSettings();
		
		if (isNew)
		{
			AbstractDestination destination = null;
			long destinationId = -1L;
			
			ArrayList<AbstractDestination> destinationList = new ArrayList<AbstractDestination>();
			
			// In new mode poolId names an existing destination that seeds the pool; it is removed
			// from the top-level settings so it is listed only inside the pool.
			if (poolId != null)			
			{
				destination = (destinationSettings != null) ? destinationSettings.getDestination(poolId) : null;
				
				if (destination == null)
					throw new RuntimeException("[JBSetDestinationGroupPanel] Destination not found, ID: " + poolId);
				
				// Throws NumberFormatException if poolId is not numeric, even though the lookup
				// above succeeded.
				destinationId = Long.parseLong(poolId);
				
				destinationList.add(destination);
				
				if (destinationSettings != null)
				{
					destinationSettings.removeDestination(destination);
				}
			}
			
			String id = Long.toString(System.currentTimeMillis());
			
			// The name is chosen from the existing destinations before the pool itself is added,
			// so it cannot clash with itself.
			String name = com.ixdaria.cloudbacko.ui.DestinationHelper.getNewDestinationName(destinationSettings != null ? destinationSettings.getDestinationList() : null, IConstant$Cloud.Pooled.name());
			
			pooledDestination = new PooledDestination(id, name, destinationList, destinationId);
			
			// Settings are created only here, so a working set without any settings gets one that
			// holds just the new pool.
			if (destinationSettings == null)
			{
				destinationSettings = new DestinationSettings();
				workingBackupSet.setDestinationSettings(destinationSettings);
			}
			
			destinationSettings.addDestination(pooledDestination);
		}
		else
		{
			// Edit mode requires poolId to name a PooledDestination in the working copy; a plain
			// destination with that ID is also rejected.
			if (poolId == null)
				throw new RuntimeException("[JBSetDestinationGroupPanel] Destination ID cannot be null.");
			
			AbstractDestination destination = (destinationSettings != null) ? destinationSettings.getDestination(poolId) : null;
			
			pooledDestination = (destination instanceof PooledDestination) ? (PooledDestination)destination : null;
			
			if (pooledDestination == null)
				throw new RuntimeException("[JBSetDestinationGroupPanel] Destination not found, ID: " + poolId);
		}
		
		// jbInit must run first because loadPooledDestination fills destList, which jbInit
		// creates.
		jbInit();

		
		loadPooledDestination(pooledDestination);
		
		PrivilegeChecker.setAccess(this, true, !pooledDestination.isSystemDestination());		
	}
	
	/**
	 * The popup gets no destination ID; its result comes back through settingsHub, whose
	 * onSelected listener calls addDestination.
	 */
	public void addNewDestination()
	{
		JBSetDestinationGroupItemPanel itemPanel = new JBSetDestinationGroupItemPanel(uiContext, sectionColor, settingsHub, workingBackupSet, panelContext);
		itemPanel.openPopup();
	}
	
	/**
	 * Only DestinationType entries can be edited; other list items, such as the add entry, are
	 * ignored.
	 */
	public void editSelectedDestination()
	{
		ListItem selectedItem = destList.getSelectedItem();
		
		if (!(selectedItem instanceof DestinationType))
			return;
		
		final DestinationType destinationItem = (DestinationType)selectedItem;
		
		// A DestinationType can hold a null destination; such an entry is not editable.
		AbstractDestination destination = destinationItem.getDestination();
		
		if (destination == null)
			return;
		
		// Overriding onRemove makes a removal from the popup also drop the entry from both the
		// list and the pool before the popup's own handling runs.
		JBSetDestinationGroupItemPanel itemPanel = new JBSetDestinationGroupItemPanel(uiContext, sectionColor, settingsHub, workingBackupSet, panelContext, destination.getID())
		{
			public void onRemove()
			{
				JBSetDestinationGroupPanel.this.removeDestination(destinationItem);
				// The item count changed, so the arrow buttons are recomputed.
				JBSetDestinationGroupPanel.this.updateButtons(true);
				super.onRemove();
			}
		};
		
		itemPanel.openPopup();
	}
	
	/**
	 * Rebuilds destList from scratch with one DestinationType per pool entry in pool order, so
	 * list index i always matches pool index i, which the move methods rely on.
	 */
	private void loadPooledDestination(PooledDestination poolDestination)
	{
		setPoolName(poolDestination.getName());
		
		List<AbstractDestination> list = poolDestination.getDestinationList();
		
		destList.clear();
		
		if (!list.isEmpty())
		{
			for (AbstractDestination destination: list)
			{
				destList.addItem(new DestinationType(destination));
			}
		}
		
		updateButtons(true);
	}

	/**
	 * Checks against the working copy's list, which includes this pool, and passes the pool's own
	 * ID along with the name.
	 */
	private boolean isNameInUse(String destinationId, String name)
	{
		DestinationSettings destinationSettings = workingBackupSet.getDestinationSettings();
		
		return (com.ixdaria.cloudbacko.ui.DestinationHelper.isNameInUse((destinationSettings != null) ? destinationSettings.getDestinationList() : null, destinationId, name));
	}
	
	/**
	 * Appending to both the list and the pool keeps their indices aligned; a null destination is
	 * ignored.
	 */
	protected final void addDestination(AbstractDestination destination)
	{
		if (destination == null)
			return;
			
		destList.addItem(new DestinationType(destination));
		
		pooledDestination.addDestination(destination);
	}
	
	/**
	 * Removes from the list and the pool together so their indices stay aligned; a null item is
	 * ignored.
	 */
	protected final void removeDestination(DestinationType destinationItem)
	{
		if (destinationItem == null)
			return;
		
		destList.removeItem(destinationItem);
		
		pooledDestination.removeDestination(destinationItem.getDestination());
	}
	
	/**
	 * With 3 items, index 0 gives up off and down on, index 2 gives up on and down off (2 < 2
	 * fails), and no selection (-1) disables both.
	 */
	private void updateButtons(boolean isEnabled)
	{
		int index = destList.getSelectedIndex();

		moveUpButton.setEnabled(isEnabled && (index > 0));
		
		moveDownButton.setEnabled(isEnabled && (index >= 0 && index < (destList.getItemCount() - 1)));		
	}
	
	/**
	 * Passes the enabled state on to the list and the arrow buttons so the whole editor follows
	 * it.
	 */
	public void setEnabled(boolean isEnabled)
	{
		super.setEnabled(isEnabled);
		
		destList.setEnabled(isEnabled);
		
		updateButtons(isEnabled);
	}
	
	/**
	 * Validation order is blank name, duplicate name, then empty pool; the first failure throws
	 * with a localized message and nothing is copied back.
	 */
	protected final boolean saveSettings() throws Exception
	{
		String name = pooledDestination.getName();
		
		// The name is trimmed here, so "  " counts as blank and " A " is checked and stored as
		// "A".
		if (name == null || "".equals(name = name.trim()))
			throw new Exception(Messages.instance.getMessage("NAME_CANNOT_BE_LEFT_BLANK"));
		
		if (isNameInUse((pooledDestination != null ? pooledDestination.getID() : null), name))
			throw new Exception(Messages.instance.getMessage("THE_NAME_ALREADY_IN_USE"));
		
		if (pooledDestination.getDestinationList().isEmpty())
			throw new Exception(Messages.instance.getMessage("PLEASE_ADD_AT_LEAST_ONE_DESTINATION_FOR_THIS_DESTINATION_POOL_MSG"));
		
		pooledDestination.setName(name);
		
		if (settingsListener != null)
		{
			DestinationSettings destinationSettings = backupSet.getDestinationSettings();
			
			if (isNew)
			{
				// A new pool copies the whole working destination settings onto the caller's,
				// which also carries over the removal of the seed destination from the top level.
				workingBackupSet.getDestinationSettings().clone(destinationSettings);
			
				settingsListener.onPoolCreated();
			}
			else
			{
				String poolId = pooledDestination.getID();
				
				// An existing pool copies only the pool itself onto the caller's destination with
				// the same ID; other changes to the working copy are not carried over.
				AbstractDestination destination = destinationSettings.getDestination(poolId);
				
				if (destination == null)
					throw new RuntimeException("[JBSetDestinationGroupPanel.saveSettings] Destination not found, ID: " + poolId);
				
				pooledDestination.clone(destination);
				
				settingsListener.onPoolUpdated();
			}		
		}
		
		// Either returns true or throws; false is never returned.
		return (true);
	}
	
	public final String getPoolName()
	{
		return (pooledDestination.getName());
	}
	
	public final void setPoolName(String name)
	{
		pooledDestination.setName(name);
	}

	// Switches the list placement depending on the height available to the panel
	private ComponentListener componentListener = new ComponentAdapter()
    {
        public final void componentResized(ComponentEvent e)
        {
            int availableHeight = getHeight();
            
            int listHeight = destList.getPreferredHeight() + jOrderControlPanel.getPreferredSize().height;
            
            // Limited height makes the list scrollable, and only a height above the list's own
            // needs restores it, so heights in between keep the current placement. Example:
            // available 300 and preferred 350 gives scrollable; available 400, preferred 350 and
            // list height 200 gives non-scrollable.
            if (getPreferredSize().height >= availableHeight)
            {
                placeListPanel(true);
            }
            else if (availableHeight > listHeight)
            {
                placeListPanel(false);
            }
        }
    };

	private JIxdariaTextLabel listLabel;
	private JPanel jDestGroupSettingPanel;
	private JIxdariaTextParagraph descriptionText;
	private JPanel jDestinationGroupPanel;

	private JAddNewDestList destList;
	private JPanel jDestinationListContentPanel;
	private JPanel jDestinationListPanel;
	private JPanel jOrderControlPanel;
	private IxdariaArrowButton moveDownButton;
	private IxdariaArrowButton moveUpButton;
	
	/**
	 * Builds the nested panels (description over the list panel, with the arrow buttons under the
	 * list), then hooks the list, the resize listener and the settings hub.
	 */
	private void jbInit()
	{
		try
		{
			jDestinationGroupPanel = new JPanel();
			descriptionText = new JIxdariaTextParagraph();
			jDestGroupSettingPanel = new JPanel();
			jDestinationListPanel = new JPanel();
			listLabel = new JIxdariaTextLabel();
			jDestinationListContentPanel = new JPanel();
			destList = new JAddNewDestList();
			jOrderControlPanel = new JPanel();
			moveUpButton = new IxdariaArrowButton(1);
			moveDownButton = new IxdariaArrowButton();
			
			this.setOpaque(false);
			this.setLayout(new BorderLayout());
			
			jDestinationGroupPanel.setOpaque(false);
			jDestinationGroupPanel.setLayout(new BorderLayout());
			
			// This English text is replaced below by the localized message.
			descriptionText.setText("Add the cloud (e.g. Google Drive or Dropbox) or local storage that you would like to pool together for backup. You can always add more storage to this pool in the future.");
			jDestinationGroupPanel.add(descriptionText, BorderLayout.NORTH);
	
			jDestGroupSettingPanel.setOpaque(false);
			jDestGroupSettingPanel.setLayout(new BorderLayout());
			
			jDestinationListPanel.setBorder(BorderFactory.createEmptyBorder(19, 0, 0, 0));
			jDestinationListPanel.setOpaque(false);
			jDestinationListPanel.setLayout(new BorderLayout());
			
			listLabel.setText("Existing storage destinations");
			jDestinationListPanel.add(listLabel, BorderLayout.NORTH);
			
			jDestinationListContentPanel.setOpaque(false);
			jDestinationListContentPanel.setLayout(new BorderLayout());
			
			destList.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
			destList.setTitle("Add new storage destination to the pool");
			
			jDestinationListContentPanel.add(destList, BorderLayout.CENTER);
			
			jOrderControlPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 0));
			jOrderControlPanel.setOpaque(false);
			jOrderControlPanel.setLayout(new GridBagLayout());
			
			moveUpButton.setBorder(null);
			moveUpButton.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					moveDestinationUp(e);
				}
			});
			
			GridBagConstraints gridConstraints = new GridBagConstraints();
			
			gridConstraints.gridx = 0;
			gridConstraints.gridy = 0;
			// The up button sits in column 0 and the down button in column 2 with weightx 1.0, so
			// the extra width goes to the down button's cell and both stay at the left.
			gridConstraints.anchor = GridBagConstraints.LINE_START;
			
			jOrderControlPanel.add(moveUpButton, gridConstraints);
			
			moveDownButton.setBorder(null);
			moveDownButton.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					moveDestinationDown(e);
				}
			});
			
			gridConstraints = new GridBagConstraints();
			
			gridConstraints.gridx = 2;
			gridConstraints.gridy = 0;
			gridConstraints.anchor = GridBagConstraints.LINE_START;
			gridConstraints.weightx = 1.0;
			
			jOrderControlPanel.add(moveDownButton, gridConstraints);
			
			jDestinationListContentPanel.add(jOrderControlPanel, BorderLayout.SOUTH);
			
			jDestinationListPanel.add(jDestinationListContentPanel, BorderLayout.CENTER);
			
			jDestGroupSettingPanel.add(jDestinationListPanel, BorderLayout.CENTER);
			
			jDestinationGroupPanel.add(jDestGroupSettingPanel, BorderLayout.CENTER);
			this.add(jDestinationGroupPanel, BorderLayout.CENTER);
	
			// The list is still empty here, so both arrows start disabled; loadPooledDestination
			// recomputes them after filling it.
			updateButtons(true);
			
			placeListPanel(false);
			
			descriptionText.setText(Messages.instance.getMessage("ADD_NEW_STORAGE_DESTINATION_TO_THE_POOL_MSG"));
			listLabel.setText(Messages.instance.getMessage("EXISTING_STORAGE_DESTINAIONS_IN_POOL"));
			destList.setTitle(Messages.instance.getMessage("ADD_NEW_STORAGE_DESTINATION_TO_THE_POOL"));
			destList.updateAddButtonText();
			
			addComponentListener(componentListener);
			
			// The same resize listener is registered on the list, so a change in the list's size
			// re-runs the placement check too.
			destList.addListListener(componentListener); // addListResizeListener -> built JDefaultList.addListListener (008 twin: addNewDestList.addListListener(componentListener))
			
			destList.setActionHandler(new com.ixdaria.cloudbacko.uicomponent.ListActionHandler()
			{
				public final void onAdd()
				{
					addNewDestination();
				}
				
				public final void onRefresh()
				{				
					updateButtons(true);
				}
				
				public final void onEdit()
				{
					editSelectedDestination();
				}
			});
			
			// The hub is initialized before its listener is added and before any popup can use it.
			settingsHub.initialize();
			
			settingsHub.addListener(new com.ixdaria.cloudbacko.ListListener()
			{
				public final void onSelected(ListEvent e)
	            {
					Object argument = e.getArgument();
					
					if (argument instanceof AbstractDestination)
					{
						addDestination((AbstractDestination)argument);
					}
					
					updateButtons(true);
	            }

				// A cancelled popup rolls back edits on the selected entry only; newly added
				// entries are never created on cancel.
				public final void onCancel()
	            {
					ListItem selectedItem = destList.getSelectedItem();
					
					if (selectedItem instanceof DestinationType)
					{
						((DestinationType)selectedItem).cancelEdit();
					}
					
					updateButtons(true);
	            }
			});
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
	
	/**
	 * The panel is regrouped only when setScrollable reports that the mode changed: CENTER lets a
	 * scrollable list stretch, and NORTH keeps the content at its preferred height at the top.
	 */
	private void placeListPanel(boolean isLimitedHeight)
	{
		 if (destList.setScrollable(isLimitedHeight)) // applyPlacement -> built JDefaultList.setScrollable (008 twin updateLayoutPosition: true when the list mode changed)
		 {	
			remove(jDestinationGroupPanel);
			
			if (isLimitedHeight)
			{
				add(jDestinationGroupPanel, BorderLayout.CENTER);
			}
			else
			{
				add(jDestinationGroupPanel, BorderLayout.NORTH);
			}			 
		}
	}

	/**
	 * Checks the index against both the list and the pool list; e.g. index 2 of 3 moves to 1 in
	 * both, while index 0 or no selection changes nothing.
	 */
	void moveDestinationUp(ActionEvent e)
	{
		int selectedIndex = destList.getSelectedIndex();
		
		ArrayList<AbstractDestination> destinationList = pooledDestination.getDestinationList();
		
		if ((selectedIndex > 0) && (selectedIndex < destList.getItemCount()) && (selectedIndex < destinationList.size()))
		{
			destList.moveItemUp(selectedIndex);
			
			AbstractDestination destination = destinationList.remove(selectedIndex);
			
			destinationList.add((selectedIndex - 1), destination);
			
			// The reordered list is set back on the pool after the in-place change.
			pooledDestination.setDestinationList(destinationList);
		}
		
		updateButtons(true);
	}

	/**
	 * Index 1 of 3 moves to 2 in both lists; index 2 fails because 2 < 2 is false, so the last
	 * entry stays put.
	 */
	void moveDestinationDown(ActionEvent e)
	{
		int selectedIndex = destList.getSelectedIndex();
		
		ArrayList<AbstractDestination> destinationList = pooledDestination.getDestinationList();
		
		if ((selectedIndex >= 0) && (selectedIndex < (destList.getItemCount() - 1)) && (selectedIndex < (destinationList.size() - 1)))
		{
			destList.moveItemDown(selectedIndex);
			
			AbstractDestination destination = destinationList.remove(selectedIndex);
			
			destinationList.add((selectedIndex + 1), destination);
			
			pooledDestination.setDestinationList(destinationList);
		}
		
		updateButtons(true);
	}
}
