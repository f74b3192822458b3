/*
 * Builds a Swing restore panel that lets the user restore the first selected Exchange or SQL
 * Server VSS component under a new name and new file locations. The constructor checks the restore
 * option, then initPanel creates the widgets, sets localized texts, attaches a viewport listener
 * and builds one path row per file descriptor, adding per-database panels for Exchange versions
 * "8" and "6.5". validateInput checks the entered name and paths against live server data, through
 * MSExchangeBackupManager for Exchange or the VssConnection tree for SQL Server. saveRestoreOption
 * then writes the name, each path row and any database panels into the RestoreLocationVss. The row
 * arrays are filled together by index in addPathRow and read by the same index in validation and
 * saving, so they must keep equal lengths.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangePSManager;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.TreeNode;
import com.ixdaria.cloudbacko.VssConnection;
import com.ixdaria.cloudbacko.RestoreLocationVss;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;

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
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Holds the single RestoreFile being restored and parallel arrays of row widgets; every array is
 * sized from the same descriptor list in buildRestorePaths, so index i refers to the same file in
 * each.
 */
public class JRestoreMSAlternateDBPanel extends JPanel implements RestorePanel
{
	/**
	 * Required: the constructor rejects null and any restore location that is not a
	 * RestoreLocationVss, and saveRestoreOption relies on that by casting it.
	 */
	protected RestoreOption restoreOption = null;
	/**
	 * The first entry of the restore set's selected sources; this panel shows and restores only
	 * that one component.
	 */
	protected RestoreFile restoreFile = null;
	
	/**
	 * Row containers: labelPanels go in column 0 and pathPanels in column 2 of jAllDataPathPanel's
	 * grid.
	 */
	JPanel[] labelPanels;
	JPanel[] pathPanels;
	JIxdariaTextLabel[] fileNameLabels;
	/**
	 * Editable target folder for each row; its path is what validation checks and what
	 * saveRestoreOption stores as the new location.
	 */
	JFilePathItem[] filePathItems;
	/**
	 * Holds each row's original descriptor folder, read back in saveRestoreOption as the original
	 * path passed to addRestorePath.
	 */
	JIxdariaTextField[] originalPathFields;
	
	/**
	 * One panel per database from the component node; stays null when the node has no databases.
	 */
	JRestoreMSAlternateDBContentPanel[] dbContentPanels;
    
	/**
	 * Grid holding the header row at gridy 0 and one label/path pair per descriptor at even gridy
	 * values.
	 */
	private JPanel jAllDataPathPanel;
	private JPanel jAlternateDBPanel;
	/**
	 * Shows the database panels; it is removed from dbFixedPanel when there are no databases,
	 * otherwise moved from SOUTH to CENTER.
	 */
	JIxdariaScrollPane alternateDBScrollPane;
	JIxdariaScrollablePanel alternateDBScrollable;
	
	private JSectionTitleLabel sectionTitleLabel;
	/**
	 * Content of mainScrollPane until addDatabasePanels puts it directly into this panel in place
	 * of the scroll pane.
	 */
	private JIxdariaScrollablePanel dataScrollable;
    private JIxdariaScrollPane mainScrollPane;
    private JFixedWidthPanel dbFixedPanel;
    private JIxdariaTextLabel dbNameLabel;
    private JIxdariaTextField dbNameField;
    private JPanel jDBPanel;
    private JPanel jNamePanel;
    private JPanel jNewLocationHeaderPanel;
    private JIxdariaTextLabel newLocationLabel;
    private JPanel jOriginalNameHeaderPanel;
    private JIxdariaTextLabel originalNameLabel;


    /**
     * Checks run before any widget is built and fail with RuntimeException, so a panel never
     * exists without a VSS restore location, a restore set and at least one selected source.
     */
    public JRestoreMSAlternateDBPanel(RestoreOption restoreOption)
    {
		this.restoreOption = restoreOption;
		
		if(restoreOption == null)
    	{
			throw new RuntimeException("[JRestoreMSAlternateDBPanel] RestoreOption cannot be null.");
    	}
		
		if(!(restoreOption.getRestoreLocation() instanceof RestoreLocationVss))
		{
			throw new RuntimeException("[JRestoreMSAlternateDBPanel] RestoreLocation.VSS is required.");
		}
		
		RestoreSet restoreSet = restoreOption.getRestoreSet();
    	if(restoreSet == null)
    	{
    		throw new RuntimeException("[JRestoreMSAlternateDBPanel] RestoreSet cannot be null.");
    	}
    	
    	ArrayList selectedSrc = restoreSet.getSelectedSrc();
    	if(selectedSrc.isEmpty())
    	{
    		throw new RuntimeException("[JRestoreMSAlternateDBPanel] Selected source cannot be empty");
    	}
    	
    	// Entries after the first in the selected sources are ignored by this panel.
    	restoreFile = (RestoreFile) selectedSrc.get(0);
    	
      initPanel();
    }

    /**
     * Order matters: widgets must exist before updateTexts and buildRestorePaths touch them.
     * Exceptions, such as an unmatched server type, are only printed, so the panel can still
     * appear with null row arrays, which validateInput then reports as
     * INITIALIZE_FILE_PATH_FAILED.
     */
    private void initPanel()
    {
        try
        {
            initComponents();
            updateTexts();
			addViewportListener();
			
           buildRestorePaths();
        }
        catch (Exception exp)
        {
            exp.printStackTrace();
        }
    }

