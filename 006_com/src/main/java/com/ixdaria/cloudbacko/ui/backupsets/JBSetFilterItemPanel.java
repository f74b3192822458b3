/*
 * Builds the form for creating or editing a single backup filter or a continuous-backup exclude
 * filter, then validates the user's input and writes it into a Filter. The private constructor
 * runs init() to build the Swing component tree, replaces the placeholder texts with localized
 * messages, and copies an existing filter's settings into the controls. The filter mode is chosen
 * by the caller, or taken from whether the existing filter is a FileCDPFilter, and it decides the
 * title texts and whether the include/exclude section is shown. save() reads the controls back,
 * rejects a blank or duplicate name or an empty pattern list, fills in a new or the existing
 * Filter, and reports the result to the BandwidthListener. Package-level static callbacks let the
 * listener classes keep dependent controls in step, such as the type combo, the top-directory
 * picker and the file/folder check boxes.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.BandwidthListener;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.BackupSetNamer;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.FileCDPFilter;
import com.ixdaria.obx.cxp.cloud.Filter;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

/**
 * A panel placed in the restore-panel slot of the UI, whose state is the set of controls built in
 * init() and the filter being edited, if any.
 */
public class JBSetFilterItemPanel extends JPanel implements RestorePanel {
	{
		// item for an undefined pattern, not offered in the type list
		new ComboItem("NULL", Messages.INSTANCE.getMessage("NO_PATTERN_DEFINED"));
	}
	/**
	 * Match types offered for simple comparison. Their order matters: the constructor selects
	 * index 2, so END_WITH is the default, and ComboItem.indexOf looks up a saved type key in this
	 * array.
	 */
	private ComboItem[]             filterTypeItems = { new ComboItem("START_WITH", Messages.INSTANCE.getMessage("STARTS_WITH")), new ComboItem("CONTAIN", Messages.INSTANCE.getMessage("CONTAINS")), new ComboItem("END_WITH", Messages.INSTANCE.getMessage("ENDS_WITH")) };
	/**
	 * The filter being edited, or null when the panel creates a new filter. This decides the title
	 * text, the initial values, whether save() builds a new Filter, and which listener callback is
	 * used.
	 */
	private Filter                  existingFilter;
	/**
	 * Filters already in the backup set, searched by isNameTaken for duplicate names. When this is
	 * null, every name counts as free.
	 */
	private ArrayList<Filter>       existingFilters = null;
	private BandwidthListener       listener;
	private FilterMode              filterMode      = FilterMode.BACKUP;
	private UiContext               owner;
	private BackupSet               backupSet;
	private JBSetFilterItemPopupPanel popupPanel      = null;


	public JBSetFilterItemPanel(UiContext owner, BackupSet backupSet, BandwidthListener listener, ArrayList<Filter> existingFilters) {
		this(owner, backupSet, listener, existingFilters, null, FilterMode.BACKUP);
	}


	public JBSetFilterItemPanel(UiContext owner, BackupSet backupSet, BandwidthListener listener, ArrayList<Filter> existingFilters, FilterMode filterMode) {
		this(owner, backupSet, listener, existingFilters, null, filterMode);
		this.jFilterModePanel.setVisible(filterMode == FilterMode.BACKUP);
	}


	public JBSetFilterItemPanel(UiContext owner, BackupSet backupSet, BandwidthListener listener, ArrayList<Filter> existingFilters, Filter existingFilter) {
		this(owner, backupSet, listener, existingFilters, existingFilter, (existingFilter instanceof FileCDPFilter) ? FilterMode.CONTINUOUS_BACKUP : FilterMode.BACKUP);
	}


