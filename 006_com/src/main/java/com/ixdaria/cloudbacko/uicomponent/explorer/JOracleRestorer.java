/*
 * Restore panel for Oracle backups that swaps the inherited file tree for an Oracle tree and
 * enforces Oracle rules on the chosen restore mode. The constructor requires an Oracle restore
 * location, replaces treeRestorer in jFolderPanel and loads the current backup job into it.
 * Toggling raw file restore reloads the tree, and files are listed only for raw file restores.
 * checkRestoreOption and checkRawRestoreSupported run the inherited checks first, then add
 * tablespace-completeness and backed-up-file checks.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.core.rset.file.OracleRestoreLocation;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.restore.RestoreException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.util.ArrayList;

public class JOracleRestorer extends JFileRestorer
{
	public JOracleRestorer(UiContext uiContext, RestoreOption restoreOption)
	{
		super(uiContext, restoreOption);
		
		// Fails fast with a RuntimeException because later methods cast the restore location to
		// OracleRestoreLocation without checking it again.
		if (!(restoreOption.getRestoreLocation() instanceof OracleRestoreLocation))
		{
			throw new RuntimeException("[JOracleRestorer] RestoreLocation.Oracle is required.");
		}
		
        // The inherited tree is removed before the Oracle tree takes the same Center slot, so the
        // panel holds a single tree.
        jFolderPanel.remove(treeRestorer);
	    treeRestorer = new JOracleTreeRestorer(this.uiContext, this.restoreOption);
	    treeRestorer.setBorder(null);
	    jFolderPanel.add(treeRestorer, "Center");
        
        // Loads the new tree with the current backup job so it is filled at once, without waiting
        // for a later job change.
        treeRestorer.selectBackupJob(backupJob);
        
	}
	
	public final void setShowFiles(boolean showFiles)
	{	
		// The tree is refreshed first. Files are then shown only when requested and when the
		// option is absent or a raw file restore, so a database restore never lists files.
		refreshTree();
		super.setShowFiles((showFiles && (restoreOption == null || restoreOption.isRawFileRestore())));
	}
	
    public final void reload() throws Exception
    {
    	// Node state is cleared before the inherited reload. Files are requested again afterwards,
    	// and setShowFiles narrows that request to raw file restores.
    	treeRestorer.resetNodes();
        super.reload();
        setShowFiles(true);
    }

    public final void checkRestoreOption(RestoreOption restoreOption) throws Exception
    {
        super.checkRestoreOption(restoreOption);
        
        // Raw file restores skip the tablespace checks below.
        if (restoreOption.isRawFileRestore())
        {
        	return;
        }

        OracleRestoreLocation oracleRestoreLocation = (OracleRestoreLocation)restoreOption.getRestoreLocation();
        ArrayList dbRestoreLocationRoot=new ArrayList(); 
        ArrayList notSelectedDbRestoreLocationNode=new ArrayList();
        // Fills both lists: the first decides an original-location restore, and the second,
        // holding names, decides an alternate-location restore.
        oracleRestoreLocation.collectUnselectedNodes(dbRestoreLocationRoot, notSelectedDbRestoreLocationNode);
        
        if (restoreOption.isOriginalLocation())
        {
        	if (dbRestoreLocationRoot.size() > 0)
            {
        		//For original location, users need to select all the database tablespaces
        		throw new RestoreException(Messages.bundle.getMessage("IN_ORIGINAL_RESTORATION", Messages.bundle.getMessage("MUST_SELECT_ALL_TABLESPACES_OF_DB_NODE_MSG")));
            }
        }
        else if (restoreOption.isAlternateLocation())
        {
        	if (notSelectedDbRestoreLocationNode.size() > 0)
            {
        		// Joins the names with commas for the error message; for example, entries A and B
        		// give "A, B".
        		String notSelectedDatabaseTablespace=(String)notSelectedDbRestoreLocationNode.get(0);
        		
                for (int i = 1; i < notSelectedDbRestoreLocationNode.size(); i++) 
                {
                	notSelectedDatabaseTablespace=notSelectedDatabaseTablespace+", "+(String)notSelectedDbRestoreLocationNode.get(i);
                }
        		
            	throw new RestoreException(Messages.bundle.getMessage("IN_ALTERNATE_RESTORATION", Messages.bundle.getMessage("MUST_SELECT_TABLESPACE_MSG", notSelectedDatabaseTablespace)));
            }
        }
    }
    
	public final void setRawFileSelected(boolean isRawFileSelected)
	{
		super.setRawFileSelected(isRawFileSelected);
		applyRawFileSelection(isRawFileSelected);
	}

	protected final void onRawFileToggled()
	{
		super.onRawFileToggled();

		// Any failure while reloading, Errors included, is shown as a colored message instead of
		// being thrown out of the toggle handler.
		try
		{
			reload();
		}
		catch (Throwable e)
		{
			JMainPanel.showColoredMessage(uiContext, sectionColor, 0, e.getMessage());
		}
	}

	protected final void checkRawRestoreSupported() throws Exception
	{
		super.checkRawRestoreSupported();
		
		OracleRestoreLocation oracleRestoreLocation = (OracleRestoreLocation)restoreOption.getRestoreLocation();
        
        // Raw restore is allowed only if the backed-up files are enough for an original or an
        // alternate restore.
        boolean supported = oracleRestoreLocation.isOriginalRestoreSupported() || oracleRestoreLocation.isAlternateRestoreSupported();
        
		if(!supported)
		{
			throw new Exception(Messages.bundle.getMessage("BACKED_UP_FILES_NOT_ENOUGH_FOR_ORIGINAL_AND_ALTERNATE_RESTORATION_MSG"));
		}
	}
}
