package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.obc.BackupSet2;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obc.ParentFolder;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class JWinServer2008TreeDecrypter extends JFileTreeDecrypter
{
    /**
     * Selects the first child of the currently selected node
     */
    protected void selectFirstChild()
    {
        // Expects the base call to leave a selection; if the selection path is null, the next line
        // throws.
        super.selectFirstChild();

        // get the selected node from the backup tree
        Object node = jExplorerTree.getSelectionPath().getLastPathComponent();

        if(!(node instanceof ExplorerNode))
        {
            return;
        }

        ExplorerNode explorerNode = (ExplorerNode)node;

        // Descends one extra level, so the first child of the first-selected node ends up
        // selected.
        if(explorerNode != null && explorerNode.getChildCount() > 0)
        {
            // get the first child of the selected node
            TreeNode childNode = explorerNode.getChildAt(0);

            if(childNode != null && childNode instanceof ExplorerNode)
            {
                // if found, select the node
                jExplorerTree.setSelectionPath(new TreePath(((ExplorerNode)childNode).getPath()));
            }
        }
    }

    /**
     * Creates a tree node for the given item
     */
    protected FileTreeNode createNode(RestoreFile explorerItem, BackupSet2 backupSet, Icon icon, String text, boolean isLeaf, boolean isEnabled, boolean isSelectable, boolean isContentsValid)
    {
        // A backup set that is not a ParentFolder yields a decrypt node with a null parent folder.
        ParentFolder parentFolder = null;
        if (backupSet instanceof ParentFolder)
        {
            parentFolder = (ParentFolder)backupSet;
        }

        return new DecryptNode(explorerItem, parentFolder, icon, text, isLeaf, isEnabled, isSelectable, isContentsValid);
    }
}