	private JBSetFilterItemPanel(UiContext owner, BackupSet backupSet, BandwidthListener listener, ArrayList<Filter> existingFilters, Filter existingFilter, FilterMode filterMode) {
		this.owner           = owner;
		this.existingFilter  = existingFilter;
		this.listener        = listener;
		this.existingFilters = existingFilters;
		this.filterMode      = filterMode;
		this.backupSet       = backupSet;

		try {
			init();

			// The popup is created after init() because the delete-button setup at the end of the
			// constructor needs it.
			popupPanel = new JBSetFilterItemPopupPanel(owner, this);
			topDirPathItem.setPathColumns(377);
			typeComboBox.setModel(new DefaultComboBoxModel<ComboItem>(filterTypeItems));
			// Index 2 of filterTypeItems is END_WITH, so a new filter starts as an "ends with"
			// comparison.
			typeComboBox.setSelectedIndex(2);
			jFilterModePanel.setVisible(!isContinuousBackupMode());    // hide the filter mode panel in continuous backup mode
			// allDrivesRadio starts selected in init(), and its item listener reacts only to later
			// changes, so the path picker is disabled here to match that starting state.
			setTopDirEnabled(false);

			if (existingFilter == null) {
				setTitleText(isContinuousBackupMode() ? Messages.INSTANCE.getMessage("NEW_CONTINUOUS_BACKUP_EXCLUDE_FILTER") : Messages.INSTANCE.getMessage("NEW_BACKUP_FILTER"));
			} else {
				setTitleText(isContinuousBackupMode() ? Messages.INSTANCE.getMessage("CONTINUOUS_BACKUP_EXCLUDE_FILTER") : Messages.INSTANCE.getMessage("BACKUP_FILTER"));
			}
			allDrivesRadio.setText(isContinuousBackupMode() ? Messages.INSTANCE.getMessage("ALL_SELECTED_SOURCES") : Messages.INSTANCE.getMessage("ALL_HARD_DISK_DRIVES"));

			nameLabel.setText(Messages.INSTANCE.getMessage("NAME"));
			matchedFilesLabel.setText(Messages.INSTANCE.getMessage("FOR_EACH_MATCHED_FILES_OR_FOLDERS"));
			includeRadio.setText(Messages.INSTANCE.getMessage("INCLUDE_THEM"));
			excludeRadio.setText(Messages.INSTANCE.getMessage("EXCLUDE_THEM"));
			matchByLabel.setText(Messages.INSTANCE.getMessage("MATCH_FILE_OR_FOLDER_NAMES_BY"));
			simpleComparisonRadio.setText(Messages.INSTANCE.getMessage("SIMPLE_COMPARISON"));
			regExpRadio.setText(Messages.INSTANCE.getMessage("REGULAR_EXPRESSION_UNIX_STYLE"));
			existingPatternsLabel.setText(Messages.INSTANCE.getMessage("EXISTING_PATTERNS_TO_MATCH"));
			applyFilterLabel.setText(Messages.INSTANCE.getMessage("APPLY_THIS_FILTER_TO_ALL_FILES_OR_FOLDER_IN"));
			thisFolderOnlyRadio.setText(Messages.INSTANCE.getMessage("THIS_FOLDER_ONLY"));
			applyToLabel.setText(Messages.INSTANCE.getMessage("APPLY_TO"));
			fileCheckBox.setText(Messages.INSTANCE.getMessage("FILE"));
			folderCheckBox.setText(Messages.INSTANCE.getMessage("FOLDER"));
			topDirPathItem.setButtonText(Messages.INSTANCE.getMessage("FILE_CHOOSER_TITLE", Messages.INSTANCE.getMessage("TOP_DIRECTORY")));
			topDirPathItem.setBrowseText(Messages.INSTANCE.getMessage("CHANGE"));

			// Texts are set after the combo model and radios are ready, then the include-dependent
			// label on the unmatched check box is set once to match the default Include selection.
			patternListPanel.updateAddButtonText();
			updateExcludeUnmatchedText();

			patternListPanel.addListener(new JBSetFilterItemPanelClosure(this));
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}

		// A new filter gets the first free generated name and keeps the defaults from init(). An
		// existing filter has each group of controls set from its stored values.
		if(existingFilter == null) {
			nameField.setFieldText(generateDefaultName());
		} else {
			nameField.setFieldText(existingFilter.getName());

			// Top Directory
			String path = "";
			if(existingFilter != null) {
				path = existingFilter.getTopDir();
			}
			// An empty top directory means the filter covers all drives or sources. Any other path
			// selects "this folder only"; that radio's selection change fires its item listener,
			// and the path is then shown in the picker.
			if(path.equals("")) {
				allDrivesRadio.setSelected(true);
			} else {
				thisFolderOnlyRadio.setSelected(true);
				topDirPathItem.setPath(path);
			}

			// Apply to
			boolean applyToFile = true;
			if(existingFilter != null) {
				applyToFile = existingFilter.isApplyToFile();
			}
			fileCheckBox.setSelected(applyToFile);

			boolean applyToFolder = false;
			if(existingFilter != null) {
				applyToFolder = existingFilter.isApplyToDir();
			}
			folderCheckBox.setSelected(applyToFolder);

			// Match by
			String type = "END_WITH";
			if(existingFilter != null) {
				type = existingFilter.getType();
			}

			// "CUSTOM" is the stored type for a regular-expression filter and is not in
			// filterTypeItems. Any other key selects simple comparison. An unknown key, for
			// example "FOO", gets -1 from indexOf and falls back to END_WITH at index 2.
			if("CUSTOM".equals(type)) {
				regExpRadio.setSelected(true);
			} else {
				simpleComparisonRadio.setSelected(true);
				int index = ComboItem.indexOf(filterTypeItems, type);
				if(index == -1) {
					index = ComboItem.indexOf(filterTypeItems, "END_WITH");
				}
				if(index != -1) {
					typeComboBox.setSelectedIndex(index);
				}
			}

			// Patterns are loaded after the match type is set, so the pattern list is filled once
			// the comparison mode is known.
			loadPatterns(existingFilter);

			// Filter action
			boolean include = true;
			boolean only = false;
			if(existingFilter != null) {
				include = existingFilter.isInclude();
				only = existingFilter.isOnly();
			}
			if(include) {
				includeRadio.setSelected(true);
			} else {
				excludeRadio.setSelected(true);
			}
			// JRadioButton.setSelected does not fire action events, so the include/exclude action
			// listeners do not run here. The unmatched label must be refreshed by hand before the
			// saved "only" flag is applied to the check box.
			updateExcludeUnmatchedText();
			excludeUnmatchedCheckBox.setSelected(only);
		}


		// Only under the OBC context, the popup's delete button is enabled or disabled by the
		// SourceSettingsFilter privilege for this backup set and filter.
		if (AppContext.getInstance().isOBC()) {
			boolean editMode = PrivilegeChecker.hasPrivilege(this,
												  PrivilegeConstant$Privilege.SourceSettingsFilter.getID(),
												  backupSet,
												  existingFilter) ;
			this.popupPanel.setDeleteButtonEnabled(editMode) ;
		}	
	}


