/*
 * Builds and drives the Oracle restore step where the user picks where each database file goes: a
 * database area path, multiplex destinations, control files, datafiles (regular and extra) and
 * redo log group members. loadFromLocation reads the OracleRestoreLocation held by the
 * RestoreOption and rebuilds each section's rows, but only when the database name has changed.
 * validateInput then checks the rows for blanks, file name extension rules and case-insensitive
 * duplicate destinations. applyToLocation writes the edited paths back by key. Each section keeps
 * an ordered list for display and validation and a key map for writing back, and both are filled
 * together.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.rset.file.OracleRestoreLocation;
import com.ixdaria.cloudbacko.StringUtil3;
import com.ixdaria.cloudbacko.LocationEntry;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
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
 * Swing panel laid out as a fixed title at the top over a vertically scrolling body; the
 * RestorePanel contract supplies the section colour constant used for every title.
 */
public class JRestoreOracleDBFileLocationPanel extends JPanel implements RestorePanel {
	private MessageDisplay messageDisplay;
	private RestoreOption restoreOption;
	/**
	 * Multiplex destination rows keyed by LocationEntry key, so applyToLocation can write each
	 * edited path back to the same key; dbItems holds the same items in sorted display order.
	 */
	private HashMap<String, JFilePathItem> dbItemsByKey = new HashMap<String, JFilePathItem>();
	private ArrayList<JFilePathItem> dbItems = new ArrayList<JFilePathItem>();
	/**
	 * Each EncryptionKeyRequiredException here is used only as a holder for one row: a name text
	 * field, a directory picker and an optional extension, reached through its static accessors.
	 */
	private HashMap<String, EncryptionKeyRequiredException> controlfileItemsByKey = new HashMap<String, EncryptionKeyRequiredException>();
	private ArrayList<EncryptionKeyRequiredException> controlfileItems = new ArrayList<EncryptionKeyRequiredException>();
	private HashMap<String, EncryptionKeyRequiredException> datafileItemsByKey = new HashMap<String, EncryptionKeyRequiredException>();
	private ArrayList<EncryptionKeyRequiredException> datafileItems = new ArrayList<EncryptionKeyRequiredException>();
	/**
	 * Extra datafiles come from a separate map and are written back with a separate setter, but
	 * they are shown and sorted together with the regular datafiles in one section.
	 */
	private HashMap<String, EncryptionKeyRequiredException> extraDatafileItemsByKey = new HashMap<String, EncryptionKeyRequiredException>();
	private ArrayList<EncryptionKeyRequiredException> extraDatafileItems = new ArrayList<EncryptionKeyRequiredException>();
	private HashMap<String, EncryptionKeyRequiredException> redoLogItemsByKey = new HashMap<String, EncryptionKeyRequiredException>();
	private ArrayList<EncryptionKeyRequiredException> redoLogItems = new ArrayList<EncryptionKeyRequiredException>();
	/**
	 * Database name of the last load; while it stays the same, loadFromLocation keeps the rows
	 * built earlier so the user's edits survive revisiting this step.
	 */
	private String lastDbName = null;

