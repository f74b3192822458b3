/*
 * Edits one pooled destination of a backup set inside a cloned working copy. The constructor
 * either builds a new pool, which can take over an existing destination and its statistics, or
 * looks up an existing pool by ID. It then builds the components, fills the list from the pool and
 * applies privileges. Adding, removing and reordering always change the list widget and the pool's
 * destination list together, and adds and removes come back from the item dialogs through the
 * poolSelection listener. saveSettings checks the name and contents, then copies the pool or the
 * whole destination settings into the original backup set and notifies the callback.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.uicomponent.IxdariaArrowButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.DestinationLabels;
import com.ixdaria.cloudbacko.ListEvent;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.ListListener;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.DestinationHelper;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.AddNewDestListListener;
import com.ixdaria.cloudbacko.uicomponent.JAddNewDestList;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Panel for creating or editing a pooled destination of a backup set. Changes are made on a
 * working copy of the backup set and only written back by saveSettings().
 */
public class JBSetDestinationGroupPanel extends JPanel implements RestorePanel
{
	protected MainController uiContext = null;

	protected Color sectionColor = null;

	protected BackupSetWrapper saveCallback = null;

	protected BackupSet backupSet = null;

	// working copy, also edited by the JBSetDestinationGroupItemPanel dialogs
	protected BackupSet workingBackupSet = null;

	protected BackupSetProvider poolListener = null;

	/**
	 * Decides in saveSettings whether the whole working destination settings are copied back (new
	 * pool) or only this pool (edit).
	 */
	private boolean creatingNew;

	/**
	 * Lives inside workingBackupSet's destination settings, so every change to it lands in the
	 * working copy.
	 */
	private PooledDestination pool = null;

	/**
	 * Handed to every item dialog; the listener registered in registerListeners receives the
	 * destinations the dialogs add and their removal events.
	 */
	private BackupSetWrapper poolSelection = new BackupSetWrapper();

	/**
	 * Picks between the extended and the compact list layout whenever the panel or the list
	 * reports a resize.
	 */
	private ComponentListener componentListener = new ComponentAdapter()
	{
		// this is used for detect window size changed and update label position 	

		public void componentResized(ComponentEvent evt)
		{

			// Example: with a panel height of 400 and a preferred height of 450, the list is
			// extended. With a preferred height of 300 and a desired height of 230, it goes back
			// to compact. If the available height lies between the preferred and the desired
			// height, nothing changes.
			int availableListSize = JBSetDestinationGroupPanel.this.getHeight();
			int desiredListSize = addNewDestList.showScrollPane() * 1 + JBSetDestinationGroupPanel.this.jOrderControlPanel.getPreferredSize().height;

			if (JBSetDestinationGroupPanel.this.getPreferredSize().height >= availableListSize)
			{
				updateLayoutPosition(true);
			}
			else if (availableListSize > desiredListSize)
			{
				updateLayoutPosition(false);
			}
		}
	};

	private JIxdariaTextLabel existingListLabel;

	private JPanel jDestGroupSettingPanel;

	private JIxdariaTextParagraph descriptionText;

	private JPanel jDestinationGroupPanel;

	JAddNewDestList addNewDestList;

	private JPanel jDestinationListContentPanel;

	private JPanel jDestinationListPanel;

	JPanel jOrderControlPanel;

	private IxdariaArrowButton moveDownButton;

	private IxdariaArrowButton moveUpButton;

