/*
 * Builds a Swing settings panel that edits a profile's continuous data protection options: enable
 * flag, time-mark and minimum-update intervals, source mode, skip-system-files flag, backup source
 * paths and backup filters. The constructor lays out the controls, installs the combo and list
 * models, and then attaches listeners. loadSettings copies the inherited profile into the
 * controls, and saveSettings checks the input and writes it back. Adding, editing or removing a
 * source or filter writes that list to the profile at once. The filter list model is static, so
 * every instance and the static findFilter and getFilters share the same filter entries.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.cpf.GlobalFilterPolicy;
import com.ixdaria.afc.ui.JIxdariaCheckBoxPanel;
import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaList;
import com.ixdaria.afc.ui.JIxdariaRadioButtonPanel;
import com.ixdaria.afc.ui.JIxdariaScrollPane;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.obc.IntOption;
import com.ixdaria.obc.BackupFilter;
import com.ixdaria.obc.CdpFilterEvent;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.component.JTextIconButton;
import com.ixdaria.obc.ui.window.JAdvancedCDPDialog;
import com.ixdaria.obc.ui.window.JOBMCDPDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * <b>A Swing component.</b>
 * <p>
 * OBM Setting panel for CDP Setting.
 */
public class JOBMCDPSettingPanel extends JOBMSettingPanel
{

	/**
	 * Fallback time-mark interval, used when the profile is null or holds a value not in the
	 * options, and on save when no IntOption is selected; 60 is present in the options at index 4.
	 */
	protected int defaultTimeMarkInterval = 60;
	/**
	 * Each option pairs a stored value with a minutes label; the array order is the combo box
	 * index order that the load methods select by.
	 */
	protected IntOption[] timeMarkIntervalOptions = new IntOption[]
	{
			new IntOption(5, com.ixdaria.obc.ui.Messages.messages.getMessage("V0_MINUTES", "5")),
			new IntOption(10, com.ixdaria.obc.ui.Messages.messages.getMessage("V0_MINUTES", "10")),
			new IntOption(20, com.ixdaria.obc.ui.Messages.messages.getMessage("V0_MINUTES", "20")),
			new IntOption(30, com.ixdaria.obc.ui.Messages.messages.getMessage("V0_MINUTES", "30")),
			new IntOption(60, com.ixdaria.obc.ui.Messages.messages.getMessage("V0_MINUTES", "60"))};

	/**
	 * Fallback minimum update interval, used like defaultTimeMarkInterval; 10 sits at index 6 of
	 * the options below.
	 */
	protected int defaultMinUpdateInterval = 10;
	/**
	 * Value 0 is labelled with the ALWAYS message rather than a minute count.
	 */
	protected IntOption[] minUpdateIntervalOptions = new IntOption[]
	{
			new IntOption(0, com.ixdaria.obc.ui.Messages.messages.getMessage("ALWAYS")),
			new IntOption(1, com.ixdaria.obc.ui.Messages.messages.getMessage("V0_MINUTE", "1")),
			new IntOption(2, com.ixdaria.obc.ui.Messages.messages.getMessage("V0_MINUTES", "2")),
			new IntOption(3, com.ixdaria.obc.ui.Messages.messages.getMessage("V0_MINUTES", "3")),
			new IntOption(4, com.ixdaria.obc.ui.Messages.messages.getMessage("V0_MINUTES", "4")),
			new IntOption(5, com.ixdaria.obc.ui.Messages.messages.getMessage("V0_MINUTES", "5")),
			new IntOption(10, com.ixdaria.obc.ui.Messages.messages.getMessage("V0_MINUTES", "10")),
			new IntOption(20, com.ixdaria.obc.ui.Messages.messages.getMessage("V0_MINUTES", "20")),
			new IntOption(30, com.ixdaria.obc.ui.Messages.messages.getMessage("V0_MINUTES", "30")),
			new IntOption(60, com.ixdaria.obc.ui.Messages.messages.getMessage("V0_MINUTES", "60")) };

	// visual customization
	protected Color lineBorderColor = ColorUtil.fromHex("CECECE");

	// panel title icon
	final Icon backupSourceTitleIcon = new ImageIcon(JOBMCDPSettingPanel.class
			.getResource("/images/subtitle_bksource.png"));

	// button icon
	final Icon backupSourceAddButtonIcon = new ImageIcon(JOBMCDPSettingPanel.class.getResource("/images/ico-b_add.png"));

	final Icon backupSourceRemoveButtonIcon = new ImageIcon(JOBMCDPSettingPanel.class
			.getResource("/images/ico-b_remove.png"));

	final Icon backupSourcePropertiesButtonIcon = new ImageIcon(JOBMCDPSettingPanel.class
			.getResource("/images/ico-b_properties.png"));

	// panel title icon
	final Icon filterTitleIcon = new ImageIcon(JOBMCDPSettingPanel.class
			.getResource("/images/subtitle_filter.png"));

	// button icon
	final Icon filterAddButtonIcon = new ImageIcon(JOBMCDPSettingPanel.class.getResource("/images/ico-b_add.png"));

	final Icon filterRemoveButtonIcon = new ImageIcon(JOBMCDPSettingPanel.class.getResource("/images/ico-b_remove.png"));

	final Icon filterPropertiesButtonIcon = new ImageIcon(JOBMCDPSettingPanel.class
			.getResource("/images/ico-b_properties.png"));

	// panel data models
	DefaultListModel backupSourceListModel = new DefaultListModel();

	/**
	 * Static, so one model is shared by every instance of this panel and by the static lookup
	 * methods; loadSettings on any instance clears it for all.
	 */
	static DefaultListModel filterListModel = new DefaultListModel();

	/**
	 * Given a handler bound to this panel in addListeners and passed to every JOBMCDPDialog opened
	 * for adding or editing a filter.
	 */
	CdpFilterEvent cdpEvent = new CdpFilterEvent();

