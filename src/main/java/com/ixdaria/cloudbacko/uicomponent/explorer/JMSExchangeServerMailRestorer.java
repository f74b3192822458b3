/*
 * Restore panel for Exchange Server mail. It keeps the Exchange Online restorer, but after the
 * superclass constructor runs it replaces the folder tree in jFolderPanel with a
 * JMSExchangeServerMailTreeRestorer and attaches the shared tree listener to that tree.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.awt.BorderLayout;

public class JMSExchangeServerMailRestorer extends JOffice365ExchangeOnlineRestorer {
    public JMSExchangeServerMailRestorer(MainController mainController, RestoreOption restoreOption) {
        super(mainController, restoreOption);
        init();
    }

    private void init() {
        try {
            initTable();
            // bindTree must run after initTable so the listener goes to the replacement tree and
            // not to the one removed.
            bindTree();
        } catch (Exception e) {
            // Any failure is printed and swallowed, so constructing the panel never throws from
            // this step.
            e.printStackTrace();
        }
    }

    private void initTable() {
        // The superclass tree is removed first so the center of the panel holds only the new tree.
        jFolderPanel.remove(folderTree);
        folderTree = new JMSExchangeServerMailTreeRestorer(owner, restoreOption);
        folderTree.setBorder(null);
        jFolderPanel.add(folderTree, BorderLayout.CENTER);
    }

    private void bindTree() {
        folderTree.addSelectionListener(treeListener); // addFileNode(rootFile) = re-attach the selection listener to the new tree (as JMSExchangeVSSRestorer; 008 twin MSSQLRestorePanel.rebuildTree)
    }
}
