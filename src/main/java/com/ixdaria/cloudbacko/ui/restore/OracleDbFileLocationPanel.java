/*
 * Swing panel for an Oracle restore that lets the user choose a database area and a target
 * directory and file name for each control file, datafile, tempfile and redo log, plus any
 * multiplex locations. reload reads the OracleRestoreConfig held by restoreOption; when its source
 * path differs from the last one seen, populateLocations discards all rows and rebuilds them from
 * the config's entries and option maps, hiding any section that ends up empty. Each kind of file
 * is kept twice: in a map keyed by its config key, which applyToLocation uses to write the chosen
 * paths back, and in a list in sorted display order, which layout, refreshTexts and validateInput
 * walk. Rows exist only after reload has populated them, so validateInput and applyToLocation see
 * empty lists before then. validateInput rejects empty fields, bad extensions and duplicate
 * destinations and reports the first failure through the host.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.RestoreParamEntry; // DbFileInfo -> the config's RestoreParamEntry (one entry class)
import com.ixdaria.backup.cmd.HintsTextArea;
import com.ixdaria.backup.cmd.OracleRestoreConfig;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.FileNameField;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.HasMainController;
import com.ixdaria.cloudbacko.uicomponent.NoteLabel;
import com.ixdaria.cloudbacko.uicomponent.PathChooserPanel;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * It reads the config in reload, populateLocations and checkDbFileEntry, and writes to it only in
 * applyToLocation.
 */
public class OracleDbFileLocationPanel extends JPanel implements BackupSetAware
{
	/**
	 * Receives validation failures through showMessage, with 0 as the first argument.
	 */
	protected HasMainController host;

	/**
	 * The constructor rejects any option whose location config is not an OracleRestoreConfig, so
	 * the casts to that type elsewhere in the class cannot fail.
	 */
	protected RestoreOption restoreOption;

	// Multiplex and Controlfile Locations
	private HashMap<String, PathChooserPanel> controlFileChoosers = new HashMap<String, PathChooserPanel>();
	/**
	 * Holds the same multiplex choosers as controlFileChoosers, in sorted display order; the map
	 * keys them by RestoreParamEntry key for write-back.
	 */
	private ArrayList<PathChooserPanel> controlFileChooserList = new ArrayList<PathChooserPanel>();
	/**
	 * Control file rows keyed by their key in option map 1; applyToLocation writes each row's full
	 * path back under that key.
	 */
	private HashMap<String, RestoreLocationRow> controlFileEntries = new HashMap<String, RestoreLocationRow>();
	/**
	 * The same control file rows, sorted in display order.
	 */
	private ArrayList<RestoreLocationRow> controlFileEntryList = new ArrayList<RestoreLocationRow>();

	// Datafile and Tempfile Locations
	private HashMap<String, RestoreLocationRow> datafileEntries = new HashMap<String, RestoreLocationRow>();
	/**
	 * Datafile rows in insertion order; their sorted display order is set on a merged copy with
	 * the tempfiles in populateLocations.
	 */
	private ArrayList<RestoreLocationRow> datafileEntryList = new ArrayList<RestoreLocationRow>();
	/**
	 * Tempfile rows keyed by their option map 4 key; they are shown in the datafile grid but are
	 * written back through updateOptionMap4.
	 */
	private HashMap<String, RestoreLocationRow> tempfileEntries = new HashMap<String, RestoreLocationRow>();
	/**
	 * Tempfile rows; they are validated and relabelled separately from datafiles but laid out
	 * together with them.
	 */
	private ArrayList<RestoreLocationRow> tempfileEntryList = new ArrayList<RestoreLocationRow>();

	// Redolog Locations
	private HashMap<String, RestoreLocationRow> redoLogEntries = new HashMap<String, RestoreLocationRow>();
	/**
	 * Redo log rows in sorted order; redoLogEntries keys them by option map 2 key.
	 */
	private ArrayList<RestoreLocationRow> redoLogEntryList = new ArrayList<RestoreLocationRow>();

	/**
	 * Source path used by the last rebuild; null until the first reload, which guarantees that
	 * first reload populates the rows.
	 */
	private String lastLocationKey = null;

	/**
	 * Builds the static layout immediately; the file rows themselves are created later by reload.
	 */
	public OracleDbFileLocationPanel(HasMainController host, RestoreOption restoreOption)
	{
		this.host = host;
		// The host is stored before this check, but no component is built when it fails.
		if (!(restoreOption.getLocationConfig() instanceof OracleRestoreConfig))
			throw new RuntimeException("[JRestoreOracleDBFileLocationPanel] RestoreLocation.Oracle is required for Oracle.");

		this.restoreOption = restoreOption;

		init();
	}

