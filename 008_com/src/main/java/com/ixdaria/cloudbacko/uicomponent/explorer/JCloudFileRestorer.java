package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.CloudFileBackupManager;
import com.ixdaria.cloudbacko.RestoreLocation2;
import com.ixdaria.cloudbacko.TaskRunner;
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
        
        if (restoreLocationLabel != null)
            restoreLocationLabel.setText(Messages.instance.getMessage("RESTORE_TO_LOCAL_COMPUTER"));            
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
        CloudFileBackupManager bkupManager = new CloudFileBackupManager(restoreOption.getBackupSet(), new RestoreLocation2(), "", new TaskRunner());
        
        try 
        {
            bkupManager.prepare();
        } 
        catch (Exception e) {}
    }
}