    /**
     * Update display texts based on locale. 
     */
    public void updateTexts()
    {
    	// Calling this again after construction sets dbNameLabel back to DATABASE_NAME, replacing
    	// the STORAGE_GROUP_NAME text that buildRestorePaths sets for Exchange versions "8" and
    	// "6.5".
    	sectionTitleLabel.setText(Messages.bundle.getMessage("ALTERNATE_DATABASE"));
    	dbNameLabel.setText(Messages.bundle.getMessage("DATABASE_NAME"));
    	originalNameLabel.setText(Messages.bundle.getMessage("ORIGINAL_NAME"));
    	newLocationLabel.setText(Messages.bundle.getMessage("NEW_LOCATION"));
    }

	private void addViewportListener()
	{
		// The listener is attached to the viewport of the database list's scroll pane, so it
		// receives that viewport's component events such as resizes.
		alternateDBScrollPane.getViewport().addComponentListener(new JRestoreMSAlternateDBPanelClosure(this));
	}
	
	public String getDbName()
	{
		// Trimmed value, used for the case-insensitive name-clash checks in
		// validateExchangeServer.
		return dbNameField.getText3().trim();
	}
	
	/**
     * Fills the database name field and adds one path row for each file descriptor
     * of the selected component.
     */
	private void buildRestorePaths() throws Exception
	{
		// The RestoreFile values are handed to the ComponentNode constructor in this mapping: type
		// as selection path, and the getFilePermission value as the guid.
		String selectionPath = restoreFile.getType();
		String fullPath = restoreFile.getFullPath();
		String displayName = restoreFile.getDisplayName();
		String guid = restoreFile.getFilePermission();
		ArrayList fileDescriptorList = new ArrayList();
		ArrayList databaseList = new ArrayList();

		ArrayList descList = new ArrayList();
		// Server types are matched by exact string; any other type ends in the exception below.
		String serverType = restoreOption.getBackupSet().getType();
		if("Microsoft Exchange Server".equals(serverType))
		{			
			IVSSBasic.ComponentNode node = new IVSSBasic.ComponentNode(selectionPath, fullPath, displayName, guid);
			
			String version = restoreOption.getRestoreSet().getVersion();
			// Storage group mode: descriptors whose file spec ends in ".edb", compared
			// upper-cased, are left out of the rows, and the database files are instead
			// represented by panels built from node.getDatabases(). For example "Priv1.EDB" is
			// dropped and "E00.log" kept.
			if(version.equals("8") || version.equals("6.5"))
			{
				dbNameLabel.setText(Messages.bundle.getMessage("STORAGE_GROUP_NAME"));
				Iterator iterator = node.getDescriptors().iterator();
				while(iterator.hasNext())
				{
					IVSSBasic.ComponentNode.FileDescriptor fileDescriptor = (IVSSBasic.ComponentNode.FileDescriptor)iterator.next();
					if(!fileDescriptor.getFileSpec().toUpperCase().endsWith(".edb".toUpperCase()))
					{
						descList.add(fileDescriptor);
					}
				}
				
				databaseList = node.getDatabases();
			}
		    else
		    {
				// Other Exchange versions show every descriptor; databaseList stays empty, so no
				// database panels are built.
				dbNameLabel.setText(Messages.bundle.getMessage("DATABASE_NAME"));
		    	descList = node.getDescriptors();
		    } 
			
			fileDescriptorList = descList;
		}
		else
		if("Microsoft SQL Server".equals(serverType))
		{			
			// strip the parent's display name prefix from the database display name
			if(restoreFile.getParentRestoreFile() != null)
			{
				// Strips the parent's display name plus one separator character. Example: parent
				// "A" and display name "A\Sales" gives substring(2), which is "Sales". A display
				// name no longer than the parent's is kept unchanged.
				String dbName = restoreFile.getParentRestoreFile().getDisplayName();
				if(displayName.length() > dbName.length())
				{
					displayName = displayName.substring(dbName.length() + 1);
				}
			}
			
			IVSSBasic.ComponentNode node = new IVSSBasic.ComponentNode(selectionPath, fullPath, displayName, guid);
						
			dbNameLabel.setText(Messages.bundle.getMessage("DATABASE_NAME"));
			Iterator iterator = node.getDescriptors().iterator();
			while(iterator.hasNext())
			{
				IVSSBasic.ComponentNode.FileDescriptor fileDescriptor = (IVSSBasic.ComponentNode.FileDescriptor)iterator.next();
				// Only descriptors flagged by isDBDisplayPath get a row.
				if(fileDescriptor.isDBDisplayPath())
				{
					fileDescriptorList.add(fileDescriptor);
				}
			}				
		}
		else
		{
			// Unmatched server types throw here; initPanel catches and prints it, leaving the row
			// arrays null.
			throw new Exception(Messages.bundle.getMessage("NO_RESTORER_MATCHED"));
		}

		// All row arrays share the descriptor count; an empty list gives zero-length arrays and no
		// rows.
		fileNameLabels = new JIxdariaTextLabel[fileDescriptorList.size()];
		labelPanels = new JPanel[fileDescriptorList.size()];
		pathPanels = new JPanel[fileDescriptorList.size()];
		originalPathFields = new JIxdariaTextField[fileDescriptorList.size()];
		filePathItems = new JFilePathItem[fileDescriptorList.size()];
		
		// Pre-fills a new name, for example "Sales" becomes "Sales-1".
		dbNameField.setText3(makeAlternateName(displayName));
		for(int i = 0; i < fileDescriptorList.size(); i++)
		{
			IVSSBasic.ComponentNode.FileDescriptor fileDescriptor = (IVSSBasic.ComponentNode.FileDescriptor)fileDescriptorList.get(i);
			addPathRow(fileDescriptor.getPath(), fileDescriptor.getFileSpec(), fileDescriptor.getPath(), fileDescriptor.getFileSpec(), i);
		}
		
		// With no rows, the method returns before layout: only the header row shows, and no
		// database panels are built.
		if(pathPanels.length <= 0)
		{
			return;
		}
			
		layoutPathPanels(pathPanels.length);
		
		// Non-empty only in Exchange storage group mode when the node reports databases.
		if(databaseList != null && !databaseList.isEmpty())
		{
			addDatabasePanels(databaseList);
		}
		else
		{
			// Without databases, the empty database list area is taken out of the layout.
			dbFixedPanel.remove(alternateDBScrollPane);
		}
	}

