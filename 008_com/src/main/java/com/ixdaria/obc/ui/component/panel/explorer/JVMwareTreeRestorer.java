/*
 * Restore tree for VMware backups. Backup-set items become folder children of serverNode, and
 * every node is created as a RestoreTreeNode that carries the RestoreSource passed to the
 * constructor. Items whose extended type is VmHiddenFolder are removed from the backup-set
 * listing. Icons come from a static VDDK VM icon or from JVMwareTreeExplorer, and
 * resolveLinkTarget rewrites a link item so that it points at its target.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.obc.BackupSet2;
import com.ixdaria.obc.BackupSourceView;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.vmware.IConstants.Type;
import com.ixdaria.obc.RestoreSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JVMwareTreeRestorer extends JFileTreeRestorer implements BackupSourceView
{
    protected static final Icon vddkVmIcon;

    /**
     * Stored as given and handed to every node that createNode builds.
     */
    protected RestoreSource restoreConfig;

    public JVMwareTreeRestorer(RestoreSource restoreConfig)
    {
        super();
        this.restoreConfig = restoreConfig;
    }

    protected void addBackupSetNode(RestoreFile explorerItem)
    {
        if (serverNode == null || explorerItem == null) return;

        FileTreeNode child = serverNode.createChildNode(explorerItem);
        if (child == null) return;

        // Backup-set nodes are always marked as folders, whatever the item is.
        child.setFolder(true);
        serverNode.add(child);
    }

    protected FileTreeNode createNode(
        RestoreFile explorerItem, BackupSet2 backupSet, Icon icon, String text,
        boolean isLeaf, boolean isEnabled, boolean isSelectable, boolean isContentsValid
    )
    {
        return new RestoreTreeNode(explorerItem, backupSet, restoreConfig, icon, text, isLeaf, isEnabled, isSelectable, isContentsValid);
    }

    protected Collection listBackupSets()
    {
        Collection items = super.listBackupSets();

        if (items == null) return null;

        // Hidden items are collected first and removed afterwards, because removing them through
        // the collection while its iterator is live would throw ConcurrentModificationException on
        // the standard collections; the listing is changed in place and then returned.
        ArrayList hiddenItems = new ArrayList();
        Iterator iter = items.iterator();
        while(iter.hasNext())
        {
            RestoreFile item = (RestoreFile)iter.next();

            if (Type.VmHiddenFolder.toString().equals(item.getExtType()))
            {
                hiddenItems.add(item);
            }
        }

        for(int i=0; i< hiddenItems.size(); i++)
        {
            items.remove(hiddenItems.get(i));
        }

        return items;
    }

    public static void resolveLinkTarget(RestoreFile backupItem)
    {
        if (backupItem.isFileSystemObject())
        {
            String targetCanonicalPath = backupItem.getFileSystemObjectTargetCanonicalPath();
            // A null or blank target leaves the item untouched; otherwise the item stops being a
            // link and takes the target as its virtual path.
            if (targetCanonicalPath != null && !"".equals(targetCanonicalPath.trim()))
            {
                // resolve link to target
                backupItem.setFileSystemObjectType((byte) 0);
                backupItem.setVirtualPath(targetCanonicalPath);
            }
        }
    }

    static
    {
        // Loaded once when the class is initialised, from the classpath root.
        vddkVmIcon = new ImageIcon(JVMwareTreeRestorer.class.getResource("/images/node_vmware_vddkVM.gif"));
    }

    public static Icon getIconFor(String absPath, String extType)
    {
        // Any other extended type takes its icon from JVMwareTreeExplorer.
        if (Type.VddkVm.toString().equals(extType))
            return vddkVmIcon;

        return JVMwareTreeExplorer.getNodeIcon(absPath, extType);
    }
}
