/*
 * Restore panel for SQL Server backups: it replaces the inherited tree with a
 * JMSSQLVSSTreeRestorer, fills a paged file list and checks the selection before a restore.
 * loadPage asks the restore task for one page of files, rebuilds the page combo box from the total
 * it returns, sorts the page and passes it to the file list. validateSelection adds three rules
 * after the superclass checks for every restore except raw: only database nodes may be selected,
 * an alternate restore takes one database, and the first selected database must not be partially
 * selected. validateBeforeRestore rejects backup sets whose MSSQL backup mode is "1".
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.MSSQLBackupManager;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.afc.ComboItem;
import com.ixdaria.cloudbacko.SqlBackupHelper;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.ui.restore.WizardException;
import com.ixdaria.obx.core.profile.RestoreFileProfile;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class JMSSQLVSSRestorer extends JFileRestorer
{
    public JMSSQLVSSRestorer(MainController pController, RestoreOption restoreOption)
    {
        super(pController, restoreOption);
		
        initTreeRestorer();
		
    }
    
    private void initTreeRestorer()
    {
    	// The inherited tree is removed, the SQL tree is placed in the centre, and the existing
    	// treeListener is attached to the new tree.
    	jFolderPanel.remove(treeRestorer);
    	treeRestorer = new JMSSQLVSSTreeRestorer(controller, restoreOption);
		treeRestorer.setBorder(null);
		jFolderPanel.add(treeRestorer, BorderLayout.CENTER);
		treeRestorer.setTreeListener(treeListener);
    }
    
    /**
     * File list will be displayed on the panel.
     *
     * @param pPageIndex Page index of the buffer required.
     */
    @Override
    protected void loadPage(int pPageIndex)
    {
        // The flag stays false while the combo box and file list are rebuilt and is set back to
        // true just before the files are shown.
        pageChangeEnabled = false;

        int bufferSize = getPageSize();
        int totalSize = 0;
        ArrayList restoreFiles = new ArrayList();

        if (this.restoreTask != null)
        {
            try
            {
                RestoreSet restoreSet = getRestoreSet();
                
                RestoreFileProfile restoreFileProfile = null;
                // A profile that differs from currentProfile in backup set id or backup job id
                // clears the selected and deselected sources and resets the tree. The profile
                // selector is then locked in both cases.
                if (profileSelectionEnabled)
                {
                    restoreFileProfile = getRestoreFileProfile();
                    
                    if ((currentProfile != null)
                    		&& currentProfile.getBackupSetId().equals(restoreFileProfile.getBackupSetId())
                    		&& currentProfile.getBackupJobId().equals(restoreFileProfile.getBackupJobId()))
                    {
                        //nothing to do
                    }
                    else
                    {
                    	restoreSet.setSelectedSrc(new ArrayList());
                    	restoreSet.setDeselectedSrc(new ArrayList());
                        currentProfile = restoreFileProfile;
                        treeRestorer.resetTree();
                    }
                    
                    profileSelector.setSelectable(false);
                }
                RestoreTask restoreTask = (RestoreTask)this.restoreTask;
            	restoreTask.restoreSet = restoreSet;
                // fillPage adds the page's entries to restoreFiles and returns the total number of
                // entries. A negative total is handled below.
                totalSize = restoreTask.fillPage(restoreFiles, pPageIndex, bufferSize, restoreFileProfile);
            }
            catch (Exception e)
            {
                // After a failure, totalSize stays 0, so the combo box shows only "-".
                JMainPanel.showColoredMessage(controller, sectionColor, 0, e.getMessage());
            }
        }

        // load the page numbers into the page combo box
        pageComboBox.removeAllItems();
        if (totalSize == 0)
        {
            pageComboBox.addItem(new ComboItem(0, "-"));
        }
        else
        {
            String totalPageCount = "";
            // A negative total is used by its magnitude, with a "+" added to the page count and a
            // "LAST" item with id -1 added first.
            if (totalSize < 0)
            {
                totalSize *= -1;
                totalPageCount = "+";
                pageComboBox.addItem(new ComboItem(-1, Messages.bundle.getMessage("LAST")));
            }
            
            // Example: a total of -45 with a page size of 20 gives 45, then 2 pages plus 1 for the
            // remainder, so 3 pages. Inserting pages 3, 2 and 1 at index 0 gives the order "1 /
            // 3+", "2 / 3+", "3 / 3+", LAST.
            int pageCount = totalSize / bufferSize;

            if ((totalSize % bufferSize ) > 0)
                pageCount++;

            totalPageCount = Integer.toString(pageCount) + totalPageCount;

            for (int i = pageCount; i > 0; i--)
                pageComboBox.insertItemAt(new ComboItem(i, Integer.toString(i) + " / " + totalPageCount), 0);

            // A negative page index selects the last numbered page. Index newPage - 1 is correct
            // because the numbered items always come first.
            int newPage = pPageIndex < 0 ? pageCount : pPageIndex;
            pageComboBox.setSelectedIndex(newPage - 1);
        }

        // sorting the file list
        if ((restoreFiles != null) && (restoreFiles.size() > 1))
        {
            sortRestoreFiles(restoreFiles);
        }

        pageChangeEnabled = true;
        fileListPanel.setFiles(restoreFiles);
    }
    
    /**
     * Sorts in place with a lower priority value first and equal priorities by display name,
     * ignoring case. Every entry must be a RestoreTreeNode, or the cast throws ClassCastException.
     */
    public void sortRestoreFiles(ArrayList restoreFiles)
    {
        Collections.sort(restoreFiles, new Comparator()
        {
            // compare by ext type priority, then by display name
            public int compare(Object node1, Object node2)
            {
                RestoreTreeNode fileNode1 = (RestoreTreeNode)node1;
                RestoreTreeNode fileNode2 = (RestoreTreeNode)node2;
                
                RestoreFile restoreFile1 = fileNode1.getRestoreFile();
                RestoreFile restoreFile2 = fileNode2.getRestoreFile();

                String extType1 = restoreFile1.getExtType();
                String extType2 = restoreFile2.getExtType();
                
                int priority1 = MSSQLBackupManager.getExtTypePriority(extType1);
                int priority2 = MSSQLBackupManager.getExtTypePriority(extType2);
                
                if (priority1 == priority2)
                	return restoreFile1.getDisplayName().compareToIgnoreCase(restoreFile2.getDisplayName());
                else
                	return priority1 < priority2 ? -1 : 1;
            }
        });
    }
    
    @Override
    public void validateSelection(RestoreOption restoreOption) throws Exception
    {
		super.validateSelection(restoreOption);
		
        // A raw restore skips all SQL-specific checks after the superclass checks.
        if (restoreOption.isRawRestore())
        	return;
		
        RestoreSet currentRestoreSet = restoreOption.getRestoreSet();
        
        ArrayList<RestoreFile> selectedRestoreFiles = currentRestoreSet.getSelectedSrc();
        for(RestoreFile restoreFile : selectedRestoreFiles)
		{
            // Each selected entry must be a database node; checkRestorable throws on the first one
            // that is not.
            JMSSQLVSSTreeRestorer.checkRestorable(restoreOption, restoreFile);
		}
        
        // An alternate restore accepts only one selected database.
        if (restoreOption.isAlternateRestore() && selectedRestoreFiles.size() > 1)
        {
        	throw new WizardException(Messages.bundle.getMessage("IN_ALTERNATE_RESTORATION",
					Messages.bundle.getMessage("CAN_ONLY_SELECT_ONE_DB_AT_A_TIME_MSG")));
        }
        
        // The first selected database must have all of its files selected.
        if (currentRestoreSet.isPartial(selectedRestoreFiles.get(0)))
		{
			throw new WizardException(Messages.bundle.getMessage("IN_ORIGINAL_AND_ALTERNATE_RESTORATION",
					Messages.bundle.getMessage("MUST_SELECT_ALL_FILES_OF_DB_NODE_MSG")));
		}
	}
    
    @Override
    protected void refreshView()
	{
    	super.refreshView();
    	// After a refresh the file list is always made visible.
    	if (!isFileListVisible())
    		showFileList();
	}
	
    @Override
    protected void validateBeforeRestore() throws Exception
	{
		super.validateBeforeRestore();
		
		BackupSet backupSet = restoreOption.getBackupSet();
		
		// Backup mode "1" is rejected with a message before any restore begins.
		if ("1".equals(backupSet.getMSSQLBackupMode()))
			throw new Exception(Messages.bundle.getMessage("MSSQL_ODBC_BACKUP_MODE_ONLY_SUPPORTS_RESTORE_RAW"));

    	SqlBackupHelper sqlHelper = (SqlBackupHelper) ThemeColors.getBackupManager(backupSet);
	}
	
}