	/**
	 * Generates the alternate DB name with a "-1" suffix.
	 */
	private String makeAlternateName(String name)
	{
		// Plain concatenation, so a null name yields "null-1".
		String alternateName;
		alternateName = name + "-1";
		return alternateName;
	}

	/**
	 * Stacks one content panel per database vertically in jAlternateDBPanel and keeps each in
	 * dbContentPanels for validation and saving.
	 */
	private void addDatabasePanels(ArrayList<IVSSBasic.ComponentNode.Database> databaseList)
    {
		if(databaseList == null || databaseList.isEmpty())
		{
			return;
		}
		
		dbContentPanels = new JRestoreMSAlternateDBContentPanel[databaseList.size()];
		for(int i = 0; i < databaseList.size(); i++)
		{
			JRestoreMSAlternateDBContentPanel dbContentPanel = 
						new JRestoreMSAlternateDBContentPanel(databaseList.get(i));		
			jAlternateDBPanel.add(dbContentPanel);
			dbContentPanels[i] = dbContentPanel;
		}
		
		// removeAll is needed because jDBPanel sits in CENTER and the scroll pane in SOUTH from
		// initComponents; re-adding them puts the name and path rows on top and lets the database
		// list take the remaining height.
		dbFixedPanel.removeAll();
		dbFixedPanel.add(jDBPanel, BorderLayout.NORTH);
		dbFixedPanel.add(alternateDBScrollPane, BorderLayout.CENTER);
	
		// Swapping mainScrollPane for dataScrollable means the outer content no longer scrolls;
		// only the database list inside alternateDBScrollPane does.
		remove(mainScrollPane);
		add(dataScrollable, BorderLayout.CENTER);

		// Refreshes the look of the reorganized component tree.
		updateUI();
    }

	/**
	 * Row i goes at gridy 2*(1+i), giving 2, 4, 6 for the first three rows, below the headers at
	 * 0. Column 1 is the 15-pixel spacer set by columnWidths, and the path column takes the extra
	 * width through weightx.
	 */
	private void layoutPathPanels(int pathNum)
    {
		for(int i = 0; i < pathNum; i++)
		{
			GridBagConstraints labelPanelConstraints = new GridBagConstraints();
			labelPanelConstraints.gridx = 0;
			labelPanelConstraints.gridy = 2*(1+i);
			labelPanelConstraints.anchor = GridBagConstraints.WEST;
			jAllDataPathPanel.add(labelPanels[i], labelPanelConstraints);
						
			GridBagConstraints valuePanelConstraints = new GridBagConstraints();
			valuePanelConstraints.gridx = 2;
			valuePanelConstraints.gridy = 2*(1+i);
			valuePanelConstraints.fill = GridBagConstraints.HORIZONTAL;
			valuePanelConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
			valuePanelConstraints.weightx = 1.0;
			jAllDataPathPanel.add(pathPanels[i], valuePanelConstraints);
		}
		
		updateUI();
    }

    /**
     * Both callers pass the descriptor path and file spec twice: originalName becomes the visible
     * label, displayName goes into the file chooser title, and restorePath seeds the editable
     * path.
     */
    private void addPathRow(String originalPath,
    						   String originalName,
    						   String restorePath,
								String displayName,
							    int index)
    {
		labelPanels[index] = new JPanel();
		labelPanels[index].setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
    	labelPanels[index].setLayout(new BorderLayout());
    	labelPanels[index].setOpaque(false);
    	
		fileNameLabels[index] = new JIxdariaTextLabel();
		fileNameLabels[index].setText(originalName);
		labelPanels[index].add(fileNameLabels[index]);
		
		originalPathFields[index] = new JIxdariaTextField();
		// Keeps the raw original path, without the absolute-path conversion applied to the
		// editable path below.
		originalPathFields[index].setText3(originalPath);

		pathPanels[index] = new JPanel();
    	pathPanels[index].setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
    	pathPanels[index].setLayout(new BorderLayout());
		pathPanels[index].setOpaque(false);
		
    	filePathItems[index] = new JFilePathItem(Messages.bundle.getMessage("FILE_CHOOSER_TITLE", displayName));
    	filePathItems[index].setBrowseLabel(Messages.bundle.getMessage("BROWSE"));
    	
    	// A null path becomes empty; otherwise File.getAbsolutePath resolves a relative path
    	// against the process working directory.
    	restorePath = ((restorePath == null) ? "" : (new File(restorePath)).getAbsolutePath());
		filePathItems[index].setPath(restorePath);
		pathPanels[index].add(filePathItems[index]);
    }
    
