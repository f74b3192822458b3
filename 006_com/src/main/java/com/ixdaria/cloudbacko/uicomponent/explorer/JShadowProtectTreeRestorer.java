/*
 * After each refresh, this tree moves the selection from the selected node down to its first
 * child. It builds RestoreFileNode objects that keep the caller's editing flag and carry this
 * tree's node action.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class JShadowProtectTreeRestorer extends JFileTreeRestorer {

    public JShadowProtectTreeRestorer(UiContext context, RestoreOption restoreOption) {
        super(context, restoreOption);
    }

    /**
     * Refreshes the tree, then selects the first child of the selected node.
     */
    protected final void refreshTree() throws Exception {
        super.refreshTree();

        // The selection is read after super.refreshTree. If it is not an ExplorerItem, has no
        // children, or has a first child that is not an ExplorerItem, the selection stays as it
        // is.
        Object root = jExplorerTree.getSelectionPath().getLastPathComponent();
        if (root == null || !(root instanceof ExplorerItem)) {
            return;
        }

        ExplorerItem node = (ExplorerItem) root;
        if (node != null && node.getChildCount() > 0) {
            TreeNode child = node.getChildAt(0);
            if (child != null && child instanceof ExplorerItem) {
                ExplorerItem childNode = (ExplorerItem) child;
                jExplorerTree.setSelectionPath(new TreePath(childNode.getPath()));
            }
        }
    }

    protected final RestoreTreeNode createNode(RestoreFile fileRef, RestoreSet restoreSet, Icon icon, String defaultName,
                                         boolean isEditing, boolean isRoot, boolean showCheckBox, boolean isLeaf) {
        return new RestoreFileNode(fileRef, restoreSet, icon, defaultName, isEditing, isRoot, showCheckBox, isLeaf, nodeAction);
    }
}