	// form components
	JIxdariaCheckBoxPanel jEnableCDPCheckBox = new JIxdariaCheckBoxPanel(com.ixdaria.obc.ui.Messages.messages
			.getMessage("ENABLE_CONTINUOUS_DATA_PROTECTION"));

	/**
	 * The three radio buttons are joined in backupSourceButtonGroup; getBackupSourceMode turns the
	 * selected one into the mode string stored in the profile.
	 */
	JIxdariaRadioButtonPanel jBkSrcRadioButton = new JIxdariaRadioButtonPanel(com.ixdaria.obc.ui.Messages.messages
			.getMessage("BACKUP_FILES_SELECTED_IN_BACKUP_SOURCE"));

	JIxdariaRadioButtonPanel jAllVolumesRadioButton = new JIxdariaRadioButtonPanel(com.ixdaria.obc.ui.Messages.messages.getMessage("BACKUP_ALL_VOLUMES"));

	JIxdariaRadioButtonPanel jCustomRadioButton = new JIxdariaRadioButtonPanel(com.ixdaria.obc.ui.Messages.messages.getMessage("CUSTOM"));

	/**
	 * Makes the three source radio buttons mutually exclusive.
	 */
	ButtonGroup backupSourceButtonGroup = new ButtonGroup();

	JIxdariaCheckBoxPanel jSkipSystemFilesCheckBox = new JIxdariaCheckBoxPanel(com.ixdaria.obc.ui.Messages.messages
			.getMessage("SKIP_BACKUP_SYSTEM_FILES"));

	/**
	 * Holds only the skip-system-files check box, laid out by a GridBagLayout so it can be
	 * anchored to the right.
	 */
	JPanel jSkipSystemFilesPanel = new JPanel();

	JPanel jCDPBorderPanel = new JPanel(); // Continuous Data Protection Parameters Panel
	JPanel jCDPPanel = new JPanel(); // Continuous Data Protection Panel

	JIxdariaList jBkSrcList = new JIxdariaList();
	JIxdariaScrollPane jBkSrcScrollPane = new JIxdariaScrollPane(); // List of backup source paths
	JPanel jBkSrcButtonPanel = new JPanel();
	JPanel jBkSrcPanel = new JPanel();

	JDefaultTitledLineBorderPanel jBkSrcTitledBorderPanel = new JDefaultTitledLineBorderPanel(com.ixdaria.obc.ui.Messages.messages.getMessage("BACKUP_SOURCE"),
			backupSourceTitleIcon, 4);

	JIxdariaList jFilterList = new JIxdariaList();
	JIxdariaScrollPane jFilterScrollPane = new JIxdariaScrollPane(); // List of filters
	JPanel jFilterButtonPanel = new JPanel();
	JPanel jFilterPanel = new JPanel();

	JDefaultTitledLineBorderPanel jFilterTitledBorderPanel = new JDefaultTitledLineBorderPanel(com.ixdaria.obc.ui.Messages.messages.getMessage("BACKUP_FILTER"),
			filterTitleIcon, 4);

	// border layouts for the panels
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	BorderLayout borderLayout5 = new BorderLayout();
	BorderLayout borderLayout6 = new BorderLayout();
	BorderLayout borderLayout7 = new BorderLayout();
	BorderLayout borderLayout8 = new BorderLayout();

	/**
	 * Filter list buttons; their enabled state is recomputed by updateFilterButtons.
	 */
	JTextIconButton jAddButton = new JOBMCDPSettingPanelClosure9(this, com.ixdaria.obc.ui.Messages.messages.getMessage("ADD"), filterAddButtonIcon);

	JTextIconButton jRemoveButton = new JOBMCDPSettingPanelClosure10(this, com.ixdaria.obc.ui.Messages.messages.getMessage("REMOVE"), filterRemoveButtonIcon);

	JTextIconButton jPropertiesButton = new JOBMCDPSettingPanelClosure11(this, com.ixdaria.obc.ui.Messages.messages.getMessage("PROPERTIES"),
			filterPropertiesButtonIcon);

	/**
	 * Backup source list buttons; their enabled state is recomputed by updateBackupSourceButtons.
	 */
	JTextIconButton jBkSrcAddButton = new JOBMCDPSettingPanelClosure12(this, com.ixdaria.obc.ui.Messages.messages.getMessage("ADD"),
			backupSourceAddButtonIcon);

	JTextIconButton jBkSrcRemoveButton = new JOBMCDPSettingPanelClosure13(this, com.ixdaria.obc.ui.Messages.messages.getMessage("REMOVE"),
			backupSourceRemoveButtonIcon);

	JTextIconButton jBkSrcPropertiesButton = new JOBMCDPSettingPanelClosure14(this, com.ixdaria.obc.ui.Messages.messages
			.getMessage("PROPERTIES"), backupSourcePropertiesButtonIcon);
	
	final Icon advancedButtonIcon = new ImageIcon(JOBMCDPSettingPanel.class.getResource("/images/ico-b_rightarrow.png"));

	/**
	 * Enabled by updateEditable whatever the edit permission, and by setControlsEnabled according
	 * to its flag alone.
	 */
	JTextIconButton jAdvancedButton = new JOBMCDPSettingPanelClosure15(this, com.ixdaria.obc.ui.Messages.messages
			.getMessage("ADVANCED"), advancedButtonIcon);
	
	// border for the basic panel with another border inside
	EmptyBorder basicPanelBorder = new CDPPanelBorder(this, 11, 21, 11, 21); // top, left, bottom, right
	BorderLayout cdpBorderBorderLayout = new BorderLayout(8, 2); // horizontal gap, vertical gap

	JPanel jWCDPBorderPanel = new JPanel(); // West CDPBorder Panel
	JPanel jCCDPBorderPanel = new JPanel(); // Center CDPBorder Panel