    /**
     * Null arrays mean buildRestorePaths never reached array sizing. Server types other than
     * Exchange and SQL Server pass without checks.
     */
    public void validateInput() throws Exception
    {
		if(fileNameLabels == null || filePathItems == null)
		{	
			throw new Exception(Messages.bundle.getMessage("INITIALIZE_FILE_PATH_FAILED"));
		}
		
		String serverType = restoreOption.getBackupSet().getType();
		
		if("Microsoft Exchange Server".equals(serverType))
		{
			validateExchangeServer();
		}
		else
		if("Microsoft SQL Server".equals(serverType))
		{
			validateSqlServer();
		}
		else
		{
			return;
		}
    }
    
	/**
     * There are some points to be noted
     * <p>
     * 1. The user should not be allowed to restore a database named "tempdb"
     * <p>
     * 2. The user cannot move system databases
     * <p>
     * 3. The user cannot rename a database restored in place of an existing one
     * </p>
     */
    private void validateSqlServer() throws Exception
    {
		// Compared case-insensitively after trimming, so " TempDB " is rejected too.
		if("tempdb".equalsIgnoreCase(dbNameField.getText3().trim()))
		{
			throw new Exception(Messages.bundle.getMessage("NOT_ALLOWED_TO_RESTORE_TEMPDB"));
		}
		
		// Needed both to classify the new name as a system database and to search the server tree
		// for existing components.
		VssConnection connection = (VssConnection)TreeNode.getConnection(restoreOption.getBackupSet());
		
		/*
         * get the path of the parent node
         */
		ArrayList selectionSet = restoreOption.getRestoreSet().getSelectedSrc();
		// Starts from the parent folder of the selected database; a trailing backslash is ensured
		// so the suffix test and later concatenation line up.
		String virtualPath = ((RestoreFile)selectionSet.get(0)).getParentRestoreFile().getFullPath();
		if(!virtualPath.endsWith("\\"))
		{
			virtualPath += "\\";
		}
		// If the source is not under "System Databases" but the connection reports the new name as
		// a system database, the target path moves under that folder. Example: parent "X\" and
		// name "master" give "X\System Databases\master", in encoded form.
		boolean isSystemDatabase = virtualPath.endsWith("System Databases" + "\\");
		if(!isSystemDatabase && connection.isSystemDatabase(dbNameField.getText3().trim()))
		{
			virtualPath += "System Databases" + "\\";
		}
		
		// The typed name is appended in encodeOld form, and the resulting path is compared
		// case-insensitively with selection paths from the connection.
		virtualPath += UrlEncoder.encodeOld(dbNameField.getText3().trim());

		/*
		 * It is possible to rename a database to restore to its original location.
		 */
		String originalPath = ((RestoreFile)restoreOption.getRestoreSet().getSelectedSrc().get(0)).getFullPath();
		// Keeping the original name gives a path equal to the source, which skips the name-in-use
		// check; any other target path that already exists as a component is a conflict.
		if(!originalPath.equalsIgnoreCase(virtualPath))
		{
			if(findComponentNode(connection, virtualPath) != null)
			{
				throw new Exception(Messages.bundle.getMessage("CANNOT_RESTORE_DB_SINCE_NAME_ALREADY_IN_USE_MSG", dbNameField.getText3().trim()));
			}
		}
			
		/*
		 * get the descriptors of the database
		 */
		IVSSBasic.ComponentNode node = findComponentNode(connection, originalPath);
		// If the source component is not found, descriptors stay empty, and every row counts as a
		// changed location.
		ArrayList descriptors = new ArrayList();
		if(node != null)
		{
			descriptors = node.getDescriptors();
		}
		
		/*
		 * See if a system database has been moved.
		 */
		boolean isAMove = false;
		// Each row's target is its folder plus its label's file name. A row matching a source
		// descriptor at the same absolute location is marked unchanged and sets isAMove; a
		// different location throws for system databases.
		for(int i = 0; i < fileNameLabels.length; i++)
		{
			if(filePathItems[i].getPath().trim().length() <= 0)
			{
				throw new Exception(Messages.bundle.getMessage("FILE_PATH_CANNOT_BE_LEFT_BLANK"));
			}
			
			String path = filePathItems[i].getPath();
			String fileName = fileNameLabels[i].getText();
			File newLocation = new File(path, fileName);
			boolean isSpecificationChanged = true;
			for(int j = 0; j < descriptors.size(); j++)
			{
				IVSSBasic.ComponentNode.FileDescriptor descriptor = (IVSSBasic.ComponentNode.FileDescriptor)descriptors.get(j);
				String sourcePath = descriptor.getPath();
				String sourceSpec = descriptor.getFileSpec();	
				if(!fileName.equalsIgnoreCase(sourceSpec))
				{
					continue;
				}
				
				File oldLocation = new File(sourcePath, sourceSpec);
				
				if(oldLocation.getAbsolutePath().equalsIgnoreCase(newLocation.getAbsolutePath()))
				{
					isSpecificationChanged = false;
					isAMove = true;
					break;
				}
				
				if(isSystemDatabase)
				{
					throw new Exception(Messages.bundle.getMessage("NOT_ALLOWED_TO_MOVE_SYS_DBS"));
				}
			}
		
			// A changed location must not already hold a file of that name.
			if(isSpecificationChanged)
			{
				if(FileUtil.exists(newLocation))
				{
					throw new Exception(Messages.bundle.getMessage("PLEASE_SELECT_ANOTHER_RESTORATION_LOCATION_MSG", newLocation.getAbsolutePath()));
				}
			}
		}
		
		/*
		 * A database restored over its existing files cannot be renamed.
		 */
		if(isAMove && !originalPath.equalsIgnoreCase(virtualPath))
		{
			// Reached when at least one file keeps its existing location while the target name
			// differs from the source. Example: the pre-filled "Sales-1" with untouched default
			// paths fails here.
			throw new Exception(Messages.bundle.getMessage("NOT_ALLOWED_TO_RENAME_EXISTING_DBS"));
		}
    }
    