	private void setTopDirEnabled(boolean enabled) {
		topDirPathItem.setEnabled(enabled);
	}


	private void setTypeComboEnabled(boolean enabled) {
		typeComboBox.setEnabled(enabled);
	}


	/**
	 * The check box always offers the opposite of the chosen action. Include shows "exclude all
	 * unmatched", and Exclude shows "include all unmatched". save() stores its state as the
	 * filter's "only" flag.
	 */
	private void updateExcludeUnmatchedText() {
		if(includeRadio.isSelected()) {
			excludeUnmatchedCheckBox.setText(Messages.INSTANCE.getMessage("EXCLUDE_ALL_UNMATCHED_FILES_OR_FOLDERS"));
		} else {
			excludeUnmatchedCheckBox.setText(Messages.INSTANCE.getMessage("INCLUDE_ALL_UNMATCHED_FILES_OR_FOLDERS"));
		}
	}


	protected void onLoad() {
		// Do nothing
	}


	/**
	 * Any mode other than CONTINUOUS_BACKUP is treated as a normal backup filter.
	 */
	private boolean isContinuousBackupMode() {
		if(filterMode == FilterMode.CONTINUOUS_BACKUP) {
			return true;
		}
		return false;
	}


	private void setTitleText(String text) {
		this.subTitleLabel.setText(text);
	}


	/**
	 * A null filter leaves the list empty. Otherwise a shallow copy of the filter's pattern list
	 * is walked, so adding rows to the panel does not iterate the filter's own list. The panel is
	 * cleared first so that a reload does not duplicate rows.
	 */
	private void loadPatterns(Filter filter) {
		ArrayList<Pattern> patterns;
		if(filter != null) {
			patterns = (ArrayList<Pattern>) filter.getPatternList().clone();
		} else {
			patterns = new ArrayList<Pattern>();
		}

		patternListPanel.clear();
		Iterator<Pattern> iterator = patterns.iterator();
		while(iterator.hasNext()) {
			Pattern pattern = iterator.next();
			this.addPattern(pattern);
		}
	}


	/**
	 * Returns true after the filter is updated and the listener is told. Returns false, changing
	 * nothing, when the Windows user check for a UNC top directory fails. Throws an Exception with
	 * a localized message for a blank or duplicate name or an empty pattern list. All checks run
	 * before any setter, so a rejected save leaves an existing filter untouched.
	 */
	protected final boolean save() throws Exception {
		Filter filter = existingFilter;
		if(existingFilter == null) {
			// A new filter's class follows the mode: FileCDPFilter for continuous backup, plain
			// Filter otherwise.
			filter = (this.isContinuousBackupMode() ? new FileCDPFilter() : new Filter());
		}

		// name
		String name = nameField.getFieldText().trim();
		if(name == null || "".equals(name)) {
			throw new Exception(Messages.INSTANCE.getMessage("NAME_CANNOT_BE_LEFT_BLANK"));
		} else if(isNameTaken(filter.getID(), name)) {
			throw new Exception(Messages.INSTANCE.getMessage("THE_NAME_ALREADY_IN_USE"));
		}

		// Top Directory
		String topDir = "";
		// Choosing all drives stores an empty top directory. The constructor reads that empty
		// value back as "all drives".
		if(allDrivesRadio.isSelected()) {
			topDir = "";
		} else {
			topDir = topDirPathItem.getPath();
		}
		if("".equals(topDir.trim())) {
			if(thisFolderOnlyRadio.isSelected()) {
				// user selected this folder but did not set the folder path
			}
		}

		// Match By
		String type = "END_WITH";
		if(regExpRadio.isSelected()) {
			type = "CUSTOM";

		} else {
			Object object = typeComboBox.getSelectedItem();
			if(object instanceof ComboItem) {
				ComboItem comboItem = (ComboItem) object;
				type = comboItem.getKey();
			}
		}

		// Filter action and settings
		boolean include = includeRadio.isSelected();
		boolean only = excludeUnmatchedCheckBox.isSelected();
		boolean applyToFolder = folderCheckBox.isSelected();
		boolean applyToFile = fileCheckBox.isSelected();

		// Pattern List
		ArrayList<Pattern> patternList = patternListPanel.getPatterns();

		// Pattern is empty
		if(patternList == null || patternList.size() <= 0) {
			throw new Exception(Messages.INSTANCE.getMessage("NO_PATTERN_DEFINED"));
		}

		// check Windows user if top directory is UNC path
		if(!(this.backupSet instanceof NewBackupSet)) {
			if(BackupSet.isUNCPath(topDir)) {
				if(!BSetHandler.verifyWindowsUser(owner, this.backupSet)) {
					return false;
				}
			}
		}

		// save parameters
		filter.setName(name);
		filter.setTopDir(topDir);
		filter.setType(type);
		filter.setInclude(include);
		filter.setOnly(only);
		filter.setApplyToDir(applyToFolder);
		filter.setApplyToFile(applyToFile);

		// The list from the pattern panel replaces the filter's patterns as a whole rather than
		// being merged into them.
		filter.setPatternList(patternList);

		// A new filter is handed to the listener through onFilterAdded. An existing filter was
		// changed in place, so only onFilterChanged is sent.
		if(listener != null) {
			if(existingFilter == null) {
				listener.onFilterAdded(filter);
			} else {
				listener.onFilterChanged();
			}
		}
		return true;    // if operation success
	}