	/**
	 * Throws when backupSet is null. When creating, destinationID may be null for an empty pool.
	 * When editing, it must name a pooled destination in the backup set.
	 */
	protected JBSetDestinationGroupPanel(MainController uiContext, Color sectionColor, BackupSetWrapper saveCallback, BackupSet backupSet, BackupSetProvider poolListener, String destinationID, boolean isCreateingNewDest)
	{
		if (backupSet == null)
		{
			throw new RuntimeException("[JBSetDestinationGroupPanel] BackupSet cannot be null.");
		}

		this.uiContext = uiContext;
		this.sectionColor = sectionColor;
		this.saveCallback = saveCallback;
		this.backupSet = backupSet;
		this.poolListener = poolListener;
		this.creatingNew = isCreateingNewDest;

		//make a clone to avoid unsaved value change on UI being saved
		this.workingBackupSet = backupSet.clone();

		DestinationSettings destSettings = this.workingBackupSet.getDestinationSettings();

		if (isCreateingNewDest)
		{
			// Stays -1 when the new pool wraps no existing destination.
			long lastDestID = -1;
			List<AbstractDestination> list = new ArrayList<AbstractDestination>();
			Statistics stats = null;

			if (destinationID != null)
			{
				AbstractDestination abstractDest = (destSettings != null) ? destSettings.getDestination(destinationID) : null;
				if (abstractDest == null)
				{
					throw new RuntimeException("[JBSetDestinationGroupPanel] Destination not found, ID: " + destinationID);
				}

				// Long.parseLong throws NumberFormatException if the ID is not a decimal number.
				lastDestID = Long.parseLong(destinationID);
				// The statistics are cloned before being cleared, so the pool keeps the counts and
				// the wrapped destination starts from an empty Statistics.
				stats = abstractDest.getStatistics().clone();
				abstractDest.setStatistics(new Statistics()); // clear the original statistics
				list.add(abstractDest);

				if (destSettings != null)
				{
					// After removal the wrapped destination exists only inside the pool, not as a
					// top-level destination.
					destSettings.removeDestination(abstractDest);
				}
			}

			// getPoolTypeName runs before the pool is added, so the generated name is checked
			// against the other destinations only.
			this.pool = new PooledDestination(PooledDestination.generateID(), getPoolTypeName(), list, lastDestID);
			if (stats != null)
			{
				this.pool.setStatistics(stats);
			}

			if (destSettings == null)
			{
				destSettings = new DestinationSettings();
				this.workingBackupSet.setDestinationSettings(destSettings);
			}

			destSettings.addDestination(this.pool);
		}
		else
		{
			if (destinationID == null)
			{
				throw new RuntimeException("[JBSetDestinationGroupPanel] Destination ID cannot be null.");
			}

			AbstractDestination dest = (destSettings != null) ? destSettings.getDestination(destinationID) : null;
			// A destination with this ID that is not a PooledDestination is treated as not found.
			this.pool = (dest instanceof PooledDestination) ? (PooledDestination)dest : null;
			if (this.pool == null)
			{
				throw new RuntimeException("[JBSetDestinationGroupPanel] Destination not found, ID: " + destinationID);
			}
		}

		// The order matters: loadPool and applyPoolPermissions use the components created in
		// initUi, whose exceptions are only printed.
		initUi();
		loadPool(this.pool);
		applyPoolPermissions(this.pool);
	}