    /**
     * Rebuilds the component node only to get its guid, which excludes the component itself from
     * the conflict checks below.
     */
    private void validateExchangeServer() throws Exception
    {
		String selectionPath = restoreFile.getType();
		String fullPath = restoreFile.getFullPath();
		String displayName = restoreFile.getDisplayName();
		String guid = restoreFile.getFilePermission();

		IVSSBasic.ComponentNode node = new IVSSBasic.ComponentNode(selectionPath, fullPath, displayName, guid);

		String version = restoreOption.getRestoreSet().getVersion();
		// The manager comes from the restore set's type and version; a null result stops
		// validation with an exception.
		MSExchangeBackupManager backupManager = MSExchangeBackupManager.getInstance(restoreOption.getRestoreSet().getType(), version);
		if(backupManager == null)
		{
			throw new Exception("Cannot create MSExchangeBackupManager class");
		}
		
		// Storage group mode: every other storage group (different guid) is checked for a clashing
		// display name, a ".log" row folder equal to its log folder, and a ".chk" row folder equal
		// to its edb file path.
		if(version.equals("8") || version.equals("6.5"))
		{			
			ArrayList storageGroupList = backupManager.getStorageGroup();
			
			Iterator iterator = storageGroupList.iterator();
			while(iterator.hasNext())
			{
				MSExchangePSManager.StorageGroupNode storageGroupNode = (MSExchangePSManager.StorageGroupNode)iterator.next();
			
				if(storageGroupNode.getGuid().equalsIgnoreCase(node.getGuid()))
				{
					continue;
				}
				
				/*
				 * check if there is any same storage group name
				 */
				if(storageGroupNode.getDisplayName().equalsIgnoreCase(getDbName()))
				{
					throw new Exception(Messages.bundle.getMessage("THE_OBJECT_ALREADY_EXIST_MSG", dbNameField.getText3().trim()));
				}
				
				/*
				 * Verify if <path> is used by another storage group.
				 */
				for(int i = 0; i < fileNameLabels.length; i++)
				{
					if(filePathItems[i].getPath().trim().length() <= 0)
					{
						throw new Exception(Messages.bundle.getMessage("FILE_PATH_CANNOT_BE_LEFT_BLANK"));
					}
					
					String path = filePathItems[i].getPath();
					String fileName = fileNameLabels[i].getText();
					
					// Only one trailing backslash is stripped from each side, so "D:\Logs\" and
					// "d:\logs" compare equal.
					if(path.endsWith("\\"))
					{
						path = path.substring(0, path.length() - 1);
					}
					// The suffix tests are case-sensitive, and rows with other extensions are not
					// checked against this group.
					if(fileName.endsWith(".log"))
					{
						String storageGroupLogFolderPath = storageGroupNode.getLogFolderPath();
						if(storageGroupLogFolderPath.endsWith("\\"))
						{
							storageGroupLogFolderPath = storageGroupLogFolderPath.substring(
															0, 
															storageGroupLogFolderPath.length()- 1);
						}
						if(storageGroupLogFolderPath.equalsIgnoreCase(path))
						{
							throw new Exception(Messages.bundle.getMessage("RESTORE_LOCATION_USED_BY_OTHER", 
																		storageGroupLogFolderPath, 
																		storageGroupNode.getDisplayName()));
						}
					}
					else 
					if(fileName.endsWith(".chk"))
					{
						String storageGroupPath = storageGroupNode.getEdbFilePath();
						if(storageGroupPath.endsWith("\\"))
						{
							storageGroupPath = storageGroupPath.substring(
													0, storageGroupPath.length()- 1);
						}
						if(storageGroupPath.equalsIgnoreCase(path))
						{
							throw new Exception(Messages.bundle.getMessage("RESTORE_LOCATION_USED_BY_OTHER",
																		storageGroupPath,
																		storageGroupNode.getDisplayName()));
						}
					}
				} // end of for
				
				/*
				 * any path of database is used by another database
				 */
				for(int i = 0; i < dbContentPanels.length; i++)
				{
					// For each database panel, the parent folder of its edb path is compared with
					// the parent folder of every database that listStorageGroup returns for this
					// storage group.
					IVSSBasic.ComponentNode.Database db = dbContentPanels[i].getDatabase();
					
					String dbPathToLocate = FileUtil.getParent(db.getEdbPath());
					String dbName = db.getName();
					String dbType = db.getType();
					
					ArrayList mailboxDatabasesList = backupManager.listStorageGroup(storageGroupNode.getDisplayName());
					
					Iterator iterator2 = mailboxDatabasesList.iterator();
					while(iterator2.hasNext())
					{
						MSExchangePSManager.MailboxDatabaseNode mailboxDatabaseNode = (MSExchangePSManager.MailboxDatabaseNode)iterator2.next();
				
						// A public folder database found in another storage group conflicts with
						// any public folder database being restored.
						if(mailboxDatabaseNode.getType().equals("PUBLIC_FOLDER_DATABASE_TYPE") && dbType.equals("PUBLIC_FOLDER_DATABASE_TYPE"))
						{
							throw new Exception(Messages.bundle.getMessage("EACH_SERVER_CAN_ONLY_CONTAIN_ONE_PUBLIC_FOLDER_DB_MSG", 
									mailboxDatabaseNode.getGroup(), mailboxDatabaseNode.getDisplayName()));
						}
					
						String edbFilePath = FileUtil.getParent(mailboxDatabaseNode.getEdbFilePath());
						if(dbPathToLocate.equalsIgnoreCase(edbFilePath))
						{
							throw new Exception(Messages.bundle.getMessage("RESTORE_LOCATION_USED_BY_OTHER", 
																		dbPathToLocate, 
																		storageGroupNode.getDisplayName() + "\\" + 
																		mailboxDatabaseNode.getDisplayName()));
						}
					} // end of iterator2
				} // end of for
			}  // end of iterator
		}
		else
		{
			/*
			 * only one public folder database is allowed on the server
			 */
			if(selectionPath.equals("PUBLIC_FOLDER_DATABASE_TYPE"))
			{
				// Other versions: when the selected component is a public folder database, any
				// public folder database with a different guid blocks the restore; items that are
				// not MailboxDatabaseNode are skipped.
				ArrayList publicFolderDatabases = backupManager.getPublicFolderDatabases();
				if(publicFolderDatabases != null && !publicFolderDatabases.isEmpty())
				{
					Iterator publicFolderIterator = publicFolderDatabases.iterator();
					while(publicFolderIterator.hasNext())
					{
						Object item = publicFolderIterator.next();
						if(item instanceof MSExchangePSManager.MailboxDatabaseNode)
						{
							MSExchangePSManager.MailboxDatabaseNode publicFolderNode = (MSExchangePSManager.MailboxDatabaseNode)item;
							String group = publicFolderNode.getGroup();
							String name = publicFolderNode.getName();
							if(!publicFolderNode.getGuid().equalsIgnoreCase(node.getGuid()))
							{
								throw new Exception(Messages.bundle.getMessage("EACH_SERVER_CAN_ONLY_CONTAIN_ONE_PUBLIC_FOLDER_DB_MSG", 
										group, name));
							}
						}
					}
				}
			}
			
			// Then every other mailbox database (different guid) is checked for a clashing display
			// name and for shared log or database folders.
			ArrayList databasesList = backupManager.getMailBoxDatabases();
			
			Iterator iterator = databasesList.iterator();
			while(iterator.hasNext())
			{
				MSExchangePSManager.MailboxDatabaseNode mailboxDatabaseNode = (MSExchangePSManager.MailboxDatabaseNode)iterator.next();
				
				if(mailboxDatabaseNode.getGuid().equalsIgnoreCase(node.getGuid()))
				{
					continue;
				}
				
				if(mailboxDatabaseNode.getDisplayName().equalsIgnoreCase(getDbName()))
				{
					throw new Exception(Messages.bundle.getMessage("THE_OBJECT_ALREADY_EXIST_MSG", dbNameField.getText3().trim()));
				}
				
				/*
				 * Verify if <path> is used by another database.
				 */
				for(int i = 0; i < fileNameLabels.length; i++)
				{
					if(filePathItems[i].getPath().trim().length() <= 0)
					{
						throw new Exception(Messages.bundle.getMessage("FILE_PATH_CANNOT_BE_LEFT_BLANK"));
					}
					
					String path = filePathItems[i].getPath();
					String fileName = fileNameLabels[i].getText();
					
					if(path.endsWith("\\"))
					{
						path = path.substring(0, path.length() - 1);
					}
					if(fileName.endsWith(".log"))
					{
						String mailboxDatabaseLogPath = mailboxDatabaseNode.getLogFolderPath();
						if(mailboxDatabaseLogPath.endsWith("\\"))
						{
							mailboxDatabaseLogPath = mailboxDatabaseLogPath.substring(
															0, 
															mailboxDatabaseLogPath.length()- 1);
						}
						
						if(mailboxDatabaseLogPath.equalsIgnoreCase(path))
						{
							throw new Exception(Messages.bundle.getMessage("RESTORE_LOCATION_USED_BY_OTHER", 
																		mailboxDatabaseLogPath, 
																		mailboxDatabaseNode.getDisplayName()));
						}
					}
					else 
					if(fileName.endsWith(".edb"))
					{
						// For ".edb" rows the comparison uses the parent folder of the other
						// database's edb file.
						String mailboxDatabasePath = FileUtil.getParent(mailboxDatabaseNode.getEdbFilePath());
						if(mailboxDatabasePath.equalsIgnoreCase(path))
						{
							throw new Exception(Messages.bundle.getMessage("RESTORE_LOCATION_USED_BY_OTHER",
																		mailboxDatabasePath,
																		mailboxDatabaseNode.getDisplayName()));
						}
					}
				} // end of for
			
			}// end iterator
		}
    }