	/**
	 * Zero rows with one column stacks every added component vertically, with 2 pixels between
	 * rows.
	 */
	GridLayout wCDPBorderGridLayout = new GridLayout(0, 1, 0, 2); // # of rows, # of columns, horizontal gap, vertical gap
	GridLayout cCDPBorderGridLayout = new GridLayout(0, 1, 0, 2); // # of rows, # of columns, horizontal gap, vertical gap
	JIxdariaLabel jTimeMarkIntervalLabel = new JIxdariaLabel(com.ixdaria.obc.ui.Messages.messages.getMessage("CDP_TIME_MARK_INTERVAL")
			+ " :");
	JIxdariaLabel jMinUpdateIntervalLabel = new JIxdariaLabel(com.ixdaria.obc.ui.Messages.messages.getMessage("CDP_MIN_UPDATE_INTERVAL")
			+ " :");

	/**
	 * Models are installed by setupModels from the option arrays above.
	 */
	JIxdariaComboBox jTimeMarkIntervalComboBox = new JIxdariaComboBox();
	JIxdariaComboBox jMinUpdateIntervalComboBox = new JIxdariaComboBox();

	JPanel jSCDPBorderPanel = new JPanel(); // South CDPBorder Panel
	GridLayout sCDPBorderBridLayout = new GridLayout(0, 1, 0, 2); // # of rows, # of columns, horizontal gap, vertical gap

	JIxdariaLabel jCDPTypeLabel = new JIxdariaLabel(com.ixdaria.obc.ui.Messages.messages.getMessage("CDP_TYPE") + " :");

	GridBagLayout jSkipSystemFilesGridBagLayout = new GridBagLayout();

	JPanel jAdvancedPanel = new JPanel();

	/**
	 * Right-aligned with no gaps, so the advanced button keeps its preferred size at the right
	 * edge of its grid row.
	 */
	FlowLayout jAdvancedFlowLayout = new FlowLayout(FlowLayout.RIGHT, 0, 0);

	/**
	 * Constructor.
	 */
	public JOBMCDPSettingPanel()
	{
		// Any exception during setup is only printed, so a failure can leave the panel partly
		// built.
		try
		{
			// Layout runs first, and its initial setChecked and setSelected calls happen before
			// listeners exist, so those defaults trigger no handlers.
			buildLayout();

			setupModels();

			// Attached last, so only later user or load changes reach the handlers.
			addListeners();
		}
		catch (Exception ex)
		{

			ex.printStackTrace();
		}

	}