	private void initUi()
	{
		try
		{
			createComponents();
			resetLayout();
			updateLabels();
			registerListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void resetLayout()
	{
		// Sets the arrow buttons for the current selection before the layout is first placed in
		// compact mode.
		refreshOrderButtons();
		updateLayoutPosition(false);
	}

	public void updateLabels()
	{
		descriptionText.setText(Messages.bundle.getMessage("ADD_NEW_STORAGE_DESTINATION_TO_THE_POOL_MSG"));
		existingListLabel.setText(Messages.bundle.getMessage("EXISTING_STORAGE_DESTINAIONS_IN_POOL"));

		addNewDestList.setLabelText(Messages.bundle.getMessage("ADD_NEW_STORAGE_DESTINATION_TO_THE_POOL"));
		// Rebuilds the list's inner components so the new label text shows.
		addNewDestList.initComponents(); // refresh component
	}

	private void registerListeners()
	{
		addComponentListener(componentListener);
		// The list gets the same resize listener, so its changes also trigger the layout check.
		addNewDestList.addListListener(componentListener);
		addNewDestList.addDestListListener(new AddNewDestListListener()
		{

			@Override
			public void onAddClicked()
			{
				showAddDestinationDialog();
			}

			@Override
			public void onRefresh()
			{
				refreshOrderButtons();

			}

			@Override
			public void onEditClicked()
			{
				showEditDestinationDialog();
			}
		});

		// Cleared first so that calling this again leaves exactly one listener on poolSelection.
		poolSelection.clearListeners();
		poolSelection.addListener(new ListListener()
		{

			public void onAdd(ListEvent evt)
			{
				Object eventTarget = evt.getSource();

				// Sources that are not destinations are ignored, but the buttons are still
				// refreshed.
				if (eventTarget instanceof AbstractDestination)
				{
					addDestination((AbstractDestination)eventTarget);
				}
				refreshOrderButtons();
			}

			public void onRemove()
			{
				// Refreshes the selected label so it shows the destination's current values after
				// a dialog change.
				ListItem selection = addNewDestList.getSelectedItem();

				if (selection instanceof DestinationLabels)
				{
					((DestinationLabels)selection).refresh();
				}
				refreshOrderButtons();
			}
		});
	}

	public void showAddDestinationDialog()
	{
		// The dialog edits the same working copy; a destination it creates reaches this panel
		// through poolSelection's onAdd.
		JBSetDestinationGroupItemPanel addPanel = new JBSetDestinationGroupItemPanel(uiContext, this.sectionColor, poolSelection, this.workingBackupSet, this.poolListener);

		addPanel.showDialog();
	}

	public void showEditDestinationDialog()
	{
		ListItem selected = addNewDestList.getSelectedItem();
		// Returns without a dialog when nothing is selected or the item is not a destination
		// label.
		if (!(selected instanceof DestinationLabels))
		{
			return;
		}

		DestinationLabels selectedItem = (DestinationLabels)selected;
		AbstractDestination dest = selectedItem.getDestination();
		if (dest == null)
		{
			return;
		}

		// The dialog is opened by destination ID; the override removes the label and the pool
		// entry before the dialog's own removal handling.
		JBSetDestinationGroupItemPanel editPanel = new JBSetDestinationGroupItemPanel(uiContext, this.sectionColor, poolSelection, this.workingBackupSet, this.poolListener, dest.getID())
		{

			@Override
			public void onDestinationRemoved()
			{
				JBSetDestinationGroupPanel.this.removeDestination(selectedItem);
				JBSetDestinationGroupPanel.this.refreshOrderButtons();

				super.onDestinationRemoved();
			}
		};

		editPanel.showDialog();
	}

	private void loadPool(PooledDestination p)
	{
		setPoolName(p.getName());

		List<AbstractDestination> destinationList = p.getDestinationList();

		// Cleared first so that loading the pool again does not add duplicate labels.
		addNewDestList.clearItems();

		if (!destinationList.isEmpty())
		{
			for (AbstractDestination dest : destinationList)
			{
				addNewDestList.addItem(new DestinationLabels(dest));
			}
		}

		refreshOrderButtons();
	}

	private void applyPoolPermissions(PooledDestination p)
	{
		// System destinations keep the privilege check applied but with editing disabled.
		boolean bEnable = !p.isSystemDestination();

		PrivilegeChecker.applyPrivilege(this, true, bEnable);
	}

	protected String getPoolTypeName()
	{
		DestinationSettings destSettings = this.workingBackupSet.getDestinationSettings();
		List<AbstractDestination> poolNameList = (destSettings != null) ? destSettings.getDestinationList() : null;

		// A null list is passed when the working copy has no destination settings yet.
		return DestinationHelper.generateName(poolNameList, IConstant$Cloud.Pooled.name());
	}

	protected boolean isDestinationDuplicate(String currPoolID, String currentPoolName)
	{
		DestinationSettings destSettings = this.workingBackupSet.getDestinationSettings();
		List<AbstractDestination> poolNameList = (destSettings != null) ? destSettings.getDestinationList() : null;

		// The current pool's ID is passed along with the trimmed name to the name check.
		boolean bResult = DestinationHelper.isNameInUse(poolNameList, currPoolID, currentPoolName);
		return bResult;
	}

	protected void addDestination(AbstractDestination newDest)
	{
		// Null is ignored; otherwise the label and the pool entry are added together so their
		// order matches.
		if (newDest == null) { return; }

		addNewDestList.addItem(new DestinationLabels(newDest));
		this.pool.addDestination(newDest);
	}

	protected void removeDestination(DestinationLabels removeDest)
	{
		// Removes by label identity from the widget and by destination from the pool.
		if (removeDest == null) { return; }

		addNewDestList.removeItem(removeDest);
		this.pool.removeDestination(removeDest.getDestination());
	}

	private void moveUp(int index)
	{
		List<AbstractDestination> list = this.pool.getDestinationList();

		// Checked against both the widget and the pool list, so an index of 0 or -1 (no
		// selection), or one past either end, moves nothing.
		if (index <= 0 || index >= this.addNewDestList.getItemCount() || index >= list.size())
		{
			return;
		}

		this.addNewDestList.moveUp(index);

		// remove returns the element, which is reinserted one place earlier, e.g. [A,B,C] with
		// index 2 becomes [A,C,B].
		list.add(index - 1, list.remove(index));
		this.pool.setDestinationList(list);
	}

	private void moveDown(int index)
	{
		List<AbstractDestination> list = this.pool.getDestinationList();

		// The last item cannot move down, e.g. with [A,B,C] only indexes 0 and 1 pass, and index 0
		// gives [B,A,C].
		if (index < 0 || index >= this.addNewDestList.getItemCount() - 1 || index >= list.size() - 1)
		{
			return;
		}

		this.addNewDestList.moveDown(index);

		list.add(index + 1, list.remove(index));
		this.pool.setDestinationList(list);
	}

	final void refreshOrderButtons()
	{
		updateOrderButtons(true);
	}

	private void updateOrderButtons(boolean editable)
	{
		int index = addNewDestList.getSelectedIndex();

		// Up needs a selection below the first item, and down needs a selection above the last.
		// When editable is false both buttons are disabled.
		moveUpButton.setEnabled(editable && index > 0);
		moveDownButton.setEnabled(editable && index >= 0 && index < addNewDestList.getItemCount() - 1);
	}

	@Override
	public void setEnabled(boolean isEnable)
	{
		// Passes the state on to the list and the arrow buttons, which JPanel.setEnabled alone
		// does not reach.
		super.setEnabled(isEnable);

		setContentEnabled(isEnable);
	}

	private void setContentEnabled(boolean isEnable)
	{
		addNewDestList.setEnabled(isEnable);
		updateOrderButtons(isEnable);
	}



	final void updateLayoutPosition(boolean isExtendListBox)
	{
		// The panel is moved between CENTER and NORTH only when setScrollable returns true.
		if (addNewDestList.setScrollable(isExtendListBox))
		{
			remove(jDestinationGroupPanel);
			if (isExtendListBox) // need to place it at center when showing full list box view
			{
				add(jDestinationGroupPanel, BorderLayout.CENTER);
			}
			else
			{
				add(jDestinationGroupPanel, BorderLayout.NORTH);
			}
		}
	}

	protected boolean saveSettings() throws Exception
	{
		String strPoolName = getPoolName();
		// The trimmed name is assigned back, so the duplicate check and the saved name use it
		// without surrounding spaces.
		if (strPoolName == null || "".equals(strPoolName = strPoolName.trim()))
		{
			// Each failed check throws with a localized message, and nothing is copied to the
			// original backup set.
			throw new Exception(Messages.bundle.getMessage("NAME_CANNOT_BE_LEFT_BLANK"));
		}

		String currentPoolID = (this.pool != null) ? this.pool.getID() : null;
		if (isDestinationDuplicate(currentPoolID, strPoolName))
		{
			throw new Exception(Messages.bundle.getMessage("THE_NAME_ALREADY_IN_USE"));
		}

		if (this.pool.getDestinationList().isEmpty())
		{
			throw new Exception(Messages.bundle.getMessage("PLEASE_ADD_AT_LEAST_ONE_DESTINATION_FOR_THIS_DESTINATION_POOL_MSG"));
		}

		this.pool.setName(strPoolName);

		// Without a callback the destination changes stay in the working copy, though the network
		// source settings below are still applied.
		if (this.saveCallback != null)
		{
			DestinationSettings destSettings = this.backupSet.getDestinationSettings();
			if (this.creatingNew)
			{
				// The whole working destination settings are copied, because creating a pool also
				// removed the wrapped destination from the top level.
				this.workingBackupSet.getDestinationSettings().copy(destSettings);
				this.saveCallback.notifyDestinationAdded();
			}
			else
			{
				String destID = this.pool.getID();
				// When editing, the pool's state is copied into the original destination that has
				// the same ID.
				AbstractDestination dest = destSettings.getDestination(destID);
				if (dest == null) { throw new RuntimeException("[JBSetDestinationGroupPanel.saveSettings] Destination not found, ID: " + destID); }

				this.pool.copy(dest);
				this.saveCallback.notifyDestinationChanged();
			}
		}

		NetworkSourceSettings networkSrcSettings = this.workingBackupSet.getNetworkSourceSettings();
		if (networkSrcSettings == null) { throw new RuntimeException("[JBSetDestinationGroupPanel.saveSettings] NetworkSourceSettings not found"); }

		// The original backup set takes the working copy's network source settings object, which
		// the item dialogs may have changed.
		this.backupSet.setNetworkSourceSettings(networkSrcSettings);

		return true;
	}

	public String getPoolName()
	{
		return this.pool.getName();
	}

	public void setPoolName(String strPoolName)
	{
		this.pool.setName(strPoolName);
	}

	private void createComponents()
	{
		GridBagConstraints cons;

		jDestinationGroupPanel = new JPanel();
		descriptionText = new JIxdariaTextParagraph();
		jDestGroupSettingPanel = new JPanel();
		jDestinationListPanel = new JPanel();
		existingListLabel = new JIxdariaTextLabel();
		jDestinationListContentPanel = new JPanel();
		addNewDestList = new JAddNewDestList();
		jOrderControlPanel = new JPanel();
		moveUpButton = new IxdariaArrowButton(1);
		moveDownButton = new IxdariaArrowButton();

		setOpaque(false);
		setLayout(new BorderLayout());

		jDestinationGroupPanel.setOpaque(false);
		jDestinationGroupPanel.setLayout(new BorderLayout());

		// Placeholder text, replaced by the localized message in updateLabels.
		descriptionText.setText("Add the cloud (e.g. Google Drive or Dropbox) or local storage that you would like to pool together for backup. You can always add more storage to this pool in the future.");
		jDestinationGroupPanel.add(descriptionText, BorderLayout.NORTH);

		jDestGroupSettingPanel.setOpaque(false);
		jDestGroupSettingPanel.setLayout(new BorderLayout());

		jDestinationListPanel.setBorder(BorderFactory.createEmptyBorder(19, 0, 0, 0));
		jDestinationListPanel.setOpaque(false);
		jDestinationListPanel.setLayout(new BorderLayout());

		existingListLabel.setText("Existing storage destinations");
		jDestinationListPanel.add(existingListLabel, BorderLayout.NORTH);

		jDestinationListContentPanel.setOpaque(false);
		jDestinationListContentPanel.setLayout(new BorderLayout());

		addNewDestList.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		addNewDestList.setLabelText("Add new storage destination to the pool");
		jDestinationListContentPanel.add(addNewDestList, BorderLayout.CENTER);

		jOrderControlPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 0));
		jOrderControlPanel.setOpaque(false);
		jOrderControlPanel.setLayout(new GridBagLayout());

		moveUpButton.setBorder(null);
		moveUpButton.addActionListener(new java.awt.event.ActionListener()
		{

			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onMoveUpClicked(evt);
			}
		});
		cons = new GridBagConstraints();
		cons.gridx = 0;
		cons.gridy = 0;
		cons.anchor = GridBagConstraints.LINE_START;
		jOrderControlPanel.add(moveUpButton, cons);