    /**
     * Stores the trimmed name as the restore target with null lists, then one addRestorePath per
     * row (original folder, file name, new folder). Database panels go through the same method
     * with their name, storage group and edb folder, followed by setDatabases. It does not run
     * validateInput itself.
     */
    public void saveRestoreOption() throws Exception
    {        
   		RestoreLocationVss location = (RestoreLocationVss)restoreOption.getRestoreLocation();
   		location.setRestoreTarget(dbNameField.getText3().trim(), (ArrayList)null, (ArrayList)null);
   		
        for(int i = 0; i < fileNameLabels.length; i++)
		{
        	location.addRestorePath(originalPathFields[i].getText3(), fileNameLabels[i].getText(), filePathItems[i].getPath());
		}
        
        if(dbContentPanels != null && dbContentPanels.length > 0)
		{
        	ArrayList databases = new ArrayList();
			for(int i = 0; i < dbContentPanels.length; i++)
			{
				IVSSBasic.ComponentNode.Database db = dbContentPanels[i].getDatabase();
				
				location.addRestorePath(dbContentPanels[i].getDatabaseName(), dbContentPanels[i].getStorageGroupName(), dbContentPanels[i].getEdbFolderPath());
				
				databases.add(db);
			}
			location.setDatabases(databases);
		}
    }

