/*
 * Builds a Swing panel where the user picks, for each Lotus database being restored, a new file
 * name and a directory under the Notes data directory. refresh reads the restore location, seeds
 * the notes.ini path field and builds one row per distinct source path. Each later edit of that
 * path rebuilds the rows through the document listener and reloadFromRestoreLocation.
 * getDatabaseFilePaths then checks every row and returns a map from each source path to its chosen
 * absolute target. The row arrays share one index per database and are replaced together on every
 * full build.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.lotus.LotusBackupManager;
import com.ixdaria.afc.lotus.LotusExpt;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.rset.file.LotusRestoreLocation;
import com.ixdaria.cloudbacko.LotusRestorePath;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JNotesIniPathItem;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JRestoreLotusAlternateDBPanel extends JPanel implements UiTheme, RestorePanel {
	/**
	 * Must wrap a LotusRestoreLocation, which the constructor enforces, so the casts in refresh
	 * and reloadFromRestoreLocation hold.
	 */
	private RestoreOption restoreLocation = null;

	/**
	 * Row arrays: index i of each array describes the same database, and all stay null until a
	 * build gets past its early returns.
	 */
	private JPanel fileNamePanels[];
	private JPanel physicalPathPanels[];
	private JIxdariaTextField fileNameFields[];
	private JFilePathItem physicalPathItems[];
	/**
	 * Starts empty and is set from notes.ini on each build that gets that far, so it may become
	 * null or empty when the lookup yields nothing.
	 */
	private String notesDataDir = "";
	/**
	 * Source path of each row, used as the key of the map that getDatabaseFilePaths returns.
	 */
	private String databaseNames[];
	/**
	 * Extension of each row's proposed file, including the dot, or empty when its name has none;
	 * the edited name must keep it.
	 */
	private String fileExtensions[];

	private MessageDisplay messageDisplay;
	/**
	 * Files chosen for restore; one row is built for each distinct source path among them.
	 */
	private ArrayList<RestoreFile> restoreFiles;

	/**
	 * Holds the headers and database rows; it is visible only after a build completes, which
	 * getDatabaseFilePaths relies on.
	 */
	private JPanel jAllDataPathPanel;
	private JSectionTitleLabel titleLabel;
	private JIxdariaScrollablePanel contentPanel;
	private JIxdariaScrollPane scrollPane;
	private JFixedWidthPanel pathsPanel;
	private JNotesIniPathItem notesIniPathItem;
	private JIxdariaTextLabel notesIniLabel;
	private JPanel jLotusPathPanel;
	private JPanel jNewLocationHeaderPanel;
	private JIxdariaTextLabel physicalDirectoryLabel;
	private JPanel jOriginalNameHeaderPanel;
	private JIxdariaTextLabel filenameLabel;

	/**
	 * Rejects a restore location that is not a Lotus one before building anything, then lays out
	 * the title, the notes.ini field and the row grid; no rows exist until refresh or the listener
	 * runs.
	 */
	public JRestoreLotusAlternateDBPanel(MessageDisplay messageDisplay, RestoreOption restoreLocation,
			ArrayList<RestoreFile> restoreFiles) {
		if (!(restoreLocation.getRestoreLocation() instanceof LotusRestoreLocation)) {
			throw new RuntimeException("[JOracleTreeRestorer] RestoreLocation.Lotus is required.");
		}
		this.messageDisplay = messageDisplay;
		this.restoreLocation = restoreLocation;
		this.restoreFiles = restoreFiles;

		try {
			titleLabel = new JSectionTitleLabel();
			scrollPane = new JIxdariaScrollPane();
			contentPanel = new JIxdariaScrollablePanel();
			pathsPanel = new JFixedWidthPanel();
			jLotusPathPanel = new JPanel();
			notesIniLabel = new JIxdariaTextLabel();
			notesIniPathItem = new JNotesIniPathItem();
			jAllDataPathPanel = new JPanel();
			jOriginalNameHeaderPanel = new JPanel();
			filenameLabel = new JIxdariaTextLabel();
			jNewLocationHeaderPanel = new JPanel();
			physicalDirectoryLabel = new JIxdariaTextLabel();

			setOpaque(false);
			setLayout(new BorderLayout());
			titleLabel.setForeground(RESTORE_SECTION_COLOR);
			titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
			titleLabel.setText("Alternate Database");
			add(titleLabel, BorderLayout.NORTH);
			scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			contentPanel.setLayout(new GridBagLayout());
			pathsPanel.setLayout(new BorderLayout(0, 15));
			jLotusPathPanel.setOpaque(false);
			jLotusPathPanel.setLayout(new BorderLayout(0, 4));
			notesIniLabel.setText("Path to notes.ini");
			jLotusPathPanel.add(notesIniLabel, BorderLayout.NORTH);
			jLotusPathPanel.add(notesIniPathItem, BorderLayout.CENTER);
			pathsPanel.add(jLotusPathPanel, BorderLayout.NORTH);
			jAllDataPathPanel.setOpaque(false);
			jAllDataPathPanel.setLayout(new GridBagLayout());
			jOriginalNameHeaderPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
			jOriginalNameHeaderPanel.setOpaque(false);
			jOriginalNameHeaderPanel.setLayout(new BorderLayout());
			filenameLabel.setText("Filename");
			jOriginalNameHeaderPanel.add(filenameLabel, BorderLayout.CENTER);
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.gridy = 0;
			gridBagConstraints11.anchor = GridBagConstraints.FIRST_LINE_START;
			jAllDataPathPanel.add(jOriginalNameHeaderPanel, gridBagConstraints11);
			jNewLocationHeaderPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
			jNewLocationHeaderPanel.setOpaque(false);
			jNewLocationHeaderPanel.setLayout(new BorderLayout());
			physicalDirectoryLabel.setText("Physical directory");
			jNewLocationHeaderPanel.add(physicalDirectoryLabel, BorderLayout.CENTER);
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			// Column 2 holds the directory header and takes all extra width, leaving column 1
			// empty as a gap; layoutDatabaseRows uses the same columns.
			gridBagConstraints21.gridx = 2;
			gridBagConstraints21.gridy = 0;
			gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints21.anchor = GridBagConstraints.FIRST_LINE_START;
			gridBagConstraints21.weightx = 1.0D;
			jAllDataPathPanel.add(jNewLocationHeaderPanel, gridBagConstraints21);
			pathsPanel.add(jAllDataPathPanel, BorderLayout.CENTER);
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.gridy = 0;
			// Fills vertically only, so with the default center anchor the paths panel keeps its
			// preferred width and sits centered.
			gridBagConstraints12.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints12.weightx = 1.0D;
			gridBagConstraints12.weighty = 1.0D;
			contentPanel.add(pathsPanel, gridBagConstraints12);
			scrollPane.setViewportView(contentPanel);
			add(scrollPane, BorderLayout.CENTER);
			// The grid stays hidden until a build succeeds.
			setPathPanelVisible(false);

			// The localized texts replace the literal labels set above.
			titleLabel.setText(Messages.resources.getMessage("ALTERNATE_DATABASE"));
			notesIniLabel.setText(Messages.resources.getMessage("PATH_TO_NOTES_INI"));
			filenameLabel.setText(Messages.resources.getMessage("FILENAME"));
			physicalDirectoryLabel.setText(Messages.resources.getMessage("PHYSICAL_DIRECTORY"));

			// Every edit of the notes.ini path rebuilds the rows.
			notesIniPathItem.addPathListener(new JRestoreLotusAlternateDBPanel$1(this));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Derives both the notes.ini path and the data path from the restore location's path. The
	 * field is seeded first because buildDatabaseRows reads the notes.ini path from it. Failures
	 * are printed, not shown.
	 */
	public final void refresh() {
		LotusRestoreLocation restoreLocation = (LotusRestoreLocation) this.restoreLocation.getRestoreLocation();
		String restorePath = restoreLocation.getPath();
		String notesIniPath = LotusRestorePath.getNotesIniPath(restorePath);
		String dataPath = LotusRestorePath.getDataPath(restorePath);
		try {
			setDefaultNotesIniPath(notesIniPath);
			buildDatabaseRows(dataPath);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public final String getNotesIniPath() {
		return notesIniPathItem.getPath();
	}

	public final String getNotesDataDir() {
		return notesDataDir;
	}

	/**
	 * Checks the rows in order and throws an Exception with a localized message at the first
	 * problem; the map is built only when all rows pass. For example, with extension ".nsf" the
	 * name ".nsf" fails the length check and "mail.txt" fails the extension check.
	 */
	public final Map<String, String> getDatabaseFilePaths() throws Exception {
		if ((notesIniPathItem == null) || (notesIniPathItem.getPath().trim().length() <= 0))
			throw new Exception(Messages.resources.getMessage("NOTES_INI_PATH_CANNOT_BE_LEFT_BLANK"));
		// A hidden grid means the last build stopped early, so the row arrays may be absent or
		// left over from an earlier build.
		if (!jAllDataPathPanel.isVisible()) {
			throw new Exception(Messages.resources.getMessage("DATABASE_FILENAME_ERROR_MSG"));
		}
		String str;
		for (int i = 0; i < fileExtensions.length; i++) {
			if ((fileNameFields[i] == null) || ("".equals(fileNameFields[i].getFieldText().trim()))) {
				throw new Exception(Messages.resources.getMessage("FILENAME_CANNOT_BE_LEFT_BLANK"));
			}
			str = fileNameFields[i].getFieldText().trim();
			// The name must be longer than its extension, which leaves at least one character
			// before it.
			if (str.length() <= fileExtensions[i].length())
				throw new Exception(Messages.resources.getMessage("FILENAME_ERROR_MSG", new Object[] { str }));
			if (!str.endsWith(fileExtensions[i]))
				throw new Exception(Messages.resources.getMessage("FILENAME_EXTENSION_ERROR_MSG", new Object[] { str }));
			if ((physicalPathItems[i] == null) || ("".equals(physicalPathItems[i].getPath().trim()))) {
				throw new Exception(Messages.resources.getMessage("PHYSICAL_DIRECTORY_CANNOT_BE_LEFT_BLANK"));
			}
			str = physicalPathItems[i].getPath();
			// The directory must be notesDataDir itself or lie below it, so a sibling such as
			// "/data2" is rejected when notesDataDir is "/data".
			if (!str.equals(notesDataDir) && !str.startsWith(notesDataDir.endsWith(File.separator)
					? notesDataDir : notesDataDir + File.separator)) {
				throw new Exception(
						Messages.resources.getMessage("PHYSICAL_DIRECTORY_ERROR_MSG", new Object[] { str }) + "\n"
								+ Messages.resources.getMessage("FILE_MUST_BE_UNDER_DIRECTORY_MSG",
										new Object[] { notesDataDir }));
			}
		}

		// Directory and name are joined and made absolute, so two rows that resolve to the same
		// file are rejected even if typed differently.
		Map target = new HashMap();
		for (int i = 0; i < fileNameFields.length; i++) {
			File path = new File(physicalPathItems[i].getPath(), fileNameFields[i].getFieldText().trim());
			String filePath = path.getAbsolutePath();
			if (target.containsValue(filePath)) {
				throw new Exception(Messages.resources.getMessage("DUPLICATED_DB_PATH_EXISTS_MSG", new Object[] { filePath }));
			}
			// Keyed by source path, which is unique per row because the rows came from a map with
			// that same key.
			target.put(databaseNames[i], filePath);
		}
		return (Map<String, String>) target;
	}

	private void setPathPanelVisible(boolean visible) {
		jAllDataPathPanel.setVisible(visible);
	}

	/**
	 * Prefers the machine's default notes.ini path, asking for the Domino variant when the backup
	 * set type is "Lotus Domino". Lookup failures are swallowed and leave the default empty. The
	 * path derived from the restore location replaces it when the default is null, or when it is
	 * empty and that derived file exists. Otherwise an empty default is set as it is.
	 */
	private void setDefaultNotesIniPath(String restoreNotesIniPath) {
		String defaultNotesIniPath = "";
		try {
			defaultNotesIniPath = LotusBackupManager.getDefaultNotesIniPath(
					"Lotus Domino".equals(restoreLocation.getBackupSet().getType()));
		} catch (Exception ex) {
		}
		if ((defaultNotesIniPath == null)
				|| ("".equals(defaultNotesIniPath) && FileUtil.exists(new File(restoreNotesIniPath)))) {
			defaultNotesIniPath = restoreNotesIniPath;
		}
		notesIniPathItem.setPath(defaultNotesIniPath);
	}

	/**
	 * Hides the grid first, so it stays hidden after any early return; it returns without touching
	 * the arrays when the notes.ini field, the data path, the restore files or the data directory
	 * read from notes.ini is empty. A LotusExpt from reading notes.ini reaches the caller with the
	 * grid still hidden.
	 */
	private void buildDatabaseRows(String backupPath) throws LotusExpt {
		setPathPanelVisible(false);

		if ((notesIniPathItem == null) || (notesIniPathItem.getPath().length() <= 0)) {
			return;
		}

		if ((backupPath == null) || ("".equals(backupPath))) {
			return;
		}

		if ((restoreFiles == null) || (restoreFiles.size() <= 0)) {
			return;
		}

		// Assigned before the check below, so a failed lookup leaves notesDataDir null or empty
		// for later validation.
		notesDataDir = LotusBackupManager.getNotesDataDir(notesIniPathItem.getPath());

		if ((notesDataDir == null) || ("".equals(notesDataDir))) {
			return;
		}

		// Map each backed up database path to a free target file under the notes data directory
		Map<String, File> databases = new HashMap<String, File>();
		ArrayList<String> usedPaths = new ArrayList<String>();
		for (RestoreFile restoreFile : restoreFiles) {
			// Prefers the target path recorded on the restore file and falls back to its full path
			// when that is null or empty.
			String sourcePath = restoreFile.getFileSystemObjectTargetPath();
			if ((sourcePath == null) || ("".equals(sourcePath))) {
				sourcePath = restoreFile.getFullPath();
			}
			String relativePath = sourcePath;
			// Paths under the backup data path keep only the part below it; any other path is
			// nested whole under the data directory. For example, with backup path /bk and data
			// directory /notes, /bk/mail/a.nsf maps to /notes/mail/a.nsf.
			String backupPrefix = backupPath + File.separator;
			File targetFile;
			if (!relativePath.startsWith(backupPrefix)) {
				// A Windows drive path such as C:\dir becomes _C_\dir
				if (!relativePath.startsWith("/") && relativePath.length() >= 3 && relativePath.indexOf(":\\") == 1) {
					relativePath = "_" + relativePath.substring(0, 1) + "_" + relativePath.substring(2);
				}
				// Keeping the drive letter as a folder puts C:\a.nsf and D:\a.nsf into separate
				// folders _C_ and _D_.
				targetFile = new File(notesDataDir, relativePath);
			} else {
				targetFile = new File(notesDataDir, StringUtil.removePrefix(relativePath, backupPrefix));
			}
			String name = targetFile.getName();
			// Splits at the last dot, so a.b.nsf gives a.b and .nsf; a name without a dot has an
			// empty extension.
			int dotIndex = name.lastIndexOf(".");
			String baseName = dotIndex < 0 ? name : name.substring(0, dotIndex);
			String extension = dotIndex < 0 ? "" : name.substring(dotIndex, name.length());
			// Append (1), (2), ... until the target is neither taken nor existing
			int copy = 1;
			// Tests both targets claimed earlier in this loop and files already on disk. Each
			// retry rebuilds from the original base name, so a.nsf becomes a(1).nsf, then
			// a(2).nsf, never a(1)(2).nsf.
			while (usedPaths.contains(targetFile.getAbsolutePath()) || FileUtil.exists(targetFile)) {
				targetFile = new File(targetFile.getParentFile(), baseName + "(" + copy++ + ")" + extension);
			}
			// A repeated source path replaces the earlier entry, but its earlier target stays in
			// usedPaths.
			databases.put(sourcePath, targetFile);
			usedPaths.add(targetFile.getAbsolutePath());
		}

		// All row arrays are replaced together and sized to the map; row order follows HashMap
		// iteration, not the order of the restore files.
		databaseNames = new String[databases.size()];
		fileExtensions = new String[databases.size()];
		fileNameFields = new JIxdariaTextField[databases.size()];
		fileNamePanels = new JPanel[databases.size()];
		physicalPathPanels = new JPanel[databases.size()];
		physicalPathItems = new JFilePathItem[databases.size()];
		int index = 0;
		for (Iterator<Map.Entry<String, File>> i = databases.entrySet().iterator(); i.hasNext();) {
			Map.Entry curr = (Map.Entry) i.next();

			databaseNames[index] = ((String) curr.getKey());
			String filePath = ((File) curr.getValue()).getAbsolutePath();
			String dbExtension = "";
			// Looks for a dot in the file name only, so a dotted directory does not affect the
			// extension.
			String dbFileName = ((File) curr.getValue()).getName();
			if (dbFileName.contains(".")) {
				dbExtension = dbFileName.substring(dbFileName.lastIndexOf("."));
			}
			fileExtensions[index] = dbExtension;

			fileNameFields[index] = new JIxdariaTextField();
			// The name field and the directory item are seeded from the free target computed
			// above, so an unedited row restores to that file.
			fileNameFields[index].setFieldText(FileUtil.getFileName(filePath));
			fileNameFields[index].setPreferredSize(new Dimension(200, 32));
			fileNamePanels[index] = new JPanel();
			fileNamePanels[index].setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
			fileNamePanels[index].setLayout(new BorderLayout());
			fileNamePanels[index].setOpaque(false);
			fileNamePanels[index].add(fileNameFields[index]);

			// The chooser title is fixed from the initial name; later edits of the name field do
			// not change it.
			physicalPathItems[index] = new JFilePathItem(
					Messages.resources.getMessage("FILE_CHOOSER_TITLE", fileNameFields[index].getFieldText()));
			physicalPathItems[index].setBrowseText(Messages.resources.getMessage("BROWSE"));
			physicalPathItems[index].setPath(FileUtil.getParentPath(filePath));
			physicalPathPanels[index] = new JPanel();
			physicalPathPanels[index].setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
			physicalPathPanels[index].setLayout(new BorderLayout());
			physicalPathPanels[index].setOpaque(false);
			physicalPathPanels[index].add(physicalPathItems[index]);
			index++;
		}
		layoutDatabaseRows();

		setPathPanelVisible(true);
	}

	/**
	 * Clears the grid and re-adds both headers on row 0, then places each database row i on grid
	 * row (i + 1) * 2, so the rows go 2, 4, 6, with names in column 0 and directories in column 2.
	 * updateUI at the end shows the new children.
	 */
	private void layoutDatabaseRows() {
		jAllDataPathPanel.removeAll();
		// One Insets object is reused, but GridBagLayout stores a copy of the constraints,
		// including the insets, on each add, so every component keeps the values set just before
		// it was added.
		Insets curInsets = new Insets(4, 0, 0, 4);
		GridBagConstraints gridBagConstraints = null;
		GridBagConstraints curConstraints = null;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = curInsets;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		jAllDataPathPanel.add(jOriginalNameHeaderPanel, gridBagConstraints);
		curInsets.set(4, 0, 0, 0);
		curConstraints = new GridBagConstraints();
		curConstraints.insets = curInsets;
		curConstraints.gridx = 2;
		curConstraints.gridy = 0;
		curConstraints.fill = GridBagConstraints.HORIZONTAL;
		curConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		curConstraints.weightx = 1.0D;
		jAllDataPathPanel.add(jNewLocationHeaderPanel, curConstraints);
		for (int i = 0; i < physicalPathPanels.length; i++) {
			curInsets.set(4, 0, 0, 4);
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = curInsets;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = (i + 1 << 1);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			jAllDataPathPanel.add(fileNamePanels[i], gridBagConstraints);
			curInsets.set(4, 0, 0, 0);
			curConstraints = new GridBagConstraints();
			curConstraints.insets = curInsets;
			curConstraints.gridx = 2;
			curConstraints.gridy = (i + 1 << 1);
			curConstraints.fill = GridBagConstraints.HORIZONTAL;
			curConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
			curConstraints.weightx = 1.0D;
			jAllDataPathPanel.add(physicalPathPanels[i], curConstraints);
		}

		updateUI();
	}

	/**
	 * A null color is ignored and keeps the current title color.
	 */
	public final void setSectionColor(Color color) {
		if (color == null) {
			return;
		}
		titleLabel.setForeground(color);
	}

	/**
	 * Rebuilds the rows from the current notes.ini field and the data path derived from the
	 * restore location, without resetting the field as refresh does; any failure goes to the
	 * message display.
	 */
	static void reloadFromRestoreLocation(JRestoreLotusAlternateDBPanel panel) {
		try {
			LotusRestoreLocation restoreLocation = (LotusRestoreLocation) panel.restoreLocation.getRestoreLocation();
			String restorePath = restoreLocation.getPath();
			String dataPath = LotusRestorePath.getDataPath(restorePath);
			panel.buildDatabaseRows(dataPath);
		} catch (Exception ex) {
			panel.messageDisplay.showMessage(0, ex.getMessage());
		}
	}
}
