/*
 * Explorer base for SQL dump restores. Each added file is wrapped in a RestoreRootFile, turned
 * into a root child by createChildNode, set to load lazily and then attached to the root.
 * Subclasses supply createNode to build the concrete node type.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import javax.swing.Icon;

public abstract class JSQLDumpTreeRestorer
extends RestoreTreeExplorer {
    public JSQLDumpTreeRestorer(MainController mainInterface, RestoreOption option) {
        super(mainInterface, option);
    }

    @Override
    protected abstract RestoreTreeNode createNode(RestoreFile restoreFile, CloudRestoreSet restoreSet, Icon icon, String displayName, boolean enabled, boolean allowsChildren, boolean includeKeepspace, boolean expanded);

    @Override
    protected void addFileNode(RestoreFile restoreFile) {
        // Nothing is added before the root node exists or when the file is null.
        if (this.rootNode == null || restoreFile == null) {
            return;
        }
        JSQLDumpTreeRestorer$SQLDumpRestorerTreeNode$RestoreRootFile rrf = new JSQLDumpTreeRestorer$SQLDumpRestorerTreeNode$RestoreRootFile(restoreFile);
        RestoreTreeNode node = this.rootNode.createChildNode(rrf);
        // When createChildNode returns null, the file is skipped rather than added as an empty
        // node.
        if (node == null) {
            return;
        }
        // Lazy loading is switched on before the node is attached, so its children load only on
        // demand.
        node.enableLazyLoading();
        this.rootNode.add(node);
    }
}
