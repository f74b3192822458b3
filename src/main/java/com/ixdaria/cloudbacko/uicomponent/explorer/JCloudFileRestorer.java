package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.obcs.CloudFileBackupMgr; // CloudFileBackupManager (restore side) = built obcs.CloudFileBackupMgr (the client's cloud-file restore manager)
import com.ixdaria.obx.core.restore.file.RestoreLocation; // RestoreLocation2 = the restore location that manager takes (default: original location)
import com.ixdaria.backup.cmd.ReportLogger; // TaskRunner = the manager's report logger (its 4th ctor argument)
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.awt.BorderLayout;

public class JCloudFileRestorer extends JFileRestorer {

	public JCloudFileRestorer(final MainController mainController,
                              RestoreOption restoreOption) {
		super(mainController, restoreOption);
		init();
	}

	private void init() {
		try {
			initRestorer();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initialize Explorer
	 */
	private void initRestorer() {
		// The inherited folder tree is swapped for the cloud restorer tree in the same CENTER
		// slot.
		jFolderPanel.remove(folderTree);

		folderTree = new JCloudFileTreeRestorer(owner, restoreOption);
		folderTree.setBorder(null);

		jFolderPanel.add(folderTree, BorderLayout.CENTER);

		// The listener is added again because the new tree replaced the one it was first
		// registered on.
		folderTree.addSelectionListener(treeListener);
	}

    @Override
    public void refreshLabels() 
    {
        super.refreshLabels();
        
        // restoreLocationLabel = the restorer's restore-location option (rawCheckBox): for a cloud file set the raw restore is the restore to this computer
        if (rawCheckBox != null)
            rawCheckBox.setText(Messages.instance.getMessage("RESTORE_TO_LOCAL_COMPUTER"));            
    }
    
    @Override
    public void setRestoreEnabled(boolean enable)
    {
        // The argument is ignored, so restore always stays enabled.
        super.setRestoreEnabled(true);
    }
    
    @Override
    protected void openSearch() throws Exception
    {
        super.openSearch();
        
        // A separate manager is prepared after the search opens; any failure in prepare is
        // silently ignored.
        // the restore-set constructor (it takes the backup set from the restore set of the option)
        CloudFileBackupMgr bkupManager = new CloudFileBackupMgr(restoreOption.getRestoreSet(), new RestoreLocation(), "", new ReportLogger());
        
        try 
        {
            bkupManager.flushPending(); // prepare = flushPending (as ensureStarted in JCloudFileTreeExplorer)
        } 
        catch (Exception e) {}
    }
}
