/*
 * Builds the wizard step that lets a user restore a selected Exchange or SQL Server database under
 * a new name and new file locations, then checks and stores those choices in the restore option's
 * FileMapping. The constructor takes the first selected RestoreFile, and init builds the Swing
 * tree, sets the labels, hooks the rows viewport and calls loadDatabases. loadDatabases turns the
 * database's file descriptors into one label-plus-path-chooser row each and, for some Exchange
 * versions, adds a scrolling list of per-database rows. validateSettings, reached through
 * validateInput, reads those rows back and checks them against live server state through the
 * backup managers before saveSettings writes them. The methods share parallel row arrays, which
 * stay null if loading failed.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.microsoft.MSExchangePSManager$StorageGroupNode; // A$X: the built top-level node classes
import com.ixdaria.afc.microsoft.MSExchangePSManager$MailboxDatabaseNode;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic;
import com.ixdaria.afc.vssdatabase.IVSSBasic$ComponentNode; // VssDatabase = built IVSSBasic$ComponentNode (a Node with type/guid/name + descriptors XML, getDescriptors/getDatabases/getGuid; findDatabaseNode tests Node instanceof it)
import com.ixdaria.afc.vssdatabase.IVSSBasic$Node;
import com.ixdaria.afc.vssdatabase.DatabaseInfo; // VssDatabaseEntry = DatabaseInfo: one role (AlternateDbContentPanel is built from a row and buildDatabase() returns DatabaseInfo)
import com.ixdaria.afc.vssdatabase.IVSSBasic$ComponentNode$FileDescriptor; // VssDescriptor = the component's file descriptor (path + file spec)
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.PathChooserPanel;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.FileMapping;
import com.ixdaria.backup.cmd.FileNameField;
import com.ixdaria.cloudbacko.SqlBackupHelper; // MsSqlManager = built SqlBackupHelper: the SQL Server application manager BackupSet.getApplicationManager returns
import com.ixdaria.afc.microsoft.SQLServerMgr;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.TextLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class MSAlternateDbRestorePanel extends JPanel implements BackupSetAware
{
	// RestoreOption, RestoreFile & RestoreSet
	protected RestoreOption restoreOption = null;
	/**
	 * Only the first selected file of the restore set is used; other selected files are not looked
	 * at by this panel.
	 */
	protected RestoreFile   restoreFile   = null;

	/**
	 * Each check throws a RuntimeException before any component is built, so a panel only exists
	 * with a FileMapping location and at least one selected file.
	 */
	public MSAlternateDbRestorePanel(RestoreOption ro)
	{
		restoreOption = ro;
		if (ro == null)
		{
			throw new RuntimeException("[JRestoreMSAlternateDBPanel] RestoreOption cannot be null.");
		}
		if (!(ro.getLocationConfig() instanceof FileMapping))
		{
			throw new RuntimeException("[JRestoreMSAlternateDBPanel] RestoreLocation.VSS is required.");
		}

		CloudRestoreSet restoreSet = ro.getRestoreSet();
		if (restoreSet == null)
		{
			throw new RuntimeException("[JRestoreMSAlternateDBPanel] RestoreSet cannot be null.");
		}

		ArrayList restoreFiles = restoreSet.getSelectedFiles();
		if (restoreFiles.isEmpty())
		{
			throw new RuntimeException("[JRestoreMSAlternateDBPanel] Selected source cannot be empty");
		}
		restoreFile = (RestoreFile) restoreFiles.get(0);
		
		init();
	}
	
	/**
	 * Any exception from these steps is printed and swallowed, so a panel whose loading failed
	 * still appears; its row arrays may then be null, which validateSettings detects.
	 */
	private void init()
	{
		try
		{
			// Components must exist first, since the label, listener and loading steps all
			// dereference the fields createComponents assigns.
			createComponents();
			
			// refresh all labels
			refreshLabels();
			
			// add listener on the "rowsScroll"
			addViewportListener();
			
			// Runs after refreshLabels, so the storage group or database label chosen inside
			// loadDatabases is the one left showing.
			loadDatabases();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Public so the labels can be reloaded from the message bundle; it sets databaseNameLabel back
	 * to the database-name text.
	 */
	public void refreshLabels()
	{
		titleLabel.setText(MessageBundle.DEFAULT.getMessage("ALTERNATE_DATABASE"));
		
		databaseNameLabel.setText(MessageBundle.DEFAULT.getMessage("DATABASE_NAME"));
		
		originalNameLabel.setText(MessageBundle.DEFAULT.getMessage("ORIGINAL_NAME"));
		newLocationLabel.setText(MessageBundle.DEFAULT.getMessage("NEW_LOCATION"));
	}
	
	private void addViewportListener()
	{
		// YClosure receives this panel and is registered as a component listener on the rows
		// scroll viewport, so it is notified when that viewport is resized, moved, shown or
		// hidden.
		rowsScroll.getViewport().addComponentListener(new YClosure(this));
	}

	/**
	 * Trimmed text of the new-name field; the Exchange checks compare it with existing names
	 * ignoring case.
	 */
	public String getDatabaseName()
	{
		return databaseNameField.getValue().trim();
	}

	/**
	 * Chooses which descriptors become rows from the backup set type, then builds those rows; any
	 * other set type throws, which init catches.
	 */
	private void loadDatabases() throws Exception
	{
		String type = restoreFile.getType();
		String path = restoreFile.getFullPath();
		String name = restoreFile.getDisplayName();
		// These four values are passed to the ComponentNode constructor as its type, path, name
		// and alias, and its descriptors and databases are read from that node.
		String alias = restoreFile.getFilePermission();

		// Only assigned on the Exchange "8"/"6.5" path; when it stays null the per-database rows
		// area is removed at the end.
		ArrayList nodes = null;
		ArrayList select = new ArrayList();

		// read from setting to get the databases
		String applicationType = restoreOption.getBackupSet().getType();
		IVSSBasic$ComponentNode cachedDatabase = null;

		if ("Microsoft Exchange Server".equals(applicationType))
		{
			cachedDatabase = new IVSSBasic$ComponentNode(type, path, name, alias);

			String exchangeVersion = restoreOption.getRestoreSet().getApplicationVersion();
			// For these two version strings the name field names a storage group, and the group's
			// databases get their own rows through nodes.
			if (exchangeVersion.equals("8") || exchangeVersion.equals("6.5"))
			{
				databaseNameLabel.setText(MessageBundle.DEFAULT.getMessage("STORAGE_GROUP_NAME"));
				Collection cachedDescriptors = cachedDatabase.getDescriptors();				
				Iterator it = cachedDescriptors.iterator();
				while (it.hasNext())
				{
				    // Descriptors whose file spec ends in .edb in any case are left out, e.g.
				    // "Mailbox.EDB" is skipped while "E00.log" becomes a row.
				    IVSSBasic$ComponentNode$FileDescriptor temp = (IVSSBasic$ComponentNode$FileDescriptor) it.next();
				    // ignore edb file
				    if (!temp.getFileSpec().toUpperCase().endsWith(".edb".toUpperCase()))
				    {
				        select.add(temp);
				    }
				}
				nodes = cachedDatabase.getDatabases();
			}
			else
			{
				databaseNameLabel.setText(MessageBundle.DEFAULT.getMessage("DATABASE_NAME"));
				// Every descriptor becomes a row here, database files included.
				select.addAll(cachedDatabase.getDescriptors());
			}
		}
		else if ("Microsoft SQL Server".equals(applicationType))
		{
			// strip the parent's display name from the database name
			if (restoreFile.getParentRestoreFile() != null)
			{
				// Removes the parent's display name plus one separator character, e.g. parent
				// "SQL01" and name "SQL01\Sales" leave "Sales"; a name no longer than the parent
				// is kept whole.
				String parentName = restoreFile.getParentRestoreFile().getDisplayName();
				if (name.length() > parentName.length())
				{
					name = name.substring(parentName.length() + 1);
				}
			}
			cachedDatabase = new IVSSBasic$ComponentNode(type, path, name, alias);

			databaseNameLabel.setText(MessageBundle.DEFAULT.getMessage("DATABASE_NAME"));

			Collection descriptors = cachedDatabase.getDescriptors();
			Iterator it = descriptors.iterator();
			while (it.hasNext())
			{
				IVSSBasic$ComponentNode$FileDescriptor db = (IVSSBasic$ComponentNode$FileDescriptor) it.next();
				// Only descriptors marked as selected become rows.
				if (db.isSelected())
				{
					select.add(db);
				}
			}
		}
		else
		{
			// Thrown before any row array is allocated, so the arrays stay null and
			// validateSettings later reports INITIALIZE_FILE_PATH_FAILED.
			throw new Exception(MessageBundle.DEFAULT.getMessage("NO_RESTORER_MATCHED"));
		}

		// The five arrays are parallel: index i of each belongs to the same descriptor row, and
		// every later loop relies on their lengths being equal.
		dbNamePanels = new JPanel[select.size()];
		dbNameLabels = new TextLabel[select.size()];
		originalNameFields = new FileNameField[select.size()];
		browsePanels = new JPanel[select.size()];
		fileChoosers = new PathChooserPanel[select.size()];

		// Proposes the source name with "-1" appended, e.g. "Sales" becomes "Sales-1", so the
		// default new name differs from the original.
		databaseNameField.setValue(suffixDisplayName(name));
		
		for (int i = 0; i < select.size(); i++)
		{
			IVSSBasic$ComponentNode$FileDescriptor db = (IVSSBasic$ComponentNode$FileDescriptor) select.get(i);
			String ofname = db.getPath();
			String fname = db.getFileSpec(); // getFileName -> getFileSpec (the descriptor's file name)
			// The descriptor path serves both as the original-name value and as the chooser's
			// starting folder; the file spec is both the row label and the chooser title argument.
			addRow(ofname, fname, db.getPath(), db.getFileSpec(), i);
		}
		
		// With no rows, the grid and the per-database area are left as createComponents built
		// them.
		if (browsePanels.length <= 0)
		{
			return; // return, if browset panel doesn't available
		}
		
		// Rows are placed in the grid only after all have been created, because layoutRows indexes
		// the filled arrays.
		layoutRows(browsePanels.length);

		// Exchange "8"/"6.5" databases get their own rows; in every other case the empty rows
		// scroll pane is taken out of mainPanel.
		if (nodes != null && !nodes.isEmpty())
		{
			addRows(nodes);
		}
		else
		{
			mainPanel.remove(rowsScroll);
		}
	}

	/**
	 * Appends "-1" to the given name; a null name yields "null-1" through string concatenation.
	 */
	private String suffixDisplayName(String name)
	{
		String displayName = null;
		
		displayName = name + "-1";
		
		return displayName;
	}

	/**
	 * Creates one AlternateDbContentPanel per DatabaseInfo, adding each to rowsBox and to rows,
	 * then rearranges the layout so the rows list fills the centre.
	 */
	private void addRows(ArrayList<DatabaseInfo> dbs)
	{
		if (dbs == null || dbs.isEmpty())
		{
			return;
		}
		
		// rows keeps the order of dbs, and saveSettings and validateExchangeServer read it back by
		// index.
		rows = new AlternateDbContentPanel[dbs.size()];
		for (int i = 0; i < dbs.size(); i++)
		{
			AlternateDbContentPanel p = new AlternateDbContentPanel(dbs.get(i));
			rowsBox.add(p);
			
			rows[i] = p;
		}

		// mainPanel is rebuilt with the name field and file grid on top and the rows scroll pane
		// in the centre, replacing the namePanel-centre, rows-south layout.
		mainPanel.removeAll();
		mainPanel.add(namePanel, BorderLayout.NORTH);
		mainPanel.add(rowsScroll, BorderLayout.CENTER);
		
		// outerContent replaces outerScroll directly in this panel, so the rows scroll pane is no
		// longer nested inside another scroll pane.
		remove(outerScroll);
		add(outerContent, BorderLayout.CENTER);
		
		updateUI();

	}

	/**
	 * Places row i at grid row (i+1)*2, e.g. rows 2, 4 and 6 for three files, below the headers on
	 * row 0; column 0 holds the file name, column 1 is the 15-pixel spacer and column 2 the
	 * stretching chooser.
	 */
	private void layoutRows(int len)
	{
		for (int i = 0; i < len; i++)
		{
			GridBagConstraints textLayout = new GridBagConstraints();
			textLayout.gridx = 0;
			textLayout.gridy = (i + 1) * 2;
			textLayout.anchor = GridBagConstraints.WEST;
			locationGridPanel.add(dbNamePanels[i], textLayout);

			GridBagConstraints browseLayout = new GridBagConstraints();
			browseLayout.gridx = 2;
			browseLayout.gridy = (i + 1) * 2;
			browseLayout.fill = GridBagConstraints.HORIZONTAL;
			browseLayout.anchor = GridBagConstraints.FIRST_LINE_START;
			browseLayout.weightx = 1.0;

			locationGridPanel.add(browsePanels[i], browseLayout);
		}

		updateUI();
	}

	/**
	 * Creates the components for row i without placing them; originalNameFields[i] only holds a
	 * value for saveSettings and is never added to the grid.
	 */
	private void addRow(String ofname, String fname, String fpath, String msgKey, int i)
	{
		dbNamePanels[i] = new JPanel();
		dbNamePanels[i].setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		dbNamePanels[i].setLayout(new BorderLayout());
		dbNamePanels[i].setOpaque(false);

		dbNameLabels[i] = new TextLabel();
		dbNameLabels[i].setText(fname);

		dbNamePanels[i].add(dbNameLabels[i], BorderLayout.CENTER);

		originalNameFields[i] = new FileNameField();
		originalNameFields[i].setValue(ofname);

		browsePanels[i] = new JPanel();
		browsePanels[i].setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		browsePanels[i].setLayout(new BorderLayout());
		browsePanels[i].setOpaque(false);

		// msgKey is passed as an argument of the FILE_CHOOSER_TITLE message, not as a key; the
		// caller passes the file spec.
		String chooserTitle = MessageBundle.DEFAULT.getMessage("FILE_CHOOSER_TITLE", msgKey);
		fileChoosers[i] = new PathChooserPanel(chooserTitle);
		fileChoosers[i].setBrowseText(MessageBundle.DEFAULT.getMessage("BROWSE")); // setButtonText = PathChooserPanel.setBrowseText (the browse button text)

		// A null path leaves the chooser empty; otherwise a relative path is resolved against the
		// working directory.
		String s = "";
		if (fpath != null)
		{
			s = new File(fpath).getAbsolutePath();
		}
		fileChoosers[i].setPath(s);

		browsePanels[i].add(fileChoosers[i], BorderLayout.CENTER);
	}

	/**
	 * Dispatches on backup set type; types other than Exchange and SQL Server pass without any
	 * checks.
	 */
	public void validateSettings() throws Exception
	{
		// Null arrays mean loadDatabases failed inside init.
		if (dbNameLabels == null || fileChoosers == null)
		{
			throw new Exception(MessageBundle.DEFAULT.getMessage("INITIALIZE_FILE_PATH_FAILED"));
		}

		
		String applicationType = restoreOption.getBackupSet().getType();

		if ("Microsoft Exchange Server".equals(applicationType))
		{
			validateExchangeServer();
		}
		else if ("Microsoft SQL Server".equals(applicationType))
		{
			validateSqlServer();
		}
	}

	/**
	 * Builds the target selection path from the new name, rejects a name already used by another
	 * database, checks every row's target file, and finally refuses a rename while some file stays
	 * in its original place.
	 */
	private void validateSqlServer() throws Exception
	{
		// Set once any row's target equals a file of the original database, meaning that file
		// would be restored over itself.
		boolean dbExists = false;
		if ("tempdb".equalsIgnoreCase(databaseNameField.getValue().trim()))
		{
			// the tempdb is not allowed to restore
			throw new Exception(MessageBundle.DEFAULT.getMessage("NOT_ALLOWED_TO_RESTORE_TEMPDB"));
		}

		// The backup set's manager is cast to SqlBackupHelper; findDatabaseNode walks the instance
		// tree through it.
		SqlBackupHelper man = (SqlBackupHelper) BackupSetFactory.getBackupManager(restoreOption.getBackupSet()); // createManager -> built getBackupManager (the set's application manager)
		// the db location under the "Databases" or "System Database"
		RestoreFile rfParent = ((RestoreFile) restoreOption.getRestoreSet().getSelectedFiles().get(0)).getParentRestoreFile();
		// The original database's parent folder is the folder under which the new name is placed.
		String locationName = rfParent.getFullPath();

		// A trailing backslash is enforced so the suffix test and the appended name line up, e.g.
		// "inst\Databases" becomes "inst\Databases\".
		if (!locationName.endsWith("\\"))
		{
			locationName += "\\";
		}
		// Decided from the original parent folder, before any folder is appended.
		boolean blnIsSysDb = locationName.endsWith("System Databases\\");
		if (!blnIsSysDb && SQLServerMgr.isSystemDatabase(databaseNameField.getValue().trim())) // man.isSystemDatabase = SQLServerMgr.isSystemDatabase (the predefined system database names)
		{
			// restore the system database as alternate database, move it under "System Databases"
			locationName += "System Databases\\";
		}
		// Example: parent "inst\Databases\" and new name "Sales-1" give "inst\Databases\" followed
		// by the UrlEncoder.encodeOld form of "Sales-1".
		locationName += UrlEncoder.encodeOld(databaseNameField.getValue().trim());
		String fileNameBeforeRename = ((RestoreFile) restoreOption.getRestoreSet().getSelectedFiles().get(0)).getFullPath();
		// Only a changed path needs the name-in-use lookup; restoring under the same path,
		// compared ignoring case, skips it.
		if (!fileNameBeforeRename.equalsIgnoreCase(locationName))
		{
			IVSSBasic$ComponentNode col = findDatabaseNode(man, locationName);
			if (col != null)
			{
				String dbName = databaseNameField.getValue().trim();
				String errorMessage = MessageBundle.DEFAULT.getMessage("CANNOT_RESTORE_DB_SINCE_NAME_ALREADY_IN_USE_MSG", dbName);
				throw new Exception(errorMessage);
			}
		}
		// The original database's descriptors tell whether a target equals an original file; if
		// that database is not found the list stays empty and each target only faces the existence
		// test.
		IVSSBasic$ComponentNode cachedDatabase = findDatabaseNode(man, fileNameBeforeRename);
		ArrayList descriptors = new ArrayList();
		if (cachedDatabase != null)
		{
			descriptors.addAll(cachedDatabase.getDescriptors());
		}
		
		for (int i = 0; i < dbNameLabels.length; i++)
		{
			File targetPath = null;
			boolean blnFoundPath = false;
			// A blank chooser path stops validation at once.
			if (fileChoosers[i].getPath().trim().length() > 0)
			{
				String path = fileChoosers[i].getPath();
				String dbName = dbNameLabels[i].getText();
				// The target is the chosen folder plus the row's file name, e.g. "D:\Data" and
				// "Sales.mdf" give "D:\Data\Sales.mdf".
				targetPath = new File(path, dbName);
			}
			else
			{
				String errorMessage = MessageBundle.DEFAULT.getMessage("FILE_PATH_CANNOT_BE_LEFT_BLANK");
				throw new Exception(errorMessage);
			}
			Iterator it = descriptors.iterator();
			while (it.hasNext())
			{
				IVSSBasic$ComponentNode$FileDescriptor db = (IVSSBasic$ComponentNode$FileDescriptor) it.next();
				String oName = db.getPath();
				String fName = db.getFileSpec();
				// Only the original descriptor with the same file spec, ignoring case, is compared
				// with this row.
				if (!dbNameLabels[i].getText().equalsIgnoreCase(fName) )
				{
					// continue if original file name does not match with the file name before rename 
					continue;
				}

				// if the same of log/edb (data) file will skip checking
				File originalPath2 = new File(oName, fName);
				String targetPathStr = targetPath.getAbsolutePath();
				// Equal absolute paths exempt the row from the existence test but count toward the
				// rename rule at the end.
				if (originalPath2.getAbsolutePath().equalsIgnoreCase(targetPathStr))
				{
					blnFoundPath = true;
					dbExists = true;
					break;
				}
				else if (blnIsSysDb)
				{
					// system databases cannot be moved to another location
					String errMsg = MessageBundle.DEFAULT.getMessage("NOT_ALLOWED_TO_MOVE_SYS_DBS");
					// Reached for a system database whose matching original file would move, so
					// system database files must keep their locations.
					throw new Exception(errMsg);
				}
			}
			
			if (blnFoundPath)
			{
				// i.e.if same of log/edb (data) file, do nothing, go to the next file
				continue;
			}
			
			// Any other target that already exists on disk is refused.
			if (FileUtil.exists(targetPath))
			{
				// the chosen restoration file path already exists
				String errorMessage = MessageBundle.DEFAULT.getMessage("PLEASE_SELECT_ANOTHER_RESTORATION_LOCATION_MSG", targetPath.getAbsolutePath());
				throw new Exception(errorMessage);
			}
		}
		
		// A file kept in place plus a changed path would rename the database over its own files;
		// e.g. keeping "Sales.mdf" where it was while naming the database "Sales-1" throws here.
		if (dbExists && !fileNameBeforeRename.equalsIgnoreCase(locationName))
		{
			String errMsg = MessageBundle.DEFAULT.getMessage("NOT_ALLOWED_TO_RENAME_EXISTING_DBS");
			throw new Exception(errMsg);
		}
	}

	/**
	 * The node is rebuilt only for its guid, so the entry being restored is skipped when compared
	 * with the server's existing storage groups or databases.
	 */
	private void validateExchangeServer() throws Exception
	{
		String type = restoreFile.getType();
		String path = restoreFile.getFullPath();
		String name = restoreFile.getDisplayName();
		String alias = restoreFile.getFilePermission();

		IVSSBasic$ComponentNode cachedDatabase = new IVSSBasic$ComponentNode(type, path, name, alias);
                
		String restoreVersion = restoreOption.getRestoreSet().getApplicationVersion();
		// The manager is obtained for the restore set's backup set type and application version; a
		// null result stops validation.
		MSExchangeBackupManager exm = MSExchangeBackupManager.getInstance(restoreOption.getRestoreSet().getBackupSetType(), restoreVersion); // getServer -> getBackupSetType: the 006/008 JRestoreMSAlternateDBPanel twins pass the set type ("Microsoft Exchange Server") here

		if (exm == null)
		{
			throw new Exception("Cannot create MSExchangeBackupManager class");
		}

		// For these two version strings the checks run per storage group; otherwise they run per
		// mailbox database.
		if (restoreVersion.equals("8") || restoreVersion.equals("6.5"))
		{
			ArrayList sg = null;
			Iterator it2 = null;
			sg = exm.getStorageGroup();
			it2 = sg.iterator();
		    while (it2.hasNext())
			{
				MSExchangePSManager$StorageGroupNode sgn = (MSExchangePSManager$StorageGroupNode) it2.next();
				
				// skip for same name
				if (sgn.getGuid().equalsIgnoreCase(cachedDatabase.getGuid()))
				{
					continue;
				}

				// The new name may not match another storage group's display name, ignoring case.
				if (sgn.getDisplayName().equalsIgnoreCase(getDatabaseName()))
				{
					String errMsg = MessageBundle.DEFAULT.getMessage("THE_OBJECT_ALREADY_EXIST_MSG", databaseNameField.getValue().trim());
					throw new Exception(errMsg);
				}
				// verify if the log directory conflict
				for (int i = 0; i < dbNameLabels.length; i++)
				{
					// Rows are only checked while another group is present; with no other groups,
					// blank paths get through this method.
					if (fileChoosers[i].getPath().trim().length() > 0)
					{
						String path2 = fileChoosers[i].getPath();
						String dbName2 = dbNameLabels[i].getText();
						
						// One trailing backslash is stripped on both sides, so "D:\Logs\" and
						// "D:\Logs" compare equal.
						if(path2.endsWith("\\"))
						{
							path2 = path2.substring(0,path2.length()-1);
						}
						// verify if the log directory conflict
						if (dbName2.endsWith(".log"))
						{
							// .log rows are compared with the group's log folder; this endsWith
							// test is case-sensitive.
							String name2 = sgn.getLogFolderPath();
							if(name2.endsWith("\\"))
							{
								name2 = name2.substring(0, name2.length()-1);
							}
							if(name2.equalsIgnoreCase(path2))
							{
								String errMsg = MessageBundle.DEFAULT.getMessage("RESTORE_LOCATION_USED_BY_OTHER", name2, sgn.getDisplayName()); 
								throw new Exception(errMsg);
							}
						}
						else if(dbName2.endsWith(".chk"))
						{
							// .chk rows are compared with the group's edb file path value after
							// one trailing backslash is removed.
							String name2 = sgn.getEdbFilePath();
							if(name2.endsWith("\\"))
							{
								name2 = name2.substring(0, name2.length() - 1);
							}
							if(name2.equalsIgnoreCase(path2))
							{
								String errMsg = MessageBundle.DEFAULT.getMessage("RESTORE_LOCATION_USED_BY_OTHER", name2, sgn.getDisplayName());        
								throw new Exception(errMsg);
							}
						}
					}
					else
					{
						throw new Exception(MessageBundle.DEFAULT.getMessage("FILE_PATH_CANNOT_BE_LEFT_BLANK"));
					}
				}
				
				// verify the database has been used
				for (int j = 0; rows != null && j < rows.length; j++)
				{
					// Each database row's folder is the parent of its file path and is compared
					// with the folder of every database in this group; rows is null when no
					// database rows were added, and the loop then does nothing.
					DatabaseInfo db2 = rows[j].buildDatabase();
					String path2 = FileUtil.getParent(db2.getFilePath());
					String fName2 = db2.getFileName();
					String type2 = db2.getType();
					// The group's databases are listed again for each row.
					ArrayList smdbs = exm.listStorageGroup(sgn.getDisplayName());
					Iterator it3 = smdbs.iterator();
					while (it3.hasNext())
					{
						MSExchangePSManager$MailboxDatabaseNode smdb = (MSExchangePSManager$MailboxDatabaseNode) it3.next();
						
						// Throws only when the group already has a public folder database and this
						// row is one too.
						if (smdb.getType().equals("PUBLIC_FOLDER_DATABASE_TYPE") && type2.equals("PUBLIC_FOLDER_DATABASE_TYPE"))
						{
							String errMsg = MessageBundle.DEFAULT.getMessage("EACH_SERVER_CAN_ONLY_CONTAIN_ONE_PUBLIC_FOLDER_DB_MSG", smdb.getGroup(), smdb.getDisplayName());        
							throw new Exception(errMsg);
						}

						if (path2.equalsIgnoreCase(FileUtil.getParent(smdb.getEdbFilePath())))
						{
							String errMsg = MessageBundle.DEFAULT.getMessage("RESTORE_LOCATION_USED_BY_OTHER", path2, sgn.getDisplayName() + "\\" + smdb.getDisplayName());        
							throw new Exception(errMsg);
						}
					}
				}
			}
		}
		else
		{
			// A public folder database is accepted only if every existing public folder database
			// has the same guid as the one being restored.
			if (type.equals("PUBLIC_FOLDER_DATABASE_TYPE"))
			{
				ArrayList dbs = exm.getPublicFolderDatabases();
				if (dbs != null)
				{
					if (!dbs.isEmpty())
					{
						Object db = null;
						String name2 = "";
						String group = "";
						Iterator it2 = dbs.iterator();
						while (it2.hasNext())
						{
							db = it2.next();
							if (db instanceof MSExchangePSManager$MailboxDatabaseNode)
							{
								MSExchangePSManager$MailboxDatabaseNode publicDBNode = (MSExchangePSManager$MailboxDatabaseNode) db;
								group = publicDBNode.getGroup();
								name2 = publicDBNode.getName();
								if (!publicDBNode.getGuid().equalsIgnoreCase(cachedDatabase.getGuid()))
								{
									String errMsg = MessageBundle.DEFAULT.getMessage("EACH_SERVER_CAN_ONLY_CONTAIN_ONE_PUBLIC_FOLDER_DB_MSG", group, name2);        
									throw new Exception(errMsg);
								}
							}
						}
					}
				}
			}

			// Each mailbox database other than the restored one is checked for a name clash and
			// for sharing a log or database folder with a chosen path.
			ArrayList dbs = exm.getMailBoxDatabases();
			for (int i = 0; i < dbs.size(); i++)
			{
				MSExchangePSManager$MailboxDatabaseNode db = (MSExchangePSManager$MailboxDatabaseNode) dbs.get(i);

				// skip for same name
				if (db.getGuid().equalsIgnoreCase(cachedDatabase.getGuid()))
				{
					continue;
				}

				if (db.getDisplayName().equalsIgnoreCase(getDatabaseName()))
				{
					String errMsg = MessageBundle.DEFAULT.getMessage("THE_OBJECT_ALREADY_EXIST_MSG", databaseNameField.getValue().trim());
					throw new Exception(errMsg);
				}

				// verify if the log directory conflict
				for (int ii = 0; ii < dbNameLabels.length; ii++)
				{
					if (fileChoosers[ii].getPath().trim().length() > 0)
					{
						String path2 = fileChoosers[ii].getPath();
						String dbName2 = dbNameLabels[ii].getText();
						
						if(path2.endsWith("\\"))
						{
							path2 = path2.substring(0, path2.length()-1);
						}
						// verify if the log directory conflict
						if (dbName2.endsWith(".log"))
						{
							String name2 = db.getLogFolderPath();
							if(name2.endsWith("\\"))
							{
								name2 = name2.substring(0, name2.length()-1);
							}
							if(name2.equalsIgnoreCase(path2))
							{
								String errMsg = MessageBundle.DEFAULT.getMessage("RESTORE_LOCATION_USED_BY_OTHER", name2, db.getDisplayName());
								throw new Exception(errMsg);
							}
						}
						else if(dbName2.toLowerCase().endsWith(".edb"))
						{
							// .edb rows, matched ignoring case, are compared with the folder
							// containing that database's edb file.
							String name2 = FileUtil.getParent(db.getEdbFilePath());
							if(name2.equalsIgnoreCase(path2))
							{
								String errMsg = MessageBundle.DEFAULT.getMessage("RESTORE_LOCATION_USED_BY_OTHER",name2,db.getDisplayName());
								throw new Exception(errMsg);
							}
						}
					}
					else
					{
						throw new Exception(MessageBundle.DEFAULT.getMessage("FILE_PATH_CANNOT_BE_LEFT_BLANK"));
					}
				}
			}
		}
	}

	/**
	 * Step check before the wizard moves on (Oracle step 12 -> 13): validateSettings; a failed
	 * check throws with its message, which the wizard shows in its error dialog (006 wizard:
	 * msAlternateDBPanel.validateSettings at the same step).
	 */
	public boolean validateInput() throws Exception
	{
		validateSettings();
		return true;
	}

	/**
	 * Writes the new name and every file and database row into the restore option's FileMapping;
	 * it reads the row arrays, which validateSettings has checked for null.
	 */
	public void saveSettings() throws Exception
	{
		FileMapping vssLocation = (FileMapping) restoreOption.getLocationConfig();
		// Called first with the trimmed new name and null lists, before any entries are added.
		vssLocation.load(databaseNameField.getValue().trim(), (ArrayList) null, (ArrayList) null);
		for (int i = 0; i < dbNameLabels.length; i++)
		{
			// Each entry pairs the descriptor path kept in originalNameFields, the file spec shown
			// in the label and the chosen folder.
			vssLocation.addEntry(originalNameFields[i].getValue(), dbNameLabels[i].getText(), fileChoosers[i].getPath());
		}
		
		if (rows != null && rows.length > 0)
		{
			ArrayList dbs = new ArrayList();
			for (int i = 0; i < rows.length; i++)
			{
				DatabaseInfo db = rows[i].buildDatabase();
				// Each database row adds its own entry from its parent path, original file name
				// and new location, and all their DatabaseInfo objects are passed together through
				// loadDatabases.
				vssLocation.addEntry(rows[i].getParentPath(), rows[i].getOriginalFileName(), rows[i].getNewLocation());
				dbs.add(db);
			}
			vssLocation.loadDatabases(dbs);
		}
	}

	public RestoreFile getRestoreFile()
	{
		return restoreFile;
	}

	// looks up the database node whose selection path matches fileName
	private IVSSBasic$ComponentNode findDatabaseNode(SqlBackupHelper man, String fileName) throws Exception
	{
		// Walks three levels: instances under "", their child folders or databases, and the
		// children of system database folders; returns the first ComponentNode whose selection
		// path equals fileName ignoring case, or null.
		Collection topNodes = man.getChildNodes(""); // listNodes = SqlBackupHelper.getChildNodes (the IVSSBasic$Node entries under a selection path, "" for the instances)
		for (Iterator iter = topNodes.iterator(); iter.hasNext();)
		{
			IVSSBasic$Node topNode = (IVSSBasic$Node) iter.next();
			String topNodePath = topNode.getSelectionPath();

			// A top node with an empty selection path is reported as no server found, ending the
			// search.
			if ("".equals(topNodePath))
			{
				String errMsg = MessageBundle.DEFAULT.getMessage("SQL_SERVER_NOT_FOUND_MSG");
				throw new Exception(errMsg);
			}
			else
			{
				Collection middleNodes = man.getChildNodes(topNodePath);
				// Instances without children are skipped.
				if (middleNodes == null || middleNodes.isEmpty())
				{
					continue;
				}
				for (Iterator midIter = middleNodes.iterator(); midIter.hasNext();)
				{
					IVSSBasic$Node midNode = (IVSSBasic$Node) midIter.next();
					// System database folders hold their databases one level down, so they are
					// searched there.
					if (midNode.getType().equals("SQL_SYS_DATABASE_FOLDER_TYPE"))
					{
						String middleNodePath = midNode.getSelectionPath();
						Collection nodes = man.getChildNodes(middleNodePath);
						for (Iterator iter2 = nodes.iterator(); iter2.hasNext();)
						{
							IVSSBasic$Node node = (IVSSBasic$Node) iter2.next();

							if (!(node instanceof IVSSBasic$ComponentNode))
							{
								continue;
							}

							IVSSBasic$ComponentNode nodeReal = (IVSSBasic$ComponentNode) node;
							String nodeName = node.getSelectionPath();
							if (!fileName.equalsIgnoreCase(nodeName))
							{
								continue;
							}

							return nodeReal;
						}
					}
					else if (midNode instanceof IVSSBasic$ComponentNode)
					{
						// Other component nodes at this level are compared directly.
						String nodeName = midNode.getSelectionPath();
						if (!fileName.equalsIgnoreCase(nodeName))
						{
							continue;
						}

						return (IVSSBasic$ComponentNode) midNode;
					}
				}
			}
		}
		return null;
	}
	
	public void setTitleColor(Color color)
	{
		// A null colour keeps the current title colour.
		if (color == null)
		{
			return;
		}
		
		titleLabel.setForeground(color);
	}
	
	/**
	 * Builds the fixed component tree: the title on top, then a scroll pane holding mainPanel,
	 * which contains the name field, the file grid headers and the rows scroll area; loadDatabases
	 * and addRows later add to and rearrange it.
	 */
	private void createComponents()
	{
		titleLabel = new TitleLabel();
		
		outerScroll = new ScrollPane();
		outerContent = new ContentPanel();
		
		mainPanel = new FixedWidthPanel();
		namePanel = new JPanel();
			databaseNamePanel = new JPanel();
				databaseNameLabel = new TextLabel();
				databaseNameField = new FileNameField(true);
			
			locationGridPanel = new JPanel();
				originalNamePanel = new JPanel();
					originalNameLabel = new TextLabel();
				newLocationPanel = new JPanel();
					newLocationLabel = new TextLabel();
		
		rowsScroll = new ScrollPane();
		rowsContent = new ContentPanel();
		rowsBox = new JPanel();

		// ======== this ========
		setOpaque(false);
		setLayout(new BorderLayout());

		titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 49, 0));
		titleLabel.setForeground(TITLE_COLOR);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// English text that refreshLabels replaces with the bundle message.
		titleLabel.setText("Alternate Database");
		add(titleLabel, BorderLayout.NORTH);

		outerScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		
		outerContent.setLayout(new GridBagLayout());
		
		// ======== mainPanel ========
		{
			mainPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
			mainPanel.setLayout(new BorderLayout(0, 15));

			// ======== namePanel ========
			{
				namePanel.setOpaque(false);
				namePanel.setLayout(new BorderLayout(0, 15));
				
				// ======== databaseNamePanel ========
				{
					databaseNamePanel.setOpaque(false);
					databaseNamePanel.setLayout(new BorderLayout(0, 4));

					// ---- databaseNameLabel ----
					databaseNameLabel.setText("Database Name");
					databaseNamePanel.add(databaseNameLabel, BorderLayout.NORTH);

					// ---- databaseName ----
					databaseNamePanel.add(databaseNameField, BorderLayout.CENTER);
				}
				namePanel.add(databaseNamePanel, BorderLayout.NORTH);				
				
				// ======== locationGridPanel ========
				{
					locationGridPanel.setOpaque(false);
					GridBagLayout layoutGrid = new GridBagLayout();
					layoutGrid.columnWidths = new int[] { 0, 15, 0 }; // the middle column is a spacer
				    locationGridPanel.setLayout(layoutGrid);
				    
					// ======== originalNamePanel ========
					{
						originalNamePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
						originalNamePanel.setOpaque(false);
						originalNamePanel.setLayout(new BorderLayout());

						// ---- originalNameLabel ----
						originalNameLabel.setText("Original Name");
						originalNamePanel.add(originalNameLabel, BorderLayout.CENTER);
					}

					// Header cells use grid row 0; data rows start at row 2 in layoutRows.
					GridBagConstraints textLayout = new GridBagConstraints();
					textLayout.gridx = 0;
					textLayout.gridy = 0;
					textLayout.anchor = GridBagConstraints.FIRST_LINE_START;
					locationGridPanel.add(originalNamePanel, textLayout);

					// ======== newLocationPanel ========
					{
						newLocationPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
						newLocationPanel.setOpaque(false);
						newLocationPanel.setLayout(new BorderLayout());

						// ---- newLocationLabel ----
						newLocationLabel.setText("New Location");
						newLocationPanel.add(newLocationLabel, BorderLayout.CENTER);
					}

					GridBagConstraints browseLayout = new GridBagConstraints();
					browseLayout.gridx = 2;
					browseLayout.gridy = 0;
					browseLayout.fill = GridBagConstraints.HORIZONTAL;
					browseLayout.anchor = GridBagConstraints.FIRST_LINE_START;
					browseLayout.weightx = 1.0;
					locationGridPanel.add(newLocationPanel, browseLayout);
				}
				namePanel.add(locationGridPanel, BorderLayout.CENTER);
			}
			mainPanel.add(namePanel, BorderLayout.CENTER);

			rowsScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

			rowsContent.setBorder(BorderFactory.createLineBorder(BORDER_COLOR, 2));
			rowsContent.setLayout(new BorderLayout());

			// ======== rowsBox ========
			{
				rowsBox.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
				rowsBox.setOpaque(false);
				rowsBox.setLayout(new BoxLayout(rowsBox, BoxLayout.Y_AXIS));
			}
			rowsContent.add(rowsBox, BorderLayout.NORTH);

			rowsScroll.setViewportView(rowsContent);
			// Placed south here; addRows moves the rows scroll pane to the centre, and
			// loadDatabases removes it when there are no database rows.
			mainPanel.add(rowsScroll, BorderLayout.SOUTH);
		}
		
		// Vertical fill with both weights at 1 gives mainPanel the full height while it keeps its
		// preferred width, centred in outerContent.
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.fill = GridBagConstraints.VERTICAL;
		c.weightx = 1.0f;
		c.weighty = 1.0f;
		outerContent.add(mainPanel, c);
		
		outerScroll.setViewportView(outerContent);
		
		add(outerScroll, BorderLayout.CENTER);
	}
	
	private TitleLabel titleLabel;
	
	private ContentPanel outerContent;
	private ScrollPane outerScroll;
	
	private FixedWidthPanel mainPanel;
		private JPanel namePanel;
			private JPanel databaseNamePanel;
				private TextLabel databaseNameLabel;
				private FileNameField databaseNameField;
			
			private JPanel locationGridPanel;
				private JPanel originalNamePanel;
					private TextLabel originalNameLabel;
				private JPanel newLocationPanel;
					private TextLabel newLocationLabel;
		
		ScrollPane rowsScroll;
		ContentPanel rowsContent;
			private JPanel rowsBox;

	/**
	 * Parallel row arrays indexed by descriptor row, allocated in loadDatabases and null until
	 * then.
	 */
	JPanel[] dbNamePanels;
	JPanel[] browsePanels;

	TextLabel[] dbNameLabels;
	FileNameField[] originalNameFields;
	PathChooserPanel[] fileChoosers;

	/**
	 * Database rows for Exchange "8"/"6.5" restores, null when none were added.
	 */
	AlternateDbContentPanel[] rows;
}