    /**
     * The component chosen in the constructor, the first selected source.
     */
    public RestoreFile getRestoreFile()
    {
        return restoreFile;
    }

	/**
	 * Searches two levels below the root: servers from getChildren(""), then each server's
	 * children, descending one more level into folders of type SQL_SYS_DATABASE_FOLDER_TYPE.
	 * Selection paths match case-insensitively, a server with an empty selection path throws, and
	 * null means no match.
	 */
	private IVSSBasic.ComponentNode findComponentNode(VssConnection connection,
														 String path) throws Exception
	{
		Collection topNodes = connection.getChildren("");
		Iterator nodeIterator = topNodes.iterator();
		
		while(nodeIterator.hasNext())
		{
			IVSSBasic.Node sqlServerNode = (IVSSBasic.Node)nodeIterator.next();
			String serverPath = sqlServerNode.getSelectionPath();
			
			if("".equals(serverPath))
			{
				throw new Exception(Messages.bundle.getMessage("SQL_SERVER_NOT_FOUND_MSG"));
			}
			
			Collection children = connection.getChildren(serverPath);
			if(children == null || children.isEmpty())
			{
				continue;
			}
			
			Iterator childrenIterator = children.iterator();
			while(childrenIterator.hasNext())
			{
				IVSSBasic.Node child = (IVSSBasic.Node)childrenIterator.next();
				if(child.getType().equals("SQL_SYS_DATABASE_FOLDER_TYPE"))
				{	
					Collection databases = connection.getChildren(child.getSelectionPath());
					
					Iterator databaseIterator = databases.iterator();
					while(databaseIterator.hasNext())
					{
						IVSSBasic.Node database = (IVSSBasic.Node)databaseIterator.next();
					
						if(!(database instanceof IVSSBasic.ComponentNode))
						{
							continue;
						}
						
						IVSSBasic.ComponentNode componentNode = (IVSSBasic.ComponentNode)database;
						if(path.equalsIgnoreCase(componentNode.getSelectionPath()))
						{
							return componentNode;
						}
					}
				}
				else
				{
					if(!(child instanceof IVSSBasic.ComponentNode))
					{
						continue;
					}
					
					if(path.equalsIgnoreCase(child.getSelectionPath()))
					{
						return (IVSSBasic.ComponentNode)child;
					}
				}	
			}
		} // end nodeIterator
		
		return null;
	}

    /**
     * 
     * @param titleColor Color object to be set to the section title
     */
	public void setTitleColor(Color titleColor)
	{
		// A null color is ignored and the current title color stays.
		if(titleColor == null)
			return;
		sectionTitleLabel.setForeground(titleColor);
	}