	/**
	 * Notifies only when editing an existing filter. For a new filter the listener hears about it
	 * once, through onFilterAdded in save().
	 */
	protected final void fireChanged() {
		if(listener != null && existingFilter != null) {
			listener.onFilterChanged();
		}
	}


	/**
	 * Tries generated names with the index counting up from 1 until isNameTaken finds no match.
	 * For example, if the names for 1 and 2 are in use, the third call uses 3. Because the ID
	 * passed is null, any filter with the same name blocks a candidate.
	 */
	private String generateDefaultName() {
		int i = 1;
		String name = BackupSetNamer.generateName("Filter", i);
		i++;
		while (isNameTaken(null, name)) {
			name = BackupSetNamer.generateName("Filter", i++);
		}

		return name;
	}


	/**
	 * Only the first filter with an equal name is examined. The name is free when there is no
	 * match, when the name is null or empty, or when that match has the given ID, which covers
	 * renaming a filter to its own name. A null ID means any match counts as taken.
	 */
	private boolean isNameTaken(String id, String name) {
		boolean isTaken = false;

		Filter filter = null;
		if(existingFilters != null && name != null && !"".equals(name)) {
			Iterator<Filter> filterIterator = existingFilters.iterator();
			while(filterIterator.hasNext()) {
				Filter backupFilter = filterIterator.next();
				if(name.equals(backupFilter.getName())) {
					filter = backupFilter;
					break;
				}
			}
		}
		if(filter != null) {
			if(id != null && id.equals(filter.getID())) {
				// editing on the same filter
			} else {
				isTaken = true;
			}
		}
		return isTaken;
	}


	/**
	 * Closes the popup panel created in the constructor.
	 */
	public final void refreshPopup() {
		this.popupPanel.close();
	}


	/** Adds an empty (null) pattern entry to the list. */
	public final void clearPattern() {
		addPattern(null);
	}


	/**
	 * Each call adds exactly one row to the pattern list panel, and a null pattern adds an empty
	 * row.
	 */
	private void addPattern(Pattern startsWithPattern) {
		this.patternListPanel.addItem(startsWithPattern);
	}


	// ========== listener callbacks, called from the listener classes ==========

	static void onIncludeRadioAction(JBSetFilterItemPanel panel, ActionEvent event) {
		panel.updateExcludeUnmatchedText();
	}


	static void onExcludeRadioAction(JBSetFilterItemPanel panel, ActionEvent event) {
		panel.updateExcludeUnmatchedText();
	}


	/**
	 * Choosing simple comparison enables the match-type combo, and choosing the regex radio below
	 * disables it. Deselection events are ignored because the other radio in the group handles its
	 * own selection.
	 */
	static void onSimpleComparisonItemChanged(JBSetFilterItemPanel panel, ItemEvent event) {
		if(event.getStateChange() == ItemEvent.SELECTED) {
			panel.setTypeComboEnabled(true);
		}
	}


	static void onRegExpItemChanged(JBSetFilterItemPanel panel, ItemEvent event) {
		if(event.getStateChange() == ItemEvent.SELECTED) {
			panel.setTypeComboEnabled(false);
		}
	}


	/**
	 * The two top-directory radios share a button group. Only the SELECTED event acts, so the path
	 * picker is enabled exactly while "this folder only" is chosen.
	 */
	static void onAllDrivesItemChanged(JBSetFilterItemPanel panel, ItemEvent event) {
		if(event.getStateChange() == ItemEvent.SELECTED) {
			panel.setTopDirEnabled(false);
		}
	}


	static void onThisFolderItemChanged(JBSetFilterItemPanel panel, ItemEvent event) {
		if(event.getStateChange() == ItemEvent.SELECTED) {
			panel.setTopDirEnabled(true);
		}
	}


