/*
 * A Swing panel for restoring one database to a different place. It shows the database name in an
 * editable field, the original data file name as a fixed label, and a path chooser preset to the
 * folder that held that file. The constructor rejects a null database, then builds the layout,
 * applies localized labels and fills the fields, in that order, because the last two steps use
 * components the layout creates. Callers read the entries back through the getters, or call
 * buildDatabase to check them and get a new DatabaseInfo whose data file sits in the chosen
 * folder.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.DatabaseInfo;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.cloudbacko.uicomponent.PathChooserPanel;
import com.ixdaria.backup.cmd.FileNameField;
import com.ixdaria.backup.cmd.TextLabel;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JPanel;

public class AlternateDbContentPanel extends JPanel

{
	/**
	 * The source database. It fills the fields on load and supplies the directory and log path
	 * that buildDatabase keeps unchanged.
	 */
	private DatabaseInfo database;
	private javax.swing.JPanel gridPanel;
	private javax.swing.JPanel mainPanel;
	private TextLabel databaseNameLabel;
	private FileNameField databaseNameField;
	private JPanel databaseNamePanel;
	private javax.swing.JPanel newLocationPanel;
	private TextLabel newLocationLabel;
	private javax.swing.JPanel browsePanel;
	private PathChooserPanel fileChooser;
	private TextLabel originalFileNameLabel;
	private javax.swing.JPanel originalNamePanel;
	private TextLabel originalNameLabel;
	private javax.swing.JPanel originalFileNamePanel;
	
	public AlternateDbContentPanel(DatabaseInfo database)
	{
		this.database = database;
		// This check runs before initComponents, so loadDatabase never reads from a null database.
		if(database == null)
		{
			throw new RuntimeException("[JRestoreMSAlternateDBContentPanel] Database cannot be null.");
		}
		
		initComponents();
	}
	
	private void initComponents()
	{
		// Any failure is printed and swallowed, so construction still succeeds, but the steps
		// after the failing one are skipped.
		try
		{
			initLayout();
			updateLabels();
			loadDatabase();
		}
		catch(Throwable t)
		{
			t.printStackTrace();
		}
	}
	
	/**
	 * Replaces the English placeholder texts set in initLayout with messages from MessageBundle,
	 * and can be called again to refresh them.
	 */
	public void updateLabels()
	{
		databaseNameLabel.setText(MessageBundle.messages.getMessage("DATABASE_NAME"));
		originalNameLabel.setText(MessageBundle.messages.getMessage("ORIGINAL_NAME"));
		newLocationLabel.setText(MessageBundle.messages.getMessage("NEW_LOCATION"));
	}
	
	private void loadDatabase()
	{
		String databasePath = database.getDatabaseName();
		String originalFileName = FileUtil.getName(database.getFilePath());
		// The folder of the original data file becomes the chooser's starting location.
		String defaultMDFpath = getParentPath();
		
		// A null parent becomes an empty path; otherwise File.getAbsolutePath resolves it against
		// the working directory, so a relative parent is expanded.
		if(defaultMDFpath != null)
			defaultMDFpath = new File(defaultMDFpath).getAbsolutePath();
		else
			defaultMDFpath = "";
		
		databaseNameField.setValue(databasePath);
		originalFileNameLabel.setText(originalFileName);
		fileChooser.setChangePathLabel(MessageBundle.messages.getMessage("FILE_CHOOSER_TITLE", originalFileName)); // setChooserTitle = PathChooserPanel.setChangePathLabel (the chooser dialog title, as its String ctor sets it)
		fileChooser.setBrowseText(MessageBundle.messages.getMessage("BROWSE")); // setButtonText = setBrowseText (the browse button text)
		fileChooser.setPath(defaultMDFpath);
	}
	
	public String getParentPath()
	{
		return FileUtil.getParent(database.getFilePath());
	}
	
	public String getOriginalFileName()
	{
		// The text comes from the label that loadDatabase sets, and buildDatabase appends it to
		// the new location.
		return originalFileNameLabel.getText().trim();
	}
	
	public String getDatabaseName()
	{
		return databaseNameField.getValue().trim();
	}
	
	public String getNewLocation()
	{
		return fileChooser.getPath().trim();
	}
	
	// Builds a database entry with the entered name, placed in the chosen location.
	public DatabaseInfo buildDatabase() throws Exception
	{
		String databaseDir = database.getDatabaseDir();
		String databaseName = getDatabaseName();
		// Both checks run after trimming, so a name or location made only of spaces is rejected
		// too; the exception carries a localized message for the caller to show.
		if("".equals(databaseName)) throw new Exception(MessageBundle.messages.getMessage("DB_NAME_CANNOT_BE_LEFT_BLANK"));
		String newLocation = getNewLocation();
		if("".equals(newLocation)) throw new Exception(MessageBundle.messages.getMessage("FILE_PATH_CANNOT_BE_LEFT_BLANK"));
		// For example, location D:\Restore and original name sales.mdf give D:\Restore\sales.mdf
		// on Windows, where File.separator is a backslash.
		String databasePath = newLocation + File.separator + getOriginalFileName();
		// Only the name and data file path change; the directory and log path are copied from the
		// source, and the constructor takes them in the order directory, name, log path, data
		// path.
		String logPath = database.getLogPath();
		return new DatabaseInfo(databaseDir, databaseName, logPath, databasePath);
	}
	
	/**
	 * Puts the name label and field at the top of the main panel, with a grid below it. Row 0 of
	 * the grid holds the two headings and row 2 holds the original file name and the chooser.
	 */
	private void initLayout()
	{
		mainPanel = new javax.swing.JPanel();
		databaseNamePanel = new JPanel();
		databaseNameLabel = new TextLabel();
		databaseNameField = new FileNameField(true);
		gridPanel = new javax.swing.JPanel();
		originalNamePanel = new javax.swing.JPanel();
		originalNameLabel = new TextLabel();
		newLocationPanel = new javax.swing.JPanel();
		newLocationLabel = new TextLabel();
		originalFileNamePanel = new javax.swing.JPanel();
		originalFileNameLabel = new TextLabel();
		browsePanel = new javax.swing.JPanel();
		fileChooser = new PathChooserPanel();

		setOpaque(false);
		setLayout(new BorderLayout());

		mainPanel.setOpaque(false);
		mainPanel.setLayout(new BorderLayout(0, 15));

		databaseNamePanel.setOpaque(false);
		databaseNamePanel.setLayout(new BorderLayout(0, 4));
		
		databaseNameLabel.setText("Database Name");
		databaseNamePanel.add(databaseNameLabel, BorderLayout.NORTH);
		databaseNamePanel.add(databaseNameField, BorderLayout.CENTER);
		
		mainPanel.add(databaseNamePanel, BorderLayout.NORTH);

		gridPanel.setOpaque(false);

		java.awt.GridBagLayout gridBagLayout1 = new java.awt.GridBagLayout();
		// Columns 0 and 2 hold content, while the empty column 1 keeps its 15-pixel minimum as a
		// gap; row 1 is empty with height 0.
		gridBagLayout1.columnWidths = new int[] { 0, 15, 0 };
		gridBagLayout1.rowHeights = new int[] { 0, 0, 0 };
		gridPanel.setLayout(gridBagLayout1);

		originalNamePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 4, 0));
		originalNamePanel.setOpaque(false);
		originalNamePanel.setLayout(new java.awt.BorderLayout());

		originalNameLabel.setText("Original Name");
		originalNamePanel.add(originalNameLabel, java.awt.BorderLayout.CENTER);

		java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;

		gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridPanel.add(originalNamePanel, gridBagConstraints1);

		newLocationPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 4, 0));
		newLocationPanel.setOpaque(false);
		newLocationPanel.setLayout(new java.awt.BorderLayout());

		newLocationLabel.setText("New Location");
		newLocationPanel.add(newLocationLabel, java.awt.BorderLayout.CENTER);

		java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 2;
		gridBagConstraints2.gridy = 0;

		// Setting weightx to 1 gives column 2 all the extra width, so the heading and chooser
		// stretch while column 0 keeps its preferred size.
		gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints2.weightx = 1.0D;

		gridPanel.add(newLocationPanel, gridBagConstraints2);

		originalFileNamePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 4, 0));
		originalFileNamePanel.setOpaque(false);
		originalFileNamePanel.setLayout(new java.awt.BorderLayout());

		// This placeholder is overwritten by loadDatabase with the real file name, not by
		// updateLabels.
		originalFileNameLabel.setText("Original file name");
		originalFileNamePanel.add(originalFileNameLabel, java.awt.BorderLayout.CENTER);

		java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 2;

		gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
		gridPanel.add(originalFileNamePanel, gridBagConstraints3);

		browsePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 4, 0));
		browsePanel.setOpaque(false);
		browsePanel.setLayout(new java.awt.BorderLayout());

		browsePanel.add(fileChooser, java.awt.BorderLayout.CENTER);

		java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
		gridBagConstraints4.gridx = 2;
		gridBagConstraints4.gridy = 2;

		gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints4.weightx = 1.0D;

		gridPanel.add(browsePanel, gridBagConstraints4);

		mainPanel.add(gridPanel, java.awt.BorderLayout.CENTER);

		// Placing the content in NORTH keeps it at its preferred height at the top, rather than
		// stretching it to fill the panel.
		add(mainPanel, java.awt.BorderLayout.NORTH);
	}

}
