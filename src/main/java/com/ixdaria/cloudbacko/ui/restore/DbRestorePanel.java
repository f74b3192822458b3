/*
 * Lets the user rename databases before restoring SQL dumps: it derives one database name per
 * selected dump file, lists each one beside an editable DbNameField, and writes the chosen mapping
 * into the restore location. The constructor checks the restore option and fills dbNames (original
 * to new name) and newNames (lowercased new names) from the restore set. It also loads the
 * lowercased names of databases already at the target into existingNames, before building the UI
 * that reads all three. The fields update these collections on focus loss, and confirmAndSave
 * checks them again before handing dbNames to the location config.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.backup.file.SqlDumpBackupMgr;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.ConfirmDialogPanel;
import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;
import com.ixdaria.backup.cmd.AbstractDatabaseRename;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.obx.core.backup.file.BackupFileException3;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.lang.reflect.InvocationTargetException;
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

public abstract class DbRestorePanel extends JPanel implements BackupSetAware {
	protected static final Icon errorIcon = new ImageIcon(DbRestorePanel.class.getResource("/images/msgtype_erro_16.png"));

	protected static final Icon warningIcon = new ImageIcon(DbRestorePanel.class.getResource("/images/msgtype_warn_16.png"));

	protected RestoreOption restoreOption = null;

	protected MainController owner = null;

	protected Color sectionColor = null;

	protected ArrayList<RestoreFile> restoreFiles = null;
	protected Map<String, String> dbNames = null;
	protected HashSet<String> existingNames = null;

	protected HashSet<String> newNames = null;

	volatile DbNameField activeField = null;

	private ContentPanel formPanel;

	private ScrollPane scrollPane;

	private FixedWidthPanel borderPanel;

	private JPanel rowsPanel;

	private TextLabel newNameLabel;

	private TextLabel originalNameLabel;

	private TitleLabel titleLabel;

	public DbRestorePanel(RestoreOption restoreOption, MainController owner, Color sectionColor) throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException {
		this.restoreOption = restoreOption;
		if (restoreOption == null) {
			throw new RuntimeException("[JRestoreSQLDumpAlternateDBPanel] RestoreOption cannot be null.");
		}
		this.owner = owner;
		this.sectionColor = sectionColor;

		// Selection info
		RestoreLocation selection = restoreOption.getLocationConfig();
		// Compares exact classes, so a subclass of the required location type is rejected too.
		if ((selection == null) || (selection.getClass() != getRequiredClass())) {
			throw new RuntimeException("[JRestoreSQLDumpAlternateDBPanel] " + getRequiredTypeName() + " is required.");
		}

		// Selection
		CloudRestoreSet restoreSet = restoreOption.getRestoreSet();
		if (restoreSet == null) {
			throw new RuntimeException("[JRestoreSQLDumpAlternateDBPanel] RestoreSet cannot be null.");
		}

		ArrayList sources = restoreSet.getRestoreFiles();
		if (sources.isEmpty()) {
			throw new RuntimeException("[JRestoreSQLDumpAlternateDBPanel] Selected source cannot be empty");
		}
		this.restoreFiles = sources;

		// Set of names
		dbNames = new HashMap<String, String>();
		newNames = new HashSet<String>();
		// Each name starts mapped to itself; collectDbNames returns a set, so two files that give
		// the same name after extension removal produce one row.
		for (String dbName : collectDbNames(restoreSet)) {
			dbNames.put(dbName, dbName);
			newNames.add(dbName.toLowerCase());
		}

		// Databases that already exist at the restore target
		SqlDumpBackupMgr backup = ((AbstractDatabaseRename) selection).createBackup(restoreOption.restoreSet, restoreOption.restoreSet.getRestoreDir().getAbsolutePath(), null);
		// The manager is opened on the restore set's restore directory only to list target
		// databases, and the finally block closes it even when listing throws.
		try {
			existingNames = new HashSet<String>();
			for (String existingName : backup.listDatabases()) {
				existingNames.add(existingName.toLowerCase());
			}
		}
		finally {
			backup.close();
		}

		initialize();
	}

	/**
	 * Strips the SQL extension from each accepted file name. A restore file equal to the set's
	 * root stands for its contents, so only its direct children that are both selected and
	 * accepted are used; any other restore file counts only if acceptFile accepts it.
	 */
	public Set<String> collectDbNames(CloudRestoreSet restoreSet) {
		HashSet<String> result = new HashSet<String>();
		for (RestoreFile file : restoreSet.getRestoreFiles()) {
			if (file.getCanonicalPath().equals(restoreSet.getRootPath())) {
				// The root itself is selected: take the selected files below it
				for (RestoreFile child : (java.util.Collection<RestoreFile>) restoreSet.listRestoreFiles(file, "ALL", "", "")) { // listChildren(dir, type, sz, view) = RestoreSet.listRestoreFiles (same four arguments, the set's listing of dir; typed: CloudRestoreSet extends the raw RestoreSet)
					if (restoreSet.isSelected(child) && acceptFile(child)) {
						result.add(SqlDumpBackupMgr.removeSqlExtension(child.getName()));
					}
				}
			}
			else if (acceptFile(file)) {
				result.add(SqlDumpBackupMgr.removeSqlExtension(file.getName()));
			}
		}
		return result;
	}

	protected abstract boolean acceptFile(RestoreFile file);

	protected abstract Class getRequiredClass();

	protected abstract String getRequiredTypeName();

	/**
	 * Components must exist before refreshTexts and initRows touch them; any exception is printed
	 * rather than thrown, so the constructor still returns.
	 */
	private void initialize() {
		try {
			createComponents();
			refreshTexts();
			initRows();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Replaces the English texts set in createComponents with localized messages; being public, it
	 * can be called again to relabel the panel.
	 */
	public void refreshTexts() {
		this.titleLabel.setText(Messages.MessageBundle.getMessage("TARGET_DATABASES"));

		this.originalNameLabel.setText(Messages.MessageBundle.getMessage("ORIGINAL_NAME"));

		this.newNameLabel.setText(Messages.MessageBundle.getMessage("NEW_NAME"));
	}

	private void initRows() {
		setTitleColor(this.sectionColor);

		populateRows();
	}

	private void populateRows() {
		// Each entry adds two cells to the two-column grid after the header labels: the original
		// name, then the edit row. HashMap iteration gives no fixed row order.
		for (Map.Entry<String, String> entry : dbNames.entrySet()) {
			String dbName = entry.getKey();
			String newName = entry.getValue();
			TextLabel originalNameLabel = new TextLabel();
			originalNameLabel.setText(dbName);
			this.rowsPanel.add(originalNameLabel);
			JPanel dbRow = createRow(dbName, newName);
			this.rowsPanel.add(dbRow);
		}
	}

	private JPanel createRow(String dbName, String newName) {
		// A 16x16 label on the west holds the status icon that DbNameField sets; the row starts
		// with a warning if its name already exists at the target.
		JPanel panel = new JPanel(new BorderLayout(5, 0));
		panel.setOpaque(false);
		TextLabel label = new TextLabel((String) null, (Icon) null);
		label.setPreferredSize(new Dimension(16, 16));
		DbNameField field = new DbNameField(this, dbName, label);
		field.setText(newName);
		if (existingNames.contains(newName.toLowerCase())) {
			label.setIcon(warningIcon);
			label.setToolTipText(Messages.MessageBundle.getMessage("DB_NAME_ALREADY_EXISTS"));
		}
		panel.add(label, "West");
		panel.add(field, "Center");
		return panel;
	}

	public boolean confirmAndSave() {
		// The focused field may not have lost focus yet, so its text is validated here, and an
		// invalid name stops the save.
		if ((activeField != null) && (!activeField.validateName())) {
			return false;
		}
		boolean overwrite = false;
		// Both sets hold lowercased names, so the overlap test ignores case; for example, a new
		// name Sales matches an existing sales.
		for (String newName : newNames) {
			if (existingNames.contains(newName)) {
				overwrite = true;
				break;
			}
		}
		// The prompt appears only when some new name would overwrite an existing database.
		// Declining returns false and leaves the location config unchanged; otherwise dbNames,
		// mapping each original name to its chosen name, is handed to the location config.
		if (overwrite) {
			ConfirmDialogPanel confirmPanel = new ConfirmDialogPanel(this.owner);
			confirmPanel.setSectionColor(this.sectionColor);
			confirmPanel.showMessage(2, Messages.MessageBundle.getMessage("DB_OVERWRITE_CONFIRM_MSG"), true);
			if (!confirmPanel.isYes()) {
				return false;
			}
		}
		((AbstractDatabaseRename) restoreOption.getLocationConfig()).setDatabaseNameMap(dbNames);
		return true;
	}

	public Set<String> getOriginalNames() {
		// Returns the key set view of dbNames, which HashMap backs with the live map.
		return dbNames.keySet();
	}

	public void setTitleColor(Color color) {
		// A null colour keeps the TITLE_COLOR set in createComponents.
		if (color == null) {
			return;
		}
		this.titleLabel.setForeground(color);
	}

	private void createComponents() {
		this.titleLabel = new TitleLabel();
		this.scrollPane = new ScrollPane();
		this.formPanel = new ContentPanel();
		this.borderPanel = new FixedWidthPanel();
		this.rowsPanel = new JPanel();
		this.originalNameLabel = new TextLabel();
		this.newNameLabel = new TextLabel();
		setOpaque(false);
		setLayout(new BorderLayout());

		this.titleLabel.setForeground(TITLE_COLOR);
		this.titleLabel.setHorizontalAlignment(0);
		this.titleLabel.setText("Target Databases");
		add(this.titleLabel, "North");

		this.scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		this.scrollPane.setHorizontalScrollBarPolicy(31);

		this.formPanel.setLayout(new GridBagLayout());

		this.borderPanel.setLayout(new BorderLayout());

		this.rowsPanel.setOpaque(false);
		// Zero rows lets the grid grow by one row per two added cells, with 9 pixels between rows.
		this.rowsPanel.setLayout(new GridLayout(0, 2, 0, 9));

		this.originalNameLabel.setHorizontalAlignment(0);
		this.originalNameLabel.setText("Original Name");
		this.originalNameLabel.setFont(HEADER_FONT);
		this.rowsPanel.add(this.originalNameLabel);

		this.newNameLabel.setHorizontalAlignment(0);
		this.newNameLabel.setText("New Name");
		this.newNameLabel.setFont(HEADER_FONT);
		this.rowsPanel.add(this.newNameLabel);

		this.borderPanel.add(this.rowsPanel, "Center");

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// Fill 3 is GridBagConstraints.VERTICAL, so the bordered panel takes the full height but
		// keeps its preferred width, centred horizontally.
		gridBagConstraints.fill = 3;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		this.formPanel.add(this.borderPanel, gridBagConstraints);

		this.scrollPane.setViewportView(this.formPanel);

		add(this.scrollPane, "Center");
	}
}