	/**
	 * Any exception while building is printed and swallowed, so a failure here leaves a partly
	 * built panel rather than a failed constructor.
	 */
	private void init()
	{
		try
		{
			// initComponents must run first because setViewportBackground and refreshTexts use the
			// components it creates.
			initComponents();
			setViewportBackground();
			refreshTexts();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setViewportBackground()
	{
		// White shows behind the content panel wherever it does not fill the viewport.
		scrollPane.getViewport().setBackground(Color.WHITE);
	}

	/**
	 * Replaces the fallback English texts set in initComponents with bundle messages. The chooser
	 * labels of rows created dynamically by populateLocations are reset too, so this can be called
	 * again after a reload.
	 */
	public void refreshTexts()
	{
		titleLabel.setText(Messages.MessageBundle.getMessage("DATABASE_FILE_LOCATIONS"));
		databaseAreaHeading.setText(Messages.MessageBundle.getMessage("DATABASE_AREA"));
		databaseAreaDescLabel.setText(Messages.MessageBundle.getMessage("SPECIFY_RESTORE_LOCATION_FOR_DB_FILES_MSG"));
		multiplexHeading.setText(Messages.MessageBundle.getMessage("MULTIPLEX_REDO_LOGS_AND_CONTROL_FILES"));
		multiplexDescLabel.setText(Messages.MessageBundle.getMessage("REDO_LOGS_AND_CONTROL_FILES_WRITTEN_TO_MULTIPLE_LOCATIONS_MSG"));
		controlHeading.setText(Messages.MessageBundle.getMessage("CONTROL_FILE"));
		controlNameLabel.setText(Messages.MessageBundle.getMessage("FILENAME"));
		controlDirLabel.setText(Messages.MessageBundle.getMessage("FILE_DIRECTORY"));
		datafileHeading.setText(Messages.MessageBundle.getMessage("DATA_FILES"));
		datafileNameLabel.setText(Messages.MessageBundle.getMessage("FILENAME"));
		datafileDirLabel.setText(Messages.MessageBundle.getMessage("FILE_DIRECTORY"));

		redoHeading.setText(Messages.MessageBundle.getMessage("REDO_LOG_GROUPS"));
		redoNameLabel.setText(Messages.MessageBundle.getMessage("FILENAME"));
		redoDirLabel.setText(Messages.MessageBundle.getMessage("FILE_DIRECTORY"));

		databaseAreaField.setDefaultLabels();
		for (PathChooserPanel chooser : controlFileChooserList)
		chooser.setDefaultLabels();

		for (RestoreLocationRow row : controlFileEntryList)
			row.field.setDefaultLabels();

		for (RestoreLocationRow row : datafileEntryList)
			row.field.setDefaultLabels();

		for (RestoreLocationRow row : tempfileEntryList)
			row.field.setDefaultLabels();

		for (RestoreLocationRow row : redoLogEntryList)
			row.field.setDefaultLabels();
	}

	/**
	 * Rebuilds only when the source path changes. A repeat reload for the same source keeps
	 * whatever the user typed.
	 */
	protected void reload() throws Exception
	{
		OracleRestoreConfig locationConfig = (OracleRestoreConfig)restoreOption.getLocationConfig();

		try
		{
			String locationKey = locationConfig.getSourcePath();
			// Example: last "A", current "A" skips the rebuild; current "B" rebuilds and records
			// "B". A null source path never equals the recorded key, so each reload then rebuilds.
			if (lastLocationKey == null || !lastLocationKey.equals(locationKey))
			{
				lastLocationKey = locationKey;
				populateLocations(locationConfig);
			}

			// Refreshes the look and feel of the panel after rows may have been swapped.
			this.updateUI();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Only the message is carried over, so callers lose the original exception type and
			// stack.
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Returns false and shows the first failure message; choosers are checked before file rows, in
	 * the sorted order of each list.
	 */
	public boolean validateInput()
	{
		try
		{
			// The database area must be non-blank but is not added to the duplicate list, so it
			// may equal another destination.
			if ("".equals(databaseAreaField.getPath().trim()))
				throw new Exception(Messages.MessageBundle.getMessage("ALL_FIELDS_ARE_REQUIRED"));

			// Multiplex directories and full file paths share one list of upper-cased values, so a
			// multiplex directory equal to a file's full path also counts as a duplicate.
			ArrayList<String> destinations = new ArrayList<String>();
			for (PathChooserPanel chooser : controlFileChooserList)
			checkChooserDestination(chooser, destinations);

			for (RestoreLocationRow row : controlFileEntryList)
				checkDbFileEntry(row, destinations);

			for (RestoreLocationRow row : datafileEntryList)
				checkDbFileEntry(row, destinations);

			for (RestoreLocationRow row : tempfileEntryList)
				checkDbFileEntry(row, destinations);

			for (RestoreLocationRow row : redoLogEntryList)
				checkDbFileEntry(row, destinations);

			return true;
		}
		catch (Exception ex)
		{
			host.showMessage(0, ex.getMessage());
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Adds the chooser's trimmed path to existingDestinations, or throws if it is blank or already
	 * present.
	 */
	private void checkChooserDestination(PathChooserPanel uiComp, ArrayList<String> existingDestinations) throws Exception
	{
		String destination = trimmedChooserPath(uiComp);
		if (destination == null || "".equals(destination))
			throw new Exception(Messages.MessageBundle.getMessage("ALL_FIELDS_ARE_REQUIRED"));

		// Compared upper-cased, so "/u01/Ctl" and "/U01/ctl" are treated as the same destination.
		if (existingDestinations.contains(destination.toUpperCase()))
			throw new Exception(Messages.MessageBundle.getMessage("DUPLICATED_DESTINATION_IS_FOUND_MSG", destination));

		existingDestinations.add(destination.toUpperCase());
	}

	/**
	 * Checks one file row: directory and name must be non-blank, the name must keep the extension
	 * taken from the original file, the config's isSidValid must return false for it, and its full
	 * path must be unique.
	 */
	private void checkDbFileEntry(RestoreLocationRow uiComp, ArrayList<String> existingDestinations) throws Exception
	{
		String path = trimmedChooserPath(uiComp.field);
		String filename = trimmedFileName(uiComp.location);
		// The path field holds the text from the last dot of the original file name, such as
		// ".dbf"; it stays null when that name had no dot, which skips the extension check.
		String extension = uiComp.path;

		if (path == null || "".equals(path) || filename == null || "".equals(filename))
			throw new Exception(Messages.MessageBundle.getMessage("ALL_FIELDS_ARE_REQUIRED"));

		if (extension != null && !"".equals(extension))
		{
			// With extension ".dbf", a name of ".dbf" (length 4, not longer than 4) is rejected as
			// a bad file name before the suffix test.
			if (filename.length() <= extension.length())
				throw new Exception(Messages.MessageBundle.getMessage("FILENAME_ERROR_MSG", filename));

			// endsWith is case-sensitive, so "USERS01.DBF" fails against ".dbf" even though the
			// duplicate check ignores case.
			if (!filename.endsWith(extension))
				throw new Exception(Messages.MessageBundle.getMessage("FILENAME_EXTENSION_ERROR_MSG", filename));
		}

		// A name for which isSidValid returns true is rejected, matching the rows that
		// populateLocations skips for the same test.
		if (((OracleRestoreConfig)restoreOption.getLocationConfig()).isSidValid(filename))
			throw new Exception(Messages.MessageBundle.getMessage("FILENAME_ERROR_MSG", filename));

		// Example: directory "/u02/data" and name "sys01.dbf" give "/u02/data/sys01.dbf", stored
		// as "/U02/DATA/SYS01.DBF".
		String destination = fullEntryPath(uiComp);
		if (existingDestinations.contains(destination.toUpperCase()))
			throw new Exception(Messages.MessageBundle.getMessage("DUPLICATED_DESTINATION_IS_FOUND_MSG", destination));

		existingDestinations.add(destination.toUpperCase());
	}

	// Apply input to location
	public void applyToLocation()
	{
		// Writes the current field values back into the config without validating them; callers
		// use validateInput for that.
		OracleRestoreConfig locationConfig = (OracleRestoreConfig)restoreOption.getLocationConfig();

		// The database area is always written, trimmed, even when it is blank.
		locationConfig.updateSourceParam(trimmedChooserPath(databaseAreaField));

		// Only sections shown by populateLocations are written; a hidden section has empty lists
		// and maps anyway, because visibility follows the row count.
		if (multiplexSection.isVisible())
		{
			for (Map.Entry<String, PathChooserPanel> entry : controlFileChoosers.entrySet())
				locationConfig.updateSourceEntry(entry.getKey(), trimmedChooserPath(entry.getValue()));
		}

		if (controlSection.isVisible())
		{
			for (Map.Entry<String, RestoreLocationRow> entry : controlFileEntries.entrySet())
				locationConfig.updateOptionMap1(entry.getKey(), fullEntryPath(entry.getValue()));
		}

		if (datafileSection.isVisible())
		{
			// Datafiles and tempfiles share one visible section but go back to different option
			// maps, 3 and 4.
			for (Map.Entry<String, RestoreLocationRow> entry : datafileEntries.entrySet())
				locationConfig.updateOptionMap3(entry.getKey(), fullEntryPath(entry.getValue()));

			for (Map.Entry<String, RestoreLocationRow> entry : tempfileEntries.entrySet())
				locationConfig.updateOptionMap4(entry.getKey(), fullEntryPath(entry.getValue()));
		}

		if (redoSection.isVisible())
		{
			for (Map.Entry<String, RestoreLocationRow> entry : redoLogEntries.entrySet())
				locationConfig.updateOptionMap2(entry.getKey(), fullEntryPath(entry.getValue()));
		}
	}

	/**
	 * Clears and rebuilds every section from the config, so any edits in the old rows are
	 * discarded. Each section is filled, sorted, laid out in rows 0..n-1 and hidden when empty.
	 */
	private void populateLocations(OracleRestoreConfig locationConfig)
	{
		// Database Area
		RestoreParamEntry dbFileInfo = locationConfig.getSourceEntry();
		// The first source entry supplies the database area path.
		String databaseArea = dbFileInfo.getPath();

		// A null or empty path leaves whatever the field already shows.
		if (databaseArea != null && !"".equals(databaseArea))
			databaseAreaField.setPath(databaseArea);

		// Multiplex Locations
		multiplexPanel.removeAll();
		// Map and list are cleared together so they always hold the same choosers.
		controlFileChooserList.clear();
		controlFileChoosers.clear();

		ArrayList<RestoreParamEntry> entries = locationConfig.getSourceEntries(true);
		if (entries != null && !entries.isEmpty())
		{
			for (RestoreParamEntry entry : entries)
			{
				// Null entries produce no chooser and no key.
				if (entry == null)
					continue;

				PathChooserPanel newChooser = new PathChooserPanel();
				newChooser.setDefaultLabels();
				newChooser.setPath(entry.getPath());
				// Gives a 4-pixel gap above each chooser.
				newChooser.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
				controlFileChooserList.add(newChooser);
				controlFileChoosers.put(entry.getKey(), newChooser);
			}
		}

		// Sorting happens after all choosers exist, so the grid row index below reflects sorted
		// order, not config order.
		sortEntries(controlFileChooserList);

		for (int i = 0; i < controlFileChooserList.size(); i++)
		{
			// One chooser per grid row, stretched to the full width of the multiplex panel.
			GridBagConstraints cn = new GridBagConstraints();
			cn.gridx = 0;
			cn.gridy = i;
			cn.weightx = 1.0;
			cn.fill = GridBagConstraints.HORIZONTAL;
			multiplexPanel.add(controlFileChooserList.get(i), cn);
		}

		// The whole multiplex section, including its heading and description, is hidden when there
		// are no locations.
		multiplexSection.setVisible(controlFileChooserList.size() > 0);

		// Controlfile Locations
		controlNamePanel.removeAll();
		controlDirPanel.removeAll();

		controlFileEntryList.clear();
		controlFileEntries.clear();

		// Option map 1 holds control file paths by key.
		Map<String, String> foption1 = locationConfig.getOptionMap1(true);
		if (foption1 != null && !foption1.isEmpty())
		{
			for (Map.Entry<String, String> entry : foption1.entrySet())
			{
				String file = entry.getValue();

				// Files for which isSidValid returns true get no row, so they are neither
				// validated nor written back by applyToLocation.
				if (locationConfig.isSidValid(file))
					continue;

				RestoreLocationRow newEntry = new RestoreLocationRow();
				initEntry(newEntry, file);

				controlFileEntryList.add(newEntry);
				controlFileEntries.put(entry.getKey(), newEntry);
			}
		}

		sortEntries(controlFileEntryList);

		for (int i = 0; i < controlFileEntryList.size(); i++)
		{
			RestoreLocationRow entry = controlFileEntryList.get(i);
			// Row i places the name field in the name panel and the directory chooser in the
			// directory panel, both at grid row i.
			addFileRow(controlNamePanel, controlDirPanel, entry.location, entry.field, i);
		}

		controlSection.setVisible(controlFileEntryList.size() > 0);

		// Datafile Locations
		datafileNamePanel.removeAll();
		datafileDirPanel.removeAll();

		datafileEntryList.clear();
		datafileEntries.clear();

		Map<String, String> foption3 = locationConfig.getOptionMap3(true);
		if (foption3 != null && !foption3.isEmpty())
		{
			for (Map.Entry<String, String> entry : foption3.entrySet())
			{
				String file = entry.getValue();

				// Datafiles are additionally skipped when the config does not report their key as
				// selected.
				if (!locationConfig.isFileSelected(entry.getKey()) || locationConfig.isSidValid(file)) // isUnselectedFile -> isFileSelected (the config's data-file selection check)
					continue;

				RestoreLocationRow newEntry = new RestoreLocationRow();
				initEntry(newEntry, file);

				datafileEntryList.add(newEntry);
				datafileEntries.put(entry.getKey(), newEntry);
			}
		}

		// Tempfile Locations
		tempfileEntryList.clear();
		// Tempfiles have no panel clearing of their own; their components live in the datafile
		// name and directory panels cleared above.
		tempfileEntries.clear();

		Map<String, String> foption4 = locationConfig.getOptionMap4(true);
		if (foption4 != null && !foption4.isEmpty())
		{
			for (Map.Entry<String, String> entry : foption4.entrySet())
			{
				String file = entry.getValue();

				if (locationConfig.isSidValid(file))
					continue;

				RestoreLocationRow newEntry = new RestoreLocationRow();
				initEntry(newEntry, file);

				tempfileEntryList.add(newEntry);
				tempfileEntries.put(entry.getKey(), newEntry);
			}
		}

		// A merged copy is sorted and laid out so datafiles and tempfiles interleave in one grid,
		// while the separate lists and maps keep their write-back targets apart.
		ArrayList<RestoreLocationRow> entryList = new ArrayList<RestoreLocationRow>();
		entryList.addAll(datafileEntryList);
		entryList.addAll(tempfileEntryList);

		sortEntries(entryList);

		for (int i = 0; i < entryList.size(); i++)
		{
			RestoreLocationRow entry = entryList.get(i);
			addFileRow(datafileNamePanel, datafileDirPanel, entry.location, entry.field, i);
		}

		// Visible if either datafiles or tempfiles produced a row.
		datafileSection.setVisible(entryList.size() > 0);

		// Redolog Locations
		redoNamePanel.removeAll();
		redoDirPanel.removeAll();

		redoLogEntryList.clear();
		redoLogEntries.clear();

		// Option map 2 holds redo log paths by key.
		Map<String, String> foption2 = locationConfig.getOptionMap2(true);
		if (foption2 != null && !foption2.isEmpty())
		{
			for (Map.Entry<String, String> entry : foption2.entrySet())
			{
				String file = entry.getValue();

				if (locationConfig.isSidValid(file))
					continue;

				RestoreLocationRow newEntry = new RestoreLocationRow();
				initEntry(newEntry, file);

				redoLogEntryList.add(newEntry);
				redoLogEntries.put(entry.getKey(), newEntry);
			}
		}

		sortEntries(redoLogEntryList);

		for (int i = 0; i < redoLogEntryList.size(); i++)
		{
			RestoreLocationRow entry = redoLogEntryList.get(i);
			addFileRow(redoNamePanel, redoDirPanel, entry.location, entry.field, i);
		}

		// Hidden when every redo log was skipped or none exist.
		redoSection.setVisible(redoLogEntryList.size() > 0);
	}

	/**
	 * Splits a full path into a name field and a directory chooser using FileUtil, and records the
	 * original extension for validation.
	 */
	private void initEntry(RestoreLocationRow entry, String fileName)
	{
		String path = FileUtil.getFileName(fileName);
		String dir = FileUtil.getParent(fileName);

		entry.location = new FileNameField();
		entry.location.setFileName(path);
		entry.location.setPreferredSize(new Dimension(200, 32));

		entry.field = new PathChooserPanel();
		entry.field.setDefaultLabels();
		entry.field.setPath(dir);

		// Example: "users01.dbf" keeps ".dbf"; a name such as "a.b.ctl" keeps ".ctl", the part
		// from the last dot.
		if (path.contains("."))
			entry.path = path.substring(path.lastIndexOf("."));
	}

	/**
	 * Adds one file row as two cells at the same grid row: the name on the left with its preferred
	 * width, and the directory chooser on the right filling the remaining width.
	 */
	private void addFileRow(JPanel panel1, JPanel panel2, FileNameField nameField, PathChooserPanel fieldPanel, int row)
	{
		Insets fileNameInset = new Insets(4, 0, 0, 4);

		GridBagConstraints cn = new GridBagConstraints();
		cn.insets = fileNameInset;
		cn.gridx = 0;
		cn.gridy = row;
		cn.anchor = GridBagConstraints.WEST;
		panel1.add(nameField, cn);

		GridBagConstraints cn2 = new GridBagConstraints();
		// The shared Insets object is reset after the name cell is added; GridBagLayout stores a
		// copy of each component's constraints, so the name cell keeps its 4-pixel right gap while
		// the directory cell gets none.
		fileNameInset.set(4, 0, 0, 0);
		cn2.insets = fileNameInset;
		cn2.gridx = 1;
		cn2.gridy = row;
		cn2.weightx = 1.0;
		cn2.fill = GridBagConstraints.HORIZONTAL;
		cn2.anchor = GridBagConstraints.FIRST_LINE_START;

		// The chooser's change-path label names the file it belongs to, built from the name shown
		// when the row is laid out.
		String title = Messages.MessageBundle.getMessage("FILE_CHOOSER_TITLE", nameField.getFileName());
		fieldPanel.setChangePathLabel(title);

		panel2.add(fieldPanel, cn2);
	}

	/**
	 * Assumes the chooser returns a non-null path; every user-entered value is trimmed before it
	 * is checked or written.
	 */
	private String trimmedChooserPath(PathChooserPanel chooser)
	{
		return chooser.getPath().trim();
	}

	private String trimmedFileName(FileNameField fileInput)
	{
		return fileInput.getFileName().trim();
	}

	/**
	 * Joins the trimmed directory and name and resolves the result with File.getAbsolutePath, so a
	 * relative directory is resolved against the process working directory.
	 */
	private String fullEntryPath(RestoreLocationRow entry)
	{
		return new File(trimmedChooserPath(entry.field), trimmedFileName(entry.location)).getAbsolutePath();
	}

	/**
	 * Sorts in place with the order defined by AxClosure; callers lay out rows by list index only
	 * after this call.
	 */
	private void sortEntries(ArrayList<? extends Object> entries)
	{
		Collections.sort(entries, new AxClosure(this));
	}

	/**
	 * A null colour is ignored; only the title and section headings change, not the description
	 * texts or row fields.
	 */
	public void setTextColor(Color color)
	{
		if (color == null)
			return;

		titleLabel.setForeground(color);

		databaseAreaHeading.setForeground(color);

		multiplexHeading.setForeground(color);

		controlHeading.setForeground(color);

		datafileHeading.setForeground(color);

		redoHeading.setForeground(color);
	}

	/**
	 * Builds the fixed part of the layout: a title above a scroll pane whose content centres a
	 * fixed-width panel. That panel stacks the database area, the multiplex section and a block
	 * holding the control file, datafile and redo sections. The texts set here are replaced by
	 * refreshTexts.
	 */
	private void initComponents()
	{
		titleLabel = new TitleLabel();
		scrollPane = new ScrollPane();
		contentPanel = new ContentPanel();
		borderedPanel = new FixedWidthPanel();
		databaseAreaHeaderPanel = new JPanel();
		databaseAreaHeading = new NoteLabel();
		databaseAreaBodyPanel = new JPanel();
		databaseAreaDescLabel = new HintsTextArea();
		databaseAreaField = new PathChooserPanel();
		multiplexSection = new JPanel();
		multiplexHeading = new NoteLabel();
		multiplexHeaderPanel = new JPanel();
		multiplexDescLabel = new HintsTextArea();
		multiplexPanel = new JPanel();
		fileLocationsPanel = new JPanel();
		controlSection = new JPanel();
		controlHeaderPanel = new JPanel();
		controlHeading = new NoteLabel();
		controlFileGrid = new JPanel();
		controlNameLabel = new HintsTextArea();
		controlDirLabel = new HintsTextArea();
		controlDirPanel = new JPanel();
		controlNamePanel = new JPanel();
		datafileSection = new JPanel();
		datafileHeaderPanel = new JPanel();
		datafileHeading = new NoteLabel();
		datafileGrid = new JPanel();
		datafileNameLabel = new HintsTextArea();
		datafileDirLabel = new HintsTextArea();
		datafileNamePanel = new JPanel();
		datafileDirPanel = new JPanel();
		redoSection = new JPanel();
		redoHeaderPanel = new JPanel();
		redoHeading = new NoteLabel();
		redoGrid = new JPanel();
		redoNameLabel = new HintsTextArea();
		redoDirLabel = new HintsTextArea();
		redoNamePanel = new JPanel();
		redoDirPanel = new JPanel();

		// Transparent so the parent's background shows around the title and scroll pane.
		setOpaque(false);
		setLayout(new java.awt.BorderLayout());

		titleLabel.setForeground(HEADING_COLOR);
		titleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		titleLabel.setText("Database File Locations");
		add(titleLabel, java.awt.BorderLayout.NORTH);

		// The 49-pixel top gap separates the scrolled content from the title.
		scrollPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(49, 0, 0, 0));
		// Content never scrolls sideways; the fixed-width panel keeps it within the view.
		scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		contentPanel.setLayout(new java.awt.GridBagLayout());

		borderedPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 15, 0));
		borderedPanel.setLayout(new java.awt.BorderLayout());

		// The negative top inset pulls the database area heading 8 pixels closer to the top of the
		// content.
		databaseAreaHeaderPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(-8, 0, 0, 0));
		databaseAreaHeaderPanel.setOpaque(false);
		databaseAreaHeaderPanel.setLayout(new java.awt.BorderLayout());

		databaseAreaHeading.setForeground(HEADING_COLOR);
		databaseAreaHeading.setText("Database Area");
		databaseAreaHeaderPanel.add(databaseAreaHeading, java.awt.BorderLayout.NORTH);

		databaseAreaBodyPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		databaseAreaBodyPanel.setOpaque(false);
		databaseAreaBodyPanel.setLayout(new java.awt.BorderLayout());

		databaseAreaDescLabel.setText("Specify locations for the database files to be restored");
		databaseAreaBodyPanel.add(databaseAreaDescLabel, java.awt.BorderLayout.CENTER);

		databaseAreaField.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		databaseAreaBodyPanel.add(databaseAreaField, java.awt.BorderLayout.SOUTH);

		databaseAreaHeaderPanel.add(databaseAreaBodyPanel, java.awt.BorderLayout.CENTER);

		borderedPanel.add(databaseAreaHeaderPanel, java.awt.BorderLayout.NORTH);

		// Each optional section starts with a 32-pixel gap, which disappears along with the
		// section when it is hidden.
		multiplexSection.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
		multiplexSection.setOpaque(false);
		multiplexSection.setLayout(new java.awt.BorderLayout());

		multiplexHeaderPanel.setOpaque(false);
		multiplexHeaderPanel.setLayout(new java.awt.BorderLayout());

		multiplexHeading.setForeground(HEADING_COLOR);
		multiplexHeading.setText("Multiplex Redo Logs and Control Files");
		multiplexHeaderPanel.add(multiplexHeading, java.awt.BorderLayout.NORTH);

		multiplexDescLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		multiplexDescLabel.setText("It is recommended that online redo logs and control files be written to multiple locations spread across different disks to provide greater fault tolerance.");
		multiplexHeaderPanel.add(multiplexDescLabel, java.awt.BorderLayout.CENTER);

		multiplexSection.add(multiplexHeaderPanel, java.awt.BorderLayout.NORTH);

		multiplexPanel.setOpaque(false);
		// Left empty here; populateLocations adds one chooser per row.
		multiplexPanel.setLayout(new java.awt.GridBagLayout());

		multiplexSection.add(multiplexPanel, java.awt.BorderLayout.CENTER);

		borderedPanel.add(multiplexSection, java.awt.BorderLayout.CENTER);

		fileLocationsPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		fileLocationsPanel.setOpaque(false);
		fileLocationsPanel.setLayout(new java.awt.BorderLayout());

		controlSection.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
		controlSection.setOpaque(false);
		controlSection.setLayout(new java.awt.BorderLayout());

		controlHeaderPanel.setOpaque(false);
		controlHeaderPanel.setLayout(new java.awt.BorderLayout());

		controlHeading.setForeground(HEADING_COLOR);
		controlHeading.setText("Controlfile");
		controlHeaderPanel.add(controlHeading, java.awt.BorderLayout.NORTH);

		controlSection.add(controlHeaderPanel, java.awt.BorderLayout.NORTH);

		// Each file grid is two columns: row 0 holds the name and directory labels, and row 1
		// holds a name panel and a directory panel that receive the per-file rows.
		controlFileGrid.setOpaque(false);
		controlFileGrid.setLayout(new java.awt.GridBagLayout());

		controlNameLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		controlNameLabel.setText("File Name");
		java.awt.GridBagConstraints gridBagConstraints;
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		controlFileGrid.add(controlNameLabel, gridBagConstraints);

		controlDirLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		controlDirLabel.setText("File Directory");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		controlFileGrid.add(controlDirLabel, gridBagConstraints);

		// Name and directory panels are separate GridBag panels, so a row's name and chooser line
		// up only because addFileRow gives both the same grid row index.
		controlNamePanel.setOpaque(false);
		controlNamePanel.setLayout(new java.awt.GridBagLayout());
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		controlFileGrid.add(controlNamePanel, gridBagConstraints);

		controlDirPanel.setOpaque(false);
		controlDirPanel.setLayout(new java.awt.GridBagLayout());
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		controlFileGrid.add(controlDirPanel, gridBagConstraints);

		controlSection.add(controlFileGrid, java.awt.BorderLayout.CENTER);

		// Control files go at the top of the file block, datafiles in the middle and redo logs at
		// the bottom.
		fileLocationsPanel.add(controlSection, java.awt.BorderLayout.NORTH);

		datafileSection.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
		datafileSection.setOpaque(false);
		datafileSection.setLayout(new java.awt.BorderLayout());

		datafileHeaderPanel.setOpaque(false);
		datafileHeaderPanel.setLayout(new java.awt.BorderLayout());

		datafileHeading.setForeground(HEADING_COLOR);
		datafileHeading.setText("Datafiles");
		datafileHeaderPanel.add(datafileHeading, java.awt.BorderLayout.NORTH);

		datafileSection.add(datafileHeaderPanel, java.awt.BorderLayout.NORTH);

		datafileGrid.setOpaque(false);
		datafileGrid.setLayout(new java.awt.GridBagLayout());

		datafileNameLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		datafileNameLabel.setText("File Name");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		datafileGrid.add(datafileNameLabel, gridBagConstraints);

		datafileDirLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		datafileDirLabel.setText("File Directory");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		datafileGrid.add(datafileDirLabel, gridBagConstraints);

		datafileNamePanel.setOpaque(false);
		datafileNamePanel.setLayout(new java.awt.GridBagLayout());
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		datafileGrid.add(datafileNamePanel, gridBagConstraints);

		datafileDirPanel.setOpaque(false);
		datafileDirPanel.setLayout(new java.awt.GridBagLayout());
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		datafileGrid.add(datafileDirPanel, gridBagConstraints);

		datafileSection.add(datafileGrid, java.awt.BorderLayout.CENTER);

		fileLocationsPanel.add(datafileSection, java.awt.BorderLayout.CENTER);

		redoSection.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
		redoSection.setOpaque(false);
		redoSection.setLayout(new java.awt.BorderLayout());

		redoHeaderPanel.setOpaque(false);
		redoHeaderPanel.setLayout(new java.awt.BorderLayout());

		redoHeading.setForeground(HEADING_COLOR);
		redoHeading.setText("Redo Log Groups");
		redoHeaderPanel.add(redoHeading, java.awt.BorderLayout.NORTH);

		redoSection.add(redoHeaderPanel, java.awt.BorderLayout.NORTH);

		redoGrid.setOpaque(false);
		redoGrid.setLayout(new java.awt.GridBagLayout());

		redoNameLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		redoNameLabel.setText("File Name");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		redoGrid.add(redoNameLabel, gridBagConstraints);

		redoDirLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		redoDirLabel.setText("File Directory");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		redoGrid.add(redoDirLabel, gridBagConstraints);

		redoNamePanel.setOpaque(false);
		redoNamePanel.setLayout(new java.awt.GridBagLayout());
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		redoGrid.add(redoNamePanel, gridBagConstraints);

		redoDirPanel.setOpaque(false);
		redoDirPanel.setLayout(new java.awt.GridBagLayout());
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		redoGrid.add(redoDirPanel, gridBagConstraints);

		redoSection.add(redoGrid, java.awt.BorderLayout.CENTER);

		fileLocationsPanel.add(redoSection, java.awt.BorderLayout.SOUTH);

		borderedPanel.add(fileLocationsPanel, java.awt.BorderLayout.SOUTH);

		java.awt.GridBagConstraints gridBagConstraints1;
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		// With vertical fill and horizontal weight, the bordered panel keeps its preferred width
		// and is centred horizontally in the viewport.
		gridBagConstraints1.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;
		contentPanel.add(borderedPanel, gridBagConstraints1);

		// The content panel becomes the scrolled view; setViewportBackground later colours the
		// area around it.
		scrollPane.setViewportView(contentPanel);

		add(scrollPane, java.awt.BorderLayout.CENTER);
	}

	/**
	 * Component fields assigned in initComponents; the name and directory panels are emptied and
	 * refilled by populateLocations on each rebuild.
	 */
	private TitleLabel titleLabel;
	private ScrollPane scrollPane;
	private ContentPanel contentPanel;
	private FixedWidthPanel borderedPanel;
	private JPanel fileLocationsPanel;
	private NoteLabel databaseAreaHeading;
	private JPanel databaseAreaBodyPanel;
	private HintsTextArea databaseAreaDescLabel;
	private PathChooserPanel databaseAreaField;
	private NoteLabel multiplexHeading;
	private JPanel multiplexSection;
	private HintsTextArea multiplexDescLabel;
	private JPanel multiplexHeaderPanel;
	private JPanel datafileGrid;
	private HintsTextArea datafileDirLabel;
	private JPanel datafileDirPanel;
	private HintsTextArea datafileNameLabel;
	private JPanel datafileNamePanel;
	private NoteLabel datafileHeading;
	private JPanel datafileHeaderPanel;
	private JPanel datafileSection;
	private JPanel redoGrid;
	private HintsTextArea redoDirLabel;
	private JPanel redoDirPanel;
	private HintsTextArea redoNameLabel;
	private JPanel redoNamePanel;
	private NoteLabel redoHeading;
	private JPanel redoSection;
	private JPanel redoHeaderPanel;
	private NoteLabel controlHeading;
	private JPanel controlSection;
	private JPanel databaseAreaHeaderPanel;
	private JPanel controlHeaderPanel;
	private JPanel controlFileGrid;
	private HintsTextArea controlNameLabel;
	private JPanel controlNamePanel;
	private HintsTextArea controlDirLabel;
	private JPanel controlDirPanel;
	private JPanel multiplexPanel;
}