	/**
	 * The restore location must already be an OracleRestoreLocation when the panel is built,
	 * because every later method casts to it without checking.
	 */
	public JRestoreOracleDBFileLocationPanel(MessageDisplay ui, RestoreOption restoreOption) {
		super();
		messageDisplay = ui;
		// Rejecting any other location type here is what makes the casts in loadFromLocation and
		// applyToLocation succeed.
		if (!(restoreOption.getRestoreLocation() instanceof OracleRestoreLocation)) {
			throw new RuntimeException("[JRestoreOracleDBFileLocationPanel] RestoreLocation.Oracle is required for Oracle.");
		}
		this.restoreOption = restoreOption;
		// A failure while building the components is only printed, so construction still completes
		// even if the layout is partial.
		try {
			initComponent();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private JSectionTitleLabel sectionTitle;

	private JIxdariaScrollPane scrollPane;

	private JIxdariaScrollablePanel scrollContent;

	private JFixedWidthPanel fixedWidthPanel;

	private JPanel jControlfileContentPanel;

	private JIxdariaTextParagraph controlfileDirHeader;

	private JPanel jControlfileFileDirPanel;

	private JIxdariaTextParagraph controlfileNameHeader;

	private JPanel jControlfileFileNamePanel;

	private JPanel jControlfilePanel;

	private JPanel jControlfileTitlePanel;

	private JSubTitleLabel controlfileTitle;

	private JSubTitleLabel dbAreaTitle;

	private JPanel jDBAreaPanel;

	private JPanel jDBCustPathPanel;

	private JPanel jDBLocationPanel;

	private JIxdariaTextParagraph dbLocationText;

	private JFilePathItem dbLocationItem;

	private JSubTitleLabel redoLogTitle;

	private JPanel jDBRedoLogPanel;

	private JIxdariaTextParagraph redoLogText;

	private JPanel jDBRedoLogTextPanel;

	private JPanel jDatafileContentPanel;

	private JIxdariaTextParagraph datafileDirHeader;

	private JPanel jDatafileFileDirPanel;

	private JIxdariaTextParagraph datafileNameHeader;

	private JPanel jDatafileFileNamePanel;

	private JSubTitleLabel datafileTitle;

	private JPanel jDatafileTitlePanel;

	private JPanel jDatafilesPanel;

	private JPanel jRedoLogGpContentPanel;

	private JIxdariaTextParagraph redoDirHeader;

	private JPanel jRedoLogGpFileDirPanel;

	private JIxdariaTextParagraph redoNameHeader;

	private JPanel jRedoLogGpFileNamePanel;

	private JSubTitleLabel redoLogGroupsTitle;

	private JPanel jRedoLogGpPanel;

	private JPanel jRedoLogGpTitlePanel;

	private JPanel jRedoLogsAndCtrlFilesPanel;

	/**
	 * Creates the whole component tree once; the section bodies stay empty until loadFromLocation
	 * adds rows, and the literal texts set here are replaced by localized ones at the end.
	 */
	private void initComponent() throws Exception {
		sectionTitle = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollContent = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		jDBAreaPanel = new JPanel();
		dbAreaTitle = new JSubTitleLabel();
		jDBLocationPanel = new JPanel();
		dbLocationText = new JIxdariaTextParagraph();
		dbLocationItem = new JFilePathItem();
		jDBRedoLogPanel = new JPanel();
		jDBRedoLogTextPanel = new JPanel();
		redoLogTitle = new JSubTitleLabel();
		redoLogText = new JIxdariaTextParagraph();
		jRedoLogsAndCtrlFilesPanel = new JPanel();
		jDBCustPathPanel = new JPanel();
		jControlfilePanel = new JPanel();
		jControlfileTitlePanel = new JPanel();
		controlfileTitle = new JSubTitleLabel();
		jControlfileContentPanel = new JPanel();
		controlfileNameHeader = new JIxdariaTextParagraph();
		controlfileDirHeader = new JIxdariaTextParagraph();
		jControlfileFileNamePanel = new JPanel();
		jControlfileFileDirPanel = new JPanel();
		jDatafilesPanel = new JPanel();
		jDatafileTitlePanel = new JPanel();
		datafileTitle = new JSubTitleLabel();
		jDatafileContentPanel = new JPanel();
		datafileNameHeader = new JIxdariaTextParagraph();
		datafileDirHeader = new JIxdariaTextParagraph();
		jDatafileFileNamePanel = new JPanel();
		jDatafileFileDirPanel = new JPanel();
		jRedoLogGpPanel = new JPanel();
		jRedoLogGpTitlePanel = new JPanel();
		redoLogGroupsTitle = new JSubTitleLabel();
		jRedoLogGpContentPanel = new JPanel();
		redoNameHeader = new JIxdariaTextParagraph();
		redoDirHeader = new JIxdariaTextParagraph();
		jRedoLogGpFileNamePanel = new JPanel();
		jRedoLogGpFileDirPanel = new JPanel();

		this.setOpaque(false);
		this.setLayout(new BorderLayout());

		sectionTitle.setForeground(RestorePanel.RESTORE_SECTION_COLOR);
		sectionTitle.setHorizontalAlignment(SwingConstants.CENTER);
		sectionTitle.setText("Database File Locations");
		this.add(sectionTitle, BorderLayout.NORTH);

		// The 49 pixel top gap in the scroll pane separates the scrolling body from the section
		// title above it; horizontal scrolling is turned off so long paths must fit the fixed
		// width.
		scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollContent.setLayout(new GridBagLayout());

		fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
		fixedWidthPanel.setLayout(new BorderLayout());

		// The negative top border pulls the database area up by 8 pixels to sit closer to the top
		// of the scroll area.
		jDBAreaPanel.setBorder(BorderFactory.createEmptyBorder(-8, 0, 0, 0));
		jDBAreaPanel.setOpaque(false);
		jDBAreaPanel.setLayout(new BorderLayout());

		dbAreaTitle.setForeground(RestorePanel.RESTORE_SECTION_COLOR);
		dbAreaTitle.setText("Database Area");
		jDBAreaPanel.add(dbAreaTitle, BorderLayout.NORTH);

		jDBLocationPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jDBLocationPanel.setOpaque(false);
		jDBLocationPanel.setLayout(new BorderLayout());

		dbLocationText.setText("Specify locations for the database files to be restored");
		jDBLocationPanel.add(dbLocationText, BorderLayout.CENTER);

		dbLocationItem.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		jDBLocationPanel.add(dbLocationItem, BorderLayout.SOUTH);

		jDBAreaPanel.add(jDBLocationPanel, BorderLayout.CENTER);
		fixedWidthPanel.add(jDBAreaPanel, BorderLayout.NORTH);

		jDBRedoLogPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		jDBRedoLogPanel.setOpaque(false);
		jDBRedoLogPanel.setLayout(new BorderLayout());

		jDBRedoLogTextPanel.setOpaque(false);
		jDBRedoLogTextPanel.setLayout(new BorderLayout());

		redoLogTitle.setForeground(RestorePanel.RESTORE_SECTION_COLOR);
		redoLogTitle.setText("Multiplex Redo Logs and Control Files");
		jDBRedoLogTextPanel.add(redoLogTitle, BorderLayout.NORTH);

		redoLogText.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		redoLogText.setText(
				"It is recommended that online redo logs and control files be written to multiple locations spread across different disks to provide greater fault tolerance.");
		jDBRedoLogTextPanel.add(redoLogText, BorderLayout.CENTER);

		jDBRedoLogPanel.add(jDBRedoLogTextPanel, BorderLayout.NORTH);

		// Multiplex destination rows are added here by loadFromLocation, one per grid row,
		// stretched to the full width.
		jRedoLogsAndCtrlFilesPanel.setOpaque(false);
		jRedoLogsAndCtrlFilesPanel.setLayout(new GridBagLayout());

		jDBRedoLogPanel.add(jRedoLogsAndCtrlFilesPanel, BorderLayout.CENTER);
		fixedWidthPanel.add(jDBRedoLogPanel, BorderLayout.CENTER);

		jDBCustPathPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		jDBCustPathPanel.setOpaque(false);
		jDBCustPathPanel.setLayout(new BorderLayout());

		jControlfilePanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		jControlfilePanel.setOpaque(false);
		jControlfilePanel.setLayout(new BorderLayout());

		jControlfileTitlePanel.setOpaque(false);
		jControlfileTitlePanel.setLayout(new BorderLayout());

		controlfileTitle.setForeground(RestorePanel.RESTORE_SECTION_COLOR);
		controlfileTitle.setText("Controlfile");
		jControlfileTitlePanel.add(controlfileTitle, BorderLayout.NORTH);

		jControlfilePanel.add(jControlfileTitlePanel, BorderLayout.NORTH);

		jControlfileContentPanel.setOpaque(false);
		jControlfileContentPanel.setLayout(new GridBagLayout());

		controlfileNameHeader.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		controlfileNameHeader.setText("File Name");

		// Each file section uses a two-column grid: headers in row 0, then in row 1 one panel
		// holding every file name field and one holding every directory picker, with the directory
		// column taking all extra width.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jControlfileContentPanel.add(controlfileNameHeader, gridBagConstraints);

		controlfileDirHeader.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		controlfileDirHeader.setText("File Directory");

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jControlfileContentPanel.add(controlfileDirHeader, gridBagConstraints);

		// The name and directory column panels get their own GridBagLayouts so addRow can place
		// the entry with index i at gridy i in both, keeping names and directories side by side.
		jControlfileFileNamePanel.setOpaque(false);
		jControlfileFileNamePanel.setLayout(new GridBagLayout());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jControlfileContentPanel.add(jControlfileFileNamePanel, gridBagConstraints);

		jControlfileFileDirPanel.setOpaque(false);
		jControlfileFileDirPanel.setLayout(new GridBagLayout());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		jControlfileContentPanel.add(jControlfileFileDirPanel, gridBagConstraints);

		jControlfilePanel.add(jControlfileContentPanel, BorderLayout.CENTER);

		jDBCustPathPanel.add(jControlfilePanel, BorderLayout.NORTH);

		jDatafilesPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		jDatafilesPanel.setOpaque(false);
		jDatafilesPanel.setLayout(new BorderLayout());

		jDatafileTitlePanel.setOpaque(false);
		jDatafileTitlePanel.setLayout(new BorderLayout());

		datafileTitle.setForeground(RestorePanel.RESTORE_SECTION_COLOR);
		datafileTitle.setText("Datafiles");
		jDatafileTitlePanel.add(datafileTitle, BorderLayout.NORTH);

		jDatafilesPanel.add(jDatafileTitlePanel, BorderLayout.NORTH);

		jDatafileContentPanel.setOpaque(false);
		jDatafileContentPanel.setLayout(new GridBagLayout());

		datafileNameHeader.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		datafileNameHeader.setText("File Name");

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jDatafileContentPanel.add(datafileNameHeader, gridBagConstraints);

		datafileDirHeader.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		datafileDirHeader.setText("File Directory");

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jDatafileContentPanel.add(datafileDirHeader, gridBagConstraints);

		jDatafileFileNamePanel.setOpaque(false);
		jDatafileFileNamePanel.setLayout(new GridBagLayout());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jDatafileContentPanel.add(jDatafileFileNamePanel, gridBagConstraints);

		jDatafileFileDirPanel.setOpaque(false);
		jDatafileFileDirPanel.setLayout(new GridBagLayout());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jDatafileContentPanel.add(jDatafileFileDirPanel, gridBagConstraints);

		jDatafilesPanel.add(jDatafileContentPanel, BorderLayout.CENTER);

		jDBCustPathPanel.add(jDatafilesPanel, BorderLayout.CENTER);

		jRedoLogGpPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		jRedoLogGpPanel.setOpaque(false);
		jRedoLogGpPanel.setLayout(new BorderLayout());

		jRedoLogGpTitlePanel.setOpaque(false);
		jRedoLogGpTitlePanel.setLayout(new BorderLayout());

		redoLogGroupsTitle.setForeground(RestorePanel.RESTORE_SECTION_COLOR);
		redoLogGroupsTitle.setText("Redo Log Groups");
		jRedoLogGpTitlePanel.add(redoLogGroupsTitle, BorderLayout.NORTH);

		jRedoLogGpPanel.add(jRedoLogGpTitlePanel, BorderLayout.NORTH);

		jRedoLogGpContentPanel.setOpaque(false);
		jRedoLogGpContentPanel.setLayout(new GridBagLayout());

		redoNameHeader.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		redoNameHeader.setText("File Name");

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jRedoLogGpContentPanel.add(redoNameHeader, gridBagConstraints);

		redoDirHeader.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		redoDirHeader.setText("File Directory");

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jRedoLogGpContentPanel.add(redoDirHeader, gridBagConstraints);

		jRedoLogGpFileNamePanel.setOpaque(false);
		jRedoLogGpFileNamePanel.setLayout(new GridBagLayout());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jRedoLogGpContentPanel.add(jRedoLogGpFileNamePanel, gridBagConstraints);

		jRedoLogGpFileDirPanel.setOpaque(false);
		jRedoLogGpFileDirPanel.setLayout(new GridBagLayout());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jRedoLogGpContentPanel.add(jRedoLogGpFileDirPanel, gridBagConstraints);

		jRedoLogGpPanel.add(jRedoLogGpContentPanel, BorderLayout.CENTER);

		jDBCustPathPanel.add(jRedoLogGpPanel, BorderLayout.SOUTH);

		fixedWidthPanel.add(jDBCustPathPanel, BorderLayout.SOUTH);

		// let the fixed width panel fill the scroll content vertically
		gridBagConstraints = new GridBagConstraints();
		// weightx and weighty of 1 with only vertical fill leave the fixed-width panel at its own
		// width, centred horizontally, while it stretches to the viewport height.
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		scrollContent.add(fixedWidthPanel, gridBagConstraints);

		scrollPane.setViewportView(scrollContent);

		this.add(scrollPane, BorderLayout.CENTER);

		scrollPane.getViewport().setBackground(Color.WHITE);

		// Runs last so the localized texts overwrite the placeholders set above.
		setLabelTexts();
	}

	/**
	 * Applies the localized titles and headers, then resets the default text on every path picker;
	 * at construction the item lists are still empty, so only the database area picker is affected
	 * then.
	 */
	private void setLabelTexts() {
		sectionTitle.setText(Messages.instance.getMessage("DATABASE_FILE_LOCATIONS"));
		dbAreaTitle.setText(Messages.instance.getMessage("DATABASE_AREA"));
		dbLocationText.setText(Messages.instance.getMessage("SPECIFY_RESTORE_LOCATION_FOR_DB_FILES_MSG"));
		redoLogTitle.setText(Messages.instance.getMessage("MULTIPLEX_REDO_LOGS_AND_CONTROL_FILES"));
		redoLogText.setText(Messages.instance.getMessage("REDO_LOGS_AND_CONTROL_FILES_WRITTEN_TO_MULTIPLE_LOCATIONS_MSG"));
		controlfileTitle.setText(Messages.instance.getMessage("CONTROL_FILE"));
		controlfileNameHeader.setText(Messages.instance.getMessage("FILENAME"));
		controlfileDirHeader.setText(Messages.instance.getMessage("FILE_DIRECTORY"));
		datafileTitle.setText(Messages.instance.getMessage("DATA_FILES"));
		datafileNameHeader.setText(Messages.instance.getMessage("FILENAME"));
		datafileDirHeader.setText(Messages.instance.getMessage("FILE_DIRECTORY"));
		redoLogGroupsTitle.setText(Messages.instance.getMessage("REDO_LOG_GROUPS"));
		redoNameHeader.setText(Messages.instance.getMessage("FILENAME"));
		redoDirHeader.setText(Messages.instance.getMessage("FILE_DIRECTORY"));

		// The pickers for rows built by loadFromLocation are reached through the lists, so this
		// must walk every list to refresh them all.
		dbLocationItem.setDefaultText();
		for (JFilePathItem dbItem : dbItems) {
			dbItem.setDefaultText();
		}
		for (EncryptionKeyRequiredException item : controlfileItems) {
			EncryptionKeyRequiredException.getDirItem(item).setDefaultText();
		}
		for (EncryptionKeyRequiredException item : datafileItems) {
			EncryptionKeyRequiredException.getDirItem(item).setDefaultText();
		}
		for (EncryptionKeyRequiredException extraDatafileItem : extraDatafileItems) {
			EncryptionKeyRequiredException.getDirItem(extraDatafileItem).setDefaultText();
		}
		for (EncryptionKeyRequiredException redoLogItem : redoLogItems) {
			EncryptionKeyRequiredException.getDirItem(redoLogItem).setDefaultText();
		}
	}

	/**
	 * Rebuilds every section from the restore location when the database name differs from the
	 * last load (null counts as a first load); otherwise the existing rows are kept untouched and
	 * only the UI is refreshed.
	 */
	protected final void loadFromLocation() throws Exception {
		OracleRestoreLocation oracleRestoreLocation = (OracleRestoreLocation) restoreOption.getRestoreLocation();
		try {
			String dbName = oracleRestoreLocation.getDatabaseName();
			// Any change of name, such as going from "ORCL" to "TEST", discards all earlier rows
			// and edits; loading "ORCL" a second time keeps them.
			if (lastDbName == null || !lastDbName.equals(dbName)) {
				lastDbName = dbName;

				// An empty or null stored path leaves the database area picker as it is instead of
				// clearing it.
				String dbPath = oracleRestoreLocation.getDatabaseArea().getPath();
				if (dbPath != null && !"".equals(dbPath))
					dbLocationItem.setPath(dbPath);

				// populate redo log dest
				jRedoLogsAndCtrlFilesPanel.removeAll();
				// The list and its key map are cleared together with the panel so a reload never
				// leaves rows from the previous database.
				dbItems.clear();
				dbItemsByKey.clear();

				// Null entries in the returned list are skipped, and a null or empty list simply
				// yields no rows.
				ArrayList<LocationEntry> locationEntryList = oracleRestoreLocation.getMultiplexLocations(true);

				if (locationEntryList != null && !locationEntryList.isEmpty()) {
					for (LocationEntry locationEntry : locationEntryList) {
						if (locationEntry != null) {
							JFilePathItem item = new JFilePathItem();
							item.setDefaultText();
							item.setPath(locationEntry.getPath());
							item.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));

							dbItems.add(item);
							dbItemsByKey.put(locationEntry.getKey(), item);
						}
					}
				}

				// Sorting happens before the grid is filled, so gridy follows the comparator's
				// order rather than the order the location returned.
				sortItems(dbItems);
				for (int i = 0; i < dbItems.size(); i++) {
					GridBagConstraints gridBagConstraints = new GridBagConstraints();
					gridBagConstraints.gridx = 0;
					gridBagConstraints.gridy = i;
					gridBagConstraints.weightx = 1.0;
					gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
					jRedoLogsAndCtrlFilesPanel.add(dbItems.get(i), gridBagConstraints);
				}
				// A section is hidden when it has no rows; applyToLocation uses this visibility to
				// decide whether to write that section back.
				jDBRedoLogPanel.setVisible(dbItems.size() > 0);

				// populate control file dest
				jControlfileFileNamePanel.removeAll();
				jControlfileFileDirPanel.removeAll();

				controlfileItems.clear();
				controlfileItemsByKey.clear();

				// Entries whose stored path fails StringUtil3.isInvalidPath get no row, so they
				// are neither validated nor written back.
				Map<String, String> controlfileMap = oracleRestoreLocation.getControlFileMap(true);

				if (controlfileMap != null && !controlfileMap.isEmpty()) {
					for (Map.Entry<String, String> entry : controlfileMap.entrySet()) {
						String path = entry.getValue();
						if (StringUtil3.isInvalidPath(path))
							continue;
						EncryptionKeyRequiredException item = new EncryptionKeyRequiredException();
						initEntry(item, path);

						controlfileItems.add(item);
						controlfileItemsByKey.put(entry.getKey(), item);
					}
				}
				sortItems(controlfileItems);
				for (int i = 0; i < controlfileItems.size(); i++) {
					EncryptionKeyRequiredException entry = controlfileItems.get(i);
					addRow(jControlfileFileNamePanel, jControlfileFileDirPanel, EncryptionKeyRequiredException.getNameField(entry),
							EncryptionKeyRequiredException.getDirItem(entry), i);
				}
				jControlfilePanel.setVisible(controlfileItems.size() > 0);

				// populate datafile dest
				jDatafileFileNamePanel.removeAll();
				jDatafileFileDirPanel.removeAll();

				datafileItems.clear();
				datafileItemsByKey.clear();

				// Only datafiles the location marks as included get rows; an excluded key is
				// skipped before its path is even checked.
				Map<String, String> datafileMap = oracleRestoreLocation.getDataFileMap(true);

				if (datafileMap != null && !datafileMap.isEmpty()) {
					for (Map.Entry<String, String> entry : datafileMap.entrySet()) {
						String path = entry.getValue();
						// The inclusion check is done by key, before the path check, so an
						// excluded datafile is dropped whatever its path.
						if (oracleRestoreLocation.isDataFileIncluded(entry.getKey())) {
							if (StringUtil3.isInvalidPath(path))
								continue;
							EncryptionKeyRequiredException item = new EncryptionKeyRequiredException();
							initEntry(item, path);

							datafileItems.add(item);
							datafileItemsByKey.put(entry.getKey(), item);
						}
					}
				}

				// Extra datafiles are read from their own map and kept in their own list and key
				// map, so they can be written back through setExtraDataFilePath.
				extraDatafileItems.clear();
				extraDatafileItemsByKey.clear();

				Map<String, String> extraCrossBackupMap = oracleRestoreLocation.getExtraDataFileMap(true);
				if (extraCrossBackupMap != null && !extraCrossBackupMap.isEmpty()) {
					for (Map.Entry<String, String> entry : extraCrossBackupMap.entrySet()) {
						String path = entry.getValue();

						if (StringUtil3.isInvalidPath(path))
							continue;
						EncryptionKeyRequiredException item = new EncryptionKeyRequiredException();
						initEntry(item, path);

						extraDatafileItems.add(item);
						extraDatafileItemsByKey.put(entry.getKey(), item);
					}
				}
				// A merged copy is sorted for display so regular and extra datafiles share one
				// grid numbering; datafileItems and extraDatafileItems themselves stay in
				// insertion order.
				ArrayList<EncryptionKeyRequiredException> itemList = new ArrayList<EncryptionKeyRequiredException>();
				itemList.addAll(datafileItems);
				itemList.addAll(extraDatafileItems);
				sortItems(itemList);
				for (int i = 0; i < itemList.size(); i++) {
					EncryptionKeyRequiredException entry = itemList.get(i);
					addRow(jDatafileFileNamePanel, jDatafileFileDirPanel, EncryptionKeyRequiredException.getNameField(entry),
							EncryptionKeyRequiredException.getDirItem(entry), i);
				}
				// The section is shown if either kind of datafile produced a row.
				jDatafilesPanel.setVisible(itemList.size() > 0);

				// populate redo log dest
				jRedoLogGpFileNamePanel.removeAll();
				jRedoLogGpFileDirPanel.removeAll();

				redoLogItems.clear();
				redoLogItemsByKey.clear();

				// Redo log members are built the same way as control files: skip invalid paths,
				// split each path into name and directory, sort, then lay out one row per entry.
				Map<String, String> redoLogFileMap = oracleRestoreLocation.getRedoLogFileMap(true);

				if (redoLogFileMap != null && !redoLogFileMap.isEmpty()) {
					for (Map.Entry<String, String> entry : redoLogFileMap.entrySet()) {
						String path = entry.getValue();
						if (StringUtil3.isInvalidPath(path))
							continue;
						EncryptionKeyRequiredException item = new EncryptionKeyRequiredException();
						initEntry(item, path);

						redoLogItems.add(item);
						redoLogItemsByKey.put(entry.getKey(), item);
					}
				}
				sortItems(redoLogItems);
				for (int i = 0; i < redoLogItems.size(); i++) {
					EncryptionKeyRequiredException entry = redoLogItems.get(i);
					addRow(jRedoLogGpFileNamePanel, jRedoLogGpFileDirPanel, EncryptionKeyRequiredException.getNameField(entry),
							EncryptionKeyRequiredException.getDirItem(entry), i);
				}
				jRedoLogGpPanel.setVisible(redoLogItems.size() > 0);
			}
			// Called on every load, including when the database name is unchanged, so the panel is
			// refreshed either way.
			this.updateUI();

		} catch (Exception e) {
			// The failure is printed here and re-thrown as a plain Exception that carries only the
			// original message, not the original exception type or cause.
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Checks every field in a fixed order (database area, multiplex destinations, control files,
	 * datafiles, extra datafiles, redo logs) and stops at the first problem, showing its message
	 * and returning false; true means every row passed.
	 */
	public final boolean validateInput() {
		try {
			// A database area path that is only spaces counts as empty.
			if ("".equals(dbLocationItem.getPath().trim())) {
				throw new Exception(Messages.instance.getMessage("ALL_FIELDS_ARE_REQUIRED"));
			}

			// Shared by all sections, so one destination upper-cased is compared against every
			// other: a multiplex destination "/u01/X" and a control file full path "/U01/x"
			// collide.
			ArrayList<String> pathList = new ArrayList<String>();

			for (JFilePathItem dbItem : dbItems) {
				String path = dbItem.getPath().trim();
				if (path == null || "".equals(path)) {
					throw new Exception(Messages.instance.getMessage("ALL_FIELDS_ARE_REQUIRED"));
				}
				// Comparison is case-insensitive because each path is stored upper-cased;
				// "/data/a" followed by "/DATA/A" fails as a duplicate.
				if (pathList.contains(path.toUpperCase())) {
					throw new Exception(Messages.instance.getMessage("DUPLICATED_DESTINATION_IS_FOUND_MSG", path));
				}
				pathList.add(path.toUpperCase());
			}

			// validateEntry adds each row's full path to pathList, so later rows are also checked
			// against earlier ones in other sections.
			for (EncryptionKeyRequiredException item : controlfileItems) {
				validateEntry(item, pathList);
			}

			for (EncryptionKeyRequiredException item : datafileItems) {
				validateEntry(item, pathList);
			}

			for (EncryptionKeyRequiredException item : extraDatafileItems) {
				validateEntry(item, pathList);
			}

			for (EncryptionKeyRequiredException item : redoLogItems) {
				validateEntry(item, pathList);
			}
		} catch (Exception e) {
			messageDisplay.showMessage(0, e.getMessage());
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Validates one file row: both the directory and the name must be non-blank, the name must
	 * keep the extension captured at load, the name must pass StringUtil3.isInvalidPath, and the
	 * full path must not be in pathList (it is then added).
	 */
	private void validateEntry(EncryptionKeyRequiredException item, ArrayList<String> pathList) throws Exception {
		JFilePathItem dirItem = EncryptionKeyRequiredException.getDirItem(item);
		String dir = dirItem.getPath().trim();

		JIxdariaTextField nameItem = EncryptionKeyRequiredException.getNameField(item);
		String name = nameItem.getFieldText().trim();

		String fileExtName = EncryptionKeyRequiredException.getExtension(item);

		// A name or directory of only spaces is treated as missing, because both are trimmed
		// first.
		if (dir == null || "".equals(dir) || name == null || "".equals(name)) {
			throw new Exception(Messages.instance.getMessage("ALL_FIELDS_ARE_REQUIRED"));
		}

		// With a stored extension ".dbf", the name ".dbf" (4 characters, not longer than 4) is
		// rejected with FILENAME_ERROR_MSG, "users.ora" with FILENAME_EXTENSION_ERROR_MSG, and
		// "users01.dbf" passes; a name loaded without a dot has no extension rule.
		if (fileExtName != null && !"".equals(fileExtName)) {
			if (name.length() <= fileExtName.length()) {
				throw new Exception(Messages.instance.getMessage("FILENAME_ERROR_MSG", name));
			} else if (!name.endsWith(fileExtName)) {
				throw new Exception(Messages.instance.getMessage("FILENAME_EXTENSION_ERROR_MSG", name));
			}
		}

		restoreOption.getRestoreLocation();

		if (StringUtil3.isInvalidPath(name)) {
			throw new Exception(Messages.instance.getMessage("FILENAME_ERROR_MSG", name));
		}

		// The duplicate key is the absolute path from getFullPath, upper-cased, so entries
		// differing only in case or in surrounding spaces are treated as the same destination.
		String fullPath = getFullPath(item);
		if (pathList.contains(fullPath.toUpperCase())) {
			throw new Exception(Messages.instance.getMessage("DUPLICATED_DESTINATION_IS_FOUND_MSG", fullPath));
		} else {
			pathList.add(fullPath.toUpperCase());
		}
	}

	/**
	 * Writes the edited values back into the restore location by key; call validateInput first,
	 * since no checks happen here.
	 */
	public final void applyToLocation() {
		OracleRestoreLocation oracleRestoreLocation = (OracleRestoreLocation) restoreOption.getRestoreLocation();
		// The database area is always written, even when every other section is hidden.
		oracleRestoreLocation.setDatabaseAreaPath(dbLocationItem.getPath().trim());
		// Visibility stands for "this section had rows at the last load", so the key maps of
		// hidden sections, which are empty anyway, are skipped.
		if (jDBRedoLogPanel.isVisible()) {
			for (Map.Entry<String, JFilePathItem> entry : dbItemsByKey.entrySet()) {
				oracleRestoreLocation.setMultiplexLocation(entry.getKey(), entry.getValue().getPath().trim());
			}
		}
		if (jControlfilePanel.isVisible()) {
			for (Map.Entry<String, EncryptionKeyRequiredException> entry : controlfileItemsByKey.entrySet()) {
				oracleRestoreLocation.setControlFilePath(entry.getKey(), getFullPath(entry.getValue()));
			}
		}
		// Regular and extra datafiles share one visible panel, so both are written or both
		// skipped, each through its own setter.
		if (jDatafilesPanel.isVisible()) {
			for (Map.Entry<String, EncryptionKeyRequiredException> entry : datafileItemsByKey.entrySet()) {
				oracleRestoreLocation.setDataFilePath(entry.getKey(), getFullPath(entry.getValue()));
			}

			for (Map.Entry<String, EncryptionKeyRequiredException> entry : extraDatafileItemsByKey.entrySet()) {
				oracleRestoreLocation.setExtraDataFilePath(entry.getKey(), getFullPath(entry.getValue()));
			}
		}
		if (jRedoLogGpPanel.isVisible()) {
			for (Map.Entry<String, EncryptionKeyRequiredException> entry : redoLogItemsByKey.entrySet()) {
				oracleRestoreLocation.setRedoLogFilePath(entry.getKey(), getFullPath(entry.getValue()));
			}
		}
	}

	/**
	 * Splits a stored file path into the row's name field and directory picker and records the
	 * extension from the last dot of the name, which validateEntry later enforces.
	 */
	private static void initEntry(EncryptionKeyRequiredException item, String filePath) {
		// parse the filepath into dir and filename
		String name = FileUtil.getFileName(filePath);
		String dir = FileUtil.getParent(filePath);

		// The name field is given a fixed 200 by 32 preferred size so all name cells in a column
		// have the same width.
		EncryptionKeyRequiredException.setNameField(item, new JIxdariaTextField());
		EncryptionKeyRequiredException.getNameField(item).setFieldText(name);
		EncryptionKeyRequiredException.getNameField(item).setPreferredSize(new Dimension(200, 32));

		// Each row gets its own directory picker, with default text set before the path so the
		// path is what shows.
		EncryptionKeyRequiredException.setDirItem(item, new JFilePathItem());
		EncryptionKeyRequiredException.getDirItem(item).setDefaultText();
		EncryptionKeyRequiredException.getDirItem(item).setPath(dir);

		// set file extention
		if (name.contains("."))
			EncryptionKeyRequiredException.setExtension(item, name.substring(name.lastIndexOf(".")));
	}

	/**
	 * Places one entry at grid row row in both column panels: the name field in the name column
	 * and the directory picker stretched across the directory column.
	 */
	private static void addRow(JPanel fileNamePanel, JPanel dirPanel, JIxdariaTextField fileName, JFilePathItem fileDir,
			int row) {
		// The name cell gets a 4 pixel right gap; the same Insets object is reset to no right gap
		// only after the name cell has been added, for the directory cell.
		Insets panelInset = new Insets(4, 0, 0, 4);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = panelInset;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = row;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		fileNamePanel.add(fileName, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		panelInset.set(4, 0, 0, 0);
		gridBagConstraints.insets = panelInset;
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = row;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		// The picker's button text is built from the file name as it is at layout time, so later
		// edits to the name do not change the button.
		fileDir.setButtonText(Messages.instance.getMessage("FILE_CHOOSER_TITLE", fileName.getFieldText()));
		dirPanel.add(fileDir, gridBagConstraints);
	}

	/**
	 * Joins the trimmed directory and name with java.io.File and makes the result absolute:
	 * directory "/u01/data" and name "sys.dbf" give "/u01/data/sys.dbf", while a relative
	 * directory is resolved against the process's working directory.
	 */
	private String getFullPath(EncryptionKeyRequiredException entry) {
		return new File(EncryptionKeyRequiredException.getDirItem(entry).getPath().trim(),
				EncryptionKeyRequiredException.getNameField(entry).getFieldText().trim()).getAbsolutePath();
	}

	/**
	 * Sorts in place with the comparator built around this panel; the raw list type lets the same
	 * method sort both path item lists and file row lists.
	 */
	private void sortItems(ArrayList items) {
		Collections.sort(items, new JRestoreOracleDBFileLocationPanelClosure(this));
	}

	/**
	 * Recolours only the six title labels; body text is left as is, and a null colour is ignored.
	 */
	public final void setTextColor(Color color) {
		if (color == null) {
			return;
		}
		sectionTitle.setForeground(color);
		dbAreaTitle.setForeground(color);
		redoLogTitle.setForeground(color);
		controlfileTitle.setForeground(color);
		datafileTitle.setForeground(color);
		redoLogGroupsTitle.setForeground(color);
	}

	// used by the item comparator
	static String getItemPath(JRestoreOracleDBFileLocationPanel panel, JFilePathItem item) {
		// Only the picker's trimmed path matters; the panel argument is not used.
		return item.getPath().trim();
	}

	// used by the item comparator
	static String getEntryFullPath(JRestoreOracleDBFileLocationPanel panel, EncryptionKeyRequiredException entry) {
		// Delegates to the instance getFullPath, so the comparator orders file rows by the same
		// absolute path that validation compares.
		return panel.getFullPath(entry);
	}
}
