/*
 * Builds and drives the destination step of a backup set editor: a list of storage destinations
 * with up and down reorder buttons, plus a backup mode combo and a maximum concurrency combo. The
 * panel mirrors the backup set's DestinationSettings. refreshPanel and applySettings copy the
 * settings into the widgets, while the add, remove and move operations change the on-screen list
 * and the settings together so that their indexes stay aligned. Item pages opened from the list
 * report their changes through the shared BandwidthControlCallback, and its listener updates the
 * list. validateSettings writes the chosen concurrency level back and rejects a set with no
 * destinations, while a resize listener switches the list between one-row and multi-row layouts.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.IxdariaArrowButton;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.ComboOption;
import com.ixdaria.cloudbacko.BandwidthControlCallback;
import com.ixdaria.cloudbacko.ChangeEvent2;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.DestinationListener;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.AsyncAction;
import com.ixdaria.cloudbacko.uicomponent.JAddNewDestGroupList;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JBSetDestinationPanel extends JBSetBasicPanel implements HelpProvider
{
	/**
	 * Shared with every JBSetDestinationItemPanel opened from this panel; the listener registered
	 * in addListeners receives their added, updated and reloaded notifications.
	 */
	BandwidthControlCallback destinationTasks = new BandwidthControlCallback();
	/**
	 * Option value that marks the CONCURRENT entry of the backup mode combo;
	 * selectConcurrencyLevel picks it for any stored level other than 1.
	 */
	private static int CONCURRENT_MODE = -1;
	/**
	 * Choices for the maximum concurrent destinations combo. The first entry uses
	 * Integer.MAX_VALUE as its unlimited value, and selectMaxConcurrent falls back to that entry
	 * when a stored level matches none of 2 to 10.
	 */
	private ComboOption[] maxConcurrentOptions = { new ComboOption(Integer.MAX_VALUE, Messages.bundle.getMessage("UNLIMITED")), new ComboOption(2), new ComboOption(3), new ComboOption(4), new ComboOption(5), new ComboOption(6), new ComboOption(7), new ComboOption(8), new ComboOption(9), new ComboOption(10) };
	/**
	 * Built once per panel, so its labels come from the message bundle at construction;
	 * refreshText does not rebuild them.
	 */
	private ComboOption[] backupModeOptions = createConcurrencyOptions();
	MainController parentFrame;
	BackupSetHolder backupSetHolder;
	/**
	 * Reacts both to this panel and to the list component being resized.
	 */
	private ComponentListener componentListener = new ComponentAdapter()
	{
		public void componentResized(ComponentEvent e)
		{
			int yMax = getHeight();
			// Height that the controls, the list and the order buttons would take when stacked in
			// the list's current layout.
			int maxHeight = jDestinationControlPanel.getPreferredSize().height + destinationList.getListPreferredHeight() + jOrderControlPanel.getPreferredSize().height;
			// Two thresholds apply. When the panel no longer gets its preferred height, the list
			// collapses to one row, and it only expands again once the height exceeds the full
			// stacked height. Between the two thresholds the mode is kept. For example, with
			// preferred height 400, stacked height 480 and actual height 450, neither branch runs.
			if (getPreferredSize().height >= yMax)
			{
				updateDestinationLayout(true);
			}
			else if (yMax > maxHeight)
			{
				updateDestinationLayout(false);
			}
		}
	};
	private JPanel jBackupModePanel;
	private JPanel jConcurrencyLevelPanel;
	private JIxdariaTextLabel existingDestinationsLabel;
	private JIxdariaComboBox backupModeCombo;
	private JIxdariaTextLabel backupModeLabel;
	private JPanel jDestinationContentPanel;
	JPanel jDestinationControlPanel;
	JAddNewDestGroupList destinationList;
	private JPanel jDestinationListContentPanel;
	private JPanel jDestinationListPanel;
	private JPanel jDestinationPanel;
	private JSubTitleLabel titleLabel;
	private JPanel jMaxConcurrentDestinationNumPanel;
	private JIxdariaComboBox maxConcurrentCombo;
	private JIxdariaTextLabel maxConcurrentLabel;
	JPanel jOrderControlPanel;
	private IxdariaArrowButton moveDownButton;
	private IxdariaArrowButton moveUpButton;

	/**
	 * The controller and holder are stored before initialize because the item pages opened from
	 * the list are built with them.
	 */
	public JBSetDestinationPanel(MainController parentFrame, BackupSetHolder backupSetHolder)
	{
		this.parentFrame = parentFrame;
		this.backupSetHolder = backupSetHolder;
		initialize();
	}

	private void initialize()
	{
		try
		{
			// createComponents must run first, since every later step reads the fields it assigns.
			// Any exception is only printed, so a failure leaves the panel partly built.
			createComponents();
			setupConcurrency();
			refreshText();
			addListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * When concurrent backup is not supported, the combos get no models and the whole concurrency
	 * panel is hidden. isConcurrent and getMaxConcurrentDest throw on an empty combo, so
	 * validateSettings and applySettings only read or set the combos while that panel is visible.
	 */
	private void setupConcurrency()
	{
		if (ProjectInfo.getConstant().isConcurrentBackupSupported())
		{
			maxConcurrentCombo.setModel(new DefaultComboBoxModel(maxConcurrentOptions));
			backupModeCombo.setModel(new DefaultComboBoxModel(backupModeOptions));
		}
		else
		{
			jConcurrencyLevelPanel.setVisible(false);
		}

		updateOrderButtons();
		// Starts in multi-row layout; the resize listener may switch it later.
		updateDestinationLayout(false);
	}

	/**
	 * Replaces the placeholder texts set in createComponents with localized messages; the combo
	 * option labels are not touched here.
	 */
	public void refreshText()
	{
		titleLabel.setText(Messages.bundle.getMessage("DESTINATION"));
		backupModeLabel.setText(Messages.bundle.getMessage("BACKUP_MODE"));
		maxConcurrentLabel.setText(Messages.bundle.getMessage("MAXIMUM_CONCURRENT_BACKUP_DESTINAIONS"));
		existingDestinationsLabel.setText(Messages.bundle.getMessage("EXISTING_STORAGE_DESTINAIONS"));
		destinationList.setAddNewText(Messages.bundle.getMessage("ADD_NEW_STORAGE_DESTINATION_OR_DESTINATION_POOL"));
		destinationList.refreshLabels();
	}

	private void addListeners()
	{
		// The same listener is attached to this panel and to the list's component, so a size
		// change in either one re-evaluates the layout.
		addComponentListener(componentListener);
		destinationList.addListComponentListener(componentListener);

		destinationList.setActionHandler(new AsyncAction()
		{
			@Override
			public void onAddNew()
			{
				// New destinations do not reach the list here: the item page reports them through
				// destinationTasks, and onDestinationAdded adds them to both the list and the
				// settings.
				final JBSetDestinationItemPanel itemPage = new JBSetDestinationItemPanel(parentFrame, RestorePanel.BACKUP_SETS_SECTION_COLOR, destinationTasks, backupSet, backupSetHolder);
				itemPage.showPage();
			}

			@Override
			public void onSelectionChanged()
			{
				updateOrderButtons();
			}

			@Override
			public void onEditSelected()
			{
				final ListItem item = destinationList.getSelectedItem();
				// Only destination entries can be edited; other item kinds, and entries without a
				// destination, are ignored.
				if (!(item instanceof DestinationType))
				{
					return;
				}

				final DestinationType destinationItem = (DestinationType)item;
				final AbstractDestination destination = destinationItem.getDestination();
				if (destination == null)
				{
					return;
				}

				// The page is opened with the destination ID. Its delete override first drops the
				// entry from the list and the settings and refreshes the arrow buttons, then runs
				// the page's own delete.
				final JBSetDestinationItemPanel itemPage = new JBSetDestinationItemPanel(parentFrame, RestorePanel.BACKUP_SETS_SECTION_COLOR, destinationTasks, backupSet, backupSetHolder, destination.getID())
				{
					@Override
					public void deleteDestination()
					{
						JBSetDestinationPanel.this.removeDestination(JBSetDestinationPanel.this.getSettings(), destinationItem);
						JBSetDestinationPanel.this.updateOrderButtons();
						super.deleteDestination();
					}
				};

				itemPage.showPage();
			}
		});

		destinationTasks.reset();

		destinationTasks.addListener(new DestinationListener()
		{
			@Override
			public void onDestinationAdded(final ChangeEvent2 event)
			{
				// Sources that are not an AbstractDestination are ignored, but the arrow buttons
				// are still refreshed.
				final Object source = event.getSource();
				if (source instanceof AbstractDestination)
				{
					addDestination(getSettings(), (AbstractDestination)source);
				}

				updateOrderButtons();
			}

			@Override
			public void onDestinationUpdated()
			{
				// Only the currently selected entry is refreshed; other entries keep their
				// displayed state.
				ListItem item = destinationList.getSelectedItem();
				if (item instanceof DestinationType)
				{
					DestinationType destItem = (DestinationType)item;
					destItem.refresh();
				}

				updateOrderButtons();
			}

			@Override
			public void onDestinationsReloaded()
			{
				// Rebuilds the whole list from the settings, replacing any entries on screen.
				DestinationSettings destSettings = getSettings();
				if (destSettings == null)
				{
					return;
				}

				loadDestinations(destSettings.getDestinationList());
				updateOrderButtons();
			}
		});
	}

	/**
	 * Static, so it reads only the message bundle. The first entry carries CONCURRENT_MODE (-1)
	 * and the second carries the value 1.
	 */
	public static ComboOption[] createConcurrencyOptions()
	{
		return new ComboOption[] { new ComboOption(CONCURRENT_MODE, Messages.bundle.getMessage("CONCURRENT")), new ComboOption(1, Messages.bundle.getMessage("SEQUENTIAL")) };
	}

	/**
	 * Returns true only when the selected backup mode option carries the value 1, which is the
	 * second entry of backupModeOptions. It throws when nothing is selected or the selection is
	 * not a ComboOption.
	 */
	private boolean isConcurrent()
	{
		Object selection = backupModeCombo.getSelectedItem();
		if (!(selection instanceof ComboOption))
		{
			throw new RuntimeException("[JBSetDestinationPanel.getConcurrencyLevel] Invalid backup mode.");
		}

		ComboOption level = (ComboOption)selection;
		return 1 == level.getValue();
	}

	/**
	 * A mode value of 1 maps to level 1. Otherwise the level is the value of the maximum
	 * concurrent combo, for example 4, or Integer.MAX_VALUE for the unlimited entry.
	 */
	private int getConcurrencyLevel()
	{
		boolean isConcurrent = isConcurrent();

		return isConcurrent ? 1 : getMaxConcurrentDest();
	}

	/**
	 * Inverse of getConcurrencyLevel. Level 1 selects the option with value 1 and leaves the
	 * maximum combo alone. Any other level selects the CONCURRENT_MODE option and then the
	 * matching maximum. For example, level 5 selects mode index 0 and maximum index 4, while level
	 * 12 finds no match and falls back to index 0, the unlimited entry. A changed mode index fires
	 * onModeChanged, which shows or hides the maximum panel.
	 */
	private void selectConcurrencyLevel(int level)
	{
		boolean isConcurrent = level == 1 ? true : false;
		int selectIndex = ComboOption.indexOf(backupModeOptions, isConcurrent ? 1 : CONCURRENT_MODE);
		backupModeCombo.setSelectedIndex(selectIndex < 0 ? 0 : selectIndex);

		if (!isConcurrent)
		{
			selectMaxConcurrent(level);
		}
	}

	@Override
	public String getHelpPage()
	{
		return "BS_Dest.html";
	}

	private void updateMaxConcurrentVisibility()
	{
		// The maximum panel is shown only while isConcurrent returns false.
		jMaxConcurrentDestinationNumPanel.setVisible(!isConcurrent());
	}

	final void updateOrderButtons()
	{
		updateOrderButtonState(true);
	}

	/**
	 * With three entries, index 0 enables only down, index 2 enables only up and index 1 enables
	 * both. No selection (-1) disables both, and passing false disables both whatever the
	 * selection.
	 */
	private void updateOrderButtonState(boolean isEnabled)
	{
		int index = destinationList.getSelectedIndex();
		moveUpButton.setEnabled(isEnabled && index > 0);
		moveDownButton.setEnabled(isEnabled && index >= 0 && index < destinationList.getItemCount() - 1);
	}

	/**
	 * setOneRowMode's return value decides whether the panel is re-added. When it is true,
	 * jDestinationPanel moves to CENTER in one-row mode, where it fills the height, or to NORTH
	 * otherwise, where it keeps its preferred height.
	 */
	private void updateDestinationLayout(boolean isOneRow)
	{
		boolean wasOneRow = destinationList.setOneRowMode(isOneRow);

		if (wasOneRow)
		{
			remove(jDestinationPanel);
			if (isOneRow)
			{
				add(jDestinationPanel, BorderLayout.CENTER);
			}
			else
			{
				add(jDestinationPanel, BorderLayout.NORTH);
			}
		}
	}

	/**
	 * Returns the value of the selected maximum option, which is Integer.MAX_VALUE for the
	 * unlimited entry; throws when nothing is selected.
	 */
	private int getMaxConcurrentDest()
	{
		Object selection = maxConcurrentCombo.getSelectedItem();
		if (!(selection instanceof ComboOption))
		{
			throw new RuntimeException("[JBSetDestinationPanel.getMaxConcurrentDest] Invalid maximum concurrent backup destinations.");
		}

		ComboOption level = (ComboOption)selection;
		return level.getValue();
	}

	/**
	 * An unknown level selects index 0, the unlimited entry, rather than keeping the previous
	 * choice.
	 */
	private void selectMaxConcurrent(int level)
	{
		int selectIndex = ComboOption.indexOf(maxConcurrentOptions, level);
		maxConcurrentCombo.setSelectedIndex(selectIndex < 0 ? 0 : selectIndex);
	}

	/**
	 * Null while no backup set is loaded; each method here that edits settings checks for that.
	 */
	protected DestinationSettings getSettings()
	{
		return backupSet != null ? backupSet.getDestinationSettings() : null;
	}

	/**
	 * The title is hidden for a new backup set. With null settings the widgets keep their old
	 * values; otherwise the concurrency level is applied only while its panel is visible, and then
	 * the list is rebuilt.
	 */
	protected void applySettings(DestinationSettings destSettings, boolean isNewBackupSet)
	{
		titleLabel.setVisible(!isNewBackupSet);

		if (destSettings == null)
		{
			return;
		}

		if (jConcurrencyLevelPanel.isVisible())
		{
			selectConcurrencyLevel(destSettings.getConcurrencyLevel());
		}

		loadDestinations(destSettings.getDestinationList());

		updateOrderButtons();
	}

	/**
	 * The list is cleared first, so a null or empty list leaves it empty. Entries are added in
	 * list order, which the move methods rely on to keep the screen index equal to the settings
	 * index.
	 */
	protected void loadDestinations(List<AbstractDestination> destList)
	{
		destinationList.clearItems();

		if (destList == null || destList.isEmpty())
		{
			return;
		}

		for (AbstractDestination dest : destList)
		{
			destinationList.addItem(new DestinationType(dest));
		}
	}

	/**
	 * Updates the screen list and the settings together; null arguments leave both untouched.
	 */
	protected void addDestination(DestinationSettings destSettings, AbstractDestination dest)
	{
		if (destSettings == null || dest == null)
		{
			return;
		}

		DestinationType destItem = new DestinationType(dest);
		destinationList.addItem(destItem);
		destSettings.addDestination(dest);
	}

	/**
	 * Removes the entry from the screen and its destination from the settings; null arguments
	 * leave both untouched.
	 */
	protected void removeDestination(DestinationSettings destSettings, DestinationType destItem)
	{
		if (destSettings == null || destItem == null)
		{
			return;
		}

		destinationList.removeItem(destItem);

		destSettings.removeDestination(destItem.getDestination());
	}

	/**
	 * Both the screen list and the settings list must have an entry at index and one before it;
	 * otherwise nothing moves. For index 2, the entry is removed from position 2 and reinserted at
	 * 1 in both lists, then the reordered list is stored back.
	 */
	private void moveDestinationUp(int index)
	{
		DestinationSettings destSettings = getSettings();
		if (destSettings == null)
		{
			return;
		}

		List<AbstractDestination> destList = destSettings.getDestinationList();
		if (index <= 0 || index >= destinationList.getItemCount() || index >= destList.size())
		{
			return;
		}

		destinationList.moveUp(index);

		AbstractDestination dest = destList.remove(index);
		destList.add(index - 1, dest);
		destSettings.setDestinationList(destList);
	}

	/**
	 * Needs an entry after index in both lists. With three entries only indexes 0 and 1 can move
	 * down; index 1 is removed and reinserted at 2.
	 */
	private void moveDestinationDown(int index)
	{
		DestinationSettings destSettings = getSettings();
		if (destSettings == null)
		{
			return;
		}

		List<AbstractDestination> destList = destSettings.getDestinationList();
		if (index < 0 || index >= destinationList.getItemCount() - 1 || index >= destList.size() - 1)
		{
			return;
		}

		destinationList.moveDown(index);

		AbstractDestination dest = destList.remove(index);
		destList.add(index + 1, dest);
		destSettings.setDestinationList(destList);
	}

	/**
	 * Returns false without an error when no backup set or settings are present, and throws with a
	 * localized message when there are no destinations.
	 */
	@Override
	public boolean validateSettings() throws Exception
	{
		DestinationSettings destSettings = getSettings();
		if (backupSet == null || destSettings == null)
		{
			return false;
		}

		if (destSettings.getDestinationList().isEmpty())
		{
			throw new Exception(Messages.bundle.getMessage("NO_DESTINATION_FOUND"));
		}

		// Level 1 is used when the concurrency panel is hidden, but the level is only stored while
		// the panel is visible, so hidden settings keep their stored level.
		int concurrencyLevel = jConcurrencyLevelPanel.isVisible() ? getConcurrencyLevel() : 1;
		if (jConcurrencyLevelPanel.isVisible())
		{
			destSettings.setConcurrencyLevel(concurrencyLevel);
		}

		// For a new backup set that has a run-direct destination, the encryption settings are
		// reset through BSetHandler.
		if (BSetHandler.isNewBackupSet(backupSet))
		{
			if (BSetHandler.hasRunDirectDestination(backupSet))
			{
				BSetHandler.resetEncryptionSettings(backupSet);
			}
		}

		return true;
	}

	@Override
	protected void refreshPanel()
	{
		if (backupSet == null)
		{
			return;
		}

		// Sets that run on the server hide the concurrency controls and get a disabled destination
		// list. Both must be decided before applySettings, which checks the panel's visibility.
		boolean isRunOnServer = backupSet.isRunOnServer();
		jConcurrencyLevelPanel.setVisible(!isRunOnServer && ProjectInfo.getConstant().isConcurrentBackupSupported());
		if (isRunOnServer)
		{
			PrivilegeChecker.setComponentEnabled(destinationList, false);
		}

		applySettings(getSettings(), BSetHandler.isNewBackupSet(backupSet));
	}

	@Override
	protected String getPrivilegeId()
	{
		return PrivilegeConstant$Privilege.DestinationSettings.getID();
	}

	@Override
	protected boolean isAllowed()
	{
		// A new backup set also requires the NewBackupSetDestination privilege; the
		// non-short-circuit & still evaluates both sides.
		boolean isAllowed = super.isAllowed();

		if (BSetHandler.isNewBackupSet(backupSet))
		{
			isAllowed = isAllowed & PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.NewBackupSetDestination.getID());
		}

		return isAllowed;
	}

	@Override
	protected void setControlsEnabled(boolean isEnabled)
	{
		backupModeCombo.setEnabled(isEnabled);
		maxConcurrentCombo.setEnabled(isEnabled);
		destinationList.setEnabled(isEnabled);

		// Enabling does not turn both arrows on: updateOrderButtonState still applies the
		// selection rules.
		updateOrderButtonState(isEnabled);
	}

	/**
	 * Rebuilds jDestinationPanel as a page that holds the content in a fixed-width column, with a
	 * centred copy of the title above it. Adding jDestinationContentPanel to pnl takes it out of
	 * its previous parent, since a Swing component has only one parent.
	 */
	protected void layoutComponents()
	{
		setBorder(null);
		jDestinationPanel.removeAll();
		jDestinationPanel.setLayout(new BorderLayout());

		JPanel jDestinationPage = new JPanel();
		jDestinationPage.setLayout(new GridBagLayout());
		jDestinationPage.setOpaque(false);

		JFixedWidthPanel pnl = new JFixedWidthPanel();
		GridBagConstraints c = new GridBagConstraints();
		// Weights of 1 with vertical fill and the default centre anchor centre the column
		// horizontally while it stretches to the full height.
		c.fill = GridBagConstraints.VERTICAL;
		c.weightx = 1d;
		c.weighty = 1d;

		pnl.setLayout(new BorderLayout());
		pnl.add(jDestinationContentPanel, BorderLayout.CENTER);

		jDestinationPage.add(pnl, c);

		if (titleLabel != null)
		{
			// Add title for the panel
			JSectionTitleLabel jTitleLabel = new JSectionTitleLabel();
			jTitleLabel.setText(titleLabel.getText());
			jTitleLabel.setTitleStyle(titleLabel.getTitleStyle());
			jTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
			jTitleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 43, 0));

			jDestinationPanel.add(jTitleLabel, BorderLayout.NORTH);
		}

		jDestinationPanel.add(jDestinationPage, BorderLayout.CENTER);
	}

	/**
	 * Builds the widget tree: the title and concurrency controls on top, then the labelled
	 * destination list with the arrow buttons beneath it. The texts set here are placeholders that
	 * refreshText replaces.
	 */
	private void createComponents()
	{
		jDestinationPanel = new JPanel();
		jDestinationContentPanel = new JPanel();
		jDestinationControlPanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		jConcurrencyLevelPanel = new JPanel();
		jBackupModePanel = new JPanel();
		backupModeLabel = new JIxdariaTextLabel();
		backupModeCombo = new JIxdariaComboBox();
		jMaxConcurrentDestinationNumPanel = new JPanel();
		maxConcurrentLabel = new JIxdariaTextLabel();
		maxConcurrentCombo = new JIxdariaComboBox();
		jDestinationListPanel = new JPanel();
		existingDestinationsLabel = new JIxdariaTextLabel();
		jDestinationListContentPanel = new JPanel();
		destinationList = new JAddNewDestGroupList();
		jOrderControlPanel = new JPanel();
		moveUpButton = new IxdariaArrowButton(SwingConstants.NORTH);
		moveDownButton = new IxdariaArrowButton();

		GridBagConstraints c;

		setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 0));
		setOpaque(false);

		setLayout(new BorderLayout());

		//======== jDestinationPanel ========
		{
			jDestinationPanel.setOpaque(false);
			jDestinationPanel.setLayout(new BorderLayout());

			//======== jDestinationContentPanel ========
			{
				jDestinationContentPanel.setOpaque(false);
				jDestinationContentPanel.setLayout(new BorderLayout());

				//======== jDestinationControlPanel ========
				{
					jDestinationControlPanel.setOpaque(false);
					jDestinationControlPanel.setLayout(new BorderLayout());

					//---- titleLabel ----
					titleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 14, 0));
					titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
					titleLabel.setText("Destination");
					jDestinationControlPanel.add(titleLabel, BorderLayout.PAGE_START);

					//======== jConcurrencyLevelPanel ========
					{
						jConcurrencyLevelPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 19, 0));
						jConcurrencyLevelPanel.setOpaque(false);
						jConcurrencyLevelPanel.setLayout(new BorderLayout());

						//======== jBackupModePanel ========
						{
							jBackupModePanel.setOpaque(false);

							GridBagLayout jBackupModePanelLayout = new GridBagLayout();
							jBackupModePanelLayout.columnWidths = new int[]
							{ 0 };
							// The 4-pixel middle row spaces the label in row 0 from the combo in
							// row 2.
							jBackupModePanelLayout.rowHeights = new int[]
							{ 0, 4, 0 };
							jBackupModePanel.setLayout(jBackupModePanelLayout);

							//---- backupModeLabel ----
							backupModeLabel.setText("Backup mode");
							c = new GridBagConstraints();
							c.gridx = 0;
							c.gridy = 0;
							c.anchor = GridBagConstraints.LINE_START;
							c.weightx = 1;
							jBackupModePanel.add(backupModeLabel, c);

							//---- backupModeCombo ----
							backupModeCombo.addItemListener(new ItemListener()
							{
								// Each change of mode fires a deselect and then a select event;
								// onModeChanged only acts on the select.
								public void itemStateChanged(ItemEvent e)
								{
									onModeChanged(e);
								}
							});
							c = new GridBagConstraints();
							c.gridx = 0;
							c.gridy = 2;
							c.anchor = GridBagConstraints.LINE_START;
							jBackupModePanel.add(backupModeCombo, c);
						}
						jConcurrencyLevelPanel.add(jBackupModePanel, BorderLayout.PAGE_START);

						//======== jMaxConcurrentDestinationNumPanel ========
						{
							jMaxConcurrentDestinationNumPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
							jMaxConcurrentDestinationNumPanel.setOpaque(false);

							GridBagLayout jMaxConcurrentDestinationNumPanelLayout = new GridBagLayout();
							jMaxConcurrentDestinationNumPanelLayout.columnWidths = new int[]
							{ 0 };
							jMaxConcurrentDestinationNumPanelLayout.rowHeights = new int[]
							{ 0, 4, 0 };
							jMaxConcurrentDestinationNumPanel.setLayout(jMaxConcurrentDestinationNumPanelLayout);

							//---- maxConcurrentLabel ----
							maxConcurrentLabel.setText("Maximum concurrent backup destinations");
							c = new GridBagConstraints();
							c.gridx = 0;
							c.gridy = 0;
							c.anchor = GridBagConstraints.LINE_START;
							c.weightx = 1;
							jMaxConcurrentDestinationNumPanel.add(maxConcurrentLabel, c);

							//---- maxConcurrentCombo ----
							c = new GridBagConstraints();
							c.gridx = 0;
							c.gridy = 2;
							c.anchor = GridBagConstraints.LINE_START;
							jMaxConcurrentDestinationNumPanel.add(maxConcurrentCombo, c);
						}
						jConcurrencyLevelPanel.add(jMaxConcurrentDestinationNumPanel, BorderLayout.CENTER);
					}
					jDestinationControlPanel.add(jConcurrencyLevelPanel, BorderLayout.CENTER);
				}
				jDestinationContentPanel.add(jDestinationControlPanel, BorderLayout.NORTH);

				//======== jDestinationListPanel ========
				{
					jDestinationListPanel.setOpaque(false);
					jDestinationListPanel.setLayout(new BorderLayout());

					//---- existingDestinationsLabel ----
					existingDestinationsLabel.setText("Existing destinations");
					jDestinationListPanel.add(existingDestinationsLabel, BorderLayout.NORTH);

					//======== jDestinationListContentPanel ========
					{
						jDestinationListContentPanel.setOpaque(false);
						jDestinationListContentPanel.setLayout(new BorderLayout());

						//---- destinationList ----
						destinationList.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
						destinationList.setAddNewText("Add new destination / group");
						jDestinationListContentPanel.add(destinationList, BorderLayout.CENTER);

						//======== jOrderControlPanel ========
						{
							jOrderControlPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 0));
							jOrderControlPanel.setOpaque(false);

							GridBagLayout jOrderControlPanelLayout = new GridBagLayout();
							// Columns 0 and 2 hold the buttons, with a 5-pixel gap column between
							// them.
							jOrderControlPanelLayout.columnWidths = new int[]
							{ 0, 5, 0 };
							jOrderControlPanelLayout.rowHeights = new int[]
							{ 0 };
							jOrderControlPanel.setLayout(jOrderControlPanelLayout);

							//---- moveUpButton ----
							moveUpButton.setBorder(null);
							moveUpButton.addActionListener(new ActionListener()
							{
								public void actionPerformed(ActionEvent e)
								{
									onMoveUp(e);
								}
							});
							c = new GridBagConstraints();
							c.gridx = 0;
							c.gridy = 0;
							c.anchor = GridBagConstraints.LINE_START;
							jOrderControlPanel.add(moveUpButton, c);

							//---- moveDownButton ----
							moveDownButton.setBorder(null);
							moveDownButton.addActionListener(new ActionListener()
							{
								public void actionPerformed(ActionEvent e)
								{
									onMoveDown(e);
								}
							});
							c = new GridBagConstraints();
							c.gridx = 2;
							c.gridy = 0;
							c.anchor = GridBagConstraints.LINE_START;
							// The down button takes all the extra width, which keeps both buttons
							// packed at the left.
							c.weightx = 1;
							jOrderControlPanel.add(moveDownButton, c);
						}
						jDestinationListContentPanel.add(jOrderControlPanel, BorderLayout.SOUTH);
					}
					jDestinationListPanel.add(jDestinationListContentPanel, BorderLayout.CENTER);
				}
				jDestinationContentPanel.add(jDestinationListPanel, BorderLayout.CENTER);
			}
			jDestinationPanel.add(jDestinationContentPanel, BorderLayout.CENTER);
		}
		this.add(jDestinationPanel, BorderLayout.CENTER);
	}

	private void onMoveUp(ActionEvent e)
	{
		// Moves the selected entry, then re-evaluates the arrow buttons.
		moveDestinationUp(destinationList.getSelectedIndex());
		updateOrderButtons();
	}

	private void onMoveDown(ActionEvent e)
	{
		moveDestinationDown(destinationList.getSelectedIndex());
		updateOrderButtons();
	}

	private void onModeChanged(ItemEvent e)
	{
		// Ignores the DESELECTED event that comes with every change.
		if (e.getStateChange() != ItemEvent.SELECTED)
		{
			return;
		}
		updateMaxConcurrentVisibility();
	}

	/**
	 * Returns the destination settings as this panel's key, or null when no backup set is loaded.
	 */
	@Override
	protected Key getCxpKey()
	{
		return getSettings();
	}
}
