/*
 * Builds and checks the panel that restores one selected Exchange or SQL Server database, taken
 * from the first selected source of the restore set, under a new name and at new file locations.
 * The constructor creates the widgets in jbInit and localizes them in initGUI. loadDescriptors
 * then turns the component's file descriptors into one label-and-location row each, and adds one
 * content panel per database when the component lists databases. validateSettings compares the
 * typed name and locations with what already exists on the server. applyToRestoreSet writes the
 * name, each original-to-new file location and any database settings into the VSS restore
 * location; the row arrays are parallel, so index i in each describes the same file.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.MSExchangeBackupManager;
import com.ixdaria.afc.microsoft.MSExchangePSManager$MailboxDatabaseNode;
import com.ixdaria.afc.microsoft.MSExchangePSManager$StorageGroupNode;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic$ComponentNode;
import com.ixdaria.afc.vssdatabase.IVSSBasic$ComponentNode$Database;
import com.ixdaria.afc.vssdatabase.IVSSBasic$ComponentNode$FileDescriptor;
import com.ixdaria.afc.vssdatabase.IVSSBasic$Node;
import com.ixdaria.cloudbacko.MSSQLApplicationManager;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.core.rset.file.RestoreLocationVss;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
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
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import unnamed.ColorUtil;

public class JRestoreMSAlternateDBPanel extends JPanel implements UiTheme, RestorePanel {

   /**
    * Supplies the restore set, backup source and VSS restore location that every step reads; the
    * constructor refuses null.
    */
   private RestoreOption  restoreOption = null;
   /**
    * The first entry of the restore set's selected sources, and the only one this panel edits.
    */
   private RestoreFile    restoreFile   = null;

   /**
    * Row i's container for nameLabels[i], placed in column 0 of jAllDataPathPanel.
    */
   private JPanel[]                             labelPanels;

   /**
    * Row i's container for filePathItems[i], placed in column 2 of jAllDataPathPanel.
    */
   private JPanel[]                        filePathPanels;
   /**
    * Shows the file spec of descriptor i; validation and applyToRestoreSet read this text back as
    * the file name.
    */
   private JIxdariaTextLabel[]               nameLabels;
   /**
    * Editable new location of descriptor i, prefilled with its absolute original path.
    */
   private JFilePathItem[]                 filePathItems;
   /**
    * Never placed on screen; applyToRestoreSet passes its text as the original location of row i.
    */
   private JIxdariaTextField[]               pathFields; // original path of each file
   /**
    * One per database of a storage group; stays null when the component lists no databases, and
    * both validateExchangeServer and applyToRestoreSet test for that.
    */
   private JRestoreMSAlternateDBContentPanel[]     databasePanels;

   /**
    * Grid with the headers in row 0 and file rows at even rows 2, 4, 6 and so on; column 1 is a
    * 15-pixel spacer.
    */
   private JPanel                          jAllDataPathPanel;
   /**
    * Vertical box that stacks the database panels.
    */
   private JPanel                          jAlternateDBPanel;

   /**
    * Scrolls the database list; loadDescriptors removes it when the component has no databases.
    */
   private JIxdariaScrollPane                alternateDBScrollPane;
   
   private JIxdariaScrollablePanel           alternateDBScrollablePanel;
   private JSectionTitleLabel              titleLabel;
   /**
    * Grid-bag host of fixedWidthPanel, shown through mainScrollPane until addDatabasePanels puts
    * it into this panel directly.
    */
   private JIxdariaScrollablePanel           contentPanel;

   private JIxdariaScrollPane                mainScrollPane;

   /**
    * Holds jDBPanel and the database scroll pane; addDatabasePanels rebuilds its layout.
    */
   private JFixedWidthPanel                fixedWidthPanel;
   private JIxdariaTextLabel                 databaseNameLabel;
   private JIxdariaTextField                 databaseNameField;     // new database name
   private JPanel                          jDBPanel;              // panel for db name
   private JPanel                          jNamePanel;            // panel for db name
   private JPanel                          jNewLocationHeaderPanel;
   private JIxdariaTextLabel                 newLocationLabel;    
   private JPanel                          jOriginalNameHeaderPanel;
   private JIxdariaTextLabel                 originalNameLabel;    

   // Retrieval of new database name.
   private String getDatabaseName()
   {
      // Trimmed so that leading or trailing spaces never reach the name checks or setTarget, e.g.
      // " Sales-1 " becomes "Sales-1".
      return databaseNameField.getFieldText().trim();
   }
   
   // --------------------------------------
   // Construction
   // --------------------------------------
   public JRestoreMSAlternateDBPanel(RestoreOption restoreOption)
   {
      super();

      this.restoreOption = restoreOption;

      // Each precondition fails fast with a RuntimeException before any widget is built, so no
      // half-built panel is returned in these cases.
      if (this.restoreOption == null)
      {
         throw new RuntimeException("[JRestoreMSAlternateDBPanel] RestoreOption cannot be null.");
      }

      // applyToRestoreSet casts the location to RestoreLocationVss, so any other location type is
      // refused here.
      if (!(restoreOption.getRestoreLocation() instanceof RestoreLocationVss))
      {
         throw new RuntimeException("[JRestoreMSAlternateDBPanel] RestoreLocation.VSS is required.");
      }

      RestoreSet restoreSet = restoreOption.getRestoreSet();

      if (restoreSet == null)
      {
         throw new RuntimeException("[JRestoreMSAlternateDBPanel] RestoreSet cannot be null.");
      }

      ArrayList selectedSrc = restoreSet.getSelectedSrc();

      // An empty selection leaves no restoreFile to describe.
      if (selectedSrc.isEmpty())
      {
         throw new RuntimeException("[JRestoreMSAlternateDBPanel] Selected source cannot be empty");
      }

      // Only the first selected source is used; further entries are not shown or checked by this
      // panel.
      this.restoreFile = (RestoreFile) selectedSrc.get(0);

      try
      {
         // Position the layout and elements of the panel
         jbInit();

         // jbInit must run first, because initGUI and loadDescriptors write into the components it
         // creates.
         initGUI();
         
         loadDescriptors();

      }
      catch (Exception e)
      {
         // Failures are only printed, so the panel still appears; if loadDescriptors failed before
         // the row arrays were made, validateSettings later reports INITIALIZE_FILE_PATH_FAILED.
         e.printStackTrace();
      }
   }

   /**
    * Builds a component node from restoreFile's type, path, display name and permission, chooses
    * the descriptors to show by source type, makes one row per descriptor, then adds database
    * panels when there are databases. Any source type other than the two handled ends in
    * NO_RESTORER_MATCHED.
    */
   private void loadDescriptors() throws Exception
   {
      String    sDestinationType = null;
      String    sFullPath        = null;
      String    sDisplayName     = null;
      String    PermissionString = null;
      ArrayList descriptors      = new ArrayList();
      ArrayList databases        = null;

      sDestinationType = restoreFile.getType();
      sFullPath        = restoreFile.getFullPath();
      sDisplayName     = restoreFile.getDisplayName();
      PermissionString = restoreFile.getFilePermission();

      String sourceType = restoreOption.getBackupSource().getType();
      
      if ("Microsoft Exchange Server".equals(sourceType))
      {
         IVSSBasic$ComponentNode cNode = new IVSSBasic$ComponentNode(sDestinationType, sFullPath, sDisplayName, PermissionString);
         
         String exchangeVersion = restoreOption.getRestoreSet().getVersion();
         
         // For versions other than "8" and "6.5" every file of the node becomes a row and the name
         // field names a database; for those two versions the node is treated as a storage group.
         if (!exchangeVersion.equals("8") && !exchangeVersion.equals("6.5"))
         {
            // This label text replaces the one initGUI set just before.
            databaseNameLabel.setText(Messages.messages.getMessage("DATABASE_NAME"));
            
            descriptors = cNode.getDescriptors();
         }
         else
         {
            databaseNameLabel.setText(Messages.messages.getMessage("STORAGE_GROUP_NAME"));
            
            // Storage group level: skip the database files, they are listed per database
            Iterator iterDescriptors = cNode.getDescriptors().iterator();
            
            while (iterDescriptors.hasNext())
            {
               IVSSBasic$ComponentNode$FileDescriptor descriptor = (IVSSBasic$ComponentNode$FileDescriptor) iterDescriptors.next();
         
               String spec = descriptor.getFileSpec();
               
               // Comparing upper-cased strings makes the suffix test ignore case, so "Priv1.EDB"
               // and "priv1.edb" are both left out of the rows.
               if (!spec.toUpperCase().endsWith(".edb".toUpperCase())) descriptors.add(descriptor);
            }
            
            // Only this branch sets databases, so database panels appear only for the two
            // storage-group versions.
            databases = cNode.getDatabases();
         }
      }
      else if ("Microsoft SQL Server".equals(sourceType))
      {
         // Strip the parent's display name from the database's display name
         if (restoreFile.getParentRestoreFile() != null)
         {
            String sParentDisplayName = restoreFile.getParentRestoreFile().getDisplayName();

            // Guarded so a display name no longer than the parent's is kept whole; otherwise the
            // parent name and the one character after it are cut, e.g. parent "INST" and
            // "INST\Sales" give "Sales".
            if (sDisplayName.length() > sParentDisplayName.length()) sDisplayName = sDisplayName.substring(sParentDisplayName.length() + 1);
         }
         
         IVSSBasic$ComponentNode cNode = new IVSSBasic$ComponentNode(sDestinationType, sFullPath, sDisplayName, PermissionString);
         
         databaseNameLabel.setText(Messages.messages.getMessage("DATABASE_NAME"));
            
         descriptors = cNode.getDescriptors();
      }
      else throw new Exception(Messages.messages.getMessage("NO_RESTORER_MATCHED"));

      // All row arrays share the descriptor count, so index i lines up across them.
      labelPanels = new JPanel[descriptors.size()];
      
      nameLabels      = new JIxdariaTextLabel[descriptors.size()];
      pathFields      = new JIxdariaTextField[descriptors.size()];
      filePathPanels  = new JPanel[descriptors.size()];
      filePathItems   = new JFilePathItem[descriptors.size()];

      // e.g. display name "Sales" starts the field as "Sales-1"; the user may edit it before
      // validation.
      databaseNameField.setFieldText(sDisplayName + "-1"); // add -1 to database name
      
      for (int i = 0; i < descriptors.size(); i++)
      {
         IVSSBasic$ComponentNode$FileDescriptor descriptor = (IVSSBasic$ComponentNode$FileDescriptor)descriptors.get(i);
         
         String sPath      = descriptor.getPath();
         String sFileSpec  = descriptor.getFileSpec();

         // finalPath starts equal to sPath but is normalised below for display, while sPath keeps
         // the raw value stored in pathFields.
         String finalPath     = descriptor.getPath();
         String finalFileSpec = descriptor.getFileSpec();

         labelPanels[i]   = new JPanel();
         
         // The 4-pixel bottom gap spaces consecutive rows.
         labelPanels[i].setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
         labelPanels[i].setLayout(new BorderLayout());
         labelPanels[i].setOpaque(false);
         
         nameLabels[i]     = new JIxdariaTextLabel();
         
         nameLabels[i].setText(sFileSpec);
         labelPanels [i].add(nameLabels[i]);
         
         pathFields[i]     = new JIxdariaTextField();
         // Keeps the raw original path, which applyToRestoreSet uses as the source location of
         // this file.
         pathFields[i].setFieldText(sPath);
                  
         filePathPanels[i] = new JPanel();
         filePathPanels[i].setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
         filePathPanels[i].setLayout(new BorderLayout());
         filePathPanels[i].setOpaque(false);

         // The chooser title is built from the file spec so the dialog names the file being
         // placed.
         filePathItems[i] = new JFilePathItem(Messages.messages.getMessage("FILE_CHOOSER_TITLE",finalFileSpec));

         filePathItems[i].setBrowseText(Messages.messages.getMessage("BROWSE"));
         
         // Prefill the location with the original path
         if (finalPath != null)
         {
            // A null path becomes an empty field; otherwise File.getAbsolutePath resolves a
            // relative path against the working directory.
            File file = new File(finalPath);
            
            finalPath = file.getAbsolutePath();
         }
         else finalPath = "";
         
         filePathItems[i].setPath(finalPath);

         filePathPanels[i].add(filePathItems[i]);
      }

      // With no descriptors there are no rows to add, and the method ends before databases are
      // handled, so the database scroll pane keeps the place jbInit gave it.
      if (filePathPanels.length <= 0) return;

      addDescriptorRows(filePathPanels.length);
      
      if (databases != null && !databases.isEmpty())
      {
         addDatabasePanels(databases);
      }
      else
      {
         // Without databases the empty database scroll pane is taken out, leaving only the name
         // field and the file rows.
         fixedWidthPanel.remove(alternateDBScrollPane); 
      }
   }

   // Draws a panel for each database on the JFixedWidthPanel
   private void addDatabasePanels(ArrayList<IVSSBasic$ComponentNode$Database> list)
   {
      if (list == null || list.isEmpty()) return;
      
      // Filled in list order, which is the order validation and applyToRestoreSet visit the
      // databases.
      databasePanels = new JRestoreMSAlternateDBContentPanel[list.size()];

      for(int a = 0; a < list.size(); a++)
      {
         JRestoreMSAlternateDBContentPanel db = new JRestoreMSAlternateDBContentPanel(list.get(a));

         // Each panel is appended to the vertical box, so databases stack top to bottom in list
         // order.
         jAlternateDBPanel.add(db);
         
         databasePanels[a] = db;
      }

      // jbInit put jDBPanel in CENTER and the scroll pane in SOUTH; the rebuild moves jDBPanel to
      // NORTH and the scroll pane to CENTER, so the database list takes the remaining height.
      fixedWidthPanel.removeAll();
      fixedWidthPanel.add(jDBPanel, BorderLayout.NORTH);
      fixedWidthPanel.add(alternateDBScrollPane, BorderLayout.CENTER);
      
      // contentPanel leaves mainScrollPane and sits directly in this panel, so only the database
      // scroll pane scrolls rather than one scroll pane inside another.
      remove(mainScrollPane);
      add(contentPanel, BorderLayout.CENTER);
      // Re-applies the look-and-feel delegate, which also revalidates and repaints after the
      // change to the component tree.
      updateUI();
   }

   /**
    * Expects labelPanels and filePathPanels to be filled by loadDescriptors for every index below
    * count.
    */
   private void addDescriptorRows(int count)
   {
      for (int i=0; i<count; i++)
      {
         GridBagConstraints c = new GridBagConstraints();

         c.gridx  = 0;
         // Grid row (i+1)<<1 gives 2 for i=0 and 4 for i=1; odd rows stay empty and row 0 holds
         // the headers from jbInit.
         c.gridy  = ((i+1) << 1);
         c.anchor = GridBagConstraints.WEST;

         jAllDataPathPanel.add(labelPanels[i], c);
         
         c = new GridBagConstraints();

         c.gridx   = 2;
         c.gridy   = ((i+1) << 1);
         c.fill    = GridBagConstraints.HORIZONTAL;
         c.anchor  = GridBagConstraints.FIRST_LINE_START;
         // Only the location column takes extra width, so location fields stretch while labels
         // keep their preferred size.
         c.weightx = 1.0;

         jAllDataPathPanel.add(filePathPanels[i], c);
      }
      
      updateUI();
   }

   /**
    * Fails when the rows were never built, then dispatches on the backup source type; any other
    * source type passes with no checks.
    */
   public final void validateSettings() throws Exception
   {
      if (nameLabels == null || filePathItems == null)
      {
         throw new Exception(Messages.messages.getMessage("INITIALIZE_FILE_PATH_FAILED"));
      }
      
      String sourceType = restoreOption.getBackupSource().getType();
      
      if ("Microsoft Exchange Server".equals(sourceType)) validateExchangeServer();
      else if ("Microsoft SQL Server".equals(sourceType)) validateSqlServer();
   }
   
   /**
    * Rejects tempdb, a new name taken by another database, new file locations where a file already
    * exists, moves of system database files, and reuse of the selected database's own files under
    * a different name.
    */
   private void validateSqlServer() throws Exception
   {
      // Check for 'tempdb' restoration
      if ("tempdb".equalsIgnoreCase(databaseNameField.getFieldText().trim()))
      {
         throw new Exception(Messages.messages.getMessage("NOT_ALLOWED_TO_RESTORE_TEMPDB"));      
      }
      
      // The cast relies on validateSettings having matched the SQL Server source type before
      // calling here.
      MSSQLApplicationManager appMgr = (MSSQLApplicationManager) ThemeColors.getManager(restoreOption.getBackupSource());
      
      // Same first selected source as restoreFile; its parent's full path is the prefix under
      // which database selection paths are formed.
      String parentPath = ((RestoreFile)restoreOption.getRestoreSet().getSelectedSrc().get(0)).getParentRestoreFile().getFullPath();
      
      // A trailing backslash is added so a name can be appended, e.g. "Srv\Inst" becomes
      // "Srv\Inst\".
      if (!parentPath.endsWith("\\")) parentPath += "\\";
      
      // System databases are searched under the system database folder
      boolean isSystemDatabasePath = parentPath.endsWith("System Databases\\");
      
      // When the selected database is not under the system folder but the new name is a system
      // database name, the candidate path moves into that folder, e.g. "Srv\Inst\System
      // Databases\" followed by the name.
      if (!isSystemDatabasePath && appMgr.isSystemDatabase(databaseNameField.getFieldText().trim())) parentPath += "System Databases\\";
      
      // The name passes through getSafeFileName before it is appended; the result is the selection
      // path that findComponentNode looks up.
      String databasePath = parentPath + ColorUtil.getSafeFileName(databaseNameField.getFieldText().trim());
      
      String selectedPath = ((RestoreFile)restoreOption.getRestoreSet().getSelectedSrc().get(0)).getFullPath();
      
      // The new name must not belong to another database on the instance
      if (!selectedPath.equalsIgnoreCase(databasePath) && findComponentNode(appMgr, databasePath) != null)
      {
         throw new Exception(Messages.messages.getMessage("CANNOT_RESTORE_DB_SINCE_NAME_ALREADY_IN_USE_MSG", databaseNameField.getFieldText().trim()));
      }

      // Files of the selected database on the instance, to detect reuse of its locations
      IVSSBasic$ComponentNode existingDatabase = findComponentNode(appMgr, selectedPath);

      ArrayList descriptors = new ArrayList();
      
      // If the selected database is not found on the instance, the list stays empty and every row
      // falls through to the disk check.
      if (existingDatabase != null)
      {
         descriptors = existingDatabase.getDescriptors();
      }
      
      // Set once any row points at a file the selected database already has at that exact
      // location.
      boolean pathRenamed = false;

      for (int i = 0; i < nameLabels.length; i++)
      {
         boolean bUsed = false;
   
         // Validation stops at the first row with a blank location.
         if (filePathItems[i].getPath().trim().length() <= 0) {
            throw new Exception(Messages.messages.getMessage("FILE_PATH_CANNOT_BE_LEFT_BLANK"));
         }
   
         String sPath       = filePathItems[i].getPath();
         String sFileSpec   = nameLabels[i].getText();
         // The full target file is the chosen folder plus the file spec shown in the row.
         File   fileFromGUI = new File(sPath, sFileSpec);
         
         Iterator iter = descriptors.iterator();
         
         while (iter.hasNext())
         {
            IVSSBasic$ComponentNode$FileDescriptor descriptor = (IVSSBasic$ComponentNode$FileDescriptor)iter.next();
   
            String  targetPath     = descriptor.getPath();
            String  targetFileSpec = descriptor.getFileSpec();
            
            if (sFileSpec.equalsIgnoreCase(targetFileSpec)) // select on file type
            {
               File   fileFromNode =  new File(targetPath, targetFileSpec);
   
               // Same file spec at the same absolute location, ignoring case, means the row reuses
               // the existing database file, so the disk check below is skipped for it.
               if (fileFromNode.getAbsolutePath().equalsIgnoreCase(fileFromGUI.getAbsolutePath()))
               {
                  bUsed      = true;
                  pathRenamed = true;
                  
                  break;
               }
               else if (isSystemDatabasePath)
               {
                  // System databases must stay at their original locations
                  throw new Exception(Messages.messages.getMessage("NOT_ALLOWED_TO_MOVE_SYS_DBS"));
               }
            }
         }
   
         // Any other row must point at a file that does not exist yet, so no unrelated file is
         // overwritten.
         if (!bUsed)
         {
            if (FileUtil.exists(fileFromGUI))
            {
               throw new Exception(Messages.messages.getMessage("PLEASE_SELECT_ANOTHER_RESTORATION_LOCATION_MSG", fileFromGUI.getAbsolutePath()));
            }
         }
      }
      
      if (pathRenamed)
      {
         // Reusing the selected database's files is accepted only while the name still resolves to
         // its own path; keeping the original name passes, while a new name such as "Sales-1" over
         // the same files fails.
         if (!selectedPath.equalsIgnoreCase(databasePath))
         {
            throw new Exception(Messages.messages.getMessage("NOT_ALLOWED_TO_RENAME_EXISTING_DBS"));
         }
      }
   }
   
   // Exchange Server restore validation
   private void validateExchangeServer() throws Exception
   {
      String          sDestinationType        = null;
      String          sFullPath               = null;
      String          sDisplayName            = null;
      String          PermissionString        = null;
      String          sExchangeVersion        = null;
      MSExchangeBackupManager msExchangeMgr          = null;

      sDestinationType = restoreFile.getType();
      sFullPath        = restoreFile.getFullPath();
      sDisplayName     = restoreFile.getDisplayName();
      PermissionString = restoreFile.getFilePermission();

      // The node is built only for its GUID, which identifies the selected database or storage
      // group so that it is skipped in the server's lists.
      IVSSBasic$ComponentNode cNode = new IVSSBasic$ComponentNode(sDestinationType, sFullPath, sDisplayName, PermissionString);

      sExchangeVersion = restoreOption.getRestoreSet().getVersion();

      // Chosen by the restore set's type and version, the manager supplies the databases or
      // storage groups present on the server.
      msExchangeMgr = (MSExchangeBackupManager) MSExchangeBackupManager.getInstance(restoreOption.getRestoreSet().getType(), sExchangeVersion);

      if(msExchangeMgr == null)
      {
        throw new Exception("Cannot create MSExchangeBackupManager class");
      }
      else
      {
         ArrayList listExchange = null;

         // Same version split as in loadDescriptors: these versions check databases, "8" and "6.5"
         // check storage groups.
         if (!sExchangeVersion.equals("8") && !sExchangeVersion.equals("6.5"))
         {
            // A public folder database passes only when the server has none, or only the selected
            // one, since any public folder database with another GUID is an error.
            if (sDestinationType.equals("PUBLIC_FOLDER_DATABASE_TYPE"))
            {
               listExchange = msExchangeMgr.getPublicFolderDatabases();
               
               if (listExchange != null && !listExchange.isEmpty())
               {
                  Iterator iterExchange = listExchange.iterator();
   
                  while (iterExchange.hasNext())
                  {
                     Object   obj  = iterExchange.next();
   
                     MSExchangePSManager$MailboxDatabaseNode exchangeNode = null;
   
                     // Entries of another type are skipped rather than cast.
                     if (obj instanceof MSExchangePSManager$MailboxDatabaseNode)
                     {
                        exchangeNode  = (MSExchangePSManager$MailboxDatabaseNode) obj;
                     }
                     else
                     {
                        continue;
                     }
   
                     String sGroupName = exchangeNode.getGroup();
                     String sDBName    = exchangeNode.getName();
   
                     if(!exchangeNode.getGuid().equalsIgnoreCase(cNode.getGuid()))
                     {
                        String sMsg = Messages.messages.getMessage("EACH_SERVER_CAN_ONLY_CONTAIN_ONE_PUBLIC_FOLDER_DB_MSG", sGroupName, sDBName);
   
                        throw new Exception(sMsg);
                     }
                  }
               }
            }
            
            // Each other mailbox database is checked for a clashing display name and for sharing
            // its log folder or database folder with one of the rows.
            listExchange = msExchangeMgr.getMailBoxDatabases();

            Iterator iterExchange = listExchange.iterator();

            while (iterExchange.hasNext())
            {
               MSExchangePSManager$MailboxDatabaseNode exchangeNode = (MSExchangePSManager$MailboxDatabaseNode) iterExchange.next();

               // when not self
               if(!exchangeNode.getGuid().equalsIgnoreCase(cNode.getGuid()))
               {
                  // the new name must not be used by another database
                  if (exchangeNode.getDisplayName().equalsIgnoreCase(getDatabaseName()))
                  {
                     String sMsg = Messages.messages.getMessage("THE_OBJECT_ALREADY_EXIST_MSG", databaseNameField.getFieldText().trim());
                     
                     throw new Exception(sMsg);
                  }
                  
                  // Every row is compared with each other database in turn, so a blank location is
                  // also reported from inside this loop.
                  for (int i = 0; i < nameLabels.length; i++)
                  {
                     if (filePathItems[i].getPath().trim().length() <= 0)
                     {
                         throw new Exception(Messages.messages.getMessage("FILE_PATH_CANNOT_BE_LEFT_BLANK"));  
                     }
  
                     String sPath = filePathItems[i].getPath();
                     String sFile = nameLabels[i].getText();
                     
                     // remove trailing path separator
                     if (sPath.endsWith("\\"))
                     {
                        // One trailing backslash is dropped on both sides, so "D:\Logs\" and
                        // "D:\Logs" compare equal.
                        sPath = sPath.substring(0, sPath.length() - 1);
                     }

                     // The ".log" suffix test is case-sensitive; the ".edb" test ignores case, like
                     // the ".edb" filter in loadDescriptors.
                     if (sFile.endsWith(".log"))
                     {
                        // A log row collides when its folder equals that database's log folder.
                        String dbLogPath = exchangeNode.getLogFolderPath();

                        if (dbLogPath.endsWith("\\")) dbLogPath = dbLogPath.substring(0, dbLogPath.length() - 1);

                        // the log location must not be used by another database
                        if(dbLogPath.equalsIgnoreCase(sPath))
                        {
                           String strMsg = Messages.messages.getMessage("RESTORE_LOCATION_USED_BY_OTHER", dbLogPath, exchangeNode.getDisplayName());

                           throw new Exception(strMsg);
                        }
                     }
                     else
                     {
                        if (sFile.toLowerCase().endsWith(".edb"))
                        {
                           // A database-file row collides when its folder equals the folder
                           // holding the other database's .edb file, as returned by
                           // FileUtil.getParentPath.
                           String   edbFullPath = exchangeNode.getEdbFilePath();

                           String parentPath = FileUtil.getParentPath(edbFullPath);

                           if (parentPath.equalsIgnoreCase(sPath))
                           {
                              String strMsg = Messages.messages.getMessage("RESTORE_LOCATION_USED_BY_OTHER", parentPath, exchangeNode.getDisplayName());

                              throw new Exception(strMsg);
                           }
                        }
                     }
                  }
               }
            }
         }
         else // storage groups
         {
            // Each other storage group is checked for name, log folder and checkpoint folder
            // clashes, then its databases are compared with every database panel.
            ArrayList listAvailableDBs = msExchangeMgr.getStorageGroup();

            Iterator iterAvailableDB = listAvailableDBs.iterator();

            while (iterAvailableDB.hasNext())
            {
               MSExchangePSManager$StorageGroupNode availableDB = (MSExchangePSManager$StorageGroupNode) iterAvailableDB.next();

               // when not self
               if(!availableDB.getGuid().equalsIgnoreCase(cNode.getGuid()))
               {
                  // the new name must not be used by another storage group
                  if (availableDB.getDisplayName().equalsIgnoreCase(getDatabaseName()))
                  {
                     String sMsg = Messages.messages.getMessage("THE_OBJECT_ALREADY_EXIST_MSG", databaseNameField.getFieldText().trim());
                     
                     throw new Exception(sMsg);
                  }
                  
                  for (int i = 0; i < nameLabels.length; i++)
                  {
                     if (filePathItems[i].getPath().trim().length() <= 0)
                     {
                         throw new Exception(Messages.messages.getMessage("FILE_PATH_CANNOT_BE_LEFT_BLANK"));  
                     }

                     String sPath = filePathItems[i].getPath();
                     String sFile = nameLabels[i].getText();

                     // remove trailing path separator
                     if (sPath.endsWith("\\"))
                     {
                        sPath = sPath.substring(0, sPath.length() - 1);
                     }

                     if (sFile.endsWith(".log"))
                     {
                        String dbLogPath = availableDB.getLogFolderPath();
      
                        if (dbLogPath.endsWith("\\")) dbLogPath = dbLogPath.substring(0, dbLogPath.length() - 1);
      
                        if(dbLogPath.equalsIgnoreCase(sPath))
                        {
                           String   strMsg  = Messages.messages.getMessage(
                                                      "RESTORE_LOCATION_USED_BY_OTHER",
                                                      dbLogPath, availableDB.getDisplayName());
                           
                           throw new Exception(strMsg);
                        }
                     }
                     else
                     {
                        if (sFile.endsWith(".chk")) // the checkpoint file is compared with the storage group's path
                        {
                           String edbFilePath = availableDB.getEdbFilePath();
      
                           // For a checkpoint row the storage group's getEdbFilePath is compared
                           // as a whole, less one trailing backslash, not through getParentPath as
                           // database files are.
                           if (edbFilePath.endsWith("\\")) edbFilePath = edbFilePath.substring(0, edbFilePath.length() - 1);                 

                           if(edbFilePath.equalsIgnoreCase(sPath))
                           {
                              String strMsg = Messages.messages.getMessage(
                                                         "RESTORE_LOCATION_USED_BY_OTHER",
                                                         edbFilePath, availableDB.getDisplayName());
                              
                              throw new Exception(strMsg);
                           }
                        }
                     }
                  } // for each file in storage group, searching for path collisions
                  
                  // compare the new location of each database with the databases of other storage groups
                  for (int i = 0; databasePanels != null && i < databasePanels.length; i++)
                  {
                     // Reads the values edited in each database panel; the folder of its new .edb
                     // path is what gets compared.
                     IVSSBasic$ComponentNode$Database nextTarget = databasePanels[i].getDatabaseFromForm();
                     
                     String fileName          = nextTarget.getEdbPath();
                     String newTargetLocation = FileUtil.getParentPath(fileName);
                     nextTarget.getName();
                     String targetType        = nextTarget.getType();

                     // Lists the databases inside the other storage group by that group's display
                     // name.
                     ArrayList DBs = msExchangeMgr.listStorageGroup(availableDB.getDisplayName());
                     
                     Iterator iter = DBs.iterator();

                     while (iter.hasNext())
                     {
                        MSExchangePSManager$MailboxDatabaseNode node = (MSExchangePSManager$MailboxDatabaseNode) iter.next();

                        // A public folder target meets any public folder database in another
                        // storage group with an error, as one server may hold only one.
                        if (node.getType().equals("PUBLIC_FOLDER_DATABASE_TYPE") && 
                            targetType.equals("PUBLIC_FOLDER_DATABASE_TYPE"))
                        {
                           String sMsg = Messages.messages.getMessage("EACH_SERVER_CAN_ONLY_CONTAIN_ONE_PUBLIC_FOLDER_DB_MSG", node.getGroup(), node.getDisplayName());
                           
                           throw new Exception(sMsg);
                        }
                        
                        String dbLocation = FileUtil.getParentPath(node.getEdbFilePath());
                                  
                        // The same folder as an existing database of another group fails; the
                        // message names it as group\database.
                        if(newTargetLocation.equalsIgnoreCase(dbLocation))
                        {
                           String strMsg = Messages.messages.getMessage("RESTORE_LOCATION_USED_BY_OTHER",
                                                     newTargetLocation, availableDB.getDisplayName() + "\\" + node.getDisplayName());
                                 
                           throw new Exception(strMsg);
                        }
                     }
                  }                                   
               }
            }
         }
      }
   }

   /**
    * Writes the trimmed target name, then one file location per row as original folder, file spec
    * and new folder, then for storage groups each database's file location and the list of
    * databases from their panels. Relies on the row arrays built by loadDescriptors.
    */
   public final void applyToRestoreSet() throws Exception
   {
      RestoreLocationVss restoreLocation = (RestoreLocationVss) restoreOption.getRestoreLocation();
      
      restoreLocation.setTarget(this.getDatabaseName(), null, null);
      
      // set the restore location of each file
      for (int i = 0; i < nameLabels.length; i++)
      {
         // Rows follow the descriptor order of loadDescriptors; pathFields supplies the original
         // folder and filePathItems the new one.
         restoreLocation.addFileLocation(pathFields[i].getFieldText(), nameLabels[i].getText(), filePathItems[i].getPath());
      }

      // Null when the component has no databases; setDatabases is then not called.
      if(databasePanels != null && databasePanels.length > 0)
      {
         // For renaming DBs
         ArrayList<IVSSBasic$ComponentNode$Database> databases = new ArrayList<IVSSBasic$ComponentNode$Database>();
         
         for (int i = 0; i < databasePanels.length; i++)
         {
            IVSSBasic$ComponentNode$Database newTarget = databasePanels[i].getDatabaseFromForm();
            
            // Each database's .edb file gets its own location entry, because loadDescriptors left
            // .edb files out of the rows for storage groups.
            restoreLocation.addFileLocation(databasePanels[i].getEdbFilePath(), databasePanels[i].getOriginalFileName(), databasePanels[i].getNewLocation());
            
            databases.add(newTarget);
         }
         
         restoreLocation.setDatabases(databases);
      }
   }

   public final RestoreFile getRestoreFile()
   {
      return this.restoreFile;
   }

   // Searches the nodes of the MSSQL servers and instances for the database with the given selection path
   private static IVSSBasic$ComponentNode findComponentNode(MSSQLApplicationManager appMgr, String selectedPath) throws Exception
   {
      Collection   servers;
      
      // An empty selection path lists the top-level server nodes.
      servers = appMgr.listNodes("");
      
      Iterator iterator = servers.iterator();
      
      while (iterator.hasNext())
      {
         IVSSBasic$Node server     = (IVSSBasic$Node) iterator.next();
         
         String serverKey = server.getSelectionPath();
         
         // A server node without a selection path ends the search with SQL_SERVER_NOT_FOUND_MSG
         // instead of listing its children.
         if ("".equals(serverKey))
         {
            throw new Exception(Messages.messages.getMessage("SQL_SERVER_NOT_FOUND_MSG"));
         }
         
         // Only two levels below each server are searched: its direct children and the contents of
         // system database folders.
         Collection   instances;
         
         instances = appMgr.listNodes(serverKey);
         
         // A server with no child nodes is passed over.
         if (instances != null && !instances.isEmpty()) 
         {
            Iterator iterInstance = instances.iterator();
            
            while(iterInstance.hasNext())
            {
               IVSSBasic$Node instance       = (IVSSBasic$Node) iterInstance.next();
               
               if(instance.getType().equals("SQL_SYS_DATABASE_FOLDER_TYPE")) // search inside the system database folder
               {
                  Collection   collection;

                  collection = appMgr.listNodes(instance.getSelectionPath());
                  
                  Iterator iterCollection = collection.iterator();
                  
                  while (iterCollection.hasNext())
                  {
                     IVSSBasic$Node node         = (IVSSBasic$Node) iterCollection.next();
                     
                     if (node instanceof IVSSBasic$ComponentNode)
                     {
                        IVSSBasic$ComponentNode     databaseNode = (IVSSBasic$ComponentNode) node;

                        // Selection paths compare ignoring case, so "Srv\Inst\Sales" matches
                        // "srv\inst\sales"; the first match is returned.
                        if (selectedPath.equalsIgnoreCase(databaseNode.getSelectionPath()))
                        {
                           return databaseNode;
                        }
                     }
                  }
               }
               else if(instance instanceof IVSSBasic$ComponentNode)
               {
                  // Database nodes directly under the server are matched the same way; other node
                  // types are skipped.
                  IVSSBasic$ComponentNode     databaseNode = (IVSSBasic$ComponentNode) instance;
                  
                  if (selectedPath.equalsIgnoreCase(databaseNode.getSelectionPath()))
                  {
                     return databaseNode;
                  }                  
               }
            }
         }
      }
      
      return null; // not found in any instance on this server
   }
   
   private void initGUI()
   {
      // Replaces the literal texts set in jbInit with message-catalog texts; loadDescriptors may
      // later replace the name label again.
      titleLabel.setText(Messages.messages.getMessage("ALTERNATE_DATABASE"));
      databaseNameLabel.setText(Messages.messages.getMessage("DATABASE_NAME"));
      originalNameLabel.setText(Messages.messages.getMessage("ORIGINAL_NAME"));
      newLocationLabel.setText(Messages.messages.getMessage("NEW_LOCATION"));

      // Registers a listener object, given this panel, on the database scroll pane's viewport.
      alternateDBScrollPane.getViewport().addComponentListener(new JRestoreMSAlternateDBPanelClosure(this));
   }

   public final void setTitleColor(Color color)
   {
      // A null colour is ignored, so the title keeps RESTORE_SECTION_COLOR or the last colour set.
      if (color == null) 
      {
         return;
      }
      
      titleLabel.setForeground(color);
   }

  /**
   * Creates every widget and builds the tree: the title north of this panel and mainScrollPane in
   * the centre holding contentPanel, which holds fixedWidthPanel; inside that are jDBPanel, with
   * the name field above the file grid, and the database scroll pane below. Rows and database
   * panels are added later by loadDescriptors.
   */
  private void jbInit() throws Exception {
    titleLabel = new JSectionTitleLabel();
    mainScrollPane = new JIxdariaScrollPane();
    contentPanel = new JIxdariaScrollablePanel();
    fixedWidthPanel = new JFixedWidthPanel();
    jDBPanel = new JPanel();
    jNamePanel = new JPanel();
    databaseNameLabel = new JIxdariaTextLabel();
    databaseNameField = new JIxdariaTextField(true);
    jAllDataPathPanel = new JPanel();
    jOriginalNameHeaderPanel = new JPanel();
    originalNameLabel = new JIxdariaTextLabel();
    jNewLocationHeaderPanel = new JPanel();
    newLocationLabel = new JIxdariaTextLabel();
    alternateDBScrollPane = new JIxdariaScrollPane();
    alternateDBScrollablePanel = new JIxdariaScrollablePanel();
    jAlternateDBPanel = new JPanel();
    setOpaque(false);
    setLayout(new BorderLayout());
    titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 49, 0));
    titleLabel.setForeground(RESTORE_SECTION_COLOR);
    titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
    titleLabel.setText("Alternate Database");
    add(titleLabel, BorderLayout.NORTH);
    // Horizontal scrolling is off, so content is laid out within the visible width.
    mainScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    contentPanel.setLayout(new GridBagLayout());
    fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
    fixedWidthPanel.setLayout(new BorderLayout(0, 15));
    jDBPanel.setOpaque(false);
    jDBPanel.setLayout(new BorderLayout(0, 15));
    jNamePanel.setOpaque(false);
    jNamePanel.setLayout(new BorderLayout(0, 4));
    databaseNameLabel.setText("Database Name");
    jNamePanel.add(databaseNameLabel, BorderLayout.NORTH);
    jNamePanel.add(databaseNameField, BorderLayout.CENTER);
    jDBPanel.add(jNamePanel, BorderLayout.NORTH);
    {
      jAllDataPathPanel.setOpaque(false);
      GridBagLayout jAllDataPathPanelLayout = new GridBagLayout();
      // Column 1 gets a 15-pixel minimum as a gap between the name column and the location column;
      // the zero entries leave the other columns sized by their content.
      jAllDataPathPanelLayout.columnWidths = new int[] {0, 15, 0};
      jAllDataPathPanel.setLayout(jAllDataPathPanelLayout);
    }
    jOriginalNameHeaderPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
    jOriginalNameHeaderPanel.setOpaque(false);
    jOriginalNameHeaderPanel.setLayout(new BorderLayout());
    originalNameLabel.setText("Original Name");
    jOriginalNameHeaderPanel.add(originalNameLabel, BorderLayout.CENTER);
    GridBagConstraints c = new GridBagConstraints();

    c.gridx  = 0;
    c.gridy  = 0;
    // Header row 0, column 0, above the file names; the location header below stretches like the
    // location rows.
    c.anchor = GridBagConstraints.FIRST_LINE_START;
    jAllDataPathPanel.add(jOriginalNameHeaderPanel, c);
    jNewLocationHeaderPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
    jNewLocationHeaderPanel.setOpaque(false);
    jNewLocationHeaderPanel.setLayout(new BorderLayout());
    newLocationLabel.setText("New Location");
    jNewLocationHeaderPanel.add(newLocationLabel, BorderLayout.CENTER);
    GridBagConstraints c2 = new GridBagConstraints();

    c2.gridx   = 2;
    c2.gridy   = 0;
    c2.fill    = GridBagConstraints.HORIZONTAL;
    c2.anchor  = GridBagConstraints.FIRST_LINE_START;
    c2.weightx = 1.0;
    jAllDataPathPanel.add(jNewLocationHeaderPanel, c2);
    jDBPanel.add(jAllDataPathPanel, BorderLayout.CENTER);
    // Placed in CENTER here; addDatabasePanels moves it to NORTH when databases exist.
    fixedWidthPanel.add(jDBPanel, BorderLayout.CENTER);
    alternateDBScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    alternateDBScrollablePanel.setBorder(BorderFactory.createLineBorder(UiTheme.borderColor, 2));
    alternateDBScrollablePanel.setLayout(new BorderLayout());
    jAlternateDBPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    jAlternateDBPanel.setOpaque(false);
    // The Y_AXIS box stacks database panels in the order they are added.
    jAlternateDBPanel.setLayout(new BoxLayout(jAlternateDBPanel, BoxLayout.Y_AXIS));
    alternateDBScrollablePanel.add(jAlternateDBPanel, BorderLayout.NORTH);
    alternateDBScrollPane.setViewportView(alternateDBScrollablePanel);
    // Stays in SOUTH until addDatabasePanels moves the pane to CENTER, or loadDescriptors removes
    // it when there are no databases.
    fixedWidthPanel.add(alternateDBScrollPane, BorderLayout.SOUTH);
    GridBagConstraints mainConstraints = new GridBagConstraints();
    mainConstraints.gridx = 0;
    mainConstraints.gridy = 0;
    // Vertical fill with both weights lets fixedWidthPanel take the full height while keeping its
    // own width, centred by the default anchor.
    mainConstraints.fill = GridBagConstraints.VERTICAL;
    mainConstraints.weightx = 1.0;
    mainConstraints.weighty = 1.0;
    contentPanel.add(fixedWidthPanel, mainConstraints);
    mainScrollPane.setViewportView(contentPanel);
    add(mainScrollPane, BorderLayout.CENTER);
  }

   /**
    * Static package-visible accessors give code in this package the database scroll pane and its
    * scrollable panel while the fields stay private.
    */
   static JIxdariaScrollPane getAlternateDBScrollPane(JRestoreMSAlternateDBPanel panel)
   {
      return panel.alternateDBScrollPane;
   }

   static JIxdariaScrollablePanel getAlternateDBScrollablePanel(JRestoreMSAlternateDBPanel panel)
   {
      return panel.alternateDBScrollablePanel;
   }
}