	// keep at least one of file / folder checked
	static void onFileItemChanged(JBSetFilterItemPanel panel, ItemEvent event) {
		// Example: with File checked and Folder unchecked, which are the defaults from init(),
		// unchecking File checks Folder. The resulting SELECTED event on Folder is ignored by
		// onFolderItemChanged, so the two handlers do not trigger each other in a loop.
		if(event.getStateChange() == ItemEvent.DESELECTED) {
			panel.folderCheckBox.setSelected(true);
		}
	}


	/**
	 * The mirror of onFileItemChanged: unchecking Folder forces File back on.
	 */
	static void onFolderItemChanged(JBSetFilterItemPanel panel, ItemEvent event) {
		if(event.getStateChange() == ItemEvent.DESELECTED) {
			panel.fileCheckBox.setSelected(true);
		}
	}


	/**
	 * Package-level accessor that gives the listener classes the filter being edited, or null for
	 * a new one.
	 */
	static Filter existingFilterOf(JBSetFilterItemPanel panel) {
		return panel.existingFilter;
	}


	/**
	 * Package-level accessor for the panel's mode, which cannot change after construction.
	 */
	static boolean isContinuousBackupModeOf(JBSetFilterItemPanel panel) {
		return panel.isContinuousBackupMode();
	}


	// ========== START of initialization code ==========

	private ButtonGroup                    patternTypeButtonGroup;
	/**
	 * Button group for the All drives and This folder only radios.
	 */
	private ButtonGroup                    topDirButtonGroup;
	/**
	 * Button group for the Include and Exclude radios.
	 */
	private ButtonGroup                    filterModeButtonGroup;
	private JIxdariaScrollPane               scrollPane;
	private JIxdariaScrollablePanel          scrollablePanel;
	private JPanel                         jFilterPanel;
	private JPanel                         jFilterModePanel;
	private JIxdariaTextLabel                matchedFilesLabel;
	private JPanel                         jNamePanel;
	private JIxdariaTextLabel                nameLabel;
	private JIxdariaTextField                nameField;
	private JIxdariaRadioButton              includeRadio;
	private JIxdariaRadioButton              excludeRadio;
	private JIxdariaCheckBox                 excludeUnmatchedCheckBox;
	private JPanel                         jSubTitleNamePanel;
	private JPanel                         jBackupFilterContentPanel;
	private JPanel                         jPatternMatchingPanel;
	private JIxdariaTextLabel                matchByLabel;
	private JPanel                         jTypeTextPanel;
	private JPanel                         jTypeTextInnerPanel;
	private JIxdariaComboBox                 typeComboBox;
	private JIxdariaRadioButton              simpleComparisonRadio;
	private JPanel                         jTypeRegExpPanel;
	private JIxdariaRadioButton              regExpRadio;
	private JPanel                         jFilterPatternPanel;
	private JIxdariaTextLabel                existingPatternsLabel;
	private JBSetFilterPatternListPanel patternListPanel;
	private JPanel                         jTopDirApplyToPanel;
	private JPanel                         jTopDirPanel;
	private JIxdariaTextLabel                applyFilterLabel;
	private JIxdariaRadioButton              allDrivesRadio;
	private JPanel                         jOtherDriveOptionPanel;
	private JIxdariaRadioButton              thisFolderOnlyRadio;
	private JFilePathItem                  topDirPathItem;
	private JPanel                         jApplyToPanel;
	private JIxdariaTextLabel                applyToLabel;
	private JIxdariaCheckBox                 fileCheckBox;
	private JIxdariaCheckBox                 folderCheckBox;
	private JSubTitleLabel                 subTitleLabel;
	private JFixedWidthPanel               fixedWidthPanel;


