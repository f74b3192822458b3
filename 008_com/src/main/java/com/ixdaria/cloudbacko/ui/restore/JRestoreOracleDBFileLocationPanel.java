/*
 * Builds the restore page where the user picks target directories and file names for Oracle
 * database files, then checks and saves those choices. The constructor creates an empty layout.
 * Each call to refresh loads rows from the option's OracleRestoreLocation when its name differs
 * from the last one loaded. validateInput checks every row against one shared list of
 * destinations. saveToOption writes the values back to the same location object, keyed by the
 * identifiers the location supplied. Each file kind keeps a sorted list for display and checking,
 * and a map holding the same rows, for writing back.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.OracleLocationEntry;
import com.ixdaria.cloudbacko.OracleRestoreLocation;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * The panel only works with a RestoreOption whose restore location is an OracleRestoreLocation.
 * The constructor enforces this, and later methods cast to that type without checking again.
 */
public class JRestoreOracleDBFileLocationPanel extends JPanel implements RestorePanel {

	protected MessageDisplay owner = null;
	protected RestoreOption restoreOption = null;

	/**
	 * Each file category has a map and a list that hold the same row objects. The map is keyed by
	 * the identifier the location uses, which saveToOption needs. The list holds the sorted
	 * display order, which updateTexts and validateInput walk.
	 */
	private HashMap<String, JFilePathItem> redoLogItems = new HashMap<String, JFilePathItem>();
	private ArrayList<JFilePathItem> redoLogItemList = new ArrayList<JFilePathItem>();
	/**
	 * These rows have a file-name field and a directory item. The full destination is the two
	 * joined, as in getEntryPath.
	 */
	private HashMap<String, RestoreLocationRow> controlfileEntries = new HashMap<String, RestoreLocationRow>();
	private ArrayList<RestoreLocationRow> controlfileEntryList = new ArrayList<RestoreLocationRow>();
	private HashMap<String, RestoreLocationRow> dataFileEntries = new HashMap<String, RestoreLocationRow>();
	private ArrayList<RestoreLocationRow> dataFileEntryList = new ArrayList<RestoreLocationRow>();
	/**
	 * Extra data files are kept apart from regular data files so they can be saved through a
	 * different setter. They are still shown in the same grid.
	 */
	private HashMap<String, RestoreLocationRow> extraDataFileEntries = new HashMap<String, RestoreLocationRow>();
	private ArrayList<RestoreLocationRow> extraDataFileEntryList = new ArrayList<RestoreLocationRow>();
	private HashMap<String, RestoreLocationRow> redoLogGroupEntries = new HashMap<String, RestoreLocationRow>();
	private ArrayList<RestoreLocationRow> redoLogGroupEntryList = new ArrayList<RestoreLocationRow>();
	/**
	 * Name of the location whose rows are currently built. refresh compares against it so that
	 * returning to the page does not rebuild the rows and discard the user's edits.
	 */
	private String lastLocationName = null;

	/**
	 * owner is stored before the type check. If the check fails, the RuntimeException escapes the
	 * constructor and no layout is built.
	 */
	public JRestoreOracleDBFileLocationPanel(MessageDisplay owner, RestoreOption restoreOption) {
		super();

		this.owner = owner;

		if (!(restoreOption.getRestoreLocation() instanceof OracleRestoreLocation)) {
			throw new RuntimeException("[JRestoreOracleDBFileLocationPanel] RestoreLocation.Oracle is required for Oracle.");
		}

		this.restoreOption = restoreOption;
		initialize();
	}

