package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.VssBackupManager;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel.InvalidUserSelectException;

import java.awt.BorderLayout;
import java.util.ArrayList;

public class JMSExchangeVSSRestorer extends JFileRestorer {

    public JMSExchangeVSSRestorer(MainController mainController, RestoreOption restoreOption) {
        super(mainController, restoreOption);
        // Replaces the superclass tree with the VSS tree and attaches rootFile to it.
        initTreeRestorer();
    }

    private void initTreeRestorer() {
        jFolderPanel.remove(folderTree);
        folderTree = new JMSExchangeVSSTreeRestorer(owner, restoreOption);
        folderTree.setBorder(null);
        jFolderPanel.add(folderTree, BorderLayout.CENTER);
        folderTree.addSelectionListener(treeListener); // addFileNode(rootFile) = re-attach the selection listener to the new tree (008 twin MSSQLRestorePanel.rebuildTree: setSelectionListener; as JOracleRestorer/JCloudFileRestorer)
    }

    @Override
    public void validateOption(RestoreOption restoreOption) throws Exception {
        super.validateOption(restoreOption);

        if (restoreOption.isFullRestore())
            return;

        CloudRestoreSet set = restoreOption.getRestoreSet();
        ArrayList<RestoreFile> selectedSrcList = set.getSelectedFiles();
        for (RestoreFile restoreFile : selectedSrcList) {
            JMSExchangeVSSTreeRestorer.checkRestorable(restoreOption, restoreFile);
        }

        // An alternate restore accepts only one selected database.
        if (restoreOption.isAlternateLocation() && selectedSrcList.size() > 1) {
            throw new InvalidUserSelectException(Messages.bundle.getMessage("IN_ALTERNATE_RESTORATION",
                    Messages.bundle.getMessage("CAN_ONLY_SELECT_ONE_DB_AT_A_TIME_MSG")));
        }

        // The first selected node must be selected completely, not partly.
        if (set.isPartiallySelected(selectedSrcList.get(0))) { // isPartial -> isPartiallySelected
            throw new InvalidUserSelectException(Messages.bundle.getMessage("IN_ORIGINAL_AND_ALTERNATE_RESTORATION",
                    Messages.bundle.getMessage("MUST_SELECT_ALL_FILES_OF_DB_NODE_MSG")));
        }
    }
    @Override
    protected void updateView() { // postInit = JFileRestorer.updateView (008 twin MSSQLRestorePanel.initializeView; JMSSQLVSSRestorer.updateView)
        super.updateView();
        // The file list is taken off unless Show files is ticked.
        if (!isFileListVisible()) { // isTreeBound/bindTreeRestorer = isFileListVisible/hideFileList (JMSSQLVSSRestorer.updateView, same twin step)
            hideFileList();
        }
    }

    @Override
    protected void prepare() throws Exception { // initBackupManager = JFileRestorer.prepare (JMSVMRestorer.prepare = its 008 twin HyperVRestorePanel.initBackupManager)
        super.prepare();
        new VssBackupManager(restoreOption.getBackupSet()); // the set's VSS Exchange manager (built VssBackupManager takes the backup set; the restore-set/options form is in no file)
    }

}
