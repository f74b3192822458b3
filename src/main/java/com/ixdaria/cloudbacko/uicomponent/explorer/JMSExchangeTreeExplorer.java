/*
 * Explorer tree for Exchange backup sources read through VSS. reloadTree gets the set's
 * VssBackupManager, rebuilds the tree through the superclass, then hides the root and expands
 * rootNode2. createRootNode therefore needs backupManager to be set first. It builds a holder node
 * with one child, rootNode2, named and iconed after the first top-level node the manager reports,
 * or else a fixed name and the root icon.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.microsoft.MSExchangeBackupEvent;
import com.ixdaria.afc.microsoft.MSExchangeBackupManager;
import com.ixdaria.afc.microsoft.MSExchangeExpt$ExchangeNotInstalled;
import com.ixdaria.afc.vssdatabase.IVSSBasic;
import com.ixdaria.afc.vssdatabase.IVSSBasic$Node;
import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.VssBackupManager;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.tree.TreePath;

public class JMSExchangeTreeExplorer extends JTreeExplorer {
    /**
     * The visible top node. It is assigned in createRootNode and expanded in reloadTree.
     */
    ExchangeFileNode rootNode2 = null;

    protected MSExchangeBackupEvent backupEvent =
            new MSExchangeBackupEvent();
    /**
     * Assigned only in reloadTree. getExchangeBackupManager dereferences it, so that method needs
     * a prior reload.
     */
    protected VssBackupManager backupManager = null;

    public JMSExchangeTreeExplorer(MainController mainController) {
        super(mainController);
    }

    public MSExchangeBackupManager getExchangeBackupManager() throws MSExchangeExpt$ExchangeNotInstalled {
        return backupManager.getExchangeBackupManager();
    }

    @Override
    protected void reloadTree() throws Exception {
        // Any manager that is not a VssBackupManager aborts the reload before the tree is touched.
        BackupApplicationManager bfm = BackupSetFactory.getBackupManager(backupSet);
        if(!(bfm instanceof VssBackupManager)) {
            throw new Exception("[JMSExchangeTreeExplorer.buildTree] Backup manager is invalid");
        }

        backupManager = (VssBackupManager) bfm;
        // backupManager is assigned before the superclass reload because createRootNode returns
        // null without it.
        super.reloadTree();
        // The holder node is hidden and rootNode2 is expanded, so rootNode2 shows as the top level
        // with its children open.
        tree.setRootVisible(false);
        tree.expandPath(new TreePath(rootNode2.getPath()));
    }

    @Override
    protected ExplorerItem createRootNode() throws VSSDatabaseExpt {
        // Without a manager no root can be built, so null is returned and no exception is raised.
        if (backupManager == null)
            return null;

        ExchangeFileNode node = new ExchangeFileNode(this);

        // The selected and deselected sources are merged into a copy so rootNode2 can show both
        // check states without changing the set's selected list.
        ArrayList listRoot = new ArrayList<>(backupSet.getSelectedSourceList());
        listRoot.addAll(backupSet.getDeselectedSourceList());

        String rootName;
        rootName = "Microsoft Exchange Server";
        Icon icon = NodeIcons.getIcon(backupSet.getApplicationVersion(), "ROOT_TYPE");

        // Use the first top-level node, if any, as the displayed root
        Collection volumes = backupManager.getChildNodes("");
        // Only the first top-level node is used. A null or empty collection keeps the fixed name
        // and the ROOT_TYPE icon.
        if (volumes != null && volumes.size() > 0) {
            Iterator iterator = volumes.iterator();
            if (iterator.hasNext()) {
                IVSSBasic$Node volume = (IVSSBasic$Node) iterator.next();
                rootName = volume.getName();
                icon = NodeIcons.getIcon(backupSet.getApplicationVersion(), volume.getType());
            }
        }
        // The node's File is made from the chosen display name alone.
        rootNode2 = new ExchangeFileNode(this, new File(rootName), backupSet,
                icon,
                rootName,
                true,
                false,
                canChangeSelection(), false, listRoot);

        rootNode2.initNode();
        // rootNode2 is initialised before it is added under the holder that createRootNode
        // returns.
        node.add(rootNode2);
        return node;
    }

    /**
     * Trims the path and removes one leading platform separator. For example, on Windows the input
     * " \\\\abc" becomes "\\abc". Null or blank input comes back unchanged and untrimmed.
     */
    public static String stripLeadingSeparator(String path) {
        if(path == null || "".equals(path.trim()))
            return path;

        path = path.trim();
        String firstChar = "";
        if(path.startsWith(File.separator)) {
            path = path.substring(1);
        }
        return path;
    }

    /**
     * False only for the mailbox database, public folder database, database and storage group
     * types. For example, SERVER_TYPE gives true.
     */
    private boolean isDisplayableType(String type) {
        return !"MAILBOX_DATABASE_TYPE".equals(type) &&
                !"PUBLIC_FOLDER_DATABASE_TYPE".equals(type) &&
                !"DATABASE_TYPE".equals(type) &&
                !"STORAGE_GROUP_TYPE".equals(type);
    }

    /**
     * The node selected in the tree (JBSetMSExchangeBuSrcPanel.saveSettings: a selection made while
     * the set reports no source is refused), or null when nothing is selected.
     */
    public ExplorerItem getSelection() {
        // Null is returned both when nothing is selected and when the last path component is not
        // an ExplorerItem.
        javax.swing.tree.TreePath path = tree.getSelectionPath();
        if (path == null) {
            return null;
        }
        Object node = path.getLastPathComponent();
        return node instanceof ExplorerItem ? (ExplorerItem) node : null;
    }
}