	/**
	 * Must run before any other constructor step, since every component field is null until it is
	 * created here. The English texts set below are placeholders that the constructor replaces
	 * with localized messages. Listeners are attached as the components are built, each given this
	 * panel.
	 */
	private void init() throws Exception {
		patternTypeButtonGroup    = new ButtonGroup();
		topDirButtonGroup         = new ButtonGroup();
		filterModeButtonGroup     = new ButtonGroup();
		scrollPane                = new JIxdariaScrollPane();
		scrollablePanel           = new JIxdariaScrollablePanel();
		fixedWidthPanel           = new JFixedWidthPanel();
		jFilterPanel              = new JPanel();
		jSubTitleNamePanel        = new JPanel();
		jNamePanel                = new JPanel();
		nameLabel                 = new JIxdariaTextLabel();
		nameField                 = new JIxdariaTextField();
		subTitleLabel             = new JSubTitleLabel();
		jBackupFilterContentPanel = new JPanel();
		jFilterModePanel          = new JPanel();
		matchedFilesLabel         = new JIxdariaTextLabel();
		includeRadio              = new JIxdariaRadioButton();
		excludeRadio              = new JIxdariaRadioButton();
		excludeUnmatchedCheckBox  = new JIxdariaCheckBox();
		jPatternMatchingPanel     = new JPanel();
		matchByLabel              = new JIxdariaTextLabel();
		jTypeTextPanel            = new JPanel();
		jTypeTextInnerPanel       = new JPanel();
		typeComboBox              = new JIxdariaComboBox();
		simpleComparisonRadio     = new JIxdariaRadioButton();
		jTypeRegExpPanel          = new JPanel();
		regExpRadio               = new JIxdariaRadioButton();
		jFilterPatternPanel       = new JPanel();
		existingPatternsLabel     = new JIxdariaTextLabel();
		patternListPanel          = new JBSetFilterPatternListPanel();
		jTopDirApplyToPanel       = new JPanel();
		jTopDirPanel              = new JPanel();
		allDrivesRadio            = new JIxdariaRadioButton();
		applyFilterLabel          = new JIxdariaTextLabel();
		jOtherDriveOptionPanel    = new JPanel();
		thisFolderOnlyRadio       = new JIxdariaRadioButton();
		topDirPathItem            = new JFilePathItem();
		jApplyToPanel             = new JPanel();
		applyToLabel              = new JIxdariaTextLabel();
		fileCheckBox              = new JIxdariaCheckBox();
		folderCheckBox            = new JIxdariaCheckBox();

		//======== this ========
		this.setOpaque(false);
		// The scroll pane fills the whole panel, with a fixed-width column of controls inside it.
		this.setLayout(new BorderLayout());

		//======== scrollPane ========
		{
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			// disable mouse wheel scrolling on the scroll pane itself
			scrollPane.setWheelScrollingEnabled(false);

			//======== scrollablePanel ========
			{
				scrollablePanel.setLayout(new GridBagLayout());

				//======== fixedWidthPanel ========
				{
					fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 50, 0));
					fixedWidthPanel.setLayout(new BorderLayout());

					//======== jFilterPanel ========
					{
						jFilterPanel.setOpaque(false);
						jFilterPanel.setLayout(new BorderLayout());

						//======== jSubTitleNamePanel ========
						{
							jSubTitleNamePanel.setOpaque(false);
							jSubTitleNamePanel.setLayout(new BorderLayout(0, 14));

							//======== jNamePanel ========
							{
								jNamePanel.setOpaque(false);
								jNamePanel.setLayout(new BorderLayout(0, 4));

								//---- nameLabel ----
								nameLabel.setText("Name");
								jNamePanel.add(nameLabel, BorderLayout.NORTH);
								jNamePanel.add(nameField, BorderLayout.CENTER);
							}
							jSubTitleNamePanel.add(jNamePanel, BorderLayout.CENTER);

							//---- subTitleLabel ----
							subTitleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
							subTitleLabel.setText("Backup Filter");
							jSubTitleNamePanel.add(subTitleLabel, BorderLayout.NORTH);
						}
						jFilterPanel.add(jSubTitleNamePanel, BorderLayout.NORTH);

						//======== jBackupFilterContentPanel ========
						{
							jBackupFilterContentPanel.setOpaque(false);
							jBackupFilterContentPanel.setLayout(new BorderLayout());

							//======== jFilterModePanel ========
							{
								jFilterModePanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
								jFilterModePanel.setOpaque(false);
								GridBagLayout layout = new GridBagLayout();
								layout.columnWidths = new int[]{0};
								// The odd rows of 3 pixels are spacers, so the label, Include,
								// Exclude and the unmatched check box sit in rows 0, 2, 4 and 6.
								layout.rowHeights = new int[]{0, 3, 0, 3, 0, 3, 0};
								jFilterModePanel.setLayout(layout);

								//---- matchedFilesLabel ----
								matchedFilesLabel.setText("For each of the matched files/folders under top directory");
								GridBagConstraints constraints = new GridBagConstraints();
								constraints.gridx = 0;
								constraints.gridy = 0;
								constraints.fill = GridBagConstraints.HORIZONTAL;
								constraints.anchor = GridBagConstraints.LINE_START;
								constraints.weightx = 1.0;
								jFilterModePanel.add(matchedFilesLabel, constraints);

								//---- includeRadio ----
								filterModeButtonGroup.add(includeRadio);
								// Include is the default, which matches the initial text of the
								// unmatched check box.
								includeRadio.setSelected(true);
								includeRadio.setText("Include them");
								includeRadio.addActionListener(new JBSetFilterItemPanelClosure2(this));
								GridBagConstraints constraints1 = new GridBagConstraints();
								constraints1.gridx = 0;
								constraints1.gridy = 2;
								constraints1.anchor = GridBagConstraints.LINE_START;
								jFilterModePanel.add(includeRadio, constraints1);

								//---- excludeRadio ----
								filterModeButtonGroup.add(excludeRadio);
								excludeRadio.setText("Exclude them");
								excludeRadio.addActionListener(new JBSetFilterItemPanelClosure3(this));
								GridBagConstraints constraints2 = new GridBagConstraints();
								constraints2.gridx = 0;
								constraints2.gridy = 4;
								constraints2.anchor = GridBagConstraints.LINE_START;
								jFilterModePanel.add(excludeRadio, constraints2);

								//---- excludeUnmatchedCheckBox ----
								excludeUnmatchedCheckBox.setBorder(BorderFactory.createEmptyBorder(12, 0, 0, 0));
								excludeUnmatchedCheckBox.setText("Exclude all unmatched files/folders");
								GridBagConstraints constraints3 = new GridBagConstraints();
								constraints3.gridx = 0;
								constraints3.gridy = 6;
								constraints3.fill = GridBagConstraints.HORIZONTAL;
								constraints3.anchor = GridBagConstraints.LINE_START;
								jFilterModePanel.add(excludeUnmatchedCheckBox, constraints3);
							}
							jBackupFilterContentPanel.add(jFilterModePanel, BorderLayout.NORTH);

							//======== jPatternMatchingPanel ========
							{
								jPatternMatchingPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
								jPatternMatchingPanel.setOpaque(false);
								jPatternMatchingPanel.setLayout(new BorderLayout(0, 3));

								//---- matchByLabel ----
								matchByLabel.setText("Match file/folder names by");
								jPatternMatchingPanel.add(matchByLabel, BorderLayout.NORTH);

								//======== jTypeTextPanel ========
								{
									jTypeTextPanel.setOpaque(false);
									GridBagLayout layout = new GridBagLayout();
									// Only column 0 is used. The 5-pixel spacer columns and the
									// empty columns 2 and 4 stay free, and weightx 1.0 on the
									// inner panel lets it take the spare width.
									layout.columnWidths = new int[]{0, 5, 0, 5, 0};
									layout.rowHeights = new int[]{0};
									jTypeTextPanel.setLayout(layout);

									//======== jTypeTextInnerPanel ========
									{
										jTypeTextInnerPanel.setOpaque(false);
										jTypeTextInnerPanel.setLayout(new BorderLayout(4, 0));
										// The combo sits to the right of the Simple comparison
										// radio in the same row.
										jTypeTextInnerPanel.add(typeComboBox, BorderLayout.EAST);

										//---- simpleComparisonRadio ----
										patternTypeButtonGroup.add(simpleComparisonRadio);
										simpleComparisonRadio.setSelected(true);
										simpleComparisonRadio.setText("Simple comparison");
										simpleComparisonRadio.addItemListener(new JBSetFilterItemPanelClosure4(this));
										jTypeTextInnerPanel.add(simpleComparisonRadio, BorderLayout.CENTER);
									}
									GridBagConstraints constraints = new GridBagConstraints();
									constraints.gridx = 0;
									constraints.gridy = 0;
									constraints.anchor = GridBagConstraints.LINE_START;
									constraints.weightx = 1.0;
									jTypeTextPanel.add(jTypeTextInnerPanel, constraints);
								}
								jPatternMatchingPanel.add(jTypeTextPanel, BorderLayout.CENTER);

								//======== jTypeRegExpPanel ========
								{
									jTypeRegExpPanel.setOpaque(false);
									jTypeRegExpPanel.setLayout(new BorderLayout(0, 15));

									//---- regExpRadio ----
									patternTypeButtonGroup.add(regExpRadio);
									regExpRadio.setText("Regular expression (UNIX-style)");
									regExpRadio.addItemListener(new JBSetFilterItemPanelClosure5(this));
									jTypeRegExpPanel.add(regExpRadio, BorderLayout.NORTH);

									//======== jFilterPatternPanel ========
									{
										jFilterPatternPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
										jFilterPatternPanel.setOpaque(false);
										jFilterPatternPanel.setLayout(new BorderLayout());

										//---- existingPatternsLabel ----
										existingPatternsLabel.setText("Existing patterns to match");
										jFilterPatternPanel.add(existingPatternsLabel, BorderLayout.NORTH);
										// The pattern list sits under the regex radio, so it stays
										// visible in both matching modes.
										jFilterPatternPanel.add(patternListPanel, BorderLayout.CENTER);
									}
									jTypeRegExpPanel.add(jFilterPatternPanel, BorderLayout.CENTER);
								}
								jPatternMatchingPanel.add(jTypeRegExpPanel, BorderLayout.SOUTH);
							}
							jBackupFilterContentPanel.add(jPatternMatchingPanel, BorderLayout.CENTER);

							//======== jTopDirApplyToPanel ========
							{
								jTopDirApplyToPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
								jTopDirApplyToPanel.setOpaque(false);
								jTopDirApplyToPanel.setLayout(new BorderLayout(0, 15));

								//======== jTopDirPanel ========
								{
									jTopDirPanel.setOpaque(false);
									GridBagLayout layout = new GridBagLayout();
									layout.columnWidths = new int[]{0};
									// Rows 0, 2 and 4 hold the label, the All drives radio and the
									// this-folder block. The 3-pixel rows between them are
									// spacers.
									layout.rowHeights = new int[]{0, 3, 0, 3, 0};
									jTopDirPanel.setLayout(layout);

									//---- allDrivesRadio ----
									topDirButtonGroup.add(allDrivesRadio);
									allDrivesRadio.setSelected(true);
									allDrivesRadio.setText("All hard disk drives");
									allDrivesRadio.addItemListener(new JBSetFilterItemPanelClosure6(this));
									GridBagConstraints constraints1 = new GridBagConstraints();
									constraints1.gridx = 0;
									constraints1.gridy = 2;
									constraints1.anchor = GridBagConstraints.LINE_START;
									jTopDirPanel.add(allDrivesRadio, constraints1);

									//---- applyFilterLabel ----
									applyFilterLabel.setText("Apply this filter to all files/folders in");
									GridBagConstraints constraints2 = new GridBagConstraints();
									constraints2.gridx = 0;
									constraints2.gridy = 0;
									constraints2.anchor = GridBagConstraints.LINE_START;
									jTopDirPanel.add(applyFilterLabel, constraints2);

									//======== jOtherDriveOptionPanel ========
									{
										jOtherDriveOptionPanel.setOpaque(false);
										jOtherDriveOptionPanel.setLayout(new BorderLayout(0, 3));

										//---- thisFolderOnlyRadio ----
										topDirButtonGroup.add(thisFolderOnlyRadio);
										thisFolderOnlyRadio.setText("This folder only");
										thisFolderOnlyRadio.addItemListener(new JBSetFilterItemPanelClosure7(this));
										jOtherDriveOptionPanel.add(thisFolderOnlyRadio, BorderLayout.NORTH);

										//---- topDirPathItem ----
										topDirPathItem.setBorder(BorderFactory.createEmptyBorder(0, 23, 0, 0));
										jOtherDriveOptionPanel.add(topDirPathItem, BorderLayout.CENTER);
									}
									GridBagConstraints constraints3 = new GridBagConstraints();
									constraints3.gridx = 0;
									constraints3.gridy = 4;
									constraints3.anchor = GridBagConstraints.FIRST_LINE_START;
									constraints3.weightx = 1.0;
									constraints3.weighty = 1.0;
									jTopDirPanel.add(jOtherDriveOptionPanel, constraints3);
								}
								jTopDirApplyToPanel.add(jTopDirPanel, BorderLayout.NORTH);

								//======== jApplyToPanel ========
								{
									jApplyToPanel.setOpaque(false);
									GridBagLayout layout = new GridBagLayout();
									// File sits in column 0 and Folder in column 2, with a
									// 15-pixel spacer column between them. The label above spans
									// all five columns.
									layout.columnWidths = new int[]{0, 15, 0, 15, 0};
									layout.rowHeights = new int[]{0, 4, 0};
									jApplyToPanel.setLayout(layout);

									//---- applyToLabel ----
									applyToLabel.setText("Apply to");
									GridBagConstraints constraints1 = new GridBagConstraints();
									constraints1.gridx = 0;
									constraints1.gridy = 0;
									constraints1.gridwidth = 5;
									constraints1.fill = GridBagConstraints.BOTH;
									constraints1.weightx = 1.0;
									jApplyToPanel.add(applyToLabel, constraints1);

									//---- fileCheckBox ----
									fileCheckBox.setSelected(true);
									fileCheckBox.setText("File");
									fileCheckBox.addItemListener(new JBSetFilterItemPanelClosure8(this));
									GridBagConstraints constraints2 = new GridBagConstraints();
									constraints2.gridx = 0;
									constraints2.gridy = 2;
									constraints2.anchor = GridBagConstraints.LINE_START;
									jApplyToPanel.add(fileCheckBox, constraints2);

									//---- folderCheckBox ----
									folderCheckBox.setText("Folder");
									folderCheckBox.addItemListener(new JBSetFilterItemPanelClosure9(this));
									GridBagConstraints constraints4 = new GridBagConstraints();
									constraints4.gridx = 2;
									constraints4.gridy = 2;
									constraints4.anchor = GridBagConstraints.LINE_START;
									jApplyToPanel.add(folderCheckBox, constraints4);
								}
								jTopDirApplyToPanel.add(jApplyToPanel, BorderLayout.CENTER);
							}
							jBackupFilterContentPanel.add(jTopDirApplyToPanel, BorderLayout.SOUTH);
						}
						jFilterPanel.add(jBackupFilterContentPanel, BorderLayout.CENTER);
					}
					fixedWidthPanel.add(jFilterPanel, BorderLayout.NORTH);
				}
				GridBagConstraints constraints = new GridBagConstraints();
				// With only vertical fill, the fixed-width panel keeps its preferred width and is
				// centered horizontally in the scrollable panel.
				constraints.fill = GridBagConstraints.VERTICAL;
				constraints.weightx = 1.0;
				constraints.weighty = 1.0;
				scrollablePanel.add(fixedWidthPanel, constraints);
			}
			scrollPane.setViewportView(scrollablePanel);
		}
		this.add(scrollPane, BorderLayout.CENTER);
	}

	// ========== END of initialization code ==========
}
