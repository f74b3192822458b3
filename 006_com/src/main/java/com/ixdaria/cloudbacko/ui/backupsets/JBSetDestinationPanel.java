/*
 * Builds and runs the Destination page of the backup set settings, which edits the backup set's
 * ordered destination list and, when the product has concurrent backup enabled, its concurrency
 * level. A list control shows one item per destination. Every add, remove and reorder changes both
 * that list control and the DestinationSettings list at the same position, so the two stay in the
 * same order. New and edited destinations come from JBSetDestinationItemPanel dialogs, which
 * report back through the shared destinationWatcher listener. loadSettings copies the stored
 * settings into the controls, and validateSettings writes the concurrency choice back. A resize
 * listener switches the list between a fixed-height layout and a stretched, scrolling layout.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.IxdariaArrowButton;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.ActionEventArgs;
import com.ixdaria.cloudbacko.AbstractEventListener;
import com.ixdaria.cloudbacko.BandwidthListener;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.IntOption;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.ActionAdapter;
import com.ixdaria.cloudbacko.uicomponent.JAddNewDestGroupList;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JBSetDestinationPanel extends
		JBSetBasicPanel implements
		HelpProvider
{
	/**
	 * Field initializers such as destinationWatcher, componentListener and the option arrays run
	 * before this body, so initComponents can register them. The combo box models are set only
	 * when concurrent backup is enabled. Otherwise the whole concurrency panel is hidden, and
	 * loadSettings and validateSettings check that visibility before they read the combo boxes.
	 * The panel then starts in non-scrolling mode, with arrow buttons set to match the empty
	 * list's selection.
	 */
	public JBSetDestinationPanel(UiContext parent,
			BackupSetHandler backupSetHandler)
	{
		backupSetContext = parent;
		this.backupSetHandler = backupSetHandler;

		try
		{
			initComponents();

			if (ProjectInfo.getConstant().isConcurrentBackupEnabled())
			{
				maxConcurrentComboBox.setModel(new DefaultComboBoxModel<>(maxConcurrentOptions));
				backupModeComboBox.setModel(new DefaultComboBoxModel<>(backupModeOptions));
			}
			else
				jConcurrencyLevelPanel.setVisible(false); // hide max concurrent panel

			updateArrowButtons(true);

			setDestinationPanelPosition(false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds the component tree: the title and the concurrency panel sit in the NORTH of
	 * jDestinationContentPanel, and the destination list and its arrow buttons fill the CENTER. It
	 * then wires the resize, list-action and destination-watcher handlers.
	 */
	private void initComponents()
	{
		jDestinationPanel = new JPanel();
		jDestinationContentPanel = new JPanel();
		jDestinationControlPanel = new JPanel();
		destinationTitleLabel = new JSubTitleLabel();
		jConcurrencyLevelPanel = new JPanel();
		jBackupModePanel = new JPanel();
		backupModeLabel = new JIxdariaTextLabel();
		backupModeComboBox = new JIxdariaComboBox();
		jMaxConcurrentDestinationNumPanel = new JPanel();
		maxConcurrentLabel = new JIxdariaTextLabel();
		maxConcurrentComboBox = new JIxdariaComboBox();
		jDestinationListPanel = new JPanel();
		existingDestinationsLabel = new JIxdariaTextLabel();
		jDestinationListContentPanel = new JPanel();
		destinationList = new JAddNewDestGroupList();
		jOrderControlPanel = new JPanel();
		moveUpButton = new IxdariaArrowButton(SwingUtilities.NORTH);
		moveDownButton = new IxdariaArrowButton();

		// The 50-pixel left indent applies only to the default layout; layoutDestinationPanel
		// removes this border.
		setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 0));
		setOpaque(false);
		setLayout(new BorderLayout());

		jDestinationPanel.setOpaque(false);
		jDestinationPanel.setLayout(new BorderLayout());

		jDestinationContentPanel.setOpaque(false);
		jDestinationContentPanel.setLayout(new BorderLayout());

		jDestinationControlPanel.setOpaque(false);
		jDestinationControlPanel.setLayout(new BorderLayout());

		destinationTitleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 14, 0));
		destinationTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		destinationTitleLabel.setText("Destination");
		jDestinationControlPanel.add(destinationTitleLabel, BorderLayout.PAGE_START);

		jConcurrencyLevelPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 19, 0));
		jConcurrencyLevelPanel.setOpaque(false);
		jConcurrencyLevelPanel.setLayout(new BorderLayout());

		jBackupModePanel.setOpaque(false);
		GridBagLayout layout = new GridBagLayout();
		// Rows 0 and 2 hold the label and the combo box, and row 1 is a 4-pixel spacer between
		// them.
		layout.columnWidths = new int[]
				{ 0};
		layout.rowHeights = new int[]
				{ 0, 4, 0};
		jBackupModePanel.setLayout(layout);

		backupModeLabel.setText("Backup mode");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0D;
		jBackupModePanel.add(backupModeLabel, gridBagConstraints);

		backupModeComboBox.addItemListener(new JBSetDestinationPanelClosure4(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jBackupModePanel.add(backupModeComboBox, gridBagConstraints);

		jConcurrencyLevelPanel.add(jBackupModePanel, BorderLayout.PAGE_START);

		jMaxConcurrentDestinationNumPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jMaxConcurrentDestinationNumPanel.setOpaque(false);

		layout = new GridBagLayout();
		layout.columnWidths = new int[]
				{ 0};
		layout.rowHeights = new int[]
				{ 0, 4, 0};
		jMaxConcurrentDestinationNumPanel.setLayout(layout);

		maxConcurrentLabel.setText("Maximum concurrent backup destinations");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0D;
		jMaxConcurrentDestinationNumPanel.add(maxConcurrentLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jMaxConcurrentDestinationNumPanel.add(maxConcurrentComboBox, gridBagConstraints);

		jConcurrencyLevelPanel.add(jMaxConcurrentDestinationNumPanel, BorderLayout.CENTER);

		jDestinationControlPanel.add(jConcurrencyLevelPanel, BorderLayout.CENTER);

		jDestinationContentPanel.add(jDestinationControlPanel, BorderLayout.NORTH);

		jDestinationListPanel.setOpaque(false);
		jDestinationListPanel.setLayout(new BorderLayout());

		existingDestinationsLabel.setText("Existing destinations");
		jDestinationListPanel.add(existingDestinationsLabel, BorderLayout.NORTH);

		jDestinationListContentPanel.setOpaque(false);
		jDestinationListContentPanel.setLayout(new BorderLayout());

		destinationList.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		destinationList.setTitle("Add new destination / group");
		jDestinationListContentPanel.add(destinationList, BorderLayout.CENTER);

		jOrderControlPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 0));
		jOrderControlPanel.setOpaque(false);

		// Columns 0 and 2 hold the up and down arrows, and column 1 is a 5-pixel gap.
		layout = new GridBagLayout();
		layout.columnWidths = new int[]
				{ 0, 5, 0};
		layout.rowHeights = new int[]
				{ 0};
		jOrderControlPanel.setLayout(layout);

		moveUpButton.setBorder(null);
		moveUpButton.addActionListener(new JBSetDestinationPanelClosure5(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jOrderControlPanel.add(moveUpButton, gridBagConstraints);

		moveDownButton.setBorder(null);
		moveDownButton.addActionListener(new JBSetDestinationPanelClosure6(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0D;
		jOrderControlPanel.add(moveDownButton, gridBagConstraints);

		jDestinationListContentPanel.add(jOrderControlPanel, BorderLayout.SOUTH);
		jDestinationListPanel.add(jDestinationListContentPanel, BorderLayout.CENTER);
		jDestinationContentPanel.add(jDestinationListPanel, BorderLayout.CENTER);
		jDestinationPanel.add(jDestinationContentPanel, BorderLayout.CENTER);
		add(jDestinationPanel, BorderLayout.CENTER);

		backupModeLabel.setText(Messages.messages.getMessage("BACKUP_MODE"));
		maxConcurrentLabel.setText(Messages.messages.getMessage("MAXIMUM_CONCURRENT_BACKUP_DESTINAIONS"));
		existingDestinationsLabel.setText(Messages.messages.getMessage("EXISTING_STORAGE_DESTINAIONS"));
		destinationList.setTitle(Messages.messages.getMessage("ADD_NEW_STORAGE_DESTINATION_OR_DESTINATION_POOL"));
		destinationList.updateAddButtonText();

		destinationTitleLabel.setText(Messages.messages.getMessage("DESTINATION"));

		// The same listener is attached to the panel and to the list's resize events, so either
		// change recomputes the scroll mode.
		addComponentListener(componentListener);

		// handle resize event of the list control
		destinationList.addListResizeListener(componentListener);

		// event handler of the destination list control
		destinationList.setActionListener(new ActionAdapter()
		{
			// The item panel is given destinationWatcher, and a destination chosen in it comes
			// back through onDestinationChosen below.
			@Override
			public void onAdd()
			{
				// Bring in the destination ui
				JBSetDestinationItemPanel itemPanel = new JBSetDestinationItemPanel(backupSetContext,
						RestorePanel.BACKUP_SETS_SECTION_COLOR, destinationWatcher, currentBackupSet,
						backupSetHandler);
				itemPanel.display();
			}

			@Override
			public void onRefresh()
			{
				refreshButtons();
			}

			@Override
			public void onEdit()
			{
				// Editing works only on destination items. Other ListItem types, or an item
				// without a destination, are ignored.
				ListItem listItem = destinationList.getSelectedItem();

				if (listItem instanceof DestinationType)
				{
					// Get the destination item
					DestinationType destinationItem = (DestinationType) listItem;

					// Make sure destination exists
					AbstractDestination destination = destinationItem.getDestination();

					if (destination == null)
						return;

					// The anonymous subclass overrides onRemove. The destination is first removed
					// from both the settings and the list, and only then does the super call close
					// the panel.
					new JBSetDestinationItemPanel(backupSetContext, RestorePanel.BACKUP_SETS_SECTION_COLOR,
							destinationWatcher,
							currentBackupSet, backupSetHandler, destination.getID())
					{
						@Override
						public void onRemove()
						{
							JBSetDestinationPanel.this.removeDestination(
									JBSetDestinationPanel.this.getDestinationSettings(), destinationItem);

							// Update buttons
							JBSetDestinationPanel.this.refreshButtons();

							// Let the super hide the panel
							super.onRemove();
						}
					}.display();
				}
			}
		});

		// For destination watcher
		destinationWatcher.reset();
		destinationWatcher.addListener(new AbstractEventListener()
		{
			@Override
			public void onDestinationChosen(ActionEventArgs args)
			{
				// Only AbstractDestination payloads are added. The buttons are refreshed for any
				// payload.
				Object object = args.getData();

				// Add a new destination into the list
				if (object instanceof AbstractDestination)
					addDestination(getDestinationSettings(), (AbstractDestination) object);

				// Update buttons
				refreshButtons();
			}

			@Override
			public void onItemRemoved()
			{
				ListItem listItem = destinationList.getSelectedItem();

				if (listItem instanceof DestinationType)
				{
					// Get the destination item
					DestinationType destinationItem = (DestinationType) listItem;
					// The selected item is refreshed in place, so its displayed text follows any
					// change made to its destination.
					destinationItem.refresh();
				}

				// Update buttons
				refreshButtons();
			}

			@Override
			public void onReload()
			{
				// Rebuilds the list control from the stored settings. Nothing happens when no
				// backup set is loaded.
				DestinationSettings settings = getDestinationSettings();

				if (settings == null)
					return;

				// Reload everything
				loadDestinations(settings.getDestinationList());

				// Update buttons
				refreshButtons();
			}
		});
	}

	/**
	 * Concurrent mode uses the shared concurrentLevel value (-1) and sequential mode uses 1.
	 * Concurrent is listed first, so index 0, the fallback used in loadSettings, means concurrent.
	 */
	public static IntOption[] createBackupModeOptions()
	{
		return new IntOption[]
				{ new IntOption(concurrentLevel, Messages.messages.getMessage("CONCURRENT")),
						new IntOption(1, Messages.messages
								.getMessage("SEQUENTIAL"))};
	}

	/**
	 * Sequential means the selected option's value is exactly 1. Anything that is not an
	 * IntOption, such as a combo box with no model set, throws a RuntimeException instead of
	 * returning a guess.
	 */
	private boolean isSequential()
	{
		Object object = backupModeComboBox.getSelectedItem();

		if ( !(object instanceof IntOption))
			throw new RuntimeException("[JBSetDestinationPanel.getConcurrencyLevel] Invalid backup mode.");
		else
		{
			if (1 == ((IntOption) object).getValue())
				return true;
		}

		return false;
	}

	/**
	 * Returns the chosen limit. Unlimited is Integer.MAX_VALUE, and the other choices are 2 to 10.
	 * A selection that is not an IntOption throws.
	 */
	private int getMaxConcurrentDest()
	{
		Object object = maxConcurrentComboBox.getSelectedItem();

		if ( !(object instanceof IntOption))
			throw new RuntimeException(
					"[JBSetDestinationPanel.getMaxConcurrentDest] Invalid maximum concurrent backup destinations.");

		return ((IntOption) object).getValue();
	}

	public final String getHelpFile()
	{
		return "BS_Dest.html";
	}

	// ============================================================================================

	/*
	 * private method to refresh buttons
	 */
	private void updateArrowButtons(boolean _isEnabled)
	{
		int index = destinationList.getSelectedIndex();

		moveUpButton.setEnabled(_isEnabled && index > 0);
		moveDownButton.setEnabled(_isEnabled && index >= 0 && index < destinationList.getItemCount() - 1);
	}

	/**
	 * The panel is re-added only when updateScrollMode returns true. In CENTER the BorderLayout
	 * stretches it to the full height so the list can scroll. In NORTH it keeps its preferred
	 * height.
	 */
	private void setDestinationPanelPosition(boolean _scroll)
	{
		// Control the panel height
		if (destinationList.updateScrollMode(_scroll))
		{
			remove(jDestinationPanel);
			if (_scroll)
				add(jDestinationPanel, BorderLayout.CENTER);
			else
				add(jDestinationPanel, BorderLayout.NORTH);
		}
	}

	@Override
	protected final DestinationSettings getDestinationSettings()
	{
		// Returns null when no backup set is loaded. Callers in this class treat null as "do
		// nothing".
		if (currentBackupSet != null)
			return currentBackupSet.getDestinationSettings();

		return null;
	}

	@Override
	protected final void loadDestinations(ArrayList<AbstractDestination> destinations)
	{
		// Remove all the existing items
		destinationList.clear();

		if (destinations == null)
			return;

		if (!destinations.isEmpty())
		{
			for (AbstractDestination destination : destinations)
				destinationList.addItem(new DestinationType(destination));
		}
	}

	@Override
	protected final void addDestination(DestinationSettings settings, AbstractDestination destination)
	{
		// The list control and the settings list are both appended to, so the new destination
		// takes the same last index in each. The move methods rely on this.
		if (settings == null || destination == null)
			return;

		// Update the UI
		destinationList.addItem(new DestinationType(destination));

		// Add the item into the list
		settings.addDestination(destination);
	}

	@Override
	protected final void removeDestination(DestinationSettings settings, DestinationType item)
	{
		// Removes the item from the list control and its destination from the settings, so the two
		// lists keep matching positions.
		if (settings == null || item == null)
			return;

		// Remove the item from the UI
		destinationList.removeItem(item);

		// Remove the item from the list
		settings.removeDestination(item.getDestination());
	}

	/**
	 * Returns false when no backup set or settings exist, and throws with a localized message when
	 * the destination list is empty. The concurrency level is stored only when the concurrency
	 * panel is visible: 1 for sequential, otherwise the chosen maximum, for example
	 * Integer.MAX_VALUE for Unlimited.
	 */
	public final boolean validateSettings() throws Exception
	{
		// Local variable(s)
		DestinationSettings settings = getDestinationSettings();
		int concurancyLevel = 0;

		// Make sure base settings can be retrieved
		if (currentBackupSet == null || settings == null)
			return false;

		// Make sure the destination list has values
		if (settings.getDestinationList().isEmpty())
			throw new Exception(Messages.messages.getMessage("NO_DESTINATION_FOUND"));

		// Concurrency?
		if (jConcurrencyLevelPanel.isVisible())
		{
			// Sequential?
			concurancyLevel = isSequential() ? 1 : getMaxConcurrentDest();
		}
		else
			concurancyLevel = 1;

		if (jConcurrencyLevelPanel.isVisible())
			settings.setConcurrencyLevel(concurancyLevel);

		return true;
	}

	/**
	 * Copies the stored settings into the controls. The title is hidden for a NewBackupSet.
	 */
	final protected void loadSettings()
	{
		// Make sure base is able to be retrieved
		if (currentBackupSet == null)
			return;

		// Load up the destinations
		DestinationSettings settings = getDestinationSettings();

		// Safe to update UI now
		destinationTitleLabel.setVisible( !(currentBackupSet instanceof NewBackupSet));

		if (settings != null)
		{
			// Set backup mode
			if (jConcurrencyLevelPanel.isVisible())
			{
				// A stored level of 1 selects Sequential. Any other value selects Concurrent and
				// then looks up the maximum. For example, 4 matches index 3 of [Unlimited, 2, 3,
				// 4, ...]. A value with no match (negative index) falls back to index 0, which is
				// Concurrent for the mode and Unlimited for the maximum.
				int value = settings.getConcurrencyLevel();
				boolean isSequential = value == 1;
				int index = IntOption.indexOf(backupModeOptions, isSequential ? 1
						: concurrentLevel);
				backupModeComboBox.setSelectedIndex(index >= 0 ? index : 0);

				// Sets max concurrent
				if ( !isSequential)
				{
					index = IntOption.indexOf(maxConcurrentOptions, value);
					maxConcurrentComboBox.setSelectedIndex(index >= 0 ? index : 0);
				}
			}

			// Load the destinations into the UI
			loadDestinations(settings.getDestinationList());

			// Update buttons
			refreshButtons();
		}
	}

	final protected String getPrivilegeId()
	{
		return PrivilegeConstant$Privilege.DestinationSettings.getID();
	}

	/**
	 * Disabling also turns off both arrows, because updateArrowButtons receives the same flag.
	 */
	final protected void setControlsEnabled(boolean enabled)
	{
		// Set controls enabled status
		backupModeComboBox.setEnabled(enabled);
		maxConcurrentComboBox.setEnabled(enabled);
		destinationList.setEnabled(enabled);

		// Update buttons
		updateArrowButtons(enabled);
	}

	/**
	 * Switches to a centered layout. jDestinationContentPanel is moved into a fixed-width panel
	 * that is vertically filled inside a GridBag panel. A centered section title copies the
	 * sub-title's text and style. removeAll first drops whatever jDestinationPanel held before.
	 */
	final protected void layoutDestinationPanel()
	{
		// Reinit the UI
		setBorder(null);
		jDestinationPanel.removeAll();

		// Reset layout
		jDestinationPanel.setLayout(new BorderLayout());

		// Encapsulate main content of current panel in another panel
		JPanel fillPanel = new JPanel();
		fillPanel.setLayout(new GridBagLayout());
		fillPanel.setOpaque(false);

		JFixedWidthPanel contentPanel = new JFixedWidthPanel();
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		contentPanel.setLayout(new BorderLayout());
		contentPanel.add(jDestinationContentPanel, BorderLayout.CENTER);
		fillPanel.add(contentPanel, gridBagConstraints);

		// Put back the title
		if (destinationTitleLabel != null)
		{
			JSectionTitleLabel titleLabel = new JSectionTitleLabel();
			titleLabel.setText(destinationTitleLabel.getText());
			titleLabel.setTitleStyle(destinationTitleLabel.getTitleStyle());
			titleLabel.setHorizontalAlignment(JSectionTitleLabel.CENTER);
			titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 43, 0));
			jDestinationPanel.add(titleLabel, BorderLayout.PAGE_START);
		}

		jDestinationPanel.add(fillPanel, BorderLayout.CENTER);
	}

	/**
	 * The destination settings serve as this page's key, and are null when no backup set is
	 * loaded.
	 */
	protected final Key getKey()
	{
		return getDestinationSettings();
	}

	/*
	 * handle the resize event of the list control, and scroll bar display accordingly
	 */
	private ComponentListener componentListener = new ComponentAdapter()
	{
		// Uses two thresholds. The panel switches to scrolling once its preferred height reaches
		// the available height. It switches back only when the available height exceeds the
		// combined preferred heights of the controls, the list and the arrow row. Example: with
		// height 540, preferred 480 and combined 550, neither test holds, so the current mode is
		// kept.
		public final void componentResized(ComponentEvent e)
		{
			int tabPanelHeight = getHeight();
			int changedPanelHeight = jDestinationControlPanel.getPreferredSize().height
					+ destinationList.getPreferredHeight() + jOrderControlPanel.getPreferredSize().height;

			// The window height is not enough to contain the table header and all items
			if (getPreferredSize().height >= tabPanelHeight)
				setDestinationPanelPosition(true);
			// The window height is enough to contain the table header and all items
			else if (tabPanelHeight > changedPanelHeight)
				setDestinationPanelPosition(false);
		}
	};

	/*
	 * refresh buttons for backup set destination page
	 */
	private void refreshButtons()
	{
		updateArrowButtons(true);
	}

	// ============================================================================================

	/*
	 * event handlers for "backup mode" combo box
	 */
	private void OnBackupModeChanged(ItemEvent evt)
	{
		// Only SELECTED events are handled, so one selection change, which also fires a DESELECTED
		// event for the old item, toggles the panel once. The maximum-concurrent chooser is shown
		// only in concurrent mode.
		if (evt.getStateChange() == ItemEvent.SELECTED)
			jMaxConcurrentDestinationNumPanel.setVisible( !isSequential());
	}

	/**
	 * Moves the selected destination one place up, in both the list control and the settings list.
	 * With [A, B, C] and index 2, C is removed and reinserted at 1, giving [A, C, B]. The bounds
	 * check covers both lists, so a mismatch in size skips the move.
	 */
	private void moveDestinationUp(java.awt.event.ActionEvent evt)
	{
		int selectedIndex = destinationList.getSelectedIndex();

		DestinationSettings settings = getDestinationSettings();

		// Make sure the base is able to be retrieved
		if (settings != null)
		{
			ArrayList<AbstractDestination> list = settings.getDestinationList();

			if (selectedIndex > 0 && selectedIndex < destinationList.getItemCount()
					&& selectedIndex < list.size())
			{
				destinationList.moveItemUp(selectedIndex);

				AbstractDestination ms = list.remove(selectedIndex);
				list.add(selectedIndex - 1, ms);

				// Update list
				settings.setDestinationList(list);
			}
		}

		// Update buttons
		refreshButtons();
	}

	/**
	 * Mirror of moveDestinationUp. With [A, B, C] and index 0, A is reinserted at 1, giving [B, A,
	 * C]. The last index, or no selection, is rejected.
	 */
	private void moveDestinationDown(java.awt.event.ActionEvent evt)
	{
		int selectedIndex = destinationList.getSelectedIndex();

		DestinationSettings settings = getDestinationSettings();

		// Make sure the base is able to be retrieved
		if (settings != null)
		{
			ArrayList<AbstractDestination> list = settings.getDestinationList();

			if (selectedIndex >= 0 && selectedIndex < destinationList.getItemCount() - 1
					&& selectedIndex < list.size() - 1)
			{
				destinationList.moveItemDown(selectedIndex);

				AbstractDestination ms = list.remove(selectedIndex);
				list.add(selectedIndex + 1, ms);

				// Update list
				settings.setDestinationList(list);
			}
		}

		// Update buttons
		refreshButtons();
	}

	/**
	 * Static entry point that forwards to the private backup-mode handler, so listener objects
	 * outside this class body can call it.
	 */
	static void access$000(JBSetDestinationPanel panel, ItemEvent event)
	{
		panel.OnBackupModeChanged(event);
	}

	/**
	 * Static entry point that forwards to the private moveDestinationUp handler.
	 */
	static void access$100(JBSetDestinationPanel panel, ActionEvent event)
	{
		panel.moveDestinationUp(event);
	}

	/**
	 * Static entry point that forwards to the private moveDestinationDown handler.
	 */
	static void access$200(JBSetDestinationPanel panel, ActionEvent event)
	{
		panel.moveDestinationDown(event);
	}

	/**
	 * Shared event channel between this panel and the destination item panels it opens.
	 */
	private BandwidthListener destinationWatcher = new BandwidthListener();
	private UiContext backupSetContext;
	private BackupSetHandler backupSetHandler;

	/**
	 * Option value that marks concurrent mode. It must not be 1, because 1 means sequential.
	 */
	private static int concurrentLevel = -1;
	/**
	 * Unlimited is stored as Integer.MAX_VALUE and listed first, so it is the fallback choice. 1
	 * is not offered because a level of 1 is the sequential mode.
	 */
	private IntOption maxConcurrentOptions[] = new IntOption[]
			{ new IntOption(Integer.MAX_VALUE, Messages.messages.getMessage("UNLIMITED")), new IntOption(2),
					new IntOption(3), new IntOption(4), new IntOption(5), new IntOption(6), new IntOption(7),
					new IntOption(8), new IntOption(9), new IntOption(10)};
	private IntOption backupModeOptions[] = createBackupModeOptions();

	// Variables declaration - do not modify
	private javax.swing.JPanel jDestinationPanel;
	private javax.swing.JPanel jDestinationContentPanel;
	private javax.swing.JPanel jDestinationControlPanel;
	private JSubTitleLabel destinationTitleLabel;
	private javax.swing.JPanel jConcurrencyLevelPanel;
	private javax.swing.JPanel jMaxConcurrentDestinationNumPanel;
	private javax.swing.JPanel jBackupModePanel;
	private JIxdariaTextLabel backupModeLabel;
	private JIxdariaComboBox backupModeComboBox;
	private JIxdariaTextLabel maxConcurrentLabel;
	private JIxdariaComboBox maxConcurrentComboBox;
	private javax.swing.JPanel jDestinationListPanel;
	private JIxdariaTextLabel existingDestinationsLabel;
	private javax.swing.JPanel jDestinationListContentPanel;
	private com.ixdaria.cloudbacko.uicomponent.JAddNewDestGroupList destinationList;
	private javax.swing.JPanel jOrderControlPanel;
	private com.ixdaria.afc.uicomponent.IxdariaArrowButton moveUpButton;
	private com.ixdaria.afc.uicomponent.IxdariaArrowButton moveDownButton;
	// End of variables declaration
}
