/*
 * Builds the restore wizard page where the user picks a backup set, a destination, an optional
 * Google Workspace document-copy destination, a restore mode, a restore point and a temporary
 * directory. The constructor builds the Swing tree, applies the first restorable backup set and
 * sets the localized texts, and only then attaches the backup set combo listener. A backup set
 * change flows through refreshSelection into applyBackupSet, which rebuilds the destination combos
 * and the mode options only when the set ID changes. Selecting open direct mode makes
 * updateRestorePointVisibility start a RestorePointLoader thread, which fills restorePointCombo
 * through package-private fields. The public getters read the current selections back.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.NixBareMetalSystemProperties; // NixBareMetalFlags = built NixBareMetalSystemProperties (bare-metal restore flow: restoreNixBareMetalOnly)
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.BackupSetHandler;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.HasMainController;
import com.ixdaria.cloudbacko.uicomponent.IconComboBox;
import com.ixdaria.cloudbacko.uicomponent.PathChooserPanel;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;
import com.ixdaria.backup.cmd.BackupSetListItem;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.backup.cmd.ComboField;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.DestinationListItem;
import com.ixdaria.backup.cmd.HintsTextArea;
import com.ixdaria.backup.cmd.ListItem3; // MessageListItem = built ListItem3 with a name only (a text-only row among the DestinationListItem rows)
import com.ixdaria.backup.cmd.RestoreModeTexts;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The fields owner, selectedBackupSet, busyIndicator, normalRestoreRadio and restorePointCombo are
 * package-private and are read or written by RestorePointLoader.
 */
public class RestoreSourcePanel extends JPanel implements BackupSetAware
{
	/**
	 * Supplies the main controller for the busy indicator. RestorePointLoader uses it to reach the
	 * wizard and to show errors.
	 */
	HasMainController owner = null;
	/**
	 * Holds the backup set last applied by applyBackupSet and is null until one is applied. Its ID
	 * decides whether a new combo selection changes anything, and updateRestorePointVisibility
	 * reads its type.
	 */
	BackupSet selectedBackupSet = null;

	/**
	 * Initial visibility of the source options panel, applied once in initState before any backup
	 * set is chosen.
	 */
	private boolean visibleOnInit = true;

	/**
	 * Receives the listeners passed to addRestoreListener.
	 */
	private RestoreListenerRegistry listeners = new RestoreListenerRegistry();

	/**
	 * Guards the restore mode item listeners.
	 */
	private boolean itemListenerActive = true;

	/**
	 * RestorePointLoader checks this for null before showing or hiding the wait state.
	 */
	WaitPanel busyIndicator = null;

	/**
	 * Main constructor.
	 */
	public RestoreSourcePanel(HasMainController owner)
	{
		this.owner = owner;
		// Must exist before initComponents, because applying the first backup set can already
		// start a restore point load that uses it.
		this.busyIndicator = new WaitPanel(owner.getMainController());
		initComponents();
	}

