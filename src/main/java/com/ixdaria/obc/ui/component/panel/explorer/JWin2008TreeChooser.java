/*
 * Directory chooser whose tree lists local drives. The constructor hides the root and selects its
 * first child. createRootNode builds the tree: outside Windows it returns a bare FileTreeNode2; on
 * Windows buildRootNode puts one drive container first and the other entries of the system view's
 * first root after it. addDriveNodes fills the container with drives filtered by DriveUtil type.
 * getSelectedPath reports the File path of the selected node.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.backup.cmd.FileIcons; // afc.ui FileViewUtil -> built FileIcons (as JFileTreeExplorer)
import com.ixdaria.afc.util.DriveUtil;
import com.ixdaria.obc.AppConfig;
import com.ixdaria.obc.ui.Messages;

import java.io.File;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.tree.TreePath;

/**
 * Directory chooser that lists the local drives
 */
public class JWin2008TreeChooser extends JTreeChooser
{
    public JWin2008TreeChooser()
    {
        super();
        // The root is hidden, so its children form the visible top level.
        jExplorerTree.setRootVisible(false);
        selectFirstChild();
    }

    /**
     * return a path selected by the user
     */
    public String getSelectedPath()
    {
        TreePath selectionPath = jExplorerTree.getSelectionPath();

        // An empty string, not null, stands for "no usable selection", which covers no selection,
        // a node that is not an ExplorerNode, and a user object that is not a File.
        if (selectionPath == null)
        {
            return "";
        }

        Object node = selectionPath.getLastPathComponent();
    
        if (!(node instanceof ExplorerNode))
        {
            return "";
        }
    
        Object obj = ((ExplorerNode) node).getUserObject();
    
        if (!(obj instanceof File))
        {
            return "";
        }
    
        return ((File) obj).getPath();
    }
    
    public void setSearchText(String text)
    {
        // Intentionally empty
    }

    /**
     * Creates a root node for the Tree
     */
    protected ExplorerNode createRootNode()
    {
        if (AppConfig.IS_WINDOWS == false)
        {
            return new FileTreeNode2();
        }

        return buildRootNode();
    }


    private ExplorerNode buildRootNode()
    {
        FileTreeNode2 rootNode = new FileTreeNode2();
        FileTreeNode2 winDisk = null;
        File[] subFiles = null;
        ArrayList notWinDiskList = new ArrayList();

        File[] rootFiles = FileIcons.getFileSystemView().getRoots();

        // The version is compared as a string; for example "1.8.0" beats "1.4" because '8' > '4',
        // and "17" beats it because '7' > '.'. The file system view must also return at least one
        // root.
        if (System.getProperty("java.version").compareToIgnoreCase("1.4") >= 0 && rootFiles != null && rootFiles.length > 0)
        {
            // This is a static flag, so it affects every FileTreeNode2, not just this tree.
            FileTreeNode2.useSystemView = true;

            // Only the first root is walked; its excluded children are skipped.
            File[] rootSubFiles = ExplorerNode.listSubFiles(rootFiles[0]);

            if (rootSubFiles != null && rootSubFiles.length > 0)
            {
                for (int i = 0; i < rootSubFiles.length; i++)
                {
                    if (!FileTreeNode2.isExcluded(rootSubFiles[i]))
                    {
                        File[] tmpSubFiles = ExplorerNode.listSubFiles(rootSubFiles[i]);

                        // A child whose listing contains drives becomes the drive container; if
                        // several do, the last one overwrites both winDisk and subFiles.
                        if (JFileTreeExplorer.containsDrives(tmpSubFiles))
                        {
                            winDisk = new FileTreeNode2(rootSubFiles[i], null, FileIcons.getFileIconFor(rootSubFiles[i]), FileIcons.getDisplayName(rootSubFiles[i]), true, false, false, false);
                            subFiles = tmpSubFiles;
                        }
                        else
                        {
                            FileTreeNode2 node = new FileTreeNode2(rootSubFiles[i], null, FileIcons.getFileIconFor(rootSubFiles[i]), FileIcons.getDisplayName(rootSubFiles[i]), true, false, false, true);

                            // A child is made expandable only when its listing is non-empty.
                            if (tmpSubFiles != null && tmpSubFiles.length > 0)
                            {
                                node.markExpandable();
                            }

                            notWinDiskList.add(node);
                        }
                    }
                }
            }
        }

        // With no drive container found, a node named by the MY_COMPUTER message is used instead,
        // and with subFiles still null addDriveNodes falls back to File.listRoots.
        if (winDisk == null)
        {
            String sMyComputer = Messages.messages.getMessage("MY_COMPUTER");
            winDisk = new FileTreeNode2(new File(sMyComputer), null, FileIcons.computerIcon, sMyComputer, true, false, false, false);
        }

        addDriveNodes(winDisk, subFiles);

        // The drive container always comes first, followed by the other entries in listing order.
        rootNode.add(winDisk);

        for (int j = 0; j < notWinDiskList.size(); j++)
        {
            rootNode.add((FileTreeNode2) notWinDiskList.get(j));
        }

        return rootNode;
    }


    protected void addDriveNodes(FileTreeNode2 winDiskNode, File[] winDiskSubFiles)
    {
        if (winDiskNode == null)
        {
            return;
        }

        ArrayList drives = new ArrayList();

        if (winDiskSubFiles != null && winDiskSubFiles.length > 0)
        {
            for (int i = 0; i < winDiskSubFiles.length; i++)
            {
                File driveFile = winDiskSubFiles[i];

                if (JFileTreeExplorer.isDrive(driveFile))
                {
                    drives.add(driveFile);
                }
            }
        }

        File[] driveFiles = null;

        // When the listing has no entries that pass isDrive, File.listRoots supplies the drives.
        if (drives.size() > 0)
        {
             driveFiles = (File[])drives.toArray(new File[0]);
        }
        else
        {
             driveFiles = File.listRoots();
        }

        if (driveFiles == null || driveFiles.length == 0)
        {
            return;
        }

        // Sorting by File's natural path order lists drives alphabetically, for example C:\ before
        // D:\.
        java.util.Arrays.sort(driveFiles);

        for (int i = 0; i < driveFiles.length; i++)
        {
            String displayText = FileIcons.getDisplayName(driveFiles[i]);
            Icon icon = FileIcons.getRootIconFor(driveFiles[i]);
            String driveLetter = driveFiles[i].getPath();
            // The display text and icon above are taken from the original drive before any UNC
            // replacement below.
            int driveType = DriveUtil.getDriveType(driveLetter);

            // Type 4 swaps in the UNC path when DriveUtil returns a non-empty one, type 2 is
            // skipped when its disk size is 0, and any type other than 2, 3 or 4 is skipped.
            if (driveType == 4)
            {
                String nodePath = DriveUtil.getUncPath(driveLetter);

                if (nodePath != null && !"".equals(nodePath))
                {
                    driveFiles[i] = new File(nodePath);
                }
            }
            else if ((driveType == 2) && (DriveUtil.getDiskSize(driveLetter) == 0))
            {
                continue;
            }
            else if (driveType != 2 && driveType != 3)
            {
                continue;
            }

            winDiskNode.add(new FileTreeNode2(driveFiles[i], null, icon, displayText, true, false, false, false));
        }
    }
}
