/*
 * Builds the root of the Exchange Server mail source tree. createRootNode gets the backup set's
 * manager, requires it to be an ExchangeBackupManager, loads it and checks that the set has a mail
 * source. It then wraps a fixed root entry in an ExchangeServerNode, passing it every selected and
 * deselected source path, and initialises that node before returning it.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ExchangeBackupManager;
import com.ixdaria.cloudbacko.IconConstants;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obx.core.backup.file.BackupFileManager;
import com.ixdaria.obx.core.backup.office365.Office365BackupFile;

import java.util.ArrayList;

public class JMSExchangeServerMailTreeExplorer extends JOffice365ExchangeOnlineTreeExplorer {
    public JMSExchangeServerMailTreeExplorer(MainController mainController) {
        super(mainController);
    }

    @Override
    protected ExplorerItem createRootNode() throws Exception {
        BackupFileManager bfManager = ThemeColors.getBackupManager(backupSet, false);
        // Any other manager type fails here, and so does a null manager, because instanceof is
        // false for null; the cast below needs the Exchange-specific type.
        if (!(bfManager instanceof ExchangeBackupManager)) {
            throw new RuntimeException("[JOffice365ExchangeOnlineTreeExplorer.buildRootTreeNode] Exchange Server Mail Backup Manager is not available.");
        }
        backupManager = (ExchangeBackupManager) bfManager;
        // The manager is stored and loaded before any node is built, and the mail source check
        // only runs after a successful load.
        backupManager.load();

        if(backupSet.getExchangeServerMailSource() == null) {
            throw new RuntimeException("[JOffice365ExchangeOnlineTreeExplorer.buildRootTreeNode] Exchange Server Mail Source cannot be NULL.");
        }

        // The two lists are merged into a fresh copy so the root node receives both check states,
        // and the set's own selected list is not changed by addAll.
        ArrayList listRoot = new ArrayList<>(backupSet.getSelectedSourceList());
        listRoot.addAll(backupSet.getDeselectedSourceList());

        String rootName = "Microsoft Exchange";
        String path = "";
        String rootId = "";
        Office365BackupFile rootBackupFile = new Office365BackupFile(rootId, rootName, true);

        ExchangeServerNode rootNode = new ExchangeServerNode(this, rootBackupFile, backupSet,
                IconConstants.EXCHANGE_SERVER_ICON,
                rootName,
                path,
                true,
                false,
                canChangeSelection(),
                true,
                listRoot,
                null);
        // The node is initialised here, before the tree receives it.
        rootNode.initNode();
        return rootNode;
    }
}