	/**
	 * For initializing all components. 
	 */
	private void initComponents()
	{
		// Any exception during setup is only printed, so the panel can come up partly built or
		// without its combo listener.
		try
		{
			buildComponents();
			initState();  // this must be called AFTER buildComponents()
			// Sets the localized texts even when no backup set was applied, because applyBackupSet
			// calls updateLabels only when the set changes.
			updateLabels();
			initListeners();  // this must be called AFTER buildComponents()
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	private void initState()
	{		
		this.scrollPane.getViewport().setBackground(Color.WHITE);
		
		// The open direct options stay hidden until applyBackupSet finds a set that supports open
		// direct.
		this.sourceOptionsPanel.setVisible(this.visibleOnInit);
		this.openDirectOptionsPanel.setVisible(false);

		// populate backup set list
		populateBackupSets();
		// The model's first element is already selected and the combo listener is not attached
		// yet, so this explicit call is what applies that first set.
		refreshSelection();
	}

	public void updateLabels()
	{
		// With the bare-metal-only flag, the title asks just for a destination instead of the
		// restore-from title.
		if (NixBareMetalSystemProperties.restoreNixBareMetalOnly)
		{
			titleLabel.setText(MessageBundle.resources.getMessage("SELECT_A_DESTINATION"));
		}
		else
		{
            titleLabel.setText(MessageBundle.resources.getMessage("SELECT_DESTINATION_FROM_WHICH_TO_RESTORE_TITLE"));
		}
		backupSetLabel.setText(MessageBundle.resources.getMessage("SELECT_A_BACKUP_SET"));
		destinationLabel.setText(MessageBundle.resources.getMessage("SELECT_A_DESTINATION"));
		docCopyLabel.setText(ObxResources.resources.getMessage("SELECT_GWS_DOC_COPY_DEST"));
		
		tempDirLabel.setText(MessageBundle.resources.getMessage("TEMP_DIR_FOR_STORING_RESTORE_FILES"));
		tempDirChooser.setChangePathLabel(MessageBundle.resources.getMessage("FILE_CHOOSER_TITLE", MessageBundle.resources.getMessage("TEMPORARY_DIRECTORY")));
		tempDirChooser.setBrowseText(MessageBundle.resources.getMessage("BROWSE"));

		restoreModeLabel.setText(MessageBundle.resources.getMessage("RESTORE_MODE"));
		// The mode texts depend on the current backup set and receive null before one is applied.
		// applyBackupSet calls this method again after each switch.
		normalRestoreRadio.setText(RestoreModeTexts.getNormalRestoreText(selectedBackupSet != null? selectedBackupSet: null));
		openDirectRadio.setText(RestoreModeTexts.getOpenDirectText(selectedBackupSet != null? selectedBackupSet: null));
		restorePointLabel.setText(MessageBundle.resources.getMessage("SELECT_WHICH_BACKUP_JOB_TO_RESTORE"));

		optimizeNormalLabel.setText(RestoreModeTexts.getNormalRestoreHint());

		optimizeOpenDirectLabel.setText(RestoreModeTexts.getOpenDirectHint());
	}

	private void initListeners()
	{
		// Attached last, so the model installed by populateBackupSets during initState fires no
		// selection event into refreshSelection.
		this.backupSetCombo.addItemListener(new RestoreSourcePanelItemListener(this));	
	}

	/**
	 * Method fires when backup set selection changed
	 */
	@SuppressWarnings("unchecked")
	final void refreshSelection()
	{
		// An empty combo yields a null item, which applies a null backup set.
		BackupSetListItem selectedItem = (BackupSetListItem)this.backupSetCombo.getSelectedItem();
		BackupSet backupSet = (selectedItem != null)? selectedItem.getBackupSet(): null;

		applyBackupSet(backupSet);
	}

	@SuppressWarnings("unchecked")
	private void applyBackupSet(final BackupSet backupSet)
	{
		// Example: an old ID "S1" and a new ID " S1 " trim to the same value, so the block below
		// is skipped and the destinations, mode and temp directory stay as they were. A blank ID
		// counts as null.
		String newID = (backupSet != null)? backupSet.getID(): null;
		String oldID = (selectedBackupSet != null)? selectedBackupSet.getID(): null;
		if (newID != null && "".equals(newID = newID.trim()))
		{
			newID = null;
		}

		if (oldID != null && "".equals(oldID = oldID.trim()))
		{
			oldID = null;
		}

		// ignore if backup set ID is same as last time
		if (!StringUtil.isEqual(newID, oldID))
		{
			// Stored first because updateRestorePointVisibility and updateLabels below read it.
			selectedBackupSet = backupSet;

			String workingDir = ((selectedBackupSet != null)? selectedBackupSet.getDefaultRestoreWorkingDir(): null);
			// With no backup set, null is passed as the path.
			tempDirChooser.setPath(workingDir);

			// A static flag on BackupSet decides this regardless of the chosen set.
			if (BackupSet.hideTempDirectory)
			{
				tempDirPanel.setVisible(false);
			}
			else
			{
				tempDirPanel.setVisible(true);
			}

			// An empty type is used when no set is selected.
			String backupSetType = ((selectedBackupSet != null)? selectedBackupSet.getType(): "");
			// The optimize hints under both radios are shown only for types whose open direct mode
			// is not treated as granular restore.
			boolean optimizeP = BackupSet.isOpenDirectNameAsGranularRestore(backupSetType) == false;
			optimizeNormalLabel.setVisible(optimizeP);
			optimizeOpenDirectLabel.setVisible(optimizeP);

			// Open direct needs both the set's own support and support for its type and
			// application version. Otherwise the mode options panel is hidden.
			if (backupSet != null && backupSet.isApplicationSupportOpenDirect() && BackupSet.isApplicationSupportOpenDirect(backupSetType, backupSet.getApplicationVersion())) // BackupSetTypes.get(type).isOpenDirectSupported = built BackupSet.isApplicationSupportOpenDirect(type, version) (the type's OpenDirect support)
			{
				openDirectOptionsPanel.setVisible(true);
				// Sets that support only open direct disable the normal radio and force open
				// direct.
				if (backupSet.isApplicationSupportOpenDirectOnly())
				{
					normalRestoreRadio.setEnabled(false);
					openDirectRadio.setSelected(true);
				}
				else
				{
					normalRestoreRadio.setEnabled(true);
					normalRestoreRadio.setSelected(true);  // activating normal restore view on switching backup set
				}
				// Called directly because setSelected on a radio that is already selected fires no
				// item event, so the restore point panel would otherwise keep its old state.
				updateRestorePointVisibility();
			}
			else
			{
				openDirectOptionsPanel.setVisible(false);
			}

			if (!tempDirPanel.isVisible() && !openDirectOptionsPanel.isVisible())
			{
				sourceOptionsPanel.setVisible(false);
			}
			sourceOptionsPanel.setVisible(true);

			// Rebuilt on every switch. Index 0 is either the first destination or the
			// no-destination message row.
			populateDestinations(backupSet);
			destinationCombo.setSelectedIndex(0);

			// Runs after the main destinations, which exclude document-copy destinations, so a
			// destination appears in at most one of the two combos.
			populateDocCopyDestinations(backupSet);

			// Refreshes the mode radio texts for the new set.
			updateLabels();
		}
	}

	private List<BackupSet> getRestorableBackupSets()
	{
		// A null list from the handler is passed through as null, while an empty list gives an
		// empty result.
		List<BackupSet> allBackupSets = BackupSetHandler.getCurrentBackupSets();
		if (allBackupSets == null)
		{
			return null;
		}

		List<BackupSet> restorableBackupSets = new ArrayList<BackupSet>();
		for (Iterator it = allBackupSets.iterator(); it.hasNext();)
		{
			BackupSet backupSet = (BackupSet)it.next();
			// Sets whose type is hidden for restore are skipped, and the rest keep their order.
			if (!backupSet.isHideBackupSetTypeForRestore())
			{
				restorableBackupSets.add(backupSet);
			}
		}
		return restorableBackupSets;
	}

	@SuppressWarnings("unchecked")
	private void populateBackupSets()
	{
		// The combo order follows getRestorableBackupSets, and DefaultComboBoxModel selects the
		// first element added.
		List<BackupSet> backupSets = getRestorableBackupSets();
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		BackupSetListItem item = null;
		for (BackupSet backupSet: backupSets)
		{
			item = new BackupSetListItem(backupSet);
			item.setDescription("");
			model.addElement(item);
		}

		this.backupSetCombo.setModel(model);
	}

	/**
	 * Populate backup destinations
	 */
	@SuppressWarnings("unchecked")
	private void populateDestinations(BackupSet backupSet)
	{
		// A null backup set gives no list, which falls into the warning branch below.
		List<AbstractDestination> destinationList = (backupSet != null)?
			backupSet.getDestinationSettings().getDestinationList(): null;

		DefaultComboBoxModel model = new DefaultComboBoxModel();
		if (destinationList != null && destinationList.size() > 0)
		{ 
			DestinationListItem item = null;
			for (AbstractDestination destination: destinationList)
			{
				// Document-copy destinations are left to populateDocCopyDestinations.
				if (destination instanceof GwsDocCopyDestination)
				{
					continue;
				}
				item = new DestinationListItem(destination);
				item.setDescription("");
				model.addElement(item);
			}
		}
		else
		{
			// show warning when destination is missing
			model.addElement(new ListItem3<>(MessageBundle.resources.getMessage("NO_DESTINATION_FOUND")));
		}

		// The warning row is a ListItem3, not a DestinationListItem, so getSelectedDestination
		// returns null while it is selected.
		this.destinationCombo.setModel(model);
	}

	@SuppressWarnings("unchecked")
	private void populateDocCopyDestinations(BackupSet backupSet)
	{
		// Only sets of type "Google Workspace" contribute copy destinations. Any other type leaves
		// the list empty, which hides the panel below.
		List<GwsDocCopyDestination> copyDestinations = new LinkedList<GwsDocCopyDestination>();
		if (backupSet != null && "Google Workspace".equals(backupSet.getType()))
		{
			for (final AbstractDestination destination: backupSet.getDestinationSettings().getDestinationList())
			{
				if (destination instanceof GwsDocCopyDestination)
				{
					copyDestinations.add((GwsDocCopyDestination)destination);
				}
			}
		}
        
        if (copyDestinations.isEmpty())
        {
        	// Hiding the panel is what makes getSelectedDocCopyDestination return null. The combo
        	// keeps its previous model.
        	docCopyPanel.setVisible(false);
        	return;
        }
        
        docCopyPanel.setVisible(true);
                
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // Row 0 means restoring with the normal destination only. It is a ListItem3, so the getter
        // returns null for it.
        model.addElement(new ListItem3<>(ObxResources.resources.getMessage("RESTORE_WITH_NORMAL_DEST_ONLY")));		
		for (final GwsDocCopyDestination destination: copyDestinations)
		{
			final DestinationListItem item = new DestinationListItem(destination);
			item.setDescription("");
			model.addElement(item);
		}

		this.docCopyCombo.setModel(model);
		// Preselects the first copy destination rather than row 0. For example, with two copy
		// destinations the model has three rows and index 1 is the first of them. The list is
		// non-empty at this point, so index 1 exists.
		this.docCopyCombo.setSelectedIndex(1);
	}

	public void setTitleColor(Color titleColor)
	{
		// A null color leaves the title's current color unchanged.
		if (titleColor == null)
		{
			return;
		}
		this.titleLabel.setForeground(titleColor);
	}

	/**
	 * Get the backup set you selected.
	 * @return an instance of BackupSet.
	 */
	 public BackupSet getSelectedBackupSet()
	 {
		 // Reads the combo rather than selectedBackupSet and casts the selected item, so a backup
		 // set row must be selected.
		 return ((BackupSetListItem)this.backupSetCombo.getSelectedItem()).getBackupSet();
	 }

	 public AbstractDestination getSelectedDestination()
	 {
		 // Returns null when the no-destination message row is selected or when nothing is
		 // selected.
		 if (this.destinationCombo.getSelectedItem() instanceof DestinationListItem)
		 {
			 return ((DestinationListItem)this.destinationCombo.getSelectedItem()).getDestination();
		 }
		 return null;
	 }
	 
	 public GwsDocCopyDestination getSelectedDocCopyDestination()
	 {
		 // A hidden panel means the set has no copy destinations, whatever the combo's old model
		 // still holds.
		 if (!docCopyPanel.isVisible())
		 {
			return null; 
		 }
		 
		 if (this.docCopyCombo.getSelectedItem() instanceof DestinationListItem)
		 {
			 AbstractDestination destination = ((DestinationListItem)this.docCopyCombo.getSelectedItem()).getDestination();
			 // Only a GwsDocCopyDestination counts; any other destination type in the row gives
			 // null.
			 if (destination instanceof GwsDocCopyDestination)
			 {
				 return (GwsDocCopyDestination)destination;
			 }
			 else
			 {
				 return null;
			 }
		 }
		 return null;
	 }

	 public String getSelectedRestorePoint()
	 {
		 // The value is a job name, including for the LATEST row, whose value is the newest job's
		 // name. A selected OptionItem is required.
		 return ((OptionItem)restorePointCombo.getSelectedItem()).getValue();
	 }

	 private void loadRestorePointsAsync()
	 {
		 // Every call starts a new loader thread. Loads started close together each replace the
		 // combo model when they finish, in whatever order they end.
		 new Thread(new RestorePointLoader(this)).start();
	 }

	 public String getTempDirectory()
	 {
		 // The chooser's path is reset to the backup set's default restore working directory
		 // whenever the set changes.
		 return tempDirChooser.getPath();
	 }


public boolean isOpenDirectMode()
{
	// RestorePointLoader reads this to choose OPENDIRECT or ORIGINAL as the restore location type.
	return openDirectRadio.isSelected();
}

	private void updateRestorePointVisibility()
	{
		// Without the open direct options there is no restore point choice to show.
		if (!openDirectOptionsPanel.isVisible())
		{
			return;
		}
		// Example: open direct selected for a type not treated as granular restore gives true, so
		// restore points are loaded and the panel is shown; normal restore gives false and hides
		// the panel. The static check belongs to the cxp.cloud BackupSet class. selectedBackupSet
		// is non-null here because the options panel becomes visible only when a non-null set is
		// applied.
		boolean visiblePointVisibility =
			(openDirectRadio.isSelected() &&
			 com.ixdaria.obx.cxp.cloud.BackupSet.isOpenDirectNameAsGranularRestore(selectedBackupSet.getType()) == false);

		if (visiblePointVisibility)
		{
			// The load starts before the panel is shown and fills the combo later from its own
			// thread.
			loadRestorePointsAsync();
		}

		restorePointPanel.setVisible(visiblePointVisibility);
	}


	private void buildComponents()
	{
		
		// Every component is created first and then configured and nested. The English texts set
		// below are overwritten by updateLabels.
		optionGroup = new ButtonGroup();
		this.titleLabel = new TitleLabel();		
		this.northPanel = new JPanel();
		this.scrollPane = new ScrollPane();
		this.contentPanel = new ContentPanel();
		this.centerPanel = new FixedWidthPanel();
		this.selectionPanel = new JPanel();
		this.backupSetPanel = new JPanel();
		this.backupSetLabel = new TextLabel();
		this.backupSetCombo = new IconComboBox();		
		this.destinationPanel = new JPanel();
		this.destinationLabel = new TextLabel();
		this.destinationCombo = new IconComboBox();		
		this.docCopyPanel = new JPanel();
		this.docCopyLabel = new TextLabel();
		this.docCopyCombo = new IconComboBox();		
		this.mainPanel = new JPanel();		
		this.sourceOptionsPanel = new JPanel();
		this.openDirectOptionsPanel = new JPanel();
		this.restoreModePanel = new JPanel();
		this.restoreModeLabel = new HintsTextArea();
		this.normalRestorePanel = new JPanel();
		this.normalRestoreRadio = new JIxdariaRadioButton();
		this.optimizeNormalLabel = new HintsTextArea();
		this.openDirectPanel = new JPanel();
		this.openDirectRadio = new JIxdariaRadioButton();
		this.optimizeOpenDirectLabel = new HintsTextArea();
		this.restorePointPanel = new JPanel();
		this.restorePointLabel = new HintsTextArea();
		this.restorePointCombo = new ComboField();		
		this.tempDirPanel = new JPanel();
		this.tempDirLabel = new TextLabel();
		this.tempDirChooser = new PathChooserPanel();
		
		
		this.setOpaque(false);
		this.setLayout(new BorderLayout());
		
		// Header
		this.titleLabel.setForeground(TITLE_COLOR);
		this.titleLabel.setHorizontalAlignment(JLabel.CENTER);
		this.titleLabel.setText("Select From Where To Restore");
		this.add(titleLabel, BorderLayout.NORTH);
		this.northPanel.setOpaque(false);
		this.northPanel.setLayout(new BorderLayout());
		// Leaves 40 pixels of top padding between the title and the scrolled content.
		this.scrollPane.setBorder(BorderFactory.createEmptyBorder(40, 0, 0, 0));
		// Horizontal scrolling is disabled, so the content has to fit the width given by the
		// FixedWidthPanel inside.
		this.scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		this.contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
		this.contentPanel.setLayout(new GridBagLayout());
		this.centerPanel.setLayout(new BorderLayout(0, 15));
		this.selectionPanel.setOpaque(false);
		this.selectionPanel.setLayout(new BorderLayout(0, 4));
		this.backupSetPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		this.backupSetPanel.setOpaque(false);
		GridBagLayout gbl_backupSetPanel = new GridBagLayout();
		// Rows of heights 0, 4 and 0, with the label in row 0 and the combo in row 2, leave row 1
		// as a 4-pixel gap. The destination panel repeats this layout.
		gbl_backupSetPanel.columnWidths = new int[]{0};
		gbl_backupSetPanel.rowHeights = new int[]{0, 4, 0};
		this.backupSetPanel.setLayout(gbl_backupSetPanel);		
		this.backupSetLabel.setText("Select a backup set");
		GridBagConstraints gbc_backupSetLabel = new GridBagConstraints();
		gbc_backupSetLabel.gridx = 0;
		gbc_backupSetLabel.gridy = 0;
		gbc_backupSetLabel.fill = GridBagConstraints.BOTH;
		gbc_backupSetLabel.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc_backupSetLabel.weightx = 1.0;
		gbc_backupSetLabel.weighty = 1.0;
		this.backupSetPanel.add(this.backupSetLabel, gbc_backupSetLabel);
		GridBagConstraints gbc_backupSetCombo = new GridBagConstraints();
		gbc_backupSetCombo.gridx = 0;
		gbc_backupSetCombo.gridy = 2;
		gbc_backupSetCombo.fill = GridBagConstraints.BOTH;
		gbc_backupSetCombo.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc_backupSetCombo.weightx = 1.0;
		gbc_backupSetCombo.weighty = 1.0;
		this.backupSetPanel.add(this.backupSetCombo, gbc_backupSetCombo);
		this.selectionPanel.add(this.backupSetPanel, BorderLayout.NORTH);
		
		this.destinationPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		this.destinationPanel.setOpaque(false);
		GridBagLayout gbl_destinationPanel = new GridBagLayout();
		gbl_destinationPanel.columnWidths = new int[]{0};
		gbl_destinationPanel.rowHeights = new int[]{0, 4, 0};
		this.destinationPanel.setLayout(gbl_destinationPanel);
		this.destinationLabel.setText("Select a destination");
		GridBagConstraints gbc_destinationLabel = new GridBagConstraints();
		gbc_destinationLabel.gridx = 0;
		gbc_destinationLabel.gridy = 0;
		gbc_destinationLabel.fill = GridBagConstraints.BOTH;
		gbc_destinationLabel.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc_destinationLabel.weightx = 1.0;
		gbc_destinationLabel.weighty = 1.0;
		this.destinationPanel.add(this.destinationLabel, gbc_destinationLabel);
		GridBagConstraints gbc_destinationCombo = new GridBagConstraints();
		gbc_destinationCombo.gridx = 0;
		gbc_destinationCombo.gridy = 2;
		gbc_destinationCombo.fill = GridBagConstraints.BOTH;
		gbc_destinationCombo.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc_destinationCombo.weightx = 1.0;
		gbc_destinationCombo.weighty = 1.0;
		this.destinationPanel.add(this.destinationCombo, gbc_destinationCombo);
		this.selectionPanel.add(this.destinationPanel, BorderLayout.CENTER);
		
		this.docCopyPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		this.docCopyPanel.setOpaque(false);
		// No row heights are set here, so the empty row 1 collapses and the label sits directly
		// above the combo.
		this.docCopyPanel.setLayout(new GridBagLayout());		
		this.docCopyLabel.setText("Select a document copy destination");
		GridBagConstraints gbc_docCopyLabel = new GridBagConstraints();
		gbc_docCopyLabel.gridx = 0;
		gbc_docCopyLabel.gridy = 0;
		gbc_docCopyLabel.fill = GridBagConstraints.BOTH;
		gbc_docCopyLabel.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc_docCopyLabel.weightx = 1.0;
		gbc_docCopyLabel.weighty = 1.0;
		this.docCopyPanel.add(this.docCopyLabel, gbc_docCopyLabel);
		GridBagConstraints gbc_docCopyCombo = new GridBagConstraints();
		gbc_docCopyCombo.gridx = 0;
		gbc_docCopyCombo.gridy = 2;
		gbc_docCopyCombo.fill = GridBagConstraints.BOTH;
		gbc_docCopyCombo.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc_docCopyCombo.weightx = 1.0;
		gbc_docCopyCombo.weighty = 1.0;
		this.docCopyPanel.add(this.docCopyCombo, gbc_docCopyCombo);
		this.selectionPanel.add(this.docCopyPanel, BorderLayout.SOUTH);
		this.centerPanel.add(this.selectionPanel, BorderLayout.NORTH);
		
		this.mainPanel.setOpaque(false);
		this.mainPanel.setLayout(new BorderLayout());		
		this.sourceOptionsPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		this.sourceOptionsPanel.setOpaque(false);
		this.sourceOptionsPanel.setLayout(new BorderLayout(0, 15));
		this.openDirectOptionsPanel.setOpaque(false);
		this.openDirectOptionsPanel.setLayout(new BorderLayout());
		this.restoreModePanel.setOpaque(false);
		this.restoreModePanel.setLayout(new BorderLayout(0, 4));
		this.restoreModeLabel.setText("Restore mode");
		this.restoreModePanel.add(this.restoreModeLabel, BorderLayout.NORTH);
		this.normalRestorePanel.setOpaque(false);
		this.normalRestorePanel.setLayout(new BorderLayout(0, 4));
		// The shared ButtonGroup keeps the two mode radios mutually exclusive, so selecting one
		// deselects the other.
		this.optionGroup.add(this.normalRestoreRadio);
		// Selected before its item listener is added, so building the panel fires no mode change.
		this.normalRestoreRadio.setSelected(true);
		this.normalRestoreRadio.setText("Normal restore");
		this.normalRestoreRadio.addItemListener(new APClosure3(this));
		this.normalRestorePanel.add(this.normalRestoreRadio, BorderLayout.NORTH);
		// The 23-pixel left inset indents the hint under its radio, and the restore point panel
		// uses the same indent.
		this.optimizeNormalLabel.setBorder(BorderFactory.createEmptyBorder(0, 23, 4, 0));
		this.optimizeNormalLabel.setText("Optimize for restoring lots of files in a backup job");
		this.normalRestorePanel.add(this.optimizeNormalLabel, BorderLayout.CENTER);
		this.restoreModePanel.add(this.normalRestorePanel, BorderLayout.CENTER);
		
		this.openDirectPanel.setOpaque(false);
		this.openDirectPanel.setLayout(new BorderLayout(0, 4));
		this.optionGroup.add(this.openDirectRadio);
		this.openDirectRadio.setText("Open backup data directly without restoration");
		this.openDirectRadio.addItemListener(new APClosure4(this));
		this.openDirectPanel.add(this.openDirectRadio, BorderLayout.NORTH);
		this.optimizeOpenDirectLabel.setBorder(BorderFactory.createEmptyBorder(0, 23, 4, 0));
		this.optimizeOpenDirectLabel.setText("Optimize for restoring individual files inside archive or image files");
		this.openDirectPanel.add(this.optimizeOpenDirectLabel, BorderLayout.CENTER);
		this.restoreModePanel.add(this.openDirectPanel, BorderLayout.SOUTH);
		this.openDirectOptionsPanel.add(this.restoreModePanel, BorderLayout.CENTER);
		
		this.restorePointPanel.setBorder(BorderFactory.createEmptyBorder(9, 23, 0, 0));
		this.restorePointPanel.setOpaque(false);
		GridBagLayout gbl_restorePointPanel = new GridBagLayout();		
		this.restorePointPanel.setLayout(gbl_restorePointPanel);
		this.restorePointLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		this.restorePointLabel.setText("Select which backup job to restore");
		GridBagConstraints gbc_resPointLabel = new GridBagConstraints();
		gbc_resPointLabel.gridx = 0;
		gbc_resPointLabel.gridy = 0;
		gbc_resPointLabel.fill = GridBagConstraints.HORIZONTAL;
		gbc_resPointLabel.anchor = GridBagConstraints.LINE_START;
		this.restorePointPanel.add(this.restorePointLabel, gbc_resPointLabel);
		GridBagConstraints gbc_resPointCombo = new GridBagConstraints();
		gbc_resPointCombo.gridx = 0;
		gbc_resPointCombo.gridy = 1;
		// No fill is set, so the combo keeps its preferred width and is anchored at the line
		// start.
		gbc_resPointCombo.anchor = GridBagConstraints.LINE_START;
		gbc_resPointCombo.weightx = 1.0;
		this.restorePointPanel.add(this.restorePointCombo, gbc_resPointCombo);
		// The open direct options hold the mode choice with the restore point choice below it, so
		// hiding them hides both.
		this.openDirectOptionsPanel.add(this.restorePointPanel, BorderLayout.SOUTH);
		this.sourceOptionsPanel.add(this.openDirectOptionsPanel, BorderLayout.NORTH);
		
		this.tempDirPanel.setOpaque(false);
		this.tempDirPanel.setLayout(new BorderLayout());
		this.tempDirLabel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		this.tempDirLabel.setText("Temporary directory for storing restore files");
		this.tempDirPanel.add(this.tempDirLabel, BorderLayout.NORTH);
		this.tempDirChooser.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		this.tempDirPanel.add(this.tempDirChooser, BorderLayout.CENTER);
		// The temporary directory choice sits below the open direct options in the same source
		// options panel.
		this.sourceOptionsPanel.add(this.tempDirPanel, BorderLayout.CENTER);
		this.mainPanel.add(this.sourceOptionsPanel, BorderLayout.CENTER);
		this.centerPanel.add(this.mainPanel, BorderLayout.CENTER);
		// The center panel fills the content panel's single grid cell in both directions.
		GridBagConstraints gbc_centerPanel = new GridBagConstraints();
		gbc_centerPanel.fill = GridBagConstraints.BOTH;
		gbc_centerPanel.weightx = 1.0;
		gbc_centerPanel.weighty = 1.0;
		this.contentPanel.add(this.centerPanel, gbc_centerPanel);
		this.scrollPane.setViewportView(this.contentPanel);
		this.northPanel.add(this.scrollPane, BorderLayout.CENTER);
		this.add(northPanel, BorderLayout.CENTER);
	}
	
	private TitleLabel titleLabel;	
	private JPanel northPanel;
	private ScrollPane scrollPane;
	private ContentPanel contentPanel;
	private FixedWidthPanel centerPanel;
	private JPanel selectionPanel;
	private JPanel backupSetPanel;
	private TextLabel backupSetLabel;
	private IconComboBox backupSetCombo;	
	private JPanel destinationPanel;
	private TextLabel destinationLabel;
	private IconComboBox destinationCombo;		
	private JPanel docCopyPanel;
	private TextLabel docCopyLabel;
	private IconComboBox docCopyCombo;	
	private JPanel mainPanel;
	private JPanel sourceOptionsPanel;
	private JPanel openDirectOptionsPanel;
	private JPanel restoreModePanel;
	private HintsTextArea restoreModeLabel;
	private JPanel normalRestorePanel;
	/**
	 * Package-private because RestorePointLoader reselects normal restore when no restore option
	 * is returned or loading fails.
	 */
	JIxdariaRadioButton normalRestoreRadio;
	private HintsTextArea optimizeNormalLabel;
	private JPanel openDirectPanel;
	private JIxdariaRadioButton openDirectRadio;
	private HintsTextArea optimizeOpenDirectLabel;
	private JPanel restorePointPanel;
	private HintsTextArea restorePointLabel;
	/**
	 * Filled by RestorePointLoader. getSelectedRestorePoint reads its selected OptionItem.
	 */
	ComboField restorePointCombo;
	private JPanel tempDirPanel;
	private TextLabel tempDirLabel;	
	private PathChooserPanel tempDirChooser;
	private ButtonGroup optionGroup;

	void onNormalRestoreChanged(ItemEvent evt)
	{
		// Null events, and events that arrive while itemListenerActive is false, are ignored.
		if (evt == null || !itemListenerActive)
		{
			return;
		}

		// Only SELECTED changes trigger an update. In a ButtonGroup a switch also produces a
		// DESELECTED change for the other radio, and that change is ignored.
		if (evt.getStateChange() == ItemEvent.SELECTED)
		{
			updateRestorePointVisibility();
		}
	}

	void onOpenDirectChanged(ItemEvent evt)
	{
		if (evt == null || !itemListenerActive)
		{
			return;
		}

		// Follows the same rule as onNormalRestoreChanged. Both call updateRestorePointVisibility,
		// which decides from the radio state itself.
		if (evt.getStateChange() == ItemEvent.SELECTED)
		{
			updateRestorePointVisibility();
		}
	}


	public void addRestoreListener(RestoreListener l)
	{
		// Appends to the registry without checking for null or duplicates.
		this.listeners.addListener(l);
	}	
	
}
