/*
 * Builds a restore page that lets the user rename each selected database before a SQL dump
 * restore, checks the names, and hands the final mapping to the restore location. The constructor
 * validates the restore option and seeds newNames with identity mappings from collectSourceNames.
 * It then loads lowercased database names from a file set the restore location creates, and lays
 * out one row per mapping. Each row's text field validates itself on focus loss and updates the
 * shared newNames and newNamesLower. save() revalidates the focused field, asks for overwrite
 * confirmation when any new name matches an existing one, then passes newNames to the
 * DbRestoreHandler.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.core.bset.file.BackupFileSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.DbRestoreHandler;
import com.ixdaria.cloudbacko.RestoreLocation2;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.obx.core.backup.file.BackupFileException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public abstract class JRestoreSQLDumpAlternateDBPanel extends JPanel implements RestorePanel {
	protected static final Icon ERRO_ICON = new ImageIcon(JRestoreSQLDumpAlternateDBPanel.class.getResource("/images/msgtype_erro_16.png"));
	protected static final Icon WARN_ICON = new ImageIcon(JRestoreSQLDumpAlternateDBPanel.class.getResource("/images/msgtype_warn_16.png"));

	protected RestoreOption restoreOption = null;
	protected MainController owner = null;
	protected Color sectionColor = null;
	protected ArrayList<RestoreFile> selectedSources = null;

	// original name as key, new name as value
	protected Map<String, String> newNames = null;
	/**
	 * Lowercased names from the restore location's file set; a new name found here triggers a
	 * warning and an overwrite confirmation, never a rejection.
	 */
	protected HashSet<String> existingNames = null;
	/**
	 * Lowercased values of newNames, kept in step by each field's init() so uniqueness checks
	 * ignore case.
	 */
	protected HashSet<String> newNamesLower = null;

	/**
	 * Field currently holding focus, or null; set and cleared by the field's focus handlers and
	 * validated first in save().
	 */
	volatile JRestoreSQLDumpAlternateDBPanel$JNewNameTextField focusedField = null;

	public JRestoreSQLDumpAlternateDBPanel(RestoreOption restoreOption, MainController owner, Color sectionColor) throws BackupFileException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException {
		this.restoreOption = restoreOption;
		if (this.restoreOption == null)
			throw new RuntimeException("[JRestoreSQLDumpAlternateDBPanel] RestoreOption cannot be null.");
		this.owner = owner;
		this.sectionColor = sectionColor;

		RestoreLocation2 restoreLocation = this.restoreOption.getRestoreLocation();
		// The location class must match getRequiredClass() exactly; a subclass is rejected.
		if ((restoreLocation == null) || (restoreLocation.getClass() != getRequiredClass()))
			throw new RuntimeException("[JRestoreSQLDumpAlternateDBPanel] " + getTypeName() + " is required.");

		CloudRestoreSet restoreSet = this.restoreOption.getRestoreSet();
		if (restoreSet == null)
			throw new RuntimeException("[JRestoreSQLDumpAlternateDBPanel] CloudRestoreSet cannot be null.");

		ArrayList<RestoreFile> selectedSource = restoreSet.getSelectedSrc();
		if (selectedSource.isEmpty())
			throw new RuntimeException("[JRestoreSQLDumpAlternateDBPanel] Selected source cannot be empty");
		selectedSources = selectedSource;

		newNames = new HashMap<String, String>();
		newNamesLower = new HashSet<String>();
		// Each name starts mapped to itself, so a user who edits nothing restores under the
		// original names.
		for (String originalName : collectSourceNames(restoreSet)) {
			newNames.put(originalName, originalName);
			newNamesLower.add(originalName.toLowerCase());
		}

		// The file set is only needed to list database names and is released in the finally block
		// even when listing throws.
		BackupFileSet restorableFile = ((DbRestoreHandler) restoreLocation).createFileSet(this.restoreOption.backupSet, this.restoreOption.backupSet.getRestoreTempWorkingDir().getAbsolutePath(), null);
		try {
			existingNames = new HashSet<String>();
			for (String name : restorableFile.getDatabaseNames()) {
				existingNames.add(name.toLowerCase());
			}
		} finally {
			restorableFile.release();
		}

		initialize();
	}

	/**
	 * Gathers the database names of the selected sources. A source whose path equals the set's
	 * type is treated as a container, and its selected, selectable children are listed. Any other
	 * source is taken directly when selectable, and the set drops duplicates after toDatabaseName.
	 */
	public Set<String> collectSourceNames(CloudRestoreSet restoreSet) {
		Set<String> out = new HashSet<String>();
		for (RestoreFile s : restoreSet.getSelectedSrc()) {
			if (s.getCanonicalPath().equals(restoreSet.getType())) {
				for (RestoreFile d : restoreSet.listRestoreFiles(s, "ALL", "", "")) {
					if (!restoreSet.isSelected(d))
						continue;
					if (isSelectable(d))
						out.add(BackupFileSet.toDatabaseName(d.getName()));
				}
			} else {
				if (isSelectable(s))
					out.add(BackupFileSet.toDatabaseName(s.getName()));
			}
		}
		return out;
	}

	protected abstract boolean isSelectable(RestoreFile f);

	protected abstract Class getRequiredClass();

	protected abstract String getTypeName();

	/**
	 * Components must exist before labels and rows are set; an exception here is printed and the
	 * constructor still returns.
	 */
	private void initialize() {
		try {
			createComponents();
			refreshLabels();
			initMappings();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void refreshLabels() {
		titleLabel.setText(Messages.messages.getMessage("TARGET_DATABASES"));
		originalNameLabel.setText(Messages.messages.getMessage("ORIGINAL_NAME"));
		newNameLabel.setText(Messages.messages.getMessage("NEW_NAME"));
	}

	private void initMappings() {
		setSectionColor(sectionColor);
		addMappingRows();
	}

	/**
	 * Each mapping adds two cells to the two-column grid, the original name and then its edit row,
	 * so cells stay paired in row order under the header labels.
	 */
	private void addMappingRows() {
		Set<Map.Entry<String, String>> mappings = newNames.entrySet();
		for (Map.Entry<String, String> mapping : mappings) {
			String originalName = mapping.getKey();
			String newName = mapping.getValue();

			JIxdariaTextLabel original = new JIxdariaTextLabel();
			original.setText(originalName);
			jMappingPanel.add(original);

			JPanel mappingRow = createMappingRow(originalName, newName);
			jMappingPanel.add(mappingRow);
		}
	}

	private JPanel createMappingRow(String originalName, String newName) {
		JPanel row = new JPanel(new BorderLayout(5, 0));
		row.setOpaque(false);

		JIxdariaTextLabel nameStatus = new JIxdariaTextLabel(null, null);
		nameStatus.setPreferredSize(new Dimension(16, 16));
		JRestoreSQLDumpAlternateDBPanel$JNewNameTextField nameTextField = new JRestoreSQLDumpAlternateDBPanel$JNewNameTextField(this, originalName, nameStatus);
		nameTextField.setText3(newName);

		// An unchanged name that matches an existing database starts with the warning shown,
		// before any focus event runs init().
		if (existingNames.contains(newName.toLowerCase())) {
			nameStatus.setIcon(WARN_ICON);
			nameStatus.setToolTipText(Messages.messages.getMessage("DB_NAME_ALREADY_EXISTS"));
		}

		row.add(nameStatus, BorderLayout.WEST);
		row.add(nameTextField, BorderLayout.CENTER);

		return row;
	}

	/**
	 * Returns false, leaving the mapping unset, if the focused field holds an invalid name or the
	 * user declines to overwrite; otherwise stores newNames on the restore location.
	 */
	public boolean save() {
		if ((focusedField != null) && !focusedField.init()) {
			return false;
		}

		boolean showWarning = false;
		// Both sets hold lowercase names, so a plain contains compares names ignoring case.
		for (String newName : newNamesLower) {
			if (existingNames.contains(newName)) {
				showWarning = true;
				break;
			}
		}

		if (showWarning) {
			JBasicConfirmPanel basicConfirmPanel = new JBasicConfirmPanel(owner);
			basicConfirmPanel.setSectionColor(sectionColor);
			basicConfirmPanel.showMessage(2, Messages.messages.getMessage("DB_OVERWRITE_CONFIRM_MSG"), true);
			if (!basicConfirmPanel.isYes()) {
				return false;
			}
		}

		((DbRestoreHandler) restoreOption.getRestoreLocation()).setDatabaseNameMapping(newNames);

		return true;
	}

	/**
	 * Returns the live key view of newNames, not a copy.
	 */
	public Set<String> getOriginalNames() {
		return newNames.keySet();
	}

	private JSectionTitleLabel titleLabel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JFixedWidthPanel fixedWidthPanel;
	private JPanel jMappingPanel;
	private JIxdariaTextLabel originalNameLabel;
	private JIxdariaTextLabel newNameLabel;

	/**
	 * A null color keeps the default set in createComponents.
	 */
	public void setSectionColor(Color color) {
		if (color == null)
			return;
		titleLabel.setForeground(color);
	}

	private void createComponents() {
		titleLabel = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		jMappingPanel = new JPanel();
		originalNameLabel = new JIxdariaTextLabel();
		newNameLabel = new JIxdariaTextLabel();

		setOpaque(false);
		setLayout(new BorderLayout());

		titleLabel.setForeground(RESTORE_SECTION_COLOR);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// Placeholder text, replaced by the localized strings in refreshLabels().
		titleLabel.setText("Target Databases");
		add(titleLabel, BorderLayout.NORTH);

		scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new GridBagLayout());

		fixedWidthPanel.setLayout(new BorderLayout());

		jMappingPanel.setOpaque(false);
		// Zero rows with two columns lets the grid grow one row per two added cells, with 9 pixels
		// between rows.
		jMappingPanel.setLayout(new GridLayout(0, 2, 0, 9));

		originalNameLabel.setHorizontalAlignment(SwingConstants.CENTER);
		originalNameLabel.setText("Original Name");
		originalNameLabel.setFont(boldTextFont);
		jMappingPanel.add(originalNameLabel);

		newNameLabel.setHorizontalAlignment(SwingConstants.CENTER);
		newNameLabel.setText("New Name");
		newNameLabel.setFont(boldTextFont);
		jMappingPanel.add(newNameLabel);

		fixedWidthPanel.add(jMappingPanel, BorderLayout.CENTER);

		// Vertical fill with full weights lets the fixed-width panel take the viewport's height
		// while staying centered horizontally.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		scrollablePanel.add(fixedWidthPanel, gridBagConstraints);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
	}
}
