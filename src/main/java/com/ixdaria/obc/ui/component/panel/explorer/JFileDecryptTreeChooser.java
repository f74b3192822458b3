/*
 * Adapts the restore tree chooser to decrypted backups by sending child listing, backup-set
 * listing and node creation to DecryptTreeNode, using the inherited server.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.obc.BackupSet2;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obc.ParentFolder;

import java.util.Collection;

import javax.swing.Icon;

public class JFileDecryptTreeChooser extends JFileRestoreTreeChooser
{
    protected Collection listChildren(RestoreFile backup)
    {
        return DecryptTreeNode.listChildren(server, backup);
    }

    protected Collection listBackupSets()
    {
        // Backup sets are listed with five empty strings as arguments.
        return DecryptTreeNode.listBackupSets(server, "", "", "", "", "");
    }
    
    protected FileTreeNode createServerNode(RestoreFile explorerItem, BackupSet2 backupSet, Icon icon, String text, boolean isAllowsChildren, boolean isSelectable, boolean isEnabled, boolean isCheckable)
    {
        // A backup set that is not a ParentFolder is passed to the node as null.
        return new DecryptTreeNode(explorerItem, (backupSet instanceof ParentFolder)?(ParentFolder)backupSet:null, icon, text, isAllowsChildren, isSelectable, isEnabled, isCheckable);
    }
}