	/**
	 * Order matters here. The viewport background needs the scroll pane that buildComponents
	 * creates, and updateTexts overwrites the English placeholder texts set during building.
	 * Exceptions are printed and swallowed, so a failure leaves a partly built panel instead of
	 * failing construction.
	 */
	private void initialize() {
		try {
			buildComponents();
			applyViewportBackground();
			this.updateTexts();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void applyViewportBackground() {
		scrollPane.getViewport().setBackground(Color.WHITE);
	}

	/**
	 * Replaces every caption with its message-bundle text, then resets the labels of every path
	 * item that exists now. Rows created later by loadLocation call setDefaultLabels themselves.
	 */
	public void updateTexts() {
		sectionTitleLabel.setText(Messages.messages.getMessage("DATABASE_FILE_LOCATIONS"));
		databaseAreaLabel.setText(Messages.messages.getMessage("DATABASE_AREA"));
		dbLocationParagraph.setText(Messages.messages.getMessage("SPECIFY_RESTORE_LOCATION_FOR_DB_FILES_MSG"));
		redoLogsTitleLabel.setText(Messages.messages.getMessage("MULTIPLEX_REDO_LOGS_AND_CONTROL_FILES"));
		redoLogsParagraph.setText(Messages.messages.getMessage("REDO_LOGS_AND_CONTROL_FILES_WRITTEN_TO_MULTIPLE_LOCATIONS_MSG"));
		controlfileTitleLabel.setText(Messages.messages.getMessage("CONTROL_FILE"));
		controlfileNameParagraph.setText(Messages.messages.getMessage("FILENAME"));
		controlfileDirParagraph.setText(Messages.messages.getMessage("FILE_DIRECTORY"));
		datafilesTitleLabel.setText(Messages.messages.getMessage("DATA_FILES"));
		datafileNameParagraph.setText(Messages.messages.getMessage("FILENAME"));
		datafileDirParagraph.setText(Messages.messages.getMessage("FILE_DIRECTORY"));
		redoLogGpTitleLabel.setText(Messages.messages.getMessage("REDO_LOG_GROUPS"));
		redoLogGpNameParagraph.setText(Messages.messages.getMessage("FILENAME"));
		redoLogGpDirParagraph.setText(Messages.messages.getMessage("FILE_DIRECTORY"));

		// Only rows present at call time are relabelled. Before the first refresh, the lists are
		// empty and just the database-area item is affected.
		this.dbLocationItem.setDefaultLabels();
		for (JFilePathItem ite : this.redoLogItemList) {
			ite.setDefaultLabels();
		}

		for (RestoreLocationRow entry : this.controlfileEntryList) {
			entry.pathItem.setDefaultLabels();
		}
		for (RestoreLocationRow entry : this.dataFileEntryList) {
			entry.pathItem.setDefaultLabels();
		}
		for (RestoreLocationRow entry : this.extraDataFileEntryList) {
			entry.pathItem.setDefaultLabels();
		}
		for (RestoreLocationRow entry : this.redoLogGroupEntryList) {
			entry.pathItem.setDefaultLabels();
		}
	}

	/**
	 * Rebuilds rows only when the location name has changed. The first call always loads, because
	 * lastLocationName starts as null. A location whose name is null is reloaded on every call,
	 * since the null check matches each time. Any failure is printed and rethrown as a plain
	 * Exception carrying only the message.
	 */
	protected void refresh() throws Exception {
		OracleRestoreLocation location = (OracleRestoreLocation) this.restoreOption.getRestoreLocation();
		try {
			String name = location.getName();
			if (this.lastLocationName == null || !this.lastLocationName.equals(name)) {
				this.lastLocationName = name;
				this.loadLocation(location);
			}
			// Runs on every refresh, whether or not the rows were rebuilt.
			this.updateUI();
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Returns true only when every check passes. The first failure throws, and its message goes to
	 * owner.showMessage before false is returned, so the user sees one problem at a time.
	 */
	@Override
	public boolean validateInput() {
		try {
			// The database-area path must be non-blank. It is not added to the duplicate list, so
			// it may equal any other destination.
			if ("".equals(this.dbLocationItem.getPath().trim())) {
				throw new Exception(Messages.messages.getMessage("ALL_FIELDS_ARE_REQUIRED"));
			}
			// One list is shared by every category, so a clash is caught across kinds too. For
			// example, a control file and a data file that both resolve to /u01/db/a.ctl fail as
			// duplicates.
			ArrayList<String> paths = new ArrayList<String>();
			// Redo log items are compared by their directory text alone. Two redo log destinations
			// that name the same directory count as duplicates.
			for (JFilePathItem item : redoLogItemList) {
				this.checkPathItem(item, paths);
			}

			for (RestoreLocationRow entry : this.controlfileEntryList) {
				this.checkEntry(entry, paths);
			}
			for (RestoreLocationRow entry : this.dataFileEntryList) {
				this.checkEntry(entry, paths);
			}
			for (RestoreLocationRow entry : this.extraDataFileEntryList) {
				this.checkEntry(entry, paths);
			}
			for (RestoreLocationRow entry : this.redoLogGroupEntryList) {
				this.checkEntry(entry, paths);
			}
			return true;
		}
		catch (Exception e) {
			owner.showMessage(0, e.getMessage());
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Requires a non-blank trimmed path. It then records the path in upper case, so "C:\Logs" and
	 * "c:\logs" clash.
	 */
	private void checkPathItem(JFilePathItem pathItem, ArrayList<String> paths) throws Exception {
		String path = this.getItemPath(pathItem);
		if (path == null || "".equals(path)) {
			throw new Exception(Messages.messages.getMessage("ALL_FIELDS_ARE_REQUIRED"));
		}

		if (paths.contains(path.toUpperCase())) {
			throw new Exception(Messages.messages.getMessage("DUPLICATED_DESTINATION_IS_FOUND_MSG", path));
		}
		paths.add(path.toUpperCase());
	}

	/**
	 * Validates one row in order: both fields are present, the name keeps the extension it was
	 * loaded with, the location accepts the name, and the combined path is unique. For example,
	 * with extension ".dbf", the name ".dbf" fails the length test (4 <= 4), and "users01.ora"
	 * fails the suffix test.
	 */
	private void checkEntry(RestoreLocationRow entry, ArrayList<String> paths) throws Exception {
		String path = getItemPath(entry.pathItem);
		String name = getFieldText(entry.nameField);
		String extension = entry.extension;
		if (path == null || "".equals(path) || name == null || "".equals(name)) {
			throw new Exception(Messages.messages.getMessage("ALL_FIELDS_ARE_REQUIRED"));
		}
		// A row whose original file name had no dot has a null extension, so any non-empty name
		// passes this part.
		if (extension != null && !"".equals(extension)) {
			// The name must be longer than the extension, so a name that is only the extension is
			// rejected before the suffix test.
			if (name.length() <= extension.length()) {
				throw new Exception(Messages.messages.getMessage("FILENAME_ERROR_MSG", name));
			}
			if (!name.endsWith(extension)) {
				throw new Exception(Messages.messages.getMessage("FILENAME_EXTENSION_ERROR_MSG", name));
			}
		}
		// The location's own isInvalidPath rule is applied to the file name alone here. In
		// loadLocation it is applied to the full stored path.
		OracleRestoreLocation location = (OracleRestoreLocation) this.restoreOption.getRestoreLocation();
		if (location.isInvalidPath(name)) {
			throw new Exception(Messages.messages.getMessage("FILENAME_ERROR_MSG", name));
		}

		// The duplicate key is the absolute path of directory plus name, upper-cased. For example,
		// "/u01/data" and "USERS01.DBF" give "/U01/DATA/USERS01.DBF".
		String combined = getEntryPath(entry);
		if (paths.contains(combined.toUpperCase())) {
			throw new Exception(Messages.messages.getMessage("DUPLICATED_DESTINATION_IS_FOUND_MSG", combined));
		}
		paths.add(combined.toUpperCase());
	}

	/**
	 * Writes the database-area path unconditionally. Each other category is written only when its
	 * section is visible, and loadLocation makes a section visible only when it has at least one
	 * row. Values are trimmed, and each category goes to its own setter by key, so the map
	 * iteration order does not matter.
	 */
	@Override
	public void saveToOption() {
		OracleRestoreLocation location = (OracleRestoreLocation) this.restoreOption.getRestoreLocation();
		location.setDbAreaPath(this.getItemPath(this.dbLocationItem));

		// Redo log destinations are saved as directory paths only. The other categories save the
		// directory joined with the file name.
		if (this.jDBRedoLogPanel.isVisible()) {
			for (Map.Entry<String, JFilePathItem> entry : this.redoLogItems.entrySet()) {
				location.setRedoLogPath(entry.getKey(), this.getItemPath(entry.getValue()));
			}
		}

		if (this.jControlfilePanel.isVisible()) {
			for (Map.Entry<String, RestoreLocationRow> entry : this.controlfileEntries.entrySet()) {
				location.setControlFilePath(entry.getKey(), this.getEntryPath(entry.getValue()));
			}
		}

		// Regular and extra data files share one visible section but go to separate setters, which
		// is why they keep separate maps.
		if (this.jDatafilesPanel.isVisible()) {
			for (Map.Entry<String, RestoreLocationRow> entry : this.dataFileEntries.entrySet()) {
				location.setDataFilePath(entry.getKey(), this.getEntryPath(entry.getValue()));
			}
			for (Map.Entry<String, RestoreLocationRow> entry : this.extraDataFileEntries.entrySet()) {
				location.setExtraDataFilePath(entry.getKey(), this.getEntryPath(entry.getValue()));
			}
		}

		if (this.jRedoLogGpPanel.isVisible()) {
			for (Map.Entry<String, RestoreLocationRow> entry : this.redoLogGroupEntries.entrySet()) {
				location.setRedoLogGroupPath(entry.getKey(), this.getEntryPath(entry.getValue()));
			}
		}
	}

	/**
	 * Clears and rebuilds every category from the location. Each category follows the same steps:
	 * remove the old components, clear the list and map, read the entries, skip unusable ones,
	 * sort, lay out rows, and set the section's visibility. Passing true to each getter is part of
	 * the location's API and is not interpreted here.
	 */
	private void loadLocation(OracleRestoreLocation location) {
		// setup db area
		String dbAreaDest = location.getDbArea().getPath();
		// A null or empty stored path leaves the field's current text in place instead of blanking
		// it.
		if (dbAreaDest != null && !"".equals(dbAreaDest))
			this.dbLocationItem.setPath(dbAreaDest);

		// setup redo logs
		this.jRedoLogsAndCtrlFilesPanel.removeAll();
		// Clearing the list and map together keeps them holding the same rows. A stale map entry
		// would otherwise be written back by saveToOption.
		this.redoLogItemList.clear();
		this.redoLogItems.clear();
		ArrayList<OracleLocationEntry> redoLogEntries = location.getRedoLogs(true);
		if (redoLogEntries != null && !redoLogEntries.isEmpty()) {
			for (OracleLocationEntry entry : redoLogEntries) {
				// Null entries in the redo log list are skipped rather than failing the whole
				// load.
				if (entry == null)
					continue;
				JFilePathItem pathItem = new JFilePathItem();
				pathItem.setDefaultLabels();
				pathItem.setPath(entry.getPath());
				pathItem.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));

				redoLogItemList.add(pathItem);
				// Keyed by the entry's name, which saveToOption passes back to setRedoLogPath.
				redoLogItems.put(entry.getName(), pathItem);
			}
		}

		// Sorting happens before the grid is filled, so the row index i is the sorted position.
		sortEntries(this.redoLogItemList);
		for (int i = 0; i < this.redoLogItemList.size(); i++) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = i;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			jRedoLogsAndCtrlFilesPanel.add(redoLogItemList.get(i), gridBagConstraints);
		}
		// An empty redo log list hides the whole section. That also stops saveToOption from
		// writing redo log paths.
		this.jDBRedoLogPanel.setVisible(redoLogItemList.size() > 0);

		// setup controlfile
		this.jControlfileFileNamePanel.removeAll();
		this.jControlfileFileDirPanel.removeAll();
		// Control file values are full paths. Any path the location rejects is dropped, so it gets
		// no row and is never saved.
		this.controlfileEntryList.clear();
		this.controlfileEntries.clear();
		// The unchecked cast assumes getControlFiles returns a map from key to full path. The same
		// holds for the data file, extra data file and redo log group getters below.
		Map<String, String> Ctrlfiles = (Map<String, String>) location.getControlFiles(true);
		if (Ctrlfiles != null && !Ctrlfiles.isEmpty()) {
			for (Map.Entry<String, String> entry : Ctrlfiles.entrySet()) {
				String path = entry.getValue();
				// Skipped entries are missing from both the list and the map. Validation and
				// saving therefore ignore them as well.
				if (location.isInvalidPath(path)) {
					continue;
				}
				RestoreLocationRow fileEntry = new RestoreLocationRow();
				this.populateEntry(fileEntry, path);
				this.controlfileEntryList.add(fileEntry);
				this.controlfileEntries.put(entry.getKey(), fileEntry);
			}
		}
		// Control files are sorted and laid out separately from the other categories, starting at
		// row 0 in their own name and directory panels.
		this.sortEntries(this.controlfileEntryList);
		for (int i = 0; i < controlfileEntryList.size(); i++) {
			RestoreLocationRow entry = controlfileEntryList.get(i);
			this.addEntryRow(this.jControlfileFileNamePanel, this.jControlfileFileDirPanel, entry.nameField, entry.pathItem, i);
		}
		// Visibility follows the count of usable rows, not the raw map size. A map in which every
		// path is rejected still hides the section.
		this.jControlfilePanel.setVisible(this.controlfileEntryList.size() > 0);

		// setup data files
		this.jDatafileFileNamePanel.removeAll();
		// Only the name and directory panels are emptied. The headings in row 0 of the content
		// panel stay.
		this.jDatafileFileDirPanel.removeAll();
		this.dataFileEntryList.clear();
		this.dataFileEntries.clear();
		// Entries are kept only when isDataFile accepts the key and isInvalidPath accepts the
		// path.
		Map<String, String> datafiles = (Map<String, String>) location.getDataFiles(true);
		if (datafiles != null && !datafiles.isEmpty()) {
			for (Map.Entry<String, String> entry : datafiles.entrySet()) {
				String path = entry.getValue();
				// Keys that isDataFile rejects are dropped here, even when their path is usable.
				if (!location.isDataFile(entry.getKey()) || location.isInvalidPath(path)) {
					continue;
				}
				RestoreLocationRow fileEntry = new RestoreLocationRow();
				this.populateEntry(fileEntry, path);
				this.dataFileEntryList.add(fileEntry);
				this.dataFileEntries.put(entry.getKey(), fileEntry);
			}
		}

		// The extra-data-file collections are cleared here because they share the data-file panels
		// that were emptied above.
		this.extraDataFileEntryList.clear();
		this.extraDataFileEntries.clear();

		Map<String, String> extraDatafiles = (Map<String, String>) location.getExtraDataFiles(true);
		if (extraDatafiles != null && !extraDatafiles.isEmpty()) {
			for (Map.Entry<String, String> entry : extraDatafiles.entrySet()) {
				String path = entry.getValue();
				if (location.isInvalidPath(path)) {
					continue;
				}
				RestoreLocationRow fileEntry = new RestoreLocationRow();
				this.populateEntry(fileEntry, path);
				this.extraDataFileEntryList.add(fileEntry);
				this.extraDataFileEntries.put(entry.getKey(), fileEntry);
			}
		}
		// Regular and extra data files are merged only for display. The merged list is sorted as
		// one, so rows interleave, and row indices run 0 to n-1 across both kinds.
		ArrayList<RestoreLocationRow> allDatafiles = new ArrayList<RestoreLocationRow>();
		allDatafiles.addAll(this.dataFileEntryList);
		allDatafiles.addAll(this.extraDataFileEntryList);
		this.sortEntries(allDatafiles);

		// Each merged row goes into the same two data-file panels at its sorted index.
		for (int i = 0; i < allDatafiles.size(); i++) {
			RestoreLocationRow entry = allDatafiles.get(i);
			this.addEntryRow(this.jDatafileFileNamePanel, this.jDatafileFileDirPanel, entry.nameField, entry.pathItem, i);
		}
		// The shared section is shown when either kind has a row. saveToOption then writes both
		// maps under this one visibility check.
		this.jDatafilesPanel.setVisible(allDatafiles.size() > 0);

		// setup redo log groups
		this.jRedoLogGpFileNamePanel.removeAll();
		this.jRedoLogGpFileDirPanel.removeAll();
		this.redoLogGroupEntryList.clear();
		this.redoLogGroupEntries.clear();
		// Redo log groups use the same name-plus-directory rows as control files and data files,
		// and get their own section.
		Map<String, String> redoLogGroupFiles = (Map<String, String>) location.getRedoLogGroups(true);
		if (redoLogGroupFiles != null && !redoLogGroupFiles.isEmpty()) {
			for (Map.Entry<String, String> entry : redoLogGroupFiles.entrySet()) {
				String path = entry.getValue();
				if (location.isInvalidPath(path)) {
					continue;
				}
				RestoreLocationRow fileEntry = new RestoreLocationRow();
				this.populateEntry(fileEntry, path);
				this.redoLogGroupEntryList.add(fileEntry);
				this.redoLogGroupEntries.put(entry.getKey(), fileEntry);
			}
		}
		// Sorted independently, so group rows start at index 0 in their own panels.
		this.sortEntries(this.redoLogGroupEntryList);

		for (int i = 0; i < redoLogGroupEntryList.size(); i++) {
			RestoreLocationRow entry = redoLogGroupEntryList.get(i);
			this.addEntryRow(this.jRedoLogGpFileNamePanel, this.jRedoLogGpFileDirPanel, entry.nameField, entry.pathItem, i);
		}
		this.jRedoLogGpPanel.setVisible(this.redoLogGroupEntryList.size() > 0);
	}

	/**
	 * Splits a stored full path into an editable file name and a directory item. It also records
	 * the name's last dot-suffix so checkEntry can require it later. For example,
	 * "/u01/oradata/users01.dbf" gives name "users01.dbf", directory "/u01/oradata" and extension
	 * ".dbf".
	 */
	private void populateEntry(RestoreLocationRow fileEntry, String path) {
		String name = FileUtil.getFileName(path);
		String parent = FileUtil.getParent(path);

		fileEntry.nameField = new JIxdariaTextField();
		fileEntry.nameField.setText3(name);
		fileEntry.nameField.setPreferredSize(new Dimension(200, 32));

		fileEntry.pathItem = new JFilePathItem();
		fileEntry.pathItem.setDefaultLabels();
		fileEntry.pathItem.setPath(parent);

		// lastIndexOf keeps only the final suffix, so "arch.log.1" yields ".1". A name with no dot
		// leaves the extension null.
		if (name.contains(".")) {
			fileEntry.extension = name.substring(name.lastIndexOf("."));
		}
	}

	/**
	 * Puts the name field in column 0 of leftPanel and the directory item in column 1 of
	 * rightPanel, both at the same row index. The directory item takes the spare width.
	 */
	private void addEntryRow(JPanel leftPanel, JPanel rightPanel, JIxdariaTextField namefield, JFilePathItem pathItem, int row) {
		Insets insets = new Insets(4, 0, 0, 4);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = insets;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = row;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		leftPanel.add(namefield, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		// GridBagLayout keeps its own copy of each component's constraints, including the Insets,
		// so changing this shared Insets object after the first add does not alter the name
		// field's spacing.
		insets.set(4, 0, 0, 0);
		gridBagConstraints.insets = insets;
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = row;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		// The file chooser title is built from the name text at layout time. Later edits to the
		// name field do not update it.
		pathItem.setDialogTitle(Messages.messages.getMessage("FILE_CHOOSER_TITLE", namefield.getText3()));
		rightPanel.add(pathItem, gridBagConstraints);
	}

	/**
	 * Every path read in this class goes through here, so surrounding spaces never reach
	 * validation or the saved location.
	 */
	private String getItemPath(JFilePathItem pathItem) {
		return pathItem.getPath().trim();
	}

	private String getFieldText(JIxdariaTextField field) {
		return field.getText3().trim();

	}

	/**
	 * Joins the trimmed directory and name with java.io.File, then makes the result absolute. A
	 * relative directory such as "data" is therefore resolved against the process's working
	 * directory before it is compared or saved.
	 */
	private String getEntryPath(RestoreLocationRow entry) {
		File file = new File(getItemPath(entry.pathItem), getFieldText(entry.nameField));
		return file.getAbsolutePath();
	}

	/**
	 * The list is raw because it is called with lists of JFilePathItem and lists of
	 * RestoreLocationRow. The comparator it creates gets this panel and must handle both element
	 * types.
	 */
	private void sortEntries(ArrayList list) {
		Collections.sort(list, new JRestoreOracleDBFileLocationPanelClosure(this));
	}

	/**
	 * A null colour is ignored, so the labels keep their current foreground.
	 */
	public void setTitleColor(Color sectionTitleColor) {
		if (sectionTitleColor == null) {
			return;
		}
		sectionTitleLabel.setForeground(sectionTitleColor);
		databaseAreaLabel.setForeground(sectionTitleColor);
		redoLogsTitleLabel.setForeground(sectionTitleColor);
		controlfileTitleLabel.setForeground(sectionTitleColor);
		datafilesTitleLabel.setForeground(sectionTitleColor);
		redoLogGpTitleLabel.setForeground(sectionTitleColor);
	}

	/**
	 * Component fields are created in buildComponents. Before initialize runs they are null, which
	 * is why the constructor builds them before anything else touches them.
	 */
	private JSectionTitleLabel sectionTitleLabel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JFixedWidthPanel fixedWidthPanel;
	private JPanel jControlfileContentPanel;
	private JIxdariaTextParagraph controlfileDirParagraph;
	private JPanel jControlfileFileDirPanel;
	private JIxdariaTextParagraph controlfileNameParagraph;
	private JPanel jControlfileFileNamePanel;
	private JPanel jControlfilePanel;
	private JPanel jControlfileTitlePanel;
	private JSubTitleLabel controlfileTitleLabel;
	private JSubTitleLabel databaseAreaLabel;
	private JPanel jDBAreaPanel;
	private JPanel jDBCustPathPanel;
	private JPanel jDBLocationPanel;
	private JIxdariaTextParagraph dbLocationParagraph;
	private JFilePathItem dbLocationItem;
	private JSubTitleLabel redoLogsTitleLabel;
	private JPanel jDBRedoLogPanel;
	private JIxdariaTextParagraph redoLogsParagraph;
	private JPanel jDBRedoLogTextPanel;
	private JPanel jDatafileContentPanel;
	private JIxdariaTextParagraph datafileDirParagraph;
	private JPanel jDatafileFileDirPanel;
	private JIxdariaTextParagraph datafileNameParagraph;
	private JPanel jDatafileFileNamePanel;
	private JSubTitleLabel datafilesTitleLabel;
	private JPanel jDatafileTitlePanel;
	private JPanel jDatafilesPanel;
	private JPanel jRedoLogGpContentPanel;
	private JIxdariaTextParagraph redoLogGpDirParagraph;
	private JPanel jRedoLogGpFileDirPanel;
	private JIxdariaTextParagraph redoLogGpNameParagraph;
	private JPanel jRedoLogGpFileNamePanel;
	private JSubTitleLabel redoLogGpTitleLabel;
	private JPanel jRedoLogGpPanel;
	private JPanel jRedoLogGpTitlePanel;
	private JPanel jRedoLogsAndCtrlFilesPanel;

	/**
	 * Creates every component, then nests them. The title sits at the top of this panel, and below
	 * it a vertically scrolling area holds a fixed-width column. The column shows the database
	 * area first, the multiplexed redo logs next, and then control files, data files and redo log
	 * groups stacked in one panel.
	 */
	private void buildComponents() {
		this.sectionTitleLabel = new JSectionTitleLabel();
		this.scrollPane = new JIxdariaScrollPane();
		this.scrollablePanel = new JIxdariaScrollablePanel();
		this.fixedWidthPanel = new JFixedWidthPanel();
		this.jDBAreaPanel = new JPanel();
		this.databaseAreaLabel = new JSubTitleLabel();
		this.jDBLocationPanel = new JPanel();
		this.dbLocationParagraph = new JIxdariaTextParagraph();
		this.dbLocationItem = new JFilePathItem();
		this.jDBRedoLogPanel = new JPanel();
		this.jDBRedoLogTextPanel = new JPanel();
		this.redoLogsTitleLabel = new JSubTitleLabel();
		this.redoLogsParagraph = new JIxdariaTextParagraph();
		this.jRedoLogsAndCtrlFilesPanel = new JPanel();
		this.jDBCustPathPanel = new JPanel();
		this.jControlfilePanel = new JPanel();
		this.jControlfileTitlePanel = new JPanel();
		this.controlfileTitleLabel = new JSubTitleLabel();
		this.jControlfileContentPanel = new JPanel();
		this.controlfileNameParagraph = new JIxdariaTextParagraph();
		this.controlfileDirParagraph = new JIxdariaTextParagraph();
		this.jControlfileFileNamePanel = new JPanel();
		this.jControlfileFileDirPanel = new JPanel();
		this.jDatafilesPanel = new JPanel();
		this.jDatafileTitlePanel = new JPanel();
		this.datafilesTitleLabel = new JSubTitleLabel();
		this.jDatafileContentPanel = new JPanel();
		this.datafileNameParagraph = new JIxdariaTextParagraph();
		this.datafileDirParagraph = new JIxdariaTextParagraph();
		this.jDatafileFileNamePanel = new JPanel();
		this.jDatafileFileDirPanel = new JPanel();
		this.jRedoLogGpPanel = new JPanel();
		this.jRedoLogGpTitlePanel = new JPanel();
		this.redoLogGpTitleLabel = new JSubTitleLabel();
		this.jRedoLogGpContentPanel = new JPanel();
		this.redoLogGpNameParagraph = new JIxdariaTextParagraph();
		this.redoLogGpDirParagraph = new JIxdariaTextParagraph();
		this.jRedoLogGpFileNamePanel = new JPanel();
		this.jRedoLogGpFileDirPanel = new JPanel();

		// The outer panel is transparent, so whatever lies behind it shows through. Only the
		// viewport is painted white, by applyViewportBackground.
		setOpaque(false);
		setLayout(new BorderLayout());

		sectionTitleLabel.setForeground(RESTORE_SECTION_COLOR);
		sectionTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		sectionTitleLabel.setText("Database File Locations");
		add(sectionTitleLabel, BorderLayout.NORTH);

		// The 49-pixel top border sets the gap between the title and the scrolling content.
		// Horizontal scrolling is turned off, so the content must fit the width.
		this.scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		this.scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		// With GridBagLayout and a single child, the fixed-width column is centred horizontally
		// inside the scrolling area.
		this.scrollablePanel.setLayout(new GridBagLayout());

		this.fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
		this.fixedWidthPanel.setLayout(new BorderLayout());

		// The negative top inset pulls the database-area block 8 pixels up, toward the scroll
		// pane's top edge.
		this.jDBAreaPanel.setBorder(BorderFactory.createEmptyBorder(-8, 0, 0, 0));
		this.jDBAreaPanel.setOpaque(false);
		this.jDBAreaPanel.setLayout(new BorderLayout());

		this.databaseAreaLabel.setForeground(RESTORE_SECTION_COLOR);
		this.databaseAreaLabel.setText("Database Area");
		this.jDBAreaPanel.add(databaseAreaLabel, BorderLayout.NORTH);

		this.jDBLocationPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		this.jDBLocationPanel.setOpaque(false);
		this.jDBLocationPanel.setLayout(new BorderLayout());

		this.dbLocationParagraph.setText("Specify locations for the database files to be restored");
		this.jDBLocationPanel.add(this.dbLocationParagraph, BorderLayout.CENTER);

		this.dbLocationItem.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		this.jDBLocationPanel.add(this.dbLocationItem, BorderLayout.SOUTH);

		this.jDBAreaPanel.add(jDBLocationPanel, BorderLayout.CENTER);

		this.fixedWidthPanel.add(jDBAreaPanel, BorderLayout.NORTH);

		// The redo log section holds an explanatory paragraph on top and, below it, a one-column
		// grid. loadLocation fills that grid with one path item per destination.
		this.jDBRedoLogPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		this.jDBRedoLogPanel.setOpaque(false);
		this.jDBRedoLogPanel.setLayout(new BorderLayout());

		this.jDBRedoLogTextPanel.setOpaque(false);
		this.jDBRedoLogTextPanel.setLayout(new BorderLayout());

		this.redoLogsTitleLabel.setForeground(RESTORE_SECTION_COLOR);
		this.redoLogsTitleLabel.setText("Multiplex Redo Logs and Control Files");
		this.jDBRedoLogTextPanel.add(redoLogsTitleLabel, BorderLayout.NORTH);

		this.redoLogsParagraph.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		this.redoLogsParagraph.setText("It is recommended that online redo logs and control files be written to multiple locations spread across different disks to provide greater fault tolerance.");
		this.jDBRedoLogTextPanel.add(this.redoLogsParagraph, BorderLayout.CENTER);

		this.jDBRedoLogPanel.add(jDBRedoLogTextPanel, BorderLayout.NORTH);

		this.jRedoLogsAndCtrlFilesPanel.setOpaque(false);
		this.jRedoLogsAndCtrlFilesPanel.setLayout(new GridBagLayout());

		this.jDBRedoLogPanel.add(jRedoLogsAndCtrlFilesPanel, BorderLayout.CENTER);

		this.fixedWidthPanel.add(jDBRedoLogPanel, BorderLayout.CENTER);

		// This container stacks the control file, data file and redo log group sections top to
		// bottom. It is the SOUTH child of the fixed-width column.
		this.jDBCustPathPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		this.jDBCustPathPanel.setOpaque(false);
		this.jDBCustPathPanel.setLayout(new BorderLayout());

		this.jControlfilePanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		this.jControlfilePanel.setOpaque(false);
		this.jControlfilePanel.setLayout(new BorderLayout());

		this.jControlfileTitlePanel.setOpaque(false);
		this.jControlfileTitlePanel.setLayout(new BorderLayout());

		this.controlfileTitleLabel.setForeground(RESTORE_SECTION_COLOR);
		this.controlfileTitleLabel.setText("Controlfile");
		this.jControlfileTitlePanel.add(controlfileTitleLabel, BorderLayout.NORTH);

		this.jControlfilePanel.add(jControlfileTitlePanel, BorderLayout.NORTH);

		this.jControlfileContentPanel.setOpaque(false);
		// Each file-list section uses a two-column grid. Row 0 holds the "File Name" and "File
		// Directory" headings. Row 1 holds a nested name panel and directory panel, which
		// loadLocation rebuilds, so headings and rows line up in the same columns.
		this.jControlfileContentPanel.setLayout(new GridBagLayout());

		this.controlfileNameParagraph.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		this.controlfileNameParagraph.setText("File Name");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		this.jControlfileContentPanel.add(this.controlfileNameParagraph, gridBagConstraints);

		this.controlfileDirParagraph.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		this.controlfileDirParagraph.setText("File Directory");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		jControlfileContentPanel.add(this.controlfileDirParagraph, gridBagConstraints);

		this.jControlfileFileNamePanel.setOpaque(false);
		this.jControlfileFileNamePanel.setLayout(new GridBagLayout());

		// The name panel occupies the cell under the "File Name" heading. Every name field added
		// to it by addEntryRow lines up under that heading.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		this.jControlfileContentPanel.add(jControlfileFileNamePanel, gridBagConstraints);

		this.jControlfileFileDirPanel.setOpaque(false);
		this.jControlfileFileDirPanel.setLayout(new GridBagLayout());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		this.jControlfileContentPanel.add(jControlfileFileDirPanel, gridBagConstraints);

		this.jControlfilePanel.add(jControlfileContentPanel, BorderLayout.CENTER);

		this.jDBCustPathPanel.add(jControlfilePanel, BorderLayout.NORTH);

		this.jDatafilesPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		this.jDatafilesPanel.setOpaque(false);
		this.jDatafilesPanel.setLayout(new BorderLayout());

		this.jDatafileTitlePanel.setOpaque(false);
		this.jDatafileTitlePanel.setLayout(new BorderLayout());

		this.datafilesTitleLabel.setForeground(RESTORE_SECTION_COLOR);
		this.datafilesTitleLabel.setText("Datafiles");
		this.jDatafileTitlePanel.add(this.datafilesTitleLabel, BorderLayout.NORTH);

		this.jDatafilesPanel.add(jDatafileTitlePanel, BorderLayout.NORTH);

		this.jDatafileContentPanel.setOpaque(false);
		this.jDatafileContentPanel.setLayout(new GridBagLayout());

		this.datafileNameParagraph.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		this.datafileNameParagraph.setText("File Name");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		this.jDatafileContentPanel.add(this.datafileNameParagraph, gridBagConstraints);

		this.datafileDirParagraph.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		this.datafileDirParagraph.setText("File Directory");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		jDatafileContentPanel.add(this.datafileDirParagraph, gridBagConstraints);

		this.jDatafileFileNamePanel.setOpaque(false);
		this.jDatafileFileNamePanel.setLayout(new GridBagLayout());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		this.jDatafileContentPanel.add(jDatafileFileNamePanel, gridBagConstraints);

		this.jDatafileFileDirPanel.setOpaque(false);
		this.jDatafileFileDirPanel.setLayout(new GridBagLayout());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		this.jDatafileContentPanel.add(jDatafileFileDirPanel, gridBagConstraints);

		this.jDatafilesPanel.add(jDatafileContentPanel, BorderLayout.CENTER);

		this.jDBCustPathPanel.add(jDatafilesPanel, BorderLayout.CENTER);

		this.jRedoLogGpPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		this.jRedoLogGpPanel.setOpaque(false);
		this.jRedoLogGpPanel.setLayout(new BorderLayout());

		this.jRedoLogGpTitlePanel.setOpaque(false);
		this.jRedoLogGpTitlePanel.setLayout(new BorderLayout());

		this.redoLogGpTitleLabel.setForeground(RESTORE_SECTION_COLOR);
		this.redoLogGpTitleLabel.setText("Redo Log Groups");
		this.jRedoLogGpTitlePanel.add(this.redoLogGpTitleLabel, BorderLayout.NORTH);

		this.jRedoLogGpPanel.add(jRedoLogGpTitlePanel, BorderLayout.NORTH);

		this.jRedoLogGpContentPanel.setOpaque(false);
		this.jRedoLogGpContentPanel.setLayout(new GridBagLayout());

		this.redoLogGpNameParagraph.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		this.redoLogGpNameParagraph.setText("File Name");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		this.jRedoLogGpContentPanel.add(this.redoLogGpNameParagraph, gridBagConstraints);

		this.redoLogGpDirParagraph.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		this.redoLogGpDirParagraph.setText("File Directory");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		this.jRedoLogGpContentPanel.add(this.redoLogGpDirParagraph, gridBagConstraints);

		this.jRedoLogGpFileNamePanel.setOpaque(false);
		this.jRedoLogGpFileNamePanel.setLayout(new GridBagLayout());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		this.jRedoLogGpContentPanel.add(jRedoLogGpFileNamePanel, gridBagConstraints);

		this.jRedoLogGpFileDirPanel.setOpaque(false);
		this.jRedoLogGpFileDirPanel.setLayout(new GridBagLayout());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		this.jRedoLogGpContentPanel.add(jRedoLogGpFileDirPanel, gridBagConstraints);

		this.jRedoLogGpPanel.add(jRedoLogGpContentPanel, BorderLayout.CENTER);

		this.jDBCustPathPanel.add(jRedoLogGpPanel, BorderLayout.SOUTH);

		this.fixedWidthPanel.add(jDBCustPathPanel, BorderLayout.SOUTH);

		// fill VERTICAL with both weights set lets the column stretch to the full height while
		// keeping its own width.
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints12.weightx = 1.0;
		gridBagConstraints12.weighty = 1.0;
		this.scrollablePanel.add(this.fixedWidthPanel, gridBagConstraints12);

		// The scrollable panel becomes the viewport view, so the scroll pane scrolls the whole
		// stack of sections as one.
		this.scrollPane.setViewportView(scrollablePanel);

		add(this.scrollPane, BorderLayout.CENTER);

	}

	// accessors used by the sort comparator
	static String access$000(JRestoreOracleDBFileLocationPanel panel, JFilePathItem item) {
		return panel.getItemPath(item);
	}

	/**
	 * Gives callers that hold a panel reference access to the joined, absolute destination of a
	 * row, computed the same way as in validation and saving.
	 */
	static String access$300(JRestoreOracleDBFileLocationPanel panel, RestoreLocationRow entry) {
		return panel.getEntryPath(entry);
	}

}