    /**
     * This method is called from within the constructor to initialize the form.
     */
	private void initComponents()
	{
		// Builds the tree: title NORTH and mainScrollPane CENTER; dataScrollable inside it holds
		// dbFixedPanel; that holds jDBPanel (name field on top, path grid below) and
		// alternateDBScrollPane, which wraps the vertical jAlternateDBPanel. The English texts set
		// here are placeholders that updateTexts replaces.
		sectionTitleLabel = new JSectionTitleLabel();
		mainScrollPane = new JIxdariaScrollPane();
		dataScrollable = new JIxdariaScrollablePanel();
		dbFixedPanel = new JFixedWidthPanel();
		jDBPanel = new JPanel();
		jNamePanel = new JPanel();
		dbNameLabel = new JIxdariaTextLabel();
		dbNameField = new JIxdariaTextField(true);
		jAllDataPathPanel = new JPanel();
		jOriginalNameHeaderPanel = new JPanel();
		originalNameLabel = new JIxdariaTextLabel();
		jNewLocationHeaderPanel = new JPanel();
		newLocationLabel = new JIxdariaTextLabel();
		alternateDBScrollPane = new JIxdariaScrollPane();
		alternateDBScrollable = new JIxdariaScrollablePanel();
		jAlternateDBPanel = new JPanel();
		
		setOpaque(false);
		setLayout(new BorderLayout());
		
		sectionTitleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 49, 0));
		sectionTitleLabel.setForeground(RESTORE_SECTION_COLOR);
		sectionTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		sectionTitleLabel.setText("Alternate Database");
		add(sectionTitleLabel, BorderLayout.NORTH);
		
		mainScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		
		dataScrollable.setLayout(new GridBagLayout());
		
		dbFixedPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
		dbFixedPanel.setLayout(new BorderLayout(0,15));
		
		jDBPanel.setOpaque(false);
		jDBPanel.setLayout(new BorderLayout(0,15));
		
		jNamePanel.setOpaque(false);
		jNamePanel.setLayout(new BorderLayout(0,4));
		
		dbNameLabel.setText("Database Name");
		jNamePanel.add(dbNameLabel, BorderLayout.NORTH);
		jNamePanel.add(dbNameField, BorderLayout.CENTER);
		
		jDBPanel.add(jNamePanel, BorderLayout.NORTH);
		
		jAllDataPathPanel.setOpaque(false);
		GridBagLayout dataPathLayout = new GridBagLayout();
		// Column 1 is a fixed 15-pixel gap between the name column and the path column.
		dataPathLayout.columnWidths = new int[]{0, 15, 0};
		jAllDataPathPanel.setLayout(dataPathLayout);
		
		jOriginalNameHeaderPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		jOriginalNameHeaderPanel.setOpaque(false);
		jOriginalNameHeaderPanel.setLayout(new BorderLayout());
		originalNameLabel.setText("Original Name");
		jOriginalNameHeaderPanel.add(originalNameLabel, BorderLayout.CENTER);
		// Header cells go in row 0, above the path rows that start at gridy 2.
		GridBagConstraints gbc18 = new GridBagConstraints();
		gbc18.gridx = 0;
		gbc18.gridy = 0;
		gbc18.anchor = GridBagConstraints.FIRST_LINE_START;
		jAllDataPathPanel.add(jOriginalNameHeaderPanel, gbc18);
		
		jNewLocationHeaderPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		jNewLocationHeaderPanel.setOpaque(false);
		jNewLocationHeaderPanel.setLayout(new BorderLayout());
		newLocationLabel.setText("New Location");
		jNewLocationHeaderPanel.add(newLocationLabel, BorderLayout.CENTER);
		GridBagConstraints gbc19 = new GridBagConstraints();
		gbc19.gridx = 2;
		gbc19.gridy = 0;
		gbc19.fill = GridBagConstraints.HORIZONTAL;
		gbc19.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc19.weightx = 1.0;
		jAllDataPathPanel.add(jNewLocationHeaderPanel, gbc19);
		
		jDBPanel.add(jAllDataPathPanel, BorderLayout.CENTER);
		
		dbFixedPanel.add(jDBPanel, BorderLayout.CENTER);
		
		alternateDBScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		
		alternateDBScrollable.setBorder(BorderFactory.createLineBorder(borderColor, 2));
		alternateDBScrollable.setLayout(new BorderLayout());
		
		jAlternateDBPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		jAlternateDBPanel.setOpaque(false);
		// Y_AXIS stacks the database panels; placing the panel NORTH in alternateDBScrollable
		// keeps them at preferred height instead of stretching.
		jAlternateDBPanel.setLayout(new BoxLayout(jAlternateDBPanel, BoxLayout.Y_AXIS));
		
		alternateDBScrollable.add(jAlternateDBPanel, BorderLayout.NORTH);
		
		alternateDBScrollPane.setViewportView(alternateDBScrollable);
		
		dbFixedPanel.add(alternateDBScrollPane, BorderLayout.SOUTH);
		
		// Vertical fill with weights of 1 lets dbFixedPanel take the full height while keeping its
		// own width, centered by the default anchor.
		GridBagConstraints gbc3 = new GridBagConstraints();
		gbc3.gridx = 0;
		gbc3.gridy = 0;
		gbc3.fill = GridBagConstraints.VERTICAL;
		gbc3.weightx = 1.0;
		gbc3.weighty = 1.0;
		dataScrollable.add(dbFixedPanel, gbc3);
		
		mainScrollPane.setViewportView(dataScrollable);
		
		add(mainScrollPane, BorderLayout.CENTER);
	}
}