		moveDownButton.setBorder(null);
		moveDownButton.addActionListener(new java.awt.event.ActionListener()
		{

			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onMoveDownClicked(evt);
			}
		});
		cons = new GridBagConstraints();
		// Column 2 with weightx 1.0 takes the spare width, keeping both arrows at the left.
		cons.gridx = 2;
		cons.gridy = 0;
		cons.anchor = GridBagConstraints.LINE_START;
		cons.weightx = 1.0;
		jOrderControlPanel.add(moveDownButton, cons);

		jDestinationListContentPanel.add(jOrderControlPanel, BorderLayout.SOUTH);

		jDestinationListPanel.add(jDestinationListContentPanel, BorderLayout.CENTER);

		jDestGroupSettingPanel.add(jDestinationListPanel, BorderLayout.CENTER);

		jDestinationGroupPanel.add(jDestGroupSettingPanel, BorderLayout.CENTER);

		add(jDestinationGroupPanel, BorderLayout.CENTER);
	}

	private void onMoveUpClicked(java.awt.event.ActionEvent evt)
	{
		// The index may be -1 when nothing is selected, which moveUp ignores.
		int index = addNewDestList.getSelectedIndex();

		moveUp(index);
		refreshOrderButtons();
	}

	private void onMoveDownClicked(java.awt.event.ActionEvent evt)
	{
		// The buttons are refreshed after the move so they match the item's new position.
		int index = addNewDestList.getSelectedIndex();

		moveDown(index);
		refreshOrderButtons();
	}
}
