/*
 * Restore tree chooser whose createServerNode builds a FileRestoreNode, passing every argument
 * through unchanged.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.obc.BackupSet2;
import com.ixdaria.afc.bfs.RestoreFile;

import javax.swing.Icon;

public class JWinServer2008RestoreTreeChooser extends JFileRestoreTreeChooser
{
    protected FileTreeNode createServerNode(RestoreFile explorerItem, BackupSet2 backupSet, Icon icon, String text, boolean isLeaf, boolean isEnabled, boolean isSelectable, boolean isContentsValid)
    {
        return new FileRestoreNode(explorerItem, backupSet, icon, text, isLeaf, isEnabled, isSelectable, isContentsValid);
    }
}