	/**
	 * Stacks three regions in this panel: the CDP parameters at the north, the backup source list
	 * in the centre and the filter list at the south.
	 */
	private void buildLayout()
	{
		// setup panel layout
		this.setLayout(borderLayout1);
		this.setOpaque(false);

		/* /-- Backup Source Panel --/ */

		jBkSrcTitledBorderPanel.setLayout(borderLayout3);

		jBkSrcPanel.setLayout(borderLayout4);
		// Horizontal gap between the source list and its button column.
		borderLayout4.setHgap(4);
		// Insets are top, left, bottom, right, indenting the list 20 pixels on each side.
		jBkSrcPanel.setBorder(new EmptyBorder(2, 20, 10, 20));
		jBkSrcPanel.setOpaque(false);

		// setup buttons panel
		jBkSrcButtonPanel.setOpaque(false);
		jBkSrcButtonPanel.setLayout(borderLayout5);
		borderLayout5.setVgap(2);

		// setup list
		jBkSrcList.setVisibleRowCount(2);

		// setup panel layout
		jCDPPanel.setOpaque(false);
		jCDPPanel.setLayout(borderLayout2);

		jSkipSystemFilesPanel.setLayout(jSkipSystemFilesGridBagLayout);
		jSkipSystemFilesPanel.setOpaque(false);

		/* /-- Filter Panel --/ */

		jFilterTitledBorderPanel.setLayout(borderLayout6);

		jFilterPanel.setBorder(new EmptyBorder(2, 20, 10, 20));
		jFilterPanel.setOpaque(false);

		jFilterPanel.setLayout(borderLayout7);
		borderLayout7.setHgap(4);

		// setup buttons panel
		jFilterButtonPanel.setLayout(borderLayout8);
		borderLayout8.setVgap(2);
		jFilterButtonPanel.setOpaque(false);

		// setup list
		jFilterList.setVisibleRowCount(2);

		// CDPPanelBorder insets the parameter block by 11 pixels vertically and 21 horizontally.
		jCDPBorderPanel.setBorder(basicPanelBorder);
		jCDPBorderPanel.setOpaque(false);
		jCDPBorderPanel.setLayout(cdpBorderBorderLayout);

		// Initial defaults: custom source mode, CDP enabled and system files skipped; loadSettings
		// overwrites them only when a profile and a non-empty type exist.
		jCustomRadioButton.setSelected(true);
		jEnableCDPCheckBox.setChecked(true);
		jSkipSystemFilesCheckBox.setChecked(true);

		jWCDPBorderPanel.setLayout(wCDPBorderGridLayout);
		jCCDPBorderPanel.setLayout(cCDPBorderGridLayout);
		jSCDPBorderPanel.setLayout(sCDPBorderBridLayout);

		jSCDPBorderPanel.setOpaque(false);
		jWCDPBorderPanel.setOpaque(false);
		jCCDPBorderPanel.setOpaque(false);

		jAdvancedPanel.setOpaque(false);
		jAdvancedPanel.setLayout(jAdvancedFlowLayout);

		/* /-- Add to panels --/ */

		// setup backup source panel
		jBkSrcTitledBorderPanel.add(jBkSrcPanel, BorderLayout.NORTH);

		jBkSrcButtonPanel.add(jBkSrcAddButton, BorderLayout.NORTH);
		jBkSrcButtonPanel.add(jBkSrcRemoveButton, BorderLayout.CENTER);
		jBkSrcButtonPanel.add(jBkSrcPropertiesButton, BorderLayout.SOUTH);

		// Placing the list in the viewport is what lets the scroll pane scroll it.
		jBkSrcScrollPane.getViewport().add(jBkSrcList);

		// setup filter panel
		jFilterTitledBorderPanel.add(jFilterPanel, BorderLayout.NORTH);
		jFilterPanel.add(jFilterScrollPane, BorderLayout.CENTER);
		jFilterPanel.add(jFilterButtonPanel, BorderLayout.EAST);

		jFilterScrollPane.getViewport().add(jFilterList);

		jFilterButtonPanel.add(jAddButton, BorderLayout.NORTH);
		jFilterButtonPanel.add(jRemoveButton, BorderLayout.CENTER);
		jFilterButtonPanel.add(jPropertiesButton, BorderLayout.SOUTH);

		// setup CDP panel
		jCDPPanel.add(jCDPBorderPanel, BorderLayout.CENTER);

		jWCDPBorderPanel.add(jTimeMarkIntervalLabel);
		jWCDPBorderPanel.add(jMinUpdateIntervalLabel);

		// The enable check box sits above the parameter block it controls.
		jCDPPanel.add(jEnableCDPCheckBox, BorderLayout.NORTH);

		jBkSrcPanel.add(jBkSrcScrollPane, BorderLayout.CENTER);
		jBkSrcPanel.add(jBkSrcButtonPanel, BorderLayout.EAST);

		// Fills the three BorderLayout regions of this panel in north, centre, south order.
		add(jCDPPanel, BorderLayout.NORTH);

		add(jBkSrcTitledBorderPanel, BorderLayout.CENTER);
		add(jFilterTitledBorderPanel, BorderLayout.SOUTH);

		// group the radio button
		backupSourceButtonGroup.add(jAllVolumesRadioButton.getRadioButton());
		// Each JIxdariaRadioButtonPanel exposes its inner radio button, and only that button can
		// be added to a ButtonGroup.
		backupSourceButtonGroup.add(jBkSrcRadioButton.getRadioButton());
		backupSourceButtonGroup.add(jCustomRadioButton.getRadioButton());

		// Grid rows appear in the order added: type label, the three mode radio buttons, the
		// skip-system-files row, then the advanced row.
		jSCDPBorderPanel.add(jCDPTypeLabel);
		// Wrapping the button in a right-aligned flow panel keeps the grid row from stretching it
		// to full width.
		jAdvancedPanel.add(jAdvancedButton);
		jSCDPBorderPanel.add(jBkSrcRadioButton);
		jSCDPBorderPanel.add(jAllVolumesRadioButton);
		jSCDPBorderPanel.add(jCustomRadioButton);
		jSCDPBorderPanel.add(jSkipSystemFilesPanel);
		jSCDPBorderPanel.add(jAdvancedPanel);

		jCCDPBorderPanel.add(jTimeMarkIntervalComboBox);
		jCCDPBorderPanel.add(jMinUpdateIntervalComboBox);

		jCDPBorderPanel.add(jSCDPBorderPanel, BorderLayout.SOUTH);
		jCDPBorderPanel.add(jCCDPBorderPanel, BorderLayout.CENTER);
		jCDPBorderPanel.add(jWCDPBorderPanel, BorderLayout.WEST);

		// Weight 1.0 with EAST anchor and no fill pushes the check box to the right edge of its
		// row.
		jSkipSystemFilesPanel.add(jSkipSystemFilesCheckBox, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	}

	/**
	 * Method to setup models.
	 */
	private void setupModels()
	{
		// setup data model for combo boxes
		jTimeMarkIntervalComboBox.setModel(new DefaultComboBoxModel(timeMarkIntervalOptions));
		jMinUpdateIntervalComboBox.setModel(new DefaultComboBoxModel(minUpdateIntervalOptions));

		// setup data model for lists
		jBkSrcList.setModel(backupSourceListModel);
		// The static model goes into this instance's list, so the filter lists of all instances
		// show the same entries.
		jFilterList.setModel(filterListModel);
	}

	/**
	 * Lets the superclass set edit state, then enables the advanced button unconditionally
	 * afterwards.
	 */
	protected void updateEditable()
	{
		super.updateEditable();

		jAdvancedButton.setEnabled(true);
	}

	private void addListeners()
	{
		// The event object is reset before this panel's handler is added; the same object is later
		// handed to each filter dialog.
		cdpEvent.reset();
		cdpEvent.addListener(new CDPFilterEventHandler(this));

		jEnableCDPCheckBox.addItemListener(new CDPEnableItemListener(this));

		// controlling source fields
		jAllVolumesRadioButton.addItemListener(new CDPAllVolumesItemListener(this));

		jBkSrcRadioButton.addItemListener(new CDPBackupSourceItemListener(this));

		jCustomRadioButton.addItemListener(new CDPCustomSourceItemListener(this));

		// Filter selection changes are routed to a listener bound to this panel.
		jFilterList.addListSelectionListener(new CDPFilterListSelectionListener(this));
	}

	/***
	 * Helper method to show the filter panel
	 */
	private void showFilterPanel(ItemEvent ie)
	{
		// An ItemEvent fires for both select and deselect; acting only on SELECTED stops the
		// deselected radio button from undoing the visibility set by the newly selected one.
		if (ie.getStateChange() != ItemEvent.SELECTED)
		{
			return;
		}
		// Shows only the filter box and hides the source list box.
		jBkSrcTitledBorderPanel.setVisible(false);
		jFilterTitledBorderPanel.setVisible(true);
	}

	/***
	 * Helper method to hide the source panels
	 */
	private void hideSourcePanels(ItemEvent ie)
	{
		if (ie.getStateChange() != ItemEvent.SELECTED)
		{
			return;
		}
		// Hides both the source and filter boxes.
		jBkSrcTitledBorderPanel.setVisible(false);
		jFilterTitledBorderPanel.setVisible(false);
	}

	/***
	 * Helper method to show the source panels
	 */
	private void showSourcePanels(ItemEvent ie)
	{
		if (ie.getStateChange() != ItemEvent.SELECTED)
		{
			return;
		}
		// Shows both the source and filter boxes.
		jBkSrcTitledBorderPanel.setVisible(true);
		jFilterTitledBorderPanel.setVisible(true);
	}

	/***
	 * Helper method to turn on/off panels
	 */
	private void updateSourcePanels(ItemEvent ie)
	{
		// Enables the dependent controls when the item becomes selected and disables them when it
		// is deselected.
		setControlsEnabled(ie.getStateChange() == ItemEvent.SELECTED);
	}

	/**
	 * Load time-mark interval combo box selection from profile.
	 */
	protected void loadTimeMarkIntervalSelection()
	{
		// Starts at -1 so a null profile goes straight to the default lookup.
		int i = -1;
		if (profile != null)
		{
			// For example, a stored value of 15 is not in the options, the lookup yields -1, and
			// the default 60 selects index 4.
			i = IntOption.indexOf(timeMarkIntervalOptions, profile.getCdpTimeMarkInterval());
		}
		if (i == -1)
		{
			i = IntOption.indexOf(timeMarkIntervalOptions, defaultTimeMarkInterval);
		}
		// If even the default were missing, the index stays -1, which clears the combo box
		// selection.
		jTimeMarkIntervalComboBox.setSelectedIndex(i);
	}

	/**
	 * Save time-mark interval combo box selection to profile.
	 */
	protected void saveTimeMarkInterval()
	{
		if (profile == null)
		{
			return;
		}
		// Used when the combo box has no IntOption selected, such as after a load that cleared the
		// selection.
		int timeMarkInterval = defaultTimeMarkInterval;
		Object selectedItem = jTimeMarkIntervalComboBox.getSelectedItem();
		if (selectedItem instanceof IntOption)
		{
			timeMarkInterval = ( (IntOption) selectedItem).getValue();
		}
		profile.setCdpTimeMarkInterval(timeMarkInterval);
	}

	/**
	 * Load minimum update interval combo box selection from profile.
	 */
	protected void loadMinUpdateInterval()
	{
		int i = -1;
		if (profile != null)
		{
			// For example, a stored 0 selects index 0, the ALWAYS entry.
			i = IntOption.indexOf(minUpdateIntervalOptions, profile.getCdpMinUpdateInterval());
		}
		if (i == -1)
		{
			i = IntOption.indexOf(minUpdateIntervalOptions, defaultMinUpdateInterval);
		}
		jMinUpdateIntervalComboBox.setSelectedIndex(i);
	}

	/**
	 * Save minimum update interval combo box selection to profile.
	 */
	protected void saveMinUpdateInterval()
	{
		if (profile == null)
		{
			return;
		}
		int minUpdateInterval = defaultMinUpdateInterval;
		Object selectedItem = jMinUpdateIntervalComboBox.getSelectedItem();
		if (selectedItem instanceof IntOption)
		{
			minUpdateInterval = ( (IntOption) selectedItem).getValue();
		}
		profile.setCdpMinUpdateInterval(minUpdateInterval);
	}

	/**
	 * The interval combos are loaded first because their loaders handle a null profile themselves;
	 * everything after needs a profile.
	 */
	protected void loadSettings()
	{
		loadTimeMarkIntervalSelection();
		loadMinUpdateInterval();

		// The following processes require profile loaded, so do nothing if profile does not exists
		if (profile == null)
		{
			return;
		}

		// Guarantees a non-null filter list so the later getCdpFilters loops can call size.
		if (profile.getCdpFilters() == null)
		{
			profile.setCdpFilters(new ArrayList());
		}

		// Both lists are emptied before refilling; clearing the static filter model empties it for
		// every instance.
		backupSourceListModel.clear();
		filterListModel.clear();

		// Enable Continuous Data Protection
		boolean enableCDP = profile.isCdpEnabled();
		// Changing the check box here can fire its item listener, which updates the enabled state
		// of the dependent controls.
		jEnableCDPCheckBox.setChecked(enableCDP);

		jSkipSystemFilesCheckBox.setChecked(profile.isCdpSkipSystemFiles());

		String cdpType = profile.getCdpType();
		// With no stored type the method stops here, leaving the previously selected radio button
		// and both lists empty.
		if (cdpType == null || "".equals(cdpType))
		{
			return;
		}
		// Backup-source mode loads neither the source paths nor the filters.
		if ("backup-source".equals(cdpType))
		{
			jBkSrcRadioButton.setSelected(true);
		}
		else if ("all-volume".equals(cdpType))
		{
			// All-volume mode loads only filters; any stored backup source paths are not shown.
			jAllVolumesRadioButton.setSelected(true);
			ArrayList vFilters = profile.getCdpFilters();
			// Non-BackupFilter entries are skipped; each addFilter call selects its item, so the
			// last filter ends up selected.
			for (int i = 0; i < vFilters.size(); i++)
			{
				Object obj = vFilters.get(i);
				if (obj instanceof BackupFilter)
				{
					addFilter( (BackupFilter) obj);
				}
			}
		}
		else if ("custom-source".equals(cdpType))
		{
			// Custom mode loads the source paths first and then the filters.
			jCustomRadioButton.setSelected(true);
			ArrayList vPaths = profile.getCdpBackupSources();
			for (int i = 0; i < vPaths.size(); i++)
			{
				Object obj = vPaths.get(i);
				if (obj instanceof String)
				{
					String startPath = obj.toString();
					// Empty paths are skipped here, and addBackupSource would reject them anyway.
					if (!"".equals(startPath))
					{
						addBackupSource(startPath);
					}
				}
			}

			// Add the filters
			ArrayList vFilters = profile.getCdpFilters();
			for (int i = 0; i < vFilters.size(); i++)
			{
				Object obj = vFilters.get(i);
				if (obj instanceof BackupFilter)
				{
					addFilter( (BackupFilter) obj);
				}

			}

		}
	}

	/**
	 * A read-only profile is never editable; otherwise the result comes from the permission check,
	 * which also decides when there is no profile.
	 */
	protected boolean isEditable()
	{
		if (profile != null)
		{
			if (profile.isReadOnly() == true)
			{
				return false;
			}
			else
			{
				return DialogUtil.isAllowed("OBM-BSD-10007");
			}
		}
		return DialogUtil.isAllowed("OBM-BSD-10007");
	}

	/**
	 * Labels follow the flag alone, while selectable controls also need edit permission; for
	 * example, a read-only profile with CDP on leaves labels enabled and combos disabled.
	 */
	protected void setControlsEnabled(boolean b)
	{
		boolean isEditable = isEditable();

		jTimeMarkIntervalLabel.setEnabled(b);
		jTimeMarkIntervalComboBox.setEnabled(b && isEditable);
		jMinUpdateIntervalLabel.setEnabled(b);
		jMinUpdateIntervalComboBox.setEnabled(b && isEditable);
		jCDPTypeLabel.setEnabled(b);

		jAllVolumesRadioButton.setEnabled(b && isEditable);
		jBkSrcRadioButton.setEnabled(b && isEditable);
		jCustomRadioButton.setEnabled(b && isEditable);

		jSkipSystemFilesCheckBox.setEnabled(b);
		// The skip-system-files panel follows the flag, but whether its box can be ticked depends
		// on edit permission alone.
		jSkipSystemFilesCheckBox.setCheckEnabled(isEditable);
		jAdvancedButton.setEnabled(b);

		// The list buttons are recomputed from the enable check box state, not from the flag
		// passed in.
		updateBackupSourceButtons();
		updateFilterButtons();
	}

	protected void updateBackupSourceButtons()
	{
		boolean enableCDP = jEnableCDPCheckBox.isChecked();
		boolean isEditable = isEditable();

		jBkSrcList.setEnabled(enableCDP);
		jBkSrcAddButton.setEnabled(enableCDP && isEditable);

		// True only when CDP is checked and at least one source exists; for example, CDP checked
		// with 0 sources disables Remove and Properties.
		boolean enableBkSrc = (enableCDP) ? (backupSourceListModel.getSize() > 0) : enableCDP;

		jBkSrcRemoveButton.setEnabled(enableBkSrc && isEditable);

		jBkSrcPropertiesButton.setEnabled(enableBkSrc && isEditable);
	}

	protected void updateFilterButtons()
	{
		boolean enableCDP = jEnableCDPCheckBox.isChecked();
		boolean isEditable = isEditable();

		jFilterList.setEnabled(enableCDP);
		jAddButton.setEnabled(enableCDP && isEditable);

		// Same rule as for sources: CDP checked and a non-empty filter list.
		boolean enableFilter = (enableCDP) ? (filterListModel.getSize() > 0) : enableCDP;

		BackupFilter bkFilter = getSelectedFilter();

		// global filters cannot be removed
		boolean global = false;
		if (bkFilter != null)
		{
			// A selected filter whose name the policy reports as global keeps the Remove button
			// disabled.
			global = GlobalFilterPolicy.isGlobal(bkFilter.getName());
		}

		jRemoveButton.setEnabled(enableFilter && isEditable && !global);
		// Properties ignores edit permission and global status, so it remains available on
		// non-editable profiles.
		jPropertiesButton.setEnabled(enableFilter);
	}

	/** Add a backup source to the list, selects the item, and ensures it is visible. */
	protected void addBackupSource(String source)
	{
		// Null and empty paths are ignored, leaving the list and buttons untouched.
		if (source == null || "".equals(source))
		{
			return;
		}
		// Appends at the end, then selects and scrolls to the new item so the user sees it.
		int idx = backupSourceListModel.getSize();
		backupSourceListModel.add(idx, source);
		jBkSrcList.setSelectedIndex(idx);
		jBkSrcList.ensureIndexIsVisible(idx);
		// Adding the first item is what enables Remove and Properties.
		updateBackupSourceButtons();
	}

	/**
	 * Add a filter to the list, selects the item, and ensures it is visible.
	 */
	protected void addFilter(BackupFilter filt)
	{
		if (filt == null)
		{
			return;
		}
		// Appends at the end, selects the new filter and scrolls it into view, as for sources.
		int idx = filterListModel.getSize();
		filterListModel.add(idx, filt);
		jFilterList.setSelectedIndex(idx);
		jFilterList.ensureIndexIsVisible(idx);
		updateFilterButtons();
	}

	/**
	 * Opens a file-or-directory chooser; on approval the absolute path is appended and the whole
	 * source list is written to the profile at once.
	 */
	protected void browseAddBackupSource()
	{
		JFileChooser fChooser = new JOBMCDPSettingPanelClosure7(this);
		fChooser.setDialogTitle(com.ixdaria.obc.ui.Messages.messages.getMessage("SELECT_PATH"));
		fChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

		int result = fChooser.showDialog(this, com.ixdaria.obc.ui.Messages.messages.getMessage("OK"));
		if (result == JFileChooser.APPROVE_OPTION)
		{
			addBackupSource(fChooser.getSelectedFile().getAbsolutePath());

			// Save the settings
			saveBackupSources();
		}
	}

	/**
	 * Removes the selected path and saves the list; does nothing when nothing is selected.
	 */
	protected void removeBackupSource()
	{
		int idx = jBkSrcList.getSelectedIndex();
		if (idx == -1)
		{
			return;
		}
		backupSourceListModel.removeElementAt(idx);

		// Save the settings
		saveBackupSources();

		// now need to update the list selection
		if (backupSourceListModel.getSize() == 0)
		{
			// An empty list has no index to select, so only the buttons are refreshed, which
			// disables Remove and Properties.
			updateBackupSourceButtons();
			return;
		}

		// set selected or was last
		if (idx > backupSourceListModel.getSize() - 1)
		{
			// Keeps the selection at the same position, or moves it back one when the last item
			// was removed: with 3 items, removing index 2 leaves size 2 and selects index 1.
			idx--;
		}
		jBkSrcList.setSelectedIndex(idx);
		jBkSrcList.ensureIndexIsVisible(idx);
	}

	protected void editBackupSource()
	{
		// Edits the selected path in place; nothing happens without a selection or when the entry
		// is not a String.
		int idx = jBkSrcList.getSelectedIndex();
		if (idx == -1)
		{
			return;
		}

		Object obj = jBkSrcList.getSelectedValue();
		if (obj instanceof String)
		{
			String sStart = obj.toString();
			JFileChooser fChooser = new JOBMCDPSettingPanelClosure8(this, sStart);
			fChooser.setDialogTitle(com.ixdaria.obc.ui.Messages.messages.getMessage("SELECT_PATH"));
			fChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

			int result = fChooser.showDialog(this, com.ixdaria.obc.ui.Messages.messages.getMessage("OK"));
			if (result == JFileChooser.APPROVE_OPTION)
			{
				// Remove then add at the same index keeps the edited path in its original
				// position.
				backupSourceListModel.remove(idx);
				backupSourceListModel.add(idx, fChooser.getSelectedFile().getAbsolutePath());

				// Save the settings
				saveBackupSources();

				// The remove clears the selection, so the edited entry is selected again.
				jBkSrcList.setSelectedIndex(idx);
			}
		}
	}

	/**
	 * Shows the JOBMCDPDialog for a component add.
	 */
	protected void showAddFilterDialog()
	{
		// The current mode is passed so the dialog knows the source type; a null filter marks the
		// dialog as an add.
		String t = getBackupSourceMode();
		// The dialog is parented to the enclosing Dialog or Frame; under any other ancestor, or
		// none, nothing opens.
		Container p = this.getTopLevelAncestor();
		if (p instanceof Dialog)
		{
			JOBMCDPDialog dlg = new JOBMCDPDialog( (Dialog) p, profile, (BackupFilter) null, cdpEvent, t);
			dlg.setVisible(true);
		}
		else if (p instanceof Frame)
		{
			JOBMCDPDialog dlg = new JOBMCDPDialog( (Frame) p, profile, (BackupFilter) null, cdpEvent, t);
			dlg.setVisible(true);
		}
	}

	/**
	 * Removes the selected filter, saves the filters for the current mode and moves the selection
	 * like removeBackupSource.
	 */
	protected void removeFilter()
	{
		int idx = jFilterList.getSelectedIndex();

		if (idx == -1)
		{
			return;
		}

		filterListModel.removeElementAt(idx);

		// Save the settings
		saveFilters();

		// now need to update the list selection
		if (filterListModel.getSize() == 0)
		{
			// An empty list has no index to select, so only the buttons are refreshed.
			updateFilterButtons();
			return;
		}

		// set selected or was last
		if (idx > filterListModel.getSize() - 1)
		{
			// For example, removing index 1 from 2 filters leaves size 1, so index 0 is selected.
			idx--;
		}
		jFilterList.setSelectedIndex(idx);
	}

	/**
	 * Returns null when nothing is selected or the selected entry is not a BackupFilter.
	 */
	private BackupFilter getSelectedFilter()
	{
		if (jFilterList.getSelectedIndex() == -1)
		{
			return null;
		}

		Object o = jFilterList.getSelectedValue();
		if (o instanceof BackupFilter)
		{
			return (BackupFilter) o;
		}
		return null;
	}

	/**
	 * Shows the JOBMCDPDialog for a component edit.
	 */
	protected void showEditFilterDialog()
	{
		// Only an existing BackupFilter selection opens the edit dialog.
		BackupFilter filt = getSelectedFilter();
		if (filt == null)
		{
			return;
		}
		String t = getBackupSourceMode();
		Container p = this.getTopLevelAncestor();
		if (p instanceof Dialog)
		{
			JOBMCDPDialog dlg = new JOBMCDPDialog( (Dialog) p, profile, filt, cdpEvent, t);
			dlg.setVisible(true);
		}
		else if (p instanceof Frame)
		{
			JOBMCDPDialog dlg = new JOBMCDPDialog( (Frame) p, profile, filt, cdpEvent, t);
			dlg.setVisible(true);
		}
	}

	/**
	 * Finds the filter with the matching ID.
	 */
	public static BackupFilter findFilter(String ID)
	{
		// Searches the shared static model, so it sees filters loaded by any instance; the empty
		// mode means no filter is changed during the lookup.
		ArrayList vFilters = getFilters();

		if (vFilters == null || vFilters.size() <= 0 || ID == null)
		{
			return null;
		}

		// Both ids are trimmed before comparing, so " f1 " matches "f1"; the first match in list
		// order wins, and filters without an id are skipped.
		String id = ID.trim();
		for (int i = 0; i < vFilters.size(); i++)
		{
			Object obj = vFilters.get(i);

			if (obj instanceof BackupFilter)
			{
				String bkFiltID = ( (BackupFilter) obj).getId();
				if (bkFiltID != null)
				{
					String bFID = bkFiltID.trim();
					if (id.equals(bFID) == true)
					{
						return (BackupFilter) obj;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Get the filters list.
	 */
	protected static ArrayList getFilters()
	{
		// The empty mode matches no mode string, so the filters are returned without setAllVolumes
		// being set.
		return getFiltersFor("");
	}

	/**
	 * Get the filters list for the given mode.
	 */
	protected static ArrayList getFiltersFor(String mode)
	{

		// A fresh empty list is returned so callers can always iterate the result.
		if (filterListModel == null)
		{
			return new ArrayList();
		}

		ArrayList vFilts = new ArrayList();

		for (int i = 0; i < filterListModel.getSize(); i++)
		{
			Object o = filterListModel.get(i);

			if (o instanceof BackupFilter)
			{
				// In all-volume mode the flag is set on the filter objects held in the model, so
				// it stays on them after this call.
				if ("all-volume".equals(mode))
				{
					( (BackupFilter) o).setAllVolumes(true);
				}
				// The returned list is new, but it holds the same filter objects that the model
				// holds.
				vFilts.add( (BackupFilter) o);
			}
		}
		return vFilts;
	}

	/**
	 * Rebuilds the source list from the model, keeping only String entries, and replaces the
	 * profile's list; a profile must already be set.
	 */
	protected void saveBackupSources()
	{

		ArrayList vBackupSources = new ArrayList();

		for (int i = 0; i < backupSourceListModel.getSize(); i++)
		{
			Object o = backupSourceListModel.get(i);

			if (o instanceof String)
			{
				vBackupSources.add(o.toString());
			}
		}
		profile.setCdpBackupSources(vBackupSources);
	}

	protected void saveFilters()
	{
		// The current radio selection decides the mode, so saving in all-volume mode marks every
		// filter as all-volume.
		ArrayList vFilters = getFiltersFor(getBackupSourceMode());

		profile.setCdpFilters(vFilters);
	}

	/**
	 * True only when custom mode is selected and no source path has been added.
	 */
	public boolean isCustomSourceEmpty()
	{

		if (jCustomRadioButton.isSelected() == true && backupSourceListModel.getSize() < 1)
		{
			return true;
		}
		return false;
	}

	/**
	 * Factory returning a new panel, typed as the base settings panel.
	 */
	public static JOBMSettingPanel createPanel()
	{
		return new JOBMCDPSettingPanel();
	}

	/**
	 * Defaults to all-volume, which is also returned when neither of the other two buttons is
	 * selected.
	 */
	private String getBackupSourceMode()
	{

		String ret = "all-volume";
		if (jBkSrcRadioButton.isSelected() == true)
		{
			ret = "backup-source";
		}
		else if (jCustomRadioButton.isSelected() == true)
		{
			ret = "custom-source";
		}

		return ret;
	}

	/**
	 * Saves the CDP settings of this panel to the profile.
	 */
	public void saveSettings() throws Exception
	{
		// With no profile nothing is checked or saved.
		if (profile == null)
		{
			return;
		}

		boolean enableCDP = jEnableCDPCheckBox.isChecked();
		String mode = getBackupSourceMode();

		// Checked before any write, so a failure leaves the profile unchanged; for example, CDP
		// on, custom mode and 0 sources throws, while CDP off accepts an empty custom list.
		if (enableCDP && "custom-source".equals(mode) && isCustomSourceEmpty())
		{
			throw new Exception(com.ixdaria.obc.ui.Messages.messages.getMessage("NO_CUSTOM_BACKUP_SOURCE_SELECTED"));
		}

		// Enable Continuous Data Protection
		profile.setCdpEnabled(enableCDP);
		// The interval savers fall back to their defaults when no option is selected.
		saveTimeMarkInterval();
		saveMinUpdateInterval();
		profile.setCdpType(mode);
		profile.setCdpSkipSystemFiles(jSkipSystemFilesCheckBox.isChecked());

		// Backup Set type : Backup Entire Volume
		if ("all-volume".equals(mode))
		{
			// All-volume mode writes only filters; in backup-source mode neither list is written,
			// so the stored lists keep their earlier values.
			saveFilters();
		}
		else if ("custom-source".equals(mode))
		{
			// Custom mode writes the source paths and then the filters.
			saveBackupSources();
			saveFilters();
		}
	}

	protected void reload()
	{
		// Defaults are set again first; they remain if loadSettings returns early for a missing
		// profile or empty type.
		jCustomRadioButton.setSelected(true);
		jEnableCDPCheckBox.setChecked(true);

		// Edit state is settled before loading, and the buttons are refreshed last because
		// loadSettings may return before any list add updates them.
		updateEditable();
		loadSettings();
		updateBackupSourceButtons();
		updateFilterButtons();
	}

	/**
	 * Opens the advanced CDP dialog on the current profile, parented like the filter dialogs;
	 * under any other ancestor nothing opens.
	 */
	protected void showAdvancedDialog()
	{
		Container p = this.getTopLevelAncestor();
		if (p instanceof Dialog)
		{
			final JAdvancedCDPDialog dlg = new JAdvancedCDPDialog( (Dialog) p, profile);
			dlg.setVisible(true);
		}
		else if (p instanceof Frame)
		{
			final JAdvancedCDPDialog dlg = new JAdvancedCDPDialog( (Frame) p, profile);
			dlg.setVisible(true);
		}
	}

	// Accessors used by the item listeners of the CDP check box and the source radio buttons
	static void accessUpdateSourcePanels(JOBMCDPSettingPanel panel, ItemEvent ie)
	{
		// Static accessors let the listener classes, which receive the panel as an argument, reach
		// these private helpers.
		panel.updateSourcePanels(ie);
	}

	static void accessShowFilterPanel(JOBMCDPSettingPanel panel, ItemEvent ie)
	{
		panel.showFilterPanel(ie);
	}

	static void accessHideSourcePanels(JOBMCDPSettingPanel panel, ItemEvent ie)
	{
		panel.hideSourcePanels(ie);
	}

	static void accessShowSourcePanels(JOBMCDPSettingPanel panel, ItemEvent ie)
	{
		panel.showSourcePanels(ie);
	}

}
