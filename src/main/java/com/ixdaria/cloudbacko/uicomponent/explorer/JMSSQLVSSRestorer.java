package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.MSSQLBackupManager;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.SqlBackupHelper;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel.InvalidUserSelectException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder; // RestorePoint = the restore filter profile JFileRestorer keeps (007 twin: RestoreFileProfile)

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class JMSSQLVSSRestorer extends JFileRestorer
{
	public JMSSQLVSSRestorer( MainController pWindow, RestoreOption pRO )
	{
		super(pWindow, pRO);
		
		rebuildTreePanel();
	}

	/**
	 * Swaps the inherited tree for the MSSQL tree and re-attaches the listener that the old tree
	 * held.
	 */
	private void rebuildTreePanel()
	{
		jFolderPanel.remove(folderTree);
		folderTree = new JMSSQLVSSTreeRestorer(owner, restoreOption);
		
		folderTree.setBorder(null);
		jFolderPanel.add(folderTree, BorderLayout.CENTER);

			// Add listener to folder tree
		folderTree.addSelectionListener(treeListener);
	}

	@Override
	protected void populatePageCombo( int pPage ) // loadPage(int) = JFileRestorer.populatePageCombo (006 JFileRestorer.loadPage twin: rebuilds the page combo and rows)
	{
		// ready stays false while the list and page combo are rebuilt.
		ready = false;

		int lItemPerPage = getItemsPerPage();
		int lItemCount = 0;
		
		ArrayList lFileList = new ArrayList();
      if (currentNode != null)
      {
      	try
      	{
				CloudRestoreSet lRS = getRestoreSet();
				CloudFileFilterHolder lCurrentPath = null;
				
       		// A changed restore point (different id or version) clears both selection lists. If
       		// lastRestorePoint is null, a null current point would throw here.
       		if (useProfile) // sourceChanged = JFileRestorer.useProfile (007 twin: profileSelectionEnabled)
       		{
       			// get the selected source
       			lCurrentPath = getProfileIfUsed(); // getSelectedRestorePoint = getProfileIfUsed (007 twin getRestoreFileProfile)

					// reset selection
					// lastRestorePoint = JFileRestorer.lastProfile; id/version = backup set id / backup job (007 twin getBackupSetId/getBackupJobId)
					if (lastProfile == null || !lastProfile.getBSetId().equals(lCurrentPath.getBSetId()) || !lastProfile.getBJob().equals(lCurrentPath.getBJob()))
					{
						lRS.setSelectedFiles(new ArrayList());
						lRS.setExcludedFiles(new ArrayList()); // setDeselectedSrc -> setExcludedFiles
						lastProfile = lCurrentPath;
						folderTree.resetTree(); // refreshSelection = resetTree (007 twin treeRestorer.resetTree(); JFileRestorer calls the same)
				    }
       	  	if (callback != null) callback.onFilterApplyEnabled(false); // sourceSelector.setChanged(false) = the host panel's filter Apply off (007 twin profileSelector.setSelectable(false); JFileRestorer.populatePageCombo's same step)
       		}
				
	      	// get the restored files and folders
	      	RestoreFileTreeNode lDS = (RestoreFileTreeNode)currentNode; // RestoreFileSource = RestoreFileTreeNode (the paged restore node; its restore set is profile)
      		lDS.profile = lRS;

	      	// A negative count means there are at least that many items, with more beyond. It adds
	      	// a "LAST" entry (-1) and a "+" to the label.
	      	lItemCount = lDS.collectChildren(lFileList, pPage, lItemPerPage, lCurrentPath); // listFiles = the paged collectChildren
      	}
      	catch(Throwable t)
      	{
      	 	JMainPanel.showColoredMessage(owner, sectionColor, 0, t.getMessage());
      	}
      }

	     // update the page combo
      pageCombo.removeAllItems();
      if (lItemCount == 0)
      {
      	 pageCombo.addItem(new ComboItem(0, "-"));
      }
      else
      {
	     String lPlus = "";
	     String lCount = "";
	     if (lItemCount < 0)
	     {
	     	// greater
	     	lItemCount = -lItemCount;
	     	lPlus = "+";
	     	pageCombo.addItem(new ComboItem(-1, Messages.resources.getMessage("LAST")));
	     }

	     // Pages are counted by rounding up, e.g. 45 items at 20 per page gives 3 pages.
	     int lTotalPage = lItemCount / lItemPerPage;
	     if (lItemCount % lItemPerPage > 0)
	     {
	     	// add one page if there is remaining entries
	     	lTotalPage++;
	     }
	     lCount = Integer.toString(lTotalPage) + lPlus;

	     // Inserting at index 0 from the highest page down puts page 1 first, ahead of any "LAST"
	     // entry.
	     for (int i = lTotalPage; i > 0; i--)
	     {
	     	pageCombo.insertItemAt(
	     		new ComboItem(i, Integer.toString(i) + " / " + lCount), 0);
	     }

			// find the index of the current page
	     int index;
	     // A negative page selects the last page. The combo index is page - 1.
	     if (pPage < 0)
	     index = lTotalPage;
	     else
	     index = pPage;

			// select the current page
	     pageCombo.setSelectedIndex(index - 1);
      }
      
      if ( lFileList != null && lFileList.size() > 1 )
      {
      	 sortList(lFileList);     
      }

      ready = true;
      
      fileTableModel.setFiles(lFileList);
	}
	
	/**
	 * Sorts by MSSQLBackupManager's type priority, with lower values first. Ties are ordered by
	 * display name, ignoring case.
	 */
	public void sortList(ArrayList pList)
	{
		Collections.sort(pList, new Comparator()
		{
	  	public int compareFiles( RestoreFileTreeNode pFile1, RestoreFileTreeNode pFile2) // ProjectHolder = RestoreFileTreeNode (the page's nodes; getRestoreFile)
	    {
	    	RestoreFile lFile1 = pFile1.getRestoreFile();
	    	RestoreFile lFile2 = pFile2.getRestoreFile();           	
	    	
	    	String lExtType1 = lFile1.getExtType();
	    	String lExtType2 = lFile2.getExtType();
	    	
	    	int lPriority1 = MSSQLBackupManager.getTypeOrder(lExtType1, lFile1.getName());
	    	int lPriority2 = MSSQLBackupManager.getTypeOrder(lExtType2, lFile2.getName());
	    	
	    	if (lPriority1 == lPriority2)
	    	{
	    		return lFile1.getDisplayName().compareToIgnoreCase(lFile2.getDisplayName());
	    	}

	    	return (lPriority1 < lPriority2)? -1: 1;
	    }

	    public int compare(Object pObj1, Object pObj2)
	    {
	    	return compareFiles((RestoreFileTreeNode)pObj1, (RestoreFileTreeNode)pObj2);
	    }
	  });
	}
	
	@Override
	public void validateOption( RestoreOption pRO )
		throws Exception
	{
		// For a non-raw restore, every selected item must be a database node. Alternate restore
		// allows only one, and the first selection must not be partially selected.
		super.validateOption(pRO);
		if (pRO.isRawLocation())
			return;

		CloudRestoreSet lRS      = pRO.getRestoreSet();
		ArrayList lSelList  = lRS.getSelectedFiles();
		Iterator  iSelList  = lSelList.iterator();
		while (iSelList.hasNext())
		{
			RestoreFile lFile = (RestoreFile)iSelList.next(); 
			JMSSQLVSSTreeRestorer.validateSelection(pRO, lFile);
		}
		
      // Only allow one database at a time in alternate restore
      if ( pRO.isAlternateLocation() &&
      		 lSelList.size() > 1)
      {
     		throw new InvalidUserSelectException(Messages.resources.getMessage("IN_ALTERNATE_RESTORATION", Messages.resources.getMessage("CAN_ONLY_SELECT_ONE_DB_AT_A_TIME_MSG")));
      }

      // Make sure that all the files of DB node are selected.
      if (lRS.isPartiallySelected((RestoreFile)lSelList.get(0))) // isPartial = selection util isPartiallySelected (isPartialFile)
      {
     		throw new InvalidUserSelectException(Messages.resources.getMessage("IN_ORIGINAL_AND_ALTERNATE_RESTORATION", Messages.resources.getMessage("MUST_SELECT_ALL_FILES_OF_DB_NODE_MSG")));
      }
	}
	
	@Override
	protected void updateView()
	{
		super.updateView();
		
		if (!isFileListVisible())
		{
			hideFileList();
		}
	}

	@Override
	protected void prepare()
		throws Exception
	{
		super.prepare();
		
		BackupSet lBS = restoreOption.getBackupSet();
		 
		// Backup mode "1" is refused here, since that mode supports only raw restore.
		if ("1".equals(lBS.getMSSQLBackupMode()))
		{
			throw new Exception(Messages.resources.getMessage("MSSQL_ODBC_BACKUP_MODE_ONLY_SUPPORTS_RESTORE_RAW"));
		}
		
		SqlBackupHelper lH = (SqlBackupHelper)BackupSetFactory.getBackupManager(lBS);
	}
}
